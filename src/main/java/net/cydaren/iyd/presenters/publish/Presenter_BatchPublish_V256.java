/*
 * Presenter for publishing several media items, chosen on the home page, in one batch. It reads
 * the media list from the bundle and previews the first item. It then stamps every item with the
 * selected race's id and hands the whole list to WorkerService for upload.
 */
package net.cydaren.iyd.presenters.publish;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.PublishUGCInfo;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_PublishWork;

/**
 * 从
 * 主页多选(视频+图像)--->批量发布
 */
public class Presenter_BatchPublish_V256 extends APresenter_Publish<PublishUGCInfo> {
    ArrayList<MediaInfo> mediaInfos;
    private String firstLocalPath;
    private int mediaCount;

    {
        // Sentinel that stays in place when the bundle carries no media, so the size check in
        // prepareForPublish skips the loop.
        mediaCount = -10;
    }

    public Presenter_BatchPublish_V256(Activity mActivity, View_PublishWork mView) {
        super(mActivity, mView);
    }

    @Override
    public void acquireData(Bundle bundle) {
        mediaInfos = bundle.getParcelableArrayList("views.activitys.batch_media_infos_to_upload");
        // 检查是否有数据
        if(mediaInfos != null && mediaInfos.size() > 0)
        {
            mediaCount = mediaInfos.size();
            LogCus.d("有数据,数据大小为>>>" + mediaCount);
            // Only the first item's local path is kept, for the edit-layout preview.
            firstLocalPath = mediaInfos.get(0).getLocalPath();
        }
    }

    @Override
    public void show() {
        mView.showUGCEditLayout(firstLocalPath);
        mView.showAffiliationRaceList(true);
    }

    @Override
    public void prepareForPublish() {
        // 检查是否需要往后台添加赛事
        if (needRunAddRaceOperation()) {
        } else {
            // Unlike the single-image presenter, this class always requires a race. Without one
            // the user is prompted and the view is not told to publish.
            if (mCheckedRace != null) {
                long activityId = mCheckedRace.getId();
                LogCus.d("设置 mActivityId>>>" + activityId);
                int size = mediaCount;
                if (size > 0)
                    for (MediaInfo mediaInfo : mediaInfos) {
                        mediaInfo.setTargetId(activityId);
                    }
                mView.readyToPublish();
            } else {
                mView.showMsg("请先选择活动相册");
            }
        }
    }

    @Override
    public void publish() {
        // 业务判断
        if (mPublishTime > 0) {
            mView.showMsg(R.string.publish_toast);
            return;
        }
        mPublishTime++;


        // 业务方法
        WorkerService.startActionUpload(mActivity, mediaInfos);
        mView.showMsg(R.string.upload_data_to_service);
        mView.finishActivity();

    }
}
