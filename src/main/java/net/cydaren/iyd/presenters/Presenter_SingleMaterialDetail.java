/*
 * Sends the network requests behind a single material detail screen and passes every outcome to
 * the View_SingleMaterialDetail given at construction. Each public method builds either a GET
 * query string or a POST form body, wraps it in a Volley JsonObjectRequest or StringObjectRequest,
 * and hands it to RESTClient.addQueue under a tag. The response, error and lost-touch callbacks
 * then update the view through mView, hide the progress bar where one was shown, and for like and
 * claim actions report a statistics event using mContext. A "status" of 0 counts as success, and
 * -103 makes the view refresh its token. cancleRequest cancels queued work by tag, so which tag a
 * method uses decides whether it can be cancelled.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.SingleMaterialDetailManager;
import net.cydaren.iyd.response.manager.WxPayInfoManager;
import net.cydaren.iyd.response.model.ActivityAdBean;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DisplayXieyiBean;
import net.cydaren.iyd.response.model.ForPayPhotoBean;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.views.iview.View_SingleMaterialDetail;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overrides cancleRequest from IRequestPresenter. The request builders keep no per-request state,
 * so any method can be called again while an earlier call is still in flight.
 */
public class Presenter_SingleMaterialDetail extends AParser implements IRequestPresenter {
    private static final String TAG = Presenter_SingleMaterialDetail.class.getSimpleName();
    /**
     * Receives every result, error toast and progress-bar change from the callbacks below.
     */
    private View_SingleMaterialDetail mView;
    /**
     * Parses the topic detail and tag list, and judges pay-status responses.
     */
    private SingleMaterialDetailManager mManager;
    /**
     * Passed to StatisticsUtils.getFinalParams by the like and claim callbacks.
     */
    private Activity mContext;
    private IWXAPI api;
    private WxPayInfoManager mPayManager;

    public Presenter_SingleMaterialDetail(View_SingleMaterialDetail view, Activity context) {
        this.mView = view;
        this.mContext = context;
        mManager = new SingleMaterialDetailManager();
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

    }


