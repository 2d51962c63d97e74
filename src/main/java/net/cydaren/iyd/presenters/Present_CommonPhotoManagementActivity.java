/*
 * Presenter for the common photo library screen: it loads and deletes the user's library photos,
 * reads and sets the safeguard status, and loads the legal list. Each method shows the view's
 * progress bar and posts a form body through RESTClient.addQueue under a tag. It hides the bar on
 * response, Volley error and lost connection. Every body except getLegalList's starts with the
 * third-party uid. Responses are bound with Gson; status 0 goes to the view and other statuses
 * show the server's msg. The exception is getUserSafeguard, which forwards the status itself.
 * Lost-connection callbacks only hide the bar and show no message.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.LegalListBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_CommonPhotoManagement;

import org.json.JSONObject;

public class Present_CommonPhotoManagementActivity extends APresenter_FetchList implements IRequestPresenter {

    private Activity activity;
    private View_CommonPhotoManagement view;

    public Present_CommonPhotoManagementActivity(Activity activity, View_CommonPhotoManagement view){
        this.activity = activity;
        this.view = view;
    }

    /*************
     * 公共照片管理，获取公共库照片
     ***************/
    public void getProfileListByUid(){
        // Shown before the request is built; every outcome below, including offline, hides it
        // again.
        view.showProgressbar();

        StringBuilder stringBuilder = new StringBuilder();
        // Body uid=<third-party uid>; the next line logs the URL with the body appended, but the
        // request sends them separately.
        String builder = stringBuilder.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid()).toString();
        LogCus.d(RestApi.URL.Search.getProfileListByUid + builder);
        RESTClient.addQueue(new StringObjectRequest(RestApi.URL.Search.getProfileListByUid, builder, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject json) {
                view.hideProgressbar();
                LogCus.json(json);

                Gson gson = new Gson();
                // The JSONObject is re-serialized so Gson can bind it to the bean type.
                ProfileListByUidBean responseBean = gson.fromJson(json.toString(), ProfileListByUidBean.class);
                //刷新获取最新的公共库管理数据

                if (responseBean.getStatus() == 0) {
                    // The full bean goes to the view; this presenter keeps no copy of the list.
                    view.getProfileListByUid(responseBean);

                } else {
                    view.showToast(responseBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                // Errors show a fixed failure toast instead of a server message.
                view.showToast("获取失败");
            }
        }), "tagGetProfileListByUid", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                // Offline, the message from RESTClient is dropped; the view only loses its
                // progress bar.
                view.hideProgressbar();
            }
        });

    }

    /**
     * The body is empty, so nothing is cancelled here. Requests can still be cancelled through
     * RESTClient.cancleRequest with the tags passed in each method.
     */
    @Override
    public void cancleRequest() {

    }

    /*************
     * 公共照片管理，删除公共库照片
     ***************/
    public void delProfileListById(long faces_id){
        view.showProgressbar();


        StringBuilder stringBuilder = new StringBuilder();
        // Body uid=<uid>&face_id=<faces_id>; for uid 7 and id 42 it is uid=7&face_id=42.
        String builder = stringBuilder.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid())

                .append("&")
                .append("face_id")
                .append("=")
                .append(faces_id).toString();
        LogCus.d(RestApi.URL.Search.delProfileListById + builder);
        // Queued under tagDelProfileListById; a second delete sent while one is pending adds
        // another request with the same tag.
        RESTClient.addQueue(new StringObjectRequest(RestApi.URL.Search.delProfileListById, builder, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject json) {
                view.hideProgressbar();
                LogCus.json(json);

                Gson gson = new Gson();
                // Bound to the generic ResponseBean, since only status and msg are read.
                ResponseBean responseBean = gson.fromJson(json.toString(), ResponseBean.class);
                //删除成功
                if (responseBean.getStatus() == 0) {
                    // Success only shows a toast; this method does not reload the photo list.
                    view.showToast("删除成功");
                } else {
                    view.showToast(responseBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast("删除失败");
            }
        }), "tagDelProfileListById", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
            }
        });

    }

    /*************
     * 「公共照片管理」中设置所有照片是否自动隐藏
     ***************/
    public void setUserSafeguard(int status){
        view.showProgressbar();

        // activity_id传-1
        StringBuilder stringBuilder = new StringBuilder();
        // The body carries uid, the requested status and activity_id; for uid 7 and status 1 it is
        // uid=7&status=1&activity_id=-1.
        String builder = stringBuilder.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid())
                .append("&")
                .append("status")
                .append("=")
                .append(status)
                .append("&")
                .append("activity_id")
                .append("=")
                .append(-1).toString();

        LogCus.d(RestApi.URL.Search.setUserSafeguard + builder);
        RESTClient.addQueue(new StringObjectRequest(RestApi.URL.Search.setUserSafeguard, builder, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject json) {
                view.hideProgressbar();
                LogCus.json("会员用户设置所有照片是否自动隐藏" + json);

                Gson gson = new Gson();
                ResponseBean responseBean = gson.fromJson(json.toString(), ResponseBean.class);
                //修改成功
                if (responseBean.getStatus() == 0) {
                    // Success only toasts; the new status is not passed to the view.
                    view.showToast("修改成功");
                } else {
                    view.showToast(responseBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast("修改失败");
            }
        }), "tagSetUserSafeguard", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
            }
        });

    }

    /*************
     * 获取所有照片是否自动隐藏的设置
     ***************/
    public void getUserSafeguard(){
        view.showProgressbar();

        // activity_id传-1
        StringBuilder stringBuilder = new StringBuilder();
        // Same body as setUserSafeguard without status, for example uid=7&activity_id=-1.
        String builder = stringBuilder.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid())
                .append("&")
                .append("activity_id")
                .append("=")
                .append(-1).toString();

        LogCus.d(RestApi.URL.Search.getUserSafeguard + builder);
        RESTClient.addQueue(new StringObjectRequest(RestApi.URL.Search.getUserSafeguard, builder, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject json) {
                view.hideProgressbar();
                LogCus.json(json);

                Gson gson = new Gson();
                ResponseBean responseBean = gson.fromJson(json.toString(), ResponseBean.class);

                // The response's status is forwarded as the setting itself, with no success check.
                // Error statuses therefore reach the view as values too, and no msg is shown.
                view.getUserSafeguard(responseBean.getStatus());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast("获取失败");
            }
        }), "tagGetUserSafeguard", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
            }
        });

    }

    /*************
     * 获取下载版权条约
     ***************/
    public void getLegalList(){
        view.showProgressbar();

        StringBuilder stringBuilder = new StringBuilder();
        String builder = stringBuilder
                .append("")
                .toString();

        LogCus.d(RestApi.URL.Search.getLegalList + builder);
        // Queued under tagGetProfileListByUid, the same tag as getProfileListByUid, so cancelling
        // that tag cancels both requests.
        RESTClient.addQueue(new StringObjectRequest(RestApi.URL.Search.getLegalList, builder, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject json) {
                view.hideProgressbar();
                LogCus.json(json);
                Gson gson = new Gson();
                LegalListBean responseBean = gson.fromJson(json.toString(), LegalListBean.class);
                if (responseBean.getStatus() == 0) {
                    view.getLegalList(responseBean);
                } else {
                    // Non-zero statuses show the server msg, and the view gets no list.
                    view.showToast(responseBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast("获取失败");
            }
        }), "tagGetProfileListByUid", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
            }
        });

    }
}
