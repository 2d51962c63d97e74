/*
 * Loads the video story templates available to an activity and passes them to the view as a list.
 * fetchVideoTemplatesData sends one GET request under "tagGetVideoModuleList", the tag that
 * cancleRequest cancels. It then converts result.moduleList with JsonUtil and a Gson TypeToken.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.VideoModule;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_VideoModuleFrag;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：视频故事模板 Presenter(旧版)。Story.GetVideoModuleList 返回活动可用的视频模板
 * (result.moduleList，每项为 VideoModule)。
 */
public class Presenter_VideoModuleFragment implements IRequestPresenter {

    private Activity activity;
    private View_VideoModuleFrag view;

    public Presenter_VideoModuleFragment(Activity activity, View_VideoModuleFrag view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetVideoModuleList");
    }

    /**
     * 拉取活动的视频模板
     */
    public void fetchVideoTemplatesData(long activityId) {
        // Both values are numbers, so they are appended without encoding.
        String url = RestApi.URL.Story.GetVideoModuleList + "?activity_id=" + activityId + "&uid=" + LoginManager.getUserUid();
        LogCus.d("视频模板>>>" + url);
        // No progress bar is shown or hidden for this request, so failures only produce toasts.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                ParserImpl parser = new ParserImpl();
                // A non-OK status shows the server message and skips showVideoModule entirely.
                if (!parser.isStatusOk(response)) {
                    view.showToast(parser.getMessage(response));
                    return;
                }
                JSONObject result = response.optJSONObject("result");
                // A missing result or moduleList falls back to "[]", so the conversion gets an
                // empty array rather than null when the server sends no templates.
                JSONArray array = result == null ? null : result.optJSONArray("moduleList");
                // The anonymous TypeToken subclass keeps the ArrayList<VideoModule> element type,
                // which Gson needs to build VideoModule objects rather than generic maps.
                ArrayList<VideoModule> modules = JsonUtil.jsonToArrayList(array == null ? "[]" : array.toString(),
                        new TypeToken<ArrayList<VideoModule>>() {
                        }.getType());
                view.showVideoModule(modules);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors show the fixed lost-connection string; the lostTouch callback
                // below shows the message RESTClient passes.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetVideoModuleList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }
}
