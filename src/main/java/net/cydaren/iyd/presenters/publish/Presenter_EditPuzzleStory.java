/*
 * Presenter for re-publishing a puzzle story that was saved locally. acquireData gathers the
 * stored story id, the preset activity and music ids, the story info list and the article map with
 * its titles. show fills the story edit layout and offers the race list only when no activity id
 * was preset. prepareForPublish validates the title and builds a PublishPuzzleStoryInfo. publish
 * then sends it as a multipart update request through RESTClient and clears the stored story id on
 * success.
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
import net.cydaren.iyd.network.RestApi.URL.Story;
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
 * 编辑故事 : 编辑保存到本地的故事.
 */
public class Presenter_EditPuzzleStory extends APresenter_Publish<PublishPuzzleStoryInfo> {
    Map<String, String> extraParams;
    Map<String, String> articleMap;
    private ArrayList<CreateStoryInfo> storyInfos;
    private SerializableMap serializedArticle;
    private String mainTitle;
    private String subTitle;
    private int storyId = 0;
    /**
     * Zero means no race was preset, which leaves race selection open.
     */
    private int activityId = 0;
    private int musicId = 0;
    // 提供是否可以关联对应的赛事活动
    private boolean affiliationEnabled = true;

    public Presenter_EditPuzzleStory(Activity mActivity, View_PublishWork mView) {
        super(mActivity, mView);
    }

    @Override
    public void acquireData(Bundle bundle) {
        // waring >>> 此处获取 StoryId 有别.:因为是从本地读取的
        storyId = SaveListToSP.getSpInfoToStoryId(mActivity);

        activityId = bundle.getInt("views.activitys.PublishWorkActivity.ActivityId", 0);
        // For example, an incoming id of 12 disables race selection and is kept as is, while 0
        // lets the user pick a race in prepareForPublish.
        affiliationEnabled = (activityId == 0);
        musicId = bundle.getInt("views.activitys.PublishWorkActivity.MusicId", 0);

        ArrayList storyInfoList = (ArrayList) bundle.getParcelableArrayList("views.activitys.PublishWorkActivity.StoryInfoList");
        // The first element of the parcelable list is itself the list of story infos, so it is
        // cast again.
        storyInfos = (ArrayList) storyInfoList.get(0);
        serializedArticle = (SerializableMap) bundle.getSerializable("views.activitys.PublishWorkActivity.Json_Article_Map");
        LogCus.d("edit puzzle story >>>  acquireData方法");
        LogCus.map(extraParams);
        // Without the serialized article map, articleMap is not set and both titles stay null.
        if (serializedArticle != null) {
            articleMap = serializedArticle.getMap();
            mainTitle = articleMap.get("main_title");
            subTitle = articleMap.get("sub_title");
        }

    }

    @Override
    public void show() {
        mView.showStoryEditLayoutWithTitle(mainTitle, subTitle);
        mView.showAffiliationRaceList(affiliationEnabled);
    }

    @Override
    public void prepareForPublish() {
        // 业务判断
        final String title = mView.getStoryTitle();
        // A blank title stops preparation before any race or progress handling.
        if (StringUtils.isBlank(title)) {
            mView.showMsg(R.string.input_first_number);
            return;
        }

        // 检查是否需要往后台添加赛事
        if (super.needRunAddRaceOperation()) {
        }
        else {
            // Reached only when no virtual race has to be added first. The progress shown here is
            // hidden again by publish's error and response callbacks.
            mView.showProgressing();
            // 业务逻辑
            // 使用 PublishPuzzleStoryInfo 对象
            mPublishInfo = new PublishPuzzleStoryInfo();
            mPublishInfo.setTitle(title);
            mPublishInfo.setSubtitle(mView.getStorySubtitle());
            if (affiliationEnabled) {
                if (mCheckedRace != null) {
                    // The race id is narrowed from long to int. A preset activity id is never
                    // replaced, because affiliationEnabled is false in that case.
                    activityId = (int) mCheckedRace.getId();
                }
                LogCus.d("设置 mActivityId>>>" + activityId);
            }
            mPublishInfo.setActivityId(activityId);
            // The article text is rebuilt from the article map and the story infos by
            // Presenter_CreateStoryActivity.
            mPublishInfo.setArticle(Presenter_CreateStoryActivity.allPicturesInfo(articleMap, storyInfos));
            mPublishInfo.setMusicId(musicId);
            mPublishInfo.setId(storyId);
            // model 默认为1
            mPublishInfo.setModel(1);
            // Music type and story type are also fixed at 1.
            mPublishInfo.setMusicType(1);
            mPublishInfo.setType(1);
            mView.readyToPublish();
        }
    }

    @Override
    public void publish() {
        // 业务逻辑
        String url = Story.UpdateStory;
        // Every request field is sent as a string, with status fixed at 1.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mPublishInfo.getId()));
        params.put("activity_id", String.valueOf(mPublishInfo.getActivityId()));
        params.put("title", mPublishInfo.getTitle());
        params.put("subtitle", mPublishInfo.getSubtitle());
        params.put("article", mPublishInfo.getArticle());
        params.put("model", String.valueOf(mPublishInfo.getModel()));
        params.put("type", String.valueOf(mPublishInfo.getType()));
        params.put("status", String.valueOf(1));
        params.put("music_id", String.valueOf(mPublishInfo.getMusicId()));
        params.put("music_type", String.valueOf(mPublishInfo.getMusicType()));
        // 网络请求
        MultipartRequest multipartRequest = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d("error" + error);
                mView.hideProgressing();
                mView.showMsg(R.string.story_edit_result_error_msg);
            }
        }, new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                // The listener is raw, so the response is cast to String before it is parsed.
                handleResponse((String) result);
            }

            public void handleResponse(String resultForString) {
                mView.hideProgressing();
                LogCus.d("Presenter_CreateStoryActivity  >>>>  onResponse");
                LogCus.json(resultForString);
                try {
                    JSONObject object = new JSONObject(resultForString);
                    ParserImpl parser = new ParserImpl();
                    // A status-ok body clears the stored story id and closes the screen. Any other
                    // status shows the server's message, and unparseable JSON shows the generic
                    // edit error.
                    if (parser.isStatusOk(object)) {
                        SaveListToSP.clearSPStoryId(mActivity);// 清除本地保存的故事id
                        mView.finishActivity();
                    } else {
                        mView.showMsg(parser.getMessage(object));
                    }
                } catch (JSONException e) {
                    mView.showMsg(R.string.story_edit_result_error_msg);
                }
            }
        }, params);

        // 统一对Volley的Requet添加 tag
        RESTClient.addQueue(multipartRequest, "tagEditPuzzleStory", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String tag) {
                // Runs when RESTClient reports lost connectivity for the request it queued under
                // the fixed tag.
                mView.showMsg(R.string.network_error);
            }
        });
    }
}
