package net.cydaren.iyd.presenters;

import android.os.AsyncTask;

import com.yixia.camera.FFMpegUtils;
import com.yixia.camera.model.MediaObject;

/**
 * Second video step. It transcodes into the media object's own output path, then builds the
 * thumbnail and uploads on the main thread.
 */
class Presenter_UploadNativeMaterialyActivity$3 extends AsyncTask
{
	final Presenter_UploadNativeMaterialyActivity presenter;
	final MediaObject mediaObject;

	Presenter_UploadNativeMaterialyActivity$3( Presenter_UploadNativeMaterialyActivity presenter, MediaObject mediaObject )
	{
		super();
		this.presenter = presenter;
		this.mediaObject = mediaObject;
	}

	@Override
	protected Object doInBackground( Object[] arg0 )
	{
		return this.transcodeInBackground( (Void[]) arg0 );
	}

	@Override
	protected void onPostExecute( Object arg0 )
	{
		this.onTranscodeResult( (Boolean) arg0 );
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	protected Boolean transcodeInBackground(Void[] params) {
		// createThumbnailAndUpload later reads this same output path.
		return Boolean.valueOf(FFMpegUtils.videoTranscoding(this.mediaObject, this.mediaObject.getOutputVideoPath(), this.presenter.screenWidth, true));
	}

	protected void onTranscodeResult( Boolean result )
	{
		super.onPostExecute( result );

		// A false result ends the pipeline silently.
		if(result)
		{
			this.presenter.createThumbnailAndUpload( this.mediaObject );
		}
	}
}
