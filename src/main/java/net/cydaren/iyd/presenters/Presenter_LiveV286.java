/*
 * Asks the server for an activity's live-album data and passes the nested
 * result.officalLive.web_url to the view to display in a web page. The request parameters go in a
 * map through MultipartRequestJsonObj, and RESTClient queues the request. A second method maps a
 * page-type code either to opening a live activity or to closing the current screen.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.IView_LiveV286;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_LiveV286 {

    private IView_LiveV286 view;
    private Activity activity;

    public Presenter_LiveV286(IView_LiveV286 view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void fetchWebviewUrl(long activityId) {
        String url = RestApi.URL.Activity.GetLiveAlbumListV286;
        Map<String, String> params = new HashMap<>();
        // Uses the third-party uid, while the other presenters send LoginManager's plain uid.
        params.put("uid", String.valueOf(LoginManager.getUserThirdPartyUid()));
        params.put("activity_id", String.valueOf(activityId));
        // Index 0 with size 1 asks for only the first entry.
        params.put("index", String.valueOf(0));
        params.put("size", String.valueOf(1));

        // Only the base URL is logged, because the parameters travel in the map and not in the
        // query string.
        LogCus.d("获取号码牌对应的图片列表 url>>>" + url);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleWebviewResponse(response);
            }

            public void handleWebviewResponse(JSONObject param) {
                LogCus.json(param);
                // ParserImpl decides whether the status counts as success.
                ParserImpl parser = new ParserImpl();

                boolean isSuccess = parser.isStatusOk(param);
                if (isSuccess) {
                    // Each level is checked with has(), so a missing key shows nothing. For
                    // example, {"result":{"officalLive":{}}} shows neither a page nor an error. A
                    // value of the wrong type throws JSONException, which is caught and only
                    // printed.
                    if (param.has("result")) {
                        try {
                            JSONObject result = param.getJSONObject("result");

                            if (result.has("officalLive")) {
                                JSONObject officalLive = result.getJSONObject("officalLive");

                                if (officalLive.has("web_url")) {
                                    String web_url = officalLive.getString("web_url");

                                    view.showWebview(web_url);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // A status that fails ParserImpl's check reports the return_error string.
                    view.showMsg(ResourceUtils.getString(R.string.return_error));
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.obj(error);
                // Transport failures are logged and reported to the view as lost contact.
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        };

        MultipartRequestJsonObj multipartRequest = new MultipartRequestJsonObj(url, errorListener, listener, params);
        // The lost-touch callback forwards the client's message unchanged.
        RESTClient.addQueue(multipartRequest, "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showMsg(message);
            }
        });
    }

    /**
     * 根据页面类型跳转到直播页面或关闭当前页面
     */
    public void toProfileLivePage(int pageType, long liveId) {

        // Type 1 opens the live activity for liveId; types 2 and 3 finish the current activity;
        // any other value does nothing.
        switch (pageType) {
            case 1:
                ToggleAcitivyUtil.toRunawayLiveActivity(activity, liveId);
                break;

            case 2:
            case 3:
                view.finishActivity();
                break;
        }

    }
}
