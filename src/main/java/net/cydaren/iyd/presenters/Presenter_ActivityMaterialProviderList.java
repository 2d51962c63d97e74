/*
 * Pages through the uploaders of one activity and shows them in the view, and separately saves
 * whether the signed-in user follows an uploader. fetchData builds a GET query from the activity
 * id, a page offset and the user uid, and its listener turns result.uploaderList into Race objects
 * for the view, or calls noMoreData when the page is empty. saveAttentionStatus sends one GET per
 * toggle and only reports failures. Both requests are queued under fixed tags, and cancleRequest
 * drops them by those same tags, so a tag change must be made in both places.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ActivityMaterialProviderList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：活动素材提供者(上传者)列表 Presenter(旧版)。分页拉取 Album.FetchAlbumContributor 的
 * result.uploaderList(每项含 uid、user_name、user_img、picCount、social_status)，并保存对上传者的
 * 关注状态。列表 Adapter 只用单参数构造来关注/取消关注。
 */
public class Presenter_ActivityMaterialProviderList implements IRequestPresenter {

    /**
     * Page size sent as size, and also the multiplier that turns a page number into the index
     * offset.
     */
    private static final int PAGE_SIZE = 20;

    private Activity activity;
    private View_ActivityMaterialProviderList view;

    public Presenter_ActivityMaterialProviderList(Activity activity, View_ActivityMaterialProviderList view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Leaves view null, so fetchData returns at once, while saveAttentionStatus still sends its
     * request but skips every toast.
     */
    public Presenter_ActivityMaterialProviderList(Activity activity) {
        this(activity, null);
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetMaterialProviderList", "tagSaveUserAttentionStatus");
    }

    /**
     * 拉取第 page 页(从 0 开始)上传者
     */
    public void fetchData(long activityId, int page) {
        // Without a view there is nothing to show progress or results on, so no request is sent.
        if (view == null) {
            return;
        }
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("activity_id").append("=").append(activityId).append("&");
        // index is an item offset, not a page number: page 2 gives index=40 with size=20.
        params.append("index").append("=").append(page * PAGE_SIZE).append("&");
        params.append("size").append("=").append(PAGE_SIZE).append("&");
        params.append("uid").append("=").append(LoginManager.getUserUid());
        String url = RestApi.URL.Album.FetchAlbumContributor + params;
        LogCus.d("素材提供者列表>>>" + url);
        // Every outcome below (response, error listener, lost connection) hides this progress bar
        // again.
        view.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                ParserImpl parser = new ParserImpl();
                // On a failed status nothing is parsed: -103 goes to refreshToken(0) and any other
                // status shows the server message.
                if (!parser.isStatusOk(response)) {
                    if (response.optInt("status", -1) == -103) {
                        view.refreshToken(0);
                    } else {
                        view.showToast(parser.getMessage(response));
                    }
                    return;
                }
                JSONObject result = response.optJSONObject("result");
                JSONArray array = result == null ? null : result.optJSONArray("uploaderList");
                // A missing result or uploaderList is handed to the parser as "[]" rather than
                // null.
                ArrayList<Race> providers = JsonUtil.jsonToArrayList(array == null ? "[]" : array.toString(),
                        new TypeToken<ArrayList<Race>>() {
                        }.getType());
                // An empty page marks the end of paging, so the view is told there is no more data
                // instead of getting an empty list.
                if (providers == null || providers.isEmpty()) {
                    view.noMoreData();
                } else {
                    view.showMaterialProviderInfo(providers);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The lost-touch callback is a third path besides the two listeners, and it too must hide
        // the progress bar.
        RESTClient.addQueue(request, "tagGetMaterialProviderList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 保存是否关注该上传者(1 关注，0 取消)。界面已自行切换图标，这里只提示失败。
     */
    public void saveAttentionStatus(long providerUid, int status) {
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("favourite_id").append("=").append(providerUid).append("&");
        params.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        params.append("status").append("=").append(status);
        String url = RestApi.URL.Activity.SaveUserAttentionStatus + params;
        LogCus.d("关注上传者>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                // Success is silent because the view has already switched its icon; only a bad
                // status or a network failure reaches the user, and only when a view exists.
                if (!new ParserImpl().isStatusOk(response) && view != null) {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (view != null) {
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        });
        RESTClient.addQueue(request, "tagSaveUserAttentionStatus", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                if (view != null) {
                    view.showToast(msg);
                }
            }
        });
    }
}
