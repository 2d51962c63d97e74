/*
 * Pages through race search results for a keyword, 20 per page, and hands each page to the list
 * view. fetchAlbumList treats loadType 2 as loading the next page and any other value as a fresh
 * search that resets the hasMore flag; the page index comes from the inherited getFetchIndex. A
 * successful response is parsed by RaceManager and shown after a 150 ms delay on the main looper's
 * Handler, while an empty page shows the no-data state.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_ShowList;

import org.json.JSONObject;

/**
 * 赛事—-搜索结果
 */
public class Presenter_SearchResultRaceV310 extends APresenter_FetchList {

    /**
     * Bound to the activity's main looper, so the delayed showList runs on the UI thread.
     */
    Handler handler;
    private Activity activity;
    /**
     * Cleared only through noMore; the next loadType 2 call then stops with the no-more message
     * instead of sending a request.
     */
    private boolean hasMore = true;
    private IView_ShowList<Race> view;
    public Presenter_SearchResultRaceV310(Activity aty, IView_ShowList<Race> view) {
        this.activity = aty;
        this.view = view;
        handler = new Handler(this.activity.getMainLooper());
    }


    public void noMore() {
        hasMore = false;
    }

    /**
     * 获取活动列表
     *
     * @param keyword 搜索关键字
     */
    public void fetchAlbumList(String keyword, final int loadType) {
        final Map<String, String> extparam = new HashMap<>();
        extparam.put("key_word", keyword);
        //上拉加载
        if (loadType == 2) {
            if (!hasMore) {
                view.showMsg(ResourceUtils.getString(R.string.drop_down_list_footer_no_more_text));
                view.loadFinish();
                return;
            }
        } else {
            // A fresh search re-enables paging before the index is computed.
            hasMore = true;
        }

        int index = getFetchIndex(loadType);
        int size = 20; //每页20条数据

        // The keyword is percent-encoded, e.g. city run becomes city%20run, giving
        // ?title=city%20run&index=N&size=20.
        StringBuilder params = new StringBuilder()
                .append("?").append("title").append("=").append(Uri.encode(keyword))
                .append("&").append("index").append("=").append(index)
                .append("&").append("size").append("=").append(size);
        String url = RestApi.URL.Search.searchActivityObscure + params;
        LogCus.d("url>>>" + url);
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                volleyError.printStackTrace();
            }
        };
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObj) {
                // The b22/b2 event with status 0 is sent for every response that arrives, before
                // the list is checked for results.
                view.dataStatistics("b22", "b2", extparam, "0");
                RaceManager manager = new RaceManager();
                final List<Race> list = manager.parse(jsonObj);
                if (list != null && list.size() > 0) {
                    // Display waits 150 ms on the handler, while an empty or null list calls
                    // noData at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.showList(list, loadType);
                        }
                    }, 150);
                } else {
                    view.noData();
                }
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, successListener, errorListener);
        // Lost-touch sends the same event with status 2; the plain Volley error path sends none.
        RESTClient.addQueue(request, "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
                view.dataStatistics("b22", "b2", extparam, "2");
            }
        });
    }

}
