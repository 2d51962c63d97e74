package net.cydaren.iyd.presenters;

import com.android.volley.Response;

import net.cydaren.iyd.utils.LogCus;

import org.json.JSONObject;

/**
 * Status-change success only logs the JSON. The view is not updated.
 */
class Presenter_AddPhotoAlbumActivity$7 implements Response.Listener<JSONObject> {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$7(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(JSONObject response) {
        logResponse(response);
    }

    public void logResponse(JSONObject response) {
        LogCus.d("onResponse");
        LogCus.json(response);
    }
}
