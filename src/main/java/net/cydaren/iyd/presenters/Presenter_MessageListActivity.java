/*
 * Backs the message center. It loads an activity's details for the album page, pages personal
 * messages 20 at a time, marks one message type as read, and deletes a message. Each operation
 * builds its parameters, sends a Volley request, and queues it through RESTClient under a tag with
 * a lost-connection callback. The request is either a GET with a query string or a multipart form
 * via MultipartRequestJsonObj. Replies are read through manager parsers or the status field, and
 * -103 asks the view to refresh its token. Paging state lives in pageIndex, which computeIndex
 * updates on every list fetch, so list requests are expected to arrive in page order.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.MessageManager;
import net.cydaren.iyd.response.manager.RaceDetailManager;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MsgUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_MessageList;

import org.json.JSONObject;

public class Presenter_MessageListActivity implements IRequestPresenter {

    private Activity activity;
    private View_MessageList view;

    /**
     * Reassigned to a new MessageManager on each successful list reply and read only inside that
     * reply handler.
     */
    private AParser parser;
    /**
     * Next page number for paging. A non-2 page load resets it to 1, and each page-2 call in
     * computeIndex advances it by one.
     */
    int pageIndex = 0;

    public Presenter_MessageListActivity(Activity context, View_MessageList view) {
        this.activity = context;
        this.view = view;
    }


    public void fetchRaceAlbumData(long raceId) {
        // Picks the uid in this order: third-party login first, then anonymous login, otherwise 0.
        long uid;
        if (LoginManager.isThirdPartyUserLogined()) {
            uid = LoginManager.getUserThirdPartyUid();
        }else if(LoginManager.isAnonymityLogined()){
           uid =  LoginManager.getAnonymityUID();
        }else {
           uid = 0;
        }
        StringBuilder sb = new StringBuilder();
        // The query string starts with ? and is appended directly to the ActivityDetail URL for a
        // GET request.
        sb.append("?").append("id").append("=").append(raceId).append("&");
        sb.append("uid").append("=").append(uid);
        String url = RestApi.URL.Activity.ActivityDetail + sb;
        LogCus.d("活动详情页面访问的url>>>" + url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handleResponse(jsonObject);
                    }

                    public void handleResponse(JSONObject jsonObject) {
                        LogCus.json(jsonObject);
        /*Analytic data*/
                        RaceDetailManager manager = new RaceDetailManager();
                        // A null Race from the parser counts as a parse failure and shows
                        // data_parse_error instead of opening the album page.
                        Race race = manager.parseJsonToRaceMsgListPage(jsonObject);
                        if(race != null){
                            view.toRaceAlbumPageV250(race);
                        }else {
                            showError(ResourceUtils.getString(R.string.data_parse_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                showError(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("Presenter_MessageListActivity","网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(request, "tagGetRaceDetail", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                showError(message);
            }
        });
    }

    /**
     * Turns a page flag into the server's start index with a 20-item stride. Any page other than 2
     * resets pageIndex to 1 and returns 0. Page 2 returns 1 + 20 × pageIndex and then increments
     * pageIndex. Example: page 1 gives 0, then page 2 gives 21 (pageIndex becomes 2), and page 2
     * again gives 41 (pageIndex becomes 3).
     */
    int computeIndex(int page){
        int index;
        if(page == 2){
            index = 1 + (20 * pageIndex++) ;
        }else{
            pageIndex = 1;
            index = 0;
        }
        return index;
    }

    /**
     * 消息中心列表
     * @param message_type
     */
    public void fetchPersonMeesageList(final int page,String message_type) {

        // computeIndex changes pageIndex, so it must run once per request; the size of 20 below
        // matches its stride.
        int index = computeIndex(page);
        HashMap<String,String> params = new HashMap<>();
        // receiver_id comes from getUserUid, unlike the login-based uid choice in
        // fetchRaceAlbumData.
        params.put("receiver_id",String.valueOf(LoginManager.getUserUid()));
        params.put("index", String.valueOf(index));
        params.put("size", String.valueOf(20));
        params.put("message_type",message_type);
        String url = RestApi.URL.Message.GetPersonalMsgList;
        Log.d("haha",params.toString());

        LogCus.d(" 获取消息列表 url>>>   " + url + params.toString());
        MultipartRequestJsonObj request = new MultipartRequestJsonObj(url,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        showError(ResourceUtils.getString(R.string.network_losttouch));
                        LogCus.d("网络访问error————————————————————");
                    }
                },
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handleResponse(jsonObject);
                    }

                    public void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        // A missing status defaults to -1 and a missing msg to the
                        // network_losttouch text, so a reply without these fields ends in a toast.
                        int status = response.optInt("status", -1);
                        String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                        if (status == 0) {
                            //请求到数据
                            parser = new MessageManager();
                            // The list is parsed before isStatusOk is checked, and the caller's
                            // page flag is passed to the view unchanged.
                            List<Message> messageList = ((MessageManager)parser).parseToMsgList(response);
                            if (parser.isStatusOk(response)) {
                                view.showMsgList(messageList,page);
                            } else {
                                showError(ResourceUtils.getString(R.string.return_error));
                            }
                        } else if(status == -103){
                            //刷新token
                            view.refreshToken(0);
                        }else {
                            //失败
                            view.showToast(msg);
                        }
                    }
                }, params);

        // A lost connection shows the toast directly, without showError's null and empty check.
        RESTClient.addQueue(request, "tagGetMsgList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }

    /**
     * 消息列表置为已读状态
     */
    public void setAllMsgAsRead(long message_type){

        long uid = LoginManager.getUserUid();
        // The local message box is cleared before the request is sent, so it stays cleared even if
        // the server call fails.
        MsgUtil.clearMsgBox(activity);

        HashMap<String,String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        // isRead is fixed at 1, and message_type is sent as its decimal string.
        params.put("isRead", "1");
        params.put("message_type", message_type+"");
        String url = RestApi.URL.Message.SetAllRead;
        LogCus.d(" 设置message_type消息为已读状态 url>>>   " + url);
        MultipartRequestJsonObj request = new MultipartRequestJsonObj(url,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                        LogCus.d("网络访问error————————————————————");
                    }
                },
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handleResponse(jsonObject);
                    }

                    public void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        int status = response.optInt("status", -1);
                        response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                        // Only -103 is acted on; success and other statuses produce no feedback.
                        if(status == -103){
                            //刷新token
                            view.refreshToken(1);
                        }
                    }
                }, params);

        RESTClient.addQueue(request, "tagSetAllMsgAsRead", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                showError(message);
            }
        });
    }


    /**
     * 显示错误信息
     */
    void showError(String error) {
        // Drops the message when the view is null or the text is null or empty.
        if (view != null && !TextUtils.isEmpty(error)) {
            view.showToast(error);
        }
    }

    /**
     * Does nothing; the tags queued by this presenter are not cancelled here.
     */
    @Override
    public void cancleRequest() {

    }

    //DeleteMessage 删除消息

    /**
     * 说明： 删除消息
     * @param receiverId  用户id
     * @param messageId  消息id
     */

    public void deleteDatas(long receiverId, long messageId) {
        StringBuilder sb = new StringBuilder();
        // Builds a GET query string with receiver_id and id, appended to the DeleteMessage URL.
        sb.append("?").append("receiver_id").append("=").append(receiverId).append("&");
        sb.append("id").append("=").append(messageId);
        String url = RestApi.URL.Mine.DeleteMessage + sb;
        LogCus.d("获取 用户删除的照片的url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handleResponse(jsonObject);
                    }

                    public void handleResponse(JSONObject object) {
                          Gson gson = new Gson();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Failures are only logged, including the HTTP status code when a network response
                // exists; the user sees a toast only through RESTClient's lost-connection
                // callback.
                if (error.networkResponse != null) {
                    LogCus.d("Presenter_MessageListActivity", "error statusCode-->>>>" + error.networkResponse.statusCode);
                }
            }
        });
        RESTClient.addQueue(request, "DeleteMessage", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }

}
