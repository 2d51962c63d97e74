/*
 * Shares an album straight to WeChat friends without showing a dialog. A click passes the null and
 * throttle checks and requests share data for the album's activity. onDataFetchedSuccess then
 * stores the reply and shares at once. The success and failure callbacks post the stored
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
import net.cydaren.iyd.views.iview.View_SingleShare;

/**
 * 直接分享
 */
public class ShareAlbum2FriendsStrategy extends AShareContent<AlbumInfo> {

    /**
     * Set on each successful fetch, e.g. activity_id=7&uid=42&channel=weixin, and sent by both
     * result callbacks.
     */
    private String shareParams;
    View_SingleShare view;
    private ShareInfo shareInfo;

    public ShareAlbum2FriendsStrategy(Activity activity, View_SingleShare view) {
        super(activity);
        this.view = view;
    }

    @Override
    public void onBtnClicked(AlbumInfo item) {
        super.onBtnClicked(item);
        // Here the null check comes before throttling and tells the user there is no photo.
        if (item == null) {
            LogCus.w("albumInfo == null");
            view.showMsg(ResourceUtils.getString(R.string.photo_no_photo));
            return;
        }
        LogCus.d("onBtnClicked  点击了分享");
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
        } else {
            LogCus.obj(item);
            fetchShareInfo(item);
        }
    }


    @Override
    public void fetchShareInfo(AlbumInfo item) {
        // Parameters are passed as a map rather than a query string. The id comes from mBaseObj,
        // not from the argument.
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", String.valueOf(mBaseObj.getContentId()));
        map.put("uid", String.valueOf(LoginManager.getUserUid()));
        fetchData(RestApi.URL.Share.SharePhotoAlbum, map, "tagShareRacePhotoAlbum");
    }


    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        shareWeixin();
    }

    private void shareWeixin() {
        // The platform is fixed, so the channel written below is always weixin.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;

        StringBuilder params = new StringBuilder();
        //activity_id,uid,channel
        params.append("activity_id").append("=").append(mBaseObj.getContentId()).append("&")
                .append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("channel").append("=").append("weixin");
        shareParams = params.toString();

        if (shareInfo != null) {
            shareWithCustomPannel(shareInfo, platform, mActivity);
        }
    }

    @Override
    public void showMsg(String msg) {
        view.showMsg(msg);
    }

    /**
     * The dialog hooks are empty because this strategy shares without a dialog.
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
