/*
 * Shares one UGC item. A debounced click requests share info from ShareTopicInfo with the user's
 * uid and the content id, and the result builds a bottom dialog with WeChat friend, WeChat moments
 * and Weibo buttons, plus delete for the item's owner or report for anyone else. One listener
 * handles every dialog button: it records the channel in shareQuery, closes the dialog and, for a
 * platform button, starts the share. The share outcome goes back to the server through appCallback
 * with the ShareTopicInfo url and status 1 or 0. Delete asks for confirmation and finishes the
 * activity once the server accepts it.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.IViewShare;

import org.json.JSONObject;

/**
 * 分享一条 UGC（话题/作品）：取 ShareTopicInfo 的分享信息，底部分享框里分享到微信好友、朋友圈、微博；
 * 自己的可删除，别人的可举报。分享结果回传 ShareTopicInfo。
 */
public class ShareUGCInfoStrategy extends AShareContent<UGCInfo> {

    /**
     * Every message from the base class ends up as a toast through this view.
     */
    private final IViewShare shareView;
    /**
     * Set only when a fetch succeeds; a platform click before that starts no share.
     */
    private ShareInfo shareInfo;
    /** 最近一次点击分享框时的回传参数，如 "uid=12&id=345&channel=weixin" */
    private String shareQuery;

    public ShareUGCInfoStrategy(Activity activity, IViewShare shareView) {
        // The base constructor has already run initDialogListener, so the listener exists before
        // any dialog is built.
        super(activity);
        this.shareView = shareView;
    }

