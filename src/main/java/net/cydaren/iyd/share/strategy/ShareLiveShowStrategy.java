/*
 * Drives sharing of a live show. A button click records the live info and requests share data for
 * the current user and that activity. When the data arrives, it builds a bottom-anchored dialog
 * with WeChat, WeChat Moments, Sina Weibo and cancel buttons. All those buttons share one click
 * listener, which hides the dialog, records the uid, activity id and channel in shareParams, and
 * starts a share only when share data exists and a platform button was pressed. The success and
 * failure callbacks then report shareParams to the same per-live share endpoint with a result flag
 * of 1 or 0.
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

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 直播的分享逻辑
 */
public class ShareLiveShowStrategy extends AShareContent<LiveNumInfo> {
    /**
     * Set on every click, before the fast-click check, so the dialog listener always reads the
     * activity id of the most recent click.
     */
    LiveNumInfo liveInfo;//直播信息
    /**
     * Share data from the last successful fetch; the dialog listener skips sharing while it is
     * still null.
     */
    private ShareInfo shareInfo;
    /**
     * Query built by the last dialog click and sent unchanged by both share callbacks.
     */
    private String shareParams;

    public ShareLiveShowStrategy(Activity activity) {
        super(activity);
    }

    /**
     * 分享的按钮点击，之后执行分享逻辑
     */
    @Override
    public void onBtnClicked(LiveNumInfo liveInfo) {
        LogCus.d("onBtnClicked");
        super.onBtnClicked(liveInfo);
        this.liveInfo = liveInfo;
        // Fast repeated clicks only show a toast, so the fetch, and with it the dialog, happens
        // only on a click that passes this check.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
            return;
        }
        fetchShareInfo(liveInfo);
    }


    /**
     * 获取分享所需要的数据，因为这里获取到的同时调用了分享，所以在下一步
     * 可以直接将这些数据传进去
     */
    @Override
    public void fetchShareInfo(LiveNumInfo liveInfo) {
        long userUid = LoginManager.getUserUid();
        StringBuilder url = new StringBuilder();
        // Builds a query such as ?uid=1001&activity_id=55 for user 1001 and activity 55, which is
        // passed to fetchData with the per-live share endpoint.
        url.append("?").append("uid").append("=").append(userUid).append("&")
                .append("activity_id").append("=").append(liveInfo.getActivity_id());

        // The tag matches the one both share callbacks pass to appCallback.
        fetchData(RestApi.URL.Share.SharePerLive, url, "tagGetShareInfo");
    }

    /**
     * 获取数据成功，调用分享逻辑
     */
    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        // A new dialog is built on each successful fetch, replacing whatever mCustomShareDialog
        // held before.
        initShareDialog(shareInfo);
        showShareDialog();
    }

    /**
     * 业务相关的错误信息显示
     */
    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    /**
     * 初始化分享的提示框, 该提示框为自定义的提示框
     */
    @Override
    public void initShareDialog(ShareInfo shareInfo) {
        LogCus.d("initShareDialog");
        mCustomShareDialog = new Dialog(mActivity, R.style.ThemeCusDialog);
        View root = LayoutInflater.from(mActivity).inflate(R.layout.share_live_show, null);
        mCustomShareDialog.setContentView(root);

        //设置分享文本
        TextView tvTitleInShareDialog = (TextView) ViewsUtil.find(root, R.id.tvTitleInShareDialog);
        tvTitleInShareDialog.setText(R.string.share_this);
        //设置按钮
        View btnShare2WechatInShareDialog = ViewsUtil.find(root, R.id.btnShare2Wechat);
        View btnShare2WxCircleInShareDialog = ViewsUtil.find(root, R.id.btnShare2WxCircle);
        View btnShare2SinaWeiboInShareDialog = ViewsUtil.find(root, R.id.btnShare2SinaWeibo);
        View btnCancelInShareDialog = ViewsUtil.find(root, R.id.btnCancel);
        //监听
        btnShare2WechatInShareDialog.setOnClickListener(mCustomShareDialogListener);
        btnShare2WxCircleInShareDialog.setOnClickListener(mCustomShareDialogListener);
        btnShare2SinaWeiboInShareDialog.setOnClickListener(mCustomShareDialogListener);
        btnCancelInShareDialog.setOnClickListener(mCustomShareDialogListener);

        //设置位置,以及长宽
        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = mCustomShareDialog.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mCustomShareDialog.getWindow().setAttributes(attr);
    }


    /**
     * 初始化分享框的监听器
     */
    @Override
    public void initDialogListener() {
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel stays empty for cancel or any other view, so shareParams then ends in
                // channel= with no value.
                String channel = "";//统计用
                SHARE_MEDIA media = null;
                switch (v.getId()) {
                    case R.id.btnShare2Wechat:
                        media = SHARE_MEDIA.WEIXIN;
                        channel = "weixin";
                        break;
                    case R.id.btnShare2WxCircle:
                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        channel = "weixin";
                        break;
                    case R.id.btnShare2SinaWeibo:
                        media = SHARE_MEDIA.SINA;
                        channel = "weibo";
                        break;
                    default:
                        break;
                }

                long userUid = LoginManager.getUserUid();
                long liveId = liveInfo.getActivity_id();
                // For user 1001 on activity 55 via Weibo this gives uid=1001&id=55&channel=weibo;
                // the key here is id, whereas the fetch query uses activity_id.
                shareParams = "uid=" + userUid + "&id=" + liveId + "&channel=" + channel;

                // The dialog is hidden before the guard, so cancel closes it without starting a
                // share.
                hideCustomShareDialog();


                if (shareInfo == null || media == null) {
                    return;
                }
                shareWithCustomPannel(shareInfo, media, mActivity);


            }
        };
    }

    @Override
    public void initShareDialog() {
    }

    @Override
    public void shareSuccessCallBack() {
        // Reports the stored shareParams with result flag 1 to the per-live share endpoint.
        appCallback(RestApi.URL.Share.SharePerLive, shareParams, 1, "tagGetShareInfo");
    }


    @Override
    public void shareFailureCallBack() {
        // Same report as on success, but with result flag 0.
        appCallback(RestApi.URL.Share.SharePerLive, shareParams, 0, "tagGetShareInfo");
    }
}
