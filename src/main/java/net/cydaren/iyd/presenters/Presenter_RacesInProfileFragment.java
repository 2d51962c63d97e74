/*
 * Loads the given user's races from the profile endpoint and shows them, using toasts for
 * failures. Each response creates a fresh RaceManager and stores it in parser. That parser parses
 * the list and, when the list is empty, checks the status and reads the server's message. The
 * request is tagged "tagGetMyRacesList" so cancleRequest can cancel it.
 */
package net.cydaren.iyd.presenters;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_RacesInProfileFragment;

import org.json.JSONObject;

public class Presenter_RacesInProfileFragment implements IRequestPresenter {
    /**
     * Null until the first response arrives, then replaced on each response.
     */
    AParser parser;
    private Context context;
    View_RacesInProfileFragment view;

    public Presenter_RacesInProfileFragment(Context context, View_RacesInProfileFragment view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The user id is the only query parameter.
     */
    public void fetchMyRace(int UID) {
        StringBuilder builder = new StringBuilder();
        String args = builder.append("?").append("uid").append("=")
                .append(UID)
                .toString();
        String url = RestApi.URL.Mine.Activities + args;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new MyRacesResponseListener(this), new MyRacesErrorListener(this));
        RESTClient.addQueue(jsonObjectRequest, "tagGetMyRacesList", new MyRacesNetworkLostListener(this));
    }

    /**
     * Null-guarded, so a response after the view is cleared is ignored.
     */
    final void toast(String info) {
        if (view != null) {
            view.showToast(info);
        }
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetMyRacesList");
    }

    static class MyRacesResponseListener implements Response.Listener {
        final Presenter_RacesInProfileFragment presenter;

        MyRacesResponseListener(Presenter_RacesInProfileFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((JSONObject) response);
        }

        public void handleResponse(JSONObject response) {
            presenter.parser = new RaceManager();
            List<Race> results = ((RaceManager) presenter.parser).parse(response);
            LogCus.json(response);
            // A non-empty list is shown. An empty list with an OK status shows nothing. A non-OK
            // status shows the server message, or the generic error text when that message is
            // blank.
            if (results != null && results.size() != 0) {
                presenter.view.showRaceList(results);
            } else {
                if (!presenter.parser.isStatusOk(response)) {
                    LogCus.d("返回的数据 status is not ok ！！！ ");
                    String errorMsg = presenter.parser.getMessage(response);
                    presenter.toast(StringUtils.isBlank(errorMsg) ? ResourceUtils.getString(R.string.json_error) : errorMsg);
                }
            }
        }
    }

    static class MyRacesErrorListener implements Response.ErrorListener {
        final Presenter_RacesInProfileFragment presenter;

        MyRacesErrorListener(Presenter_RacesInProfileFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // The status code is logged only when the error carries a network response.
            presenter.toast(ResourceUtils.getString(R.string.json_error));
            if (error.networkResponse != null) {
                LogCus.d("error statusCode-->>>>" + error.networkResponse.statusCode);
            }
        }
    }

    static class MyRacesNetworkLostListener implements RESTClient.OnNetworkLostTouch {
        final Presenter_RacesInProfileFragment presenter;

        MyRacesNetworkLostListener(Presenter_RacesInProfileFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void lostTouch(String msg) {
            // The lost-network message is shown as a toast, like the other failures here.
            presenter.toast(msg);
        }
    }
}
