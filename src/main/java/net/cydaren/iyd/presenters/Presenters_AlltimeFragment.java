/*
 * Loads one page of public group albums with a GET to RestApi.URL.List.GroupAlbumPublic and passes
 * the Gson-parsed AlltimeBean to a View_AlltimeFragment. The query carries an offset, a page size
 * and a type flag. Both the response handler and the error listener hide the progress bar, and
 * status -103 asks the view to refresh its token with code 0.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.AlltimeBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AlltimeFragment;

import org.json.JSONObject;

public class Presenters_AlltimeFragment implements IRequestPresenter {

    private View_AlltimeFragment view;
    private Activity activity;

    public Presenters_AlltimeFragment(View_AlltimeFragment view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * curCount is a page number, so curCount 2 with pageSize 15 sends albumIndex=30&albumSize=15.
     * The relationship flag is appended as the literal text true or false for type.
     */
    public void allTimeList(long curCount, long pageSize, boolean relationship, final int freshType) {
        // The progress bar is shown only for freshType 0 or 2.
        if (freshType == 0 || freshType == 2) {
            view.showProgressbar();
        }
        long activityIndex = curCount * pageSize;
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("albumIndex");
        builder.append("=");
        builder.append(activityIndex);
        builder.append("&");

        builder.append("albumSize");
        builder.append("=");
        builder.append(pageSize);
        builder.append("&");

        builder.append("type");
        builder.append("=");
        builder.append(relationship);

        String url = RestApi.URL.List.GroupAlbumPublic + builder;
        LogCus.d("url>>>" + url);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleAllTimeResponse(response);
                    }

                    public void handleAllTimeResponse(JSONObject json) {
                        // Hidden before parsing, so every server response clears the bar. The
                        // network-error path below hides it as well.
                        view.hideProgressbar();
                        Gson gson = new Gson();
                        AlltimeBean alltimeBean = gson.fromJson(json.toString(), AlltimeBean.class);
                        // A null bean is reported with the network toast rather than dereferenced.
                        if(alltimeBean==null){
                            view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                            return;
                        }
                        // Status 0 passes the bean with the caller's freshType unchanged, and -103
                        // refreshes with code 0. Any other status toasts the server msg.
                        if (alltimeBean.getStatus() == 0) {
                            view.showAllTima(alltimeBean, freshType);
                        } else if(alltimeBean.getStatus()==-103){
                            view.refreshToken(0);
                        }else{
                            view.showToast(alltimeBean.getMsg());
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The bar is cleared on transport errors too, and the stack trace is
                        // printed after the toast.
                        view.hideProgressbar();
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                        LogCus.d("onErrorResponse");
                        error.printStackTrace();
                    }
                });
        // The request is tagged tagGroupAlbumPublic, and lostTouch both logs and toasts
        // RESTClient's message.
        RESTClient.addQueue(jsonRequest, "tagGroupAlbumPublic", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                LogCus.d("lostTouch>>" + message);
                view.showToast(message);
            }
        });
    }

    /**
     * Empty body: no tag is cancelled from here.
     */
    @Override
    public void cancleRequest() {
    }
}
