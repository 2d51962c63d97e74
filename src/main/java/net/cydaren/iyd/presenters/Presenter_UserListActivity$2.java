package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;

/**
 * Any request error shows the generic server error text. The status code is logged only when a
 * network response exists.
 */
class Presenter_UserListActivity$2 implements Response.ErrorListener {

    Presenter_UserListActivity$2(Presenter_UserListActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        this.presenter.showMessage(ResourceUtils.getString(R.string.remote_server_error));
        if (null != error.networkResponse) {
            LogCus.d("error statusCode-->>>>" + error.networkResponse.statusCode);
        }

    }

    final Presenter_UserListActivity presenter;

}
