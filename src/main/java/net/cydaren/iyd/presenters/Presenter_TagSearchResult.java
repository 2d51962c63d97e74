/*
 * Searches an activity's photos by tag one page at a time and hands the view the whole list
 * gathered so far. fetchSearchResult builds a GET query and queues it under "tagSearchPhotoByTag",
 * the same tag that cancleRequest cancels. Its listener either resets or extends the results field
 * before showing it. A new search must start with pageIndex 0, because only that page drops
 * earlier results.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.GetPictureManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_TagSearchResult;

import org.json.JSONObject;

/**
 * 说明：按标签搜图结果 Presenter(旧版)。Tag.SearchPhotoByTag 分页搜索活动中带有这些标签(逗号分隔)
 * 的图片，结果在 result.searchResultList(由 GetPictureManager 解析)。各页结果累积后整体交给界面。
 */
public class Presenter_TagSearchResult implements IRequestPresenter {

    /**
     * Serves as both the request size and the offset stride, so changing it moves every page
     * boundary.
     */
    private static final int PAGE_SIZE = 20;

    private Activity activity;
    private View_TagSearchResult view;
    //已加载的全部结果
    private ArrayList<CreateStoryInfo> results = new ArrayList<>();

    public Presenter_TagSearchResult(Activity activity, View_TagSearchResult view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagSearchPhotoByTag");
    }

    /**
     * 搜索第 pageIndex 页(从 0 开始，0 表示重新搜索)
     *
     * @param keyword     标签，多个用逗号分隔
     * @param otherParams 其他搜索条件(如时间段)，原样附加到请求
     */
    public void fetchSearchResult(long activityId, String keyword, Map<String, String> otherParams, final int pageIndex) {
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        sb.append("activity_id").append("=").append(activityId).append("&");
        sb.append("tag").append("=").append(encode(keyword)).append("&");
        // The server takes an item offset, not a page number: pageIndex 2 sends index=40.
        sb.append("index").append("=").append(pageIndex * PAGE_SIZE).append("&");
        sb.append("size").append("=").append(PAGE_SIZE);
        if (otherParams != null) {
            for (Map.Entry<String, String> entry : otherParams.entrySet()) {
                // Only values pass through encode; keys are appended as given, so callers must
                // supply keys that are already URL-safe.
                sb.append("&").append(entry.getKey()).append("=").append(encode(entry.getValue()));
            }
        }
        String url = RestApi.URL.Tag.SearchPhotoByTag + sb;
        LogCus.d("标签搜图>>>" + url);
        view.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                GetPictureManager manager = new GetPictureManager();
                if (!manager.isStatusOk(response)) {
                    view.showMsg(manager.getMessage(response));
                    return;
                }
                ArrayList<CreateStoryInfo> page = manager.getLabelSearchResult(response);
                // Page 0 swaps in a new list instead of clearing the old one, so the previous list
                // object is left untouched.
                if (pageIndex == 0) {
                    results = new ArrayList<>();
                }
                results.addAll(page);
                // An empty later page means the end was reached, and the view is told so rather
                // than being sent the same list again; an empty first page still goes to
                // showResultList as an empty result.
                if (page.isEmpty() && pageIndex > 0) {
                    view.noMoreData();
                } else {
                    view.showResultList(results);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagSearchPhotoByTag", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * Turns null into an empty value and percent-encodes as UTF-8, so a keyword like "a b,c"
     * becomes "a+b%2Cc"; if the charset were unsupported, the raw text is returned.
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
