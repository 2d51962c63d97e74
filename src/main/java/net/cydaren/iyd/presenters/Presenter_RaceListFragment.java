/*
 * Fetches one page of the home race list with a GET query string and routes the parsed response to
 * the view. RaceManager reads from the response whether it is the all-labels form or the
 * activity-and-story form. The request is tagged with LOG_TAG so cancleRequest can cancel it, and
 * failures are reported through view.showError.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.AppConstants;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RaceListFragment;

import org.json.JSONObject;

public class Presenter_RaceListFragment implements IRequestPresenter {
    View_RaceListFragment view;
    public static final String LOG_TAG = "RaceListFragment";
    private Activity activity;
    RaceManager raceManager;
    /**
     * Compared with RaceManager.getIsClass: 1 means the response holds the label list, and 0 means
     * it holds activities and stories.
     */
    public static final int IS_LABEL_ALL = 1;
    public static final int NOT_LABEL_ALL = 0;

    public Presenter_RaceListFragment(Activity activity, View_RaceListFragment view) {
        this.activity = activity;
        this.view = view;
        raceManager = new RaceManager();
    }

    public void fetchRaceList(int uid, int id, int tag_type, int content_type, int fetchCount) {

        view.showProgressbar();
        // fetchCount counts pages from zero, so the offset is page size times page number. For
        // example, with a page size of 10, fetchCount 2 gives index 20.
        int index = AppConstants.PAGINATION * fetchCount;
        StringBuilder builder = new StringBuilder();
        // All values are ints, so they need no URL encoding.
        String args = builder.append("?")
                .append("uid").append("=").append(uid)
                .append("&").append("tag_id").append("=").append(id)
                .append("&").append("tag_type").append("=").append(tag_type)
                .append("&").append("content_type").append("=").append(content_type)
                .append("&").append("index").append("=").append(index)
                .append("&").append("size").append("=").append(AppConstants.PAGINATION)
                .toString();
        String url = RestApi.URL.List.RaceListHome + args;

        LogCus.d("获取 活动列表的url>>>" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new RaceListResponseListener(this), new RaceListErrorListener(this));

        RESTClient.addQueue(jsonObjectRequest, LOG_TAG, new RaceListNetworkLostListener(this));
    }


    void showError(String msg) {
        if (view != null) {
            view.showError(msg);
        }
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest(LOG_TAG);
    }

    static class RaceListResponseListener implements Response.Listener {
        final Presenter_RaceListFragment presenter;

        RaceListResponseListener(Presenter_RaceListFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((JSONObject) response);
        }

        public void handleResponse(JSONObject response) {
            // The progress bar is hidden before parsing, so it goes away even when nothing is
            // shown.
            presenter.view.hideProgressbar();
            LogCus.json(response);
            int isClass = presenter.raceManager.getIsClass(response);
            // An isClass value other than 0 or 1 updates nothing.
            if (isClass == Presenter_RaceListFragment.IS_LABEL_ALL) {
                ArrayList<Label> labelList = presenter.raceManager.getAllInfo(response);
                if (labelList != null && labelList.size() > 0) {
                    presenter.view.showLabelAllInfo(labelList);
                }

            }
            if (isClass == Presenter_RaceListFragment.NOT_LABEL_ALL) {
                ArrayList<Race> raceList = presenter.raceManager.getActivityList(response);
                ArrayList<Race> storyList = presenter.raceManager.getStoryList(response);
                // Null or empty lists are not passed on, so the view keeps whatever it showed
                // before.
                if (raceList != null && raceList.size() > 0) {
                    presenter.view.showActivityList(raceList);
                }

                if (storyList != null && storyList.size() > 0) {

                    presenter.view.showStoryList(storyList);

                }
            }
        }
    }

    static class RaceListErrorListener implements Response.ErrorListener {
        final Presenter_RaceListFragment presenter;

        RaceListErrorListener(Presenter_RaceListFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // Every transport error shows the same generic message. The status code is logged only
            // when there is a network response; a timeout, for example, has none.
            presenter.showError(ResourceUtils.getString(R.string.json_error));
            if (error.networkResponse!=null){
                LogCus.d(Presenter_RaceListFragment.LOG_TAG, "error statusCode-->>>>" + error.networkResponse.statusCode);
            }
        }
    }

    static class RaceListNetworkLostListener implements RESTClient.OnNetworkLostTouch {
        final Presenter_RaceListFragment presenter;

        RaceListNetworkLostListener(Presenter_RaceListFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void lostTouch(String msg) {
            // Calls the view directly, without the null check that showError does.
            presenter.view.showError(msg);

        }
    }
}
