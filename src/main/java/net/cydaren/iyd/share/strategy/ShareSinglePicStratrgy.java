/*
 * Drives the share dialog for a CreateStoryInfo item and logs each share tap to statistics.
 * onBtnClicked filters rapid repeat taps and calls fetchShareInfo, which stores the item and asks
 * the base class for ShareInfo from ShareTopicInfo, using a longer query when shareType is 1.
 * onDataFetchedSuccess keeps the result, builds the dialog through initShareDialog(ShareInfo) and
 * shows it unless the activity is finishing. Dialog taps go to the listener from
 * initDialogListener, which logs a statistics event, writes callbackParams, refreshes the view and
 * starts the share with the collect flag and tag. The outcome callbacks post to
 * SinglePicShareAppCallback with those params, and a success in shareType 1 mode also notifies the
 * view.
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
import net.cydaren.iyd.views.iview.IViewShare_Collect;

import org.json.JSONObject;

/**
 * Collect settings are fixed at construction, while share state is filled in as the fetch and
 * dialog steps run.
 */
public class ShareSinglePicStratrgy extends AShareContent<CreateStoryInfo> {

	/**
	 * Receives toasts, refreshData after every dialog tap, and shareSuccess after a success in
	 * shareType 1 mode.
	 */
	private IViewShare_Collect view;
	private ShareInfo shareInfo;
	/**
	 * Item from the latest fetchShareInfo; the listener reads its id for callbackParams.
	 */
	private CreateStoryInfo storyInfo;
	/**
	 * Rebuilt on every dialog tap and read by both outcome callbacks.
	 */
	private String callbackParams;
    private String collectTag;
    private long collectId;
    /**
     * Picks the mode: 1 sends the long fetch query and calls shareSuccess; 0, left by the
     * five-argument constructor, sends only uid and id.
     */
    private int shareType;
    /**
     * Boxed flag passed with collectTag to shareWithCustomPannel on every share.
     */
    private Boolean collectFlag;

	/**
	 * Leaves shareType at 0, so this instance fetches with uid and id only and never calls
	 * view.shareSuccess.
	 */
	public ShareSinglePicStratrgy(Activity activity, IViewShare_Collect view,Boolean collectFlag,String collectTag,long collectId){
		super(activity);
		this.view = view;
        this.collectFlag = collectFlag;
        this.collectTag = collectTag;
        this.collectId = collectId;
        mErrorMsg = ResourceUtils.getString(R.string.network_losttouch);
    }

	/**
	 * Same setup as the other constructor, plus the shareType mode.
	 */
	public ShareSinglePicStratrgy(Activity activity, IViewShare_Collect view,Boolean collectFlag,String collectTag,long collectId,int shareType) {
		super(activity);
		this.view = view;
        this.collectFlag = collectFlag;
        this.collectTag = collectTag;
        this.collectId = collectId;
        this.shareType = shareType;
        mErrorMsg = ResourceUtils.getString(R.string.network_losttouch);
    }
	
