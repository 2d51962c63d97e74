/*
 * Publishes a composed video story. acquireData copies the activity id, template id, video and
 * cover paths and the per-segment JSON text from the Bundle, prepareForPublish checks the title
 * and fills mPublishInfo, and publish uploads the video as MP4 together with the form fields, plus
 * the cover as PNG when there is one. The race list is never offered, so activityId always comes
 * from the Bundle. The inherited mPublishTime counter blocks a second send until a failure resets
 * it; success clears the stored conversion result and closes the screen.
 */
package net.cydaren.iyd.presenters.publish;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.PublishPuzzleStoryInfo;
import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_PublishWork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频故事发布：合成好的视频(MP4)与封面(PNG)连同标题、模板和各段文字发到 Story.PublishVideoStory。
 */
public class Presenter_PublishVideoStory extends APresenter_Publish<PublishPuzzleStoryInfo> {

    private int activityId = 0;
    /**
     * The template id from the Bundle, sent as template_id; it is 0 when absent.
     */
    private int moduleId = 0;
    /**
     * Required for publishing: a blank path makes publish return without queuing anything.
     */
    private String videoPath;
    /**
     * Optional; when it is blank, the request carries only the video file.
     */
    private String coverImgPath;
    //各段文字(json)
    private String jsonArticle;

    public Presenter_PublishVideoStory(Activity mActivity, View_PublishWork mView) {
        super(mActivity, mView);
    }

    @Override
    public void acquireData(Bundle bundle) {
        activityId = bundle.getInt("views.activitys.PublishWorkActivity.ActivityId", 0);
        moduleId = bundle.getInt("views.activitys.PublishWorkActivity.MODULE_ID", 0);
        videoPath = bundle.getString("views.activitys.PublishWorkActivity.VIDEO_PATH");
        coverImgPath = bundle.getString("views.activitys.PublishWorkActivity.COVER_IMG_PATH");
        // Already JSON, so it is passed through unchanged as the article field.
        jsonArticle = bundle.getString("views.activitys.PublishWorkActivity.JSON_ARTICLE");
    }

    @Override
    public void show() {
        mView.showStoryEditLayout();
        // 视频故事已属于合成时的活动
        mView.showAffiliationRaceList(false);
    }

    @Override
    public void prepareForPublish() {
        final String title = mView.getStoryTitle();
        // A blank title stops here, before progress is shown.
        if (StringUtils.isBlank(title)) {
            mView.showMsg(R.string.input_first_number);
            return;
        }
        mPublishInfo = new PublishPuzzleStoryInfo();
        mPublishInfo.setTitle(title);
        mPublishInfo.setSubtitle(mView.getStorySubtitle());
        mPublishInfo.setActivityId(activityId);
        // The article is not rebuilt here; the string from the Bundle is sent as it is.
        mPublishInfo.setArticle(jsonArticle);
        mPublishInfo.setModel(1);
        // The music id and music type are fixed at 1 rather than taken from the Bundle.
        mPublishInfo.setMusicId(1);
        mPublishInfo.setMusicType(1);
        mView.showProgressing();
        mView.readyToPublish();
    }

    @Override
    public void publish() {
        if (mPublishTime > 0) {
            mView.showMsg(R.string.publish_toast);
            return;
        }
        // Both checks need prepareForPublish to have built mPublishInfo; if either fails, the
        // progress view that prepareForPublish showed is hidden.
        if (mPublishInfo == null || StringUtils.isBlank(videoPath)) {
            mView.hideProgressing();
            return;
        }
        // The attempt is counted before queuing, so taps made during the upload hit the check
        // above.
        mPublishTime++;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("title", mPublishInfo.getTitle());
        params.put("subtitle", mPublishInfo.getSubtitle());
        // Only model is sent for this kind of story; no type field goes out.
        params.put("model", String.valueOf(mPublishInfo.getModel()));
        params.put("activity_id", String.valueOf(mPublishInfo.getActivityId()));
        params.put("article", mPublishInfo.getArticle());
        // 模板 id
        params.put("template_id", String.valueOf(moduleId));
        params.put("music_id", String.valueOf(mPublishInfo.getMusicId()));
        params.put("music_type", String.valueOf(mPublishInfo.getMusicType()));
        String url = RestApi.URL.Story.PublishVideoStory;
        LogCus.d("发布视频故事>>>" + url + params);
        // The video is the main MP4 file body; the cover is attached after the request is
        // constructed.
        MultipartRequest request = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                mPublishTime = 0;
                mView.hideProgressing();
                mView.showMsg("发布失败，请重试...");
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogCus.json(response);
                mView.hideProgressing();
                try {
                    JSONObject object = new JSONObject(response);
                    ParserImpl parser = new ParserImpl();
                    // Success is judged by the status in the body; any other status resets the
                    // counter and shows the server's message.
                    if (parser.isStatusOk(object)) {
                        // 合成结果已发布，不再保留
                        VideoEditHelper.clearConvertSuccessInfo(mActivity);
                        mView.finishActivity();
                    } else {
                        mPublishTime = 0;
                        mView.showMsg(parser.getMessage(object));
                    }
                } catch (JSONException e) {
                    mPublishTime = 0;
                    mView.showMsg("发布失败，请重试...");
                }
            }
        }, new File(videoPath), MultipartRequest.FileType.MP4, params);
        // A missing cover is allowed, because the file body is added only for a non-blank path.
        if (!StringUtils.isBlank(coverImgPath)) {
            request.addFileBody(MultipartRequest.FileType.PNG, new File(coverImgPath));
        }
        // Queued under the same tag that the video presenter uses.
        RESTClient.addQueue(request, "tagAddTopicInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                // A lost network resets the counter and hides progress, just like the other
                // failures.
                mPublishTime = 0;
                mView.hideProgressing();
                mView.showMsg(msg);
            }
        });
    }
}
