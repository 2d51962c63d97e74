/*
 * Loads one album's info and a given user's uploaded, downloaded, collected and thanked photos in
 * that album, and reads or sets the logged-in user's disclaimer and per-photo hide status, passing
 * every result to a View_UserRelevantMaterilInfo. Each public method builds a query string (GET)
 * or form body (POST), queues a Volley request through RESTClient.addQueue with a tag, and
 * attaches a success listener made by a private factory plus a shared error listener. Most calls
 * show the progress bar first, and both the success and error listeners hide it again. The four
 * photo-list listeners all parse through the single concernManager. cancleRequest cancels only
 * requests queued under "tagGetUserOperationDatas"; the two disclaimer requests use their own tags
 * and are not affected.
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

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AddPhotoAlbumManager;
import net.cydaren.iyd.response.manager.ConcernAmongUsersManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_UserRelevantMaterilInfo;

import org.json.JSONObject;

/**
 * 参与相册的收藏，上传，下载，感谢数据
 */
public class Presenter_UserRelevantMaterialInfo implements IRequestPresenter {
    /**
     * Receives every result, toast and progress-bar change from the listeners below, so it must
     * stay valid while requests are in flight.
     */
    private View_UserRelevantMaterilInfo view;
    private Activity activity;
    /**
     * One parser, created per presenter and shared by the upload, download, collect and thanks
     * listeners, that turns a response JSON into an ArrayList of Photo.
     */
    private ConcernAmongUsersManager concernManager;
    public static final String LOG_TAG = "Presenter_UserRelevantMaterialInfo";

    /**
     * The manager is created here rather than per response, so each list listener reuses the same
     * instance.
     */
    public Presenter_UserRelevantMaterialInfo(Activity pActivity, View_UserRelevantMaterilInfo pView) {
        this.activity = pActivity;
        this.view = pView;
        concernManager = new ConcernAmongUsersManager();
    }


