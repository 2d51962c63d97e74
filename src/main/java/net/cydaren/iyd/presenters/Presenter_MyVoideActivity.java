/*
 * Drives the screen that lists a user's made videos and handles buying a video through WeChat Pay.
 * Each public method builds a form-style parameter string that usually starts with the logged-in
 * user's uid, posts it through RESTClient, and routes the JSON reply to View_MyVoideActivity. In
 * the list handlers, status 0 shows the data, -103 asks the view to refresh the token with a code
 * naming the request, and any other status shows the server message. Purchase runs as a chain:
 * createPVideo posts the new video and, on success, calls buyVideo with the returned order_id.
 * buyVideo stores out_trade_no and opens WeChat Pay, and fetchVideoPayStatus later queries that
 * stored number. The static api and the lazily built wxPayInfoManager are shared across these
 * calls.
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
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UserFreeCaCount;
import net.cydaren.iyd.response.model.UserVideoBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.iview.View_MyVoideActivity;

import org.json.JSONObject;

/**
 * Extends APresenter_FetchList for getFetchIndex, whose result for a given pageType is sent as the
 * index parameter of the paged list requests.
 */
public class Presenter_MyVoideActivity extends APresenter_FetchList implements IRequestPresenter{

    private View_MyVoideActivity view;
    private Activity activity;
    /**
     * Created only on the first buyVideo call; fetchVideoPayStatus dereferences it, so a pay query
     * needs buyVideo to have run earlier on this presenter.
     */
    private WxPayInfoManager wxPayInfoManager;
    /**
     * Static, so one WeChat API handle is shared by all instances of this presenter; it is created
     * lazily inside buyVideo's success handler.
     */
    public static IWXAPI api;//微信注册标识
    /**
     * Trade number of the latest WeChat order, set in buyVideo only when money is above 0 and read
     * by fetchVideoPayStatus; it is null before that.
     */
    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    /**
     * activity is used for toasts and for creating the WeChat handle, and view receives every
     * result; wxPayInfoManager stays null until buyVideo runs.
     */
    public Presenter_MyVoideActivity(Activity activity,View_MyVoideActivity view) {
        this.activity=activity;
        this.view=view;
    }

