/*
 * Loads pages of photo-album groups from the server, either the albums the user follows or the
 * user's own, and passes them to View_DisplayPhotoAlbumFragment. Both fetch methods build a GET
 * query from the logged-in uid plus an index and size. They queue a Volley JsonObjectRequest
 * through RESTClient and parse the reply with DisplayPhotoAlbumManager. Each outcome hides the
 * progress bar shown at the start: a reply, an HTTP error or a lost network. Both requests share
 * one tag, so cancleRequest cancels whichever is queued.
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
import net.cydaren.iyd.network.RestApi.URL;
import net.cydaren.iyd.response.manager.DisplayPhotoAlbumManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_DisplayPhotoAlbumFragment;

import org.json.JSONObject;

public class Presenter_DisplayPhotoAlbumFragment implements IRequestPresenter {
    View_DisplayPhotoAlbumFragment view;
    private Activity activity;

    DisplayPhotoAlbumManager albumManager;

    public Presenter_DisplayPhotoAlbumFragment(Activity activity,
                                               View_DisplayPhotoAlbumFragment view) {
        this.activity = activity;
        this.view = view;
        this.albumManager = new DisplayPhotoAlbumManager();

    }

    /**
     * 获取我的关注图集
     */
    public void fetchUserCarePhotoInfo(int type, int page) {
        view.showProgressbar();
        long userUid = LoginManager.getUserUid();
        // size equals page and index is type times page, so type 2 with page 10 asks for
        // index=20&size=10.
        final int index = type * page;
        final int size = page;
        StringBuilder url = new StringBuilder();
        url.append("?").append("uid").append("=").append(userUid).append("&").append
                ("index").append("=").append(index).append("&").append("size")
                .append("=").append(size);

        // The query is appended to the endpoint constant, giving for example
        // ...?uid=7&index=20&size=10.
        String urlTotal = URL.List.GetUserCarePhotoInfo + url;
        LogCus.d("url>>>" + urlTotal);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                urlTotal, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleCareResponse(response);
            }

            public void handleCareResponse(JSONObject response) {
                // Hidden here on a response; the error and lost-network callbacks hide it as well
                // and show a toast.
                view.hideProgressbar();
                LogCus.d("onResponse");
                LogCus.json(response);
                // A null or empty list means nothing to show. index 0 marks the first page: an
                // empty first page shows the no-follow state, and an empty later page reports the
                // end and shows a toast.
                ArrayList<GroupPhotoAlbumInfo> photoList = albumManager.getPhotoAlbumData
                        (response);
                if (photoList != null && photoList.size() > 0) {
                    // index == 0 tells the view whether this is the first page or a further one.
                    view.showUserCarePhotoAlbumData(photoList, index == 0);

                } else {
                    if (index == 0) {
                        view.noCareData();
                    } else {
                        view.noMoreData();
                        view.showToast(ResourceUtils.getString(R.string.no_more_data));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An HTTP or parse failure from Volley ends here: the progress bar is hidden and a
                // generic failure toast is shown.
                view.hideProgressbar();
                view.showToast("请求失败");
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        // The tag is what cancleRequest cancels by, and this callback is the exit for a lost
        // network.
        RESTClient.addQueue(request, "tagGetGroupPhotoAlbumData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorMsg) {
                LogCus.d("lostTouch>>" + errorMsg);
                view.hideProgressbar();
                view.showToast("请检查网络连接");
            }
        });

    }

    /**
     * 获取我的图集
     */
    public void fetchUserPhotoInfo(int type, int page) {
        view.showProgressbar();
        long userUid = LoginManager.getUserUid();
        // Paging works as in the followed-albums fetch: index is type times page and size is page.
        final int index = type * page;
        final int size = page;
        StringBuilder url = new StringBuilder();
        url.append("?").append("uid").append("=").append(userUid).append("&").append
                ("index").append("=").append(index).append("&").append("size")
                .append("=").append(size);

        String urlTotal = URL.List.GetUserPhotoInfo + url;
        LogCus.d("url>>>" + urlTotal);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                urlTotal, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleUserResponse(response);
            }

            public void handleUserResponse(JSONObject response) {
                view.hideProgressbar();
                LogCus.d("onResponse");
                LogCus.json(response);
                ArrayList<GroupPhotoAlbumInfo> photoList = albumManager.getPhotoAlbumData
                        (response);
                // An empty first page shows the user's no-albums state, and an empty later page
                // reports no more data.
                if (photoList != null && photoList.size() > 0) {
                    view.showUserPhotoAlbumData(photoList, index == 0);
                } else {
                    if (index == 0) {
                        view.noUserData();
                    } else {
                        view.noMoreData();
                        view.showToast(ResourceUtils.getString(R.string.no_more_data));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast("请求失败");
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        // The tag is the same as the followed-albums request's, so one cancel covers both.
        RESTClient.addQueue(request, "tagGetGroupPhotoAlbumData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorMsg) {
                LogCus.d("lostTouch>>" + errorMsg);
                view.hideProgressbar();
                view.showToast("请检查网络连接");
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels by tag, which covers requests from both fetch methods.
        RESTClient.cancleRequest("tagGetGroupPhotoAlbumData");
    }
}
