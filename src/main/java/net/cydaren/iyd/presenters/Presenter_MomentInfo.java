/*
 * Fetches, saves and follows a moment by sending Volley requests through RESTClient, then reports
 * each outcome back to the View_MonentInfo it was built with. Each public method builds its
 * parameters, queues one request under a tag, and supplies three callbacks. A success listener
 * checks the server status and calls a specific view method, while an error listener and a
 * network-lost callback show a toast. Parsing is split between the shared MomentInfoDetailManager,
 * a new ParserImpl, and Gson beans. cancleRequest cancels only the requests queued under the tag
 * shared by the detail fetch and the save.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.MomentInfoDetailManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.MomentInfoDetailBean;
import net.cydaren.iyd.response.model.PartnerDataBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.activitys.AlbumInfoActivityV273;
import net.cydaren.iyd.views.iview.View_MonentInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state; each call builds fresh anonymous listeners that capture the view
 * and, where needed, the method's own arguments.
 */
public class Presenter_MomentInfo implements IRequestPresenter {

    private View_MonentInfo view;
    private Activity activity;

    /**
     * Shared by the detail fetch and the save: both use it for the status check, and the fetch
     * also uses it to parse the bean.
     */
    private MomentInfoDetailManager momentInfoDetailManager;

    public Presenter_MomentInfo(Activity activity, View_MonentInfo view_monentInfo) {
        this.activity = activity;
        this.view = view_monentInfo;
        this.momentInfoDetailManager = new MomentInfoDetailManager();
    }

