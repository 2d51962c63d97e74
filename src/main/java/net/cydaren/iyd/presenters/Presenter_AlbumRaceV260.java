/*
 * A presenter for an event photo album screen that turns view requests into HTTP calls through
 * RESTClient and reports each result back through View_AlbumRaceV260. Album paging, the event
 * video status and bound number plates use GET requests with query strings. Subscribing to plates,
 * loading past faces and saving a search face use POST requests with the parameters sent apart
 * from the URL. Every reply is read on a status field: 0 passes data to the view, and otherwise
 * the message is shown. Batch claiming sends one request per photo and counts replies in a shared
 * array. Downloads go to WorkerService.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.PerLiveNumAndFaceBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AlbumRaceV260;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view, the host activity and the event id for the album's lifetime. Several public
 * methods take their own activityId argument, which hides the field, so which id they send depends
 * on the caller.
 */
public class Presenter_AlbumRaceV260 extends APresenter_FetchList implements IRequestPresenter {
    /**
     * Target of every callback below, including the progress bar, messages, lists and token
     * refresh.
     */
    View_AlbumRaceV260 view;
    /**
     * Used only as the context handed to WorkerService in downloadPhotos.
     */
    Activity activity;
    /**
     * Event id sent by fetchData and collectPhotos; the other request methods use their own
     * parameter instead.
     */
    final long activityId;

    public Presenter_AlbumRaceV260(View_AlbumRaceV260 view, Activity activity, long activityId) {
        this.view = view;
        this.activity = activity;
        this.activityId = activityId;
    }

