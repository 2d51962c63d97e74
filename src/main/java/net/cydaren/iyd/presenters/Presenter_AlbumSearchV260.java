/*
 * Loads and acts on a race activity's album data through Volley GET requests, and reports each
 * outcome to a View_AlbumRaceV260. Each public method builds its query string by hand and queues a
 * JsonObjectRequest through RESTClient.addQueue, passing a tag and a lost-connection callback. An
 * anonymous listener then parses the JSON reply and calls back into the view. Replies are read by
 * their "status" field: 0 carries data under "result", -103 asks the view to refresh the token (in
 * every method except addBindLiveInfo and the one-argument fetchData), and any other value shows
 * the reply's "msg". fetchExact keeps the last non-empty keyword in a field so that a later call
 * with null can repeat the search, while downloadPhotos hands photos to WorkerService without
 * making a request here.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GetActivityBean;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AlbumRaceV260;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The view, activity and activity id are set once by the constructor; keyword is the only field
 * that a method changes after construction.
 */
public class Presenter_AlbumSearchV260 extends APresenter_FetchList {

    /**
     * Starts as null, so calling fetchExact with an empty argument before any search shows the
     * "input not empty" message instead of sending a request.
     */
    String keyword;
    View_AlbumRaceV260 view;
    Activity activity;
    /**
     * Only fetchExact reads this field; every other request method takes its own activity id
     * parameter, which may differ from the one given here.
     */
    final long activityId;


    public Presenter_AlbumSearchV260(View_AlbumRaceV260 view, Activity activity, long activityId) {
        this.view = view;
        this.activity = activity;
        this.activityId = activityId;
    }

    /**
     * Sends the activity id, the user's uid and the keyword as game_number. On status 0 it tells
     * the view that binding succeeded, records a statistics event and notifies IYDApp through
     * bindNumberChanged.
     */
    public void addBindLiveInfo(long activcityId, String keyWord){

        // Declared final so that both anonymous listeners can capture it. It is passed only to
        // dataStatistics and is not sent with the request, and its key_word value is the raw
        // keyword, whereas the URL carries the encoded one.
        final Map<String, String> params = new HashMap<>();
        params.put("activity_id", activcityId+"");
        params.put("key_word", keyWord);

        // Only the keyword is passed through Uri.encode, so spaces or '&' in it cannot split the
        // query; the activity id is numeric and the uid is appended as returned.
        String strParam = new StringBuilder()
                .append("?").append("activity_id").append("=").append(activcityId)
                .append("&").append("uid").append("=").append(LoginManager.getUserUid())
                .append("&").append("game_number").append("=").append(Uri.encode(keyWord))
                .toString();
        String roomUrl = RestApi.URL.Activity.AddBindLiveInfo + strParam;
        LogCus.d("增加用户在赛况直播中绑定的信息url>>>" + roomUrl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, roomUrl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleBindResponse(response);
            }

            private void handleBindResponse(JSONObject response) {
                // optInt falls back to -1, so a reply without a status field goes to the else
                // branch; optString falls back to the network_losttouch text when "msg" is
                // missing.
                int responseStatus = response.optInt("status", -1);
                String message = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                if (responseStatus == 0) {
                    LogCus.d("onResponse");
                    LogCus.json(response);

                    view.bindSuccess();
                    // The fourth argument is "0" on success and "2" in the error listener below,
                    // and both calls send the same params map.
                    view.dataStatistics("b423", "b4", params, "0");
                    IYDApp.bindNumberChanged();
                } else{// status != 0
                    view.showMsg(message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
                view.dataStatistics("b423", "b4", params, "2");
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        // This request is queued under its own tag, "tagUserBindLiveData", and a lost connection
        // is reported as a toast rather than as a message.
        RESTClient.addQueue(jsonObjectRequest,"tagUserBindLiveData",new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>"+msg);
                view.showToast(msg);
            }
        });
    }

    //查询该活动的状态
    public void getActivity(long activcityId) {

        // Only activity_id is sent; unlike the other requests, no uid is added.
        String queryParam = "?" + "activity_id" + "=" + activcityId;
        String roomUrl = RestApi.URL.Activity.GetActivityStatus + queryParam;
        LogCus.d("url>>>" + roomUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, roomUrl,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleActivityResponse(response);
            }

            private void handleActivityResponse(JSONObject response) {

                // Gson maps the whole reply onto GetActivityBean, so status and msg are read from
                // the bean rather than from the JSONObject fields.
                GetActivityBean getActivityBean = new Gson().fromJson(response.toString(), GetActivityBean.class);

                //status返回状态，0为成功，-103时刷新token
                if (getActivityBean.getStatus() == 0) {
                    view.getActivity(getActivityBean);
                } else if(getActivityBean.getStatus() == -103){
                    // This method passes 1 to refreshToken; fetchExact passes 0 and the paged
                    // fetchData passes 2, so the view can tell which request to repeat.
                    view.refreshToken(1);
                } else{
                    view.showToast(getActivityBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        RESTClient.addQueue(jsonObjectRequest, "tagGetActivityStatus", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>" + msg);
                view.showToast(msg);
            }
        });
    }

    /**
     * Converts each Photo with convertToMediaInfo, keeping the list's order, and starts the
     * WorkerService download with the activity as context; a null list throws at size().
     */
    public void downloadPhotos(List<Photo> photos) {

        ArrayList<MediaInfo> infoList = new ArrayList<>();

        for (int i = 0; i < photos.size(); i++) {
            MediaInfo m = photos.get(i).convertToMediaInfo();
            infoList.add(m);
        }

        WorkerService.startActionDownload(activity, infoList);

    }

    /**
     * A null or empty argument reuses the stored keyword. For example, fetchExact("123") followed
     * by fetchExact(null) searches for "123" again, while a first call with null stops at the
     * check below.
     */
    public void fetchExact(@Nullable String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
        }

        if (TextUtils.isEmpty(this.keyword)) {
            view.showMsg(ResourceUtils.getString(R.string.input_tag_not_empty));
            return;
        }

        // The progress bar is shown only after the keyword check, so the early return never leaves
        // a spinner on screen.
        view.showProgressbar();
        // This search identifies the user with getUserThirdPartyUid rather than getUserUid, always
        // sends like=1, and encodes the keyword for the game_number parameter.
        String queryParam = new StringBuilder()
                .append("?").append("uid").append("=").append(LoginManager.getUserThirdPartyUid())
                .append("&").append("activity_id").append("=").append(activityId)
                .append("&").append("like").append("=").append("1")
                .append("&").append("game_number").append("=").append(Uri.encode(this.keyword))
                .toString();

        String url = RestApi.URL.Tag.SearchPhotoByTagExact + queryParam;

        LogCus.d("精确搜索接口：：：" + url);
        // Any Volley error hides the progress bar and shows the return_error text as a message.
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
                error.printStackTrace();
            }
        };

