/*
 * Shares a free download coupon tied to a race. A click fetches share info from the coupon
 * endpoint, then a bottom dialog offers WeChat, WeChat Moments and Weibo sharing, plus an edit
 * button for the race's creator or a report button for anyone else. The request parameters and the
 * shareParams string both come from the base class's content object. shareParams is fixed at fetch
 * time for the later success and failure callbacks. Every dialog click sends one statistics event
 * and closes the dialog; only the three share buttons go on to start a share.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.IViewEdit;

public class ShareFreecaCouponDownloadStrategy_V254 extends AShareContent<Race> {


    private ShareInfo shareInfo;
    private String shareParams;
    /**
     * Receives the edit action when the race's creator taps the edit button.
     */
    IViewEdit editView;

    public ShareFreecaCouponDownloadStrategy_V254(Activity mActivity, IViewEdit editView) {
        super(mActivity);
        this.editView = editView;
    }


    /**
     * 点击了分享按钮 ，开始获取分享内容
     *
     * @param race 赛事信息
     */
    @Override
    public void onBtnClicked(Race race) {
        // Here the fast-click guard runs before the null check, so a rapid click with a null race
        // still gets the toast.
        super.onBtnClicked(race);
        LogCus.d("onBtnClicked  点击了分享");
        //获取分享内容
        if (BtnClickUtils.isFastMultiClick()) {
            //两次点击间隔过短
            showMsg("慢点儿点呗>_<");
            return;
        }
        // A null race is only logged; no message is shown and nothing is fetched.
        if (race == null) {
            LogCus.w("createStoryInfo == null");
            return;
        }
        LogCus.obj(race);
        fetchShareInfo(race);
    }

    /**
     * 获取分享内容
     * @param createStoryInfo 赛事信息
     */
    @Override
    public void fetchShareInfo(Race createStoryInfo) {
        // The race argument is unused; every value comes from the base class's content object, and
        // type is always "1".
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", String.valueOf(mBaseObj.getContentId()));
        params.put("url", String.valueOf(mBaseObj.getUrl()));
        params.put("uid", String.valueOf(mBaseObj.getUid()));
        params.put("type", "1");
        // Built at fetch time rather than on click, so it holds the ids of the last fetch; content
        // id 5 and uid 9 give "activity_id=5&uid=9".
        shareParams = "activity_id=" + mBaseObj.getContentId() + "&uid=" + mBaseObj.getUid();

        fetchData(RestApi.URL.Share.shareFreecaCouponDownload, params, "shareFreecaCouponDownload");
    }

    /**
     * 获取分享信息成功的回调，用于填充自定义的分享dialog（所谓的特殊分享专用）
     * @param shareInfo 分享信息
     */
    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        // Stored for the share buttons; the dialog is then built anew on each successful fetch.
        this.shareInfo = shareInfo;
        initShareDialog(shareInfo);
        showShareDialog();

    }

    /**
     * 展示提示信息
     * @param msg 要显示的消息
     */
    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    /**
     * 初始化分享Dialog，
     * 判断登录用户是否是赛事创建者，从而判断显示编辑还是举报按钮
     * @param shareInfo 分享信息
     */
    @Override
    public void initShareDialog(ShareInfo shareInfo) {
        LogCus.d("initShareDialog");
        mCustomShareDialog = new Dialog(mActivity, R.style.CustomDialog_Theme);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.iyd_share_dialog_layout, null);
        mCustomShareDialog.setContentView(dialogView);
        dialogView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        ((TextView) ViewsUtil.find(dialogView, R.id.tvTitleInShareDialog)).setText("分享下载券给好友");
        ViewsUtil.find(dialogView, R.id.btnShare2WechatInShareDialog).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(dialogView, R.id.btnShare2WxCircleInShareDialog).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(dialogView, R.id.btnShare2SinaWeiboInShareDialog).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(dialogView, R.id.btnCancelInShareDialog).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(dialogView, R.id.btnReportInShareDialog).setOnClickListener(mCustomShareDialogListener);
        long race_uid = mBaseObj.getContentUid();
        long user_uid = LoginManager.getUserUid();
        LogCus.d("race uid>>>"+ race_uid);
        LogCus.d("user oneself uid>>>" + user_uid);
        // Compares the logged-in user's uid with the content's uid: 100 against 100 shows edit and
        // hides report, and any unequal pair does the reverse.
        boolean userIsSelf = user_uid == race_uid;
        int selfViewVisible = (userIsSelf) ? View.VISIBLE : View.GONE;
        int notSelfViewVisible = (userIsSelf) ? View.GONE : View.VISIBLE;
        Button edit = (Button) ViewsUtil.find(dialogView, R.id.btnEditDialog);
        Button report = (Button) ViewsUtil.find(dialogView, R.id.btnReportInShareDialog);
        edit.setOnClickListener(mCustomShareDialogListener);
        report.setOnClickListener(mCustomShareDialogListener);
        edit.setVisibility(selfViewVisible);
        report.setVisibility(notSelfViewVisible);

        Window window = mCustomShareDialog.getWindow();
        // Pins the dialog to the bottom of the screen at full width and content height.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr= window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);

    }

    /**
     * The no-argument form stays empty; the dialog is built by the ShareInfo overload once data
     * arrives.
     */
    @Override
    public void initShareDialog() {
        //no further need
    }


    /*初始化分享dialog中的点击监听
    *
    * */
    @Override
    public void initDialogListener() {
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This map stays empty; the statistics call passes it through getSelfparams
                // unchanged by this listener.
                Map<String, String>  params = new HashMap<> ();
                String channel = "";

                //取消时为"1"，其余为"0"
                String cancelFlag = "0";

                SHARE_MEDIA platform = null;
                switch (v.getId()) {
                    case R.id.btnShare2WechatInShareDialog:
                        platform = SHARE_MEDIA.WEIXIN;
                        // Channel codes b411, b413 and b412 identify the share target in the
                        // statistics event; buttons that do not share leave it empty.
                        channel = "b411";

                        break;
                    case R.id.btnShare2WxCircleInShareDialog:
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        channel = "b413";

                        break;
                    case R.id.btnShare2SinaWeiboInShareDialog:
                        platform = SHARE_MEDIA.SINA;
                        channel = "b412";

                        break;
                    case R.id.btnReportInShareDialog:
                        if (LoginManager.isThirdPartyUserLogined()) {
                            getReportInfo();
                        } else {
                            IYDApp.toLogin(mActivity);
                        }
                        break;
                    case R.id.btnEditDialog:
                        // Edit is handed to the view first; the common tail then closes the
                        // dialog.
                        editView.toEditPage();

                        break;
                    case R.id.btnCancelInShareDialog:
                        cancelFlag = "1";

                        break;
                    default:
                        break;
                }

                // One event per click under group b41, including report, edit and cancel, with
                // cancelFlag "1" only for cancel.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams (mActivity, channel, "b41", StatisticsUtils.getSelfparams(params), cancelFlag));

                StringBuilder data = new StringBuilder();

                // The dialog closes on any click; a share starts only when a platform was chosen
                // and share info has arrived.
                hideCustomShareDialog();
                if (shareInfo != null && platform != null) {
                    shareWithCustomPannel(shareInfo, platform, mActivity);
                }

            }
        };

    }


    @Override
    public void shareSuccessCallBack() {
        // Both callbacks report to the coupon endpoint with the shareParams from the last fetch, 1
        // for success and 0 for failure.
        appCallback(RestApi.URL.Share.shareFreecaCouponDownload, shareParams, 1, "shareFreecaCouponDownload");
    }

    @Override
    public void shareFailureCallBack() {
        appCallback(RestApi.URL.Share.shareFreecaCouponDownload, shareParams, 0, "shareFreecaCouponDownload");
    }


}
