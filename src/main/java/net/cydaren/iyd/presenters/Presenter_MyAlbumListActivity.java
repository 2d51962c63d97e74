/*
 * Loads four album lists from the same FetchAlbumList endpoint, which the view receives as thanks,
 * upload, download and collect data together with the caller's loadType. Each method builds a GET
 * query by hand, parses the response with the shared RaceManager, and routes success, Volley
 * errors and lost connectivity to the view. All four requests share one queue tag, so
 * cancleRequest stops any of them still pending. For three lists the offset is a page index times
 * a page size; the collect list instead takes its offset from the base class.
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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_MyPhotoUploadAndDownload;

import org.json.JSONObject;

/**
 * Of the inherited members, only getFetchIndex is used in this class, by
 * fetchUserCollectAlbumList.
 */
public class Presenter_MyAlbumListActivity extends APresenter_FetchList implements IRequestPresenter {
    public static final String LOG_TAG = "Presenter_MyAlbumListActivity";
    private View_MyPhotoUploadAndDownload view;
    private Activity activity;

    /**
     * Shared parser for every list response: thanks and upload responses go through
     * getUploadAlbumList, download and collect responses through getDownloadAlbumList.
     */
    private RaceManager raceManager;

    public Presenter_MyAlbumListActivity(Activity myAlbumListActivity, View_MyPhotoUploadAndDownload view_myPhotoUploadAndDownload) {
        this.activity = myAlbumListActivity;
        this.view = view_myPhotoUploadAndDownload;
        this.raceManager = new RaceManager();
    }

    /**
     * 用户获得的感谢的相册列表
     */
    public void fetchUserThanksAlbumList(long pageIndex, long puser, long albumType, long display, final int loadType) {
        // loadType 0 shows the progress bar and other load types skip it, though the callbacks
        // still call hideProgressbar.
        if (loadType == 0) {
            view.showProgressbar();
        }
        // The offset is the page times a page size of 20, e.g. pageIndex 2 gives index=40&size=20,
        // so the first page is pageIndex 0.
        long fetchIndex = 20 * pageIndex;
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("puid").append("=").append(puser).append("&");
        params.append("display_type").append("=").append(albumType).append("&");
        params.append("show_all").append("=").append(display).append("&");
        params.append("index").append("=").append(fetchIndex).append("&");
        params.append("size").append("=").append(20);
        // uid is the logged-in user's third-party uid, independent of the puser argument sent as
        // puid.
        params.append("&").append("uid").append("=").append(LoginManager.getUserThirdPartyUid());

        String urlAlbumList = RestApi.URL.Mine.FetchAlbumList + params;
        LogCus.d("请求用户上传过照片的相册列表url>>>" + urlAlbumList);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlAlbumList, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                view.hideProgressbar();
                // When the keys are absent, status falls back to -1 and msg to the
                // network_losttouch text, and these values are used if the else branch is reached.
                int status = response.optInt("status", -1);
                //获取后台传的错误提示
                String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                // The list is parsed before the status check and passed on only when isStatusOk
                // holds.
                ArrayList<Race> data = raceManager.getUploadAlbumList(response);

                if (raceManager.isStatusOk(response)) {
                    view.showThanksData(data, loadType);
                } else {
                    // Only this list method checks for -103; the other three show return_error for
                    // every non-OK status.
                    if (status == -103) {
                        //Token过期
                        view.refreshToken(3);
                    } else {
                        view.showToast(msg);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        // Every list request in this class uses this tag, which is the one cancleRequest cancels.
        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.showToast(log);
            }
        });
    }



    /**
     * 用户获得的上传的相册列表
     */
    public void fetchUserUploadAlbumList(long puser, long albumType, long display, final int loadType, long pageIndex) {
        if (loadType == 0) {
            view.showProgressbar();
        }
        // Uploads page in tens rather than twenties, so pageIndex 3 gives index=30&size=10; here
        // pageIndex is the last parameter, but it is the first in the thanks and download methods.
        long fetchIndex = 10 * pageIndex;
        long size = 10;
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("puid").append("=").append(puser).append("&");
        params.append("display_type").append("=").append(albumType).append("&");
        params.append("show_all").append("=").append(display).append("&");
        params.append("index").append("=").append(fetchIndex).append("&");
        params.append("size").append("=").append(size);
        params.append("&").append("uid").append("=").append(LoginManager.getUserThirdPartyUid());

        String urlAlbumList = RestApi.URL.Mine.FetchAlbumList + params;
        LogCus.d("请求用户上传过照片的相册列表url>>>" + urlAlbumList);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlAlbumList, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                view.hideProgressbar();
                ArrayList<Race> data = raceManager.getUploadAlbumList(response);

                if (raceManager.isStatusOk(response)) {
                    view.showUploadData(data, loadType);
                } else {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.showToast(log);
            }
        });
    }

    /**
     * 请求用户下载过的照片列表
     */
    public void fetchUserDownloadAlbumList(long pageIndex, long puser, long albumType, int display, final int loadType) {
        // The progress bar is shown for every loadType here, unlike the thanks and upload methods.
        view.showProgressbar();
        long fetchIndex = 20 * pageIndex;
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("puid").append("=").append(puser).append("&");
        params.append("display_type").append("=").append(albumType).append("&");
        params.append("show_all").append("=").append(display).append("&");
        params.append("index").append("=").append(fetchIndex).append("&");
        params.append("size").append("=").append(20);
        params.append("&").append("uid").append("=").append(LoginManager.getUserThirdPartyUid());

        String urlAlbumList = RestApi.URL.Mine.FetchAlbumList + params;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlAlbumList, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                view.hideProgressbar();
                // Parsed with getDownloadAlbumList although the endpoint is the same; the query
                // differs from the thanks list only in the values the caller passes.
                ArrayList<Race> data = raceManager.getDownloadAlbumList(response);

                if (raceManager.isStatusOk(response)) {
                    view.showDownloadData(data, loadType);
                } else {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.showToast(log);
            }
        });
    }

    /**
     * 用户收藏的相册列表
     */
    public void fetchUserCollectAlbumList(long targetUid, long albumType, long display, final int loadType) {
        // The offset comes from the base class's getFetchIndex for this loadType rather than from
        // a page index, and no progress bar is shown or hidden.
        int fetchIndex = getFetchIndex(loadType);
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("puid").append("=").append(targetUid).append("&");
        // targetUid is sent as both puid and uid, so the logged-in uid from LoginManager is not
        // part of this query.
        params.append("uid").append("=").append(targetUid).append("&");
        params.append("display_type").append("=").append(albumType).append("&");
        params.append("show_all").append("=").append(display).append("&");
        params.append("index").append("=").append(fetchIndex).append("&");
        params.append("size").append("=").append(20);

        String urlAlbumList = RestApi.URL.Mine.FetchAlbumList + params;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlAlbumList, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                ArrayList<Race> data = raceManager.getDownloadAlbumList(response);
                if (raceManager.isStatusOk(response)) {
                    view.showCollectData(data, loadType);
                } else {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String log) {
                view.showToast(log);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels all four list requests, since each is queued under this one tag.
        RESTClient.cancleRequest("tagGetUsersConcernInfo");
    }
}
