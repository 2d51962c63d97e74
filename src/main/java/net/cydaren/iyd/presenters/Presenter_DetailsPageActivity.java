/*
 * Fetches settlement detail records for a details page in two variants: getAccountDetail for
 * already settled items and getSettleAccountDetail for the settlement view. Both build the same id
 * and type body, show a progress bar, parse the reply into DetailsPageActivityBean and pass only
 * its result to the view. They differ in endpoint, log label, queue tag and the refreshToken
 * argument, 0 versus 1. Messages go through showMsg rather than a toast call, and every failure
 * path hides the progress bar.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.DetailsPageActivityBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_DetailsPageActivity;

import org.json.JSONObject;

public class Presenter_DetailsPageActivity implements IRequestPresenter {


    private Activity activity;
    private View_DetailsPageActivity view;

    public Presenter_DetailsPageActivity(Activity activity, View_DetailsPageActivity view) {
        this.activity = activity;
        this.view = view;
    }
    // ----------------------已经结算的详情
    public void getAccountDetail(long id, long type) {
        view.showProgressbar();
        
        StringBuilder builder = new StringBuilder();
        // Both values are numbers appended without encoding, so id 15 and type 2 give the body
        // id=15&type=2.
        builder.append("id").append("=").append(id).append("&")
                .append("type").append("=").append(type);

        LogCus.d("已结算详情" + builder.toString());
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(
                RestApi.URL.Mine.GetAccountDetail, builder.toString(), StringObjectRequest.Method.POST,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        // Hiding before parsing means every server reply clears the progress bar,
                        // including -103 and other error statuses.
                        view.hideProgressbar();
                        DetailsPageActivityBean bean = new Gson().fromJson(response.toString(), DetailsPageActivityBean.class);
                        if (bean.getStatus() == 0) {
                            // Only bean.getResult() reaches the view; the status and msg stay
                            // here.
                            view.showDetailsPage(bean.getResult());
                        } else if (bean.getStatus() == -103) {
                            // Refresh argument 0 is used for this endpoint, while
                            // getSettleAccountDetail passes 1.
                            view.refreshToken(0);
                        } else {
                            view.showMsg(bean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgressbar();
                        // A Volley error is reported with the generic lost-connection text, not
                        // with any server message.
                        view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                    }
                });

        // Queued under tagGetAccountDetail. Lost connectivity also clears the progress bar before
        // showing the message.
        RESTClient.addQueue(jsonObjectRequest, "tagGetAccountDetail", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });

    }

    // ----------------------结算详情
    public void getSettleAccountDetail(long id, long type) {
        view.showProgressbar();
        
        StringBuilder builder = new StringBuilder();
        // Takes the same id and type pair as getAccountDetail and builds an identical body; only
        // the endpoint differs.
        builder.append("id").append("=").append(id).append("&")
                .append("type").append("=").append(type);

        LogCus.d("获取获取结算详情页面>>>" + builder.toString());
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(
                RestApi.URL.Mine.GetSettleAccountDetail, builder.toString(), StringObjectRequest.Method.POST,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();
                        DetailsPageActivityBean bean = new Gson().fromJson(response.toString(), DetailsPageActivityBean.class);
                        if (bean.getStatus() == 0) {
                            view.showDetailsPage(bean.getResult());
                        } else if (bean.getStatus() == -103) {
                            // Uses refresh argument 1, the only difference in how the two methods
                            // handle a -103 status.
                            view.refreshToken(1);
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

        // Has its own tag, tagGetSettleAccountDetail, so the queue can tell it apart from the
        // settled-detail request.
        RESTClient.addQueue(jsonObjectRequest, "tagGetSettleAccountDetail", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }

    /**
     * The method body is empty, so neither tag queued by this class is cancelled through it.
     */
    @Override
    public void cancleRequest() {

    }
}
