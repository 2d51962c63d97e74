package net.cydaren.iyd.views.activitys;

import android.view.View;

import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareRaceAlbumStrategy;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * A single listener serves both the share button and the batch download button, dispatching on the
 * view id.
 */
class SearchPicResultGridActivity$1 implements View.OnClickListener {
    final SearchPicResultGridActivity activity;

    SearchPicResultGridActivity$1(SearchPicResultGridActivity searchPicResultGridActivity) {
        activity = searchPicResultGridActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 分享按钮
            case 2131624480:
                AShareContent<AlbumInfo> shareContent = new ShareRaceAlbumStrategy(
                        activity, true);
                // Share uses the same activity id and extra parameters as the search, plus the
                // combined keyword.
                AlbumInfo info = new AlbumInfo(activity.activityId, activity.shareKeyword);
                info.setOtherParams(activity.otherParams);
                shareContent.onBtnClicked(info);
                return;
            // 批量下载按钮
            case 2131624479:
                // The user must log in first. On Wi-Fi, download opens directly; on any other
                // network, the user is asked to confirm.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                } else if (NetWorkUtils.isWifiConnected()) {
                    // Batch download receives tagName, not the combined search keyword.
                    ToggleAcitivyUtil.toBatchDownloadActivity(activity,
                            activity.activityId, 0L, 0, activity.tagName, BatchDownloadActivity.FromWhere.SEARCHRESULT);
                } else {
                    activity.showBatchDownloadDialog();
                }

                return;
            default:
                return;
        }
    }
}
