/*
 * Drives the screen that lists, adds and removes the live entries a user has bound to one
 * activity. Each method builds a GET URL with a query string, sends it as a Volley JSON request
 * through RESTClient under the single tag tagUserBindLiveData, and turns the reply into calls on
 * the view. Every request shows the progress bar first and hides it in both the success and the
 * error listener. A status of -103 asks the view to refresh the token. A delete reply is followed
 * by fetchBindLiveInfo, so that method is where the full list is redrawn after both loading and
 * removal.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.BindPersonalInfoManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AddBindBean;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_BindLiveInfoActivity;

import org.json.JSONObject;

/**
 * 绑定赛事或直播的逻辑P层
 * 1.获取当前用户绑定的赛事或直播
 * 2.增加赛事或直播
 * 3.删除赛事或直播
 */

public class Presenter_BindLiveInfoActivity implements IRequestPresenter {
    private Activity activity;
    private View_BindLiveInfoActivity view;

    public Presenter_BindLiveInfoActivity(Activity activity, View_BindLiveInfoActivity view) {
        this.activity = activity;
        this.view = view;
    }

    //获取当前用户绑定的赛事或直播
    public void fetchBindLiveInfo(long activityId) {
        // Requests the bound entries for activityId and the logged-in user, then hands the whole
        // parsed list to showBindInfo.
        this.view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("activity_id").append("=").append(activityId).append("&");
        // For activity 12 and user 34 the query becomes ?activity_id=12&uid=34; only the first
        // pair carries a trailing &, so no separator is left at the end.
        sb.append("uid").append("=").append(LoginManager.getUserUid());
        //拼接获取某活动下的绑定赛事或直播的链接
        String url = RestApi.URL.Activity.GetUserBindLiveInfo + sb;
        LogCus.d("url>>>" + url);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleFetchResponse(response);
            }

            // 根据返回的jsonObject数据(response)做出处理
            public void handleFetchResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                LogCus.d("onResponse");
                LogCus.json(jsonObject);
                // A reply without status is read as -1 and falls into the failure branch, where
                // msg becomes the network_losttouch string if the server sent none.
                int status = jsonObject.optInt("status", -1);
                String msg = jsonObject.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                if (status == 0) {
                    //请求成功，解析数据并展示
                    BindPersonalInfoManager bindPersonalInfoManager = new BindPersonalInfoManager();
                    ArrayList<LiveNumInfo> liveNumInfos = bindPersonalInfoManager.getUserBindLiveInfo(jsonObject);
                    // A null or empty list is shown as an empty list, so entries no longer bound
                    // leave the screen.
                    if (liveNumInfos == null) {
                        liveNumInfos = new ArrayList<>();
                    }
                    view.showBindInfo(liveNumInfos);
                } else if (status == -103) {
                    view.refreshToken(0);
                } else { //失败,status返回码不等于0也不等于-103
                    view.showToast(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP failures arrive here instead of in the listener above, so the
                // progress bar has to be hidden in both places or it would stay on screen.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        //将请求添加到队列中
        RESTClient.addQueue(objectRequest, "tagUserBindLiveData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>" + msg);
                view.showToast(msg);
            }
        });
    }

    //增加赛事或直播
    public void addBindLiveInfo(long activityId, String keyWord) {
        // Adds one entry by keyword; params holds the raw keyword and activity id only for the
        // statistics calls below, while the URL carries the keyword as game_number.
        this.view.showProgressbar();
        final Map<String, String> params = new HashMap<>();
        params.put("activity_id", "" + activityId);
        params.put("key_word", keyWord);
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        //添加请求参数
        sb.append("activity_id").append("=").append(activityId).append("&");
        sb.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        // Uri.encode percent-escapes the typed keyword so spaces or & cannot break the query; for
        // example "a b" is sent as a%20b.
        sb.append("game_number").append("=").append(Uri.encode(keyWord));
        //拼接增加绑定赛事或直播的链接
        String url = RestApi.URL.Activity.AddBindLiveInfo + sb;
        LogCus.d("url>>>" + url);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleFetchResponse(response);
            }

            // 根据返回的jsonObject数据(response)做出处理
            public void handleFetchResponse(JSONObject jsonObject) {
                LogCus.d("onResponse");
                LogCus.json(jsonObject);
                view.hideProgressbar();
                // The statistics call with result "0" and the bind-count notice run before status
                // is checked, so they happen on every parsed reply; the error listener reports "2"
                // instead.
                view.dataStatistics("b423", "b4", params, "0");
                //通知绑定数量变化
                IYDApp.bindNumberChanged();

                //转换成AddBindBean
                AddBindBean addBindBean = new Gson().fromJson(jsonObject.toString(), AddBindBean.class);
                int status = addBindBean.getStatus();
                if (status == 0) {
                    //获取对象结果
                    AddBindBean.ResultBean result = addBindBean.getResult();
                    // A success that lacks result or personalLive returns quietly and leaves the
                    // view's list unchanged.
                    if (result == null) {
                        return;
                    }
                    //增加的用户绑定赛事或直播信息
                    LiveNumInfo personalLive = result.getPersonalLive();
                    if (personalLive == null) {
                        return;
                    }
                    // The single new entry is wrapped in a one-element list because
                    // view.addBindLiveInfo takes a list.
                    ArrayList<LiveNumInfo> list = new ArrayList<>();
                    list.add(personalLive);
                    if (list.size() > 0) {
                        view.addBindLiveInfo(list);
                    }
                } else if (status == -103) {
                    view.refreshToken(0);
                } else { //失败
                    view.showToast(addBindBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
                view.dataStatistics("b423", "b4", params, "2");
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        //将请求添加到队列中
        RESTClient.addQueue(objectRequest, "tagUserBindLiveData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>" + msg);
                view.showToast(msg);
            }
        });
    }

    //删除赛事或直播
    public void deleteBindLiveInfo(long plId, final long activityId) {
        // Deletes by pl_id alone; activityId is final so the reply listener can pass it on to
        // fetchBindLiveInfo.
        this.view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        //添加请求参数
        sb.append("pl_id").append("=").append(plId);
        //拼接删除绑定赛事或直播的链接
        String url = RestApi.URL.Activity.DeleteBindLiveInfo + sb;
        LogCus.d("url>>>" + url);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleFetchResponse(response);
            }

            // 根据返回的jsonObject数据(response)做出处理
            public void handleFetchResponse(JSONObject jsonObject) {
                // The reply body is not inspected: any parsed reply triggers a full refetch, which
                // shows the progress bar again, and a bind-count notice.
                LogCus.d("onResponse");
                LogCus.json(jsonObject);
                view.hideProgressbar();
                //刷新数据，当前页面数据
                fetchBindLiveInfo(activityId);
                //通知绑定数量变化
                IYDApp.bindNumberChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error no refetch happens, so the view keeps the list it already shows.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        //将请求添加到队列中
        RESTClient.addQueue(objectRequest, "tagUserBindLiveData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>" + msg);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Passes the tag shared by fetch, add and delete, so one call covers pending requests of
        // all three kinds.
        RESTClient.cancleRequest("tagUserBindLiveData");
    }
}
