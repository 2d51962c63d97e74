package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.cydaren.iyd.utils.LogCus;

/**
 * Error listener for the video upload. It only logs and sends no message 100, so the sequence
 * stops here.
 */
class Presenter_UploadNativeMaterialyActivity$4 implements Response.ErrorListener
{
	final Presenter_UploadNativeMaterialyActivity presenter;

	Presenter_UploadNativeMaterialyActivity$4( Presenter_UploadNativeMaterialyActivity presenter )
	{
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse( VolleyError error )
	{
		error.printStackTrace();
		LogCus.d( "error" + error );
	}
}
