/*
 * Drives sharing of a race photo album. A click stores the race id and fetches album share data
 * keyed by the content's activity id. On success it builds a bottom-anchored dialog with share,
 * cancel, edit and report buttons. One click listener serves every button: it records a statistics
 * event, hides the dialog, and starts a WeChat, WeChat Moments or Sina Weibo share only when share
 * data exists and a platform was chosen. Edit hands off to the IViewEdit given to the constructor,
 * report either requests report info or opens login, and the share callbacks report shareParams
 * with flag 1 or 0 to the album endpoint.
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

/**
 * 相册分享
 */
public class ShareRaceAlbumStrategy_V254 extends AShareContent<Race> {
    /**
     * Receives toEditPage when the owner presses edit in the dialog.
     */
    IViewEdit editView;
    private ShareInfo shareInfo;
    /**
     * Built on each dialog click from the content id and channel, then sent by both share
     * callbacks.
     */
    private String shareParams;
    /**
     * Race id from the last click that passed both checks; the listener sends it as activity_id in
     * the statistics parameters.
     */
    private long raceId;

    public ShareRaceAlbumStrategy_V254(Activity activity, IViewEdit editView) {
        super(activity);
        this.editView = editView;
    }

    @Override
    public void onBtnClicked(Race race) {
        super.onBtnClicked(race);
        LogCus.d("onBtnClicked  点击了分享");
        // The fast-click check runs before the null check, so both rejected cases leave raceId and
        // the stored share data unchanged.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
            return;
        }

        if (race == null) {
            LogCus.w("createStoryInfo == null");
            return;
        }
        LogCus.obj(race);

