/*
 * Loads paged lists of Photo items for a user from two endpoints: booked items and circled items.
 * Both fetch methods follow the same steps. Each shows the progress bar, builds a GET URL with an
 * item offset, and queues a Volley request. On response the JSON is parsed through the shared
 * ConcernAmongUsersManager and the items go to the view; on error a toast is shown instead. Both
 * requests use the one tag that cancleRequest passes to RESTClient.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ConcernAmongUsersManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RelatedToMeFragment;

import org.json.JSONObject;

/**
 * Presenter_RelatedToMeFragment loads RelateToMeFragment’s data via api.
 *
 */

public class Presenter_RelatedToMeFragment implements IRequestPresenter {

    /**
     * Prefix for the status-code log written by both error listeners.
     */
    public static final String LOG_TAG = "Presenter_RelatedToMeFragment";
    /**
     * Receives the progress, data, empty-state and toast callbacks from both fetch methods.
     */
    View_RelatedToMeFragment view;
    /**
     * A single parser instance, created in the constructor and reused by every response of either
     * fetch method.
     */
    ConcernAmongUsersManager manager;

    public Presenter_RelatedToMeFragment(Activity activity, View_RelatedToMeFragment view) {
        this.activity = activity;
        this.view = view;
        this.manager = new ConcernAmongUsersManager();
    }

    private Activity activity;

    /**
     * Number of items requested per page. It is also the multiplier that turns a page number into
     * the offset sent as index.
     */
    private final int pageSize = 20;

    /**
     * Loads one zero-based page of booking data for uid. The progress bar is shown before the
     * request is queued and hidden when a response is parsed or the request fails.
     */
    public void fetchBookingDatas(final int uid, final int pager) {
        view.showProgressbar();

        //index需要传递作品的索引位置
        final int pageIndex = pager * pageSize;
        StringBuilder sbParam = new StringBuilder();
        // For uid 7 and pager 1 this builds "?uid=7&index=20&size=20".
        sbParam.append("?").append("uid").append("=").append(uid).append("&")
                .append("index").append("=").append(pageIndex).append("&")
                .append("size").append("=").append(pageSize);
        String url = RestApi.URL.Mine.GetUserBookingData + sbParam;

        LogCus.d("获取 活动列表的url>>>" + url);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The progress bar is hidden before parsing, so it is cleared on every response
                // path, including an empty result.
                view.hideProgressbar();
                LogCus.json(jsonObject);
                // Booking responses go through the same getRelatedMeDatas parser as circled
                // responses.
                ArrayList<Photo> datas = manager.getRelatedMeDatas(jsonObject);
                if (datas != null && datas.size() > 0) {
                    view.showDatas(datas);
                } else {
                    // The empty-state UI is shown only for the first page. An empty later page
                    // changes nothing on screen, so the items already listed stay.
                    if (pageIndex == 0) {
                        view.noBookingData();
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                volleyError.printStackTrace();
                // The same generic service-error text is shown whatever the cause. networkResponse
                // is null when no HTTP response arrived, as with a timeout, so the status code is
                // logged only when it exists.
                view.showToast(ResourceUtils.getString(R.string.text_service_error));
                if (volleyError.networkResponse != null) {
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + volleyError.networkResponse.statusCode);
                }
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, listener, errorListener);
        // Any message passed to the lostTouch callback is shown as a toast.
        RESTClient.addQueue(request, "tagGetRelatedMeInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 获取我圈中的数据
     * @param uid
     * @param pager
     */
    public void fetchCircledDatas(final int uid, final int pager) {
        // Same steps as fetchBookingDatas. Only the endpoint and the empty-state callback differ.
        view.showProgressbar();

        //index需要传递作品的索引位置
        final int pageIndex = pager * pageSize;
        StringBuilder sbParam = new StringBuilder();
        sbParam.append("?").append("uid").append("=").append(uid).append("&")
                .append("index").append("=").append(pageIndex).append("&")
                .append("size").append("=").append(pageSize);

        String url = RestApi.URL.Mine.GetUserCircledData + sbParam;

        LogCus.d("获取 活动列表的url>>>" + url);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                LogCus.json(jsonObject);
                // Circled data is parsed with the same method and shown through the same showDatas
                // call as booking data.
                ArrayList<Photo> datas = manager.getRelatedMeDatas(jsonObject);
                if (datas != null && datas.size() > 0) {
                    view.showDatas(datas);
                } else {
                    //第一页没有数据时，展示无数据的UI
                    if (pageIndex == 0) {
                        view.noCircledData();
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                volleyError.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.text_service_error));
                if (volleyError.networkResponse != null) {
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + volleyError.networkResponse.statusCode);
                }
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, listener, errorListener);
        // This uses the same tag as the booking request, so cancleRequest targets both kinds of
        // request.
        RESTClient.addQueue(request, "tagGetRelatedMeInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 取消网络请求
     */
    @Override
    public void cancleRequest() {
        // Passes the one shared tag, which covers both fetch methods.
        RESTClient.cancleRequest("tagGetRelatedMeInfo");
    }
}