    /**
     * Shows the progress bar, then GETs the detail for one topic. With uid 42 and topicInfoId 7
     * the URL is GetTopicInfoDetail + "?uid=42&topic_info_id=7". The response, error and
     * lost-touch paths each hide the bar again.
     */
    public void fetchSingleDetail(long topicInfoId) {

        // Read at call time, so the request uses whichever user is logged in when this is called.
        long userUid = LoginManager.getUserUid();
        mView.showProgressbar();
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("uid").append("=").append(userUid).append("&");
        builder.append("topic_info_id").append("=").append(topicInfoId);

        String url = RestApi.URL.Topic.GetTopicInfoDetail + builder;
        LogCus.d(TAG, "评论>>>" + url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                mView.hideProgressbar();
                // A missing "status" becomes -1 and so takes the toast branch. A missing "msg"
                // falls back to the network_losttouch string.
                int status = response.optInt("status", -1);
                String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                if (status == 0) {
                    // The material info and the tag list are parsed separately, so either one can
                    // reach the view without the other. A null or empty tag list is simply not
                    // shown.
                    CreateStoryInfo info = mManager.parseToMaterialInfo(response);
                    if (info != null) mView.showSingleMaterialInfo(info);
                    ArrayList<PhotoTag> tagDatas = mManager.getTagDatas(response);
                    if (tagDatas != null && tagDatas.size() > 0) mView.showTagDatas(tagDatas);
                } else if (status == -103) {
                    // Passes 0 here. fetchPurchaseInfo passes 1 for the same status.
                    mView.refreshToken(0);
                } else {
                    mView.showToast(msg);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mView.hideProgressbar();
                error.printStackTrace();
                mView.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d(TAG, "网络访问error————————————————————");
            }
        });
        // Shares this tag with saveSupportStatus and saveClaimStatus, so a single cancleRequest
        // call drops all three kinds of request.
        RESTClient.addQueue(request, "tagSingleMaterialData", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String message) {
                mView.hideProgressbar();
                mView.showToast(message);
            }
        });
    }

    /**
     * Sends a like status as a GET, with mediaId used as favourite_id and favourite_type fixed at
     * 2. For example, mediaId 5, uid 9, status 1 and activity_id 3 give
     * "?favourite_id=5&favourite_type=2&uid=9&status=1&activity_id=3". No progress bar is shown.
     */
    public void saveSupportStatus(long mediaId, long uid, long status, long activity_id) {
        // The callbacks capture this map and pass it to StatisticsUtils.getSelfparams, so every
        // statistics event carries the activity and media ids.
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", "" + activity_id);
        map.put("media_id", "" + mediaId);
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("favourite_id").append("=").append(mediaId).append("&");
        builder.append("favourite_type").append("=").append(2).append("&");
        builder.append("uid").append("=").append(uid).append("&");
        builder.append("status").append("=").append(status).append("&");
        builder.append("activity_id").append("=").append(activity_id);
        String url = RestApi.URL.Activity.AddFavouriteActivityOrTopic + builder;
        LogCus.d(" 点赞 url>>>   " + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                ParserImpl parser = new ParserImpl();

                // On success the view gets no callback; the response is only logged and a
                // statistics event is sent with "0".
                if (parser.isStatusOk(response)) {
                    LogCus.json(response);
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mContext, "s475",
                            "s47", StatisticsUtils.getSelfparams(map), "0"));

                } else {
                    mView.showToast(ResourceUtils.getString(R.string.return_error));
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mContext, "s475",
                            "s47", StatisticsUtils.getSelfparams(map), "3"));
                }
            }
        }, new Response.ErrorListener() {

            // Network errors report "3", the same value as a rejected status.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                mView.showToast(ResourceUtils.getString(R.string.network_losttouch));
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mContext, "s475",
                        "s47", StatisticsUtils.getSelfparams(map), "3"));
                LogCus.d("网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(request, "tagSingleMaterialData", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String message) {
                mView.showToast(message);
            }
        });
    }

    /**
     * Sends a claim status as a GET, using the logged-in uid and sending mediaId as topic_info_id.
     * With uid 42, mediaId 5, status 1 and activity_id 3 the query is
     * "?uid=42&topic_info_id=5&status=1&activity_id=3".
     */
    public void saveClaimStatus(long mediaId, long status, long activity_id) {
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", "" + activity_id);
        map.put("media_id", "" + mediaId);
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        builder.append("topic_info_id").append("=").append(mediaId).append("&");
        builder.append("status").append("=").append(status).append("&");
        builder.append("activity_id").append("=").append(activity_id);
        String url = RestApi.URL.Work.ChangeUserClaim + builder;
        LogCus.d("认领状态的url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                ParserImpl parser = new ParserImpl();

                // Success only logs and reports "0"; the view is told only on failure.
                if (parser.isStatusOk(response)) {
                    LogCus.json(response);
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mContext, "s471",
                            "s47", StatisticsUtils.getSelfparams(map), "0"));

                } else {
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mContext, "s471",
                            "s47", StatisticsUtils.getSelfparams(map), "3"));
                    mView.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {

            // Network errors here report "2", while a rejected status reports "3".
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(mContext, "s471",
                        "s47", StatisticsUtils.getSelfparams(map), "2"));
                mView.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(request, "tagSingleMaterialData", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String message) {
                mView.showToast(message);
            }
        });
    }

    /**
     * POSTs the order number as the out_trade_no form field with trade_type=APP. The result
     * reaches showOrderPayStatus as 0 when mManager.isStatusOk holds and as -1 otherwise.
     */
    public void fetchOrderPayStatus(final String orderNo) {
        StringObjectRequest request = null;
        request = new StringObjectRequest(RestApi.URL.Order.GetOrderPayStatus, "out_trade_no=" + orderNo + "&trade_type=APP", Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                // Neither branch hides the progress bar. Only the error and lost-touch paths below
                // hide it.
                if (mManager.isStatusOk(response)) {
                    mView.showOrderPayStatus(0);
                } else {
                    mView.showOrderPayStatus(-1);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                mView.showToast(ResourceUtils.getString(R.string.network_losttouch));
                mView.hideProgressbar();
                LogCus.d(TAG, "网络访问error————————————————————");
            }
        });
        // Uses its own tag, which cancleRequest does not cancel.
        RESTClient.addQueue(request, "getOrderPayStatus", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String message) {
                mView.showToast(message);
                mView.hideProgressbar();
            }
        });

    }

    /**
     * POSTs uid, topic_info_ids and activity_id, and hands only the first ForPayPhotoBean in
     * "result" to the view. A missing or empty "result" array, a network error and a lost
     * connection all end in getPurchaseInifoFail. Any other non-zero, non-minus-103 status only
     * shows a toast.
     */
    public void fetchPurchaseInfo(String topicsId, String activity_id) {
        long userUid = LoginManager.getUserUid();
        StringObjectRequest request = null;
        request = new StringObjectRequest(RestApi.URL.Activity.GetThanksManyList, "uid=" + userUid + "&topic_info_ids=" + topicsId + "&activity_id=" + activity_id, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                mView.hideProgressbar();
                int status = response.optInt("status", -1);
                String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                if (status == 0) {
                    JSONArray arrayList = response.optJSONArray("result");
                    if (arrayList != null) {
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<ForPayPhotoBean> at runtime, so the parse returns typed elements
                        // despite type erasure.
                        Type type = new TypeToken<List<ForPayPhotoBean>>() {
                        }.getType();
                        // Turns the JSONArray back into JSON text for JsonUtil.jsonToList.
                        String jsonString = String.valueOf(arrayList);
                        List<ForPayPhotoBean> mDLists = JsonUtil.jsonToList(jsonString, type);
                        if (mDLists != null && mDLists.size() > 0) {
                            mView.getPurchaseInfoSuccess(mDLists.get(0));
                        } else {
                            mView.getPurchaseInifoFail();
                        }

                    } else {
                        mView.getPurchaseInifoFail();
                    }
                } else if (-103 == status) {
                    mView.refreshToken(1);
                } else {
                    mView.showToast(msg);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                mView.hideProgressbar();
                mView.getPurchaseInifoFail();
            }
        });
        // Queued with an empty tag, so cancleRequest does not reach this request. The lost-touch
        // path calls the failure callback and shows no toast.
        RESTClient.addQueue(request, "", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String message) {
                mView.hideProgressbar();
                mView.getPurchaseInifoFail();
            }
        });
    }


    /**
     * POSTs the activity id and maps the whole response onto ActivityAdBean with Gson. The ad is
     * shown only when its status is 0; every other outcome, including errors and a lost
     * connection, only logs or does nothing.
     */
    public void fetchActivityAd(String activityId) {
        StringObjectRequest request = null;
        request = new StringObjectRequest(RestApi.URL.Activity.GetActivityAd, "activity_id=" + activityId, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                ActivityAdBean activityAdBean = new Gson().fromJson(response.toString(), ActivityAdBean.class);
                if (activityAdBean.getStatus() == 0) {
                    mView.showActivityAd(activityAdBean);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d(TAG, "网络访问error————————————————————");
            }
        });
        // One of the two tags that cancleRequest cancels.
        RESTClient.addQueue(request, "tagGetDownloadDetailInfo", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String message) {
            }
        });
    }

    /**
     * Uses the third-party uid from LoginManager, unlike the other requests, which use getUserUid,
     * and fixes type at 2. The bean reaches the view only when its status is 0; failures are only
     * logged.
     */
    public void getDisplayXieyi() {
        long userUid = LoginManager.getUserThirdPartyUid();
        StringObjectRequest request = null;
        request = new StringObjectRequest(RestApi.URL.Order.getDisplayXieyi, "uid=" + userUid + "&type=" + 2, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                // Gson maps the full response object, so DisplayXieyiBean reads its status and
                // data from the top-level fields.
                DisplayXieyiBean displayXieyiBean = new Gson().fromJson(response.toString(), DisplayXieyiBean.class);
                if (displayXieyiBean.getStatus() == 0) {
                    mView.getDisplayXieyi(displayXieyiBean);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d(TAG, "网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(request, "tagGetDisplayXieyi", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String message) {
            }
        });
    }

    /**
     * Sends the same uid and type=2 pair as getDisplayXieyi, but to setDisplayXieyi. There is no
     * leading "?" because the pairs travel as the POST body, not in the URL.
     */
    public void setDisplayXieyi() {
        StringBuilder builder = new StringBuilder();
        builder.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        builder.append("type").append("=").append(2);
        // The URL and body are logged back to back with no separator.
        LogCus.d(RestApi.URL.Order.setDisplayXieyi + builder.toString());
        StringObjectRequest request = null;
        request = new StringObjectRequest(RestApi.URL.Order.setDisplayXieyi, builder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            // The response is only logged, so the view never learns whether the setting was saved.
            public void handleResponse(JSONObject response) {
                LogCus.json(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d(TAG, "网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(request, "tagSetDisplayXieyi", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String message) {
            }
        });
    }

    /**
     * Cancels the "tagSingleMaterialData" and "tagGetDownloadDetailInfo" tags. That covers the
     * detail fetch, like, claim and activity-ad requests; requests queued under other tags keep
     * running.
     */
    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagSingleMaterialData");
        RESTClient.cancleRequest("tagGetDownloadDetailInfo");
    }
}
