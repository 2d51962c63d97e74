package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.cydaren.iyd.utils.LogCus;

/**
 * Upload failure hides the progress bar and asks the user to retry. The screen stays open.
 */
class Presenter_PublishUGCActivity$1 implements Response.ErrorListener {
    final Presenter_PublishUGCActivity presenter;

    Presenter_PublishUGCActivity$1(Presenter_PublishUGCActivity presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.hideProgressbar();
        presenter.toast("发布失败，请重试...");
        error.printStackTrace();
        LogCus.d("error" + error);
    }
}
