/*
 * Runs the keyword search for photo albums and reports the outcome to the view.
 * searchPhotoAlbumData sends one multipart request under a fixed tag, parses the string response
 * with SearchPhotoAlbumManager, and shows either the album list or the no-data state. Both
 * outcomes also send a statistics event whose has_result field records which one happened.
 * cancleRequest drops the request by that tag.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.SearchPhotoAlbumManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.views.iview.View_SearchPhotoAlbumActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_SearchPhotoAlbumActivity implements IRequestPresenter {

    private Activity activity;

    /**
     * One parser created in the constructor and reused for every search response.
     */
    private SearchPhotoAlbumManager albumManager;

    private View_SearchPhotoAlbumActivity view;

    public Presenter_SearchPhotoAlbumActivity(Activity activity, View_SearchPhotoAlbumActivity view) {
        this.activity = activity;
        this.view = view;
        albumManager = new SearchPhotoAlbumManager();
    }

    /**
     * 搜索时刻与伙伴
     *
     * @param title
     */
    public void searchPhotoAlbumData(final String title) {
        // A new map per call, filled only inside the response callback, so separate searches never
        // write into the same map.
        final Map<String, String> extparam = new HashMap<>();
        // LinkedHashMap keeps the fields in insertion order, uid then title.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(LoginManager.getUserUid()));
        params.put("title", title);
        String url = RestApi.URL.List.GetMomentAndPartnerSerachList;
        LogCus.d("搜索时刻与伙伴url>>>" + url);
        MultipartRequest request = new MultipartRequest(url,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogCus.d("onErrorResponse");
                        volleyError.printStackTrace();
                        // Network errors show the generic lost-connection text; no statistics
                        // event is sent on this path.
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    }
                }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogCus.d("onResponse");
                JSONObject jsonObject = null;
                try {
                    // If the body is not valid JSON, the exception is printed and jsonObject is
                    // still null when passed to getPhotoAlbumData.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ArrayList<GroupPhotoAlbumInfo> result = albumManager.getPhotoAlbumData(jsonObject);
                // Non-empty result: show it and send c21/c2 with has_result=true; null or empty:
                // noData and the same event with has_result=false, both with status 0.
                if (result != null && result.size() > 0) {
                    view.showPhotoAlbumData(result);
                    extparam.put("has_result", "true");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"c21", "c2",
                            StatisticsUtils.getSelfparams(extparam), "0"));
                    return;
                } else {
                    view.noData();
                    extparam.put("has_result", "false");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"c21", "c2",
                            StatisticsUtils.getSelfparams(extparam), "0"));
                }
            }
        }, null, MultipartRequest.FileType.PNG, params);
        RESTClient.addQueue(request, "tagSearchPhotoAlbumData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }


    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagSearchPhotoAlbumData");
    }

}
