/*
 * Presenter for an account-balance screen: it builds Volley requests against the RestApi Mine
 * endpoints and hands the parsed results to a View_account_detail. Each public method builds its
 * query or body from a LoginManager user id plus paging or type values. It then queues the request
 * in RESTClient under a string tag and answers through the view: data on status 0, refreshToken
 * with a per-request number on status -103, and a toast otherwise. List pages hold ten items, and
 * the offset sent is the page number times ten. cancleRequest cancels by tag, so any tag it lists
 * must match the string given to addQueue.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AccountDetailManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_account_detail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the activity and view passed in and creates its own AccountDetailManager, which only the
 * withdrawal-rule handler uses to check response status.
 */
public class Presenter_account_detail implements IRequestPresenter {

    private Activity activity;
    private View_account_detail view;
    private AccountDetailManager accountDetailManager;

    public Presenter_account_detail(Activity activity, View_account_detail view) {
        this.activity = activity;
        this.view = view;
        accountDetailManager = new AccountDetailManager();
    }


    /**
     * Fetches the withdrawal conditions with a GET whose query is
     * ?uid=<LoginManager.getUserUid()>. The other requests here send getUserThirdPartyUid instead.
     */
    public void fetchTiXianRule() {
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("uid");
        builder.append("=");
        builder.append(LoginManager.getUserUid());
        String url = RestApi.URL.Mine.checkWithdrawCondition + builder;
        LogCus.d("获取提现条件的url>>>" + url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleTiXianRule(response);
                    }

                    public void handleTiXianRule(JSONObject jsonObject) {
                        // The manager's status check runs first. A response it rejects gives the
                        // generic error toast, and one it accepts that has no result key leads to
                        // no view call at all.
                        if (accountDetailManager.isStatusOk(jsonObject)) {
                            if (jsonObject.has("result")) {
                                try {
                                    JSONObject object = jsonObject.getJSONObject("result");
                                    // Status is read from the top-level object, not from result,
                                    // and optInt gives 0 when the key is absent.
                                    int status = jsonObject.optInt("status");
                                    // getString throws JSONException when either key is missing,
                                    // and the catch below only prints the trace, so the view then
                                    // receives no call.
                                    String account_type = object.getString("account_type");
                                    String account_msg = object.getString("account_msg");
                                    // Rules are shown only when both strings are non-empty and
                                    // status is 0. Status -103 asks the view to refresh the token,
                                    // with 1 naming this request. Any other case, including status
                                    // 0 with an empty string, toasts the server's msg.
                                    if (!TextUtils.isEmpty(account_type)&&!TextUtils.isEmpty(account_msg) && status == 0) {
                                        view.showTiXianRules(account_type, account_msg);
                                    }else if(status==-103){
                                        view.refreshToken(1);
                                    }else{
                                        String msg = jsonObject.optString("msg");
                                        view.showToast(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            view.showToast(ResourceUtils.getString(R.string.return_error));
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        view.showToast(ResourceUtils.getString(R.string.return_error));
                    }
                });
        // The tag is tagGetUsersConcernInfo, which is the first tag cancelled in cancleRequest.
        // lostTouch shows RESTClient's own message.
        RESTClient.addQueue(jsonRequest, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetUsersConcernInfo");
        RESTClient.cancleRequest("tagWithdraw");
        RESTClient.cancleRequest("tagGetAccountSettleList");
    }

    /**
     * 提现
     */
    public void withdraw(long money) {
        // The body is uid=<third-party uid>&money=<amount>, with money sent as the raw long the
        // caller passes.
        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        params.append("money").append("=").append(money);
        LogCus.d("账户提现>>> " + params.toString());
        StringObjectRequest stringObjReq = new StringObjectRequest(RestApi.URL.Mine.Withdraw, params.toString(), 1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleWithdraw(jsonObject);
            }

            void handleWithdraw(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                Gson gson = new Gson();
                // The whole JSON is mapped to ResponseBean with Gson. Only status -103 is handled
                // here, with refreshToken(2), and every other status, errors included, goes to
                // showWithdrawMoney for the view to interpret.
                ResponseBean responseBean = gson.fromJson(jsonObject.toString(), ResponseBean.class);
                if (responseBean.getStatus() == -103) {
                    view.refreshToken(2);
                } else {
                    view.showWithdrawMoney(responseBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(stringObjReq, "tagWithdraw", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }

    /**
     * 账户余额页面(提现、结算列表数据)
     */
    public void getAccountList(long pageIndex, final int freshType) {
        // The progress bar is shown only for freshType 0 or 2, and any other value loads without
        // it.
        if (freshType == 0 || freshType == 2) {
            view.showProgressbar();
        }
        long pageSize = 10;
        // An offset is sent rather than a page number: pageIndex 3 gives index=30 with size=10.
        final long index = pageIndex * pageSize;
        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        params.append("index").append("=").append(index).append("&");
        params.append("size").append("=").append(pageSize);
        LogCus.d("账户余额页面(提现、结算列表数据)>>> " + params.toString());
        StringObjectRequest stringObjReq = new StringObjectRequest(RestApi.URL.Mine.GetAccountSettleList, params.toString(), 1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleAccountList(jsonObject);
            }

            void handleAccountList(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                Gson gson = new Gson();
                AccountListsBean accountListsBean = gson.fromJson(jsonObject.toString(), AccountListsBean.class);
                // A null bean is reported with the network toast instead of being dereferenced.
                if(accountListsBean==null){
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    return;
                }
                // Success needs status 0 and a non-null view. Status -103 refreshes the token with
                // code 3, and anything else, including status 0 with a null view, toasts the
                // server msg.
                if (accountListsBean.getStatus() == 0 && view != null) {
                    view.GetAccountSettleList(accountListsBean, freshType);
                } else if(accountListsBean.getStatus() == -103){
                    view.refreshToken(3);
                } else{
                    view.showToast(accountListsBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(stringObjReq, "tagGetAccountSettleList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }

    /**
     * 获取未结算与已结算的结算记录列表
     */
    public void getMonthAccountList(long pageIndex, final int freshType, long year_month,long type) {
        // Uses the same paging and dispatch as getAccountList, but the body also carries
        // id=year_month and type, and results go to GetMonthAccountList. On -103 it uses refresh
        // code 4.
        if (freshType == 0 || freshType == 2) {
            view.showProgressbar();
        }
        long pageSize = 10;
        final long index = pageIndex * pageSize;
        StringBuilder params = new StringBuilder();
        // The body keys go in the order id, index, uid, size, type. For example, pageIndex 1 and
        // type 2 send index=10 and size=10 followed by type=2.
        params.append("id").append("=").append(year_month).append("&");
        params.append("index").append("=").append(index).append("&");
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        params.append("size").append("=").append(pageSize).append("&");
        params.append("type").append("=").append(type);
        LogCus.d("获取未结算与已结算的结算记录列表>>> " + params.toString());
        StringObjectRequest stringObjReq = new StringObjectRequest(RestApi.URL.Mine.GetMonthAccountList, params.toString(), 1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleMonthAccountList(jsonObject);
            }

            void handleMonthAccountList(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                Gson gson = new Gson();
                AccountListsBean accountListsBean = gson.fromJson(jsonObject.toString(), AccountListsBean.class);
                if(accountListsBean==null){
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    return;
                }
                if (accountListsBean.getStatus() == 0) {
                    view.GetMonthAccountList(accountListsBean, freshType);
                } else if(accountListsBean.getStatus() == -103){
                    view.refreshToken(4);
                }
                                else {
                    view.showToast(accountListsBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // This request is queued under tagGetMonthAccountList.
        RESTClient.addQueue(stringObjReq, "tagGetMonthAccountList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }


    /**
     * 查询摄影师冻结和退款订单列表
     */
    public void getOrderRecordDetailList(long pageIndex, final int freshType, final long type) {
        // Only freshType 0 shows the progress bar here, not 2. This call hides the bar in both its
        // success and error handlers.
        if (freshType == 0) {
            view.showProgressbar();
        }
        long pageSize = 10;
        final long index = pageIndex * pageSize;
        StringBuilder params = new StringBuilder();
        params.append("index").append("=").append(index).append("&");
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        params.append("size").append("=").append(pageSize).append("&");
        params.append("type").append("=").append(type);
        LogCus.d("查询摄影师冻结和退款订单列表>>> " + params.toString());
        StringObjectRequest stringObjReq = new StringObjectRequest(RestApi.URL.Mine.GetOrderRecordDetailList, params.toString(), 1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleOrderRecordDetailList(jsonObject);
            }

            void handleOrderRecordDetailList(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                // The bar is hidden before parsing, so a null bean or an error status still clears
                // it.
                view.hideProgressbar();
                Gson gson = new Gson();
                AccountListsBean accountListsBean = gson.fromJson(jsonObject.toString(), AccountListsBean.class);
                if(accountListsBean==null){
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    return;
                }
                if (accountListsBean.getStatus() == 0) {
                    // The requested type goes back to the view with the data through the
                    // three-argument GetMonthAccountList. It is cast to int, so a long beyond the
                    // int range would wrap.
                    view.GetMonthAccountList(accountListsBean, freshType, (int)type);
                } else if(accountListsBean.getStatus() == -103){
                    // Refresh code 5 marks this request for the view.
                    view.refreshToken(5);
                }else{
                    view.showToast(accountListsBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // This request is queued under tagGetOrderRecordDetailList, and lostTouch shows
        // RESTClient's message.
        RESTClient.addQueue(stringObjReq, "tagGetOrderRecordDetailList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }
}
