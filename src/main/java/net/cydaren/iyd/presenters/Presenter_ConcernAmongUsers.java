/*
 * Backs the follow/fan list screen. It pages through a user's relationship list, marks fan
 * messages as read and saves whether the logged-in user follows another user, each as a Volley
 * request queued through RESTClient under its own tag. Results go to the View_ConcernAmongUsers.
 * List JSON is turned into User objects by a ConcernAmongUsersManager that is created once in the
 * constructor and reused for every page. The read-mark and follow calls take the logged-in uid
 * from LoginManager, while fetchDatas takes the uid of the user whose page is shown.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.AppConstants;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ConcernAmongUsersManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MsgUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ConcernAmongUsers;

import org.json.JSONObject;

/**
 * 个人中心 - 关注 - 粉丝页的Presenter
 */
public class Presenter_ConcernAmongUsers implements IRequestPresenter {
    public static final String LOG_TAG = "Presenter_ConcernAmongUsers";
    /**
     * Needed only to clear the notification badge in setAllFansMsgAsRead.
     */
    private Activity activity;
    private View_ConcernAmongUsers view;
    /**
     * Parser shared by every fetchDatas response.
     */
    private ConcernAmongUsersManager manager;

    public Presenter_ConcernAmongUsers(Activity activity, View_ConcernAmongUsers view) {
        this.activity = activity;
        this.view = view;

        manager = new ConcernAmongUsersManager();
    }


    /**
     * 设置粉丝的消息为已读
     */
    public void setAllFansMsgAsRead() {

        long uid = LoginManager.getUserUid();

        //清除通知栏消息角标
        MsgUtil.clearMsgBox(activity);

        // By this point the notification badge has already been cleared, before any request, so it
        // stays cleared even if the server call fails. The three fields are sent as multipart form
        // parts, not in the URL.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("isRead", "1");
        params.put("message_type", "4");

        String url = RestApi.URL.Message.SetAllRead;
        LogCus.d(" 设置message_type消息为已读状态 url>>>   " + url);
        MultipartRequestJsonObj req = new MultipartRequestJsonObj(
                url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error——————————————————————");
            }

        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleFansReadResponse(response);
            }

            private void handleFansReadResponse(JSONObject response) {
                // Any response, whatever its status field, is reported to the view as success;
                // only a transport error reaches the error listener above.
                view.setFansMsgReadSuccess();
            }


        }, params);

        RESTClient.addQueue(req, "tagSetAllMsgAsRead", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorRes) {
                view.showToast(errorRes);

            }
        });

    }

    /**
     * 请求用户之间的关注粉丝信息
     *
     * @param userUid    当前页p用户的id
     * @param isRefresh  如果是上拉刷新， 加载更多的方式
     */
    public void fetchDatas(final int socialType, long userUid, int currentPager, final int isRefresh) {

        // isRefresh values 0 and 2 show the progress bar, and any other value (for instance 1)
        // loads without it. The bar is hidden again in the response, error and lost-touch paths.
        switch (isRefresh) {
            case 0:
            case 2:
                view.showProgressbar();
                break;
        }

        // index is an item offset, not a page number. With a page size of 10, currentPager 2 asks
        // for items starting at 20, and size is always the page size.
        final int index = currentPager * AppConstants.PAGINATION;
        StringBuilder params = new StringBuilder();
        params.append("?")
                .append("uid")
                .append("=").append(userUid)
                .append("&")
                .append("social_type")
                .append("=").append(socialType)
                .append("&")
                .append("index")
                .append("=").append(index)
                .append("&")
                .append("size")
                .append("=").append(AppConstants.PAGINATION);


        String url = RestApi.URL.Mine.FollowAbout + params;
        LogCus.d("获取关注与粉丝的url>>>" + url);

        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        handleConcernListResponse(response);
                    }

                    private void handleConcernListResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();
                        ArrayList<User> datas = manager.getConcernDatas(response);
                        // A null list and an empty list are handled the same way. Which empty
                        // state is shown depends on the offset, not on isRefresh.
                        if (datas != null && datas.size() > 0) {
                            view.showConcernData(datas, isRefresh);
                        } else {
                            // Offset 0 means the first page came back empty, so the screen shows
                            // an empty state: socialType 0 is treated as the follow list and any
                            // other value as fans. An empty later page only signals the end of the
                            // list.
                            if (index == 0) {//是刷新，而不是加载更多
                                if (socialType == 0) {
                                    view.noCareData();//无关注
                                } else {
                                    view.noFansData();//无粉丝
                                }
                            } else {
                                view.noMoreData();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                // networkResponse is null when no HTTP response arrived, for example on a timeout
                // or with no connection, so the status code is logged only when present.
                if (error.networkResponse != null)
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + error.networkResponse.statusCode);
            }

        });
        /**
         * 添加到队列就会执行
         */
        RESTClient.addQueue(jreq, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorRes) {
                view.hideProgressbar();
                view.showToast(errorRes);

            }
        });

    }

    /**
     * 保存是否关注当前用户
     */
    public void saveAttentionStatus(long mainUserUid, int status) {

        long uid = LoginManager.getUserUid();
        StringBuilder params = new StringBuilder();
        // favourite_id is the user being followed or unfollowed, and uid is the logged-in user.
        // status is passed through exactly as the caller gives it.
        params.append("?")
                .append("favourite_id")
                .append("=").append(mainUserUid).append("&")
                .append("uid")
                .append("=").append(uid).append("&")
                .append("status")
                .append("=").append(status);
        String url = RestApi.URL.Activity.SaveUserAttentionStatus + params;

        LogCus.d("活动详情页面访问的url>>>" + url);
        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        handleSaveStatusResponse(response);
                    }

                    private void handleSaveStatusResponse(JSONObject response) {
                        // The save result is only logged. The view hears nothing on success and is
                        // told only of network errors.
                        LogCus.json(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d(LOG_TAG, "网络访问error——————————————————————");
            }

        });
        /**
         * 添加到队列就会执行
         */
        RESTClient.addQueue(jreq, "tagSaveUserAttentionStatus", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorRes) {
                view.showToast(errorRes);

            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels every tag this presenter queues, so Volley delivers none of their callbacks
        // after this call.
        RESTClient.cancleRequest("tagSaveUserAttentionStatus",
                "tagGetUsersConcernInfo", "tagSetAllMsgAsRead");
    }
}
