/*
 * Shares a video story from the video edit screen and adds delete and report actions to the share
 * sheet. A click passes a repeat guard and a null check, then requests share info by the logged-in
 * uid and the story id. On success the result is stored, and a bottom dialog is built whose delete
 * and report buttons depend on whether the logged-in user owns the story. Dialog taps either start
 * a platform share or act through the edit view, report flow or login screen. Messages go to the
 * edit view rather than a toast, and the share callbacks resend the last built parameters with
 * status 1 or 0.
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
 * desc   : 视频编辑页面，分享视频故事
 */

public class ShareVideoStoryStrategy extends AShareContent<Race> {
    /**
     * Written by onDataFetchedSuccess and read in the dialog listener to decide whether a platform
     * tap can share.
     */
    ShareInfo shareInfo;
    /**
     * Rebuilt on every dialog tap, including delete and report, and sent by both share callbacks.
     */
    String shareParams;

    /**
     * Receives messages and delete requests, so this strategy relies on the edit screen that
     * created it.
     */
    IViewEdit editView;

    public ShareVideoStoryStrategy(Activity context, IViewEdit editView) {
        super(context);
        this.editView = editView;
    }

    /**
     * button 点击事件
     */
    @Override
    public void onBtnClicked(Race videoStory) {
        super.onBtnClicked(videoStory);
        // Repeat clicks are refused after the base handler has already run.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
        } else if(videoStory == null) {
            LogCus.w("race == null");
        } else {
            LogCus.obj(videoStory);
            fetchShareInfo(videoStory);
        }
    }

    @Override
    public void fetchShareInfo(Race videoStory) {
        long uid = LoginManager.getUserUid();
        StringBuilder sb = new StringBuilder();
        // The query is built by hand with a leading "?" and passed as a StringBuilder. For
        // example, uid 5 and story 9 give "?uid=5&id=9".
        sb.append("?").append("uid").append("=").append(uid).append("&")
                .append("id").append("=").append(videoStory.getStory_id());

        fetchData(RestApi.URL.Share.ShareStory, sb, "tagShareStory");

    }

    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        LogCus.obj(shareInfo);
        // Stored first, because the dialog's platform taps share from this field.
        this.shareInfo = shareInfo;
        initShareDialog(shareInfo);
        showShareDialog();
    }

    @Override
    public void showMsg(String msg) {
        LogCus.d(msg);
        // Messages are routed through the edit view, so showMsg depends on editView not being
        // null.
        editView.showToast(msg);
    }

    @Override
    protected void initShareDialog(ShareInfo info) {
        LogCus.d("initShareDialog");
        // A new dialog is made on each fetch and wired to the current mCustomShareDialogListener,
        // so initDialogListener must already have assigned it.
        mCustomShareDialog = new Dialog(mActivity, R.style.SimpleDialog);
        // 获取自定义Dialog布局中的控件
        View inflate = LayoutInflater.from(mActivity).inflate(
                R.layout.dialog_share, null);

        mCustomShareDialog.setContentView(inflate);

        TextView tvTitle = ViewsUtil.find(inflate, R.id.tv_title);
        tvTitle.setText(R.string.text_share_video_story);

        // 设置 分享
        ViewsUtil.find(inflate, R.id.tv_share_weixin).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.tv_share_wxcircle).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.tv_share_sina).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.btn_cancel).setOnClickListener(
                mCustomShareDialogListener);

        // 根据 登录用户和视频作者是否是同一个人，来判断是否显示 删除、举报按钮
        boolean isUserVideo = LoginManager.getUserUid() == mBaseObj.getUid();
        int visibleDelete = isUserVideo ? View.VISIBLE : View.GONE;
        int visibleReport = !isUserVideo ? View.VISIBLE : View.GONE;

        Button tvDelete = ViewsUtil.find(inflate, R.id.btn_delete);
        Button tvReport = ViewsUtil.find(inflate, R.id.btn_report);
        tvDelete.setOnClickListener(mCustomShareDialogListener);
        tvReport.setOnClickListener(mCustomShareDialogListener);
        tvDelete.setVisibility(visibleDelete);
        tvReport.setVisibility(visibleReport);

        // 定义Dialog布局和参数
        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Bottom gravity, full width and content height place the dialog as a sheet along the
        // bottom edge.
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
                //参数为 uid id channel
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
                    // Delete is handed to the edit view. Like cancel and report, it leaves type
                    // null, so no share follows.
                    case R.id.btn_delete : {
                        editView.deleteItem();
                        break;
                    }
                    case R.id.btn_report: {
                        // Report opens the report flow only for a third-party login; otherwise it
                        // opens the login screen.
                        if( LoginManager.isThirdPartyUserLogined()) {
                            getReportInfo();
                        } else {
                            ToggleAcitivyUtil.toLoginActivity(mActivity, true);
                        }
                    }
                    default: break;
                }
                // 分享
                StringBuilder _params = new StringBuilder();
                // The id here comes from mBaseObj.getContentId(), while the fetch above used the
                // story's getStory_id(). For a non-platform tap the string ends in "channel=".
                _params.append("uid").append("=").append(LoginManager.getUserUid())
                        .append("&").append("id").append("=").append(mBaseObj.getContentId())
                        .append("&").append("channel").append("=").append(channel);

                shareParams = _params.toString();

                // 隐藏CustomDialog
                hideCustomShareDialog();
                // 调用分享
                if(shareInfo != null && type != null) {
                    // Sharing starts only when content was fetched and a platform button set type.
                    shareWithCustomPannel(shareInfo, type, mActivity);
                }
            }
        };
    }

    @Override
    public void shareSuccessCallBack() {
        // Reports status 1 to the story endpoint with the last tap's parameters; the failure
        // callback sends 0.
        appCallback(RestApi.URL.Share.ShareStory, shareParams, 1, "tagShareStory");
    }

    @Override
    public void shareFailureCallBack() {
        // Uses the same endpoint and request tag as the fetch in fetchShareInfo.
        appCallback(RestApi.URL.Share.ShareStory, shareParams, 0, "tagShareStory");
    }


}