        Response.Listener responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }


            private void handleResponse(JSONObject response) {
                // The bar is hidden first, so each reply, whatever its status, removes it.
                view.hideProgressbar();
                int responseStatus = response.optInt("status", -1);
                String message = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                if (responseStatus == 0) {
                    // On status 0 the list path ends with return; a missing "result", a missing
                    // "list" or any exception while parsing falls through to noData.
                    if (response.has("result")) {
                        try {
                            // optJSONObject gives null when "result" is not an object; object.has
                            // then throws a NullPointerException, which the catch turns into the
                            // noData path.
                            JSONObject object = response.optJSONObject("result");
                            if (object.has("list")) {
                                JSONArray array = object.optJSONArray("list");
                                Type type = new TypeToken<List<Photo>>() {
                                }.getType();
                                // String.valueOf turns the JSONArray back into JSON text for
                                // JsonUtil, and gives "null" if "list" is not an array.
                                List<Photo> list = JsonUtil.jsonToList(String.valueOf(array), type);
                                view.showExactList(list);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //列表为空,或者解析失败,执行空数据页面
                    view.noData();

                } else if (responseStatus == -103) {
                    view.refreshToken(0);
                } else {// status != 0
                    view.showMsg(message);
                }
            }
        };

        // The same tag, "tagGetAlbumListV260", is used by fetchActivityBanner and both fetchData
        // methods.
        RESTClient.addQueue(new JsonObjectRequest(Request.Method.GET, url, null, responseListener,
                errorListener), "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }

    /**
     * No progress bar is shown here, errors are only printed, and the lost-connection callback
     * does nothing, so banner failures show nothing to the user.
     */
    public void fetchActivityBanner(long activityId) {
        String queryParam = new StringBuilder()
                .append("?").append("activity_id").append("=").append(activityId)
                .toString();

        String url = RestApi.URL.Activity.GetActivityBanner + queryParam;

        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        };

        Response.Listener responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {

                int responseStatus = response.optInt("status", -1);
                String message = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));

                if (responseStatus == 0) {
                    if (response.has("result")) {
                        JSONObject result = response.optJSONObject("result");
                        if (result != null) {
                            // The banner is read from result.ba and shown only when both
                            // banner_title and banner_msg_info are non-empty; the "" defaults make
                            // a missing field skip showAdBanner.
                            JSONObject banner = result.optJSONObject("ba");
                            if (banner != null) {
                                String title = banner.optString("banner_title", "");
                                String msg = banner.optString("banner_msg_info", "");
                                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
                                    view.showAdBanner(title, msg);
                                }
                            }
                        }
                    }

                } else if (responseStatus == -103) {
                    view.refreshToken(1);
                } else {// status != 0
                    view.showMsg(message);
                }
            }
        };

        RESTClient.addQueue(new JsonObjectRequest(Request.Method.GET, url, null, responseListener,
                errorListener), "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
            }
        });
    }


    /**
     * 赛况的PGC图片
     *
     * @param activityId
     */
    public void fetchData(long activityId) {
        // The progress bar is hidden where a photo list is shown, on failure codes, errors and lost connection.
        view.showProgressbar();
        // Requests the PGC album list for the activity and the user's uid. There is no -103 branch
        // here, so every non-zero status hides the bar and shows the reply's msg.
        String queryParam = new StringBuilder()
                .append("?").append("activity_id").append("=").append(activityId)
                .append("&").append("uid").append("=").append(LoginManager.getUserUid())
                .toString();

        String url = RestApi.URL.Album.FetchAlbumListPGC + queryParam;

        LogCus.d("url>>>" + url);
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
                error.printStackTrace();
            }
        };

        Response.Listener responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {

                int responseStatus = response.optInt("status", -1);
                String message = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));

                if (responseStatus == 0) {
                    if (response.has("result")) {
                        try {
                            JSONObject result = response.optJSONObject("result");
                            // If "result" is absent or not an object, or has no photoList, nothing
                            // on the success path reaches the view; a null result throws inside
                            // the try and is only printed.
                            if (result.has("photoList")) {
                                LogCus.d("fetchData", "activityPhotoList");

                                JSONArray photoList = result.optJSONArray("photoList");
                                Type type = new TypeToken<List<Photo>>() {
                                }.getType();
                                // JsonUtil may return null, which is why the log line counts a
                                // null list as 0 before showExactList receives it unchanged.
                                List<Photo> activityPhotoList = JsonUtil.jsonToList(String.valueOf(photoList), type);
                                LogCus.d("fetchData", "presenter获取到了数据，数据大小为>>>" + (activityPhotoList == null ? 0 : activityPhotoList.size()));
                                view.hideProgressbar();
                                view.showExactList(activityPhotoList);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {// status != 0
                    view.hideProgressbar();
                    view.showMsg(message);
                }
            }
        };

        RESTClient.addQueue(new JsonObjectRequest(Request.Method.GET, url, null, responseListener,
                errorListener), "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }



    /**
     * 赛况活动的照片列表，按页请求，每页100张
     *
     * @param activityId
     */
    public void fetchData(long activityId, long index, String raceGpsLatitude) {
        // As in the other fetchData, the branch that shows a list and the failure paths hide the progress bar.
        view.showProgressbar();

        // index is a page number that is turned into an offset of index * 100, with a fixed size
        // of 100; for example, index 2 sends index=200&size=100. The latitude is appended
        // unencoded, and a null string becomes the text "null".
        String queryParam = new StringBuilder()
                .append("?").append("activity_id").append("=").append(activityId)
                .append("&").append("uid").append("=").append(LoginManager.getUserUid())
                .append("&").append("index").append("=").append(index * 100)
                .append("&").append("size").append("=").append(100)
                      .append("&").append("gps_latitude").append("=").append(raceGpsLatitude)
                .toString();

        // Uses the race album photo-list endpoint and parses the reply the same way as the PGC
        // fetchData, from result.photoList.
        String url = RestApi.URL.Race.raceAlbumDetailPhotoList + queryParam;

        LogCus.d("url>>>" + url);
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
                error.printStackTrace();
            }
        };

        Response.Listener responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {

                int responseStatus = response.optInt("status", -1);
                String message = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));

                if (responseStatus == 0) {
                    if (response.has("result")) {
                        try {
                            JSONObject result = response.optJSONObject("result");
                            if (result.has("photoList")) {
                                LogCus.d("fetchData", "activityPhotoList");

                                JSONArray photoList = result.optJSONArray("photoList");
                                Type type = new TypeToken<List<Photo>>() {
                                }.getType();
                                List<Photo> activityPhotoList = JsonUtil.jsonToList(String.valueOf(photoList), type);
                                view.hideProgressbar();
                                LogCus.d("fetchData", "presenter获取到了数据，数据大小为>>>" + (activityPhotoList == null ? 0 : activityPhotoList.size()));
                                view.showExactList(activityPhotoList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else if (responseStatus == -103) {
                    // The bar is hidden before refreshToken(2), so the repeated request can show
                    // it again.
                    view.hideProgressbar();
                    view.refreshToken(2);
                } else {// status != 0
                    view.hideProgressbar();
                    view.showMsg(message);
                }
            }
        };

        RESTClient.addQueue(new JsonObjectRequest(Request.Method.GET, url, null, responseListener,
                errorListener), "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }
}
