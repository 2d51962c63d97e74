/*
 * Drives sharing and owner actions for one user-generated story. onBtnClicked rejects rapid repeat
 * taps, and fetchShareInfo then requests share data for the story through the inherited fetchData.
 * When that data arrives, onDataFetchedSuccess keeps it, builds a bottom dialog and shows it. A
 * single click listener serves every button in the dialog: it logs a statistics event, prepares
 * the share-result query and either shares to the picked platform, opens reporting, or asks to
 * delete the story. The share success and failure callbacks send that saved query back to the
 * server with result 1 or 0.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DelShowMaterialEveBus;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.IViewShare;

import org.json.JSONObject;

/**
 * <b>功能描述：</b>分享topicInfo的实现类<br>
 */
public class ShareUGCInfoStrategySecond extends AShareContent<CreateStoryInfo> {
    /**
     * Story whose share data was last requested, set in fetchShareInfo; the dialog listener reads
     * its activity and media ids, so it must be set before any dialog button is clicked.
     */
    private CreateStoryInfo storyInfo;
    /**
     * Share payload from the last successful fetch; it stays null until then, and while it is null
     * a platform click shares nothing.
     */
    private ShareInfo shareInfo;
    /**
     * Receives the toasts shown by showMsg.
     */
    private IViewShare shareView;
    /**
     * Extra text and flag passed unchanged to shareWithCustomPannel; both stay null when the
     * two-argument constructor is used.
     */
    private String extraText;
    private Boolean extraFlag;

    /**
     * Leaves extraFlag and extraText null; like the other constructor, it sets the inherited error
     * message to the lost-connection string.
     */
    public ShareUGCInfoStrategySecond(Activity mActivity, IViewShare shareView) {
        super(mActivity);
        this.shareView = shareView;
        mErrorMsg = ResourceUtils.getString(R.string.network_losttouch);
    }

    public ShareUGCInfoStrategySecond(Activity mActivity, IViewShare shareView, Boolean extraFlag, String extraText) {
        super(mActivity);
        this.shareView = shareView;
        this.extraFlag = extraFlag;
        this.extraText = extraText;
        mErrorMsg = ResourceUtils.getString(R.string.network_losttouch);
    }

    /**
     * Query for the share-result report, rebuilt on each dialog click and read by both share
     * callbacks; it is null until the first click.
     */
    private String shareQuery;