    @Override
    public void onBtnClicked(UGCInfo obj) {
        // Stored even when null, so a null click clears the previous item.
        super.onBtnClicked(obj);
        if (obj == null) {
            LogCus.w("ugcInfo == null");
            return;
        }
        // Repeated quick clicks are dropped before any request is sent.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
            return;
        }
        fetchShareInfo(obj);
    }

    @Override
    public void fetchShareInfo(UGCInfo obj) {
        StringBuilder sb = new StringBuilder();
        // Builds, for example, "?uid=12&id=345", which fetchData appends to the url for a GET
        // request.
        sb.append("?")
                .append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("id").append("=").append(obj.getContentId());
        fetchData(RestApi.URL.Share.ShareTopicInfo, sb, RestApi.TAG.tagGetShareInfo);
    }

    @Override
    public void onDataFetchedSuccess(ShareInfo info) {
        shareInfo = info;
        initShareDialog(info);
        // The response can arrive after the activity has started finishing; the dialog is still
        // built then but is not shown.
        if (!mActivity.isFinishing()) {
            showShareDialog();
        }
    }

    @Override
    public void showMsg(String msg) {
        shareView.showToast(msg);
    }

    @Override
    protected void initShareDialog(ShareInfo info) {
        // The fetched info is kept in the shareInfo field, so the dialog layout does not depend on
        // it.
        initShareDialog();
    }

    @Override
    protected void initShareDialog() {
        // A new dialog on every successful fetch, replacing the previous one.
        mCustomShareDialog = new Dialog(mActivity, R.style.ThemeCusDialog);
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.iyd_share_single_dialog_layout, null);
        mCustomShareDialog.setContentView(rootView);
        ((TextView) ViewsUtil.find(rootView, R.id.tvTitleInShareDialog)).setText(R.string.share_this);

        ViewsUtil.find(rootView, R.id.btnShare2WechatInShareDialog).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(rootView, R.id.btnShare2WxCircleInShareDialog).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(rootView, R.id.btnShare2SinaWeiboInShareDialog).setOnClickListener(mCustomShareDialogListener);
        ViewsUtil.find(rootView, R.id.btnCancelInShareDialog).setOnClickListener(mCustomShareDialogListener);

        // 自己发布的显示删除，别人的显示举报
        boolean isOwner = mBaseObj != null && LoginManager.getUserUid() == mBaseObj.getContentUid();
        // For example, uid 12 viewing an item whose content uid is 12 sees the delete button and
        // its label; any other user sees report instead.
        int deleteVisibility = isOwner ? View.VISIBLE : View.GONE;
        int reportVisibility = isOwner ? View.GONE : View.VISIBLE;
        View btnDelete = ViewsUtil.find(rootView, R.id.btnDeleteInShareDialog);
        View btnReport = ViewsUtil.find(rootView, R.id.btnReportInShareDialog);
        btnDelete.setOnClickListener(mCustomShareDialogListener);
        btnReport.setOnClickListener(mCustomShareDialogListener);
        btnDelete.setVisibility(deleteVisibility);
        ViewsUtil.find(rootView, R.id.tvDelete).setVisibility(deleteVisibility);
        btnReport.setVisibility(reportVisibility);
        ViewsUtil.find(rootView, R.id.tvReport).setVisibility(reportVisibility);

        // Bottom-anchored and full width, with height fitting the content.
        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mCustomShareDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mCustomShareDialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void initDialogListener() {
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // media stays null for report, delete, cancel and unknown ids, and that null is
                // what skips the share call below.
                SHARE_MEDIA media = null;
                String channel = "";
                switch (v.getId()) {
                    case R.id.btnShare2WechatInShareDialog:
                        media = SHARE_MEDIA.WEIXIN;
                        channel = "weixin";
                        break;
                    case R.id.btnShare2WxCircleInShareDialog:
                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        // Both WeChat targets record the same channel value.
                        channel = "weixin";
                        break;
                    case R.id.btnShare2SinaWeiboInShareDialog:
                        media = SHARE_MEDIA.SINA;
                        channel = "weibo";
                        break;
                    case R.id.btnReportInShareDialog:
                        if (LoginManager.isThirdPartyUserLogined()) {
                            getReportInfo();
                        } else {
                            IYDApp.toLogin(mActivity);
                        }
                        break;
                    case R.id.btnDeleteInShareDialog:
                        showDeleteConfirmDialog(mBaseObj.getContentId());
                        break;
                    default:
                        break;
                }
                // Rebuilt on every click, including cancel, report and delete (with an empty
                // channel); the share callbacks send whatever value the last click left.
                shareQuery = "uid=" + LoginManager.getUserUid() + "&id=" + mBaseObj.getContentId()
                        + "&channel=" + channel;
                // The dialog closes for every button before any share or follow-up action starts.
                hideCustomShareDialog();
                if (shareInfo != null && media != null) {
                    shareWithCustomPannel(shareInfo, media, mActivity);
                }
            }
        };
    }

    @Override
    public void shareSuccessCallBack() {
        // Reports status 1 with the same url used to fetch the info, reusing its tag.
        appCallback(RestApi.URL.Share.ShareTopicInfo, shareQuery, 1, RestApi.TAG.tagGetShareInfo);
    }

    @Override
    public void shareFailureCallBack() {
        appCallback(RestApi.URL.Share.ShareTopicInfo, shareQuery, 0, RestApi.TAG.tagGetShareInfo);
    }

    /**
     * The id is captured as final, so confirming deletes the item that was current when the dialog
     * opened.
     */
    private void showDeleteConfirmDialog(final long topicInfoId) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.tips)
                .setMessage(R.string.u_sure_delete_ugc)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDelete(topicInfoId);
                    }
                })
                .setNegativeButton(R.string.cancle, null)
                .show();
    }

    /**
     * 删除成功后关闭当前页面
     */
    private void requestDelete(long topicInfoId) {
        // Appends, for example, "?uid=12&topic_info_id=345" to DelTopicInfo for a GET request.
        String url = RestApi.URL.Topic.DelTopicInfo + "?uid=" + LoginManager.getUserUid()
                + "&topic_info_id=" + topicInfoId;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ParserImpl parser = new ParserImpl();
                        if (parser.isStatusOk(response)) {
                            // On success the hosting activity is closed and no message is shown.
                            mActivity.finish();
                        } else {
                            showMsg(parser.getMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the same network string that the base class stores in mErrorMsg.
                showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagDelTopicInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                showMsg(msg);
            }
        });
    }
}
