package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import net.cydaren.iyd.constants.AppConstants;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_RaceListFragment;

/**
 * Presenter that pages through the race list for one tag and routes the reply to the label view or
 * the activity and story views.
 */
public class Presenter_RaceListFragment implements IRequestPresenter {
    View_RaceListFragment view;
    public static final String LOG_TAG = "RaceListFragment";
    private Activity activity;
    RaceManager raceManager;
    /**
     * Compared with RaceManager.getIsClass on a reply. 1 means a label overview and 0 means
     * activity and story lists.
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
        // fetchCount counts pages, so 0 gives offset 0. If PAGINATION were 10, fetchCount 2 would
        // ask for items from offset 20.
        int index = AppConstants.PAGINATION * fetchCount;
        StringBuilder builder = new StringBuilder();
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
                new Presenter_RaceListFragment$1(this), new Presenter_RaceListFragment$2(this));

        // Queued under LOG_TAG so that cancleRequest can drop it.
        RESTClient.addQueue(jsonObjectRequest, LOG_TAG, new Presenter_RaceListFragment$3(this));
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
}
