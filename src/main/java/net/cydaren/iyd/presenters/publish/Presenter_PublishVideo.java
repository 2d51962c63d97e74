/*
 * Publishes a recorded or imported video. acquireData takes the UGCMedia from the Bundle, show
 * puts its thumbnail into the edit layout, prepareForPublish works out the topic id and the
 * trimmed text and stores them in mPublishInfo, and publish uploads the media file and its
 * thumbnail together with the form fields. Every failure goes through publishFailed, which clears
 * the inherited mPublishTime counter and the progress view; success empties the video cache
 * directory and closes the screen.
 */
package net.cydaren.iyd.presenters.publish;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yixia.camera.VCamera;

import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.PublishUGCInfo;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_PublishWork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频发布：录制或导入的视频连同封面以表单文件发到 Topic.AddTopicInfo(type 2)。
 */
public class Presenter_PublishVideo extends APresenter_Publish<PublishUGCInfo> {

    /**
     * Null when the Bundle has none; the thumbnail path then stays null and publish refuses to
     * send.
     */
    private UGCMedia media;
    private String thumbnailPath;
    //发布的文字内容
    private String content;
    // 可能需要选择赛事
    private boolean raceRequired = true;
    /**
     * The media's activity id, narrowed to int. 0 means the user has to pick a race, and that
     * race's topic id then replaces it.
     */
    private int topicId = 0;

    public Presenter_PublishVideo(Activity ctx, View_PublishWork view) {
        super(ctx, view);
    }

    @Override
    public void acquireData(Bundle bundle) {
        media = (UGCMedia) bundle.getSerializable("views.activitys.PublishWorkActivity.UGC_MEDIA");
        if (media != null) {
            thumbnailPath = media.getThumnailPath();
            topicId = (int) media.getActivityId();
            // 为 0 即可以选择赛事
            raceRequired = topicId == 0;
        }
    }

    @Override
    public void show() {
        mView.showUGCEditLayout(thumbnailPath);
        // raceRequired is also true when no media came in, because it only changes inside the null
        // check.
        mView.showAffiliationRaceList(raceRequired);
    }

    @Override
    public void prepareForPublish() {
        // 检查是否需要往后台添加赛事
        if (needRunAddRaceOperation()) {
            return;
        }
        // With no incoming id a race is mandatory; without one, nothing is built and progress is
        // never shown.
        if (raceRequired) {
            if (mCheckedRace == null) {
                mView.showMsg("请先选择活动相册");
                return;
            }
            topicId = mCheckedRace.getTopic_id();
        }
        mPublishInfo = new PublishUGCInfo();
        mPublishInfo.setThumnailPath(thumbnailPath);
        mPublishInfo.setType(2);
        mPublishInfo.setTopicId(topicId);
        String text = mView.getUGCContent();
        // Trimmed so that text made only of spaces becomes empty, and publish then leaves it out
        // of the form.
        content = text == null ? null : text.trim();
        mPublishInfo.setContent(content);
        // Progress appears only after validation has passed; publish hides it again on any early
        // return or reply.
        mView.showProgressing();
        mView.readyToPublish();
    }

    @Override
    public void publish() {
        if (mPublishTime > 0) {
            mView.showMsg(R.string.publish_toast);
            return;
        }
        // As well as a built mPublishInfo, a non-blank media path is required; otherwise the
        // progress shown by prepareForPublish is taken down and nothing is queued.
        if (mPublishInfo == null || media == null || StringUtils.isBlank(media.getMediaPath())) {
            mView.hideProgressing();
            return;
        }
        mPublishTime++;
        // LinkedHashMap keeps the fields in insertion order, which is also the order they are
        // logged in.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(LoginManager.getUserUid()));
        // Empty text is left out entirely rather than sent as an empty field.
        if (!StringUtils.isBlank(content)) {
            params.put("content", content);
        }
        params.put("topic_id", String.valueOf(mPublishInfo.getTopicId()));
        // The type sent is the media's own type value, not the 2 stored in mPublishInfo.
        params.put("type", String.valueOf(media.getTypeValue()));
        String url = RestApi.URL.Topic.AddTopicInfo;
        LogCus.d("发布视频>>>" + url + params);
        // The media file is the main file body, sent with the file type the media reports.
        MultipartRequest request = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                publishFailed("发布失败，请重试...");
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }
        }, media.getMediaFile(), media.getFileType(), params);
        // 封面与视频一起上传
        request.addFileBody(MultipartRequest.FileType.PNG, media.getThumnailFile());
        // The lost-network callback passes its own message straight to publishFailed.
        RESTClient.addQueue(request, "tagAddTopicInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                publishFailed(msg);
            }
        });
    }

    /**
     * Success is decided by ParserImpl reading the body, not by the HTTP status, and JSON that
     * does not parse counts as a failure.
     */
    private void handleResponse(String response) {
        LogCus.json(response);
        mView.hideProgressing();
        try {
            JSONObject object = new JSONObject(response);
            ParserImpl parser = new ParserImpl();
            if (parser.isStatusOk(object)) {
                // 清除视频缓存目录
                FileUtils.clearDir(VCamera.getVideoCachePath());
                // The cache is emptied only after the server has accepted the video, so a failed
                // upload leaves the local files in place for another try.
                mView.finishActivity();
            } else {
                publishFailed(parser.getMessage(object));
            }
        } catch (JSONException e) {
            publishFailed("发布失败，请重试...");
        }
    }

    /**
     * The shared end of every failure path: a request error, a rejected status, bad JSON or a lost
     * network.
     */
    private void publishFailed(String msg) {
        // A failed attempt may be published again.
        mPublishTime = 0;
        mView.hideProgressing();
        mView.showMsg(msg);
    }
}
