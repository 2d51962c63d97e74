/*
 * Loads pages of the user's reward and order list, 30 items per page, for the uid from getUserUid.
 * The POST reply is parsed with Gson into RewardAndOrderBean and passed to the view along with
 * loadType. A null bean instead shows the "lost touch" message, as a Volley error does. The
 * request's tag is the endpoint URL string itself.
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
import net.cydaren.iyd.response.model.RewardAndOrderBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RewardAndOrderActivity;

import org.json.JSONObject;

/**
 * desc:摄影赏金界面
 */
public class Presenter_RewardAndOrderActivity extends APresenter_FetchList {
    private Activity activity;
    private View_RewardAndOrderActivity view;

    public Presenter_RewardAndOrderActivity(Activity activity, View_RewardAndOrderActivity view) {
        this.activity = activity;
        this.view = view;
    }

    public void getRewardAndOrder(final long size, final int loadType) {
        // Shows the progress bar for loadType 0 or 2.
        if (loadType == 0 || loadType == 2) {
            view.showProgressbar();
        }
        //去拿网络数据
        final long uid = LoginManager.getUserUid();
        // This call is unconditional, so the progress bar appears on every fetch, whatever the
        // loadType.
        view.showProgressbar();
        String url = RestApi.URL.Order.GetRewardAndOrderList;
        // size is a page number. For example, size=2 gives "uid=…&index=60&size=30", which asks
        // for items 60 to 89.
        String content = "uid=" + uid + "&index=" + size * 30L + "&size=30";
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                Gson gson = new Gson();
                RewardAndOrderBean rewardAndOrderBean = gson.fromJson(response.toString(), RewardAndOrderBean.class);

                // The bean is not checked for a status; any non-null bean goes to the view, which
                // must inspect it.
                if (rewardAndOrderBean != null) {
                    view.getRewarAndOrder(rewardAndOrderBean, loadType);
                } else {
                    view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));

            }
        };

        StringObjectRequest stringObjectRequest = new StringObjectRequest(url,
                content,
                Request.Method.POST, listener,
                errorListener);

        // The tag is the same URL constant used for the request, so cancelling it means passing
        // that URL string.
        RESTClient.addQueue(stringObjectRequest, RestApi.URL.Order.GetRewardAndOrderList, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showMsg(message);
            }
        });

    }
}