    @Override
    public void initDialogListener() {
        // Each dialog button uses this one listener, so it must be created before initShareDialog
        // attaches it; otherwise the buttons get a null listener and ignore taps.
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sharePlatformName = "";
                Map<String, Object> paramMaps;
                paramMaps = new HashMap<String, Object>();
                // Ids are turned into strings by concatenating with an empty string before they
                // are put in the statistics map.
                paramMaps.put("activity_id", storyInfo.getActivity_id() + "");
                paramMaps.put("media_id", storyInfo.getId() + "");
                // Statistics type is "0" for every button except cancel, which sets "1".
                String type = "0";
                // Stays null for report, delete and cancel, so only the three platform buttons
                // lead to a share.
                SHARE_MEDIA media = null;
                switch (v.getId()) {
                    case R.id.btnShare2WechatInShareDialog://分享到微信好友
                        media = SHARE_MEDIA.WEIXIN;
                        sharePlatformName = "weixin";
                        break;
                    case R.id.btnShare2WxCircleInShareDialog://分享到微信朋友圈
                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        sharePlatformName = "weixin";
                        break;
                    case R.id.btnShare2SinaWeiboInShareDialog://分享到微博
                        media = SHARE_MEDIA.SINA;
                        sharePlatformName = "weibo";
                        break;
                    // Reporting needs a third-party login; without one, the user is sent to the
                    // login screen instead.
                    case R.id.btnReportInShareDialog://举报
                        if (LoginManager.isThirdPartyUserLogined())
                            getReportInfo();
                        else
                            IYDApp.toLogin(mActivity);
                        break;
                    // Deletion is keyed by the inherited base object's id, not by storyInfo.
                    case R.id.btnDeleteInShareDialog://删除
                        showDeleteConfirmDialog(mBaseObj.getId());
                        break;
                    case R.id.btnCancelInShareDialog://取消
                        type = "1";
                        break;
                }
                // The statistics event is recorded for every button, including report, delete and
                // cancel.
                String embed = StatisticsUtils.getSelfparams(paramMaps);
                String params = StatisticsUtils.getFinalParams(mActivity, "b443", "b44", embed, type);
                StatisticsUtils.fetchDataStatistics(params);
                long uid = LoginManager.getUserUid();
                long id = storyInfo.getId();

                // For example, uid 42, story 7 and Weibo give "uid=42&id=7&channel=weibo"; for
                // report, delete or cancel the channel is empty, as in "uid=42&id=7&channel=".
                shareQuery = "uid=" + uid + "&id=" + id + "&channel=" + sharePlatformName;

                // The dialog is hidden before sharing starts, whichever button was pressed.
                hideCustomShareDialog();
                if (shareInfo != null && media != null)
                    shareWithCustomPannel(shareInfo, media, mActivity, extraFlag, extraText);
            }
        };
    }

    @Override
    public void shareSuccessCallBack() {
        // Reports a successful share as result 1, using the query saved by the last dialog click.
        appCallback(RestApi.URL.Share.ShareTopicInfo, shareQuery, 1, "tagGetShareInfo");
    }

    @Override
    public void shareFailureCallBack() {
        // Same report as the success case, but with result 0.
        appCallback(RestApi.URL.Share.ShareTopicInfo, shareQuery, 0, "tagGetShareInfo");
    }


    /**
     * 删除确认对话框
     * @param topicInfoId 文章话题ID
     */
    private void showDeleteConfirmDialog(final long topicInfoId) {
        // Only the positive button sends the delete request; the negative button has an empty
        // handler, so the dialog just closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.tips)
                .setMessage(R.string.u_sure_delete_ugc)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteUgc(topicInfoId);
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.create().show();
    }

    /**
     * 请求删除UGC
     * @param topicInfoId 文章话题ID
     */
    private void requestDeleteUgc(long topicInfoId) {
        // Builds a query such as "?uid=42&topic_info_id=7" and appends it to the delete endpoint.
        StringBuilder paramBuilder = new StringBuilder();
        long uid = LoginManager.getUserUid();

        paramBuilder.append("?")
                .append("uid")
                .append("=")
                .append(uid)
                .append("&")
                .append("topic_info_id")
                .append("=")
                .append(topicInfoId);

        final String url = RestApi.URL.Topic.DelTopicInfo + paramBuilder;
        LogCus.d("deleteUGC   访问的url>>>" + url);
        // GET request with no body; the finished request is queued under the tag "tagAddLike",
        // with a callback that toasts the message passed when the network is unreachable.
        JsonObjectRequest requestAddLike = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>
                () {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                ParserImpl mImpl = new ParserImpl();
                // The hosting activity is closed only when the parser reports an OK status.
                if (mImpl.isStatusOk(response) && mActivity != null) {
                    mActivity.finish();
                }
                // The delete event carrying the base object is posted after any response arrives,
                // whether or not the status was OK.
                EventBus.getDefault().post(new DelShowMaterialEveBus(mBaseObj));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network errors show the lost-connection toast and leave the activity open.
                ToastUtils.show(IYDApp.getContext(), ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("\u7f51\u7edc\u8bbf\u95eeerror\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
            }
        });

        // 添加到请求队列
        RESTClient.addQueue(requestAddLike, "tagAddLike", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorMsg) {
                ToastUtils.show(IYDApp.getContext(), errorMsg);
            }
        });

    }

    @Override
    public void onBtnClicked(@NonNull CreateStoryInfo obj) {
        LogCus.d("onBtnClicked");
        // The parent handling runs before the fast-click check, so it also runs for taps that are
        // then rejected.
        super.onBtnClicked(obj);
        // Rapid repeat taps show a message through showMsg and do not start a fetch.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
            return;
        }
        fetchShareInfo(obj);
    }

    @Override
    public void fetchShareInfo(CreateStoryInfo obj) {
        LogCus.obj(obj);
        storyInfo = obj;
        // For example, uid 42 and story 7 give "?uid=42&id=7", sent to the share-info endpoint
        // under the tag "tagGetShareInfo".
        StringBuilder sb = new StringBuilder();
        sb.append("?")
                .append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("id").append("=").append(obj.getId());
        String url = RestApi.URL.Share.ShareTopicInfo;
        fetchData(url, sb, "tagGetShareInfo");
    }

    @Override
    public void onDataFetchedSuccess(ShareInfo obj) {
        LogCus.obj(obj);
        // The payload is stored before the dialog is built, so a later platform click can pass it
        // to the share call.
        shareInfo = obj;
        initShareDialog(obj);
        showShareDialog();
    }

    @Override
    public void showMsg(String msg) {
        LogCus.d(msg);
        // Logs the message as well as showing it as a toast.
        shareView.showToast(msg);
    }

    @Override
    public void initShareDialog(ShareInfo shareInfo) {
        LogCus.d("initShareDialog");

        // Each call builds a new dialog with the custom theme and replaces any earlier one in the
        // inherited field.
        mCustomShareDialog = new Dialog(mActivity, R.style.ThemeCusDialog);

        View mView = LayoutInflater.from(mActivity).inflate(R.layout.iyd_share_single_dialog_layout, null);

        mCustomShareDialog.setContentView(mView);

        TextView mTitle = (TextView) ViewsUtil.find(mView, R.id.tvTitleInShareDialog);
        mTitle.setText(R.string.share_this);

        View mBtnShare2Wechat = ViewsUtil.find(mView, R.id.btnShare2WechatInShareDialog);
        mBtnShare2Wechat.setOnClickListener(mCustomShareDialogListener);

        View mBtnShare2Timeline = ViewsUtil.find(mView, R.id.btnShare2WxCircleInShareDialog);
        mBtnShare2Timeline.setOnClickListener(mCustomShareDialogListener);

        View mBtnShare2SinaWeibo = ViewsUtil.find(mView, R.id.btnShare2SinaWeiboInShareDialog);
        mBtnShare2SinaWeibo.setOnClickListener(mCustomShareDialogListener);

        View mBtnCancel = ViewsUtil.find(mView, R.id.btnCancelInShareDialog);
        mBtnCancel.setOnClickListener(mCustomShareDialogListener);

        //判断用户是不是发布者，是的话就显示删除按钮
        boolean isOwner = LoginManager.getUserUid() == mBaseObj.getUid();
        // The owner check compares the logged-in uid with the base object's uid. If both are 42,
        // delete is VISIBLE and report is GONE; otherwise it is the reverse, so only one of the
        // two actions ever shows.
        final int deleteVisibility = isOwner ? View.VISIBLE : View.GONE;
        final int reportVisibility = isOwner ? View.GONE : View.VISIBLE;

        ImageButton btnDelete = (ImageButton) ViewsUtil.find(mView, R.id.btnDeleteInShareDialog);
        ImageButton btnReport = (ImageButton) ViewsUtil.find(mView, R.id.btnReportInShareDialog);

        TextView tvDelete = (TextView) ViewsUtil.find(mView, R.id.tvDelete);
        TextView tvReport = (TextView) ViewsUtil.find(mView, R.id.tvReport);

        btnDelete.setOnClickListener(mCustomShareDialogListener);
        btnReport.setOnClickListener(mCustomShareDialogListener);

        btnDelete.setVisibility(deleteVisibility);
        tvDelete.setVisibility(deleteVisibility);

        btnReport.setVisibility(reportVisibility);
        tvReport.setVisibility(reportVisibility);

        // Anchors the dialog at the bottom, full width and only as tall as its content.
        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);//底部显示

        WindowManager.LayoutParams lp = mCustomShareDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        mCustomShareDialog.getWindow().setAttributes(lp);
    }

    /**
     * Builds the same dialog as the overload that takes a ShareInfo, with the same buttons,
     * owner-based visibility and bottom layout.
     */
    @Override
    public void initShareDialog() {
        LogCus.d("initShareDialog");

        mCustomShareDialog = new Dialog(mActivity, R.style.ThemeCusDialog);

        View mView = LayoutInflater.from(mActivity).inflate(R.layout.iyd_share_single_dialog_layout, null);

        mCustomShareDialog.setContentView(mView);

        TextView mTitle = (TextView) ViewsUtil.find(mView, R.id.tvTitleInShareDialog);
        mTitle.setText(R.string.share_this);

        View mBtnShare2Wechat = ViewsUtil.find(mView, R.id.btnShare2WechatInShareDialog);
        mBtnShare2Wechat.setOnClickListener(mCustomShareDialogListener);

        View mBtnShare2Timeline = ViewsUtil.find(mView, R.id.btnShare2WxCircleInShareDialog);
        mBtnShare2Timeline.setOnClickListener(mCustomShareDialogListener);

        View mBtnShare2SinaWeibo = ViewsUtil.find(mView, R.id.btnShare2SinaWeiboInShareDialog);
        mBtnShare2SinaWeibo.setOnClickListener(mCustomShareDialogListener);

        View mBtnCancel = ViewsUtil.find(mView, R.id.btnCancelInShareDialog);
        mBtnCancel.setOnClickListener(mCustomShareDialogListener);

        //判断用户是不是发布者，是的话就显示删除按钮
        boolean isOwner = LoginManager.getUserUid() == mBaseObj.getUid();
        final int deleteVisibility = isOwner ? View.VISIBLE : View.GONE;
        final int reportVisibility = isOwner ? View.GONE : View.VISIBLE;

        ImageButton btnDelete = (ImageButton) ViewsUtil.find(mView, R.id.btnDeleteInShareDialog);
        ImageButton btnReport = (ImageButton) ViewsUtil.find(mView, R.id.btnReportInShareDialog);

        TextView tvDelete = (TextView) ViewsUtil.find(mView, R.id.tvDelete);
        TextView tvReport = (TextView) ViewsUtil.find(mView, R.id.tvReport);

        btnDelete.setOnClickListener(mCustomShareDialogListener);
        btnReport.setOnClickListener(mCustomShareDialogListener);

        btnDelete.setVisibility(deleteVisibility);
        tvDelete.setVisibility(deleteVisibility);

        btnReport.setVisibility(reportVisibility);
        tvReport.setVisibility(reportVisibility);

        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);//底部显示

        WindowManager.LayoutParams lp = mCustomShareDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        mCustomShareDialog.getWindow().setAttributes(lp);
    }
}
