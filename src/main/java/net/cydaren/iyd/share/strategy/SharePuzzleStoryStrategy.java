/*
 * Handles sharing of a puzzle story held as a Race. A click fetches share details from the story
 * share URL, then a bottom dialog offers WeChat friends, WeChat Moments and Weibo, plus either
 * owner actions or a report button. onBtnClicked passes the throttle and null checks and calls
 * fetchShareInfo, and onDataFetchedSuccess stores the reply, builds the dialog and shows it. The
 * listener from initDialogListener handles every button, records shareParams and shares only when
 * a platform was picked. The success and failure callbacks post those parameters to the same URL
 * with 1 or 0.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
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
 * 拼图
 */
public class SharePuzzleStoryStrategy extends AShareContent<Race> {

    /**
     * Query string of the last dialog tap, e.g. uid=42&id=7&channel=weibo, sent by both result
     * callbacks.
     */
    String shareParams;
    /**
     * Host screen that shows toasts and handles edit and delete.
     */
    IViewEdit view;
    //从后台获取到的和分享有关的信息
    ShareInfo shareInfo;

    public SharePuzzleStoryStrategy(Activity activity, IViewEdit view) {
        super(activity);
        this.view = view;
    }

    @Override
    public void onBtnClicked(Race onePuzzleStoryInf) {
        // The superclass hook runs before the throttle and null checks, so it also sees null
        // items.
        super.onBtnClicked(onePuzzleStoryInf);
        LogCus.d("onBtnClicked  点击了分享");
        // Fast repeat taps only show a toast and skip the request.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
            return;
        }
        if (onePuzzleStoryInf == null) {
            LogCus.w("createStoryInfo == null");
            return;
        }
        LogCus.obj(onePuzzleStoryInf);
        fetchShareInfo(onePuzzleStoryInf);
    }

    @Override
    public void fetchShareInfo(Race onePuzzleStoryInf) {
        long uid = LoginManager.getUserUid();
        StringBuilder params = new StringBuilder();
        // The query begins with '?', e.g. ?uid=42&id=7, with the id taken from mBaseObj rather
        // than the argument.
        params.append("?").append("uid").append("=").append(uid).append("&").append("id").append("=").append(mBaseObj.getContentId());
        // The same tag is reused by the result callbacks.
        fetchData(RestApi.URL.Share.ShareStory, params, "tagShareStory");
    }

    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        LogCus.obj(shareInfo);
        // Must be stored before the dialog appears, because the listener shares only when
        // shareInfo is non-null.
        this.shareInfo = shareInfo;
        initShareDialog(shareInfo);
        showShareDialog();
    }

    @Override
    public void showMsg(String msg) {
        // Messages are logged as well as shown as toasts.
        LogCus.d(msg);
        view.showToast(msg);
    }

    @Override
    protected void initShareDialog(ShareInfo shareInfo) {
        // Builds a fresh dialog on each fetch. All buttons take mCustomShareDialogListener, which
        // initDialogListener must have set first.
        LogCus.d("initShareDialog");
        // 创建自定义分享底部菜单
        mCustomShareDialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog, null);
        // 设置分享菜单布局
        mCustomShareDialog.setContentView(view);

        TextView title = (TextView) ViewsUtil.find(view, R.id.title);
        title.setText(R.string.share_puzzle_story);

        // 微信好友
        ViewsUtil.find(view, R.id.sharelayout_friend).setOnClickListener(mCustomShareDialogListener);
        // 朋友圈
        ViewsUtil.find(view, R.id.sharelayout_monments).setOnClickListener(
                mCustomShareDialogListener);
        // 微博
        ViewsUtil.find(view, R.id.sharelayout_weibo).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(view, R.id.sharelayout_delete).setOnClickListener(mCustomShareDialogListener);
        // 举报
        ViewsUtil.find(view, R.id.sharelayout_report).setOnClickListener(mCustomShareDialogListener);

        // Ownership here uses mBaseObj.getUid(). For example, user 42 viewing content by 42 sees
        // the delete and edit group and no report button, while content by 9 shows only report.
        boolean isShowOwnerLayout = LoginManager.getUserUid() == mBaseObj.getUid();

        int ownerVisible = isShowOwnerLayout ? View.VISIBLE : View.GONE;
        int reportVisible = isShowOwnerLayout ? View.GONE : View.VISIBLE;


        // Delete and edit sit inside one owner layout, so hiding the layout hides both.
        LinearLayout ownerLayout = (LinearLayout) ViewsUtil.find(view, R.id.sharelayout_owner);
        Button delete = (Button) ViewsUtil.find(view, R.id.sharelayout_btn_delete);
        Button edit = (Button) ViewsUtil.find(view, R.id.sharelayout_btn_edit);
        Button report = (Button) ViewsUtil.find(view, R.id.sharelayout_report);
        report.setOnClickListener(mCustomShareDialogListener);

        delete.setOnClickListener(mCustomShareDialogListener);
        edit.setOnClickListener(mCustomShareDialogListener);
        ownerLayout.setVisibility(ownerVisible);
        report.setVisibility(reportVisible);
        // Docks the dialog at the bottom at full width and content height.
        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置菜单布局
        WindowManager.LayoutParams layoutParams = mCustomShareDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mCustomShareDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Left empty; the dialog is built only after share data arrives.
     */
    @Override
    protected void initShareDialog() {

    }

    @Override
    protected void initDialogListener() {
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-share buttons leave platform null and channel empty, so they never start a
                // share.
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
                    // Delete and edit go to the host view; report needs a third-party login or
                    // else opens the login screen.
                    case R.id.sharelayout_btn_delete:
                        view.deleteItem();
                        break;
                    case R.id.sharelayout_btn_edit:
                        view.toEditPage();
                        break;
                    case R.id.sharelayout_report:
                        if (LoginManager.isThirdPartyUserLogined()) {
                            getReportInfo();
                        } else {
                            ToggleAcitivyUtil.toLoginActivity(mActivity, true);
                        }
                        break;
                    case R.id.sharelayout_delete:
                        break;
                }
                // Built after every tap, so a delete or edit tap also replaces shareParams, e.g.
                // with uid=42&id=7&channel=.
                StringBuilder params = new StringBuilder();
                params.append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                        .append("id").append("=").append(mBaseObj.getContentId()).append("&")
                        .append("channel").append("=").append(channel);
                shareParams = params.toString();
                // The dialog closes before any share begins.
                hideCustomShareDialog();
                if (shareInfo != null) {
                    if (platform != null)
                        shareWithCustomPannel(shareInfo, platform, mActivity);
                }
            }
        };
    }

    @Override
    public void shareSuccessCallBack() {
        // Posts result 1 with the last tap's parameters; the failure callback sends 0 the same
        // way.
        appCallback(RestApi.URL.Share.ShareStory, shareParams, 1, "tagShareStory");
    }

    @Override
    public void shareFailureCallBack() {
        appCallback(RestApi.URL.Share.ShareStory, shareParams, 0, "tagShareStory");
    }

}
