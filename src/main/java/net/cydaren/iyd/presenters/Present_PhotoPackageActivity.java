/*
 * Presenter for a photo-package purchase screen tied to one activity. It saves an uploaded face
 * URL and gets back cut face entries, loads the user's package order, searches photos by game
 * number and face id, creates a WeChat payment order and then asks the server whether that order
 * was paid. Most calls post a form-encoded body through a Volley StringObjectRequest queued with
 * RESTClient.addQueue and parse the reply with Gson; rewardGoods instead posts a JSON body through
 * OkGo and launches the WeChat payment. fetchOrderPayStatus reads wxPayInfoManager, which only
 * rewardGoods creates, so rewardGoods must run on the same instance first. Each method that shows
 * a progress bar hides it again in its success, error and network-lost callbacks.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.WxPayInfoManager;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.ExtendBean;
import net.cydaren.iyd.response.model.FaceAndGameNumSearchPhotoBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.RewarGoodsBean;
import net.cydaren.iyd.response.model.RewardGroodsBean;
import net.cydaren.iyd.response.model.UserPackOrderBean;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.iview.IView_PhotoPackageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Present_PhotoPackageActivity extends APresenter_FetchList implements IRequestPresenter {

    /**
     * All results, progress-bar changes and toasts go through this view interface.
     */
    IView_PhotoPackageActivity view;
    /**
     * Used as the context for creating the WeChat API and for the ToastUtils messages shown by the
     * payment path.
     */
    Activity activity;
    final long activityId;
    /**
     * Created once in the constructor; rewardGoods registers the app id on it again before each
     * payment request.
     */
    private IWXAPI wxApi;

    /**
     * Created lazily by rewardGoods and reused by fetchOrderPayStatus to parse pay info and check
     * the order status.
     */
    private WxPayInfoManager wxPayInfoManager;

    public Present_PhotoPackageActivity(long activityId, IView_PhotoPackageActivity view, Activity activity) {
        this.activityId = activityId;
        this.view = view;
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }


    /**
     * 保存上传人脸URL
     *
     * @param activityId 活动ID
     * @param face_url   人脸URL
     */
    public void saveSearchFaces(final long activityId, String face_url) {

        // Uses the yellow progress bar, not the regular one; every callback below hides it.
        view.showYellowProgressbar();
        // The activityId parameter shadows the field of the same name, and its value is what gets
        // sent. Example: uid 42, activity 7 and face_url "u" give
        // "uid=42&activity_id=7&face_url=u".
        StringBuilder requestParamUidSb = new StringBuilder("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid())

                .append("&")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("face_url")
                .append("=")
                .append(face_url);

        Log.d("描述：人脸搜索，服务器进行头像切割", "addPerLiveNum: " + requestParamUidSb);
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.saveSearchFaces, requestParamUidSb.toString(),
                Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {
                view.hideYellowProgressbar();
                LogCus.json(response);
                CuttingSearchFacesBean cuttingSearchFacesBean = new Gson().fromJson(response.toString(), CuttingSearchFacesBean.class);
                // Both an empty face list and a nonzero status lead to noData; a nonzero status
                // shows no toast, so the server message is dropped.
                if (cuttingSearchFacesBean.getStatus() == 0) {

                    List<CuttingSearchFacesBean.ListBean> tempObj = cuttingSearchFacesBean.getList();

                    if (tempObj.size() == 0) {

                        view.noData();
                    } else {
                        view.saveSearchFaces(tempObj);
                    }
                } else {

                    view.noData();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideYellowProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Shares its queue tag with getPhotoListByGameNum.
        RESTClient.addQueue(request, "tagfaceAndGameNumSearchPhoto", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String error) {
                view.hideYellowProgressbar();
                view.showToast(error);
            }
        });
    }

    /**
     * 获取用户的套餐订单情况
     *
     * @param activityId
     */
    public void getUserPackOrder(long activityId) {
        // Shows the regular progress bar; the body is built inline, e.g. "uid=42&activity_id=7".
        view.showProgressbar();
        long uid = LoginManager.getUserThirdPartyUid();
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Mine.getUserPackOrder,
                "uid" + "="
                        + uid + "&" + "activity_id" + "=" + activityId, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                UserPackOrderBean userPackOrderBean = new Gson().fromJson(response.toString(), UserPackOrderBean.class);
                // Status 0 and status -3 are handled alike; if the result is null, nothing is
                // shown apart from the progress bar being hidden.
                if (userPackOrderBean.getStatus() == 0 || userPackOrderBean.getStatus() == -3) {
                    UserPackOrderBean.ResultBean resultBean = userPackOrderBean.getResult();
                    if (resultBean != null) {
                        view.getUserPackOrder(resultBean);
                    }
                } else {
                    view.showToast(userPackOrderBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // This error path uses the network_losttouch string, not return_error as the
                // search calls do.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(stringObjectRequest, "tagIntimatePartner", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String error) {
                view.hideProgressbar();
                view.showToast(error);
            }
        });
    }

    /**
     * 通过号码牌搜照片
     *
     * @param activityId
     * @param gameNumber
     */
    public void getPhotoListByGameNum(final long activityId, final String gameNumber, int like, long faceId) {
        view.showProgressbar();
        // Example body for activity 7, game number "A12", like 1 and face id 0:
        // "uid=42&activity_id=7&game_number=A12&like=1&face_id=0".
        StringBuilder requestParamUidSb = new StringBuilder("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid())

                .append("&")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("game_number")
                .append("=")
                .append(gameNumber)
                .append("&")
                .append("like")
                .append("=")
                .append(like)
                .append("&")
                .append("face_id")
                .append("=")
                .append(faceId);
        // Logs the full URL with the body appended as a query string, for debugging only; the
        // request itself is still a POST.
        Log.d("描述：人脸及号码牌搜索", RestApi.URL.Search.getFaceAndGameNumSearchPhotoV2 + "?" + requestParamUidSb);
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.getFaceAndGameNumSearchPhotoV2, requestParamUidSb.toString(),
                Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                FaceAndGameNumSearchPhotoBean photoBean = new Gson().fromJson(response.toString(), FaceAndGameNumSearchPhotoBean.class);
                if (photoBean.getStatus() == 0) {

                    FaceAndGameNumSearchPhotoBean.ResultBean resultBean = photoBean.getResult();
                    // A null result shows nothing beyond hiding the progress bar.
                    if (resultBean != null) {
                        //旧照片的集合
                        List<Photo> topicInfoList = resultBean.getTopicInfoList();
                        //新照片的集合
                        List<Photo> newTopicInfoList = resultBean.getNewTopicInfoList();

                        // Both lists are read without null checks; noData is shown only when both
                        // the old and the new photo lists are empty, otherwise the whole bean and
                        // the searched game number go to the view.
                        if (topicInfoList.size() == 0 && newTopicInfoList.size() == 0) {

                            view.noData();
                        } else {
                            view.showFaceList(photoBean, gameNumber);
                        }
                    }
                } else {
                    // A nonzero status toasts the server message and leaves the current list as it
                    // was.
                    view.showToast(photoBean.getMsg());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagfaceAndGameNumSearchPhoto", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String error) {
                view.hideProgressbar();
                view.showToast(error);
            }
        });
    }

    /**
     * 获取微信预支付信息--生成充值订单
     *
     * @param total_fee
     */
    public void rewardGoods(long total_fee, long activityId, long payChannl, final long faceId, final String gameNumbers) {
        // Captured as final so it is fixed before the asynchronous OkGo call starts.
        final String fetchWeChatPayInfoUrl = RestApi.URL.pay.rewardGoods;
        if (wxPayInfoManager == null) {
            wxPayInfoManager = new WxPayInfoManager();
        }
        //版本号
        int versionCode = AppUtils.getVersionCode(IYDApp.getContext());
        //套餐参数
        RewardGroodsBean rewarGoodsBean = new RewardGroodsBean();
        rewarGoodsBean.setUid(LoginManager.getUserThirdPartyUid());
        rewarGoodsBean.setActivity_id(activityId);
        rewarGoodsBean.setTotal_fee(total_fee);
        rewarGoodsBean.setVersion(versionCode);
        rewarGoodsBean.setPay_channel(payChannl);
        rewarGoodsBean.setOrder_type(0L);
        rewarGoodsBean.setBody("赛事打包购买(Android)");
        rewarGoodsBean.setTrade_type("APP");
        rewarGoodsBean.setWay(1L);
        rewarGoodsBean.setAttach("赛事打包");

        // The extend object carries the face id and number plate, so the order records what was
        // searched for.
        ExtendBean extend = new ExtendBean();
        extend.setFace_id(faceId);
        extend.setNumber_plate(gameNumbers);
        rewarGoodsBean.setExtend(extend);
        // The same Gson instance serialises the request here and parses the reply in onSuccess.
        final Gson gson = new Gson();
        String rewarGoodsJson = gson.toJson(rewarGoodsBean);
        //okhttp支持
        PostRequest<String> postRequest = OkGo.<String>post(fetchWeChatPayInfoUrl).tag(this);
        // upJson sends the serialised bean as a JSON body instead of the form encoding used
        // elsewhere.
        postRequest = postRequest.upJson(rewarGoodsJson);

        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // If the body is not valid JSON the JSONObject stays null and only a stack trace
                // is printed; the same body is then parsed again by Gson into the status bean.
                JSONObject wechatPayInfoJson = null;
                try {
                    wechatPayInfoJson = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RewarGoodsBean rewarGoodsBean = gson.fromJson(response.body(), RewarGoodsBean.class);

                // The WeChat request is sent only for status 0 with a non-empty out_trade_no; the
                // pay request is built from the JSONObject parsed above and passed to
                // WXPayUtils.weChatPay together with the literal 1.
                if (rewarGoodsBean.getStatus() == 0) {
                    String out_trade_no = rewarGoodsBean.getOut_trade_no();
                    if (!TextUtils.isEmpty(out_trade_no)) {

                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        //组装支付信息并发起支付
                        wxApi.sendReq(WXPayUtils.weChatPay(wxPayInfoManager.parseToWxPayInfoBean(wechatPayInfoJson), 1));
                    }
                    // With status 0 the view receives out_trade_no even when it is empty, then the
                    // progress bar is hidden and the pay button re-enabled, so these run whether
                    // or not payment was launched.
                    view.setOutTradeNo(out_trade_no);
                    view.hideProgressbar();
                    view.enablePayButton();
                } else {
                    view.hideProgressbar();
                    view.enablePayButton();
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // A transport failure restores the same UI state as a rejected order: progress
                // hidden, pay button enabled, generic toast.
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        });
    }

    /**
     * 请求服务器检查订单是否支付完成
     */
    public void fetchOrderPayStatus(final String out_trade_no) {

        // The body is the order number plus a fixed trade_type of APP, e.g.
        // "out_trade_no=X1&trade_type=APP".
        view.showProgressbar();
        //请求参数
        StringBuilder requestParms = new StringBuilder("out_trade_no")
                .append("=")
                .append(out_trade_no)
                .append("&")
                .append("trade_type")
                .append("=")
                .append("APP");

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.GetOrderQuery, requestParms.toString(),
                Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {

                view.hideProgressbar();
                // wxPayInfoManager.isStatusOk decides the result, so this needs rewardGoods to
                // have created the manager; the view gets 0 for paid and -1 for anything else.
                if (wxPayInfoManager.isStatusOk(response)) {
                    //支付成功
                    view.showOrderPayStatus(0);
                } else {
                    //支付失败
                    view.showOrderPayStatus(-1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After the toast the progress bar is shown again, so it stays visible once this
                // error path ends.
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                view.showProgressbar();
            }
        });

        // The network-lost path follows the same hide, toast, show order, leaving the progress bar
        // visible.
        RESTClient.addQueue(request, "tagGetDownloadDetailInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String error) {
                view.hideProgressbar();
                view.showToast(error);
                view.showProgressbar();
            }
        });
    }


    /**
     * Required by IRequestPresenter; the body is empty, so no queued Volley or OkGo request is
     * cancelled here.
     */
    @Override
    public void cancleRequest() {

    }
}
