/*
 * Fetches the pictures one user posted under one activity and passes them to the view as a list.
 * getMyUGCPictures builds a GET query from the user and activity ids, and GetPictureManager turns
 * the response into CreateStoryInfo items. Empty or failed results are routed to showEmpty or
 * showError. The request is queued under a fixed tag so that cancleRequest can drop it.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.GetPictureManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_MyUGCPicFragment;

import org.json.JSONObject;

/**
 * 获取用户在活动下的UGC图片，与服务器交互
 */
public class Presenter_GetMyUGCPictures implements IRequestPresenter {
    private Activity activity;
    View_MyUGCPicFragment view;

    /**
     * One manager per presenter, used both to parse the picture list and to read the status and
     * message of the same response.
     */
    GetPictureManager pictureManager = new GetPictureManager();
    public static final String LOG_TAG =  "GetUGCPictures";

    public Presenter_GetMyUGCPictures(View_MyUGCPicFragment view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * 获取 用户在活动下的UGC图片列表
     */
    public void getMyUGCPictures(int activity_id,int user_id) {
        // Example: user_id 5 and activity_id 9 give "?uid=5&activity_id=9".
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("uid").append("=").append(user_id)
                .append("&").append("activity_id").append("=").append(activity_id);
        String url = RestApi.URL.Story.GetUGCOneselfAndOthers + sb;

        LogCus.d("获取 活动列表的url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                List<CreateStoryInfo> imgList;
                imgList = pictureManager.saveMyPictures(response);
                // The view gets the list only when it has at least one item and a view is
                // attached.
                if (imgList != null && imgList.size() > 0) {

                    if (view != null) {
                        view.showPicList(imgList);
                    }
                } else {
                    // An empty list with an OK status counts as no data. A non-OK status becomes
                    // an error with the server's message, or the no-network text when that message
                    // is blank.
                    if (pictureManager.isStatusOk(response)) {

                        showEmpty("暂无数据");
                    } else {
                        LogCus.d("返回的数据 status is not ok ！！！ ");
                        String message = pictureManager.getMessage(response);
                        showError(StringUtils.isBlank(message) ? ResourceUtils.getString(R.string.str_request_no_net) : message);
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, including an HTTP error status, is reported with the
                // no-network text.
                error.printStackTrace();
                showError(ResourceUtils.getString(R.string.str_request_no_net));
            }

        });

        RESTClient.addQueue(request, "tagGetMyUGCPictures", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
            }
        });
    }

    final void showError(String error) {
    }

    final void showEmpty(String msg) {
    }

    @Override
    public void cancleRequest() {
        // Uses the same tag that getMyUGCPictures queues its request under.
        RESTClient.cancleRequest("tagGetMyUGCPictures");
    }
}
