/*
 * Builds and sends a picture-puzzle story. acquireData pulls the activity id, music id, picture
 * list and the title/article map out of the screen's Bundle, show fills the edit layout,
 * prepareForPublish checks the typed title and packs everything into mPublishInfo, and publish
 * posts it as a multipart form to the story-generation URL. The inherited mPublishTime counter
 * blocks a second send: it becomes 1 when a request is queued and goes back to 0 on every failure
 * path, while success closes the screen instead. publish depends on prepareForPublish having built
 * mPublishInfo and does nothing without it.
 */
package net.cydaren.iyd.presenters.publish;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.Presenter_CreateStoryActivity;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.PublishPuzzleStoryInfo;
import net.cydaren.iyd.response.model.SerializableMap;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_PublishWork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼图故事发布：新建的故事(图片与各格文字)发到 Story.GenerateStory。
 */
public class Presenter_PublishPuzzleStory extends APresenter_Publish<PublishPuzzleStoryInfo> {

    /**
     * Filled from the serialized article map; it stays null when the Bundle carries none, and is
     * then passed as null to allPicturesInfo.
     */
    private Map<String, String> articleMap;
    private ArrayList<CreateStoryInfo> storyInfos;
    private String mainTitle;
    private String subTitle;
    /**
     * 0 means the story is not tied to an activity yet; a race checked on screen can overwrite it
     * in prepareForPublish.
     */
    private int activityId = 0;
    private int musicId = 0;
    // 是否可以关联赛事活动
    private boolean affiliationEnabled = true;

    public Presenter_PublishPuzzleStory(Activity mActivity, View_PublishWork mView) {
        super(mActivity, mView);
    }

    @Override
    public void acquireData(Bundle bundle) {
        activityId = bundle.getInt("views.activitys.PublishWorkActivity.ActivityId", 0);
        // 已带活动的故事不再选择赛事
        affiliationEnabled = activityId == 0;
        musicId = bundle.getInt("views.activitys.PublishWorkActivity.MusicId", 0);
        // Read as a raw list so that its element can be cast to ArrayList<CreateStoryInfo> below;
        // that cast is unchecked.
        ArrayList storyInfoList = bundle.getParcelableArrayList("views.activitys.PublishWorkActivity.StoryInfoList");
        // The list holds one element: the whole picture list of the story.
        if (storyInfoList != null && !storyInfoList.isEmpty()) {
            storyInfos = (ArrayList<CreateStoryInfo>) storyInfoList.get(0);
        } else {
            // An empty list keeps storyInfos non-null for allPicturesInfo when nothing was passed
            // in.
            storyInfos = new ArrayList<>();
        }
        SerializableMap serializedArticle = (SerializableMap) bundle.getSerializable("views.activitys.PublishWorkActivity.Json_Article_Map");
        if (serializedArticle != null) {
            articleMap = serializedArticle.getMap();
            // The titles come from the same map as the article, so the edit screen opens
            // prefilled; either stays null when the map lacks its key.
            mainTitle = articleMap.get("main_title");
            subTitle = articleMap.get("sub_title");
        }
    }

    @Override
    public void show() {
        mView.showStoryEditLayoutWithTitle(mainTitle, subTitle);
        // False whenever an activity id came in, which hides the race choice: for example
        // activityId 12 gives affiliationEnabled false.
        mView.showAffiliationRaceList(affiliationEnabled);
    }

    @Override
    public void prepareForPublish() {
        final String title = mView.getStoryTitle();
        // A blank title stops here, before any race handling, so nothing is built and no progress
        // is shown.
        if (StringUtils.isBlank(title)) {
            mView.showMsg(R.string.input_first_number);
            return;
        }
        // 检查是否需要往后台添加赛事
        if (needRunAddRaceOperation()) {
            // When a race still has to be added, prepareForPublish stops without building
            // anything, so mPublishInfo keeps whatever value it had before.
            return;
        }
        // A checked race replaces activityId only when the race list was offered; with an incoming
        // activity id any checked race is ignored. The new id stays in the field for later calls.
        if (affiliationEnabled && mCheckedRace != null) {
            activityId = (int) mCheckedRace.getId();
        }
        mView.showProgressing();
        mPublishInfo = new PublishPuzzleStoryInfo();
        mPublishInfo.setTitle(title);
        mPublishInfo.setSubtitle(mView.getStorySubtitle());
        mPublishInfo.setActivityId(activityId);
        // allPicturesInfo combines the texts in articleMap with the picture list into the single
        // string sent as the article parameter.
        mPublishInfo.setArticle(Presenter_CreateStoryActivity.allPicturesInfo(articleMap, storyInfos));
        mPublishInfo.setMusicId(musicId);
        // model 默认为1
        mPublishInfo.setModel(1);
        // The model, the music type and the type are all fixed at 1 for this kind of story; only
        // musicId comes from the Bundle.
        mPublishInfo.setMusicType(1);
        mPublishInfo.setType(1);
        // Hands control back to the view; publish sends the mPublishInfo built here.
        mView.readyToPublish();
    }

    @Override
    public void publish() {
        // A request has already gone out, so the user gets a toast instead of a second post.
        if (mPublishTime > 0) {
            mView.showMsg(R.string.publish_toast);
            return;
        }
        // prepareForPublish has not built the info yet (for example the title was blank), so there
        // is nothing to send.
        if (mPublishInfo == null) {
            return;
        }
        // Counted before the request is queued, so a tap that arrives while the request is in
        // flight is refused by the check above.
        mPublishTime++;
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("activity_id", String.valueOf(mPublishInfo.getActivityId()));
        params.put("title", mPublishInfo.getTitle());
        params.put("subtitle", mPublishInfo.getSubtitle());
        params.put("article", mPublishInfo.getArticle());
        params.put("model", String.valueOf(mPublishInfo.getModel()));
        params.put("type", String.valueOf(mPublishInfo.getType()));
        params.put("music_id", String.valueOf(mPublishInfo.getMusicId()));
        params.put("music_type", String.valueOf(mPublishInfo.getMusicType()));
        String url = RestApi.URL.Story.GenerateStory;
        LogCus.d("发布拼图故事>>>" + url);
        // This is a multipart request with text fields only; no file body is attached for a puzzle
        // story.
        MultipartRequest request = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Each failure path resets the counter so that the user can try again.
                mPublishTime = 0;
                mView.hideProgressing();
                mView.showMsg(R.string.story_edit_result_error_msg);
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogCus.json(response);
                // Progress is hidden before parsing, so it goes away whatever the reply says.
                mView.hideProgressing();
                try {
                    JSONObject object = new JSONObject(response);
                    ParserImpl parser = new ParserImpl();
                    // Only a status that the parser accepts counts as published; otherwise the
                    // server's message is shown and the counter is reset.
                    if (parser.isStatusOk(object)) {
                        // 清除本地保存的故事草稿
                        SaveListToSP.clearImgUrlListInSP(mActivity);
                        mView.finishActivity();
                    } else {
                        mPublishTime = 0;
                        mView.showMsg(parser.getMessage(object));
                    }
                } catch (JSONException e) {
                    // A body that does not parse as JSON is handled like a failed request.
                    mPublishTime = 0;
                    mView.showMsg(R.string.story_edit_result_error_msg);
                }
            }
        }, params);
        // The lost-network callback is the third failure path; like the others, it clears the
        // counter and hides the progress view.
        RESTClient.addQueue(request, "tagSaveStory", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                mPublishTime = 0;
                mView.hideProgressing();
                mView.showMsg(R.string.network_error);
            }
        });
    }
}
