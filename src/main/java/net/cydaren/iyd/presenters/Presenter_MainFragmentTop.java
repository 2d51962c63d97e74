/*
 * Fetches one page of the home race list for a tag and shows its labels on a View_MainFragmentTop.
 * When the response flags it, a second label collection is shown as well. fetchLabelList turns a
 * page number into an item offset, builds the GET query and queues the request under LOG_TAG,
 * which cancleRequest uses to cancel it. One RaceManager, created in the constructor, parses every
 * response for this presenter. The showError and showToast helpers skip the call when no view is
 * set.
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
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_MainFragmentTop;

import org.json.JSONObject;

public class Presenter_MainFragmentTop implements IRequestPresenter {

    /**
     * Compared with the value RaceManager.getIsClass reads from the response; only IS_LABEL_ALL
     * triggers parsing of the full label info.
     */
    public static final int NOT_LABEL_ALL = 0;
    public static final int IS_LABEL_ALL = 1;
    /**
     * Used both as the log tag and as the RESTClient request tag, so cancleRequest cancels
     * requests queued by fetchLabelList.
     */
    public static final String LOG_TAG = "RaceListFragment";
    View_MainFragmentTop view;
    RaceManager raceManager ;
    private Activity activity;


    public Presenter_MainFragmentTop(Activity mActivity, View_MainFragmentTop v) {
        this.activity = mActivity;
        this.view = v;
        raceManager = new RaceManager();
    }

    public void fetchLabelList(int uid, final int tagId, final int tagType, int contentType, int pageIndex) {


        // pageIndex is zero-based and is converted to an item offset. If PAGINATION were 10,
        // pageIndex 2 would give index 20, and size asks for 10 items from there.
        final int index = pageIndex * AppConstants.PAGINATION;
        StringBuilder param = new StringBuilder();
        param.append("?")
                .append("uid").append("=").append(uid).append("&")
                .append("tag_id").append("=").append(tagId).append("&")
                .append("tag_type").append("=").append(tagType).append("&")
                .append("content_type").append("=").append(contentType).append("&")
                .append("index").append("=").append(index).append("&")
                .append("size").append("=").append(AppConstants.PAGINATION);
        final String url = RestApi.URL.List.RaceListHome + param;
        LogCus.d("获取 活动列表的url>>>" + url);

        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                // Labels are shown when present. An empty result produces an error only when the
                // status is not ok, so an ok response with no labels changes nothing here.
                ArrayList<Label> labels = raceManager.getSelectAllLabels(response);
                if (labels != null && labels.size() > 0) {
                    if (view != null) {
                        view.showLabelList(labels);
                    }
                } else if (!raceManager.isStatusOk(response)) {
                    LogCus.d("返回的数据 status is not ok ！！！ ");
                    String message = raceManager.getMessage(response);
                    message = StringUtils.isBlank(message) ? ResourceUtils.getString(R.string.content_error_500) : message;
                    showError(message);
                }


                //-----如果isclass ＝ 是1就去解析他---------
                if (raceManager.getIsClass(response) == IS_LABEL_ALL) {
                    ArrayList<Label> allInfo = raceManager.getAllInfo(response);
                    if (allInfo != null && allInfo.size() > 0) {
                        view.showLabelAllInfo(allInfo);
                    } else {
                        //状态正常而且data为空 意味着没有数据， 所以不提示错误页，只有 toast 即可
                        if (raceManager.isStatusOk(response)) {
                            // pageIndex 0 gives index 0, where an empty result means there is no
                            // content at all; on later pages it means the end of the list was
                            // reached.
                            if (index == 0) {//第 1 页
                                showToast(ResourceUtils.getString(R.string.empty_content));
                            } else {//第 2  页以上
                                showToast(ResourceUtils.getString(R.string.toast_no_more));
                            }

                        } else {

                            LogCus.d("返回的数据 status is not ok ！！！ ");
                            String message = raceManager.getMessage(response);
                            message = StringUtils.isBlank(message) ? ResourceUtils.getString(R.string.content_error_500) : message;
                            showError(message);
                        }
                    }
                }

            }
        };


        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every Volley error shows the error page with the generic message; the status
                // code is logged only when a network response exists.
                showError(ResourceUtils.getString(R.string.content_error_500));

                if (error.networkResponse != null) {
                    int statusCode = error.networkResponse.statusCode;
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + statusCode);
                }
            }
        };
        JsonObjectRequest requestRaceList = new JsonObjectRequest(Request.Method.GET, url, null, response, errorListener);
        RESTClient.addQueue(requestRaceList
                , LOG_TAG
                , new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String msg) {
                        view.showError(msg);
                    }
                });
    }


    void showError(String message) {
        if (view != null) {
            view.showError(message);
        }
    }

    void showToast(String message) {
        if (view != null) {
            view.showToast(message);
        }
    }


    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest(Presenter_MainFragmentTop.LOG_TAG);
    }
}
