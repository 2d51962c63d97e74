/*
 * Requests the time periods of a race album at one GPS point and reports them to
 * View_RaceAlbumDetail. fetchRaceTimePeriod builds a GET URL, parses the reply with
 * RaceAlbumDetailTimePeriodManager, and splits the outcome into a filled list, an empty list, a
 * bad status or a transport error.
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
import net.cydaren.iyd.response.manager.RaceAlbumDetailTimePeriodManager;
import net.cydaren.iyd.response.model.RaceAlbumDetailTimePeriodBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RaceAlbumDetail;

import org.json.JSONObject;

/**
 * 赛事相册详情
 */
public class Presenter_RaceAlbumDetail {


        private Activity activity;
        private View_RaceAlbumDetail view;

        public Presenter_RaceAlbumDetail(Activity activity, View_RaceAlbumDetail view) {
            this.activity = activity;
            this.view = view;
        }
    /**
     * 获取赛事时间段
     */
    public void fetchRaceTimePeriod(long activity_id,long gps_id) {
        // For example, activity_id 12 and gps_id 3 append "?activity_id=12&gps_id=3" to
        // getTimeSection.
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("activity_id").append("=").append(activity_id)
                .append("&")
                .append("gps_id").append("=").append(gps_id);

        String url = RestApi.URL.Race.getTimeSection + params;
        LogCus.d("获取赛事时间段 url >>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        // A fresh manager parses each response, and the list is parsed before the
                        // status is checked, so a bad status discards it.
                        RaceAlbumDetailTimePeriodManager gpsTimePeriodManager = new RaceAlbumDetailTimePeriodManager();
                        ArrayList<RaceAlbumDetailTimePeriodBean> list = gpsTimePeriodManager.parseTimeperiodList(response);
                        // With an OK status the view always gets showTimePeriodList. The flag
                        // tells it whether data exists, and in the false case the list may be null
                        // or empty.
                        if(gpsTimePeriodManager.isStatusOk(response)){
                            // 请求成功
                            if(list!=null&&list.size()!=0){
                                // 有有效数据
                                view.showTimePeriodList(list,true);
                            }else{
                                // 无有效数据
                                view.showTimePeriodList(list,false);
                                LogCus.d("时间段返回列表为空");
                            }
                        }else{
                            LogCus.d("返回的数据 status is not ok ！！！ ");
                            // A non-OK status shows return_error, while a transport failure shows
                            // network_losttouch.
                            view.showMsg(ResourceUtils.getString(R.string.return_error));
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        // Uses the same tag, "RaceLocationListActivity", as the request in
        // Presenter_RaceLocationList.
        RESTClient.addQueue(request, "RaceLocationListActivity", new RESTClient.OnNetworkLostTouch
                () {
            @Override
            public void lostTouch(String message) {
                view.showMsg(message);
            }
        });
    }


}
