/*
 * Drives the album detail screen for one activity: following and unfollowing the album, loading
 * its details, saving a new background image URL, checking upload permission and remaining
 * storage, and reading bound live-room data. Every method builds its own Volley request with a
 * success listener and an error listener, queues it on RESTClient under a tag, and reports through
 * View_AlbumInfoActivity. changeFollowState and fetchAlbumInfo use the activityId given to the
 * constructor, while updateback, fetchBindLiveInfo and getOverplusStorageSpace take the id as an
 * argument. Follow, album-detail and live-room calls send LoginManager.getUserUid; the others send
 * the third-party uid. A successful follow change reloads the album through fetchAlbumInfo.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.BindPersonalInfoManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.response.model.UserGroupAlbumDetailNewBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AlbumInfoActivity;

import org.json.JSONObject;

public class Presenter_AlbumInfoActivity {
    View_AlbumInfoActivity view;
    Activity activity;
    /**
     * The album id is fixed at construction; changeFollowState and fetchAlbumInfo always read this
     * value.
     */
    long activityId;

    public Presenter_AlbumInfoActivity(Activity activity, View_AlbumInfoActivity view, long activityId) {
        this.view = view;
        this.activity = activity;
        this.activityId = activityId;
    }

    /**
     * 更新相册收藏状态
     *
     * @param isFollowed true取消收藏 false收藏
     */
    public void changeFollowState(boolean isFollowed) {
        String url;
        String tag;
        final String msg;
        // true means the album is currently followed, so this branch picks the unfollow URL, its
        // tag and its message; false picks the follow URL, tag and message.
        if (isFollowed) {
            url = RestApi.URL.Album.UnFollowAlbum;
            tag = "tagUnFollowAlbum";
            msg = ResourceUtils.getString(R.string.exit_moment_success);
        } else {
            url = RestApi.URL.Album.FollowAlbum;
            tag = "tagFollowAlbum";
            msg = ResourceUtils.getString(R.string.join_moment_success);
        }
        String finalMsg = msg;

        // The two fields travel in a map handed to MultipartRequestJsonObj rather than in a built
        // query string: activity_id from the constructor and uid from getUserUid.
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", String.valueOf(activityId));
        params.put("uid", String.valueOf(LoginManager.getUserUid()));
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleFollowResponse(response);
            }

            public void handleFollowResponse(JSONObject response) {
                ParserImpl parser = new ParserImpl();

                LogCus.json(response);
                // Success is judged by ParserImpl.isStatusOk on the raw JSON. No bean is parsed
                // here and no -103 token check is made.
                if (parser.isStatusOk(response)) {
                    view.showToast(finalMsg);
                    // Reloads the album so the view shows the new follow state; this second
                    // request starts only after the server confirms the change.
                    fetchAlbumInfo();
                } else {
                    // Any failing status shows the generic error resource rather than the server
                    // message.
                    view.showMsg(ResourceUtils.getString(R.string.return_error));
                }
            }
        };
        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors here use the network_losttouch text instead of return_error.
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        };
        RESTClient.OnNetworkLostTouch OnNetworkLostTouch = new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showMsg(s);
            }
        };
        // This constructor takes errListener before listener, the reverse of the
        // StringObjectRequest calls in this class.
        MultipartRequestJsonObj request = new MultipartRequestJsonObj(url, errListener, listener, params);
        RESTClient.addQueue(request, tag, OnNetworkLostTouch);
    }

    /**
     * 根据活动ID上传背景图片地址
     */
    public void updateback(long activityId, String oss_url) {
        // The progress bar is shown before queuing and hidden in each of the three completion
        // paths below: the response, the error listener and the lost-touch callback.
        view.showProgressbar();
        long uid = LoginManager.getUserThirdPartyUid();

        // For uid 1001, activity 7 and oss_url "a/b.jpg" the body is
        // "uid=1001&activity_id=7&url=a/b.jpg". The activityId argument is used here, not the
        // field.
        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Account.uploadPoster, "uid=" + uid + "&activity_id=" + activityId + "&url=" + oss_url, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleUploadResponse(jsonObject);
            }

            public void handleUploadResponse(JSONObject jsonObject) {
                // The bar is hidden before parsing, so it goes away whatever the status turns out
                // to be.
                view.hideProgressbar();

                LogCus.json(jsonObject);
                UploadWatermarkBean isCanUploadBean = new Gson().fromJson(jsonObject.toString(), UploadWatermarkBean.class);

                if (isCanUploadBean.getStatus() == -103) {//token失效
                    view.refreshToken(1);
                } else if (isCanUploadBean.getStatus() == 0) {
                    // Success shows a fixed text literal rather than a string resource.
                    view.showToast("修改成功");
                } else {
                    view.showToast(isCanUploadBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(objectRequest, "tagIsCanUpload", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.hideProgressbar();
                view.showToast(s);
            }
        });
    }

    /**
     * 获取相册详情
     */
    public void fetchAlbumInfo() {
        // The string starts with "?" because it is appended directly to the GET URL. For activity
        // 7 and uid 34 it becomes "?activity_id=7&uid=34".
        StringBuilder queryString = new StringBuilder();
        queryString.append("?")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("uid")
                .append("=")
                .append(LoginManager.getUserUid());
        final String url = RestApi.URL.Album.FetchAlbumInfo + queryString;
        LogCus.d("获取相册详情url>>>" + url);
        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showMsg(ResourceUtils.getString(R.string.return_error));
                // The stack trace goes to System.err in addition to the message shown.
                volleyError.printStackTrace();
            }
        };
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleAlbumInfoResponse(response);
            }

            public void handleAlbumInfoResponse(JSONObject response) {
                // Status 0 passes the whole bean to showAlbumInfo, -103 refreshes the token with
                // 0, and any other status shows the server msg.
                UserGroupAlbumDetailNewBean albumInfoBean = new Gson().fromJson(response.toString(), UserGroupAlbumDetailNewBean.class);
                if (albumInfoBean.getStatus() == 0) {
                    view.showAlbumInfo(albumInfoBean);
                } else if (albumInfoBean.getStatus() == -103) {
                    view.refreshToken(0);
                } else {
                    view.showMsg(albumInfoBean.getMsg());
                }
            }
        };
        RESTClient.OnNetworkLostTouch lostTouch = new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showMsg(s);
            }
        };
        // A GET with a null body, so every parameter rides in the URL built above.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errListener);
        RESTClient.addQueue(objectRequest, "tagGetUserGroupAlbumDetailNew", lostTouch);
    }

    /**
     * 获取绑定直播间信息
     */
    public void fetchBindLiveInfo(long activityId) {
        // Same query shape as fetchAlbumInfo but built from the activityId argument: activity 7
        // and uid 34 give "?activity_id=7&uid=34".
        StringBuilder queryString = new StringBuilder();
        queryString.append("?")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("uid")
                .append("=")
                .append(LoginManager.getUserUid());
        final String url = RestApi.URL.Activity.GetUserBindLiveInfo + queryString;
        LogCus.d("绑定标签url>>>" + url);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleBindLiveResponse(jsonObject);
            }

            public void handleBindLiveResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                BindPersonalInfoManager bindPersonalInfoManager = new BindPersonalInfoManager();
                // Parsing is left to BindPersonalInfoManager; the list it returns may be null,
                // which is handled just below.
                ArrayList<LiveNumInfo> liveNumInfos = bindPersonalInfoManager.getUserBindLiveInfo(jsonObject);
                boolean isBindEd;
                // isBindEd is true only for a non-null, non-empty list. The list itself, even when
                // null, is still passed to the view.
                if (liveNumInfos == null || liveNumInfos.isEmpty()) {
                    isBindEd = false;
                } else {
                    isBindEd = true;
                }
                view.isBindinfo(liveNumInfos, isBindEd);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
                // The error path also calls isBindinfo with null and false, so the view gets a
                // bind result after either a response or an error. The lost-touch path below only
                // shows a toast.
                view.isBindinfo(null, false);
                LogCus.d("onErrorResponse");
                volleyError.printStackTrace();
            }
        });

        RESTClient.addQueue(objectRequest, "tagUserBindLiveData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                LogCus.d("lostTouch>>" + s);
                view.showToast(s);
            }
        });
    }

    /**
     * 是否可以上传
     */
    public void isCanUpload() {
        long uid = LoginManager.getUserThirdPartyUid();

        // Only the third-party uid is sent; for uid 1001 the body is "uid=1001".
        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Mine.IsCanUpload, "uid=" + uid, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleCanUploadResponse(jsonObject);
            }

            public void handleCanUploadResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                ResponseBean isCanUploadBean = new Gson().fromJson(jsonObject.toString(), ResponseBean.class);
                // As in Presenter_AddDetailsActivity.Unbind, only -103 is filtered out. Every
                // other status reaches showSuccess, and the view must read the status from the
                // bean.
                if (isCanUploadBean.getStatus() == -103) {//token失效
                    view.refreshToken(1);
                } else {
                    view.showSuccess(isCanUploadBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(objectRequest, "tagIsCanUpload", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showToast(s);
            }
        });
    }

    /**
     * 获取剩余空间总容量
     */
    public void getOverplusStorageSpace(long activity_id) {
        // For uid 1001 and activity 7 the body is "uid=1001&activity_id=7".
        final StringBuilder queryString = new StringBuilder();
        queryString.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid());
        queryString.append("&")
                .append("activity_id")
                .append("=")
                .append(activity_id);
        LogCus.d("getOverplusStorageSpace>>>>>>>>>>>>" + RestApi.URL.Mine.GetOverplusStorageSpace + queryString.toString());

        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Mine.GetOverplusStorageSpace, queryString.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleStorageResponse(jsonObject);
            }

            public void handleStorageResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                UploadWatermarkBean watermarkBean = new Gson().fromJson(jsonObject.toString(), UploadWatermarkBean.class);
                // Status 0 gives the whole UploadWatermarkBean to view.getOverplusStorageSpace, a
                // view method with the same name as this one.
                if (watermarkBean.getStatus() == 0) {//成功
                    view.getOverplusStorageSpace(watermarkBean);
                } else if (watermarkBean.getStatus() == -103) {//token失效
                    view.refreshToken(0);
                } else {
                    view.showMsg(watermarkBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });

        // The network-loss text goes to showMsg here, while isCanUpload uses showToast for the
        // same case.
        RESTClient.addQueue(objectRequest, "tagGetOverplusStorageSpace", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showMsg(s);
            }
        });
    }
}
