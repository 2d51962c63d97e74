/*
 * Drives the share dialog for a CreateStoryInfo item. onBtnClicked filters rapid repeat taps and
 * calls fetchShareInfo, which records the item in storyInfo and asks the base class to fetch
 * ShareInfo from the SharePerLive endpoint; onDataFetchedSuccess keeps that result, builds a
 * bottom dialog and shows it. Each dialog tap goes to the listener made in initDialogListener,
 * which picks the share target, writes callbackParams and starts the share. shareSuccessCallBack
 * and shareFailureCallBack then report the outcome with those params. The listener must exist
 * before initShareDialog attaches it, and storyInfo must be set before any tap, since the listener
 * reads its id.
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
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.IViewShare;

import org.json.JSONObject;

/**
 * Its state is filled in at different stages, so each reader depends on an earlier step having
 * run.
 */
public class ShareLiveInfoStrategy extends AShareContent<CreateStoryInfo> {

	private IViewShare view;
	/**
	 * Result of the last successful fetch; null until onDataFetchedSuccess runs, and while null a
	 * share-target tap only hides the dialog.
	 */
	private ShareInfo shareInfo;
	/**
	 * Item passed to the most recent fetchShareInfo call; the dialog listener reads its id for the
	 * callback query.
	 */
	private CreateStoryInfo storyInfo;
	/**
	 * Query for the server callback, rebuilt on every dialog tap, e.g. uid=42&id=7&channel=weibo;
	 * both outcome callbacks read it.
	 */
	private String callbackParams;

	public ShareLiveInfoStrategy(Activity activity, IViewShare view) {
		super(activity);
		this.view = view;
        // Sets the base-class error text to the lost-connection string.
        mErrorMsg = ResourceUtils.getString(R.string.network_losttouch);
    }
	
	@Override
	public void initDialogListener() {
		// One listener serves every dialog button and switches on the view id; initShareDialog
		// attaches whatever this field holds at that moment, so this must run first or the buttons
		// get a null handler.
		mCustomShareDialogListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// platform stays null for delete, report and cancel, which later skips the share
				// call; channel stays empty for them.
				SHARE_MEDIA platform = null;
				String channel = "";

				switch (v.getId()) {
				case R.id.btnShare2WechatInShareDialog: {
					platform = SHARE_MEDIA.WEIXIN;
					channel = "weixin";
				}
				break;
                    case R.id.btnShare2WxCircleInShareDialog: {
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        // Both chat targets send the same channel value, so the server callback
                        // can't tell them apart.
                        channel = "weixin";
                    }
                    break;
				case R.id.btnShare2SinaWeiboInShareDialog:{
					platform = SHARE_MEDIA.SINA;
					channel = "weibo";
				}
				break;
                    case R.id.btnDeleteInShareDialog:{
                        // Delete is confirmed first and uses the id of the base-class object
                        // mBaseObj, not storyInfo.
                        showDeleteConfirm(mBaseObj.getId());
                    }
                    break;
                    case R.id.btnReportInShareDialog:{
                        // Reporting needs a third-party login; without one the login flow starts
                        // instead.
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
				 * 回调给服务端参数 "uid" : uid, // 用户id 'id' : 分享对象id 'channel' :
				 * 分享渠道 微信(weixin) / 微博(weibo)
				 */
				long uid = LoginManager.getUserUid();
				// Runs after every branch, cancel included: with uid 42, item id 7 and cancel the
				// params become uid=42&id=7&channel=.
				long topic_info_id = storyInfo.getId();

				callbackParams = "uid=" + uid + "&" + "id=" + topic_info_id
						+ "&" + "channel=" + channel;
				hideCustomShareDialog();
				// Sharing proceeds only when a fetch has succeeded and a share target was tapped.
				if (shareInfo != null && platform != null) {
					shareWithCustomPannel(shareInfo, platform, mActivity);
				}
			}
		};
	}
	@Override
	public void shareSuccessCallBack() {
		// Reports success with status 1 to the same endpoint used for the fetch, reusing the
		// params from the last dialog tap.
		appCallback(RestApi.URL.Share.SharePerLive, callbackParams,
				1, "tagGetShareInfo");
	}

