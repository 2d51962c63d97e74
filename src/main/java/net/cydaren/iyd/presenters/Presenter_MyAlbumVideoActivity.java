/*
 * Loads three album lists, thanks, uploaded and downloaded, each by a GET to the same
 * FetchAlbumList endpoint. Each request carries puid, display_type, show_all, paging and the
 * logged-in user's third-party uid as query parameters. Each fetch builds a Volley
 * JsonObjectRequest whose listener hides the progress bar and parses races through the shared
 * RaceManager. It then hands them to the matching show method on the view, together with the
 * caller's loadType. All three requests are queued under one tag, so cancleRequest stops whichever
 * of them are still pending.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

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

public class Presenter_MyAlbumVideoActivity extends APresenter_FetchList implements IRequestPresenter {
    public static final String LOG_TAG = "Presenter_MyAlbumListActivity";
    /**
     * Receives the progress, data, token-refresh and toast calls made by every listener below.
     */
    private View_MyPhotoUploadAndDownload view;
    private Activity activity;
    /**
     * Created once in the constructor and shared by all three fetches, both for parsing lists and
     * for checking the response status.
     */
    private RaceManager raceManager;


    public Presenter_MyAlbumVideoActivity(Activity activity,
                                          View_MyPhotoUploadAndDownload view) {
        this.activity = activity;
        this.view = view;
        raceManager = new RaceManager();
    }

    /**
     * 获取感谢已上传的赛事相册列表数据
     *
     * @param pageIndex
     * @param puid
     * @param display_type
     * @param show_all
     * @param loadType 加载类型，0：refresh   1:loadmore
     */
    public void fetchUserThanksAlbumList(long pageIndex, long puid, long display_type, long show_all, int loadType) {
        // Only a refresh (loadType 0) shows the progress bar; load-more leaves it alone, though
        // the response handler calls hideProgressbar either way.
        if (loadType == 0) {
            view.showProgressbar();
        }
        // Page size is 20 and pageIndex is zero-based, so pageIndex 3 gives index 60, asking for
        // items 60 to 79.
        long index = pageIndex * 20;
        // The query string starts with '?' because it is appended directly to the endpoint; uid is
        // the logged-in user's third-party uid, separate from puid.
        StringBuilder params = new StringBuilder()
                .append("?").append("puid").append("=").append(puid)
                .append("&").append("display_type").append("=").append(display_type)
                .append("&").append("show_all").append("=").append(show_all)
                .append("&").append("index").append("=").append(index)
                .append("&").append("size").append("=").append(20)
                .append("&").append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        String url = RestApi.URL.Mine.FetchAlbumList + params.toString();
        LogCus.d("请求用户上传过照片的相册列表url>>>" + url);
        // Method 0 is Volley's GET, and with a null body the parameters travel only in the URL.
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener(){

            @Override
            public void onResponse(Object jsonObject) {

                // The raw Listener delivers an Object, so the response is cast here; anything
                // other than a JSONObject would throw.
                handleThanksAlbumResponse((JSONObject) jsonObject);
            }

            public void handleThanksAlbumResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                // status defaults to -1 and msg to the lost-connection text when the response
                // lacks them, so such a response ends in that toast unless isStatusOk accepts it.
                int status = jsonObject.optInt("status",-1);
                String msg = jsonObject.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                // The list is parsed before the status check, with the same parser the upload
                // fetch uses.
                ArrayList<Race> raceDatas = raceManager.getUploadAlbumList(jsonObject);
                if (raceManager.isStatusOk(jsonObject)) {
                    view.showThanksData(raceDatas, loadType);
                } else {
                    // Status -103 asks the view to refresh its token, passing 3; any other failure
                    // shows the server's msg.
                    if (status == -103) {
                        view.refreshToken(3);
                    } else {
                        view.showToast(msg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors hide the progress bar whatever the loadType and show the
                // generic lost-connection text.
                error.printStackTrace();
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // Queued under the tag shared by all three fetches; lostTouch hides the progress bar and
        // shows the message that RESTClient supplies.
        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 获取用户上传的赛事相册列表数据
     *
     * @param puid
     * @param displayType
     * @param show_all
     * @param loadType     0：refresh 1:loadmore
     * @param pageIndex
     */
    public void fetchUserUploadAlbumList(long puid, long displayType, long
            show_all, int loadType, long pageIndex) {
        // Parameter order differs from the thanks fetch: here pageIndex comes last and loadType
        // comes before it.
        if (loadType == 0) {
            view.showProgressbar();
        }
        // The upload list pages by 10, not 20, so pageIndex 2 gives index 20 with size 10.
        long index = pageIndex * 10;
        StringBuilder params = new StringBuilder()
                .append("?").append("puid").append("=").append(puid)
                .append("&").append("display_type").append("=").append(displayType)
                .append("&").append("show_all").append("=").append(show_all)
                .append("&").append("index").append("=").append(index)
                .append("&").append("size").append("=").append(10)
                .append("&").append("uid").append("=").append(LoginManager.getUserThirdPartyUid());

        String url = RestApi.URL.Mine.FetchAlbumList + params.toString();
        LogCus.d("请求用户上传过照片的相册列表url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener(){

            @Override
            public void onResponse(Object jsonObject) {
                handleUploadAlbumResponse((JSONObject) jsonObject);
            }


            public void handleUploadAlbumResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                ArrayList<Race> raceDatas = raceManager.getUploadAlbumList(jsonObject);
                if (raceManager.isStatusOk(jsonObject)) {
                    view.showUploadData(raceDatas, loadType);
                } else {
                    // Unlike the thanks fetch, a failed status never asks for a token refresh; it
                    // shows the fixed return_error text.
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
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }


    /**
     * 获取用户下载的赛事相册列表数据
     *
     * @param puid
     * @param display_type
     * @param show_all
     */
    public void fetchUserDownloadAlbumList(long pageIndex, long puid, long display_type, int show_all, int loadType) {
        // The download fetch shows the progress bar for every loadType, load-more included.
        view.showProgressbar();
        long index = pageIndex * 20;
        StringBuilder params = new StringBuilder()
                .append("?").append("puid").append("=").append(puid)
                .append("&").append("display_type").append("=").append(display_type)
                .append("&").append("show_all").append("=").append(show_all)
                .append("&").append("index").append("=").append(index)
                .append("&").append("size").append("=").append(20)
                .append("&").append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        String url = RestApi.URL.Mine.FetchAlbumList + params.toString();
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener(){

            @Override
            public void onResponse(Object jsonObject) {
                handleDownloadAlbumResponse((JSONObject) jsonObject);
            }

            public void handleDownloadAlbumResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                // Parsed with getDownloadAlbumList; the other two fetches use the upload parser.
                ArrayList<Race> raceDatas = raceManager.getDownloadAlbumList(jsonObject);
                if (raceManager.isStatusOk(jsonObject)) {
                    view.showDownloadData(raceDatas, loadType);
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
        // Same shared tag again, so cancleRequest also reaches this request.
        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels by the shared tag, which stops any pending request from the three list fetches.
        RESTClient.cancleRequest("tagGetUsersConcernInfo");
    }

}
