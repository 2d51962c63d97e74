/*
 * Posts a keyword search with paging as multipart form fields. From each response it merges two
 * parsed lists of Race items. It then shows the results, or chooses between a "nothing found"
 * toast, an end-of-list signal, or a server error message.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.AppConstants;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.SearchManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.iview.View_SearchListFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * note: 搜索页面的presenter
 */
public class Presenter_SearchFragment implements IRequestPresenter {

    View_SearchListFragment view;
    SearchManager manager;
    Activity activity;

    /**
     * The manager field is not set here. It is assigned inside each response listener.
     */
    public Presenter_SearchFragment(View_SearchListFragment view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Does nothing, so a queued search is not cancelled through this presenter.
     */
    @Override
    public void cancleRequest() {

    }

    /**
     * 根据内容搜索数据
     *
     * @param content
     * @param pager   页码
     */
    public void searchByContent(String content, int pager) {
        // The page number becomes an item offset: pager 2 sends index 2 × PAGINATION, and size is
        // PAGINATION.
        final int startIndex = pager * AppConstants.PAGINATION;
        Map<String, String> sendPost = new HashMap<>();
        sendPost.put("key_word", content);
        sendPost.put("index", String.valueOf(startIndex));
        sendPost.put("size", String.valueOf(AppConstants.PAGINATION));
        sendPost.put("content_type", String.valueOf(1));
        String url = RestApi.URL.Account.searchByContentNew;
        LogCus.d("获取访问的url>>>" + url);
        // Failures are only logged. The view and the user get no feedback.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                LogCus.d("error" + volleyError);
            }
        };

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A new SearchManager is made for every response, so the field holds the one from
                // the latest response.
                manager = new SearchManager();
                LogCus.json(s);
                JSONObject jo = null;
                // If the body is not valid JSON, jo stays null and is still passed to every
                // manager call below.
                try {
                    jo = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Results from parse come first, followed by those from parse2, in their original
                // order.
                List<Race> list = new ArrayList<>();
                List<Race> showName = manager.parse(jo);
                if (showName != null && showName.size() != 0) {
                    for (Race b : showName) {
                        list.add(b);
                    }
                }
                List<Race> contentShow = manager.parse2(jo);
                if (contentShow != null && contentShow.size() != 0) {
                    for (Race b : contentShow) {
                        list.add(b);
                    }
                }

                LogCus.d("==============" + String.valueOf(list.size()) + "===================");
                // The view is null-checked only on this branch. noMoreData below calls it
                // unchecked.
                if (list != null && list.size() != 0) {
                    if (view != null) {
                        view.showSearchResult(list);
                    }
                } else {
                    //无数据
                    if (manager.isStatusOk(jo)) {
                        // An empty first page (offset 0) means the search found nothing. An empty
                        // later page means the list is exhausted, so the view is told to stop
                        // loading more.
                        if (startIndex == 0) {
                            ToastUtils.show(activity, ResourceUtils.getString(R.string.error_search_none));
                        } else {
                            view.noMoreData();
                            ToastUtils.show(activity, ResourceUtils.getString(R.string.text_no_more_datas));
                        }
                    } else {
                        String message = manager.getMessage(jo);
                        // The server's own message is shown, or the generic service-error text
                        // when that message is blank.
                        ToastUtils.show(activity, StringUtils.isBlank(message) ? ResourceUtils.getString(R.string.text_service_error) : message);
                    }
                }
            }
        };
        Request request = new MultipartRequest(url, errorListener, listener, sendPost);
        // Any message passed to the lostTouch callback is toasted directly rather than sent
        // through the view.
        RESTClient.addQueue(request, "tagSearchByContent ", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                ToastUtils.show(activity, msg);
            }
        });
    }
}
