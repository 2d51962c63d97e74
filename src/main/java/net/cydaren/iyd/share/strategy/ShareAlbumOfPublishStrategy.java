/*
 * Shares an album to a platform that was chosen beforehand on the clicked item, without a dialog.
 * onBtnClicked copies item.shareMedia into shareMedia before requesting share data.
 * onDataFetchedSuccess then builds the report parameters and shares to that platform. Messages go
 * to toasts on the stored activity rather than to a host view. The result callbacks post the
 * parameters to the album share URL with 1 or 0.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;

public class ShareAlbumOfPublishStrategy extends AShareContent<AlbumInfo> {

    private String shareParams;
    /**
     * Platform copied from the clicked item. It must be set before the fetch reply arrives, since
     * shareToChannel reads it.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Separate reference to the activity, used for toasts and as the share context.
     */
    private Activity activity;
    private ShareInfo shareInfo;


    public ShareAlbumOfPublishStrategy(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    public void onBtnClicked(AlbumInfo item) {
        super.onBtnClicked(item);
        // A null item shows a no-photo toast and stops before throttling.
        if (item == null) {
            LogCus.w("albumInfo == null");
            ToastUtils.show(activity, ResourceUtils.getString(R.string.photo_no_photo));
            return;
        }
        LogCus.d("onBtnClicked  点击了分享");
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
        } else {
            LogCus.obj(item);
            shareMedia = item.shareMedia;
            fetchShareInfo(item);
        }
    }


    @Override
    public void fetchShareInfo(AlbumInfo item) {
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", String.valueOf(mBaseObj.getContentId()));
        map.put("uid", String.valueOf(LoginManager.getUserUid()));
        fetchData(RestApi.URL.Share.SharePhotoAlbum, map, "tagShareRacePhotoAlbum");
    }


    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        shareToChannel();
    }

    /**
     * 根据分享渠道进行分享
     */
    private void shareToChannel() {
        // WEIXIN and WEIXIN_CIRCLE both map to weixin, and anything else, including SINA, maps to
        // weibo, giving e.g. activity_id=7&uid=42&channel=weibo.
        String channel = (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia ==   SHARE_MEDIA.WEIXIN_CIRCLE)? "weixin" : "weibo";
        StringBuilder params = new StringBuilder();
        //activity_id,uid,channel
        params.append("activity_id").append("=").append(mBaseObj.getContentId()).append("&")
                .append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("channel").append("=").append(channel);
        shareParams = params.toString();

        // Nothing is shared if the reply carried no share data, though shareParams is still
        // updated.
        if (shareInfo != null) {
            shareWithCustomPannel(shareInfo, shareMedia, activity);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity,msg);
    }

    /**
     * The dialog hooks are empty because the platform is already known.
     */
    @Override
    protected void initShareDialog(ShareInfo shareInfo) {

    }

    @Override
    protected void initShareDialog() {

    }

    @Override
    protected void initDialogListener() {


    }


    @Override
    public void shareSuccessCallBack() {
        appCallback(RestApi.URL.Share.SharePhotoAlbum, shareParams, 1, "tagShareRacePhotoAlbum");
    }

    @Override
    public void shareFailureCallBack() {
        appCallback(RestApi.URL.Share.SharePhotoAlbum, shareParams, 0, "tagShareRacePhotoAlbum");
    }
}
