/*
 * Loads the signed-in user's subscription list one page at a time and removes a single binding,
 * each through a Volley GET request whose callbacks report back to the view passed to the
 * constructor. fetchPageList adds the user's uid, an item offset and a page size of ten to the
 * query. On success it parses the "plList" array into SubscribeBean objects for the view.
 * deleteBindLiveInfo sends only the binding id. On status 0 it notifies both the view and the app.
 * Both methods queue their request through RESTClient with a tag and a callback for lost
 * connectivity.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.SubscribeBean;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_MySubscribeListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class Presenter_MySubscribeList extends APresenter_FetchList {
    private static final String TAG = "Presenter_MySubscribeList";

    View_MySubscribeListActivity view;
    Activity                     activity;

    public Presenter_MySubscribeList(View_MySubscribeListActivity view,
                                     Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * 分页调用
     *
     * @param fetchType 为 0 时显示进度条
     */
    public void fetchPageList(final long page, final int fetchType) {
        // Only type 0 shows the progress bar; types 1, 2 and any other value skip it, but every
        // response path still calls hideProgressbar.
        switch (fetchType) {
            case 0: {
                view.showProgressbar();
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
        }
        // The server takes an item offset, not a page number: page 3 gives index 30, and with size
        // 10 that asks for items 30 to 39, so this factor must match the size below.
        long index = page * 10;
        String REQUEST_URL = RestApi.URL.Activity.GetMySubscribeList;
        StringBuilder sbf = new StringBuilder("?")
                .append("uid").append("=").append(LoginManager.getUserUid())
                .append("&").append("index").append("=").append(index)
                .append("&").append("size").append("=").append(10);
        String mUrl = REQUEST_URL + sbf;
        LogCus.d("url>>>" + mUrl);
        JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.GET,
                mUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {
                view.hideProgressbar();
                // A missing status defaults to -1, so it fails the same way as any non-zero
                // status.
                int status = response.optInt("status", -1);
                if (status == 0) {
                    JSONObject result = response.optJSONObject("result");
                    // A status of 0 with no result object or no plList key is treated as the end
                    // of the list, not as an error.
                    if (result != null && result.has("plList")) {
                        JSONArray jsonArray = result.optJSONArray("plList");
                        TypeToken<List<SubscribeBean>> typeToken = new TypeToken<List<SubscribeBean>>() {
                        };
                        Type type = typeToken.getType();
                        // The array is turned back into text so JsonUtil can parse it against the
                        // List<SubscribeBean> type captured by the type token.
                        List<SubscribeBean> list = JsonUtil.jsonToList(String.valueOf(jsonArray), type);
                        // fetchType is passed on unchanged, so the view gets the same value the
                        // caller used.
                        view.showListData(list, fetchType);
                    } else {
                        view.noMoreData();
                    }
                } else {
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // HTTP or transport failures hide the progress bar and show the same
                // lost-connection text used for a non-zero status.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(mRequest, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String err_msg) {
                // Connectivity loss reported by RESTClient also clears the progress bar, so one
                // shown for type 0 does not stay on screen.
                view.hideProgressbar();
                view.showToast(err_msg);
            }
        });
    }


    /**
     * 解绑定
     */
    public void deleteBindLiveInfo(long id, long position) {
        // The query carries only the binding id and no user uid, unlike fetchPageList.
        StringBuilder sbf = new StringBuilder("?")
                .append("pl_id").append("=").append(id);
        String REQUEST_URL = RestApi.URL.Activity.DeleteBindLiveInfo;
        String mUrl = REQUEST_URL + sbf;
        LogCus.d("url>>>" + mUrl);
        JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.GET,
                mUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(final JSONObject response) {
                LogCus.d("onResponse");
                LogCus.json(response);
                // A non-zero or missing status shows the lost-connection message and returns
                // before the view or the app is told of any change.
                if (response.optInt("status", -1) != 0) {
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    return;
                }
                view.deleteBindSuccess();
                // Runs only after the view has handled the success, so app-wide listeners learn of
                // the changed bind count last.
                IYDApp.bindNumberChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This method never shows a progress bar, so none of its failure paths hide one.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        RESTClient.addQueue(mRequest, "tagUserBindLiveData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String err_msg) {
                LogCus.d("lostTouch>>" + err_msg);
                view.showToast(err_msg);
            }
        });
    }
}