	@Override
	public void shareFailureCallBack() {
		// Same report with status 0 after a failed share.
		appCallback(RestApi.URL.Share.SharePerLive, callbackParams,
				0, "tagGetShareInfo");
	}

    /**
     * Only the positive button leads to deleteTopic; the negative one just closes the dialog.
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
     * Sends a GET with the query in the URL: uid 42 and id 7 give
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
                // On an OK status the hosting activity is finished; the null check guards a
                // missing activity.
                boolean isResultOk = new ParserImpl().isStatusOk(response);
                if(isResultOk){
                    if(mActivity != null){
                        mActivity.finish();
                    }
                }
                // The delete event is posted whether or not the status was OK, so subscribers get
                // it on a refused delete too.
                EventBus.getDefault().post(new DelShowMaterialEveBus(mBaseObj));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Volley failures toast the generic lost-connection message.
                String toastErrorReason = ResourceUtils.getString(R.string.network_losttouch);
                ToastUtils.show(IYDApp.getContext(), toastErrorReason);
                LogCus.d("网络访问error————————————————————");
            }
        });
        // The lostTouch callback toasts whatever message RESTClient hands it.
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
		// The base class sees the object first; the fetch is skipped when BtnClickUtils flags a
		// rapid repeat tap, and a toast is shown instead.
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
		// Stored before the request goes out, since the dialog listener reads it once the response
		// has opened the dialog.
		this.storyInfo = object;
		long uid = LoginManager.getUserUid();
		
		// With uid 42, id 7 and game number 3 the query is ?uid=42&activity_id=7&game_number=3;
		// the item id goes out as activity_id.
		StringBuilder paramsBuilder = new StringBuilder();
		paramsBuilder.append("?");
		paramsBuilder.append("uid").append("=").append(uid).append("&");
		paramsBuilder.append("activity_id").append("=").append(object.getId()).append("&");
		paramsBuilder.append("game_number").append("=").append(object.getGame_number());
		String urlName = RestApi.URL.Share.SharePerLive;

		// fetchData in the base class runs the request under tag tagGetShareInfo.
		fetchData(urlName, paramsBuilder, "tagGetShareInfo");
	}

	@Override
	public void onDataFetchedSuccess(ShareInfo dInfo) {
		LogCus.obj(dInfo);
		// Keeps the result for the listener, then builds a fresh dialog on every successful fetch.
		shareInfo = dInfo;
		initShareDialog(dInfo);
		showShareDialog();
	}

	@Override
	public void showMsg(String message) {
		LogCus.d(message);
		// Messages go to the attached view as a toast as well as to the log.
		view.showToast(message);
	}

	@Override
	public void initShareDialog() {
		
	}

	@Override
	public void initShareDialog(ShareInfo dInfo) {
		LogCus.d("initShareDialog");
		// A new Dialog owned by the activity replaces mCustomShareDialog on each call.
		mCustomShareDialog = new Dialog(mActivity, R.style.ThemeCusDialog);
		View rootView = LayoutInflater.from(mActivity).inflate(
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
		if (uid == mBaseObj.getUid()) {
			// 不区分是否为本人，删除按钮始终隐藏
		}

		// Delete and report get the shared listener, but the visibility calls below decide which
		// can be tapped.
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

        btnDelete.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);

		// Report and its label are shown to everyone, owner included.
		btnReport.setVisibility(View.VISIBLE);
		tvReport.setVisibility(View.VISIBLE);

		// 设置Gravity
		mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);

		// Bottom-anchored, full screen width and height sized to content, giving a bottom-sheet
		// layout.
		WindowManager.LayoutParams p = mCustomShareDialog.getWindow()
				.getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mCustomShareDialog.getWindow().setAttributes(p);

	}
	


}
