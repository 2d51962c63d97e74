/*
 * Loads the logged-in user's settlement records ten at a time and gives each page to the view.
 * getAccountSettleRecordList turns the page number into an offset and posts it with the
 * third-party uid and a type. The reply is mapped into SettlementListBean. Requests are queued
 * under tagGetAccountSettleRecordList, the same tag that cancleRequest passes to RESTClient.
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
import net.cydaren.iyd.response.model.SettlementListBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_SettlementListActivity;

import org.json.JSONObject;

public class Presenter_SettlementListActivity implements IRequestPresenter {

    private View_SettlementListActivity view;
    private Activity activity;

    public Presenter_SettlementListActivity(Activity activity, View_SettlementListActivity view) {
        this.activity = activity;
        this.view = view;
    }


    public void getAccountSettleRecordList(long settle, final int flag, long type) {

        // flag 0 and 2 show the progress bar, and any other flag loads without it. Every outcome
        // hides the bar again, and flag is passed back to showSettlementList unchanged.
        if (flag == 0 || flag == 2) {
            view.showProgressbar();
        }
        // Fixed page size of 10: settle 0 gives index 0 and settle 3 gives index 30. With uid 9
        // and type 1 the body is uid=9&index=30&size=10&type=1.
        long index = settle * 10;
        long uid = LoginManager.getUserThirdPartyUid();
        StringObjectRequest myRequest = new StringObjectRequest(RestApi.URL.Mine.GetAccountSettleRecordList
                , "uid=" + uid + "&index=" + index + "&size=10&type=" + type
                , Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                SettlementListBean data = new Gson().fromJson(response.toString(), SettlementListBean.class);
                if (data.getStatus() == 0) {
                    view.showSettlementList(data, flag);
                } else if (data.getStatus() == -103) {
                    view.refreshToken(0);
                } else {
                    view.showMsg(data.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(myRequest, "tagGetAccountSettleRecordList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });

    }

    @Override
    public void cancleRequest() {
        // Must use the same tag string as the addQueue call above. If either string is renamed on
        // its own, this call no longer names the queued requests.
        RESTClient.cancleRequest("tagGetAccountSettleRecordList");
    }
}
