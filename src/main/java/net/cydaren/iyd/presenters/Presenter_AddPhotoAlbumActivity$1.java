package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;

/**
 * Album-creation failure: logs the stack trace and shows the server-error string to the user.
 */
class Presenter_AddPhotoAlbumActivity$1 implements Response.ErrorListener {
    final Presenter_AddPhotoAlbumActivity presenter;

    Presenter_AddPhotoAlbumActivity$1(Presenter_AddPhotoAlbumActivity presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        LogCus.d("onErrorResponse");
        error.printStackTrace();
        presenter.view.showToast(ResourceUtils.getString(R.string.error_from_server));
    }

}
