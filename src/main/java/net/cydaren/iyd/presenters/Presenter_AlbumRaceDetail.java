/*
 * Loads pages of photos for one race album into View_RaceAlbumDetailFragment and manages a
 * progress bar around the first load. The constructor reads the album id, GPS value, time range
 * and position from a Bundle. fetchData builds a GET query, adding the time range only when
 * position is not 0, and queues it through RESTClient. Status 0 shows the photo list, -103 asks
 * for a token refresh, and anything else shows msg. cancleRequest drops pending work by the tag
 * fetchData uses.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RaceAlbumDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class Presenter_AlbumRaceDetail extends APresenter_FetchList implements IRequestPresenter
{
    View_RaceAlbumDetailFragment view;
    Activity activity;
    final long activityId;
    public String start_time, end_time, gps_latitude;
    public int position;

    public Presenter_AlbumRaceDetail(View_RaceAlbumDetailFragment view, Activity activity, Bundle args)
    {
        this.view = view;
        this.activity = activity;
        // Every value comes from a key prefixed "AlbumRaceActivityV260."; a missing key yields the
        // Bundle default, 0 for the long and int and null for the strings.
        this.activityId = args.getLong("AlbumRaceActivityV260.activity_id");
        gps_latitude = args.getString("AlbumRaceActivityV260.gps_latitude");
        start_time = args.getString("AlbumRaceActivityV260.start_time");
        end_time = args.getString("AlbumRaceActivityV260.end_time");
        position = args.getInt("AlbumRaceActivityV260.position");
    }


    /**
     * The gpsLatitude argument is what goes into the query; the gps_latitude field read from the
     * Bundle is not used here.
     */
    public void fetchData(final int mode, String gpsLatitude)
    {
        // Only mode 0 shows the progress bar, but every response and transport error hides it,
        // whatever the mode.
        if (mode == 0)
        {
            view.showProgressbar();
        }
        int index = getFetchIndex(mode);
        StringBuilder sb = new StringBuilder();
        sb.append("?");

        sb.append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("gps_latitude")
                .append("=")
                .append(gpsLatitude)
                .append("&")
                .append("index")
                .append("=")
                .append(index)
                .append("&")
                .append("size")
                .append("=")
                .append(20);
        // Built on every call but appended only when position is not 0: with position 0 the query
        // ends at size=20, with position 1 it gains "&start_time=...&end_time=..." from the Bundle
        // values.
        StringBuilder time = new StringBuilder();
        time.append("&")
                .append("start_time")
                .append("=")
                .append(start_time)
                .append("&")
                .append("end_time")
                .append("=")
                .append(end_time);
        String uriString;
        if (position == 0)
            uriString = RestApi.URL.Race.raceAlbumDetailPhotoList + sb.toString();
        else
            uriString = RestApi.URL.Race.raceAlbumDetailPhotoList + sb.toString() + time;

        LogCus.d("fetchdata", "赛事相册详情页照片列表url>>>" + uriString);
        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // A transport error always shows the network_losttouch text, not the return_error
                // text used by the album-info presenter.
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                view.hideProgressbar();
                error.printStackTrace();
            }
        };

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                handleFetchResult(response);
            }

            public void handleFetchResult(JSONObject response)
            {
                // Hidden before the status is checked, so success, token expiry and server errors
                // all clear the bar.
                view.hideProgressbar();
                int status = response.optInt("status", -1);
                String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                if (status == 0)
                {
                    if (response.has("result"))
                    {
                        try
                        {
                            JSONObject jsonObject = response.optJSONObject("result");
                            if (jsonObject.has("photoList"))
                            {
                                JSONArray photoArray = jsonObject.optJSONArray("photoList");
                                Type type = new TypeToken<List<Photo>>()
                                {
                                }.getType();
                                List<Photo> hits = JsonUtil.jsonToList(String.valueOf(photoArray), type);
                                //通知View 展示数据
                                view.showList(hits, mode);
                            }

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                }
                else if (status == -103)
                {
                    // Token expiry routes to view.refreshToken(0) without showing msg or
                    // reloading.
                    view.refreshToken(0);
                }
                else
                {
                    view.showMsg(msg);
                }
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, uriString, null, listener, errorListener);
        RESTClient.addQueue(request, "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch()
        {
            @Override
            public void lostTouch(String msg)
            {
                view.showMsg(msg);
            }
        });
    }

    /**
     * Cancels through RESTClient by the tag that fetchData queues under, so any request still
     * pending under that tag is dropped.
     */
    @Override
    public void cancleRequest()
    {
        RESTClient.cancleRequest("tagGetAlbumListV260");
    }
}