    /**
     *所有制作视频的列表
     */
    public void getUserVideo(final int pageType){
        // Only the first page (pageType 0) shows the progress bar, so later pages load silently,
        // though every response path still calls hideProgressbar.
        if (pageType==0)
            view.showProgressbar();
        int index=getFetchIndex(pageType);
        // Builds the body uid=<uid>&index=<index>&size=20; for uid 42 and index 0 this gives
        // uid=42&index=0&size=20. Values are appended as given.
        StringBuilder sb = new StringBuilder();
        sb.append("uid");
        sb.append("=");
        sb.append(LoginManager.getUserThirdPartyUid());
        sb.append("&");
        sb.append("index");
        sb.append("=");
        sb.append(index);
        sb.append("&");
        sb.append("size");
        sb.append("=");
        sb.append(20);
        String params = sb.toString();
        LogCus.d("获取制作视频的列表>>>"+sb.toString());
        StringObjectRequest request =new StringObjectRequest(RestApi.URL.Mine.GetUserVideoActivityList,params, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The raw listener hands over an Object, so the reply is cast to JSONObject and
                // the request must deliver a parsed JSON object.
                handleResponse((JSONObject) response);
            }
            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                // Gson maps the reply to UserVideoBean; on status 0 the bean and pageType both go
                // to the view so it can tell a first page from a later one.
                UserVideoBean bean = new Gson().fromJson(response.toString(), UserVideoBean.class);
                if (bean.getStatus()==0){
                    view.showUserSubmit(bean,pageType);
                }else if(bean.getStatus()==-103){
                    // Code 0 identifies this list request to refreshToken; savePicturesVideo
                    // passes the same code.
                    view.refreshToken(0);
                }else {
                    view.showToast(bean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors always hide the progress bar and show the generic
                // lost-connection text, whatever the page type.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The tag names this request in RESTClient's queue; lostTouch is RESTClient's second
        // failure path, and its message goes to the view as is.
        RESTClient.addQueue(request, "tagGetUserVideoActivityList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 获取赛事作品的视频
     * @param pageType
     */
    public void getUserrActivityVideo(final int pageType,long activityId){
        // Same flow as getUserVideo, with activity_id added so the list covers only that activity.
        if (pageType==0)
            view.showProgressbar();
        int index=getFetchIndex(pageType);
        StringBuilder sb = new StringBuilder();
        sb.append("uid");
        sb.append("=");
        sb.append(LoginManager.getUserThirdPartyUid());
        sb.append("&");
        sb.append("activity_id");
        sb.append("=");
        sb.append(activityId);
        sb.append("&");
        sb.append("index");
        sb.append("=");
        sb.append(index);
        sb.append("&");
        sb.append("size");
        sb.append("=");
        sb.append(20);
        String params = sb.toString();
        LogCus.d("获取制作赛事的视频制作的列表>>>"+sb.toString());
        StringObjectRequest request =new StringObjectRequest(RestApi.URL.Mine.GetUserActivitySubmitVideoList,params, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }
            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                UserVideoBean bean = new Gson().fromJson(response.toString(), UserVideoBean.class);
                if (bean.getStatus()==0){
                    view.showUserSubmit(bean,pageType);
                }else if (bean.getStatus()==-103){
                    // Code 1 identifies this activity-video request to refreshToken.
                    view.refreshToken(1);
                }else {
                    view.showToast(bean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetUserActivitySubmitVideoList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 初始化下载券信息
     * @param userFreeCaCount
     */
    public void initUserFreecaCount(final UserFreeCaCount userFreeCaCount){

        // Sends privilege_type=1&uid=<uid>, e.g. privilege_type=1&uid=42; no progress bar is shown
        // and no status check is made on the reply.
        final String url = RestApi.URL.FreeCa.getUserFreecaCount;
        final long tmpuid = LoginManager.getUserThirdPartyUid();
        StringBuilder sb = new StringBuilder();
        sb.append("privilege_type");
        sb.append("=");
        sb.append(1);
        sb.append("&");
        sb.append("uid");
        sb.append("=");
        sb.append(tmpuid);
        final String params = sb.toString();
        LogCus.d("初始化下载券信息>>>" + sb.toString());
        StringObjectRequest strReq = new StringObjectRequest(url, params, Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        LogCus.d("初始化下载券信息>>>" + response.toString());
                        LogCus.json(response);
                        // Fills the caller's UserFreeCaCount in place from the raw reply and only
                        // then lets the view show its button, so the object is filled only after
                        // this asynchronous reply.
                        UserFreeCaCount.InitUserFreeCaCount(userFreeCaCount, response);
                        view.showButton();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Failures toast through ToastUtils and the activity rather than through the view,
                // and showButton is not called.
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // Queued with an empty tag, unlike the other requests here.
        RESTClient.addQueue(strReq, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                ToastUtils.show(activity, msg);
            }
        });
    }



    /**
     *获取用户指定活动下视频制作信息
     * @param pageType
     * @param activity_id
     */
    public void getUserOrderVideo(final int pageType,final String activity_id,String batch_no){
        // Body order is uid, activity_id, index, size=20, batch_no, e.g.
        // uid=42&activity_id=7&index=0&size=20&batch_no=B1; activity_id arrives here as text.
        if (pageType==0)
            view.showProgressbar();
        int index=getFetchIndex(pageType);
        StringBuilder sb = new StringBuilder();
        sb.append("uid");
        sb.append("=");
        sb.append(LoginManager.getUserThirdPartyUid());
        sb.append("&");
        sb.append("activity_id");
        sb.append("=");
        sb.append(activity_id);
        sb.append("&");
        sb.append("index");
        sb.append("=");
        sb.append(index);
        sb.append("&");
        sb.append("size");
        sb.append("=");
        sb.append(20);
        sb.append("&");
        sb.append("batch_no");
        sb.append("=");
        sb.append(batch_no);
        String params = sb.toString();
        LogCus.d("获取用户指定活动下视频制作信息>>>"+sb.toString());
        StringObjectRequest request =new StringObjectRequest(RestApi.URL.Mine.GetUserOrderListByBatchNo,params, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }
            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                UserVideoBean bean = new Gson().fromJson(response.toString(), UserVideoBean.class);
                if (bean.getStatus()==0){
                    view.showUserSubmit(bean,pageType);
                }else if (bean.getStatus()==-103){
                    // Code 2 identifies this batch-order request to refreshToken.
                    view.refreshToken(2);
                }else {
                    view.showToast(bean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // Shares its queue tag with getTemplate.
        RESTClient.addQueue(request, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 获取模板
     * @param activity_id
     */
    public void getTemplate(long activity_id){
        // The progress bar always shows here, as this request has no paging.
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        sb.append("activity_id");
        sb.append("=");
        sb.append(activity_id);
        String params = sb.toString();
        LogCus.d("获取可制作的模板列表>>>"+sb.toString());
        StringObjectRequest request =new StringObjectRequest(RestApi.URL.Mine.getTemplateByActivityId,params, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }
            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                UserVideoBean bean = new Gson().fromJson(response.toString(), UserVideoBean.class);
                if (bean.getStatus()==0){
                    // Templates reuse UserVideoBean and showUserSubmit, always passing page type 0
                    // so the view treats them as a first page.
                    view.showUserSubmit(bean,0);
                }else if (bean.getStatus()==-103){
                    // Code 3 identifies the template request to refreshToken.
                    view.refreshToken(3);
                }else {
                    view.showToast(bean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 向服务器查询是否购买成功
     */
    public void fetchVideoPayStatus() {
        // Reads the trade number stored by buyVideo; if none was stored it is null, and string
        // concatenation sends the text null.
        String out_trade_no = getOut_trade_no();
        String requestParams = "out_trade_no" + "=" + out_trade_no+"&"+"trade_type"+"="+"APP";
        StringObjectRequest request = new StringObjectRequest(
                RestApi.URL.pay.videopayquery,
                requestParams,
                Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        // wxPayInfoManager is set only by buyVideo, so buyVideo must run before
                        // this query.
                        boolean isStatusOk = wxPayInfoManager.isStatusOk(response);
                        // Success needs an OK status and the text SUCCESS somewhere in the
                        // serialized reply. The string starts with '{', so any occurrence gives an
                        // index above 0. Otherwise the handler does nothing.
                        if(isStatusOk && response.toString().indexOf("SUCCESS")>0){
                            view.showSuccess();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                        view.hideProgressbar();
                    }
                }
        );
        // Queued under the tag tagGetDownloadDetailInfo; the error and lostTouch paths show a
        // message and hide the progress bar.
        RESTClient.addQueue(request, "tagGetDownloadDetailInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
                view.hideProgressbar();
            }
        });
    }

    /**
     * 向服务器获取微信预支付订单Id
     */
    public void buyVideo(final long money,final long video_id,final String activity_id) {
        // A paying notice is toasted up front. No progress bar is shown here, though the error
        // paths and an OK reply hide it.
        ToastUtils.show(activity, ResourceUtils.getString(R.string.paying));
        final String url = RestApi.URL.pay.videopay;
        final long tmpuid = LoginManager.getUserThirdPartyUid();
        StringBuilder sb = new StringBuilder();
        String description = "视频购买(Android)";
        // Lazily creates the manager that later turns the reply into WeChat pay parameters and
        // that fetchVideoPayStatus reuses.
        if(wxPayInfoManager == null){
            wxPayInfoManager = new WxPayInfoManager();
        }
        // Body fields: total_fee (the money argument as given), uid, body description, trade_type
        // APP, activity_id, video_id and way=1.
        sb.append("total_fee");
        sb.append("=");
        sb.append(money);
        sb.append("&");
        sb.append("uid");
        sb.append("=");
        sb.append(tmpuid);
        sb.append("&");
        sb.append("body");
        sb.append("=");
        sb.append(description);
        sb.append("&");
        sb.append("trade_type");
        sb.append("=");
        sb.append("APP");
        sb.append("&");
        sb.append("activity_id");
        sb.append("=");
        sb.append(activity_id);
        sb.append("&");
        sb.append("video_id");
        sb.append("=");
        sb.append(video_id);
        sb.append("&");
        sb.append("way");
        sb.append("=");
        sb.append("1");
        final String params = sb.toString();
        StringObjectRequest strReq = new StringObjectRequest(
                url,
                params,
                Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        // Status is checked with a fresh ParserImpl, while the pay fields are
                        // parsed by wxPayInfoManager below.
                        boolean isStatusOk = new ParserImpl().isStatusOk(response);
                        if(isStatusOk){
                            Log.d("haha", "response received");
                            // A missing out_trade_no becomes an empty string, which leads to the
                            // lost-connection toast below.
                            String out_trade_no = response.optString ("out_trade_no", "");
                            view.hideProgressbar();
                            if(!TextUtils.isEmpty(out_trade_no)) {
                                // money picks the branch: 100 stores the trade number and launches
                                // WeChat Pay, -1 shows the lost-connection toast, and 0 does
                                // nothing more.
                                if (money > 0) {
                                    setOut_trade_no(out_trade_no);
                                    // Because api is static, the handle is created once per
                                    // process, but registerApp runs on every purchase.
                                    if (api == null)
                                        api = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
                                    api.registerApp("YOUR_WECHAT_APP_ID");
                                    // The whole reply is parsed into the pay bean and turned into
                                    // a WeChat request by WXPayUtils.weChatPay with the value 7,
                                    // then sent through api.
                                    api.sendReq(WXPayUtils.weChatPay(wxPayInfoManager.parseToWxPayInfoBean(response),7));
                                } else if (money < 0) {
                                    ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                                }
                            }else{
                                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                            }
                        } else {
                            // A non-OK status only toasts; the progress bar is not hidden on this
                            // path.
                            ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        view.hideProgressbar();
                        ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                    }
                }
        );
        RESTClient.addQueue(strReq, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                ToastUtils.show(activity, msg);
            }
        });
    }


    /**创建个人视频
     * @param activity_id    赛事id
     * @param template_ids    模板id
     * @param images    图片id
     * @param fee    费用
     */
    public void createPVideo(final long activity_id,final String template_ids,final String images,final long fee){
        // fee is not sent with this request; it is carried into buyVideo once the video is
        // created. No progress bar is shown here, though the handlers hide it.
        StringBuilder sb = new StringBuilder();
        sb.append("uid");
        sb.append("=");
        sb.append(LoginManager.getUserThirdPartyUid());
        sb.append("&");
        sb.append("activity_id");
        sb.append("=");
        sb.append(activity_id);
        sb.append("&");
        sb.append("images");
        sb.append("=");
        sb.append(images);
        sb.append("&");
        sb.append("template_ids");
        sb.append("=");
        sb.append(template_ids);
        String params = sb.toString();
        LogCus.d("创建个人视频>>>" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.createPersonalVideo, params, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                ResponseBean bean = new Gson().fromJson(response.toString(), ResponseBean.class);
                if (bean.getStatus()==0){
                    try {
                        // Chains into payment, passing the server's order_id as buyVideo's
                        // video_id and activity_id as text. If order_id is missing or not a
                        // number, getLong throws, the exception is caught with no action, and no
                        // payment starts.
                        buyVideo(fee,response.getLong("order_id"),activity_id+"");
                    } catch (Exception e) {
                    }
                }else if (bean.getStatus()==-103){
                    // Code 4 identifies video creation to refreshToken.
                    view.refreshToken(4);
                }else {
                    view.showToast(bean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagCreatePersonalVideo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }





    @Override
    public void cancleRequest() {

    }

    /**
     * Posts uid, activity_id and the add string. On success the only visible effect is hiding the
     * progress bar.
     */
    public void savePicturesVideo(final long activity_id,final String add){
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        sb.append("uid");
        sb.append("=");
        sb.append(LoginManager.getUserThirdPartyUid());
        sb.append("&");
        sb.append("activity_id");
        sb.append("=");
        sb.append(activity_id);
        sb.append("&");
        sb.append("add");
        sb.append("=");
        sb.append(add);
        String params = sb.toString();
        LogCus.d("描述：保存制作视频的图片"+params);
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.savePicturesForVideo, params, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                ResponseBean bean = new Gson().fromJson(response.toString(), ResponseBean.class);
                switch (bean.getStatus()) {
                    case 0:
                        break;
                    case -103:
                        // Uses code 0, the same code as getUserVideo.
                        view.refreshToken(0);
                        break;
                    default:
                        view.showToast(bean.getMsg());
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // Errors here show the return_error text rather than network_losttouch.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagSavePicturesForVideo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }
}
