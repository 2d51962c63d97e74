/*
 * Searches by race number plate, 20 results per page, and passes the whole response bean to the
 * list view. fetchAlbumList applies the same paging gate as the race keyword search: loadType 2
 * loads another page unless hasMore is false, any other value restarts and resets the flag, and
 * getFetchIndex supplies the index. The JSON response is mapped with Gson into SeachActivityBean;
 * it is shown when its status is 0, otherwise its message is shown.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.SeachActivityBean;
import net.cydaren.iyd.response.model.TopicInfoBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_ShowList;

import org.json.JSONObject;

/**
 * 赛事—-搜索结果
 */
public class Presenter_Search_Num extends APresenter_FetchList {

    private Activity activity;
    private Handler handler;
    /**
     * Reset to true by every call whose loadType is not 2; while false, loadType 2 calls show the
     * no-more message and stop.
     */
    private boolean hasMore = true;
    private IView_ShowList<TopicInfoBean> view;
    public Presenter_Search_Num(Activity aty, IView_ShowList<TopicInfoBean> view) {
        this.activity = aty;
        this.view = view;
        handler = new Handler(this.activity.getMainLooper());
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
            hasMore = true;
        }

        int index = getFetchIndex(loadType);
        int size = 20; //每页20条数据

        // run_number carries the encoded keyword, e.g. A 12 becomes A%2012, followed by index and
        // size.
        StringBuilder params = new StringBuilder()
                .append("?").append("run_number").append("=").append(Uri.encode(keyword))
                .append("&").append("index").append("=").append(index)
                .append("&").append("size").append("=").append(size);
        String url = RestApi.URL.Activity.FetchNumList + params;
        LogCus.d("V3.1.0根据号码牌搜索结果>>" + url);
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

                // The JSONObject is turned back into a string so Gson can bind it to the bean.
                String json = jsonObj.toString();
                Gson gson = new Gson();
                SeachActivityBean bean = gson.fromJson(json, SeachActivityBean.class);
                int status = bean.getStatus();
                // Status 0 counts as success: the bean itself, not a list, goes to showList with
                // the load type; any other status shows the server's msg.
                if (status == 0) {

                    view.showList(bean, loadType);

                } else {
                    view.showMsg(bean.getMsg());
                }

            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, successListener, errorListener);
        // Uses the same request tag string as the race keyword search; lost-touch also sends
        // statistics b21/b2 with status 2.
        RESTClient.addQueue(request, "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
                view.dataStatistics("b21", "b2", extparam, "2");
            }
        });
    }

}
