package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.yixia.camera.VCamera;

import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.LogCus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success listener for the video upload.
 */
class Presenter_UploadNativeMaterialyActivity$5 implements Response.Listener
{
	final Presenter_UploadNativeMaterialyActivity presenter;

	Presenter_UploadNativeMaterialyActivity$5( Presenter_UploadNativeMaterialyActivity presenter )
	{
		this.presenter = presenter;
	}

	@Override
	public void onResponse( Object arg0 )
	{
		this.onResponse( (String) arg0 );
	}

	public void onResponse(String response) {
		LogCus.d("Presenter_UploadNativeMaterial  >>>>  onResponse");
		// The video cache is cleared before parsing, so it is cleared even when the response is
		// malformed.
		FileUtils.clearDir(VCamera.getVideoCachePath());

		LogCus.json(response);
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			JSONObject object = obj.getJSONObject("result");
			JSONObject object_video = object.getJSONObject("video");
			// The id is stored under key 0, not under the item's index.
			this.presenter.mediaIds.append(0, object_video.getInt("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This advances to the next item whatever the parse result.
		this.presenter.uploadHandler.sendEmptyMessage(100);
	}
}
