package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.cydaren.iyd.utils.LogCus;

/**
 * Status-change failure shows a fixed request-failed toast before logging.
 */
class Presenter_AddPhotoAlbumActivity$8 implements Response.ErrorListener {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$8(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.showToast("请求失败");
        LogCus.d("onErrorResponse");
        error.printStackTrace();
    }
}