    /**
     * 获取相册信息(与发布页面同一接口)，结果交给 view.showAlbumInfo
     *
     * @param activityId 相册ID
     */
    public void fetchPhotoAlbumData(long activityId) {
        // The album id goes straight into the query string. This request shows no progress bar,
        // but a failure still reaches the shared error listener, which hides it anyway.
        String url = RestApi.URL.Activity.GetPhotoAlbumInfo + "?activity_id=" + activityId;
        LogCus.d("获取相册信息的url>>>" + url);
        // This is queued under the same tag as the list fetches, so cancleRequest also drops a
        // pending album-info request.
        RESTClient.addQueue(
                new JsonObjectRequest(Request.Method.GET, url, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogCus.json(response);
                                // A null parse result leaves the view unchanged.
                                GroupPhotoAlbumInfo albumInfo = new AddPhotoAlbumManager().getPhotoAlbumData(response);
                                if (albumInfo != null) {
                                    view.showAlbumInfo(albumInfo);
                                }
                            }
                        },
                        createReqErrorListener())
                , "tagGetUserOperationDatas", new RESTClient.OnNetworkLostTouch() {
                    // Called by RESTClient when it reports no network. The message it supplies is
                    // shown as is, and the progress bar is left unchanged here.
                    @Override
                    public void lostTouch(String message) {
                        view.showToast(message);
                    }
                });
    }

    /**
     * 获取 用户上传的照片
     *
     * @param uid        用户ID
     * @param activityId 相册ID
     * @param index      页  每页 20
     */
    public void fetchUserUploadDatas(long uid, long activityId, final long index) {
        // The bar is shown before queuing; createUploadSuccessListener or createReqErrorListener
        // hides it when the request finishes.
        view.showProgressbar();

        StringBuilder url = new StringBuilder();
        // index is a zero-based page number converted into an item offset with a fixed page size
        // of 20. For example, index 2 sends index=40&size=20, which asks for items 40 to 59.
        url.append("?").append("uid").append("=").append(uid).append("&")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("index").append("=").append(index * 20).append("&")
                .append("size").append("=").append(20);

        // The built string starts with "?", so it is appended directly to the endpoint constant
        // with no separator in between.
        String urlget = RestApi.URL.Mine.GetUserUploadData + url;
        LogCus.d("获取 用户上传的照片的url>>>" + urlget);
        // The page number, not the offset, goes to the listener, which uses it only to tell the
        // first page from later ones.
        RESTClient.addQueue(
                new JsonObjectRequest
                        (
                                Request.Method.GET,
                                urlget,
                                null,
                                createUploadSuccessListener(index),
                                createReqErrorListener()
                        )
                , "tagGetUserOperationDatas", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String message) {
                        view.showToast(message);
                    }
                });

    }

    /**
     * 获取 用户下载的照片
     *
     * @param uid        用户ID
     * @param activityId 相册ID
     * @param index      页  每页 20
     */
    public void fetchUserDownloadDatas(long uid, long activityId, final long index) {
        // Same flow as fetchUserUploadDatas, but aimed at the download endpoint and the download
        // listener.
        view.showProgressbar();

        StringBuilder url = new StringBuilder();
        // The offset here is also page times 20. With page 0 the query becomes
        // uid=…&activity_id=…&index=0&size=20.
        url.append("?").append("uid").append("=").append(uid).append("&")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("index").append("=").append(index * 20).append("&")
                .append("size").append("=").append(20);

        String urlget = RestApi.URL.Mine.GetUserDownloadData + url;
        LogCus.d("获取 用户下载的照片url>>>" + urlget);
        RESTClient.addQueue(
                new JsonObjectRequest
                        (
                                Request.Method.GET,
                                urlget,
                                null,
                                createDownloadSuccessListener(index),
                                createReqErrorListener()
                        )
                , "tagGetUserOperationDatas", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String message) {
                        view.showToast(message);
                    }
                });
    }

    /**
     * 获取 用户收藏的照片
     *
     * @param uid        用户ID
     * @param activityId 相册ID
     * @param index      页  每页 20
     */
    public void fetchUserCollectDatas(long uid, long activityId, final long index) {
        // Same paging and flow as the upload and download fetches, but aimed at the claimed-data
        // endpoint with results sent to the collect views.
        view.showProgressbar();

        StringBuilder url = new StringBuilder();
        url.append("?").append("uid").append("=").append(uid).append("&")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("index").append("=").append(index * 20).append("&")
                .append("size").append("=").append(20);

        // The list shown in the collect views comes from GetUserClaimedData.
        String urlget = RestApi.URL.Mine.GetUserClaimedData + url;
        LogCus.d("获取 用户收藏的照片的url>>>" + urlget);
        RESTClient.addQueue(
                new JsonObjectRequest
                        (
                                Request.Method.GET,
                                urlget,
                                null,
                                createCollectSuccessListener(index),
                                createReqErrorListener()
                        )
                , "tagGetUserOperationDatas", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String message) {
                        view.showToast(message);
                    }
                });
    }

    /**
     * 获取 用户感谢的照片
     *
     * @param uid        用户ID
     * @param activityId 相册ID
     * @param index      页  每页 20
     */
    public void fetchUserThanksDatas(long uid, long activityId, final long index) {
        // Thanks data is paged the same way as the other lists, at 20 per page.
        view.showProgressbar();
        StringBuilder url = new StringBuilder();
        // Unlike the other three list queries, this one adds visit_uid, taken from the logged-in
        // user's third-party uid, after size.
        url.append("?").append("uid").append("=").append(uid).append("&")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("index").append("=").append(index * 20).append("&")
                .append("size").append("=").append(20).append("&")
                .append("visit_uid").append("=").append(LoginManager.getUserThirdPartyUid());

        String urlget = RestApi.URL.Mine.GetUserActivityThanksData + url;
        LogCus.d("获取 获取用户单个相册答谢图片列表>>>" + urlget);
        RESTClient.addQueue(
                new JsonObjectRequest
                        (
                                Request.Method.GET,
                                urlget,
                                null,
                                createThanksSuccessListener(index),
                                createReqErrorListener()
                        )
                , "tagGetUserOperationDatas", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String message) {
                        view.showToast(message);
                    }
                });
    }

    /**
     * 用户对指定的照片设置是否隐藏
     */
    public void setUserSafeguardTopic(long uid, long imageId, long activityId, int status) {
        // Shows the bar, which only createSafeguardTopicResponse or the shared error listener
        // hides.
        view.showProgressbar();
        StringBuilder url = new StringBuilder();
        // The uid sent is always the logged-in user's third-party uid from LoginManager. status
        // and topic_info_id (the imageId argument) pick which photo gets which hide setting.
        url.append("?").append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("status").append("=").append(status).append("&")
                .append("topic_info_id").append("=").append(imageId);

        // This is a GET with all values in the query string, unlike the POST bodies used by
        // setUserSafeguard and getUserSafeguard.
        String urlget = RestApi.URL.Mine.setUserSafeguardTopic + url;
        LogCus.d("用户对指定的照片设置是否隐藏url>>>" + urlget);
        RESTClient.addQueue(
                new JsonObjectRequest
                        (
                                Request.Method.GET,
                                urlget,
                                null,
                                createSafeguardTopicResponse(),
                                createReqErrorListener()
                        )
                , "tagGetUserOperationDatas", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String message) {
                        view.showToast(message);
                    }
                });
    }


    /**
     * 照片隐藏设置结果的处理
     */
    private Response.Listener<JSONObject> createSafeguardTopicResponse() {
        // The success handler only hides the progress bar and logs the JSON. The view gets no
        // success or failure signal from the response content.
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleSafeguardTopicResponse(jsonObject);
            }

            public void handleSafeguardTopicResponse(JSONObject response) {
                // The bar is hidden whatever the server returned, including a non-zero status.
                view.hideProgressbar();
                LogCus.json(response);
            }
        };
    }

    /**
     * 设置自己的免责声明
     *
     * @param status     状态
     * @param activityId 相册id
     */
    public void setUserSafeguard(int status, long activityId) {
        view.showProgressbar();
        StringBuilder buffer = new StringBuilder();
        // This string is the POST body in key=value&key=value form, so unlike the GET queries it
        // has no leading "?". Example: uid=…&status=1&activity_id=5.
        buffer.append("uid").append("=")
                .append(LoginManager.getUserThirdPartyUid()).append("&")
                .append("status").append("=")
                .append(status).append("&")
                .append("activity_id").append("=")
                .append(activityId);
        // Only a log line: the endpoint and body are joined with no separator, so the logged text
        // is not a request URL.
        LogCus.d(RestApi.URL.Search.setUserSafeguard + buffer.toString());
        // The body string is passed to StringObjectRequest together with POST. The response goes
        // to createSetSafeguardResopnseListener, and failures go to the disclaimer error listener,
        // which logs no HTTP status.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.setUserSafeguard, buffer.toString(), Request.Method.POST, createSetSafeguardResopnseListener(), createSafeguardErrorListener());
        // Uses its own tag, so cancleRequest, which cancels only "tagGetUserOperationDatas", does
        // not stop this request.
        RESTClient.addQueue(request, "tagSetUserSafeguard", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {

            }
        });
    }

    /**
     * 设置相册免责声明的处理
     *
     * @return
     */
    private Response.Listener<JSONObject> createSetSafeguardResopnseListener() {
        // Maps the server's status field to a toast: 0 means success, and any other value shows
        // the server's msg text.
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleSetSafeguardResponse(jsonObject);
            }

            public void handleSetSafeguardResponse(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                // The JSONObject is turned back into a string and parsed with Gson into
                // ResponseBean, which reads only status and msg.
                ResponseBean responBean = new Gson().fromJson(response.toString(), ResponseBean.class);
                // Status 0 shows a fixed success toast. Any other value, such as 1, shows getMsg()
                // from the same response instead.
                if (responBean.getStatus() == 0) {
                    view.showToast("修改成功");
                } else {
                    view.showToast(responBean.getMsg());

                }
            }
        };
    }

    /**
     * 获取自己的免责声明
     *
     * @param activityId 相册id
     */
    public void getUserSafeguard(long activityId) {
        // Shows the bar, which createGetSafeguardResopnseListener or createSafeguardErrorListener
        // hides.
        view.showProgressbar();
        StringBuilder buffer = new StringBuilder();
        // The POST body has only uid and activity_id, e.g. uid=…&activity_id=5. No status is sent
        // because this call reads the value.
        buffer.append("uid").append("=")
                .append(LoginManager.getUserThirdPartyUid()).append("&")
                .append("activity_id").append("=")
                .append(activityId);

        LogCus.d(RestApi.URL.Search.getUserSafeguard + buffer.toString());
        // Sent as a POST with the body above under its own tag, so it survives cancleRequest.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.getUserSafeguard, buffer.toString(),
                Request.Method.POST, createGetSafeguardResopnseListener(), createSafeguardErrorListener());
        RESTClient.addQueue(request, "tagGetUserSafeguard", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {

            }
        });
    }

    /**
     * 获取相册免责声明的处理
     *
     * @return
     */
    private Response.Listener<JSONObject> createGetSafeguardResopnseListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleGetSafeguardResponse(jsonObject);
            }

            public void handleGetSafeguardResponse(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                // Parsed the same way as in the set listener, but only the status is used here.
                ResponseBean responBean = new Gson().fromJson(response.toString(), ResponseBean.class);

                // The response's status value is itself the result handed to the view; there is no
                // success or failure branch here.
                view.getUserSafeguard(responBean.getStatus());
            }
        };
    }


    /**
     * 用户获取 上传 的处理
     */
    private Response.Listener<JSONObject> createUploadSuccessListener(final long index) {
        // index is captured so the handler can tell whether an empty result belongs to the first
        // page.
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleUploadDatas(jsonObject);
            }

            public void handleUploadDatas(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                // A null or empty list means there is nothing to add on this page.
                ArrayList<Photo> arrayDatas = concernManager.getRelatedMeDatas(response);
                // Any non-empty page, first or later, goes to showUploadData. The view decides
                // whether to replace or append.
                if (arrayDatas != null && arrayDatas.size() > 0) {
                    view.showUploadData(arrayDatas);
                } else {
                    // noUploadData is called only when page 0 is empty. An empty later page, such
                    // as index 3, just hides the bar and leaves the shown list as it is.
                    if (index == 0) {
                        view.noUploadData();
                    }
                }
            }
        };
    }

    /**
     * 用户获取 下载 的处理
     */
    private Response.Listener<JSONObject> createDownloadSuccessListener(final long index) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleDownloadDatas(jsonObject);
            }

            public void handleDownloadDatas(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                // Parsed by the same concernManager method as uploads, so both endpoints return
                // the same photo-list shape.
                ArrayList<Photo> arrayDatas = concernManager.getRelatedMeDatas(response);
                if (arrayDatas != null && arrayDatas.size() > 0) {
                    view.showDownloadData(arrayDatas);
                } else {
                    // The empty-state view is used only for page 0; empty later pages are ignored.
                    if (index == 0) {
                        view.noDownloadData();
                    }
                }
            }
        };
    }

    /**
     * 用户获取 收藏 的处理
     */
    private Response.Listener<JSONObject> createCollectSuccessListener(final long index) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleCollectDatas(jsonObject);
            }

            public void handleCollectDatas(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                // The collect response is parsed by the same getRelatedMeDatas call as the other
                // lists.
                ArrayList<Photo> arrayDatas = concernManager.getRelatedMeDatas(response);

                if (arrayDatas != null && arrayDatas.size() > 0) {
                    view.showCollectData(arrayDatas);
                } else {
                    // As with uploads, only an empty first page triggers noCollectData.
                    if (index == 0) {
                        view.noCollectData();
                    }
                }
            }
        };
    }

    /**
     * 用户获取 感谢 的处理
     */
    private Response.Listener<JSONObject> createThanksSuccessListener(final long index) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleThanksDatas(jsonObject);
            }

            public void handleThanksDatas(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                // The thanks list uses the same parser, so it needs the same response shape as the
                // other lists.
                ArrayList<Photo> arrayDatas = concernManager.getRelatedMeDatas(response);

                if (arrayDatas != null && arrayDatas.size() > 0) {
                    view.showThanksData(arrayDatas);
                } else {
                    // noThanksData is shown only for an empty page 0, so scrolling past the last
                    // page keeps the list on screen.
                    if (index == 0) {
                        view.noThanksData();
                    }
                }
            }
        };
    }


    /**
     * 网络错误监听
     *
     * @return Response.ErrorListener
     */
    private Response.ErrorListener createReqErrorListener() {
        // Shared by the album-info, four list and hide-status requests: it hides the progress bar
        // and shows the network_losttouch text for every kind of Volley failure.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The stack trace goes to standard error; the user sees only the generic toast
                // below.
                volleyError.printStackTrace();
                view.hideProgressbar();
                // The same message is shown whether the failure came from a timeout, a parse
                // problem or an HTTP error status.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));

                // Volley leaves networkResponse null when no HTTP response arrived (for example,
                // no connection), so the status code is logged only when the server answered.
                if (volleyError.networkResponse != null) {
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + volleyError.networkResponse.statusCode);
                }
            }
        };
    }

    /**
     * 免责声明请求的错误监听
     */
    private Response.ErrorListener createSafeguardErrorListener() {
        // Used only by the two disclaimer POST requests. It behaves like createReqErrorListener
        // but does not log the HTTP status code.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Hiding here matters because both disclaimer calls show the bar before queuing.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        };
    }

    @Override
    public void cancleRequest() {
        // Cancels every request queued under this tag: album info, the four lists and the
        // hide-status call. The disclaimer requests use other tags and keep running.
        RESTClient.cancleRequest("tagGetUserOperationDatas");
    }
}
