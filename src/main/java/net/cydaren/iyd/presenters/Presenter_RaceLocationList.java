/*
 * Loads the race locations of one activity and gives them to View_RaceLocationList together with
 * the caller's type value. fetchRacelocationlist shows a progress bar only when type is 0. It
 * builds a GET URL and parses the reply with RaceLocationManager. Each outcome (list, no data, bad
 * status, error, lost network) ends with hideProgressbar.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.RaceLocationManager;
import net.cydaren.iyd.response.model.RaceLocationBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RaceLocationList;

import org.json.JSONObject;

public class Presenter_RaceLocationList {
    private Activity activity;
    private View_RaceLocationList view;

    public Presenter_RaceLocationList(Activity activity, View_RaceLocationList view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取赛事地点列表
     *
     * @param activity_id
     */
    public void fetchRacelocationlist(String activity_id, final int type) {

        // Only type 0 shows the progress bar, yet hideProgressbar runs for every type.
        if (type == 0) {
            view.showProgressbar();
        }

        // activity_id is a String appended as given; for example, "88" yields "?activity_id=88".
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("activity_id").append("=").append(activity_id);

        String url = RestApi.URL.Race.racelocationlist + params;
        LogCus.d("获取赛事地点列表 url >>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        RaceLocationManager manager = new RaceLocationManager();
                        // The list is parsed before the status check and is ignored when the
                        // status is not OK.
                        ArrayList<RaceLocationBean> list = manager.parseUserList(response);
                        // An OK status with data passes the list and the original type to the
                        // view; an OK status with no data calls noData and shows the no_data
                        // message.
                        if(manager.isStatusOk(response)){
                            // 请求成功
                            if(list!=null&&list.size()!=0){
                                // 有有效数据
                                view.showLocationList(list,type);
                                view.hideProgressbar();
                            }else{
                                // 无有效数据
                                view.noData();
                                view.showMsg(ResourceUtils.getString(R.string.no_data));
                                view.hideProgressbar();
                            }
                        }else{
                            LogCus.d("返回的数据 status is not ok ！！！ ");
                            // A non-OK status shows return_error, while network failures show
                            // network_losttouch.
                            view.showMsg(ResourceUtils.getString(R.string.return_error));
                            view.hideProgressbar();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                view.hideProgressbar();
            }
        });
        // Same tag, "RaceLocationListActivity", as the time-period request in
        // Presenter_RaceAlbumDetail.
        RESTClient.addQueue(request, "RaceLocationListActivity", new RESTClient.OnNetworkLostTouch
                () {
            @Override
            public void lostTouch(String message) {
                view.showMsg(message);
                // A lost network also clears the progress bar, so a type 0 spinner does not stay
                // visible.
                view.hideProgressbar();
            }
        });
    }

}
