/*
 * Base for share strategies: a click stores the content, a subclass fetches share info through
 * fetchData, and a successful parse reaches onDataFetchedSuccess so the subclass can build and
 * show its dialog. A platform choice goes through shareWithCustomPannel, whose result reaches
 * shareSuccessCallBack or shareFailureCallBack, where subclasses report back with appCallback.
 * Every network failure or error status ends in showMsg, so subclasses decide how messages appear.
 * A separate report flow fetches report options, builds a bottom dialog of buttons, and submits
 * the chosen option tagged with mBaseObj's content id and type. mBaseObj, set by onBtnClicked, is
 * the state these flows share.
 */
package net.cydaren.iyd.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.ReportInfoManager;
import net.cydaren.iyd.response.model.ReportInfo;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ThirdPartyControlCenter;
import net.cydaren.iyd.utils.ViewsUtil;

import org.json.JSONObject;

/**
 * 分享的基类（各 share/strategy 继承它）：点击分享 -> 向后台取分享信息（fetchData）-> 子类弹出自定义分享框
 * -> 选平台后经友盟分享（shareWithCustomPannel）-> 成功/失败回调子类，子类再用 appCallback 上报。
 * 另含举报（getReportInfo）。
 *
 * @param <T> 被分享的内容
 */
public abstract class AShareContent<T extends IShareContent> {

    /**
     * 分享信息的类型
     */
    public enum ContentType {
        /**
         * Sent as report type 0 in submitReport.
         */
        UGC,
        /**
         * Only ALBUM sends report type 1 in submitReport.
         */
        ALBUM
    }

    /**
     * Context for every dialog; if it is null, showReportDialog returns without showing anything.
     */
    protected Activity mActivity;
    /** onBtnClicked 传入的分享内容 */
    protected T mBaseObj;
    /** 子类在 initShareDialog 中创建的分享框 */
    protected Dialog mCustomShareDialog;
    /** 子类在 initDialogListener 中创建，分享框的各按钮共用 */
    protected View.OnClickListener mCustomShareDialogListener;
    /** 网络请求失败时提示的信息 */
    protected String mErrorMsg;

    /**
     * Rebuilt on every showReportDialog call, and the item listener dismisses whichever dialog was
     * built last.
     */
    private Dialog reportDialog;
    /**
     * The options the report buttons were built from; the click listener searches this list to map
     * a button id back to an option.
     */
    private List<ReportInfo> reportInfos;

    /**
     * 构造时即调用 initDialogListener，子类的 initShareDialog 才能把监听设给按钮。
     */
    public AShareContent(Activity activity) {
        this.mActivity = activity;
        this.mErrorMsg = ResourceUtils.getString(R.string.network_losttouch);
        // This calls a subclass method before the subclass constructor body runs, so the
        // subclass's own fields are not assigned yet; the listener it creates must not depend on
        // them at creation time.
        initDialogListener();
    }

    /**
     * 点击分享：记下分享内容，子类随后取分享信息
     */
    public void onBtnClicked(T obj) {
        // Only stores the object; subclasses call this first so the later dialog, report and
        // delete steps see the current item.
        this.mBaseObj = obj;
    }

    /** 向后台获取分享信息 */
    public abstract void fetchShareInfo(T obj);

    /** 分享信息获取成功 */
    public abstract void onDataFetchedSuccess(ShareInfo shareInfo);

    public abstract void showMsg(String msg);

    protected abstract void initShareDialog(ShareInfo shareInfo);

    protected abstract void initShareDialog();

    protected abstract void initDialogListener();

    public abstract void shareSuccessCallBack();

    public abstract void shareFailureCallBack();

