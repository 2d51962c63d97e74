/*
 * Serves the video player screen with two POST requests sent through RESTClient's Volley queue,
 * each carrying the logged-in user's id. getSts fetches temporary account data as a GetStsBean and
 * hands it to View_PlayVideoActivity; postPlayNotify reports which course section is playing and
 * passes the returned ResponseBean back. Both treat status 0 as success and show the server's msg
 * for any other status. A Volley error shows the network_losttouch string, and a lost connection
 * shows the text RESTClient supplies.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GetStsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_PlayVideoActivity;

import org.json.JSONObject;

/**
 * PlayVideoActivity->Presenter
 */
public class Presenter_PlayVideoActivity implements IRequestPresenter {

    private Activity activity;

    private View_PlayVideoActivity view;

    public Presenter_PlayVideoActivity(Activity mActivity, View_PlayVideoActivity mView) {
        this.activity = mActivity;
        this.view = mView;
    }

    @Override
    public void cancleRequest() {

    }

    /**
     * 获取临时账号信息
     */
    public void getSts() {

        // The body is just the uid pair, e.g. "uid=42".
        long userThirdPartyUid = LoginManager.getUserThirdPartyUid();
        StringObjectRequest request = new StringObjectRequest(
                RestApi.URL.Mine.GetAssumeRolePlay,
                "uid=" + userThirdPartyUid,
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        // Status 0 passes the whole bean to showGetSTS; there is no separate -103
                        // branch here, so every other status only shows msg.
                        GetStsBean stsBean = new Gson().fromJson(response.toString(), GetStsBean.class);
                        if (stsBean.getStatus() == 0) {//网络请求成功

                            view.showGetSTS(stsBean);

                        } else {
                            view.showToast(stsBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows network_losttouch on a Volley error, where the photo presenters show
                // return_error.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        }
        );
        // Tagged tagGetAssumeRolePlay; cancleRequest in this class passes no tag to
        // RESTClient.cancleRequest.
        RESTClient.addQueue(request, "tagGetAssumeRolePlay", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorTest) {
                view.showToast(errorTest);
            }
        });
    }

    /**
     * 上报视频播放
     */
    public void postPlayNotify(long courseId, long sectionId, boolean is_required_course) {
        long userThirdPartyUid = LoginManager.getUserThirdPartyUid();
        // The body is e.g. "uid=42&course_id=3&section_id=9&is_required_course=true". The boolean
        // is sent as the literal "true" or "false".
        StringObjectRequest request = new StringObjectRequest(
                RestApi.URL.Mine.PostPlayNotify,
                "uid=" + userThirdPartyUid
                        + "&course_id=" + courseId
                        + "&section_id=" + sectionId
                        + "&is_required_course=" + is_required_course,
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        // Mapped onto the generic ResponseBean; status 0 forwards it to
                        // showPostPlayNotify.
                        ResponseBean responseBean = new Gson().fromJson(response.toString(), ResponseBean.class);
                        if (responseBean.getStatus() == 0) {//网络请求成功

                            view.showPostPlayNotify(responseBean);
                        } else {
                            view.showToast(responseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        }
        );
        // Queued as tagPostPlayNotify; lostTouch shows RESTClient's error text as a toast.
        RESTClient.addQueue(request, "tagPostPlayNotify", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorTest) {
                view.showToast(errorTest);
            }
        });
    }

}
