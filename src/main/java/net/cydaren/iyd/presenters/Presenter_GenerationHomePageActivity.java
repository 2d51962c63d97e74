/*
 * Loads a user's home page by posting uid to the home-page endpoint and passes the outcome to an
 * IView_GenerationHomePageActivity. The progress bar is shown before queuing and hidden in each of
 * the three callbacks: success, Volley error and lost network. A Gson-parsed bean with status 0
 * goes to showGenerationHomePageBean, status -103 goes to refreshToken(0), and any other status
 * shows the server message as a toast.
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
import net.cydaren.iyd.response.model.GenerationHomePageBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_GenerationHomePageActivity;

import org.json.JSONObject;

/**
 * 描述:得到个人主页
 */

public class Presenter_GenerationHomePageActivity {


    private Activity activity;
    private IView_GenerationHomePageActivity view;


    public Presenter_GenerationHomePageActivity(Activity activity, IView_GenerationHomePageActivity view) {
        this.activity = activity;
        this.view = view;
    }


    /**
     * uid selects whose page is fetched; for example, 42 sends the body uid=42.
     */
    public void showGenerationHomePage(long uid) {
        view.showProgressbar();
        /**得到参数*/
        String relativeUrl = RestApi.URL.Mine.GenerationHomePage;
        String getParams = "uid" + "=" + uid;
        StringObjectRequest request = new StringObjectRequest(relativeUrl, getParams, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                // The bar is hidden before parsing, so it clears even when the status is not 0.
                view.hideProgressbar();
                Gson gson = new Gson();
                boolean isParseEnable = false;
                GenerationHomePageBean generationHomePageBean = gson.fromJson(response.toString(), GenerationHomePageBean.class);

                if (generationHomePageBean.getStatus() == 0) {
                    isParseEnable = true;
                }

                if (isParseEnable) {
                    view.showGenerationHomePageBean(generationHomePageBean);
                } else {
                    if (generationHomePageBean.getStatus() == -103) {
                        view.refreshToken(0);
                    } else {
                        view.showToast(generationHomePageBean.getMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // Volley errors show the network_losttouch string resource, not a server message.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // tagPersonal identifies this request in RESTClient; lostTouch shows whatever message
        // RESTClient passes.
        RESTClient.addQueue(request, "tagPersonal", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }
}
