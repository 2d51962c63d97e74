/*
 * Loads two things for the advanced-learning screen with POST requests whose only parameter is
 * "uid=" plus the user's third-party uid: the advanced-learning course data, and the user and
 * system type. Each reply is parsed with Gson into its own bean and sent to
 * View_AdvancedLearningActivity. Status 0 delivers the bean, -103 asks the view to refresh the
 * token, and any other status shows the server msg. Both requests are queued on RESTClient under
 * fixed tags, and cancleRequest cancels by those same tags.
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
import net.cydaren.iyd.response.model.AdvanceLearnCourseBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AdvancedLearningActivity;

import org.json.JSONObject;

/**
 * 进阶学习
 */
public class Presenter_AdvancedLearningActivity implements IRequestPresenter {

    private Activity activity;
    private View_AdvancedLearningActivity view;

    public Presenter_AdvancedLearningActivity(Activity activity, View_AdvancedLearningActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取进阶学习video
     */
    public void getAdvancedLearning() {
        // The uid is read once when the call starts, so a login change after that does not alter
        // the queued request.
        long uid = LoginManager.getUserThirdPartyUid();

        // For uid 1001 the parameter string is "uid=1001".
        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Mine.GetAdvanceLearnCoure, "uid=" + uid, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleAdvancedLearningResponse(jsonObject);
            }

            public void handleAdvancedLearningResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                AdvanceLearnCourseBean questionBankBean = new Gson().fromJson(jsonObject.toString(), AdvanceLearnCourseBean.class);
                // Status 0 hands the whole bean, not just its result, to GetAdvanceLearnCoure.
                if (questionBankBean.getStatus() == 0l) {//成功
                    view.GetAdvanceLearnCoure(questionBankBean);
                } else if (questionBankBean.getStatus() == -103) {//token失效
                    // The token-refresh argument is 0 here and 1 in getUtypeAndSysType.
                    view.refreshToken(0);
                } else {
                    view.showMsg(questionBankBean.getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(objectRequest, "tagGetAdvanceLearnCoure", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showMsg(s);
            }
        });
    }

    /**
     * 获取用户类型和系统类型
     */
    public void getUtypeAndSysType(final String qrType) {
        // qrType is never sent to the server. The listener captures it and passes it back with the
        // bean, so the view receives the same value it asked with.
        long uid = LoginManager.getUserThirdPartyUid();

        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Mine.GetUtypeAndSysType, "uid=" + uid, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleUtypeResponse(jsonObject);
            }

            public void handleUtypeResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                UtypeAndSysTypeBean questionBankBean = new Gson().fromJson(jsonObject.toString(), UtypeAndSysTypeBean.class);
                if (questionBankBean.getStatus() == 0) {//成功
                    view.GetUtypeAndSysType(questionBankBean, qrType);
                } else if (questionBankBean.getStatus() == -103) {//token失效
                    view.refreshToken(1);
                } else {
                    view.showMsg(questionBankBean.getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(objectRequest, "tagGetUtypeAndSysType", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showMsg(s);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // These tags must match those given to addQueue above; a request queued under any other
        // tag is not cancelled here.
        RESTClient.cancleRequest("tagGetUtypeAndSysType");
        RESTClient.cancleRequest("tagGetAdvanceLearnCoure");
    }

}
