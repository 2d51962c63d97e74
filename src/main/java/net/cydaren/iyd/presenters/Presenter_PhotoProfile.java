/*
 * Loads one page of a user's album list and shows the photos of all returned albums, flattened
 * into one list, on an IView_ShowList<Photo>. fetchAlbumList handles both refresh and load-more
 * through fetchType, gets the page offset from getFetchIndex in the parent class, and queues a
 * tagged GET request. An inline AParser parses the response. The result is posted to the view on
 * the main thread through a Handler bound to the activity's main looper. hasMore persists between
 * calls and gates load-more requests.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.model.Album;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_ShowList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter 给个人主页的照片列表，看他拍了那些照片
 */
public class Presenter_PhotoProfile extends APresenter_FetchList {

    IView_ShowList<Photo> view;
    private Activity activity;
    /**
     * Starts true and is reset to true on every refresh; while it is false, load-more calls end
     * early with a no-more message.
     */
    private boolean hasMore = true;
    Handler handler ;

    public Presenter_PhotoProfile(Activity activity, IView_ShowList<Photo> v) {
        this.activity = activity;
        this.view = v;
        // Bound to the main looper so the delayed showList call runs on the UI thread.
        handler = new Handler(activity.getMainLooper());
    }

    /**
     * 获取相册的列表
     */
    public void fetchAlbumList(final int uid, int fetchType) {
        // fetchType 2 means load more; any other value is treated as a refresh.
        if (fetchType == 2) {//加载更多
            if (!hasMore) {
                view.showMsg(ResourceUtils.getString(R.string.toast_no_more));
                view.loadFinish();
                return;
            }
        } else {//刷新
            hasMore = true;
        }
        int index = getFetchIndex(fetchType);
        // Page size is fixed at 20 for this request.
        final int size = 20;

        StringBuilder param = new StringBuilder();
        param.append("?")
                .append("uid").append("=").append(uid).append("&")
                .append("index").append("=").append(index).append("&")
                .append("size").append("=").append(size);
        final String url = RestApi.URL.Mine.FetchPhotoList + param;
        LogCus.d("2.9.0获取个人主页的照片列表url>>>" + url);
        final String tag = "tagGetAlbumListV260";
        /**
         *  根据不同的fetchType刷新数据，并给view做出显示操作
         *  这里需要的是将父类传过来的参数拿到 因为这里使用了匿名内部类 所以需要将参数
         *  final
         */
        final int tempFetchType = fetchType;

        //取得数据回调监听
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                //解析方法
                AParser parser = new AParser() {
                    @Override
                    public Object parseResponse(JSONObject root) {
                        // A missing result object makes the parser return null, which leaves
                        // photoList empty; that empty list still reaches showList.
                        JSONObject resultObj = root.optJSONObject("result");
                        if (resultObj == null) {
                            return null;
                        }
                        JSONArray jsonArray = resultObj.optJSONArray("list");
                        Type type = new TypeToken<List<Album>>() {
                        }.getType();
                        //解析
                        List<Album> list = JsonUtil.jsonToList(String.valueOf(jsonArray), type);
                        return list;
                    }
                };

                List<Album> list = (List<Album>) parser.parseResponse(response);
                // Albums are flattened in order: two albums with 3 and 2 photos give a list of 5,
                // with the first album's 3 photos first.
                List<Photo> photoList = new ArrayList<>();
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        photoList.addAll(list.get(i).getPhotoList());
                    }
                }

                //---------做更新数据操作------------------------------------------------------------
                final List finalPhotoList = photoList;
                // showList runs 160 ms later on the main thread and receives the fetchType of this
                // call.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.showList(finalPhotoList, tempFetchType);
                    }
                },160);

            }
        };

        //取得数据失败捕获监听
        Response.ErrorListener errorListener = new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Failures show only the generic error message.
                        view.showMsg(ResourceUtils.getString(R.string.content_error_500));
                        error.printStackTrace();
                    }
        };

        JsonObjectRequest raceListRequest = new JsonObjectRequest(Request.Method.GET, url, null, responseListener, errorListener);

        RESTClient.addQueue(raceListRequest
                , tag
                , new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String msg) {//做出错误提示
                        view.showMsg(msg);
                    }
                });

    }


}
