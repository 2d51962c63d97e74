/*
 * Runs the server calls behind the screen where photos are added and a personal video is made and
 * paid for. Each public method builds a form-style key=value string, posts it as a Volley request
 * and queues it through RESTClient under a tag. Most handlers parse the JSON reply into a bean
 * with Gson and branch on its status: 0 calls a view method, -103 calls view.refreshToken with a
 * code, and any other value shows the server's message. createPVideo chains into buyVideo, which
 * keeps the trade number and pay-info parser that fetchVideoPayStatus later needs.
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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.WxPayInfoManager;
import net.cydaren.iyd.response.model.PicturesVideoBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UserFreeCaCount;
import net.cydaren.iyd.response.model.UserVideoBean;
import net.cydaren.iyd.response.model.UserVideoListBean;
import net.cydaren.iyd.response.model.YdActivityByIdBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.iview.View_VideoAddPhotosActivity;

import org.json.JSONObject;

/**
 *
 * 制作视频添加图片Activity的业务逻辑控制
 */
public class Presenter_VideoAddPhotosActivity extends PresenterCommon {

    /**
     * Used as the context for ToastUtils in buyVideo and for creating the WeChat API object there.
     */
    private Activity activity;
    /**
     * Receives every result, progress change and message; no method checks it for null.
     */
    private View_VideoAddPhotosActivity view;

    /**
     * Created lazily by buyVideo and read by fetchVideoPayStatus, so a purchase must have started
     * on this instance before the status query runs.
     */
    private WxPayInfoManager payInfoManager;
    /**
     * Written only by buyVideo when the fee is positive and the reply carries a trade number;
     * fetchVideoPayStatus sends it back to the server.
     */
    private String outTradeNo;//订单号

    public Presenter_VideoAddPhotosActivity(Activity activity, View_VideoAddPhotosActivity view){
        super();

        this.activity = activity;
        this.view = view;
    }

    /**
     * Read by fetchVideoPayStatus to build its query.
     */
    public String getOut_trade_no() {
        return outTradeNo;
    }

    /**
     * Called from buyVideo's response handler; callers may also set it directly.
     */
    public void setOut_trade_no(String out_trade_no) {
        outTradeNo = out_trade_no;
    }


