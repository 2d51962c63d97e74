/*
 * Loads album data for the publish/upload screen, checks whether the user may upload, and fetches
 * the remaining storage space, passing each result to View_PublishUploadInfoActivity. Each public
 * method builds its query or form parameters and creates a Volley request with a success listener
 * and an error listener. It then queues the request through RESTClient.addQueue under a tag, with
 * a callback that reports a lost network. The three album requests share the tag
 * "tagPublishUploadInfo", so cancleRequest stops only those. The upload check and storage request
 * use their own tags. Album responses are parsed by the single AddPhotoAlbumManager, and the other
 * responses by Gson.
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
import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AddPhotoAlbumManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_PublishUploadInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_PublishUploadInfoActivity implements IRequestPresenter {
    private Activity activity;
    private View_PublishUploadInfoActivity view;
    /**
     * Created once in the constructor and shared by every album callback, so all album responses
     * are parsed the same way.
     */
    private AddPhotoAlbumManager albumManager;

    public Presenter_PublishUploadInfoActivity(Activity activity,
                                               View_PublishUploadInfoActivity view) {
        this.activity = activity;
        this.view = view;
        this.albumManager = new AddPhotoAlbumManager();
    }

    @Override
    public void cancleRequest() {
        // Cancels only requests queued under "tagPublishUploadInfo", which are the album,
        // recommend and search requests; requests tagged "tagIsCanUpload" or
        // "tagGetOverplusStorageSpace" keep running.
        RESTClient.cancleRequest("tagPublishUploadInfo");
    }

    /**
     * 获取相册信息
     */
    public void fetchPhotoAlbumData(long activity_id) {
        // The query is built by hand with a leading "?", so activity_id 42 gives GetPhotoAlbumInfo
        // + "?activity_id=42"; this assumes the base URL carries no query of its own.
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("activity_id").append("=").append(activity_id);
        String url = RestApi.URL.Activity.GetPhotoAlbumInfo + params;
        LogCus.d("url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogCus.d("onResponse");
                LogCus.json(jsonObject);
                GroupPhotoAlbumInfo photoAlbumData = albumManager.getPhotoAlbumData(jsonObject);
                // A null parse result leaves the screen unchanged, with no message to the user.
                if (photoAlbumData != null) {
                    view.showAlbumInfo(photoAlbumData);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });

        // The third argument is called with a message when the network is unreachable, and that
        // message is shown as a toast.
        RESTClient.addQueue(request, "tagPublishUploadInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String message) {
                        LogCus.d("lostTouch>>" + message);
                        view.showToast(message);
                    }
                });
    }


    /**
     * 推荐相册
     */
    public void fetchRecommendDatas() {
        view.showProgressbar();
        // Uses the plain login uid, while search, the upload check and the storage request use the
        // third-party uid.
        long uid = LoginManager.getUserUid();
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("uid").append("=").append(uid);
        String url = RestApi.URL.Activity.RecommendAlbumInfo + params;
        LogCus.d("url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                LogCus.d("onResponse");
                LogCus.json(jsonObject);
                ArrayList<GroupPhotoAlbumInfo> albumListDatas = albumManager.getAlbumListDatas(jsonObject);
                // Only a non-empty list reaches the view; a null or empty result just hides the
                // progress bar and, unlike search, does not call noData.
                if (albumListDatas != null && albumListDatas.size() > 0) {
                    view.showAlbumListDatas(albumListDatas);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        RESTClient.addQueue(request, "tagPublishUploadInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String message) {
                        LogCus.d("lostTouch>>" + message);
                        view.showToast(message);
                    }
                });
    }

    /**
     * 所有相册搜索
     */
    public void fetchSearchDatas(String searchPushMessage) {
        view.showProgressbar();
        // LinkedHashMap keeps insertion order, so iterating the fields yields title before uid.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("title", searchPushMessage);
        // Prefixing "" turns the long uid into the String that the map requires.
        params.put("uid", "" + LoginManager.getUserThirdPartyUid());
        String url = RestApi.URL.Activity.SearchAllAlbumInfos;
        LogCus.d("url>>>" + url);
        // MultipartRequest takes the URL, then the error listener before the success listener,
        // then a null argument, a file type and the form fields.
        MultipartRequest searchRequest = new MultipartRequest(url,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgressbar();
                        LogCus.d("onErrorResponse");
                        error.printStackTrace();
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    }
                },
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        view.hideProgressbar();
                        LogCus.d("onResponse");
                        LogCus.json(s);
                        // If the body is not valid JSON, the exception is only printed and
                        // jsonObject stays null when it is handed to the manager.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ArrayList<GroupPhotoAlbumInfo> list = albumManager.getAlbumListDatas(jsonObject);
                        // An empty or missing result calls noData, so the view can show an empty
                        // search state instead of stale results.
                        if (list != null && list.size() > 0) {
                            view.showAlbumListDatas(list);
                        } else {
                            view.noData();
                        }
                    }
                }, null, MultipartRequest.FileType.PNG, params);
        RESTClient.addQueue(searchRequest, "tagPublishUploadInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String message) {
                        view.showToast(message);
                    }
                });
    }

    /**
     * 是否可以上传
     *
     * 参数：uid 用户的第三方uid
     */
    public void isCanUpload() {
        long uid = LoginManager.getUserThirdPartyUid();

        // StringObjectRequest takes the URL, a form-encoded body, the HTTP method and the
        // listeners; for example, third-party uid 7 gives the body "uid=7".
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.IsCanUpload,
                "uid="+uid, Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogCus.json(jsonObject);
                        // The whole response is mapped to ResponseBean and passed on whatever its
                        // status, so the view decides what success means.
                        ResponseBean bean = new Gson().fromJson(jsonObject.toString(), ResponseBean.class);
                        view.showSuccess(bean);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        // Its own tag keeps this request out of reach of cancleRequest.
        RESTClient.addQueue(request, "tagIsCanUpload", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });

    }


    /**
     * 获取剩余存储空间大小
     */
    public void getOverplusStorageSpace(long activityId) {
        // Built without a "?" because it is sent as a POST body; for example, uid 7 and activity 3
        // give "uid=7&activity_id=3".
        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        params.append("&");
        params.append("activity_id").append("=").append(activityId);
        // URL and body are joined only for the log line; the request sends them separately.
        LogCus.d("getOverplusStorageSpace>>>>>>>>>>>>" + RestApi.URL.Mine.GetOverplusStorageSpace
                + params.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetOverplusStorageSpace,
                params.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                UploadWatermarkBean watermarkBean = new Gson().fromJson(jsonObject.toString(),
                        UploadWatermarkBean.class);
                // Status 0 passes the bean to the view, and any other status shows the server's
                // own msg text.
                if (watermarkBean.getStatus() == 0) {
                    view.getOverplusStorageSpace(watermarkBean);
                } else {
                    view.showToast(watermarkBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A transport error here shows return_error rather than the network_losttouch text
                // used by the other methods.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagGetOverplusStorageSpace", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }
}