	@Override
	public void initDialogListener() {
		mCustomShareDialogListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SHARE_MEDIA platform = null;
				String channel = "";
                // Statistics map built on every tap from the base object's media_id and
                // activity_id as strings; only the three share buttons send it.
                Map<String,String> map =  new HashMap<>();
                map.put("media_id",mBaseObj.getMedia_id()+"");
                map.put("activity_id",mBaseObj.getActivity_id()+"");
				switch (v.getId()) {
				// Channel values here differ from those in the live-item strategy: the two chat
				// targets report weixin_timeline and weixin_circle.
				case R.id.btnShare2WechatInShareDialog: {
					platform = SHARE_MEDIA.WEIXIN;
					channel = "weixin_timeline";
                    // Each share button sends its own event code under group s477 with the map and
                    // a trailing "0", before the share starts.
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mActivity, "s4771", "s477",StatisticsUtils.getSelfparams(map), "0"));
				}
				break;
				case R.id.btnShare2WxCircleInShareDialog: {
					platform = SHARE_MEDIA.WEIXIN_CIRCLE;
					channel = "weixin_circle";
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mActivity, "s4772", "s477",StatisticsUtils.getSelfparams(map), "0"));
                }
				break;
				case R.id.btnShare2SinaWeiboInShareDialog:{
					platform = SHARE_MEDIA.SINA;
					channel = "weibo";
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mActivity, "s4773", "s477",StatisticsUtils.getSelfparams(map), "0"));
                }
				break;
                    case R.id.btnDeleteInShareDialog:{
                        // Delete is confirmed in a dialog before deleteTopic runs;
                        // initShareDialog(ShareInfo) shows this button only to the owner.
                        showDeleteConfirm(mBaseObj.getId());
                    }
                    break;
                    case R.id.btnReportInShareDialog:{
                       // Without a third-party login the login flow opens instead;
                       // initShareDialog(ShareInfo) hides this button for everyone.
                       if(LoginManager.isThirdPartyUserLogined()){
                           getReportInfo();
                       }else{
                        IYDApp.toLogin(mActivity);
                        }
                    }
                    break;

				case R.id.btnCancelInShareDialog:
					break;
				}
				/**
				 * 回调给服务端参数 "uid" : uid, // 用户id 'topic_info_id' : 文章或话题id 'channel' :
				 * 分享渠道 微信(weixin) / 微博(weibo)
				 */
                /**
                 * "uid" : uid, // 用户id 'topic_info_id' : 文章或话题id 'channel' : 分享渠道 微信(weixin) /
                 * 微博(weibo) system_channel:Android or iOS
                 */
				long uid = LoginManager.getUserUid();
				// Built after every button, cancel included: uid 42, id 7 and weibo give
				// uid=42&topic_info_id=7&channel=weibo&system_channel=Android.
				long topic_info_id = storyInfo.getId();


                callbackParams = "uid=" + uid + "&" + "topic_info_id="
                        + topic_info_id + "&" + "channel=" + channel + "&"
                        + "system_channel=" + "Android";

				// The dialog is hidden and the view refreshed on every tap, cancel included,
				// before any share starts.
				hideCustomShareDialog();
                // 进行界面刷新
                view.refreshData();
				// Shares only after a successful fetch and a share-target tap, passing along
				// collectFlag and collectTag from the constructor.
				if (shareInfo != null && platform != null) {
					shareWithCustomPannel(shareInfo, platform, mActivity,collectFlag,collectTag);
				}
			}
		};
	}

	@Override
	public void shareSuccessCallBack() {
		// Status 1 with the last tap's params, under tag tagGetShareSinglePicInfo; the view is
		// told only in shareType 1 mode.
		appCallback(RestApi.URL.Share.SinglePicShareAppCallback, callbackParams,
				1, "tagGetShareSinglePicInfo");
		if(shareType == 1){
			view.shareSuccess();
		}
	}

	@Override
	public void shareFailureCallBack() {
		// Status 0 with the same params; the view gets no notice on failure.
		appCallback(RestApi.URL.Share.SinglePicShareAppCallback, callbackParams,
				0, "tagGetShareSinglePicInfo");
	}

    /**
     * Only the positive button reaches deleteTopic; the negative button only closes the dialog.
     */
    private void showDeleteConfirm(final long ugcId){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.tips).setMessage(R.string.u_sure_delete_ugc)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTopic(ugcId);
                    }
                })
                .setNegativeButton(R.string.cancle,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * GET with the query in the URL, e.g. uid 42 and id 7 give
     * DelTopicInfo?uid=42&topic_info_id=7.
     */
    private void deleteTopic(long ugcId){
        final long  uid =  LoginManager.getUserUid();

        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("?");
        paramsBuilder.append("uid").append("=").append(uid).append("&");
        paramsBuilder.append("topic_info_id").append("=").append(ugcId);

        String url = RestApi.URL.Topic.DelTopicInfo+""+paramsBuilder;
        LogCus.d("deleteUGC   访问的url>>>"+url);
        Request<JSONObject>request = new JsonObjectRequest(Request.Method.GET,url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                // An OK status finishes the activity when there is one.
                boolean isResultOk = new ParserImpl().isStatusOk(response);
                if(isResultOk){
                    if(mActivity != null){
                        mActivity.finish();
                    }
                }
                // Posted on every response, OK or not, carrying mBaseObj.
                EventBus.getDefault().post(new DelShowMaterialEveBus(mBaseObj));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error shows the lost-connection toast.
                error.printStackTrace();
                String toastErrorReason = ResourceUtils.getString(R.string.network_losttouch);
                ToastUtils.show(IYDApp.getContext(), toastErrorReason);
                LogCus.d("网络访问error————————————————————");
            }
        });
        // The lostTouch callback toasts the message RESTClient passes in.
        RESTClient.addQueue(request, "tagAddLike", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                ToastUtils.show(IYDApp.getContext(), message);
            }
        });

    }

	@Override
	public void onBtnClicked(@NonNull CreateStoryInfo obj) {
		LogCus.d("onBtnClicked");
		// The base class handles the object first; rapid repeat taps get a toast instead of a
		// fetch.
		super.onBtnClicked(obj);
		if (!BtnClickUtils.isFastMultiClick()) {
			fetchShareInfo(obj);
		} else {
			showMsg("慢点儿点呗>_<");
		}
	}
	@Override
	public void fetchShareInfo(CreateStoryInfo object) {
		LogCus.obj(object);
		// Must be set before the response arrives, since the dialog listener reads it.
		this.storyInfo = object;
		
		long uid = LoginManager.getUserUid();
		// Both modes fetch from ShareTopicInfo under tag tagGetShareInfo, unlike the tag used by
		// the outcome callbacks.
		String urlName = RestApi.URL.Share.ShareTopicInfo;

        StringBuilder paramsBuilder = new StringBuilder();

        // Example for mode 1: uid 42, id 7, activity 3, picture URL u and share type 2 give
        // ?uid=42&id=7&activity_id=3&pic=u&share_type=2, with the URL appended as it is.
        if(shareType == 1){
            paramsBuilder.append("?");
            paramsBuilder.append("uid").append("=").append(uid).append("&");
            paramsBuilder.append("id").append("=").append(object.getId()).append("&");
            paramsBuilder.append("activity_id").append("=").append(object.getActivity_id()).append("&");
            paramsBuilder.append("pic").append("=").append(object.getUrl()).append("&");
            paramsBuilder.append("share_type").append("=").append(object.getShare_type());
        }else {
            // Any other shareType sends only ?uid=42&id=7.
            paramsBuilder.append("?");
            paramsBuilder.append("uid").append("=").append(uid).append("&");
            paramsBuilder.append("id").append("=").append(object.getId());
        }

		fetchData(urlName, paramsBuilder, "tagGetShareInfo");
	}

	@Override
	public void onDataFetchedSuccess(ShareInfo dInfo) {
		LogCus.obj(dInfo);
		shareInfo = dInfo;
		// The dialog is built even when the activity is finishing; only showing it is skipped.
		initShareDialog(dInfo);
        // 页面已关闭时不再弹出分享框
        if(!mActivity.isFinishing()) {
            showShareDialog();
        }
	}

	@Override
	public void showMsg(String message) {
		LogCus.d(message);
		// Messages are logged and shown by the view as a toast.
		view.showToast(message);
	}

	/**
	 * Variant that builds the dialog on the application context rather than the activity; owners
	 * see delete and not report, everyone else sees report and not delete. onDataFetchedSuccess
	 * uses the other overload.
	 */
	@Override
	public void initShareDialog() {
		LogCus.d("initShareDialog");
		mCustomShareDialog = new Dialog(IYDApp.getContext(), R.style.ThemeCusDialog);
		View rootView = LayoutInflater.from(IYDApp.getContext()).inflate(
				R.layout.iyd_share_single_dialog_layout, null);

		mCustomShareDialog.setContentView(rootView);

		TextView tvTitle = (TextView) ViewsUtil.find(rootView,
				R.id.tvTitleInShareDialog);
		tvTitle.setText(R.string.share_this);

		// 微信好友
		ViewsUtil.find(rootView, R.id.btnShare2WechatInShareDialog)
				.setOnClickListener(mCustomShareDialogListener);
		// 微信朋友圈
		ViewsUtil.find(rootView, R.id.btnShare2WxCircleInShareDialog).setOnClickListener(mCustomShareDialogListener);
		// 微博
		ViewsUtil.find(rootView, R.id.btnShare2SinaWeiboInShareDialog)
				.setOnClickListener(mCustomShareDialogListener);
		ViewsUtil.find(rootView, R.id.btnCancelInShareDialog)
				.setOnClickListener(mCustomShareDialogListener);

		long uid = LoginManager.getUserUid();
		// Ownership means the logged-in uid equals mBaseObj's uid; uid 42 viewing an item whose
		// uid is 42 counts as owner.
		boolean isOwner = (uid == mBaseObj.getUid()) ? true : false;

		// Defaults for a non-owner, swapped below when isOwner holds.
		int deleteVisibility = View.GONE;
		int reportVisibility = View.VISIBLE;

		if(isOwner){
			deleteVisibility = View.VISIBLE;
			reportVisibility = View.GONE;
		}

		ImageButton btnDelete = (ImageButton) ViewsUtil.find(rootView,
				R.id.btnDeleteInShareDialog);
		ImageButton btnReport = (ImageButton) ViewsUtil.find(rootView,
				R.id.btnReportInShareDialog);
		TextView tvDelete = (TextView) ViewsUtil.find(rootView,
				R.id.tvDelete);
		TextView tvReport = (TextView) ViewsUtil.find(rootView,
				R.id.tvReport);

		btnDelete.setOnClickListener(mCustomShareDialogListener);
		btnReport.setOnClickListener(mCustomShareDialogListener);

		// Each button and its label share one visibility value, so they appear or vanish together.
		btnDelete.setVisibility(deleteVisibility);
		tvDelete.setVisibility(deleteVisibility);

		btnReport.setVisibility(reportVisibility);
		tvReport .setVisibility(reportVisibility);

		// 设置Gravity
		mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);

		// Bottom-anchored, full width, height wrapped to content.
		WindowManager.LayoutParams p = mCustomShareDialog.getWindow()
				.getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mCustomShareDialog.getWindow().setAttributes(p);

	}


	/**
	 * Overload used by onDataFetchedSuccess: the dialog is owned by the activity, while its layout
	 * is inflated from the application context.
	 */
	@Override
	public void initShareDialog(ShareInfo dInfo) {
		LogCus.d("initShareDialog");
		mCustomShareDialog = new Dialog(mActivity, R.style.ThemeCusDialog);
		View rootView = LayoutInflater.from(IYDApp.getContext()).inflate(
				R.layout.iyd_share_single_dialog_layout, null);

		mCustomShareDialog.setContentView(rootView);

		TextView tvTitle = (TextView) ViewsUtil.find(rootView,
				R.id.tvTitleInShareDialog);
		tvTitle.setText(R.string.share_this);

		// 微信好友
		ViewsUtil.find(rootView, R.id.btnShare2WechatInShareDialog)
				.setOnClickListener(mCustomShareDialogListener);
		// 微信朋友圈
		ViewsUtil.find(rootView, R.id.btnShare2WxCircleInShareDialog).setOnClickListener(mCustomShareDialogListener);
		// 微博
		ViewsUtil.find(rootView, R.id.btnShare2SinaWeiboInShareDialog)
				.setOnClickListener(mCustomShareDialogListener);
		ViewsUtil.find(rootView, R.id.btnCancelInShareDialog)
				.setOnClickListener(mCustomShareDialogListener);

		long uid = LoginManager.getUserUid();
		boolean isOwner = (uid == mBaseObj.getUid()) ? true : false;

		// Delete is visible only to the owner; report and its label are hidden for everyone.
		int deleteVisibility =  isOwner ? View.VISIBLE:View.GONE;
		int reportVisibility = View.GONE;

		ImageButton btnDelete = (ImageButton) ViewsUtil.find(rootView,
				R.id.btnDeleteInShareDialog);
		ImageButton btnReport = (ImageButton) ViewsUtil.find(rootView,
				R.id.btnReportInShareDialog);
		View lineView = ViewsUtil.find(rootView, R.id.line_view);
		TextView tvDelete = (TextView) ViewsUtil.find(rootView,
				R.id.tvDelete);
		TextView tvReport = (TextView) ViewsUtil.find(rootView,
				R.id.tvReport);

		btnDelete.setOnClickListener(mCustomShareDialogListener);
		btnReport.setOnClickListener(mCustomShareDialogListener);

		btnDelete.setVisibility(deleteVisibility);
		tvDelete.setVisibility(deleteVisibility);

		// The divider line_view is hidden in this variant only.
		lineView.setVisibility(View.GONE);

		btnReport.setVisibility(reportVisibility);
		tvReport .setVisibility(reportVisibility);

		// 设置Gravity
		mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);

		// Same bottom-sheet window setup: bottom gravity, full width, content height.
		WindowManager.LayoutParams p = mCustomShareDialog.getWindow()
				.getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mCustomShareDialog.getWindow().setAttributes(p);

	}

}
