/*
 * Loads the user's verified name and identity number and submits a new bank card binding, both as
 * POST requests whose form-style body is built by hand. Each response is read into a Gson bean and
 * dispatched on its status: the identity call shows the result on 0, and the card call leaves
 * every status except -103 to the view. Both calls show a progress bar first and hide it on every
 * outcome, and both are queued under the tags that cancleRequest cancels.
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
import net.cydaren.iyd.response.model.AddBankBean;
import net.cydaren.iyd.response.model.NameAndIdentityBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AddBankCardActivity;

import org.json.JSONObject;

/**
 * 说明：添加银行卡 Presenter。读取实名认证的姓名和身份证号，提交银行卡绑定。
 * On status -103 each call passes its own code to refreshToken: 0 for name and identity, 1 for
 * adding the card.
 */
public class Presenter_AddBankCardActivity implements IRequestPresenter {

    private Activity activity;
    private View_AddBankCardActivity view;

    public Presenter_AddBankCardActivity(Activity activity, View_AddBankCardActivity view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetNameAndIdentity", "tagAddBank");
    }

    /**
     * 获取用户实名认证的姓名和身份证号
     */
    public void getNameAndIdentity() {
        // Shown before the request is built; the listener, the error listener and the lost-touch
        // callback each hide it again.
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        // Only the third-party uid is sent, so for uid 123 the body is just "uid=123".
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        LogCus.d("获取姓名和身份证号>>>" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetNameAndIdentity, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();
                        // The whole response is re-read as a NameAndIdentityBean, so status, msg
                        // and result come from Gson field mapping rather than JSONObject lookups.
                        NameAndIdentityBean bean = new Gson().fromJson(response.toString(), NameAndIdentityBean.class);
                        // Status 0 is the only success case here; -103 leads to refreshToken(0)
                        // and any other status shows the bean's message.
                        if (bean.getStatus() == 0) {
                            view.showIndentity(bean.getResult());
                        } else if (bean.getStatus() == -103) {
                            view.refreshToken(0);
                        } else {
                            view.showMsg(bean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }

    /**
     * 绑定银行卡
     *
     * @param name         持卡人姓名
     * @param identityCode 持卡人身份证号
     * @param bankCard     银行卡号
     * @param tel          银行预留手机号
     */
    public void AddBankCard(String name, String identityCode, String bankCard, String tel) {
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        // Fields are joined as key=value pairs with &, giving
        // "uid=…&name=…&identity_code=…&bank_card=…&tel=…" with tel last and no trailing &.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        sb.append("name").append("=").append(name).append("&");
        sb.append("identity_code").append("=").append(identityCode).append("&");
        sb.append("bank_card").append("=").append(bankCard).append("&");
        sb.append("tel").append("=").append(tel);
        // Only the endpoint is logged here; the body string is not.
        LogCus.d("绑定银行卡>>>" + RestApi.URL.Mine.AddBank);
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.AddBank, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();
                        AddBankBean bean = new Gson().fromJson(response.toString(), AddBankBean.class);
                        // Every status but -103 goes to the view, which tells success (0) from the
                        // failures (-100, -101, -102 and others) itself.
                        if (bean.getStatus() == -103) {
                            view.refreshToken(1);
                        } else {
                            view.showAddBank(bean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // A transport error here shows the return_error text, while getNameAndIdentity
                // shows network_losttouch for the same case.
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        // This tag must match the one in cancleRequest for the binding request to be cancellable.
        RESTClient.addQueue(request, "tagAddBank", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }
}
