/*
 * Fetches the hot search keyword list from the server and hands the parsed result to
 * View_HotSearch. getSearchKeywordList queues a POST request with RESTClient. Its success listener
 * turns the JSON into a HotSearchBean with Gson and then either passes the bean to the view or
 * shows the server message. The error and lost-connection callbacks only show a toast.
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
import net.cydaren.iyd.response.model.HotSearchBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_HotSearch;

import org.json.JSONObject;

public class Presenter_HotSearch extends APresenter_FetchList implements IRequestPresenter {
    private View_HotSearch view;
    private Activity activity;

    public Presenter_HotSearch(Activity activity, View_HotSearch view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取搜索关键字
     */
    public void getSearchKeywordList() {
        // Posts an empty parameter string, so the server gets no fields; the listener below
        // receives the reply as a JSONObject.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL
                .Account.getSearchKeywordList, "", Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                handleSearchKeywordResponse(object);
            }

            private void handleSearchKeywordResponse(JSONObject object) {
                LogCus.json(object);
                Gson gson = new Gson();
                HotSearchBean hotSearchBean = gson.fromJson(object.toString(), HotSearchBean.class);
                // Status 0 counts as success; any other status skips the view's list callback and
                // shows the server's msg text instead.
                if (hotSearchBean.getStatus() == 0) {
                    view.getSearchKeywordList(hotSearchBean);
                } else {
                    view.showToast(hotSearchBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Queued under the tag "tagGetSearchKeywordList"; the lost-touch callback shows the
        // description that RESTClient supplies.
        RESTClient.addQueue(request, "tagGetSearchKeywordList",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String description) {
                        view.showToast(description);
                    }
                });
    }

    @Override
    public void cancleRequest() {

    }

}
