/*
 * Presenter for a profile screen that sends the follow toggle, profile, exam-page URL,
 * background-image, unread-count, message-list and event-detail requests and hands the results to
 * View_ProfileV290. Each public method builds its parameters as a query string, a form-style
 * string or a map, then queues the request with RESTClient under a tag, together with a callback
 * that shows the message RESTClient passes when the network is lost. Most handlers read a status
 * code: 0 shows the data, -103 calls view.refreshToken with a per-method code, and anything else
 * shows the server's msg. Callers can invoke the methods in any order; each reads the logged-in id
 * from LoginManager when it runs.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.RaceDetailManager;
import net.cydaren.iyd.response.model.MsgBean;
import net.cydaren.iyd.response.model.NewMsgBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.RegisterURLBean;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ProfileV290;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_ProfileV290 {

    private View_ProfileV290 view;
    private Activity activity;
    /**
     * Id of the profile being shown, fixed at construction; only onFollowBtnClicked reads it,
     * sending it as favourite_id.
     */
    private long userId;

    public Presenter_ProfileV290(Activity activity, View_ProfileV290 view, long userId) {
        this.activity = activity;
        this.view = view;
        this.userId = userId;
    }

    /**
     * 关注某人或者取消关注
     * 按钮点击事件关注/取消关注
     */
    public void onFollowBtnClicked(final UserBasicInfoNewBean.ResultBean result) {
        // Debounce check: a rapid second tap is rejected before any URL is built, so repeated taps
        // cannot queue several follow toggles.
        if (BtnClickUtils.isFastMultiClick()) {
            view.showToast("慢点儿点呗>_<");
            return;
        }

        // Produces "?uid=<own id>&favourite_id=<userId>&status=<target state>". For own id 12,
        // userId 34 and a reverse state of 1, the result is "?uid=12&favourite_id=34&status=1",
        // which is appended to the endpoint base.
        final StringBuilder urlBuider = new StringBuilder();
        {
            urlBuider.append("?");
            {
                urlBuider.append("uid").append("=");
                urlBuider.append(LoginManager.getUserThirdPartyUid()).append("&");

                urlBuider.append("favourite_id").append("=");
                urlBuider.append(userId).append("&");

                urlBuider.append("status").append("=");
                // The status sent is whatever result.getReverseFollowState() returns; the server's
                // social_status later overwrites the bean's own value.
                urlBuider.append(result.getReverseFollowState());
            }
        }
        String url = RestApi.URL.Activity.AddFollowSomebody + urlBuider;
        LogCus.d("点赞   访问的url>>>" + url);
        // This is a GET with a null body, so every parameter travels in the query string;
        // "tagAddLike" is the queue tag.
        RESTClient.addQueue(new JsonObjectRequest(Request.Method.GET, url, null,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);

                }

                public void handleResponse(final JSONObject response) {
                    AParser parser = new ParserImpl();
                    LogCus.json(response);
                    // There are two status layers: isStatusOk checks the outer envelope, and -103
                    // is checked in the nested result. If the envelope is fine but has no "result"
                    // key, the view is not updated at all.
                    if (parser.isStatusOk(response)) { //业务状态码正常
                        if (response.has("result")) {
                            try {
                                JSONObject jsonObject = response.getJSONObject("result");
                                // optInt returns 0 for a missing key, so a reply without
                                // social_status sets the bean's follow state to 0.
                                int pull_social_status = jsonObject.optInt("social_status");

                                int status = jsonObject.optInt("status");
                                if (status == -103) {
                                    view.refreshToken(0);
                                }else{
                                    // The same bean the caller passed in is changed in place and
                                    // the whole profile is redrawn from it, without fetching the
                                    // profile again.
                                    result.setSocial_status(pull_social_status);
                                    view.showProfileInfo(result);
                                }
                            } catch (JSONException e) {
                                // This is reached only when "result" is present but is not a JSON
                                // object; the error is printed and the view keeps its old state.
                                e.printStackTrace();
                            }
                        }

                    } else {//网络请求成功但业务状态出错
                        view.showToast(ResourceUtils.getString(R.string.return_error));
                    }

                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Transport failures reported by Volley land here; RESTClient's lostTouch
                    // callback below is a separate path that shows the message it supplies.
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    LogCus.d("网络访问error————————————————————");

                }
            }
        ), "tagAddLike", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /*
     * @desc 获取个人页面展示的信息
     */
    public void showInfo() {
        // Uses the logged-in user's third-party id, not the userId field, so this always fetches
        // the viewer's own info.
        long uid = LoginManager.getUserThirdPartyUid();

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetShowInfo,
            "uid=" + uid,
            Request.Method.POST,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);
                }

                public void handleResponse(final JSONObject response) {
                    LogCus.json(response);
                    Gson gson = new Gson();
                    // The whole response is mapped by Gson. Status 0 shows the bean, -103 calls
                    // refreshToken(2), and any other code shows the server's msg as a toast.
                    UserVerifyInfoBean bean = gson.fromJson(response.toString(), UserVerifyInfoBean.class);
                    if (bean.getStatus() == 0) {
                        view.showInfor(bean);
                    } else if (bean.getStatus()==-103){
                        view.refreshToken(2);
                    } else {
                        view.showToast(bean.getMsg());
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            });

        RESTClient.addQueue(request, "tagGetShowInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 获取考试页面的url地址
     */
    public void getRegisterURL() {
        // Same flow as showInfo, but the token case passes 1 and errors go to view.showMsg rather
        // than showToast.
        long uid = LoginManager.getUserThirdPartyUid();

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetRegisterURL,
            "uid=" + uid,
            Request.Method.POST,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);
                }

                public void handleResponse(final JSONObject response) {
                    LogCus.json(response);
                    Gson gson = new Gson();
                    RegisterURLBean bean=gson.fromJson(response.toString(),RegisterURLBean.class);
                    if (bean.getStatus()==0){
                        view.showRegister(bean);
                    }else if (bean.getStatus()==-103){
                        view.refreshToken(1);
                    }else{
                        view.showMsg(bean.getMsg());
                    }

                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley failure here is reported with the return_error string, not the
                    // network_losttouch one used elsewhere.
                    view.showMsg(ResourceUtils.getString(R.string.return_error));
                }
            });

        RESTClient.addQueue(request, "tagGetRegisterURL", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }


    /**
     * 获取用户基本信息
     */
    public void getUserBasicInfoNew(long uid) {

        // Builds "uid=<profile id>&operator_uid=<own id>". For uid 34 viewed by user 12, it sends
        // "uid=34&operator_uid=12", so the server knows both whose profile it is and who is
        // asking.
        StringBuilder paramsBuilder=new StringBuilder();
        {
            paramsBuilder.append("uid");
            paramsBuilder.append("=");
            paramsBuilder.append(uid);
            paramsBuilder.append( "&");

            paramsBuilder.append("operator_uid");
            paramsBuilder.append("=");
            paramsBuilder.append(LoginManager.getUserThirdPartyUid());
        }

        LogCus.d("获取用户基本信息>>>" + paramsBuilder.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.getUserBasicInfoNew,
            paramsBuilder.toString(),

            Request.Method.POST,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);
                }

                public void handleResponse(final JSONObject response) {
                    LogCus.json(response);
                    Gson gson = new Gson();
                    // This is the same bean type that onFollowBtnClicked later mutates, so the
                    // bean shown here can be passed back in for the follow toggle.
                    UserBasicInfoNewBean bean = gson.fromJson(response.toString(), UserBasicInfoNewBean.class);
                    if (bean.getStatus() == 0) {
                        view.showBasicInfoNew(bean);
                    } else if (bean.getStatus()==-103){
                        view.refreshToken(0);
                    }else{
                        view.showMsg(bean.getMsg());
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    view.showMsg(ResourceUtils.getString(R.string.return_error));
                }
            });

        RESTClient.addQueue(request, "tagGetUserBasicInfoNew", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }

    /**
     * 修改背景图
     */
    public void getPdateWeChatAndPoster(final String imgPath){

        // Sends "uid=<own id>&poster=<imgPath>", with the path appended as given. The image must
        // already be uploaded, since only this string is posted.
        StringBuilder paramsBuilder=new StringBuilder();
        {
            paramsBuilder.append("uid");
            paramsBuilder.append("=");
            paramsBuilder.append(LoginManager.getUserThirdPartyUid());
            paramsBuilder.append( "&");

            paramsBuilder.append("poster");
            paramsBuilder.append("=");
            paramsBuilder.append(imgPath);
        }
        LogCus.d("updateWeChatAndPoster背景修改>>>>" + RestApi.URL.Multimedia.updateWeChatAndPoster+paramsBuilder.toString());
        StringObjectRequest uploadImageRequest = new StringObjectRequest(RestApi.URL.Multimedia.updateWeChatAndPoster,
                paramsBuilder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);

            }

            public void handleResponse(final JSONObject response) {
                LogCus.json(response);
                Gson gson = new Gson();
                // The reply is parsed as a UserBasicInfoNewBean, so a success redraws basic info
                // from the server's returned profile rather than from local state.
                UserBasicInfoNewBean bean = gson.fromJson(response.toString(), UserBasicInfoNewBean.class);
                final int result=bean.getStatus();

                // The token case passes 1 to refreshToken, the same code getRegisterURL uses.
                if (result==0){  //正常
                    view.showBasicInfoNew(bean);

                }else if (result==-103){  //token失效
                    view.refreshToken(1);
                }else{
                    view.showToast(bean.getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(uploadImageRequest, "tagGetOverplusStorageSpace", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /*
     * @desc 获取未读消息数
     */
    public void getCountNotRead() {

        // The unread count is keyed by receiver_id set to the third-party id. There is no -103
        // branch here, so every nonzero status just shows the server msg.
        long uid = LoginManager.getUserThirdPartyUid();

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Message.GetUnReadCount,
            "receiver_id=" + uid,
            Request.Method.POST,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);
                }

                public void handleResponse(final JSONObject response) {
                    LogCus.json(response);

                    Gson gson = new Gson();
                    NewMsgBean bean = gson.fromJson(response.toString(), NewMsgBean.class);
                    if (bean.getStatus() == 0) {
                        view.showNewMsg(bean);
                    } else {
                        view.showMsg(bean.getMsg());
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            });

        RESTClient.addQueue(request, "tagGetUnreadMsgNum", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 网络请求获取 消息列表
     */
    public void fetchMsgList(String messageType) {
        // Unlike the other methods, this one reads LoginManager.getUserUid rather than the
        // third-party id.
        long receiverId = LoginManager.getUserUid();
        HashMap<String, String> params = new HashMap<>();
        {
            params.put("receiver_id", String.valueOf(receiverId));
            // index 0 with size 2 asks for only the first two messages of the given type.
            params.put("index", "0");
            params.put("size", "2");
            params.put("message_type", messageType);
        }

        String url = RestApi.URL.Message.GetPersonalMsgList;
        LogCus.d(" 获取消息列表 url>>>   " + url + params.toString());

        // MultipartRequestJsonObj takes the error listener before the success listener, then the
        // parameter map.
        RESTClient.addQueue(new MultipartRequestJsonObj(url, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error————————————————————");
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(final JSONObject response) {
                // No token branch exists here either; any nonzero status falls through to showMsg.
                Gson gson = new Gson();
                MsgBean bean = gson.fromJson(response.toString(), MsgBean.class);

                if (bean.getStatus() == 0) {
                    view.showMsgInfor(bean);
                } else {
                    view.showMsg(bean.getMsg());
                }
            }
        }, params), "tagGetMsgList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     *  获取活动详情，跳转到相册页面
     */
    public void fetchRaceAlbumData(final long eventId) {

        // The id stays 0 when neither login check passes. A third-party login takes precedence
        // over an anonymous one.
        long uid = 0;

        if (LoginManager.isThirdPartyUserLogined()) {
            uid = LoginManager.getUserThirdPartyUid();
        } else if (LoginManager.isAnonymityLogined()) {
            uid = LoginManager.getAnonymityUID();
        }
        // Produces "?id=<eventId>&uid=<uid>"; for event 501 with no login, this is
        // "?id=501&uid=0".
        StringBuilder urlBuider = new StringBuilder();
        {
            urlBuider.append("?");
            {
                urlBuider.append("id").append("=");
                urlBuider.append(eventId).append("&");
                urlBuider.append("uid").append("=");
                urlBuider.append(uid);
            }
        }
        String url = RestApi.URL.Activity.ActivityDetail + urlBuider;
        LogCus.d("活动详情页面访问的url>>>" + url);
        RESTClient.addQueue(new JsonObjectRequest(Request.Method.GET, url, null,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);

                }


                public void handleResponse(final JSONObject response) {
                    LogCus.json(response);
                    // A null result from the parser is taken as a parse failure and shown as
                    // data_parse_error; otherwise the view navigates to the album page.
                    Race raceInfo = new RaceDetailManager().parseJsonToRaceMsgListPage(response);
                    if (raceInfo != null) {
                        view.toRaceAlbumPageV250(raceInfo);
                    } else {
                        view.showMsg(ResourceUtils.getString(R.string.data_parse_error));
                    }

                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        ), "tagGetRaceDetail", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }

}
