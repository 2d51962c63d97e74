/*
 * Serves a tag-search screen. It checks the typed input before opening the tag search result
 * screen, and it fetches a hot-tag list for an activity id. The two tasks share only the activity
 * and view fields.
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
import net.cydaren.iyd.response.manager.WorkTagManager;
import net.cydaren.iyd.response.model.MapBox;
import net.cydaren.iyd.response.model.WorkTag;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.View_SearchPicActivity;

import org.json.JSONObject;

public class Presenter_SearchPicActivity implements IRequestPresenter {
    private Activity activity;
    View_SearchPicActivity view;
    public Presenter_SearchPicActivity(Activity activity, View_SearchPicActivity view) {
        this.activity = activity;
        this.view = view;
    }
    /**
     * Does nothing, so the hot-tag request is not cancelled through this presenter.
     */
    @Override
    public void cancleRequest() {

    }
    /**
     * 根据输入内容搜索
     * @param content
     */
    public void performSearch(int activityId, final String content, final String tagName,String workTagIds,
                              MapBox<String, String> tagParams, String idType) {
        // Input containing an ASCII or full-width comma is rejected before any blank check.
        // content must be non-null, since contains is called on it.
        if (content.contains(",") || content.contains("，")) {
            view.showMsg(R.string.text_search_tag_add_fail);
        } else {
            // Navigation goes ahead when at least one of content, workTagIds or tagName is
            // non-blank. For example, empty content with tagName "red" still navigates.
            if (StringUtils.isBlank(content) && StringUtils.isBlank(workTagIds)
                    && StringUtils.isBlank(tagName)) {
                view.showMsg(R.string.search_tag_not_empty);
            } else {
                // tagParams and idType are forwarded without any check.
                ToggleAcitivyUtil.toTagSearchResultGridActivity(activity,activityId, content, tagName,workTagIds, tagParams,
                        idType);
            }
        }
    }
    /**
     * 获取热门标签的数据
     */
    public void fetchHotTags(int activityID) {
        String url = RestApi.URL.Tag.HotTagList;
        LogCus.d("获取热门标签url>>>>>" + url);
        StringBuilder sb = new StringBuilder();
        // For activityID 5 this builds "?activity_id=5", which is appended to the URL later.
        sb.append("?").append("activity_id").append("=").append(activityID);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                List<WorkTag> workTags = new WorkTagManager().parseResponse(jsonObject);
                // An empty or null tag list is only logged. The view keeps whatever it already
                // shows.
                if (workTags != null && workTags.size() != 0) {
                    view.showHotTagList(workTags);
                } else {
                    LogCus.d("workTags == null || workTags.size() == 0");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any request error shows the network-busy text. Nothing from the error itself is
                // used.
                view.showMsg(ResourceUtils.getString(R.string.text_network_is_busy));
            }
        };
        String murl = url + sb;
        LogCus.d("获取热门标签的url>>>" + murl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, murl, null, listener, errorListener);
        RESTClient.addQueue(request, "tagHotTagList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }
}
