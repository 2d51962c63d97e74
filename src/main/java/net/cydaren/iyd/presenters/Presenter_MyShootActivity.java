/*
 * Drives a photo screen for one user and event. It pages through that user's photos of a given
 * type, loads the profile data shown with them, and sets the featured photos. Each call sends a
 * Volley request, maps the reply with Gson onto Photo, UserDataBean or ResponseBean, and passes
 * either the status 0 result or a message to View_ShootActivity. Photo lists and the profile use
 * GET with query parameters. The featured-photo update sends a parameter string through
 * StringObjectRequest. cancleRequest cancels only the photo-list and profile tags.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.MyShootManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UserDataBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ShootActivity;

import org.json.JSONObject;

public class Presenter_MyShootActivity implements IRequestPresenter {
    public static final String LOG_TAG = "Presenter_MyShootActivity";
    private View_ShootActivity view;
    private Activity activity;
    private MyShootManager shootManager;


    public Presenter_MyShootActivity(Activity activity, View_ShootActivity view) {
        this.activity = activity;
        this.view = view;
        shootManager = new MyShootManager();
    }

    /**
     * 获得用户上传的照片数据
     *
     * @param pageIndex  页码
     * @param activityId 赛事id
     * @param type       照片类别
     */
    public void fetchUserUploadDatas(long uid, long activityId, long pageIndex, long type) {
        // This overload takes no loadType, so it shows the progress bar on every call.
        view.showProgressbar();
        // 18 photos per page with a zero-based pageIndex, so pageIndex 2 gives index 36, photos 36
        // to 53.
        long index = pageIndex * 18;
        // uid selects whose photos are listed, while visit_uid is the logged-in viewer's
        // third-party uid.
        StringBuilder requestParams = new StringBuilder()
                .append("?").append("uid").append("=").append(uid)
                .append("&").append("index").append("=").append(index)
                .append("&").append("activity_id").append("=").append(activityId)
                .append("&").append("size").append("=").append(18)
                .append("&").append("type").append("=").append(type)
                .append("&").append("visit_uid").append("=").append(LoginManager.getUserThirdPartyUid());//visit_uid：访客uid
        String url = RestApi.URL.Mine.UserPhotoListByType + requestParams.toString();
        LogCus.d("获取 用户上传的照片的url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener(){

            @Override
            public void onResponse(Object jsonObject) {
                handleUploadPhotosResponse((JSONObject) jsonObject);
            }

            public void handleUploadPhotosResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                // The whole reply is re-serialised and mapped by Gson onto Photo, so status and
                // the photo list come from Photo's fields rather than from the JSONObject.
                Photo photo = new Gson().fromJson(jsonObject.toString(), Photo.class);
                long status = photo.getStatus();
                if (status == 0) {
                    view.showUploadData(photo);
                } else if (status == -103) {
                    view.refreshToken(0);
                } else {
                    photo.getMsg();
                }
                //如果是第一次加载无数据时的处理
                if (pageIndex == 0 && (status != 0 || photo.getResult() == null
                        || photo.getResult().getPhotoList() == null || photo.getResult().getPhotoList().isEmpty())) {
                    // Reached for a first page that failed or brought no photos.
                    view.noUploadData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are logged, the progress bar is hidden and the user is told the request failed.
                error.printStackTrace();
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                // networkResponse is null when no HTTP reply arrived, as on a timeout or with no
                // connection, so the status code is logged only when one exists.
                if (error.networkResponse != null) {
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + error.networkResponse.statusCode);
                }
            }
        });
        // Both overloads queue under UserPhotoListByType, which cancleRequest cancels.
        RESTClient.addQueue(request, "UserPhotoListByType", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }

    /**
     * 获取用户上传的照片
     *
     * @param uid
     * @param activityId
     * @param pageIndex
     * @param type
     */
    public void fetchUserUploadDatas(long uid, long activityId, long pageIndex, long type, int loadType) {
        // Differs from the overload above only in passing loadType on to showUploadData; paging,
        // parsing and the empty-first-page check are the same.
        view.showProgressbar();
        StringBuilder requestParams = new StringBuilder()
                .append("?").append("uid").append("=").append(uid)
                .append("&").append("index").append("=").append(18 * (pageIndex))
                .append("&").append("activity_id").append("=").append(activityId)
                .append("&").append("size").append("=").append(18)
                .append("&").append("type").append("=").append(type)
                .append("&").append("visit_uid").append("=").append(LoginManager.getUserThirdPartyUid());//visit_uid：访客uid

        String url = RestApi.URL.Mine.UserPhotoListByType + requestParams.toString();
        LogCus.d("获取 用户上传的照片的url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener(){

            @Override
            public void onResponse(Object jsonObject) {
                handleUploadPhotosResponse((JSONObject) jsonObject);
            }


            public void handleUploadPhotosResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                Photo photo = new Gson().fromJson(jsonObject.toString(), Photo.class);
                long status = photo.getStatus();
                if (status == 0) {
                    view.showUploadData(photo, loadType);
                } else if (status == -103) {
                    view.refreshToken(0);
                } else {
                    photo.getMsg();
                }
                //如果是第一次加载无数据时的处理
                if (pageIndex == 0 && (status != 0 || photo.getResult() == null
                        || photo.getResult().getPhotoList() == null || photo.getResult().getPhotoList().isEmpty())) {
                    // For example, a first page answered with status -103 calls refreshToken and
                    // then also noUploadData.
                    view.noUploadData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                if (error.networkResponse != null) {
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + error.networkResponse.statusCode);
                }
            }
        });
        RESTClient.addQueue(request, "UserPhotoListByType", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }


    /**
     * muid and vuid are sent as given; no progress bar is shown, and failures only show a message.
     */
    public void fetchProfileInfo(long muid, long vuid, long activityId) {

        StringBuilder requestParams = new StringBuilder()
                .append("?").append("muid").append("=").append(muid)
                .append("&").append("vuid").append("=").append(vuid)
                .append("&").append("activity_id").append("=").append(activityId);
        String url = RestApi.URL.Mine.UserData + requestParams.toString();
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener(){


            @Override
            public void onResponse(Object jsonObject) {
                handleProfileInfoResponse((JSONObject) jsonObject);
            }


            public void handleProfileInfoResponse(JSONObject jsonObject) {
                // Gson maps the whole reply onto UserDataBean, and only its status and msg are
                // checked here.
                UserDataBean userDataBean = new Gson().fromJson(jsonObject.toString(), UserDataBean.class);
                if (userDataBean.getStatus() == 0) {
                    view.showProfileInfo(userDataBean);
                } else {
                    view.showMsg(userDataBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // Queued under tagUserData so that cancleRequest can stop it.
        RESTClient.addQueue(request, "tagUserData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }

    /**
     * 设置精选照片
     *
     * @param selectedItemId
     * @param activityId
     * @param remove
     */
    public void setSelectedPhotos(String selectedItemId, long activityId, String remove) {
        // The progress bar shown here is hidden again by every callback below.
        view.showProgressbar();
        // Builds uid=<third-party uid>&add=<selectedItemId>&activity_id=<id>&remove=<remove>,
        // inserting the add and remove strings exactly as the caller passes them.
        StringBuilder sb = new StringBuilder();
        sb.append("uid");
        sb.append("=");
        sb.append(LoginManager.getUserThirdPartyUid());
        sb.append("&");
        sb.append("add");
        sb.append("=");
        sb.append(selectedItemId);
        sb.append("&");
        sb.append("activity_id");
        sb.append("=");
        sb.append(activityId);
        sb.append("&");
        sb.append("remove");
        sb.append("=");
        sb.append(remove);
        LogCus.d("获取 描述：设置精选照片url>>>" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.setSelectedPhotos, sb.toString(), 1, new Response.Listener() {
            @Override
            public void onResponse(Object jsonObject) {
                handleSelectedPhotosResponse((JSONObject) jsonObject);
            }

            public void handleSelectedPhotosResponse(JSONObject jsonObject) {
                //  精选照片数据返回json数据>>>
                LogCus.json(jsonObject);
                view.hideProgressbar();
                // Only status and msg are read from ResponseBean; status 0 calls showSuccess.
                ResponseBean responseBean = new Gson().fromJson(jsonObject.toString(), ResponseBean.class);
                if (responseBean.getStatus() == 0) {
                    view.showSuccess();
                } else {
                    view.showMsg(responseBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d(LOG_TAG, "网络访问error———————————————————————");
            }
        });
        // Queued under tagGetPriceDefRule, which cancleRequest does not cancel, so this update
        // keeps running after a cancel.
        RESTClient.addQueue(request, "tagGetPriceDefRule", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels the photo-list requests of both overloads, which share UserPhotoListByType,
        // along with the profile request.
        RESTClient.cancleRequest("UserPhotoListByType");
        RESTClient.cancleRequest("tagUserData");
    }

}