    /**
     * GET url + params（params 以 "?" 开头），成功时把 result 解析成 ShareInfo 交给 onDataFetchedSuccess。
     */
    protected void fetchData(String url, StringBuilder params, String tag) {
        // params already carries the leading '?', so plain concatenation gives, for example, url +
        // "?uid=5&id=9"; a null builder sends the bare url.
        String urlStr = url + (params == null ? "" : params.toString());
        LogCus.d("fetchShareInfo url>>>" + urlStr);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlStr, null,
                shareInfoListener(), shareInfoErrorListener());
        // Queued under the caller's tag; lostTouch routes RESTClient's lost-connection message to
        // showMsg.
        RESTClient.addQueue(request, tag, lostTouch());
    }

    /**
     * 以表单 POST params，成功时把 result 解析成 ShareInfo 交给 onDataFetchedSuccess。
     */
    protected void fetchData(String url, Map<String, String> params, String tag) {
        LogCus.d("fetchShareInfo url>>>" + url);
        LogCus.map(params);
        // formBody encodes the map as a form body; responses use the same listeners as the GET
        // variant, so both paths end in onDataFetchedSuccess.
        StringObjectRequest request = new StringObjectRequest(url, formBody(params), Request.Method.POST,
                shareInfoListener(), shareInfoErrorListener());
        RESTClient.addQueue(request, tag, lostTouch());
    }

    private Response.Listener<JSONObject> shareInfoListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                ParserImpl parser = new ParserImpl();
                // An error status shows the server's message and stops, so no dialog is built.
                if (!parser.isStatusOk(response)) {
                    showMsg(parser.getMessage(response));
                    return;
                }
                JSONObject result = response.optJSONObject("result");
                // A missing "result" object and a failed conversion both become null and lead to
                // the same parse-error message below.
                ShareInfo shareInfo = result == null ? null : JsonUtil.jsonToObj(result.toString(), ShareInfo.class);
                if (shareInfo == null) {
                    showMsg(ResourceUtils.getString(R.string.data_parse_error));
                    return;
                }
                onDataFetchedSuccess(shareInfo);
            }
        };
    }

    private Response.ErrorListener shareInfoErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.obj(error);
                // Every transport error shows the generic text set in the constructor, not the
                // error's own detail.
                showMsg(mErrorMsg);
            }
        };
    }

    private RESTClient.OnNetworkLostTouch lostTouch() {
        return new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                showMsg(msg);
            }
        };
    }

    /**
     * Joins key=value pairs with '&', URL-encoding both sides as UTF-8; for example, {uid=5, ch=a
     * b} gives "uid=5&ch=a+b", in the map's iteration order. A null map gives an empty body, and
     * values pass through StringUtils.toStrValue before encoding.
     */
    private static String formBody(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Adds the separator before every pair except the first.
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(StringUtils.toStrValue(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    protected void showShareDialog() {
        // Repeated calls do nothing while the dialog is showing; if initShareDialog has not built
        // the dialog yet, nothing is shown.
        if (mCustomShareDialog != null && !mCustomShareDialog.isShowing()) {
            mCustomShareDialog.show();
        }
    }

    protected void hideCustomShareDialog() {
        if (mCustomShareDialog != null && mCustomShareDialog.isShowing()) {
            mCustomShareDialog.dismiss();
        }
    }

    protected void shareWithCustomPannel(ShareInfo shareInfo, SHARE_MEDIA platform, Activity activity) {
        // Convenience overload that always shares the image from the share info.
        shareWithCustomPannel(shareInfo, platform, activity, false, null);
    }

    /**
     * 分享到微信好友、朋友圈或微博。未登录时去登录，不分享。
     *
     * @param localImage   为 true 且 localImagePath 不为空时分享这张本地图片，否则分享分享信息里的图片
     * @param localImagePath 本地图片路径
     */
    protected void shareWithCustomPannel(ShareInfo shareInfo, SHARE_MEDIA platform, Activity activity,
                                         Boolean localImage, String localImagePath) {
        // Without a third-party login the user is sent to log in, and no share happens, so neither
        // the success nor the failure callback runs.
        if (!LoginManager.isThirdPartyUserLogined()) {
            IYDApp.toLogin(activity);
            return;
        }
        // Boolean.TRUE.equals accepts a null localImage; for example, (true, "") and (null, path)
        // both fall back to the share info's image url.
        String image = (Boolean.TRUE.equals(localImage) && !StringUtils.isBlank(localImagePath))
                ? localImagePath : shareInfo.getImg_url();
        ThirdPartyControlCenter.instance().share(activity, platform, shareInfo.getTitle(), shareInfo.getContent(),
                shareInfo.getUrl(), image, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int code, SocializeEntity entity) {
                // 只有 200 算分享成功
                if (code == 200) {
                    showMsg("分享成功");
                    shareSuccessCallBack();
                } else {
                    // Any code other than 200 counts as failure, and no message is shown for it.
                    shareFailureCallBack();
                }
            }
        });
    }

    /**
     * 把分享结果回传到服务器：api、param（都做 URL 编码）与 status（1 成功，0 失败）
     */
    protected void appCallback(String api, String param, int status, String tag) {
        // Builds, for example, "api=<encoded
        // url>&param=uid%3D12%26id%3D345%26channel%3Dweixin&status=1"; param is encoded as a whole
        // so its own '&' and '=' do not split the outer form.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("api").append("=").append(URLEncoder.encode(StringUtils.toStrValue(api), "UTF-8"))
                    .append("&")
                    .append("param").append("=").append(URLEncoder.encode(StringUtils.toStrValue(param), "UTF-8"))
                    .append("&")
                    .append("status").append("=").append(status);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Statistic.AppCallback, sb.toString(),
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.obj(error);
            }
        });
        // The result is only logged; a failed report is neither retried nor shown to the user.
        RESTClient.addQueue(request, tag, lostTouch());
    }

    //------------------------------------举报----------------------------------------------------

    /**
     * 取举报选项并弹出举报框
     */
    protected void getReportInfo() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, RestApi.URL.Common.GetReportInfo, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The list is parsed before the status is checked; an ok status with a
                        // null or empty list shows nothing, because showReportDialog returns
                        // early.
                        AParser<List<ReportInfo>> parser = new ReportInfoManager();
                        List<ReportInfo> list = parser.parseResponse(response);
                        if (parser.isStatusOk(response)) {
                            showReportDialog(list);
                        } else {
                            showMsg(parser.getMessage(response));
                        }
                    }
                }, shareInfoErrorListener());
        // Uses a fixed tag, independent of the subclass's tags.
        RESTClient.addQueue(request, "tagGetReportInfo", lostTouch());
    }

    private void showReportDialog(List<ReportInfo> list) {
        // With no activity or no options there is no dialog and no message.
        if (mActivity == null || list == null || list.isEmpty()) {
            return;
        }
        reportInfos = list;
        // Each call inflates a new dialog and view, so buttons never pile up across calls.
        reportDialog = new Dialog(mActivity, R.style.CustomDialog_Theme);
        View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_report, null);
        LinearLayout container = (LinearLayout) ViewsUtil.find(dialogView, R.id.containerReportItems);
        for (ReportInfo reportInfo : list) {
            Button btn = new Button(mActivity);
            // 以 hashCode 作为按钮 id，点击时据此找回举报项
            btn.setId(reportInfo.hashCode());
            btn.setText(reportInfo.getInfo());
            btn.setBackgroundResource(R.drawable.cus_dialog_middle);
            btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            btn.setOnClickListener(mReportItemClickListener);
            container.addView(btn);
        }
        reportDialog.setContentView(dialogView);
        TextView title = (TextView) dialogView.findViewById(R.id.tvTitleOfReportDialog);
        title.setText(R.string.report_title);
        // Cancel shares the item listener; its id matches no option's hashCode, so it only
        // dismisses the dialog.
        dialogView.findViewById(R.id.btnCancelReportDialog).setOnClickListener(mReportItemClickListener);
        // Anchored at the bottom and stretched to full width, with height following the content.
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = reportDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        reportDialog.getWindow().setAttributes(lp);
        reportDialog.show();
    }

    /**
     * Compares the clicked view's id with each option's hashCode and submits the first match; the
     * dialog is dismissed whether or not any option matched.
     */
    private final View.OnClickListener mReportItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (reportInfos != null) {
                for (ReportInfo reportInfo : reportInfos) {
                    if (reportInfo.hashCode() == v.getId()) {
                        submitReport(reportInfo.getId());
                        break;
                    }
                }
            }
            if (reportDialog != null) {
                reportDialog.dismiss();
            }
        }
    };

    /**
     * 提交举报，如 "?uid=42&record_id=7&type=0&report_info_id=3"（type：0 内容，1 相册）
     */
    private void submitReport(long reportInfoId) {
        // type is 1 only for an ALBUM item; a null mBaseObj sends type 0 and record_id 0.
        int type = (mBaseObj != null && mBaseObj.shareType() == ContentType.ALBUM) ? 1 : 0;
        StringBuilder sb = new StringBuilder();
        // The query is appended straight to the Report url, so it starts with '?'.
        sb.append("?");
        sb.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        sb.append("record_id").append("=").append(mBaseObj == null ? 0 : mBaseObj.getContentId()).append("&");
        sb.append("type").append("=").append(type).append("&");
        sb.append("report_info_id").append("=").append(reportInfoId);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, RestApi.URL.Common.Report + sb, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AParser parser = new ParserImpl();
                        // Success shows a fixed resource string; an error status shows the
                        // server's message.
                        if (parser.isStatusOk(response)) {
                            showMsg(ResourceUtils.getString(R.string.report_success));
                        } else {
                            showMsg(parser.getMessage(response));
                        }
                    }
                }, shareInfoErrorListener());
        RESTClient.addQueue(request, "tagReport", lostTouch());
    }
}
