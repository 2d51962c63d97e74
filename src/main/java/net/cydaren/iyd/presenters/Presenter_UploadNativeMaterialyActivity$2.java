package net.cydaren.iyd.presenters;

import android.os.AsyncTask;

import com.yixia.camera.FFMpegUtils;

import net.cydaren.iyd.utils.MediaUtils;

/**
 * First video step. It imports mediaPart in the background and starts transcoding only when the
 * import reports success.
 */
class Presenter_UploadNativeMaterialyActivity$2 extends AsyncTask
{
	final Presenter_UploadNativeMaterialyActivity presenter;
	final String videoPath;

	Presenter_UploadNativeMaterialyActivity$2( Presenter_UploadNativeMaterialyActivity presenter, String videoPath )
	{
		super();
		this.presenter = presenter;
		this.videoPath = videoPath;
	}

	@Override
	protected Object doInBackground( Object[] arg0 )
	{
		return this.importInBackground( (Void[]) arg0 );
	}

	@Override
	protected void onPostExecute( Object arg0 )
	{
		this.onImportResult( (Boolean) arg0 );
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	/**
	 * 裁剪
	 */
	protected Boolean importInBackground(Void[] params) {
		int height = MediaUtils.getVideoHeight(this.videoPath);
		int width = MediaUtils.getVideoWidth(this.videoPath);

		//参数screenWidth为屏幕宽
		return Boolean.valueOf(FFMpegUtils.importVideo(this.presenter.mediaPart, this.presenter.screenWidth, height, width, 0, 0, true));
	}

	protected void onImportResult( Boolean result )
	{
		super.onPostExecute( result );

		// A false result ends the video pipeline with no message 100 and no toast.
		if(result)
		{
			this.presenter.transcodeVideo( this.presenter.mediaObject );
		}
	}
}
