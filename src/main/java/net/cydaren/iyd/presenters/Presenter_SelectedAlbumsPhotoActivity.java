/*
 * Backs a screen where the user picks albums. Two fetch methods page through the album list
 * endpoint with GET query strings, and setSelectedAlbums sends the add and remove values.
 * fetchUserUploadAlbum maps the reply with Gson into SerCollectAlbumListBean.
 * fetchUserUploadAlbumList instead lets the shared RaceManager build a list of Race objects, so
 * the view receives different types from the same endpoint. The caller drives paging: page only
 * controls the first-page spinner and is echoed back to the view, while showSize picks the offset.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.SerCollectAlbumListBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_SelectedAlbumsPhotoActivity;

import org.json.JSONObject;

public class Presenter_SelectedAlbumsPhotoActivity implements IRequestPresenter {

    /**
     * Created in the constructor and reused by every call of fetchUserUploadAlbumList, both to
     * parse the reply and to check its status.
     */
    private RaceManager raceManager;
    private Activity activity;
    private View_SelectedAlbumsPhotoActivity view;

    public Presenter_SelectedAlbumsPhotoActivity(Activity activity, View_SelectedAlbumsPhotoActivity view) {
        this.activity = activity;
        this.view = view;
        raceManager = new RaceManager();
    }


    /**
     * Later pages (page above 0) load without the progress bar. Both the success and error
     * listeners still call hideProgressbar, while the lost-network callback only shows a toast.
     */
    public void fetchUserUploadAlbum(long uid, long type, long showAll, final int page, long showSize) { // get data
        if (page == 0) {
            view.showProgressbar();
        }

        // Offset into the list in items, at a fixed page size of 30 (the parsed string is just the
        // number 30). showSize 0 gives index 0 and showSize 2 gives index 60.
        final long index = showSize * Long.parseLong("30");
        StringBuilder url = new StringBuilder();
        // The target user goes out as puid, while the logged-in user's third-party uid goes out as
        // uid. For uid 9, type 1, showAll 0 and showSize 2 the query is
        // ?puid=9&display_type=1&show_all=0&index=60&size=30&uid=<third-party uid>.
        final String uid_ = "puid";
        final String type_ = "display_type";
        final String showall = "show_all";
        final String index_ = "index";
        final String size = "size";
        final String uid_thirdparty = "uid";

        url.append("?").append(uid_).append("=").append(uid).append("&")
                .append(type_).append("=").append(type)
                .append("&").append(showall).append("=").append(showAll)
                .append("&").append(index_).append("=").append(index)
                .append("&").append(size).append("=").append(Long.parseLong("30"))
                .append("&").append(uid_thirdparty).append("=").append(LoginManager.getUserThirdPartyUid());
        String urlStr = RestApi.URL.Mine.FetchAlbumList + url;

        LogCus.d("请求用户上传过照片的相册列表url>>>" + urlStr);

        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.GET, urlStr, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        view.hideProgressbar();
                        // Status 0 passes the bean to the view together with the page number.
                        // Status -103 triggers refreshToken(0), and anything else shows the server
                        // msg as a toast.
                        SerCollectAlbumListBean bean = new Gson().fromJson(response.toString(), SerCollectAlbumListBean.class);
                        if (bean.getStatus() == 0) {
                            view.showSelectPhoto(bean, page);
                        } else if (bean.getStatus() == -103) {
                            view.refreshToken(0);
                        } else {
                            String msg = bean.getMsg();
                            view.showToast(msg);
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

        RESTClient.addQueue(myRequest, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * Uses the same endpoint and the same paging arithmetic as fetchUserUploadAlbum. Here the
     * given uid is sent under the key uid and no third-party uid is added; for uid 9 and showSize
     * 1 the query is ?uid=9&display_type=..&show_all=..&index=30&size=30.
     */
    public void fetchUserUploadAlbumList(long uid, long type, long showAll, final int page, long showSize) { // get data
        if (page == 0) {
            view.showProgressbar();
        }

        final long index = showSize * Long.parseLong("30");
        StringBuilder url = new StringBuilder();
        final String uid_ = "uid";
        final String type_ = "display_type";
        final String showall = "show_all";
        final String index_ = "index";
        final String size = "size";

        url.append("?").append(uid_).append("=").append(uid).append("&")
                .append(type_).append("=").append(type)
                .append("&").append(showall).append("=").append(showAll)
                .append("&").append(index_).append("=").append(index)
                .append("&").append(size).append("=").append(Long.parseLong("30"));
        String urlStr = RestApi.URL.Mine.FetchAlbumList + url;

        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.GET, urlStr, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        view.hideProgressbar();
                        // The list is built before the status is checked, but it reaches the view
                        // only when isStatusOk accepts the same response. Otherwise a generic
                        // error string is shown rather than the server msg.
                        ArrayList<Race> data = raceManager.getUploadAlbumList(response);
                        if (raceManager.isStatusOk(response)) {
                            view.showUploadData(data, page);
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

        RESTClient.addQueue(myRequest, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * add and remove are appended to the query exactly as passed, so the caller must supply them
     * already in the form the server expects. With uid 9, add "a" and remove "b" the URL ends
     * ?uid=9&add=a&remove=b.
     */
    public void setSelectedAlbums(long uid, String add, String remove) {
        final String uid_ = "uid";
        final String type_ = "add";
        final String showall = "remove";
        StringBuilder url = new StringBuilder();

        url.append("?").append(uid_).append("=").append(uid).append("&")
                .append(type_).append("=").append(add)
                .append("&").append(showall).append("=").append(remove);

        String urlStr = RestApi.URL.Mine.SetSelectedAlbums + url;

        LogCus.d("描述：设置精选相册>>>" + urlStr);

        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.GET, urlStr, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        view.hideProgressbar();
                        // Parsed only as a generic ResponseBean. Status 0 calls showSucess, and
                        // any other status shows the server msg.
                        ResponseBean data = new Gson().fromJson(response.toString(), ResponseBean.class);
                        if (data.getStatus() == 0) {
                            view.showSucess();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(myRequest, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * Empty, so album requests already queued are not cancelled from here.
     */
    @Override
    public void cancleRequest() {

    }
}
