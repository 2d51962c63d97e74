/*
 * Presenter for publishing one image. acquireData takes the media and the album flag from the
 * bundle and decides whether a race may be chosen. prepareForPublish builds a PublishUGCInfo with
 * the thumbnail path, topic id and trimmed content. publish assembles the request parameters, and
 * uploadImage sends the thumbnail file through MediaImageUpload. On success it opens the album
 * page or finishes the screen; on failure it unlocks publishing again.
 */
package net.cydaren.iyd.presenters.publish;

import android.app.Activity;
import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.yixia.camera.VCamera;

import java.util.LinkedHashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi.URL.Multimedia;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PublishUGCInfo;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.transfer.IUploadListener;
import net.cydaren.iyd.transfer.MediaImageUpload;
import net.cydaren.iyd.transfer.TransferViaXUtils;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.View_PublishWork;

/**
 * 图片上传
 */
public class Presenter_PublishImage extends APresenter_Publish<PublishUGCInfo> {

    private String thumbnailPath;
    /**
     * When true, a successful upload opens the album page for the topic instead of finishing this
     * screen.
     */
    boolean fromAlbum = false;// 是否来自专辑

    // 可能需要添加赛事
    private boolean raceRequired = true;
    // 赛事ID
    private int topicId = 0;

    private UGCMedia media;

    public Presenter_PublishImage(Activity ctx, View_PublishWork view) {
        super(ctx, view);
    }

    @Override
    public void acquireData(Bundle bundle) {
        // 获取媒体数据
        media = (UGCMedia) bundle.getSerializable("views.activitys.PublishWorkActivity.UGC_MEDIA");
        fromAlbum = bundle.getBoolean("tag_is_from_add_album");
        // With no media in the bundle the thumbnail path stays null, and publish later stops at
        // its blank-path check.
        if (media != null) {
            thumbnailPath = media.getThumnailPath();
            // Media already tied to an activity keeps that id and hides race selection, while an
            // id of 0 makes a race choice required.
            topicId = (int) media.getActivityId();
            // 为 0 即 >> 可以选择
            raceRequired = topicId == 0;
        }
    }

    // 设置界面效果
    @Override
    public void show() {
        mView.showUGCEditLayout(thumbnailPath);
        mView.showAffiliationRaceList(raceRequired);
    }

    @Override
    public void prepareForPublish() {
        // 检查是否需要往后台添加赛事
        if (needRunAddRaceOperation()) {
        } else {
            // 业务逻辑
            mPublishInfo = new PublishUGCInfo();
            mPublishInfo.setThumnailPath(thumbnailPath);
            mPublishInfo.setType(1);
            if (raceRequired) {
                if (mCheckedRace != null) {
                    // Uses the race's topic id, not its id as the batch presenter does.
                    topicId = mCheckedRace.getTopic_id();
                } else {
                    // The info object is already built, but the view is not told to publish, so
                    // the user must pick a race first.
                    mView.showMsg("请先选择活动相册");
                    return;
                }
                LogCus.d("设置topic id>>>" + topicId);
            }
            mPublishInfo.setTopicId(topicId);
            String title = mView.getUGCContent();
            if (title != null) {
                mPublishInfo.setContent(title.trim());
            }

            // The progress shown here is hidden by publish's early return or by either upload
            // callback.
            mView.showProgressing();
            mView.readyToPublish();
        }
    }

    // 上传图片
    void uploadImage(String url, String localPath, Map<String, String> params) {
        LogCus.d("上传publishImage---------------------------------------------------------------------");
        LogCus.map(params);

        // New transfer and upload objects are created on each call, both keyed by the current
        // topic id.
        TransferViaXUtils transferViaXUtils = new TransferViaXUtils(topicId);
        MediaImageUpload mediaUpload = new MediaImageUpload(
                topicId, transferViaXUtils, url, localPath, params);

        mediaUpload.upload(new IUploadListener() {
            @Override
            public void onStart() {
                LogCus.d("上传开始");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                LogCus.d("isUploading >> " + isUploading + ";\u6b63\u5728\u4e0a\u4f20>>>" + current + "/" + total);
            }

            @Override
            public void onFailure(Object params) {
                HttpException exception = (HttpException) params;
                handleFailure(exception);
            }

            @Override
            public void onSuccess(Object responseInfo) {
                ResponseInfo<String> info = (ResponseInfo<String>) responseInfo;
                handleSuccess(info);
            }

            public void handleSuccess(ResponseInfo<String> responseInfo) {
                LogCus.d("上传开始");
                mView.hideProgressing();
                // 清除视频缓存目录
                FileUtils.clearDir(VCamera.getVideoCachePath());
                if (fromAlbum) {// 来自专辑
                    ToggleAcitivyUtil.toAddPhotoAlbumThirdActivity(mActivity, mPublishInfo.getTopicId(), true);
                } else {
                    mView.finishActivity();
                }
            }

            public void handleFailure(HttpException e) {
                // Resetting the counter lets the guard in publish accept a retry after a failed
                // upload.
                mPublishTime = 0;
                mView.hideProgressing();
                mView.showMsg("发布失败，请重试...");
                e.printStackTrace();
                LogCus.d("error" + e);
            }
        });
    }

    /**
     * Second and later calls only show a toast, until a failed upload resets the counter.
     */
    @Override
    public void publish() {
        // 业务判断
        if (mPublishTime > 0) {
            mView.showMsg(R.string.publish_toast);
            return;
        }
        mPublishTime++;

        LogCus.d("publishUGC  begin ");

        if (mPublishInfo == null || StringUtils.isBlank(mPublishInfo.getThumnailPath())) {
            mView.hideProgressing();
            return;
        }
        LogCus.obj(mPublishInfo);

        // This uid comes from getUserUid, not from the third-party uid held in the base class
        // field.
        long uid = LoginManager.getUserUid();
        // LinkedHashMap keeps the parameters in insertion order when iterated or logged.
        Map<String, String> commonParams = new LinkedHashMap<String, String>();
        commonParams.put("uid", String.valueOf(uid));
        commonParams.put("activity_id", String.valueOf(mPublishInfo.getTopicId())); // 赛事ID
        // is_ugc and source are both fixed at 1.
        commonParams.put("is_ugc", String.valueOf(1));
        commonParams.put("source", String.valueOf(1));
        // 版本号
        commonParams.put("app_version", AppUtils.getVersionName(IYDApp.getContext()));
        // 系统信息
        commonParams.put("system", AppUtils.getHandSetInfo());
        // 发布时间戳毫秒
        commonParams.put("stamp", String.valueOf(System.currentTimeMillis()));


        String urlString = Multimedia.UploadImgV280;
        LogCus.d("url>>>:  " + urlString + commonParams);
        // The thumbnail path names the file that is uploaded along with the parameters above.
        uploadImage(urlString, mPublishInfo.getThumnailPath(), commonParams);
    }
}
