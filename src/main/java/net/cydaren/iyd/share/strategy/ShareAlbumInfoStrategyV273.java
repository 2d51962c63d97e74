/*
 * Drives sharing of a photo album identified by the content object held in the base class. A click
 * records whether the user owns the album, how many pictures it has and its display data. It then
 * requests share info from an endpoint chosen by the channel string. When the channel is "wx", the
 * fetched info goes straight to a WeChat share. Otherwise a bottom dialog offers WeChat, WeChat
 * Moments, Weibo, report, QR code and, for the owner of an empty album, delete. The dialog
 * listener writes the chosen channel into shareParams, which the later success and failure
 * callbacks send back to the server, so the fields filled in onBtnClicked must be set before the
 * dialog is built.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.MonentEveBus;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.View_AlbumInfoActivity;

import org.json.JSONObject;

/**
 * The three constructors differ only in which optional setting they fill: sourceId stays 0 and
 * channel stays empty unless passed in.
 */
public class ShareAlbumInfoStrategyV273 extends AShareContent<AlbumInfo> {
    /**
     * Channel value that switches the fetch to the moment endpoint and skips the dialog for a
     * direct WeChat share; it is compared with WX.equals(channel), so a null channel counts as not
     * WX.
     */
    public final static String WX = "wx";
    View_AlbumInfoActivity albumView;
    private ShareInfo shareInfo;
    private String shareParams;
    /**
     * Zero unless the long-taking constructor passes a value; the three share buttons send their
     * t41 statistics event only while it is zero.
     */
    private long sourceId;
    /**
     * Only the value "wx" changes behaviour. The dialog listener declares its own local channel,
     * so clicks never change this field.
     */
    String channel="";
    boolean oneself =false;
    boolean following = false;
    /**
     * Picture count from the last clicked album. Together with oneself it decides whether the
     * delete controls show: an owned album with 0 pictures shows them, one with 3 does not.
     */
    private long picCount;
    private String userImg;
    private String userName;
    /**
     * activityId, title, userName and userImg are copied from the album so the dialog's statistics
     * and QR-code page can use them later without the album object.
     */
    private long activityId;
    private String title;
    public ShareAlbumInfoStrategyV273(Activity activity, View_AlbumInfoActivity albumView ) {
        super(activity);
        this.albumView = albumView;

    }
    public ShareAlbumInfoStrategyV273(Activity activity, View_AlbumInfoActivity albumView, long sourceId ) {
        super(activity);
        this.albumView = albumView;
        this.sourceId = sourceId;
    }


    public ShareAlbumInfoStrategyV273(Activity activity, View_AlbumInfoActivity albumView, String channel ) {
        super(activity);
        this.albumView = albumView;
        this.channel = channel;
    }

    /**
     * @param info 相册信息
     */
    @Override
    public void onBtnClicked(AlbumInfo info) {
        // The base call runs before the null check below.
        super.onBtnClicked(info);
        if (info == null) {
            LogCus.w("albumInfo == null");
            albumView.showToast(ResourceUtils.getString(R.string.data_error));
            return;
        }
        /** 是否是自己 */
        oneself = LoginManager.isOneself(info.getContentUid());
        /**判断是否关注 */
        following = mBaseObj.isFollowing();
        // These copies are taken before the fast-click guard, so even a rejected rapid click
        // refreshes them.
        picCount = info.getPic_count();
        userImg = info.getUser_img();
        userName  = info.getUser_name();
        activityId = info.activity_id;
        title = info.title;

        LogCus.d("onBtnClicked  点击了分享");
        // A click that comes too soon after the previous one only shows a toast and fetches
        // nothing.
        if (BtnClickUtils.isFastMultiClick()) {
            //两次点击间隔过短
            showMsg("慢点儿点呗>_<");
            return;
        }
        LogCus.obj(info);
        //获取分享信息
        fetchShareInfo(info);

    }

    /**
     * 获取分享内容
     *
     * @param createStoryInfo 相册信息
     */
    @Override
    public void fetchShareInfo(AlbumInfo createStoryInfo) {
        // The album argument is ignored; activity_id comes from the base class's content object,
        // which must already be set.
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", String.valueOf(mBaseObj.getContentId()));
        //微信渠道使用另一个分享信息接口数据
        if (WX.equals(channel)){
            // Both branches send the same parameters and request tag; only the URL differs.
            fetchData(RestApi.URL.Share.ShareMoment, params, "tagShareRacePhotoAlbum");
        }else {
            fetchData(RestApi.URL.Share.SharePhotoAlbum, params, "tagShareRacePhotoAlbum");
        }
    }


