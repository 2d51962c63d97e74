/*
 * Requests the video stream with a fixed body of "size=10" and no uid or paging. The reply is
 * handled the same way as the photo stream: Gson parses it into AccountListsBean, status 0 sends
 * the list to the view with the caller's loadType, -103 asks for a token refresh, and any other
 * status shows the server's msg. cancleRequest is empty.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RecommendedVideo;

import org.json.JSONObject;

/**
 * des： 热门视频的 P层
 */

public class Presenter_RecommendedVideo implements IRequestPresenter {
    private View_RecommendedVideo view;
    private Activity activity;

    public Presenter_RecommendedVideo(View_RecommendedVideo view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }


    /**
     * 获取视频流
     */
    public void fetchVideoStream(final int loadType, long musicCategory) {
        // The progress bar is shown only when loadType is 0, but every outcome still calls
        // hideProgressbar.
        if (loadType == 0) {
            view.showProgressbar();
        }
        // The body holds only "size=10", so each call asks for the same ten items.
        final StringBuilder sb = new StringBuilder();
        //上传参数
        sb.append("size").append("=").append(10);

        //创建StringObjectRequest参数集合
        String awardUrl = RestApi.URL.Activity.GetVideoStream + sb;
        // The logged URL joins the base URL and the body only for display; the request sends them
        // separately.
        LogCus.d("获取视频流>>>" + awardUrl);


        StringObjectRequest stringObjectRequest = new StringObjectRequest(
                RestApi.URL.Activity.GetVideoStream,
                sb.toString(),
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();
                        Gson gson = new Gson();
                        AccountListsBean accountListsBean = gson.fromJson(response.toString(), AccountListsBean.class);
                        String auth_error = accountListsBean.getMsg();
                        int status = accountListsBean.getStatus();
                        if (status == 0) {
                            // Reuses the view's showPhotoList with the same bean type as the photo
                            // stream; loadType is final so that the listener can capture it.
                            view.showPhotoList(accountListsBean, loadType);
                        } else if (status == -103) {
                            view.refreshToken(0);
                        } else {
                            view.showToast(auth_error);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgressbar();
                        view.showToast(ResourceUtils.getString(R.string.return_error));

                    }
                }
        );

        // The request is queued under "tagGetVideoStream", which cancleRequest does not cancel.
        RESTClient.addQueue(stringObjectRequest, "tagGetVideoStream", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    @Override
    public void cancleRequest() {
    }
}