    /**
     * Loads one page of 20 album photos for this event, using last_image_id to say where the page
     * starts. The response callback passes fetchType back to view.showList, so the view can tell a
     * first load from a later page.
     */
    public void fetchData(final int fetchType, long last_image_id) {
        // The progress bar is shown only for fetchType 0, but both the success and error paths
        // hide it, whatever the fetchType.
        if (fetchType == 0) {
            view.showProgressbar();
        }
        // The index query value comes from the inherited getFetchIndex for this fetchType.
        int fetchIndex = getFetchIndex(fetchType);
        // Builds a query such as ?uid=U&activity_id=7&index=N&size=20&last_image_id=0. This method
        // uses LoginManager.getUserUid, while the POST methods below use the third-party uid.
        StringBuilder stringBuilder = new StringBuilder()
                .append("?")
                .append("uid")
                .append("=")
                .append(LoginManager.getUserUid())
                .append("&")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("index")
                .append("=")
                .append(fetchIndex)
                .append("&")
                .append("size")
                .append("=")
                .append(20)
                .append("&")
                .append("last_image_id")
                .append("=")
                .append(last_image_id);
        // The query string is appended directly, so the base URL constant must not already carry a
        // query.
        String url = RestApi.URL.Activity.GetLiveAlbumListV286 + stringBuilder.toString();

        LogCus.d("获取赛事相册url>>>" + url);
        // A transport failure shows the generic network message and hides the progress bar.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                view.hideProgressbar();
                volleyError.printStackTrace();
            }
        };

        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject resultList) {
                handleResponse(resultList);
            }

            public void handleResponse(JSONObject resultList) {
                // The bar is hidden before the status is read, so it goes away on every server
                // reply, including error statuses.
                view.hideProgressbar();

                // A missing status reads as -1, which falls to the last branch and shows msg; a
                // missing msg falls back to the network string.
                int status = resultList.optInt("status", -1);
                String msg = resultList.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                // On status 0, a reply without result, or a result without activityPhotoList,
                // hides the bar but sends nothing to the view.
                if (status == 0) {

                    if (resultList.has("result")) {

                        JSONObject jsonObject = null;
                        try {
                            // If result is not a JSON object, optJSONObject returns null. The
                            // has() call then throws, the catch below prints it, and the view gets
                            // no list.
                            jsonObject = resultList.optJSONObject("result");
                            if (jsonObject.has("activityPhotoList")) {
                                LogCus.d("fetchData","activityPhotoList");
                                JSONArray activityPhotoList = jsonObject.optJSONArray("activityPhotoList");
                                Type type = new TypeToken<List<Photo>>() {
                                }.getType();
                                // The array is turned back into a string and parsed as
                                // List<Photo>. The log line below treats a null list as size 0,
                                // and that list is passed on to showList as it is.
                                final List<Photo> list = JsonUtil.jsonToList(
                                        String.valueOf(activityPhotoList), type);


                                LogCus.d("fetchData", "presenter获取到了数据，数据大小为>>>" + (list != null ? list.size() : 0));
                                // start_time and video default to 0 when absent, and are sent to
                                // the view alongside the page.
                                final long startTime = jsonObject.optLong("start_time",0);
                                final long video = jsonObject.optLong("video",0);

                                view.showList(list, fetchType, startTime, video);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else if (status == -103) {
                    // Status -103 is not shown as a message; it goes to the view's token refresh
                    // with argument 0.
                    view.refreshToken(0);
                } else {
                    view.showMsg(msg);
                }
            }
        };


        // A GET with no body; listener and errorListener run on Volley's response delivery.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        // The tag lets cancleRequest cancel this album request by name.
        String tag_json_obj = "tagGetAlbumListV260";
        // The lost-touch callback passes RESTClient's message straight to the view.
        RESTClient.addQueue(jsonObjectRequest, tag_json_obj, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });

    }


    /**
     * 获取服务器是否开启赛事服务器。
     *
     * @param activityId
     */
    public void getCompetionVideoStatus(Long activityId) {
        // Builds ?activity_id=X from the parameter, not the field, and reads the
        // competion_video_status value from the reply.
        StringBuilder stringBuilder = new StringBuilder()
                .append("?")
                .append("activity_id")
                .append("=")
                .append(activityId);

        String url = RestApi.URL.Activity.CompetionVideoStatus + stringBuilder.toString();

        LogCus.d("获取个是否开启赛事服务器>>>" + url);

        // Failures here are only logged, so the view keeps whatever video status it had.
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogCus.d("onErrorResponse");
                volleyError.printStackTrace();
            }
        };

        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(JSONObject response) {
                LogCus.d("onResponse");
                LogCus.json(response);
                Gson gson = new Gson();

                // The 0 default is never sent: if the key is missing, getInt throws and
                // setCompetionVideoStatus is skipped.
                int competion_video_status = 0;
                try {
                    // Unlike the other handlers, this one checks no status field; it reads the key
                    // from the top level of the reply.
                    competion_video_status = response.getInt("competion_video_status");
                    LogCus.d("赛事视频开启状态："+competion_video_status);
                    view.setCompetionVideoStatus(competion_video_status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, error);
        // Shares the tag with fetchBindLiveInfo, so cancelling tagUserBindLiveData cancels both
        // requests.
        String tag_json_obj = "tagUserBindLiveData";
        RESTClient.addQueue(jsonObjectRequest, tag_json_obj, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>" + msg);
            }
        });
    }
    /**
     * 判断用户是否绑定以及获取用户绑定号码牌信息列表
     *
     * @param activityId
     */
    public void fetchBindLiveInfo(long activityId) {
        // Builds ?activity_id=X&uid=U with the login uid, then asks the view to show whether the
        // user has bound plates.
        StringBuilder stringBuilder = new StringBuilder()
                .append("?")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("uid")
                .append("=")
                .append(LoginManager.getUserUid());

        String url = RestApi.URL.Activity.GetUserBindLiveInfo + stringBuilder.toString();

        LogCus.d("获取个人直播号码牌列表url>>>" + url);


        // On failure the view is told there is no bind info (null, false) after a toast, so it can
        // still leave any waiting state.
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                // Passes null as the bean; the view must handle a null bean whenever the flag is
                // false.
                view.isBindinfo(null, false);
                LogCus.d("onErrorResponse");
                volleyError.printStackTrace();
            }
        };

        Response.Listener listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(JSONObject response) {
                LogCus.d("onResponse");
                LogCus.json(response);

                Gson gson = new Gson();
                // The whole reply is parsed again with Gson into PerLiveNumAndFaceBean, and status
                // and msg are read from that bean.
                PerLiveNumAndFaceBean beanPerLiveNumAndFaceBean = gson.fromJson(response.toString(), PerLiveNumAndFaceBean.class);
                int status = beanPerLiveNumAndFaceBean.getStatus();
                String msg = beanPerLiveNumAndFaceBean.getMsg();

                if (status == 0) {//有数据
                    // Status 0 with a null result shows the network message and returns without
                    // calling isBindinfo.
                    if (beanPerLiveNumAndFaceBean.getResult() == null) {//传回来数据为空

                        view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                        return;

                    }
                    // The result's plate list decides the flag: for example, two plates give true,
                    // while an empty or null list gives false.
                    List<LiveNumInfo> plList = beanPerLiveNumAndFaceBean.getResult().getPlList();

                    boolean isbindinfo = false;
                    if (plList != null && !plList.isEmpty()) {
                        //有绑定号码牌
                        isbindinfo = true;
                    } else {
                        //号码牌列表无数据
                        isbindinfo = false;
                    }

                    // The full bean is passed even when the flag is false, so the view still gets
                    // the other result fields.
                    view.isBindinfo(beanPerLiveNumAndFaceBean, isbindinfo);

                } else if (status == -103) {
                } else {
                    // For status -103 this handler does nothing; every other non-zero status shows
                    // the server message.
                    view.showMsg(msg);
                }

            }
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, error);
        String tag_json_obj = "tagUserBindLiveData";
        RESTClient.addQueue(jsonObjectRequest, tag_json_obj, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.d("lostTouch>>" + msg);
                view.showToast(msg);
            }
        });

    }

    /**
     * 批量收藏(认领)照片：每张照片发一次 ChangeUserClaim(status=1)，请求标签 BenchClaimWork，
     * 全部返回后提示成功张数
     */
    public void collectPhotos(final List<Photo> photos) {
        // Counts expected replies up front. With an empty list the loop sends nothing and no
        // message is ever shown.
        final int total = photos.size();
        // A final array so that the anonymous callbacks can update the counts; Volley delivers
        // them one at a time, in order, on its delivery thread.
        final int[] done = new int[2]; // [0] 已返回, [1] 成功
        for (Photo photo : photos) {
            // One GET per photo, with topic_info_id set to the photo id and status=1, built by
            // string concatenation rather than StringBuilder.
            String url = RestApi.URL.Work.ChangeUserClaim
                    + "?uid=" + LoginManager.getUserUid()
                    + "&topic_info_id=" + photo.getId()
                    + "&status=1"
                    + "&activity_id=" + activityId;
            LogCus.d("批量收藏url>>>" + url);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Only a reply with status 0 counts as a success; a missing status reads as
                    // -1.
                    if (response.optInt("status", -1) == 0) {
                        done[1]++;
                    }
                    // Each reply increments done[0], and the message is shown when it reaches
                    // total. For 3 photos with replies ok, failed-status, ok, done[1] is 2 when
                    // done[0] hits 3.
                    if (++done[0] == total) {
                        view.showMsg("收藏成功" + done[1] + "张");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Errors also count toward done[0], so one failed request does not hold back
                    // the final message; it only lowers the success count.
                    if (++done[0] == total) {
                        view.showMsg("收藏成功" + done[1] + "张");
                    }
                }
            });
            // All claim requests share the RestApi.TAG.tagBenchClaimWork tag. A lost-touch message
            // shows once for each request that triggers it.
            RESTClient.addQueue(request, RestApi.TAG.tagBenchClaimWork, new RESTClient.OnNetworkLostTouch() {
                @Override
                public void lostTouch(String msg) {
                    view.showMsg(msg);
                }
            });
        }
    }

    /**
     * 批量下载照片，交给 WorkerService
     */
    public void downloadPhotos(List<Photo> photos) {
        // Converts each Photo to MediaInfo, in order, and starts a single download action for the
        // whole batch.
        ArrayList<MediaInfo> infoList = new ArrayList<>();
        for (Photo photo : photos) {
            infoList.add(photo.convertToMediaInfo());
        }
        // The stored activity is the context for starting the service.
        WorkerService.startActionDownload(activity, infoList);
    }

    @Override
    public void cancleRequest() {
        // Cancels by tag both the bind-info and the video-status requests, which share this tag.
        RESTClient.cancleRequest("tagUserBindLiveData");

        RESTClient.cancleRequest("tagGetAlbumListV260");

        // Cancels whatever is queued under the literal tag BenchClaimWork. The tags of the POST
        // requests below are not listed here.
        RESTClient.cancleRequest("BenchClaimWork");
    }
    /**
     * 获取调取获取个人订阅号码牌及面孔列表新增接口
     *
     */
    public void getPerLiveNumAndFaceList(long activityId) {

        // The parameters have no leading question mark because they go as the request's second
        // argument, apart from the URL, in a POST.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("uid");
        stringBuilder.append("=");
        // The POST methods identify the user by LoginManager.getUserThirdPartyUid, not getUserUid.
        stringBuilder.append(LoginManager.getUserThirdPartyUid());
        stringBuilder.append("&");
        stringBuilder.append("activity_id");
        stringBuilder.append("=");
        stringBuilder.append(activityId);

        LogCus.d("描述：获取订阅列表>>>" + RestApi.URL.Account.getPerAllLiveNumListV2 + stringBuilder.toString());
        // StringObjectRequest takes the URL, the parameter string, the method and then the success
        // and error listeners, in that order.
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(
                RestApi.URL.Account.getPerAllLiveNumListV2
                , stringBuilder.toString()
                , Request.Method.POST
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);

                Gson gson = new Gson();
                // Success hands the whole bean to the view; status -103 asks for a token refresh,
                // and anything else toasts the server message.
                PerLiveNumAndFaceBean beanPerLiveNumAndFaceBean = gson.fromJson(jsonObject.toString(), PerLiveNumAndFaceBean.class);
                int status = beanPerLiveNumAndFaceBean.getStatus();

                // A transport error or lost touch only shows a toast; no progress bar is used by
                // this request.
                if (status == 0) {
                    view.getPerLiveNumAndFace(beanPerLiveNumAndFaceBean);
                } else if (status == -103) {
                    view.refreshToken(0);
                } else {
                    view.showToast(beanPerLiveNumAndFaceBean.getMsg());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });


        String tag_json_obj = "tagGetPerLiveNumAndFaceList";
        RESTClient.addQueue(jsonObjectRequest, tag_json_obj, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 添加个人订阅号码牌新增请求(V3)
     *
     * @param activityId
     * @param face_id
     * @param game_number
     */
    public void addPerLiveNum(long activityId, long face_id, String game_number) {
        // The bar shown here is hidden in the success and error callbacks but not in lostTouch.
        view.showProgressbar();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("uid");
        stringBuilder.append("=");
        // Sends uid, game_number, activity_id and face_id. The game_number string is appended as
        // given.
        stringBuilder.append(LoginManager.getUserThirdPartyUid());
        stringBuilder.append("&");
        stringBuilder.append("game_number");
        stringBuilder.append("=");
        stringBuilder.append(game_number);
        stringBuilder.append("&");
        stringBuilder.append("activity_id");
        stringBuilder.append("=");
        stringBuilder.append(activityId);
        stringBuilder.append("&");
        stringBuilder.append("face_id");
        stringBuilder.append("=");
        stringBuilder.append(face_id);


        LogCus.d("描述：添加订阅>>>" + RestApi.URL.Search.addPerLiveNum_V3 + stringBuilder.toString());
        // Posts to the V3 endpoint, but registers under the tag tagAddPerLiveNum_V2.
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(
                RestApi.URL.Search.addPerLiveNum_V3
                , stringBuilder.toString()
                , Request.Method.POST
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                // The bar is hidden before parsing, so it is cleared even when the reply reports a
                // failure status.
                view.hideProgressbar();
                Gson gson = new Gson();
                AddPerLiveNumBean addPerLiveNumBean = gson.fromJson(jsonObject.toString(), AddPerLiveNumBean.class);
                int status = addPerLiveNumBean.getStatus();

                // This handler has no -103 branch, so that status is shown as an ordinary server
                // message.
                if (status == 0) {
                    view.addPerLiveNumBean(addPerLiveNumBean);
                } else {
                    view.showMsg(addPerLiveNumBean.getMsg());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });


        String tag_json_obj = "tagAddPerLiveNum_V2";
        RESTClient.addQueue(jsonObjectRequest, tag_json_obj, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }
    /**
     * 新增接口获取用户上次搜脸使用人脸
     *
     * @param activityId
     */
    public void getProfileListByUid(long activityId) {
        // Asks the server for the faces the user last searched with for this event. The lost-touch
        // callback below is empty, so only the success and error paths hide the bar.
        view.showProgressbar();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("uid");
        stringBuilder.append("=");
        stringBuilder.append(LoginManager.getUserThirdPartyUid());
        stringBuilder.append("&");
        stringBuilder.append("activity_id");
        stringBuilder.append("=");
        stringBuilder.append(activityId);

        LogCus.d("新增接口获取用户上次人脸搜索用人脸" + RestApi.URL.Search.getProfileListByUid + stringBuilder.toString());
        // The same POST pattern as above, with uid and activity_id as the body.
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(
                RestApi.URL.Search.getProfileListByUid
                , stringBuilder.toString()
                , Request.Method.POST
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(JSONObject jsonObject) {
                // The bar is hidden first, then status 0 passes the parsed ProfileListByUidBean to
                // the view, and any other status shows its message.
                view.hideProgressbar();
                LogCus.json(jsonObject);
                Gson gson = new Gson();
                ProfileListByUidBean profileListByUidBean = gson.fromJson(jsonObject.toString(), ProfileListByUidBean.class);
                int status = profileListByUidBean.getStatus();

                if (status == 0) {
                    view.getProfileListByUid(profileListByUidBean);
                } else {
                    view.showMsg(profileListByUidBean.getMsg());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                volleyError.printStackTrace();
            }
        });


        String tag_json_obj = "tagGetProfileListByUid";
        // Connectivity loss is ignored here; nothing is shown to the user.
        RESTClient.addQueue(jsonObjectRequest, tag_json_obj, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
            }
        });
    }
    /**
     * 保存搜索照片
     *
     * @param activityId
     * @param face_url
     */
    public void saveSearchFaces(long activityId, String face_url) {
        // Sends a face image URL for the server to cut faces out of, then hands the detected faces
        // to the view.
        view.showProgressbar();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("uid");
        stringBuilder.append("=");
        stringBuilder.append(LoginManager.getUserThirdPartyUid());
        stringBuilder.append("&");
        stringBuilder.append("activity_id");
        stringBuilder.append("=");
        stringBuilder.append(activityId);
        stringBuilder.append("&");
        stringBuilder.append("face_url");
        stringBuilder.append("=");
        // face_url is appended as given, so any query characters it contains become part of the
        // parameter string.
        stringBuilder.append(face_url);
        Log.d("描述：人脸搜索，服务器进行头像切割", "addPerLiveNum: " + stringBuilder);

        // Registered as tagfaceAndGameNumSearchPhoto, a name shared with no other request in this
        // class.
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(
                RestApi.URL.Search.saveSearchFaces
                , stringBuilder.toString()
                , Request.Method.POST
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(JSONObject jsonObject) {
                view.hideProgressbar();
                LogCus.json(jsonObject);
                Gson gson = new Gson();
                CuttingSearchFacesBean cuttingSearchFacesBean = gson.fromJson(jsonObject.toString(), CuttingSearchFacesBean.class);
                int status = cuttingSearchFacesBean.getStatus();

                if (status == 0) {
                    // On status 0 the list is used directly. An empty list shows a no-face message
                    // instead of calling saveSearchFaces.
                    List<CuttingSearchFacesBean.ListBean> listBeanList = cuttingSearchFacesBean.getList();
                    // With one or more entries the view gets the whole list; for example, two
                    // detected faces reach saveSearchFaces as a list of size 2.
                    if(listBeanList.size() == 0){
                        view.showMsg("没有检测到人脸哦！");
                    }else{
                        view.saveSearchFaces(listBeanList);
                    }

                } else {
                    view.showMsg(cuttingSearchFacesBean.getMsg());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });


        // Error replies show the return_error string rather than the network string used
        // elsewhere.
        String tag_json_obj = "tagfaceAndGameNumSearchPhoto";
        RESTClient.addQueue(jsonObjectRequest, tag_json_obj, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                // Unlike the other lost-touch callbacks, this one also hides the progress bar
                // shown at the start of the method.
                view.hideProgressbar();
                view.showMsg(msg);
            }
        });
    }
}