    /**
     * <p>方法描述： 展示制作视频的所有图片接口</p>
     * <p>参数说明</p>
     */
    public void showPicturesVideo(String activity_id) {
        // Each outcome path (status handling, Volley error, lost connection) hides this bar again.
        view.showProgressbar();

        //请求参数
        StringBuilder params = new StringBuilder();
        // With uid 123 and activity_id "45" the body becomes "uid=123&activity_id=45".
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        params.append("&");
        params.append("activity_id").append("=").append(activity_id);

        LogCus.d("描述：展示制作视频的所有图片>>>" + params.toString());

        //网络
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.showPicturesForVideo, params.toString(), Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The request hands the parsed reply over as Object; the cast relies on it
                        // being a JSONObject.
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();

                        Gson gson = new Gson();
                        // The JSON text is parsed again by Gson, so the bean's field names must
                        // match the server's keys.
                        PicturesVideoBean responseBean = gson.fromJson(response.toString(), PicturesVideoBean.class);

                        int status = responseBean.getStatus();
                        // Status 0 is the only branch that passes the bean on; -103 and every
                        // other code end with no picture list shown.
                        if (status == 0) {
                            view.showPicturesVideo(responseBean);
                        } else if (status == -103) {
                            // The argument 0 is the code this method and savePicturesVideo and
                            // getYdActivityById pass; other methods pass 3 or 4.
                            view.refreshToken(0);
                        } else {
                            view.showToast(responseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                /** 网络异常处理 **/
                view.hideProgressbar();
                // Volley failures show the generic return_error text instead of the server's
                // message.
                view.showToast(ResourceUtils.getString(R.string.return_error) );
            }
        });
        // The tag names this request in the queue; lostTouch is a separate path from
        // onErrorResponse and shows RESTClient's own error text.
        RESTClient.addQueue(request, "tagShowPicturesForVideo", new RESTClient.OnNetworkLostTouch(){
            @Override
            public void lostTouch(String errorInfo) {
                view.hideProgressbar();
                view.showToast(errorInfo);
            }
        });

    }

    /**
     * <p>方法描述：保存制作视频图片接口</p>
     * <p>参数说明</p>
     */
    public void savePicturesVideo(String activity_id, String add) {
        //请求参数
        StringBuilder params = new StringBuilder();
        // Body example: uid 123, activity "45", add "a.jpg" gives
        // "uid=123&activity_id=45&add=a.jpg"; add is appended exactly as passed.
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        params.append("&");
        params.append("activity_id").append("=").append(activity_id);
        params.append("&");
        params.append("add").append("=").append(add);

        LogCus.d("描述：保存制作视频的图片" + params.toString());

        //网络
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.savePicturesForVideo, params.toString(), Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();

                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(response.toString(), ResponseBean.class);

                        int status = responseBean.getStatus();
                        // A status of 0 sends nothing to the view; only failures are reported.
                        if (status != 0) {
                            if (status == -103) {
                                // -103 is checked inside the non-zero branch, so it never falls
                                // through to the toast.
                                view.refreshToken(0);
                            } else {
                                view.showToast(responseBean.getMsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                /** 网络异常处理 **/
                view.hideProgressbar();
                // Same network message as showPicturesVideo, so both save and show failures look
                // alike to the user.
                view.showToast(ResourceUtils.getString(R.string.return_error) );
            }
        });
        RESTClient.addQueue(request, "tagSavePicturesForVideo", new RESTClient.OnNetworkLostTouch(){
            @Override
            public void lostTouch(String errorInfo) {
                view.hideProgressbar();
                view.showToast(errorInfo);
            }
        });

    }


    /**
     * 根据活动id获取赛事信息,带二维码
     */
    public void getYdActivityById(long id) {

        // The bar is shown here and hidden in each of the three callbacks below.
        view.showProgressbar();

        //请求参数
        StringBuilder params = new StringBuilder();
        // Only the activity id is sent, with no uid; the long is written in decimal, e.g. 45 gives
        // "activity_id=45".
        params.append("activity_id").append("=").append(id);

        LogCus.d("描述：根据id获取赛事信息，带二维码" + params.toString());

        //网络
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.getYdActivityById, params.toString(), Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();

                        Gson gson = new Gson();
                        // YdActivityByIdBean holds the activity details returned by this endpoint.
                        YdActivityByIdBean responseBean = gson.fromJson(response.toString(), YdActivityByIdBean.class);

                        int status = responseBean.getStatus();
                        if (status == 0) {
                            // Successful results go to getActivityInfor with the whole bean.
                            view.getActivityInfor(responseBean);
                        } else if (status == -103) {
                            view.refreshToken(0);
                        } else {
                            view.showToast(responseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                /** 网络异常处理 **/
                view.hideProgressbar();
                // Uses return_error, unlike the template, delete and create methods, which show
                // network_losttouch.
                view.showToast(ResourceUtils.getString(R.string.return_error) );

            }
        });
        RESTClient.addQueue(request, "tagGetYdActivityById", new RESTClient.OnNetworkLostTouch(){
            @Override
            public void lostTouch(String errorInfo) {
                view.hideProgressbar();
                view.showToast(errorInfo);
            }
        });
    }

    /**
     * 获取可制作的模板列表
     */
    public void getTemplate(String activity_id){
        // Shown here; hidden in the response, error and lost-connection paths.
        view.showProgressbar();
        //请求参数
        StringBuilder params = new StringBuilder();
        // The template query sends only activity_id, e.g. "activity_id=45".
        params.append("activity_id").append("=").append(activity_id);

        LogCus.d("获取可制作的模板列表>>>" + params.toString());

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.getTemplateByActivityId, params.toString(), Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();


                        Gson gson = new Gson();
                        // The reply is read as UserVideoBean and passed whole to showUserSubmit.
                        UserVideoBean responseBean = gson.fromJson(response.toString(), UserVideoBean.class);

                        int status = responseBean.getStatus();
                        if (status == 0) {
                            view.showUserSubmit(responseBean);
                        } else if (status == -103) {
                            // Token refresh here passes code 3, shared with delPictures.
                            view.refreshToken(3);
                        } else {
                            view.showToast(responseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                /** 网络异常处理 **/
                view.hideProgressbar();
                // Volley errors here show network_losttouch instead of return_error.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch) );
            }
        });
        // Queued under its own tag, separate from the other calls in this class.
        RESTClient.addQueue(request, "tagGetTemplateByActivityId", new RESTClient.OnNetworkLostTouch(){
            @Override
            public void lostTouch(String errorInfo) {
                view.hideProgressbar();
                view.showToast(errorInfo);
            }
        });
    }

    /**
     * 删除制作视频图片的一个记录
     */
    public void delPictures(String activity_id, final int position){
        //请求参数
        StringBuilder params = new StringBuilder();
        // Example: activity "45", uid 123, position 2 gives "activity_id=45&uid=123&position=2".
        params.append("activity_id").append("=").append(activity_id);
        params.append("&");
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        params.append("&");
        // position is final so the callback can hand the same index to showDeleteVideo after the
        // server confirms.
        params.append("position").append("=").append(position);

        LogCus.d("删除制作视频图片的一条记录>>>" + params.toString());

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.delOnePictures, params.toString(), Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();


                        Gson gson = new Gson();
                        // Only the status and message of this bean are read; its other fields are
                        // ignored.
                        UserVideoBean responseBean = gson.fromJson(response.toString(), UserVideoBean.class);

                        int status = responseBean.getStatus();
                        if (status == 0) {
                            // The view removes the item at the position sent, so the list must not
                            // have been reordered between the call and the reply.
                            view.showDeleteVideo(position);
                        } else if (status == -103) {
                            // Uses refresh code 3, the same as getTemplate.
                            view.refreshToken(3);
                        } else {
                            view.showToast(responseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                /** 网络异常处理 **/
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch) );
            }
        });
        RESTClient.addQueue(request, "tagDelOnePicturesForVideo", new RESTClient.OnNetworkLostTouch(){
            @Override
            public void lostTouch(String errorInfo) {
                view.hideProgressbar();
                view.showToast(errorInfo);
            }
        });
    }

    /**
     * 获取视频支付状态
     */
    public void fetchVideoPayStatus() {
        // Takes the number stored by buyVideo; if none was stored, string concatenation writes the
        // text "null" into the body.
        String outTradeNo = getOut_trade_no();
        // Example: trade number "T1" gives "out_trade_no=T1&trade_type=APP".
        String params = "out_trade_no" + "=" + outTradeNo + "&" + "trade_type" + "=" + "APP";

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.pay.videopayquery, params, Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        // payInfoManager must already exist, since only buyVideo creates it; a
                        // reply that fails its status check produces no view call.
                        if (payInfoManager.isStatusOk(response)) {

                            view.showSuccess();

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The stack trace is printed before the user sees the network message.
                error.printStackTrace();
                /** 网络异常处理 **/
                view.showToast(ResourceUtils.getString(R.string.network_losttouch) );
                view.hideProgressbar();

            }
        });
        // The tag is the string literal passed here; the lost-connection path shows RESTClient's
        // own error text.
        RESTClient.addQueue(request, "tagGetDownloadDetailInfo", new RESTClient.OnNetworkLostTouch(){
            @Override
            public void lostTouch(String errorInfo) {
                view.showToast(errorInfo);
                view.hideProgressbar();
            }
        });
    }

    /**
     * 购买视频
     */
    public void buyVideo(final long totalFee, final long videoId, final String activity_id) {
        // The paying message is shown before the request is sent, so it appears even if the order
        // request then fails.
        ToastUtils.show(activity, ResourceUtils.getString(R.string.paying) );

        String url = RestApi.URL.pay.videopay;
        // uid is read once here, when the request is built.
        final long uid = LoginManager.getUserThirdPartyUid();

        final StringBuilder params = new StringBuilder();
        // The manager is created on first purchase and reused afterwards, including by
        // fetchVideoPayStatus.
        if (payInfoManager == null) {
            payInfoManager = new WxPayInfoManager();
        }

        // Example body: fee 100, uid 123, activity "45", video 7 gives
        // "total_fee=100&uid=123&body=视频购买(Android)&trade_type=APP&activity_id=45&video_id=7&way=1".
        params.append("total_fee").append("=").append(totalFee);
        params.append("&");
        params.append("uid").append("=").append(uid);
        params.append("&");
        params.append("body").append("=").append("视频购买(Android)");
        params.append("&");
        params.append("trade_type").append("=").append("APP");
        params.append("&");
        params.append("activity_id").append("=").append(activity_id);
        params.append("&");
        params.append("video_id").append("=").append(videoId);
        params.append("&");
        // way is always the constant "1" in this method.
        params.append("way").append("=").append("1");

        StringObjectRequest request = new StringObjectRequest(url, params.toString(), Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {

                        // ParserImpl checks the reply's status first; any failure there ends in
                        // the network_losttouch toast.
                        if (new ParserImpl().isStatusOk(response)) {
                            Log.d("haha", "response: " + response);

                            // optString falls back to "", so a reply without out_trade_no takes
                            // the isEmpty branch and shows the network message.
                            String out_trade_no = response.optString("out_trade_no", "");

                            view.hideProgressbar();
                            if (!TextUtils.isEmpty(out_trade_no)) {

                                // A positive fee stores the trade number and launches WeChat
                                // payment; a fee of 0 stops with no payment; a negative fee shows
                                // the network message.
                                if (totalFee > 0) {
                                    setOut_trade_no(out_trade_no);


                                    // The API object is static, so it is created once with the
                                    // first activity passed and reused by later presenters.
                                    if (api == null) {
                                        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                                    }
                                    api.registerApp("YOUR_WECHAT_APP_ID");
                                    // The same JSON reply is turned into WeChat pay fields by
                                    // payInfoManager and then into a request by WXPayUtils; the
                                    // payment result is not handled in this method.
                                    api.sendReq(WXPayUtils.weChatPay(payInfoManager.parseToWxPayInfoBean(response), 6));
                                } else if (totalFee == 0) {
                                    // 免费时不发起支付
                                } else {

                                    ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                                }
                            } else {

                                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                            }
                        } else {

                            ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure path: the stack trace is printed, the bar hidden, and the toast goes
                // through ToastUtils, not the view.
                error.printStackTrace();
                /** 网络异常处理 **/
                view.hideProgressbar();
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));

            }
        });
        // This request is queued with an empty tag, unlike the other methods in this class.
        RESTClient.addQueue(request, "", new RESTClient.OnNetworkLostTouch(){
            @Override
            public void lostTouch(String errorInfo) {
                view.hideProgressbar();
                ToastUtils.show(activity, errorInfo);
            }
        });
    }

    /**
     * Shared by every instance of this presenter and set only inside buyVideo's response handler.
     */
    public static IWXAPI api;

    /**
     * 创建个人视频
     */
    public void createPVideo(final String activity_id, String template_ids, String images , final UserFreeCaCount free_ca, final UserVideoListBean video_list){
        // Shown here; on success the handler hides it before buyVideo starts the payment request.
        view.showProgressbar();

        //请求参数
        StringBuilder params = new StringBuilder();

        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        params.append("&");
        params.append("activity_id").append("=").append(activity_id);
        params.append("&");
        // images and template_ids are appended as given, so callers must pass them already joined
        // into the format the server expects.
        params.append("images").append("=").append(images);
        params.append("&");
        params.append("template_ids").append("=").append(template_ids);

        LogCus.d("创建个人视频>>>" + params.toString());

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.createPersonalVideo, params.toString(), Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();


                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(response.toString(), ResponseBean.class);

                        int status = responseBean.getStatus();
                        // After the video is created, its order_id from the reply is passed to
                        // buyVideo as the video id.
                        if (status == 0) {
                            try {
                                // Buy status 1 selects the free-CA price, any other value the
                                // normal price; e.g. status 1 with freecaPrice 0 leads to buyVideo
                                // with fee 0, which starts no payment.
                                if (free_ca.getBuy_status().intValue() == 1) {
                                    // If order_id is missing, not a number, or free_ca or its
                                    // status is null, the exception is caught and ignored, and no
                                    // purchase starts.
                                    buyVideo(video_list.getFreecaPrice(), response.getLong("order_id"), activity_id);
                                } else {
                                    buyVideo(video_list.getPrice(), response.getLong("order_id"), activity_id);
                                }
                            } catch (Exception e) {

                            }
                        } else if (status == -103) {
                            // This method uses refresh code 4.
                            view.refreshToken(4);
                        } else {
                            view.showToast(responseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                /** 网络异常处理 **/
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch) );
            }
        });
        // A lost connection hides the bar and shows RESTClient's message through the view.
        RESTClient.addQueue(request, "tagCreatePersonalVideo", new RESTClient.OnNetworkLostTouch(){
            @Override
            public void lostTouch(String errorInfo) {
                view.hideProgressbar();
                view.showToast(errorInfo);
            }
        });
    }

}
