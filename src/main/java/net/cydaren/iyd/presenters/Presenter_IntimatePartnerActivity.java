/*
 * Loads intimacy partner data for a user and passes it to IView_IntimatePartnerActivity.
 * showIntimatePartnerItem posts a paged, filtered list request, and showIntimatePartnerHeadItem
 * posts a request for the header data. Both show the view's progress bar before queuing and hide
 * it on success, server error and lost connection alike. Both parse the reply with Gson into a
 * bean whose status 0 means success, and both requests share the tag "tagIntimatePartner".
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.AppConstants;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.IntimatePartnerBean;
import net.cydaren.iyd.response.model.IntimatePartnerHeadBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_IntimatePartnerActivity;

import org.json.JSONObject;

/**
 * Presenter层
 * 完成View和Model之间的交互
 */
public class Presenter_IntimatePartnerActivity {

    private IView_IntimatePartnerActivity view;
    private Activity activity;

    public Presenter_IntimatePartnerActivity(Activity activity, IView_IntimatePartnerActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 请求数据
     *
     * @param uid         uid
     * @param type_status 页面状态
     * @param level       亲密度等级
     * @param sortType    排序类型
     * @param levelPoint  页码
     */
    public void showIntimatePartnerItem(long uid, long level, long sortType, long levelPoint, final int type_status) {
        //其他类型不显示加载框
        switch (type_status) {
            case 0:
            case 2:
                view.showProgressbar();
                break;
            default:
                break;
        }
        // Page index times page size gives the row offset: levelPoint 0 gives 0 and levelPoint 3
        // gives 3 × PAGINATION, with the product computed as a long.
        long pagesFilter = levelPoint * AppConstants.PAGINATION;
        //加载数据
        view.showProgressbar();
        // Every request asks for exactly one page of AppConstants.PAGINATION rows.
        int sizeFilter = AppConstants.PAGINATION;
        StringObjectRequest intimatePartnerRequest = null;
        // Form-style body; for example uid 7, level 2, sortType 1 and levelPoint 0 give
        // "uid=7&level_filter=2&sort_type=1&index=0&size=" followed by the page size.
        intimatePartnerRequest = new StringObjectRequest(RestApi.URL.Mine.IntimatePartner,
                "uid=" + uid + "&level_filter=" + level +
                        "&sort_type=" + sortType + "&index=" + pagesFilter + "&size=" + sizeFilter,
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleIntimatePartnerResponse(jsonObject);
            }

            private void handleIntimatePartnerResponse(JSONObject response) {
                LogCus.json(response);
                // The bar is hidden before parsing, so it goes away whether the status is success
                // or not.
                view.hideProgressbar();
                Gson gson = new Gson();
                IntimatePartnerBean intimatePartner = gson.fromJson(response.toString(), IntimatePartnerBean.class);
                if (0 == intimatePartner.getStatus()) {
                    // type_status is passed back unchanged so the view can tell which page state
                    // issued this request.
                    view.showIntimatePartnerBean(intimatePartner, type_status);
                } else {
                    view.showToast(intimatePartner.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error, whatever its cause, shows the same lost-network string.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // Uses the same tag as the header request, so the two cannot be told apart by tag.
        RESTClient.addQueue(intimatePartnerRequest, "tagIntimatePartner", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String description) {
                view.hideProgressbar();
                view.showToast(description);
            }
        });

    }

    /**
     * 亲密度头部页面数据
     */
    public void showIntimatePartnerHeadItem(long uid) {
        view.showProgressbar();
        StringObjectRequest intimatePartnerRequest = null;
        // Only the uid is sent; for example uid 7 gives "uid=7".
        intimatePartnerRequest = new StringObjectRequest(RestApi.URL.Mine.IntimatePartnerHead, "uid=" + uid,
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleIntimatePartnerResponse(jsonObject);
            }

            private void handleIntimatePartnerResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                Gson gson = new Gson();
                IntimatePartnerHeadBean intimatePartnerHeadBean = gson.fromJson(response.toString(), IntimatePartnerHeadBean.class);
                // Status 0 passes the header bean to the view; otherwise the server's msg is shown
                // and the view's header method is not called.
                if (0 == intimatePartnerHeadBean.getStatus()) {
                    view.showIntimatePartnerHeadBean(intimatePartnerHeadBean);
                } else {
                    view.showToast(intimatePartnerHeadBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(intimatePartnerRequest, "tagIntimatePartner", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String description) {
                view.hideProgressbar();
                view.showToast(description);
            }
        });

    }

}
