/*
 * Handles sharing of a Race activity. A button click fetches share details from the server, then a
 * bottom dialog lets the user pick WeChat friends, WeChat Moments or Weibo, or edit or report the
 * item. onBtnClicked passes the throttle and null checks and calls fetchShareInfo. The reply
 * arrives in onDataFetchedSuccess, which stores shareInfo, builds the dialog and shows it. The
 * listener made in initDialogListener records shareParams for the chosen channel, and the success
 * and failure callbacks later post those parameters to the same share URL with a result flag of 1
 * or 0. Content ids are read from the inherited mBaseObj, not from method arguments.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.IViewEdit;

/**
 * 分享活动
 */
public class ShareActivityStrategy extends AShareContent<Race> {

    /**
     * Query string of the last dialog tap, e.g. uid=42&id=7&channel=weixin. Both result callbacks
     * send it, and it stays null until the dialog has been tapped once.
     */
    String shareParams;
    /**
     * Host screen used for toasts and for opening the edit page.
     */
    IViewEdit view;
    //从后台获取到的和分享有关的信息
    ShareInfo shareInfo;

    public ShareActivityStrategy(Activity activity, IViewEdit view) {
        super(activity);
        this.view = view;
    }

    @Override
    public void onBtnClicked(Race betstItemInf) {
        // The superclass hook runs first, even when the item is null or the tap is throttled.
        super.onBtnClicked(betstItemInf);
        LogCus.d("onBtnClicked  点击了分享");
        // Rapid repeat taps only show a toast and start no request.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
            return;
        }
        if (betstItemInf == null) {
            LogCus.w("createStoryInfo == null");
            return;
        }
        LogCus.obj(betstItemInf);
        fetchShareInfo(betstItemInf);
    }

    @Override
    public void fetchShareInfo(Race betstItemInf) {
        long uid = LoginManager.getUserUid();
        StringBuilder params = new StringBuilder();
        // The query begins with '?', so uid 42 and content id 7 give ?uid=42&id=7. The id comes
        // from mBaseObj, so the argument is not used.
        params.append("?").append("uid").append("=").append(uid).append("&").append("id").append("=").append(mBaseObj.getContentId());
        // The same tag string is passed again by both result callbacks.
        fetchData(RestApi.URL.Share.ShareActivity, params, "tagGetActivityShareInfo");
    }


    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        // Stored before the dialog is built because the click listener shares only when shareInfo
        // is non-null.
        this.shareInfo = shareInfo;
        initShareDialog(shareInfo);
        showShareDialog();
    }

    @Override
    public void showMsg(String msg) {
        view.showToast(msg);
    }

    @Override
    protected void initShareDialog(ShareInfo shareInfo) {
        // A new dialog is created on every successful fetch. All buttons get
        // mCustomShareDialogListener, so initDialogListener must have assigned it beforehand or
        // the buttons would have no handler.
        LogCus.d("initShareDialog");
        // 创建自定义分享底部菜单
        mCustomShareDialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog, null);
        // 设置分享菜单布局
        mCustomShareDialog.setContentView(view);
        TextView title = (TextView) ViewsUtil.find(view, R.id.title);
        title.setText(R.string.share_activity);

        // 微信好友
        ViewsUtil.find(view, R.id.sharelayout_friend).setOnClickListener(mCustomShareDialogListener);
        // 朋友圈
        ViewsUtil.find(view, R.id.sharelayout_monments).setOnClickListener(
                mCustomShareDialogListener);
        // 微博
        ViewsUtil.find(view, R.id.sharelayout_weibo).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(view, R.id.sharelayout_delete).setOnClickListener(mCustomShareDialogListener);
        //举报
        ViewsUtil.find(view, R.id.sharelayout_report).setOnClickListener(mCustomShareDialogListener);
        // Ownership compares the logged-in uid with the content owner's uid. For example, 42
        // versus 42 shows the edit button and hides report, while 42 versus 9 does the reverse.
        long serverUid = mBaseObj.getContentUid();
        long onself = LoginManager.getUserUid();
        LogCus.d("race uid>>>"+serverUid);
        LogCus.d("user oneself uid>>>"+onself);
        boolean isOneselfShowLayout = (onself == serverUid);

        //对应的视图进行显示
        int owerVisible = isOneselfShowLayout ? View.VISIBLE : View.GONE;
        int reporterVisible = isOneselfShowLayout ? View.GONE : View.VISIBLE;
        Button owerButton = (Button) ViewsUtil.find(view, R.id.sharelayout_edit);
        Button reporteButton = (Button) ViewsUtil.find(view, R.id.sharelayout_report);
        owerButton.setOnClickListener(mCustomShareDialogListener);
        reporteButton.setOnClickListener(mCustomShareDialogListener);
        owerButton.setVisibility(owerVisible);
        reporteButton.setVisibility(reporterVisible);
        // Anchors the dialog to the bottom of the screen at full width and content height.
        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置菜单布局
        WindowManager.LayoutParams layoutParams = mCustomShareDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mCustomShareDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The no-argument variant is left empty; the dialog is built only once share data has arrived.
     */
    @Override
    protected void initShareDialog() {

    }

    @Override
    protected void initDialogListener() {
        // One listener serves every dialog button and branches on the view id.
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // platform stays null and channel stays empty for edit, report and the delete
                // entry, so those taps share nothing.
                SHARE_MEDIA platform = null;
                String channel = "";
                switch (v.getId()) {
                    case R.id.sharelayout_friend:
                        channel = "weixin";
                        platform = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.sharelayout_monments:
                        channel = "weixin";
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.sharelayout_weibo:
                        platform = SHARE_MEDIA.SINA;
                        channel = "weibo";
                        break;
                    case R.id.sharelayout_delete:
                        break;
                    case R.id.sharelayout_edit:
                        //编辑
                        view.toEditPage();
                        break;
                    case R.id.sharelayout_report:
                        // Reporting requires a third-party login; otherwise the login screen is
                        // opened instead.
                        if (LoginManager.isThirdPartyUserLogined()) {
                            getReportInfo();
                        } else {
                            ToggleAcitivyUtil.toLoginActivity(mActivity, true);
                        }
                        break;
                }
                // This runs for every tap, including non-share buttons, so shareParams is
                // overwritten, e.g. to uid=42&id=7&channel= after a report tap.
                StringBuilder params = new StringBuilder();
                //uid, activity_id,channel
                params.append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                        .append("id").append("=").append(mBaseObj.getContentId()).append("&")
                        .append("channel").append("=").append(channel);
                shareParams = params.toString();

                // The dialog is hidden before the share starts.
                hideCustomShareDialog();
                // Sharing needs both fetched share data and a chosen platform.
                if (shareInfo != null) {
                    if (platform != null)
                        shareWithCustomPannel(shareInfo, platform, mActivity);
                }
            }
        };
    }

    @Override
    public void shareSuccessCallBack() {
        // Reports a successful share with flag 1 using the parameters of the last dialog tap; the
        // failure callback sends the same with 0.
        appCallback(RestApi.URL.Share.ShareActivity, shareParams, 1, "tagGetActivityShareInfo");
    }

    @Override
    public void shareFailureCallBack() {
        appCallback(RestApi.URL.Share.ShareActivity, shareParams, 0, "tagGetActivityShareInfo");
    }
}
