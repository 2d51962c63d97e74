/*
 * Backs a follow-and-discover screen: it searches users by keyword, pages through recommended
 * users, and saves a change of follow status. Search goes out as a MultipartRequest built from
 * form fields, and the other two go out as Volley GET requests with query strings. All three are
 * queued under tagConcernSearchUser, so cancleRequest covers them together. Search and
 * recommendation replies are both turned into User lists by the one ConcernSearchUserManager made
 * in the constructor, while the follow-status reply is only logged.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.AppConstants;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ConcernSearchUserManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ConcernSearchUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户关注与搜索功能
 * 1.搜索用户
 * 2.推荐用户列表
 * 3.保存用户的关注状态
 */

public class Presenter_ConcernSearchUser implements IRequestPresenter {
    private Activity activity;
    private View_ConcernSearchUser view;
    /**
     * Created once per presenter and shared by the search and recommendation listeners to parse
     * reply JSON into User lists.
     */
    private ConcernSearchUserManager userManager;

    public Presenter_ConcernSearchUser(Activity activity, View_ConcernSearchUser view) {
        this.activity = activity;
        this.view = view;
        this.userManager = new ConcernSearchUserManager();
    }

    //搜索用户
    public void fetchSearchDatas(String keywords) {
        // LinkedHashMap keeps insertion order, so uid comes before key_word among the fields
        // handed to MultipartRequest.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(LoginManager.getUserUid()));
        params.put("key_word", keywords);
        //搜索用户列表
        String url = RestApi.URL.Mine.SearchUserList;
        LogCus.d("url>>>" + url);

        // Unlike the other two calls, search sends its values as form fields through
        // MultipartRequest with a null file argument, and it shows no progress bar.
        MultipartRequest multipartRequest = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.d("onErrorResponse");
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleSearchResponse(response);
            }

            public void handleSearchResponse(String json) {
                LogCus.d("onResponse");
                LogCus.json(json);
                // If the reply text is not valid JSON, the exception is only printed, jsonObject
                // stays null, and that null is passed to getUserListDatas.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<User> userList = userManager.getUserListDatas(jsonObject);
                // Only a non-null, non-empty list reaches showSearchData; a null or empty result
                // goes to noSearchData.
                if (userList != null && userList.size() > 0 && view != null) {
                    view.showSearchData(userList);
                } else {
                    view.noSearchData();
                }
            }
        }, null, MultipartRequest.FileType.PNG, params);

        RESTClient.addQueue(multipartRequest, "tagConcernSearchUser", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    //推荐用户列表
    public void fetchRecommendDatas(long index, final int type) {
        // index arrives as a page number and becomes an item offset: with a PAGINATION of 10, page
        // 2 gives index=20&size=10.
        this.view.showProgressbar();
        index = index * AppConstants.PAGINATION;
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        sb.append("index").append("=").append(index).append("&");
        sb.append("size").append("=").append(AppConstants.PAGINATION);

        String url = RestApi.URL.Mine.GetRecommendUserList + sb;
        LogCus.d("url>>>" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleRecommendResponse(response);
            }

            public void handleRecommendResponse(JSONObject jsonObject) {
                // The progress bar is hidden here on a parsed reply, and in the error listener.
                view.hideProgressbar();
                LogCus.d("onResponse");
                LogCus.json(jsonObject);
                ArrayList<User> userList = userManager.getUserListDatas(jsonObject);
                // Types 0, 1 and 2 all call showRecommendData with the type passed through
                // unchanged; any other type leaves the view untouched apart from the hidden
                // progress bar.
                switch (type) {
                    case 0:
                    case 1:
                        view.showRecommendData(userList, type);
                        break;
                    case 2:
                        view.showRecommendData(userList, type);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        //将请求添加到队列中
        RESTClient.addQueue(jsonObjectRequest, "tagConcernSearchUser", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>" + msg);
                view.showToast(msg);
            }
        });
    }

    //保存用户的关注状态
    public void saveAttentionStatus(long favouriteId, int status) {
        // Sends favouriteId, the current uid and the new status as a GET query such as
        // ?favourite_id=5&uid=34&status=1.
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        //添加请求参数
        sb.append("favourite_id").append("=").append(favouriteId).append("&");
        sb.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        sb.append("status").append("=").append(status);
        //拼接保存关注状态的url
        String url = RestApi.URL.Activity.SaveUserAttentionStatus + sb;
        LogCus.d("活动详情页面访问的url>>>" + url);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleRecommendResponse(response);
            }

            // 根据返回的jsonObject数据(response)做出处理
            public void handleRecommendResponse(JSONObject jsonObject) {
                // The reply is only logged, and the view does not change whatever status comes
                // back; only a Volley error or a lost connection raises a toast.
                LogCus.json(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        //将请求添加到队列中
        RESTClient.addQueue(objectRequest, "tagConcernSearchUser", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels by the tag that all three requests share, so a pending search, recommendation
        // page and follow save are all covered by this one call.
        RESTClient.cancleRequest("tagConcernSearchUser");
    }
}