        raceId = race.getId();
        //获取相册分享数据
        fetchShareInfo(race);
    }

    @Override
    public void fetchShareInfo(Race race) {
        Map<String, String> params = new HashMap<>();
        // The activity id comes from mBaseObj's content id, not from the race argument.
        params.put("activity_id", String.valueOf(mBaseObj.getContentId()));
        fetchData(RestApi.URL.Share.SharePhotoAlbum, params, "tagShareRacePhotoAlbum");

    }


    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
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
     * 初始化分享的提示框, 该提示框为自定义的提示框，进行添加编辑的相关操作
     */
    @Override
    public void initShareDialog(ShareInfo shareInfo) {
        LogCus.d("initShareDialog");
        mCustomShareDialog = new Dialog(mActivity, R.style.CustomDialog_Theme);
        View root = LayoutInflater.from(mActivity).inflate(R.layout.iyd_share_dialog_layout, null);
        mCustomShareDialog.setContentView(root);

        //设置背景色
        root.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));

        //设置分享文本
        TextView tvTitleInShareDialog = (TextView) ViewsUtil.find(root, R.id.tvTitleInShareDialog);
        tvTitleInShareDialog.setText(R.string.share_this_race);

        //设置按钮
        View btnShare2WechatInShareDialog = ViewsUtil.find(root, R.id.btnShare2WechatInShareDialog);
        View btnShare2WxCircleInShareDialog = ViewsUtil.find(root, R.id.btnShare2WxCircleInShareDialog);
        View btnShare2SinaWeiboInShareDialog = ViewsUtil.find(root, R.id.btnShare2SinaWeiboInShareDialog);
        View btnCancelInShareDialog = ViewsUtil.find(root, R.id.btnCancelInShareDialog);
        Button btnReportInShareDialog = (Button) ViewsUtil.find(root, R.id.btnReportInShareDialog);

        //监听
        btnShare2WechatInShareDialog.setOnClickListener(mCustomShareDialogListener);
        btnShare2WxCircleInShareDialog.setOnClickListener(mCustomShareDialogListener);
        btnShare2SinaWeiboInShareDialog.setOnClickListener(mCustomShareDialogListener);
        btnCancelInShareDialog.setOnClickListener(mCustomShareDialogListener);
        btnReportInShareDialog.setOnClickListener(mCustomShareDialogListener);

        long raceUid = mBaseObj.getContentUid();
        long sessionUid = LoginManager.getUserUid();
        LogCus.d("race uid>>>" + raceUid);
        LogCus.d("user oneself uid>>>" + sessionUid);
        //判断拥有该资源的人是否为本人
        boolean isOwner = sessionUid == raceUid;
        //设置一些标志
        int editBtnVisibility = isOwner ? View.VISIBLE : View.GONE;
        int reportBtnVisibility = isOwner ? View.GONE : View.VISIBLE;
        //设置编辑与举报按钮
        Button btnEditDialog = (Button) ViewsUtil.find(root, R.id.btnEditDialog);

        btnReportInShareDialog = (Button) ViewsUtil.find(root, R.id.btnReportInShareDialog);
        btnEditDialog.setOnClickListener(mCustomShareDialogListener);
        btnReportInShareDialog.setOnClickListener(mCustomShareDialogListener);
        btnEditDialog.setVisibility(editBtnVisibility);
        btnReportInShareDialog.setVisibility(reportBtnVisibility);


        Window win = mCustomShareDialog.getWindow();
        //设置位置,以及长宽
        win.setGravity(Gravity.BOTTOM);
        // Anchors the dialog at the bottom, full screen width, with its height wrapped to the
        // content.
        WindowManager.LayoutParams attr = win.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(attr);
    }


    /**
     * 初始化分享框的监听器
     */
    @Override
    public void initDialogListener() {
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channel = "";//统计用
                SHARE_MEDIA media = null;

                // Statistics parameters carry the race id saved in onBtnClicked under the
                // activity_id key.
                Map<String, String> params = new HashMap<>();
                params.put("activity_id", "" + raceId);
                String bcode = "";
                // ecode 0 marks a non-cancel click and only cancel sets it to 1; each share button
                // sets its own bcode, while edit, report and cancel leave bcode empty.
                String ecode = "0";
                switch (v.getId()) {
                    case R.id.btnShare2WechatInShareDialog:
                        bcode = "b411";
                        media = SHARE_MEDIA.WEIXIN;
                        channel = "weixin";
                        break;
                    case R.id.btnShare2WxCircleInShareDialog:
                        bcode = "b413";
                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        channel = "weixin";
                        break;
                    case R.id.btnShare2SinaWeiboInShareDialog:
                        bcode = "b412";
                        media = SHARE_MEDIA.SINA;
                        channel = "weibo";
                        break;
                    // Edit and report leave media null, so after the statistics call and hiding
                    // the dialog they return without sharing.
                    case R.id.btnEditDialog: //跳转到编辑页面
                        editView.toEditPage();
                        break;
                    case R.id.btnReportInShareDialog:
                        // Report info is fetched only for a third-party login; otherwise the app's
                        // login screen opens.
                        if (LoginManager.isThirdPartyUserLogined()) {
                            getReportInfo();
                        } else {
                            IYDApp.toLogin(mActivity);
                        }
                        break;
                    case R.id.btnCancelInShareDialog: //取消
                        ecode = "1";
                        break;
                    default:
                        break;
                }
                // Sent for every click, including cancel, edit and report, with page code b41 plus
                // this click's bcode and ecode.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mActivity, bcode, "b41", StatisticsUtils.getSelfparams(params), ecode));
                long activityId = mBaseObj.getContentId();
                // Uses the content id, not raceId. For example, content 55 via WeChat Moments
                // gives activity_id=55&channel=weixin, the same channel value as plain WeChat.
                shareParams = "activity_id=" + activityId + "&channel=" + channel;
                hideCustomShareDialog();

                // Missing share data or no chosen platform ends the click here, with the dialog
                // already hidden.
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
        // Reports shareParams with result flag 1 to the album share endpoint, under the same tag
        // the fetch used.
        appCallback(RestApi.URL.Share.SharePhotoAlbum, shareParams, 1, "tagShareRacePhotoAlbum");
    }


    @Override
    public void shareFailureCallBack() {
        // Same report as on success, but with result flag 0.
        appCallback(RestApi.URL.Share.SharePhotoAlbum, shareParams, 0, "tagShareRacePhotoAlbum");
    }
}
