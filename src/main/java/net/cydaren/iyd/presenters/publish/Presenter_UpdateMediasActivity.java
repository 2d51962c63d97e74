/*
 * Attaches media that were already uploaded to an activity album, with an optional text.
 * acquireData restores the uploaded ids and the local cover path. prepareForPublish insists on a
 * checked race and builds mPublishInfo. publish joins the ids into a comma list and posts a
 * URL-encoded form body, finishing the screen only on a successful status. Every failure path
 * resets mPublishTime so the user can try again.
 */
package net.cydaren.iyd.presenters.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseLongArray;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.PublishUGCInfo;
import net.cydaren.iyd.utils.ArrayUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_PublishWork;

import org.json.JSONObject;

/**
 * 已上传素材的发布：把本地上传得到的素材(id 列表)归属到所选活动，并附上文字，发到
 * Topic.UpdateTopicActivityId。
 */
public class Presenter_UpdateMediasActivity extends APresenter_Publish<PublishUGCInfo> {

    //已上传的素材 id
    private SparseLongArray mediaIds;
    //第一张素材的本地图片，作为封面显示
    private String coverImgPath;
    private String content;

    public Presenter_UpdateMediasActivity(Activity mActivity, View_PublishWork mView) {
        super(mActivity, mView);
    }

    @Override
    public void acquireData(Bundle bundle) {
        Bundle ids = bundle.getBundle("views.activitys.PublishWorkActivity.KEY_BATCH_Media_Ids");
        // Without that bundle entry an empty array is used, and publish then refuses to send.
        mediaIds = ids == null ? new SparseLongArray() : ArrayUtils.unpackSparseIntArray(ids);
        coverImgPath = bundle.getString("views.activitys.PublishWorkActivity.KEY_BATCH_ImgPath");
    }

    @Override
    public void show() {
        mView.showUGCEditLayout(coverImgPath);
        // A race is always required here, so the list is always shown.
        mView.showAffiliationRaceList(true);
    }

    @Override
    public void prepareForPublish() {
        // 检查是否需要往后台添加赛事
        if (needRunAddRaceOperation()) {
            return;
        }
        // Unlike the video publisher, an album must be picked in every case.
        if (mCheckedRace == null) {
            mView.showMsg("请先选择活动相册");
            return;
        }
        mPublishInfo = new PublishUGCInfo();
        mPublishInfo.setThumnailPath(coverImgPath);
        // The race's getId, narrowed to int, becomes the activity_id sent below.
        mPublishInfo.setTopicId((int) mCheckedRace.getId());
        String text = mView.getUGCContent();
        content = text == null ? null : text.trim();
        mPublishInfo.setContent(content);
        mView.showProgressing();
        mView.readyToPublish();
    }

    @Override
    public void publish() {
        if (mPublishTime > 0) {
            mView.showMsg(R.string.publish_toast);
            return;
        }
        if (mPublishInfo == null || mediaIds.size() == 0) {
            // This also hides the progress shown by prepareForPublish, since nothing will be sent.
            mView.hideProgressing();
            return;
        }
        mPublishTime++;
        StringBuilder ids = new StringBuilder();
        // Joins the stored values, not the keys; for example, values 11 and 12 give "11,12".
        for (int i = 0; i < mediaIds.size(); i++) {
            if (i > 0) {
                ids.append(",");
            }
            ids.append(mediaIds.valueAt(i));
        }
        StringBuilder sb = new StringBuilder();
        // Example body: uid=5&activity_id=3&topic_info_ids=11,12&content=a+b when the content is
        // "a b".
        sb.append("uid").append("=").append(uid).append("&");
        sb.append("activity_id").append("=").append(mPublishInfo.getTopicId()).append("&");
        sb.append("topic_info_ids").append("=").append(ids);
        if (!StringUtils.isBlank(content)) {
            // Only the content is URL-encoded; the other values are numbers and commas.
            sb.append("&").append("content").append("=").append(encode(content));
        }
        LogCus.d("素材归属活动>>>" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Topic.UpdateTopicActivityId, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        mView.hideProgressing();
                        ParserImpl parser = new ParserImpl();
                        if (parser.isStatusOk(response)) {
                            mView.finishActivity();
                        } else {
                            // A failed status keeps the screen open and shows the server's
                            // message.
                            mPublishTime = 0;
                            mView.showMsg(parser.getMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mPublishTime = 0;
                mView.hideProgressing();
                mView.showMsg("发布失败，请重试...");
            }
        });
        RESTClient.addQueue(request, "tagUpdateMediasActivity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                mPublishTime = 0;
                mView.hideProgressing();
                mView.showMsg(msg);
            }
        });
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the fallback that returns the raw
     * text is not expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