    /**
     * 获取时刻信息详情
     *
     * @param albumId
     */
    public void fetchMomentInfo(long albumId) {
        // Shown before the request is queued; the success, error and lost-touch paths below each
        // hide it again.
        view.showProgressbar();

        // The query string is built by hand, e.g. albumId 42 gives "?activity_id=42&uid=" followed
        // by the third-party uid; both values are numbers, so no encoding is applied.
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("activity_id").append("=").append(albumId);
        params.append("&").append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        String urlMomentInfo = RestApi.URL.List.MomentInfoDetail + params;
        LogCus.d("时刻信息详情url>>>" + urlMomentInfo);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlMomentInfo, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                view.hideProgressbar();

                LogCus.json(response);
                // The bean is parsed before the status is checked, but it reaches the view only
                // when the status is OK and parsing returned non-null; both other outcomes give
                // the same return_error toast.
                MomentInfoDetailBean momentInfoDetailBean = momentInfoDetailManager.getMomentInfoDetailData(response);
                if (momentInfoDetailManager.isStatusOk(response)) {
                    if (null != momentInfoDetailBean) {
                        view.showMomentInfoDetail(momentInfoDetailBean);
                    } else {
                        view.showToast(ResourceUtils.getString(R.string.return_error));
                    }
                } else {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                error.printStackTrace();
            }
        });
        // Shares its tag with SaveMomentInfo, so cancleRequest cancels both kinds of request
        // together; the lost-touch callback hides the progress bar and shows the log text it
        // receives.
        RESTClient.addQueue(request, "tagCreatMoment", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.hideProgressbar();
                view.showToast(log);
            }
        });
    }

    /**
     * 保存活动的信息
     */
    public void SaveMomentInfo(long activity_id, String title, String start_time, String field,
                               long authority, long join_type, long low_price, long is_faceSearch,
                               String watermark, long is_need_nickname, long location, long is_start_page,
                               String start_pic_url, long is_need_iydwatermark, int is_default_start_pic,String activity_detail,int is_private) {
        // title, field, watermark and activity_detail are passed through StringUtils.utf8Encode,
        // while start_time and start_pic_url are appended as given; every value travels in the
        // query string of a GET.
        StringBuilder saveBuilder = new StringBuilder();
        saveBuilder.append("?");
        saveBuilder.append("activity_id").append("=").append(activity_id).append("&");
        saveBuilder.append("title").append("=").append(StringUtils.utf8Encode(title)).append("&");
        saveBuilder.append("start_time").append("=").append(start_time).append("&");
        saveBuilder.append("field").append("=").append(StringUtils.utf8Encode(field)).append("&");
        saveBuilder.append("authority").append("=").append(authority).append("&");
        saveBuilder.append("low_price").append("=").append(low_price).append("&");
        saveBuilder.append("join_type").append("=").append(join_type).append("&");
        saveBuilder.append("is_faceSearch").append("=").append(is_faceSearch).append("&");
        saveBuilder.append("watermark").append("=").append(StringUtils.utf8Encode(watermark)).append("&");
        saveBuilder.append("is_need_nickname").append("=").append(is_need_nickname).append("&");
        saveBuilder.append("location").append("=").append(location).append("&");
        saveBuilder.append("is_start_page").append("=").append(is_start_page).append("&");
        saveBuilder.append("start_pic_url").append("=").append(start_pic_url).append("&");
        saveBuilder.append("is_need_iydwatermark").append("=").append(is_need_iydwatermark).append("&");
        saveBuilder.append("is_default_start_pic").append("=").append(is_default_start_pic).append("&");
        saveBuilder.append("activity_detail").append("=").append(StringUtils.utf8Encode(activity_detail)).append("&");
        // is_private is the last pair, so it carries no trailing "&"; any parameter appended after
        // it needs one added first.
        saveBuilder.append("is_private").append("=").append(is_private);



        String urlSave = RestApi.URL.List.SaveMomentInfoDetail + saveBuilder;
        LogCus.d("保存信息详情url>>>" + urlSave);
        JsonObjectRequest requestSave = new JsonObjectRequest(Request.Method.GET, urlSave, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                // Success needs an OK status, a result object with an album field, and that field
                // parsing to 1.
                if (momentInfoDetailManager.isStatusOk(response)) {
                    if (response.has("result")) {
                        try {
                            JSONObject object = response.getJSONObject("result");
                            if (object.has("album")) {
                                // album arrives as a string, e.g. "1", and is read with
                                // Integer.parseInt; a missing result or album key ends the handler
                                // with no toast and no success callback.
                                int album = Integer.parseInt(object.getString("album"));
                                if (1 == album) {
                                    view.showSuccess();
                                    // 保存时刻的信息上报
                                    Map<String, String> medals = new HashMap<>();
                                    // The statistics event's money value is the low_price argument
                                    // captured from the call, e.g. low_price 500 gives money
                                    // "500".
                                    medals.put("money",low_price+"");
                                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "t131", "t13",
                                            StatisticsUtils.getSelfparams(medals), "0"));
                                } else {
                                    // Any album value other than 1 is shown with the
                                    // network_losttouch text, not return_error.
                                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed result is only printed, so the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                } else {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                error.printStackTrace();
            }
        });
        // The save never shows a progress bar, so none of its callbacks touch one.
        RESTClient.addQueue(requestSave, "tagCreatMoment", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.showToast(log);
            }
        });
    }


    /**
     * 关注时刻
     */
    public void changeFollowState(long followState, long activityId) {
        String url;
        String tag;
        // followState 1 selects the unfollow endpoint and tag; any other value, including 0,
        // selects follow.
        if (1L == followState) {//已经关注 此时要取消关注
            tag = "tagUnFollowAlbum";
            url = RestApi.URL.Album.UnFollowAlbum;
        } else {
            tag = "tagFollowAlbum";
            url = RestApi.URL.Album.FollowAlbum;
        }

        // Unlike the other requests here, this one sends LoginManager.getUserUid() rather than the
        // third-party uid, and hands the params map to MultipartRequestJsonObj instead of building
        // a query string.
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", String.valueOf(activityId));
        params.put("uid", String.valueOf(LoginManager.getUserUid()));
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // A new ParserImpl is used only for its status check; the response body is not
                // otherwise read.
                ParserImpl parser = new ParserImpl();
                LogCus.json(response);

                if (parser.isStatusOk(response)) {
                    // On success the current activity is finished first, then the
                    // AlbumInfoActivityV273 instance held in its static field, if one is set.
                    activity.finish();
                    if (AlbumInfoActivityV273.albumInfoActivityV273 != null) {
                        AlbumInfoActivityV273.albumInfoActivityV273.finish();
                    }
                } else {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        };
        // Queued under tagFollowAlbum or tagUnFollowAlbum, neither of which cancleRequest cancels.
        RESTClient.addQueue(new MultipartRequestJsonObj(url, errorListener, listener, params), tag, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.showToast(log);
            }
        });
    }

    public void getUtypeAndSysType() {
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(uid);
        // The pair string, e.g. "uid=42", is handed to StringObjectRequest separately from the
        // endpoint URL rather than appended to it.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetUtypeAndSysType, params.toString(), 1, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                // Gson maps the whole response onto UtypeAndSysTypeBean; status 0 hands the bean
                // to the view, -103 asks the view to refresh its token with code 1, and any other
                // status shows the server's msg.
                UtypeAndSysTypeBean systemVersionBean = new Gson().fromJson(response.toString(), UtypeAndSysTypeBean.class);
                if (systemVersionBean.getStatus() == 0) {
                    view.GetUtypeAndSysType(systemVersionBean);
                } else if (systemVersionBean.getStatus() == -103) {
                    view.refreshToken(1);
                } else {
                    view.showToast(systemVersionBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley error here gives return_error, whereas the detail fetch and the save
                // show network_losttouch.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        //  通过告知tag给请求设定标签
        RESTClient.addQueue(request, "tagGetAdvanceLearnCoure", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.showToast(log);
            }
        });
    }

    public void getPartnerData(long album_id) {

        StringBuilder params = new StringBuilder();
        params.append("activity_id").append("=").append(album_id);

        // The log prints the params as a URL for reading, but the request passes them to
        // StringObjectRequest separately from the endpoint.
        LogCus.d("摄影师数据>>>" + RestApi.URL.Mine.GetPartnerData + "?" + params.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetPartnerData, params.toString(), 1, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                PartnerDataBean partnerDataBean = new Gson().fromJson(response.toString(), PartnerDataBean.class);
                // Same status handling as getUtypeAndSysType, except that the token refresh is
                // requested with code 0.
                if (partnerDataBean.getStatus() == 0) {
                    view.GetPertner(partnerDataBean);
                } else if (partnerDataBean.getStatus() == -103) {
                    view.refreshToken(0);
                } else {
                    view.showToast(partnerDataBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagGetPartnerData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.showToast(log);
            }
        });
    }


    @Override
    public void cancleRequest() {
        // Cancels only requests tagged tagCreatMoment, which are those from fetchMomentInfo and
        // SaveMomentInfo; follow, user-type and partner requests are not cancelled here.
        RESTClient.cancleRequest("tagCreatMoment");

    }
}
