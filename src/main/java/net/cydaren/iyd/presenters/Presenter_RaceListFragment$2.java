package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;

/**
 * Any request failure shows the generic parse-error text. The HTTP status is logged only when a
 * response arrived.
 */
class Presenter_RaceListFragment$2 implements Response.ErrorListener {
    final Presenter_RaceListFragment presenter;

    Presenter_RaceListFragment$2(Presenter_RaceListFragment presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        presenter.showError(ResourceUtils.getString(R.string.json_error));
        if (error.networkResponse!=null){
            LogCus.d(Presenter_RaceListFragment.LOG_TAG, "error statusCode-->>>>" + error.networkResponse.statusCode);
        }
    }
}
