/*
 * Shares a user's own photo works. It follows the same path as the race album strategy: click
 * guard, server fetch of share info, then a bottom share sheet whose platform tap builds a report
 * string and starts the inherited share. The user id sent both in the fetch and in the report
 * string comes from mBaseObj.getContentId(). The shareInfo and shareParams fields carry state from
 * the fetch and from the tap to the later share callbacks.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * desc   : 个人作品分享策略
 */
public class ShareUserPhotoStrategy extends AShareContent<AlbumInfo> {
    /**
     * Filled in on a successful fetch; while it is still null a platform tap only closes the
     * dialog.
     */
    ShareInfo shareInfo;
    /**
     * Built on each dialog tap and sent unchanged by both share callbacks.
     */
    String shareParams;

    public ShareUserPhotoStrategy(Activity context) {
        super(context);
    }

    @Override
    public void onBtnClicked(AlbumInfo albumInfo) {
        super.onBtnClicked(albumInfo);
        // Rejected rapid clicks still reach super.onBtnClicked, which runs first.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
        } else if(albumInfo == null) {
            LogCus.w("albumInfo == null");
        } else {
            // albumInfo is only checked for null here; fetchShareInfo takes nothing from it.
            fetchShareInfo(albumInfo);
        }
    }

    @Override
    public void fetchShareInfo(AlbumInfo albumInfo) {
        // 获取分享内容
        Map<String, String> params = new HashMap<>();
        // The uid parameter is the content id of mBaseObj, so mBaseObj must hold the user whose
        // works are shared.
        params.put("uid", String.valueOf(mBaseObj.getContentId()));

        // This tag and endpoint match the ones used by the share callbacks.
        fetchData(RestApi.URL.Share.ShareUserPhoto, params, "tagShareUserPhotoAlbum");

    }

    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        // Must be stored before the dialog appears, because the listener reads this field when a
        // platform is tapped.
        this.shareInfo = shareInfo;
        initShareDialog(shareInfo);
        showShareDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    protected void initShareDialog(ShareInfo info) {
        LogCus.d("initShareDialog");
        // A fresh dialog is built on each fetch. The buttons receive the current
        // mCustomShareDialogListener, so initDialogListener has to run first.
        mCustomShareDialog = new Dialog(mActivity, R.style.SimpleDialog);
        // 获取自定义Dialog布局中的控件
        View inflate = LayoutInflater.from(mActivity).inflate(
                R.layout.dialog_share, null);

        mCustomShareDialog.setContentView(inflate);

        TextView tvTitle = ViewsUtil.find(inflate, R.id.tv_title);
        // This title string is the only visible difference from the album dialog; the buttons and
        // listener wiring are the same.
        tvTitle.setText(R.string.text_share_user_images);

        ViewsUtil.find(inflate, R.id.tv_share_weixin).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.tv_share_wxcircle).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.tv_share_sina).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.btn_cancel).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.btn_report).setOnClickListener(
                mCustomShareDialogListener);

        // Bottom gravity with full width and content height makes the dialog a bottom sheet.
        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mCustomShareDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mCustomShareDialog.getWindow().setAttributes(params);
    }

    @Override
    protected void initShareDialog() {
        // 需要根据不同的分享内容，多方法实现
    }

    @Override
    protected void initDialogListener() {
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA type = null;
                String channel = "";

                // Cancel and report are not matched, so type stays null and channel stays empty.
                // For those taps shareParams ends in "channel=" and no share starts.
                switch (v.getId()) {
                    case R.id.tv_share_weixin:
                        channel = "weixin";
                        type = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.tv_share_wxcircle:
                        channel = "weixin";
                        type = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.tv_share_sina:
                        channel = "weibo";
                        type = SHARE_MEDIA.SINA;
                        break;
                }

                //参数为 uid 以及 分享渠道
                StringBuilder _params = new StringBuilder();
                // For example, content id 7 and Weibo give "uid=7&channel=weibo"; the values are
                // not URL encoded.
                _params.append("uid").append("=").append(mBaseObj.getContentId()).
                        append("&").append("channel").append("=").append(channel);
                shareParams = _params.toString();

                hideCustomShareDialog();
                // Without fetched content or a chosen platform the tap ends once the dialog is
                // hidden.
                if(shareInfo != null && type != null) {
                    shareWithCustomPannel(shareInfo, type, mActivity);
                }

            }
        };
    }

    @Override
    public void shareSuccessCallBack() {
        // Status 1 marks success and the failure callback sends 0; both use the parameters from
        // the most recent tap.
        appCallback(RestApi.URL.Share.ShareUserPhoto, shareParams, 1, "tagShareUserPhotoAlbum");
    }

    @Override
    public void shareFailureCallBack() {
        // The shareParams sent here still reflects the last button tapped in the dialog.
        appCallback(RestApi.URL.Share.ShareUserPhoto, shareParams, 0, "tagShareUserPhotoAlbum");
    }
}
