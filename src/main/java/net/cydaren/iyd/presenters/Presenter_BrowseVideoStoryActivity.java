/*
 * Loads one video story together with the other video episodes of its activity, and handles like,
 * share and delete for it. fetchVideoStory issues a single GET and feeds two view calls from the
 * same response: the story itself, parsed by GetPictureManager, then the episode list from
 * result.videoStoryList. Sharing, liking and deleting are handed to ShareVideoStoryStrategy and to
 * static helpers of Presenter_StoryActivityNew, with this view passed along so they can report
 * back.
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
import net.cydaren.iyd.response.manager.GetPictureManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.share.strategy.ShareVideoStoryStrategy;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_BrowseVideoStoryActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：浏览视频故事 Presenter(旧版)。Story.GetStoryInfoById 取故事(result.storyInfo)和同一活动的
 * 视频剧集(result.videoStoryList)，点赞、分享、删除故事。
 */
public class Presenter_BrowseVideoStoryActivity implements IRequestPresenter {

    private Activity activity;
    private View_BrowseVideoStoryActivity view;

    public Presenter_BrowseVideoStoryActivity(Activity activity, View_BrowseVideoStoryActivity view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetStoryInfoById", "tagAddLike", "tagDelStory");
    }

    /**
     * 拉取视频故事详情
     */
    public void fetchVideoStory(long storyId, long uid) {
        // Both the story id and the viewer uid go on the query, for example "?id=5&uid=9".
        String url = RestApi.URL.Story.GetStoryInfoById + "?id=" + storyId + "&uid=" + uid;
        LogCus.d("视频故事详情>>>" + url);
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
                // A failed status stops before either view call: -103 goes to refreshToken(0),
                // anything else to a toast.
                if (!parser.isStatusOk(response)) {
                    if (response.optInt("status", -1) == -103) {
                        view.refreshToken(0);
                    } else {
                        view.showToast(parser.getMessage(response));
                    }
                    return;
                }
                // The story is shown first, then the episode list is parsed from the same
                // response.
                view.showVideoStoryInfo(new GetPictureManager().getStoryRaceInfo(response));
                JSONObject result = response.optJSONObject("result");
                // A missing result or videoStoryList is parsed as "[]".
                JSONArray array = result == null ? null : result.optJSONArray("videoStoryList");
                ArrayList<Race> stories = JsonUtil.jsonToArrayList(array == null ? "[]" : array.toString(),
                        new TypeToken<ArrayList<Race>>() {
                        }.getType());
                // Called even when the list is empty, unlike the list presenters that switch to
                // noMoreData.
                view.showVideoStroryCount(stories);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetStoryInfoById", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 分享视频故事
     */
    public void shareContent(Race videoStory) {
        // A new strategy is made per click with the activity and view, and the story is passed to
        // its click handler.
        new ShareVideoStoryStrategy(activity, view).onBtnClicked(videoStory);
    }

    /**
     * 点赞(1)或取消(0)
     */
    public void saveSupportStatus(long topicInfoId, long uid, int status) {
        // status 1 likes and 0 removes the like; the request itself is built by
        // Presenter_StoryActivityNew.
        Presenter_StoryActivityNew.saveLikeStatus(topicInfoId, uid, status, view);
    }

    /**
     * 删除故事，成功后关闭页面
     */
    public void deleteStory(long storyId) {
        // The Runnable is the success callback that closes the page once the story is deleted.
        Presenter_StoryActivityNew.deleteStory(storyId, view, new Runnable() {
            @Override
            public void run() {
                view.finishThisActivity();
            }
        });
    }
}
