package net.cydaren.iyd.presenters;

import com.android.volley.Response;

import net.cydaren.iyd.utils.LogCus;

/**
 * Rename success is only logged. The view is not updated.
 */
class Presenter_AddPhotoAlbumActivity$5 implements Response.Listener<String> {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$5(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        logResponse(response);
    }

    public void logResponse(String response) {
        LogCus.d("onResponse");
        LogCus.json(response);
    }
}
