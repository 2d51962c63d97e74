package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.cydaren.iyd.utils.LogCus;

/**
 * Rename failure is only logged. The user sees no message.
 */
class Presenter_AddPhotoAlbumActivity$4 implements Response.ErrorListener {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$4(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogCus.d("onErrorResponse");
        error.printStackTrace();
    }
}
