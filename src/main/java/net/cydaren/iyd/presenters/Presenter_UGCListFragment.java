/*
 * Fetches one page of stories for an activity and topic and passes each non-empty page straight to
 * the view, which does any merging itself. Call setmTopicId before fetchUgcList, because the topic
 * id is read from the field when the request is built; otherwise topic_id=0 is sent. Requests are
 * queued and cancelled under the single tag "tagGetUgcList".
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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.UGCInfoManager;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_UGCListFragment;

import org.json.JSONObject;

/**
 * 说明：UGC列表(参赛故事) Presenter(旧版)。分页拉取活动(话题)下的故事：Topic.GetStoryList 的
 * result.storyList(由 UGCInfoManager 解析)，每页交给界面合并，空页表示没有更多。
 */
public class Presenter_UGCListFragment implements IRequestPresenter {

    /**
     * Page size and offset stride: page 3 asks for index=60, size=20.
     */
    private static final int PAGE_SIZE = 20;

    private Activity activity;
    private View_UGCListFragment view;
    //话题id
    private int mTopicId;

    public Presenter_UGCListFragment(View_UGCListFragment view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Takes effect on the next fetchUgcList call, not on a request already queued.
     */
    public void setmTopicId(int topicId) {
        this.mTopicId = topicId;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetUgcList");
    }

    /**
     * 拉取第 page 页(从 0 开始，0 表示刷新)
     */
    public void fetchUgcList(int activityId, int page) {
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        sb.append("activity_id").append("=").append(activityId).append("&");
        sb.append("topic_id").append("=").append(mTopicId).append("&");
        // The item offset is computed from the page number, so page 0 always starts at the first
        // story.
        sb.append("index").append("=").append(page * PAGE_SIZE).append("&");
        sb.append("size").append("=").append(PAGE_SIZE);
        String url = RestApi.URL.Topic.GetStoryList + sb;
        LogCus.d("UGC列表>>>" + url);
        view.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                UGCInfoManager manager = new UGCInfoManager();
                // A non-OK status shows the server message, and showUgcList is not called.
                if (!manager.isStatusOk(response)) {
                    view.showToast(manager.getMessage(response));
                    return;
                }
                List<UGCInfo> list = manager.parseUgcList(response);
                // Any empty page, page 0 included, is reported as noMoreData; on a refresh of a
                // topic with no stories, showUgcList is not called at all.
                if (list.isEmpty()) {
                    view.noMoreData();
                } else {
                    view.showUgcList(list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // Volley errors show the fixed lost-connection string, while the lostTouch
                // callback given to addQueue shows whatever message RESTClient supplies.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetUgcList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }
}
