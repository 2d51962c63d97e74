package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;

/**
 * Any failure shows the generic error toast. The status code is logged only when the server
 * answered.
 */
class Presenter_RacesInProfileFragment$2 implements Response.ErrorListener {
    final Presenter_RacesInProfileFragment presenter;

    Presenter_RacesInProfileFragment$2(Presenter_RacesInProfileFragment presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        presenter.toast(ResourceUtils.getString(R.string.json_error));
        if (error.networkResponse != null) {
            LogCus.d("error statusCode-->>>>" + error.networkResponse.statusCode);
        }
    }
}