    /**
     * 获取分享信息成功的回调，用于填充自定义的分享dialog（所谓的特殊分享专用）
     *
     * @param shareInfo 分享信息
     */
    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        // Stored before branching because the QR-code button and the share calls read this field
        // later.
        this.shareInfo = shareInfo;
        if (WX.equals(channel)){
            final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
            // The WX path sets shareParams itself, because no dialog click will do it; for
            // example, content id 7 gives "activity_id=7&channel=weixin".
            shareParams = "activity_id=" + mBaseObj.getContentId() + "&channel="+"weixin";
            hideCustomShareDialog();

            //微信分享统计
            Map<String, String> params = new HashMap<>();
            // The statistics payload carries the share URL with "&ichn=skercode" appended, plus
            // the same value under its own key, sent as event th311 in group th31.
            params.put ("url",shareInfo.getUrl()+"&ichn=skercode");
            params.put("ichn", "skercode");
            Map<String, String> $params = StatisticsUtils.getSelfparams(params);
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams (mActivity,"th311", "th31",$params, "0" ));


            if (this.shareInfo != null && platform != null) {
                shareWithCustomPannel(this.shareInfo, platform, mActivity);
            }
        }else {

            // On the non-WX path the dialog is built anew on each successful fetch and then shown.
            initShareDialog(shareInfo);
            showShareDialog();
        }

    }

    /**
     * 展示提示信息
     *
     * @param msg 要显示的消息
     */
    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    /**
     * 初始化分享Dialog
     *
     * @param shareInfo 分享信息
     */
    @Override
    public void initShareDialog(ShareInfo shareInfo) {
        //Dialog样式在styles中自定于
        mCustomShareDialog = new Dialog(mActivity, R.style.ThemeCusDialog);
        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // window attributes set at the end size the dialog instead.
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.cus_dialog_with_margin, null);

        mCustomShareDialog.setContentView(dialogView);
        dialogView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        //按钮微信分享
        ViewsUtil.find(dialogView, R.id.btnWechatDialog).setOnClickListener(mCustomShareDialogListener);
        //按钮微信朋友圈分享
        ViewsUtil.find(dialogView, R.id.btnWxCircleDialog).setOnClickListener(mCustomShareDialogListener);
        //按钮微博分享
        ViewsUtil.find(dialogView, R.id.btnSinaWeiboDialog).setOnClickListener(mCustomShareDialogListener);
        // ibDelet holds the report button (btnReport), while ibDelete holds the delete button.
        ImageButton ibDelet = (ImageButton) ViewsUtil.find(dialogView, R.id.btnReport);
        //按钮删除时刻，仅自己且没有照片时显示
        TextView tvDelete = (TextView) ViewsUtil.find(dialogView, R.id.tvDelete);
        ImageButton ibDelete = (ImageButton) ViewsUtil.find(dialogView, R.id.ib_delete);
        ImageButton ibcode = (ImageButton) ViewsUtil.find(dialogView, R.id.ibcode);
        // The delete text and button show only when the logged-in user owns the album and it has
        // no pictures.
        if (oneself && picCount==0) {
            tvDelete.setVisibility(View.VISIBLE);
            ibDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
            ibDelete.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is GONE; a GONE view cannot be clicked, so
        // this only takes effect in the visible case.
        ibDelete.setOnClickListener(mCustomShareDialogListener);
        //按钮举报
        ibDelet.setOnClickListener(mCustomShareDialogListener);
        ibcode.setOnClickListener(mCustomShareDialogListener);
        //按钮取消
        ViewsUtil.find(dialogView, R.id.btnCancelCusDialog).setOnClickListener(mCustomShareDialogListener);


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


    /**
     * 初始化 自定义分享dialog 中的点击监听
     */
    @Override
    public void initDialogListener() {
        // One listener serves every dialog button. It dispatches on the view id, and the tail
        // after the switch runs for every click.
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SHARE_MEDIA platform = null;
                // This local channel shadows the field of the same name. It becomes the channel
                // part of shareParams and stays empty for buttons that do not share.
                String channel = "";
                switch (view.getId()) {
                    case R.id.btnWechatDialog:
                        // Share statistics go out only when no sourceId was given; types 1, 2 and
                        // 3 mark WeChat, Moments and Weibo under event t41.
                        if (sourceId==0){
                            Map<String, String> params = new HashMap<>();
                            params.put("activity_id", ""+activityId);
                            params.put("type", "1");
                            StatisticsUtils.fetchDataStatistics (StatisticsUtils.getFinalParams(mActivity,"t41", "t4",StatisticsUtils.getSelfparams (params), "0"));
                        }
                        channel = "weixin";
                        platform = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.btnWxCircleDialog:
                        if (sourceId==0){
                            Map<String, String> params = new HashMap<>();
                            params.put("activity_id", ""+activityId);
                            params.put("type", "2");

                            StatisticsUtils.fetchDataStatistics (StatisticsUtils.getFinalParams(mActivity,"t41", "t4",StatisticsUtils.getSelfparams (params), "0"));
                        }
                        channel = "weixin";
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.btnSinaWeiboDialog:
                        if (sourceId==0){
                            Map<String, String> params = new HashMap<>();
                            params.put("activity_id", ""+activityId);
                            params.put("type", "3");

                            StatisticsUtils.fetchDataStatistics (StatisticsUtils.getFinalParams(mActivity,"t41", "t4",StatisticsUtils.getSelfparams (params), "0"));
                        }
                        channel = "weibo";
                        platform = SHARE_MEDIA.SINA;
                        break;
                    case R.id.btnReport:
                        // Reporting needs a third-party login; without one, the login screen opens
                        // instead.
                        if (LoginManager.isThirdPartyUserLogined()) {
                            //获取举报信息
                            getReportInfo();
                        } else {
                            IYDApp.toLogin(mActivity);
                        }
                        break;
                    case R.id.ibcode:{
                        Map<String, String> params = new HashMap<>();
                        params.put("activity_id", ""+activityId);
                        StatisticsUtils.fetchDataStatistics (StatisticsUtils.getFinalParams(mActivity,"t44", "t4",StatisticsUtils.getSelfparams (params), "0"));

                        // Opens the QR-code page with the share URL. shareInfo is stored in
                        // onDataFetchedSuccess before this dialog is built, so it is filled when
                        // this runs.
                        ToggleAcitivyUtil.toTimeCode (mActivity,shareInfo.getUrl(),title,userName,userImg,activityId, "时刻二维码");
                        break;
                        }
                    case R.id.ib_delete:
                        // The deletion request is asynchronous; the common tail hides the dialog
                        // right after it is queued.
                        deleteAlbum();
                        break;

                    default:
                        break;
                }

                long contentId = mBaseObj.getContentId();
                // shareParams is rewritten on every click, so cancel with content id 7 gives
                // "activity_id=7&channel=". Only the three share buttons set a platform, so only
                // they start a share.
                shareParams = "activity_id=" + contentId + "&channel=" + channel;
                hideCustomShareDialog();

                if (shareInfo != null && platform != null) {
                    shareWithCustomPannel(shareInfo, platform, mActivity);
                }
            }
        };
    }

    /**
     * 删除时刻
     */
    private void deleteAlbum() {

        // The query is built by hand: uid 42 and content id 7 give "?uid=42&activity_id=7",
        // appended to the delete URL.
        StringBuilder params = new StringBuilder();
        params.append("?").append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&").append("activity_id").append("=").append(mBaseObj.getContentId());
        String url = RestApi.URL.Tag.DelectAlbum +params;
        LogCus.d("删除的时刻>>>" + url);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleDeleteResponse(response);
            }

            public void handleDeleteResponse(JSONObject response) {
                // The response JSON is parsed again into ResponseBean. Status 0 counts as success;
                // any other status shows the server's message.
                ResponseBean responseBean = new Gson().fromJson(response.toString(), ResponseBean.class);
                if (responseBean.getStatus() == 0) {
                    // On success, an event goes to EventBus subscribers and the current activity
                    // is finished.
                    EventBus.getDefault().post(new MonentEveBus());
                    mActivity.finish();
                } else {
                    showMsg(responseBean.getMsg());
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error, whatever its cause, shows the same lost-connection message.
                showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        // Queued under the tag tagDelectAlbum; the extra callback shows whatever text RESTClient
        // hands it for a lost connection.
        RESTClient.addQueue(jsonObjectRequest, "tagDelectAlbum", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String config) {
                showMsg(config);
            }
        });

    }


    @Override
    public void shareSuccessCallBack() {
        // Both callbacks report to the photo-album endpoint with the last shareParams, 1 for
        // success and 0 for failure, including after a WX-channel share.
        appCallback(RestApi.URL.Share.SharePhotoAlbum, shareParams, 1,"tagShareRacePhotoAlbum");

    }
    @Override
    public void shareFailureCallBack() {
        appCallback(RestApi.URL.Share.SharePhotoAlbum, shareParams, 0,"tagShareRacePhotoAlbum");
    }

}
