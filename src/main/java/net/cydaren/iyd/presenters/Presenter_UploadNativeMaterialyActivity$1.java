package net.cydaren.iyd.presenters;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Iterator;

import net.cydaren.iyd.transfer.IUploadListener;
import net.cydaren.iyd.utils.LogCus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the upload of one image at a fixed index. Success and failure both send message 100, so
 * one failed image does not block the rest.
 */
class Presenter_UploadNativeMaterialyActivity$1 implements IUploadListener
{
	final Presenter_UploadNativeMaterialyActivity presenter;
	final int index;

	Presenter_UploadNativeMaterialyActivity$1( Presenter_UploadNativeMaterialyActivity presenter, int index )
	{
		this.presenter = presenter;
		this.index = index;
	}

	@Override
	public void onSuccess( Object arg0 )
	{
		this.handleUploadSuccess( (ResponseInfo<String>) arg0 );
	}

	@Override
	public void onFailure( Object arg0 )
	{
		this.handleUploadFailure( (HttpException) arg0 );
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onLoading( long total, long current, boolean isUploading )
	{
	}

	public void handleUploadSuccess( ResponseInfo<String> responseInfo )
	{
		LogCus.d( "Presenter onSuccess>>>" + (String) responseInfo.result );
		try {
			JSONObject jsonObject = new JSONObject( (String) responseInfo.result );
			JSONObject resultObject = jsonObject.getJSONObject( "result" );
			// Every key of "result" is stored under this same index. A non-numeric key throws
			// NumberFormatException, which the JSONException catch does not handle.
			Iterator<String> keys = resultObject.keys();
			while (keys.hasNext()) {
				this.presenter.mediaIds.append( this.index, Integer.parseInt( keys.next() ) );
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This is outside the try, so a malformed body still advances to the next item.
		this.presenter.uploadHandler.sendEmptyMessage( 100 );
	}

	public void handleUploadFailure( HttpException error )
	{
		LogCus.d( "下载失败" );
		error.printStackTrace();
		this.presenter.uploadHandler.sendEmptyMessage( 100 );
	}
}
