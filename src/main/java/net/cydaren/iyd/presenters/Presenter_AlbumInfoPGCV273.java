/*
 * Sends GET requests for one album's photos through the shared RESTClient queue and reports each
 * outcome to the View_AlbumInfoV273 callbacks. deletePhoto and fetchData each build a query string
 * by hand, log the URL, and attach a JSON listener that branches on the integer "status". Status 0
 * means success. fetchData also maps -103 to view.refreshToken(0), and any other status, including
 * a missing one read as -1, shows the server's "msg". Transport errors and the queue's lost-touch
 * callback both end in view.showMsg.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AlbumInfoV273;

import org.json.JSONArray;
import org.json.JSONObject;

public class Presenter_AlbumInfoPGCV273 extends APresenter_FetchList
{
    private View_AlbumInfoV273 view;
    private Activity activity;
    /**
     * Sent as activity_id by fetchData only; deletePhoto takes its own activityId argument
     * instead.
     */
    private long activityId = 0;

    public Presenter_AlbumInfoPGCV273(Activity activity, View_AlbumInfoV273 view, long activityId)
    {
        this.activity = activity;
        this.view = view;
        this.activityId = activityId;
    }


    /**
     * Deletes the photos named in ids with one request; ids is appended verbatim as
     * topic_info_ids, and the argument, not the field, supplies activity_id.
     */
    public void deletePhoto(String ids, long activityId)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("topic_info_ids")
                .append("=")
                .append(ids)
                .append("&")
                .append("uid")
                .append("=")
                .append(LoginManager.getUserUid())
                .append("&")
                .append("activity_id")
                .append("=")
                .append(activityId);

        String uriString = RestApi.URL.Album.DelTopicInfos + sb;
        LogCus.d("批量删除照片url>>>" + uriString);
        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                view.showMsg(ResourceUtils.getString(R.string.return_error));
                error.printStackTrace();
            }
        };

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                handleDeleteResult(response);
            }

            public void handleDeleteResult(JSONObject response)
            {
                // A response without "status" reads as -1 and falls to the failure branch, where a
                // missing "msg" is replaced by the network_losttouch string.
                int status = response.optInt("status", -1);
                String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                if (status == 0)
                {
                    // Only status 0 counts as success, and the view then gets a fixed success text
                    // rather than the server's msg.
                    view.showDelete("删除成功");
                }
                else
                {
                    view.showMsg(msg);
                }
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, uriString, null, listener, errorListener);
        RESTClient.addQueue(request, "tagDelTopicInfos", new RESTClient.OnNetworkLostTouch()
        {
            @Override
            public void lostTouch(String msg)
            {
                view.showMsg(msg);
            }
        });
    }

    /**
     * Loads one page of 20 photos for the album in activityId; mode picks the page through the
     * base class's getFetchIndex and is passed back unchanged to view.showList with the photos.
     */
    public void fetchData(int mode, String gpsLatitude)
    {
        int index = getFetchIndex(mode);

        StringBuilder sb = new StringBuilder();
        sb.append("?");

        sb.append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("uid")
                .append("=")
                .append(LoginManager.getUserUid())
                .append("&")
                .append("index")
                .append("=")
                .append(index)
                .append("&")
                .append("size")
                .append("=")
                .append(20)
                .append("&")
                .append("gps_latitude")
                .append("=")
                .append(gpsLatitude);

        // With index 0 the query reads "?activity_id=12&uid=...&index=0&size=20&gps_latitude=...";
        // values are appended verbatim, so a null gpsLatitude becomes the text "null".
        String uriString = RestApi.URL.Race.raceAlbumDetailPhotoList + sb.toString();
        LogCus.d("获取图片列表url>>>" + uriString);
        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                view.showMsg(ResourceUtils.getString(R.string.return_error));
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
                int status = response.optInt("status", -1);
                String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                if (status == 0)
                {
                    // A success without "result", or whose result lacks "photoList", ends
                    // silently: the view gets neither a list nor a message.
                    if (response.has("result"))
                    {
                        try
                        {
                            // If "result" is not a JSON object, optJSONObject returns null and the
                            // has call throws; the catch below only prints the trace.
                            JSONObject jsonObject = response.optJSONObject("result");
                            if (jsonObject.has("photoList"))
                            {
                                LogCus.d("fetchData", "activityPhotoList");
                                JSONArray photoArray = jsonObject.optJSONArray("photoList");
                                // The anonymous TypeToken subclass keeps the generic List<Photo>
                                // type at run time so JsonUtil can build Photo items.
                                Type type = new TypeToken<List<Photo>>()
                                {
                                }.getType();
                                // hits may be null; the log then counts it as 0 and showList
                                // receives it as is.
                                List<Photo> hits = JsonUtil.jsonToList(String.valueOf(photoArray), type);
                                LogCus.d("fetchData", "presenter获取到了数据，数据大小为>>>" + (hits != null ? hits.size() : 0));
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
                    // Token expiry asks the view to refresh the token instead of showing msg; the
                    // page is not requested again here.
                    view.refreshToken(0);
                }
                else
                {
                    view.showMsg(msg);
                }
            }
        };
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, uriString, null, listener, errorListener);
        // Queued under the same tag that Presenter_AlbumRaceDetail uses for its photo list.
        RESTClient.addQueue(request, "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch()
        {
            @Override
            public void lostTouch(String msg)
            {
                view.showMsg(msg);
            }
        });
    }

}
