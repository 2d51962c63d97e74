/*
 * Presenter that sends face-search, number-plate-search, subscription, saved-face-picture,
 * agreement-flag and album-list requests to the server and hands the parsed results to a
 * View_FaceDetect. Most public methods build a "key=value&key=value" string that starts with the
 * logged-in user's uid, wrap it in a Volley request with a success listener and an error listener,
 * and enqueue it through RESTClient.addQueue with a tag and a network-lost callback. Replies
 * arrive later in those callbacks, which all read the view stored by the constructor. A method
 * that shows a progress indicator hides it again in its success, error and network-lost callbacks,
 * so every outcome clears it.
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
import net.cydaren.iyd.response.manager.NumberPlateManager;
import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.DisplayXieyiBean;
import net.cydaren.iyd.response.model.FaceAndGameNumSearchPhotoBean;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PictureInforBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_FaceDetect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the face-detect screen; it inherits getFetchIndex from APresenter_FetchList, which
 * fetchData uses to turn a load mode into a page index.
 */
public class Presenter_FaceDetect extends APresenter_FetchList {
    /**
     * Receives every result, message and progress change; the anonymous callbacks read this field
     * when replies arrive, so it must be set before any request method is called.
     */
    private View_FaceDetect view;
    /**
     * Used only as the context passed to WorkerService when downloading photos.
     */
    private Activity activity;

    /**
     * Stores both collaborators; no request is sent until one of the public methods is called.
     */
    public Presenter_FaceDetect(Activity activity, View_FaceDetect view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 人脸搜索：把图片url传给服务器，由服务器进行人脸识别
     *
     * @param faceUrl 图片的url地址
     */
    public void startFaceDetect(long aid, String faceUrl) {
        // Shown before the request is queued; the response, error and network-lost callbacks below
        // each hide it.
        view.showProgressbar();

        // Builds a form body such as "uid=42&activity_id=7&url=f.jpg" for uid 42, aid 7 and
        // faceUrl "f.jpg"; values are appended exactly as given.
        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("activity_id").append("=").append(aid);
        url.append("&");
        url.append("url").append("=").append(faceUrl);

        Log.d("描述：人脸搜索", "addPerLiveNum: " + url);

        // StringObjectRequest posts the built string to the face-search endpoint and delivers the
        // reply as a JSONObject to the listener below.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.searchFaceDetect, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Converts the JSONObject back to text and lets Gson map it onto
                    // FaceAndGameNumSearchPhotoBean. With status 0 and a result, two empty photo
                    // lists call noData with the bean, while any photo in either list calls
                    // showFaceList with the fixed label; a non-zero status calls noData without
                    // the bean. Both lists must be non-null whenever result is present, because
                    // size() is called on each directly. A status-0 reply with a null result only
                    // hides the progress indicator.
                    public void handleResponse(JSONObject json) {
                        view.hideProgressbar();
                        LogCus.json(json);
                        FaceAndGameNumSearchPhotoBean numberPlateEntity = new Gson().fromJson(json.toString(), FaceAndGameNumSearchPhotoBean.class);
                        // Example: status 0 with one photo in topicInfoList and none in
                        // newTopicInfoList goes to showFaceList; status 0 with both lists empty
                        // goes to noData(numberPlateEntity).
                        if (numberPlateEntity.getStatus() == 0) {
                            FaceAndGameNumSearchPhotoBean.ResultBean result = numberPlateEntity.getResult();
                            if (result != null) {
                                List<Photo> topicInfoList = result.getTopicInfoList();
                                List<Photo> newTopicInfoList = result.getNewTopicInfoList();
                                if (topicInfoList.size() == 0 && newTopicInfoList.size() == 0) {
                                    view.noData(numberPlateEntity);
                                } else {
                                    view.showFaceList(numberPlateEntity, "人脸识别");
                                }
                            }
                        } else {
                            view.noData();
                        }
                    }
                }, new Response.ErrorListener() {
            // Volley transport or HTTP failure: clears the indicator and shows the generic
            // return_error string, not any server text.
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Queued under "tagfaceAndGameNumSearchPhoto", the tag shared by the other face-search
        // calls; RESTClient calls lostTouch with a message to show when it reports lost
        // connectivity instead of sending.
        RESTClient.addQueue(
                request,
                "tagfaceAndGameNumSearchPhoto", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideProgressbar();
                        view.showMsg(content);
                    }
                });
    }

    /**
     * 按人脸id搜索照片（V2）
     */
    public void getFaceAndGameNumSearchPhoto(long aid, long profileId) {
        // Same flow as startFaceDetect, but it searches by a face id already known to the server
        // rather than by an image URL.
        view.showProgressbar();

        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("activity_id").append("=").append(aid);
        url.append("&");
        // profileId is sent as face_id, for example "uid=42&activity_id=7&face_id=9".
        url.append("face_id").append("=").append(profileId);

        // The log prints the endpoint and the body joined by "?", but the request itself posts the
        // body.
        Log.d("描述：人脸搜索V2", RestApi.URL.Search.getFaceAndGameNumSearchPhotoV2 + "?" + url);

        // Posts to the V2 photo-search endpoint, which getPhotoListByGameNum also uses with extra
        // game_number and like fields.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.getFaceAndGameNumSearchPhotoV2, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Same handling as startFaceDetect: an empty pair of lists calls noData with
                    // the bean, a non-empty pair calls showFaceList with the fixed label, and a
                    // non-zero status calls noData without a bean.
                    public void handleResponse(JSONObject json) {
                        view.hideProgressbar();
                        LogCus.json(json);
                        FaceAndGameNumSearchPhotoBean numberPlateEntity = new Gson().fromJson(json.toString(), FaceAndGameNumSearchPhotoBean.class);
                        if (numberPlateEntity.getStatus() == 0) {
                            FaceAndGameNumSearchPhotoBean.ResultBean result = numberPlateEntity.getResult();
                            if (result != null) {
                                List<Photo> topicInfoList = result.getTopicInfoList();
                                List<Photo> newTopicInfoList = result.getNewTopicInfoList();
                                if (topicInfoList.size() == 0 && newTopicInfoList.size() == 0) {
                                    view.noData(numberPlateEntity);
                                } else {
                                    view.showFaceList(numberPlateEntity, "人脸识别");
                                }
                            }
                        } else {
                            view.noData();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(
                request,
                "tagfaceAndGameNumSearchPhoto", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideProgressbar();
                        view.showMsg(content);
                    }
                });
    }

    /**
     * 服务器进行头像切割，然后返回人脸信息
     */
    public void saveSearchFaces(long aid, String face_url) {
        // Uses the separate yellow indicator, so each callback below must clear it with
        // hideYellowProgressbar rather than hideProgressbar.
        view.showYellowProgressbar();

        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("activity_id").append("=").append(aid);
        url.append("&");
        // The image is sent under face_url, unlike the search calls that use url.
        url.append("face_url").append("=").append(face_url);

        Log.d("描述：人脸搜索，服务器进行头像切割", "addPerLiveNum: " + url);

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.saveSearchFaces, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // The server returns the face regions it cut from the image as a list in
                    // CuttingSearchFacesBean. Status 0 with an empty list and any non-zero status
                    // both call noData; a non-empty list goes to view.saveSearchFaces. getList()
                    // must be non-null when the status is 0.
                    public void handleResponse(JSONObject json) {
                        view.hideYellowProgressbar();
                        LogCus.json(json);
                        CuttingSearchFacesBean cuttingSearchFacesBean = new Gson().fromJson(json.toString(), CuttingSearchFacesBean.class);
                        if (cuttingSearchFacesBean.getStatus() == 0) {
                            List<CuttingSearchFacesBean.ListBean> list = cuttingSearchFacesBean.getList();
                            if (list.size() == 0) {
                                view.noData();
                            } else {
                                view.saveSearchFaces(list);
                            }
                        } else {
                            view.noData();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideYellowProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Shares the "tagfaceAndGameNumSearchPhoto" tag with the search requests.
        RESTClient.addQueue(
                request,
                "tagfaceAndGameNumSearchPhoto", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideYellowProgressbar();
                        view.showMsg(content);
                    }
                });
    }

    /**
     * 参赛手机端视频拍摄的画面进人脸搜索接口
     *
     * @param faceUrl 图片的url地址
     */
    public void startVideoFaceDetect(long aid, String faceUrl) {
        // Same body as startFaceDetect, but it posts to the video-frame search endpoint and the
        // reply is read field by field instead of through a bean.
        view.showProgressbar();

        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("activity_id").append("=").append(aid);
        url.append("&");
        url.append("url").append("=").append(faceUrl);

        Log.d("描述：参赛视频人脸搜索", "addPerLiveNum: " + url);

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.searchVideoFaceDetect, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Reads status and msg straight from the JSONObject. Status 0 calls
                    // refreshToken(13) only; any other status shows the server msg, calls
                    // refreshToken(12) when the status is -1 or -3, and then calls noData.
                    // Example: status -3 leads to showMsg(msg), refreshToken(12), noData().
                    public void handleResponse(JSONObject json) {
                        view.hideProgressbar();
                        LogCus.json(json);

                        // getInt and getString throw JSONException when the key is missing or of
                        // the wrong type; the catch prints it and skips the remaining view calls,
                        // while the progress indicator has already been hidden.
                        try {
                            Integer status = json.getInt("status");
                            if (status == 0) {
                                view.refreshToken(13);
                            } else {
                                view.showMsg(json.getString("msg"));
                                if (status == -1) {
                                    view.refreshToken(12);
                                } else if (status == -3) {
                                    view.refreshToken(12);
                                }
                                view.noData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(
                request,
                "tagfaceAndGameNumSearchPhoto", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideProgressbar();
                        view.showMsg(content);
                    }
                });
    }

    /**
     * 订阅人脸或者号牌
     *
     * @param GameNum 直播间活动下的参赛号
     * @param faceId  face_id，由其他搜索接口获取到的face_id参数
     */
    public void addPerLiveNum(long aid, String GameNum, long faceId) {
        // Subscribes the user to a number plate, a face, or both, for one activity.
        view.showProgressbar();

        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("activity_id").append("=").append(aid);
        url.append("&");
        url.append("game_number").append("=").append(GameNum);
        url.append("&");
        // All four fields are always sent, so an unused plate or face value still goes to the
        // server as given, for example "game_number=A12&face_id=0".
        url.append("face_id").append("=").append(faceId);

        Log.d("描述：订阅人脸或者号牌后订阅绑定人脸或者号牌", RestApi.URL.Search.addPerLiveNum_V3 + "?" + url);

        // Posts to the V3 subscribe endpoint; the reply maps onto AddPerLiveNumBean.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.addPerLiveNum_V3, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // On status 0 the view receives the bean, the plate number it was called with,
                    // and the fixed third argument 0; any other status shows the server's msg.
                    public void handleResponse(JSONObject json) {
                        view.hideProgressbar();
                        LogCus.json(json);
                        AddPerLiveNumBean addPerLiveNumBean = new Gson().fromJson(json.toString(), AddPerLiveNumBean.class);
                        if (addPerLiveNumBean.getStatus() == 0) {
                            // GameNum is read from the enclosing method's parameter, which the
                            // anonymous class captures; it must not be reassigned inside the
                            // method.
                            view.addPerLiveNumBean(addPerLiveNumBean, GameNum, 0);
                        } else {
                            view.showMsg(addPerLiveNumBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Queued under "tagAddPerLiveNum_V2"; the network-lost path only clears the indicator and
        // shows the message.
        RESTClient.addQueue(
                request,
                "tagAddPerLiveNum_V2", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideProgressbar();
                        view.showMsg(content);
                    }
                });
    }

    /**
     * 按号牌（及人脸）搜索照片
     *
     * @param GameNum    直播间活动下的参赛号
     * @param fromSearch 作为like参数传给服务器
     */
    public void getPhotoListByGameNum(long aid, final String GameNum, int fromSearch, long face_id) {
        // Searches photos by plate number and face id together, posting to the same V2 endpoint as
        // getFaceAndGameNumSearchPhoto.
        view.showProgressbar();

        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("activity_id").append("=").append(aid);
        url.append("&");
        url.append("game_number").append("=").append(GameNum);
        url.append("&");
        // fromSearch goes out as the like field, for example "game_number=A12&like=1&face_id=9".
        url.append("like").append("=").append(fromSearch);
        url.append("&");
        url.append("face_id").append("=").append(face_id);

        Log.d("描述：人脸及号码牌搜索", RestApi.URL.Search.getFaceAndGameNumSearchPhotoV2 + "?" + url);

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.getFaceAndGameNumSearchPhotoV2, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Parses the same bean as the face searches, but non-empty results are
                    // labelled with GameNum instead of the fixed label, and a non-zero status
                    // shows the server msg rather than calling noData.
                    public void handleResponse(JSONObject json) {
                        view.hideProgressbar();
                        LogCus.json(json);
                        FaceAndGameNumSearchPhotoBean numberPlateEntity = new Gson().fromJson(json.toString(), FaceAndGameNumSearchPhotoBean.class);
                        if (numberPlateEntity.getStatus() == 0) {
                            FaceAndGameNumSearchPhotoBean.ResultBean result = numberPlateEntity.getResult();
                            if (result != null) {
                                List<Photo> topicInfoList = result.getTopicInfoList();
                                List<Photo> newTopicInfoList = result.getNewTopicInfoList();
                                // Both lists empty still pass the bean to noData, so the view can
                                // read the rest of the result.
                                if (topicInfoList.size() == 0 && newTopicInfoList.size() == 0) {
                                    view.noData(numberPlateEntity);
                                } else {
                                    view.showFaceList(numberPlateEntity, GameNum);
                                }
                            }
                        } else {
                            view.showMsg(numberPlateEntity.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(
                request,
                "tagfaceAndGameNumSearchPhoto", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideProgressbar();
                        view.showMsg(content);
                    }
                });
    }


    /**
     * 下载照片，即保存到手机
     *
     * @param photos 照片集
     */
    public void downloadPhotos(List<Photo> photos) {
        // Converts each Photo in list order; an empty list yields an empty MediaInfo list, and
        // photos must be non-null because size() is called on it.
        ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            Photo photo = photos.get(i);
            mediaInfos.add(photo.convertToMediaInfo());
        }
        // No HTTP request is made here; saving the photos to the device is left to WorkerService,
        // which is started with the stored activity as context.
        WorkerService.startActionDownload(activity, mediaInfos);

    }

    /**
     * 查找用户保存的常用照片
     */
    public void getPictureForFaceSearch() {

        // The body holds only the uid, for example "uid=42".
        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());

        // The log joins the endpoint and body with no separator; the request posts them
        // separately.
        Log.d("描述：查找用户保存的常用照片", RestApi.URL.Search.getPictureForFaceSearch + url.toString());

        // Runs without a progress indicator, so no callback needs to hide one.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.getPictureForFaceSearch, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Status 0 hands the PictureInforBean to the view, -103 is deliberately
                    // silent, and any other status shows the server msg.
                    public void handleResponse(JSONObject json) {
                        LogCus.json(json);
                        PictureInforBean resp = new Gson().fromJson(json.toString(), PictureInforBean.class);
                        int status = resp.getStatus();
                        if (status == 0) {
                            view.pictureForFaceSearch(resp);
                        } else if (status == -103) {
                            //-103 时不提示
                        } else {
                            view.showMsg(resp.getMsg());
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path shows the generic return_error text; there is no indicator to
                // clear.
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagGetPictureForFaceSearch", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String content) {
                view.showMsg(content);
            }
        });
    }

    /**
     * 事先上传或变更常用人脸图片
     */
    public void getUpdatePictureForFaceSearch(String final_url) {
        // Registers or replaces the user's saved face picture; final_url is the picture's address
        // and is sent under url.
        view.showProgressbar();
        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("url").append("=").append(final_url);

        LogCus.d("updatePictureForFaceSearch常用人脸>>>>" + RestApi.URL.Multimedia.updatePictureForFaceSearch + url.toString());
        StringObjectRequest req = new StringObjectRequest(RestApi.URL.Multimedia.updatePictureForFaceSearch, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Hides the indicator first, then maps the reply onto UploadWatermarkBean.
                    // Status 0 calls showSuccess, -103 calls refreshToken(1), and anything else
                    // shows the server msg.
                    public void handleResponse(JSONObject json) {
                        LogCus.json(json);
                        view.hideProgressbar();
                        UploadWatermarkBean resp = new Gson().fromJson(json.toString(), UploadWatermarkBean.class);
                        if (resp.getStatus() == 0) {
                            view.showSuccess(resp);
                        } else if (resp.getStatus() == -103) {
                            view.refreshToken(1);
                        } else {
                            view.showMsg(resp.getMsg());
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Queued under "tagGetOverplusStorageSpace"; the lost-connection path clears the indicator
        // and shows the message.
        RESTClient.addQueue(req, "tagGetOverplusStorageSpace", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String content) {
                view.hideProgressbar();
                view.showMsg(content);
            }
        });
    }

    /**
     * 删除常用头像
     */
    public void delPictureForFaceSearch() {
        // Deletes the saved face picture; the body is only "uid=" plus the third-party uid, for
        // example "uid=42".
        view.showProgressbar();
        final long uid = LoginManager.getUserThirdPartyUid();
        final StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.delPictureForFaceSearch, "uid=" + uid, Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Reads only status and msg through the generic ResponseBean. Status 0 calls
                    // delMsg, -103 is silent, and any other status shows the server msg.
                    public void handleResponse(JSONObject json) {
                        LogCus.json(json);
                        view.hideProgressbar();
                        ResponseBean resp = new Gson().fromJson(json.toString(), ResponseBean.class);
                        int status = resp.getStatus();
                        if (status == 0) {
                            view.delMsg();
                        } else if (status == -103) {
                            //-103 时不提示
                        } else {
                            view.showMsg(resp.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagDelPictureForFaceSearch", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String content) {
                view.hideProgressbar();
                view.showMsg(content);
            }
        });
    }


    /**
     * 获取个人订阅的列表
     */
    public void fetchNumList(long activityId) {

        // Loads the user's subscriptions for one activity; this is the one request here that uses
        // GET with a query string.
        view.showProgressbar();

        StringBuilder sb = new StringBuilder();
        // The query starts with "?" and puts activity_id first, for example
        // "?activity_id=7&uid=42", and is appended directly to the endpoint.
        sb.append("?")
                .append("activity_id").append("=").append(activityId)
                .append("&")
                .append("uid").append("=").append(LoginManager.getUserThirdPartyUid());

        String url = RestApi.URL.Live.FetchNumerPlateList + sb;
        LogCus.d("获取个人订阅的列表 url>>>" + url);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            // Parsing and status handling are left to NumberPlateManager.parseResponse; whatever
            // list it returns is passed to showNumList without a status check here.
            public void handleResponse(JSONObject json) {
                view.hideProgressbar();
                LogCus.json(json);
                NumberPlateManager manager = new NumberPlateManager();
                List<NumberPlate> list = manager.parseResponse(json);
                view.showNumList(list);
            }

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
        };

        // Unlike the POST calls, a failure here shows the network_losttouch string and logs the
        // error object.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                LogCus.obj(error);
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        };
        // A null body with GET means every parameter travels in the URL built above.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                listener, errorListener);
        RESTClient.addQueue(req,
                "tagFetchNumberPlateList",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideProgressbar();
                        view.showMsg(content);
                    }
                });

    }

    /**
     * Loads one page of the activity's photo album; mode selects the page index through
     * getFetchIndex, and only mode 0 shows the progress indicator.
     */
    public void fetchData(final int mode, long id) {
        if (mode == 0) {
            view.showProgressbar();
        }
        // The inherited getFetchIndex turns the mode into the index sent to the server; the page
        // size is fixed at 20.
        int request_index = getFetchIndex(mode);
        StringBuilder sb = new StringBuilder();
        // Uses getUserUid, not the third-party uid the other calls send. With uid 42, id 7 and
        // index 0 the query is "?uid=42&activity_id=7&index=0&size=20".
        sb.append("?")
                .append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("activity_id").append("=").append(id).append("&")
                .append("index").append("=").append(request_index).append("&")
                .append("size").append("=").append(20);

        String url = RestApi.URL.Activity.GetLiveAlbumListV286 + sb;
        LogCus.d("获取赛事相册url>>>" + url);

        // Shows the network_losttouch text before clearing the indicator; hideProgressbar runs
        // even for modes that never showed it.
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                view.hideProgressbar();
                error.printStackTrace();
            }
        };

        com.android.volley.Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            // optInt defaults status to -1, so a reply without status falls to the last branch and
            // shows msg, which itself defaults to the network_losttouch text.
            public void handleResponse(final JSONObject jsonObject) {
                view.hideProgressbar();
                int status = jsonObject.optInt("status", -1);
                String msg = jsonObject.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                // Status 0 without result or without activityPhotoList shows nothing, leaving the
                // current list as it is.
                if (status == 0) {
                    if (jsonObject.has("result")) {
                        try {
                            JSONObject resultJSONObject = jsonObject.optJSONObject("result");
                            if (resultJSONObject.has("activityPhotoList")) {
                                LogCus.d("fetchData", "activityPhotoList");
                                JSONArray data = resultJSONObject.optJSONArray("activityPhotoList");
                                // The anonymous TypeToken subclass keeps the List<Photo> element
                                // type at runtime, which JsonUtil.jsonToList needs to build Photo
                                // objects.
                                Type type = new TypeToken<List<Photo>>() {
                                }.getType();
                                // The JSONArray is turned back into text and parsed again; the log
                                // below treats a null result as size 0, and that null list is
                                // still passed to showList.
                                List<Photo> list = JsonUtil.jsonToList(String.valueOf(data), type);
                                LogCus.d("fetchData", "presenter获取到了数据，数据大小为>>>" + (list != null ? list.size() : 0));
                                // The mode is passed on so the view can choose between replacing
                                // and appending the page; the label is fixed.
                                view.showList(list, mode, "全部照片");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (status == -103) {
                    // Status -103 asks the view to refresh its token with argument 0 instead of
                    // showing a message.
                    view.refreshToken(0);
                } else {
                    view.showMsg(msg);
                }
            }
        };

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                listener, errorListener);
        // Queued under "tagGetAlbumListV260"; the lost-connection path clears the indicator and
        // shows the message.
        RESTClient.addQueue(req, "tagGetAlbumListV260",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.hideProgressbar();
                        view.showMsg(content);
                    }
                });
    }

    /**
     * 获取是否显示协议
     */
    public void getDisplayXieyi() {
        // Asks whether the getDisplayXieyi content should be shown; the body is "uid=" plus the
        // third-party uid followed by the fixed "&type=2".
        final long uid = LoginManager.getUserThirdPartyUid();

        final StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.getDisplayXieyi, "uid=" + uid + "&type=2", Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Only status 0 reaches the view; other statuses, Volley errors and lost
                    // connectivity are all ignored without any message.
                    public void handleResponse(JSONObject json) {
                        DisplayXieyiBean mDisplayXieyiBean = new Gson().fromJson(json.toString(), DisplayXieyiBean.class);
                        if (mDisplayXieyiBean.getStatus() == 0) {
                            view.getDisplayXieyi(mDisplayXieyiBean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // The empty lostTouch means an offline device gets no feedback for this check.
        RESTClient.addQueue(request, "tagGetDisplayXieyi", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String content) {
            }
        });
    }

    /**
     * 存储不再显示协议
     */
    public void setDisplayXieyi() {
        // Stores the user's choice with the same body as getDisplayXieyi, "uid=...&type=2", on a
        // different endpoint.
        final long uid = LoginManager.getUserThirdPartyUid();

        final StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.setDisplayXieyi, "uid=" + uid + "&type=2", Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // The reply is ignored, so the call is fire-and-forget: success and failure
                    // look the same to the view.
                    public void handleResponse(JSONObject json) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        RESTClient.addQueue(request, "tagSetDisplayXieyi", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String content) {
            }
        });
    }

    /**
     * 获取用户最近选择的头像信息
     */
    public void getLastUseFaceSearchProfile(long aid) {
        // Loads the face picture the user last chose for this activity; the body is the uid plus
        // activity_id.
        view.showProgressbar();
        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("activity_id").append("=").append(aid);
        LogCus.d(RestApi.URL.Search.getLastUseFaceSearchProfile + url.toString());

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.getLastUseFaceSearchProfile, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // The reply maps onto PictureInforBean, the bean getPictureForFaceSearch also
                    // uses. Status 0 passes it to the view and any other status, -103 included,
                    // shows the server msg.
                    public void handleResponse(JSONObject json) {
                        view.hideProgressbar();
                        LogCus.json(json);
                        PictureInforBean mPictureInforBean = new Gson().fromJson(json.toString(), PictureInforBean.class);
                        if (mPictureInforBean.getStatus() == 0) {
                            view.getLastUseFaceSearchProfile(mPictureInforBean);
                        } else {
                            view.showMsg(mPictureInforBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Queued under "tagGetDisplayXieyi", the same tag as getDisplayXieyi.
        RESTClient.addQueue(request, "tagGetDisplayXieyi", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String content) {
                view.hideProgressbar();
                view.showMsg(content);
            }
        });
    }

    /**
     * 获取用户的头像列表
     */
    public void getProfileListByUid(long aid) {
        // Loads every face picture the user has for this activity, with the same body as
        // getLastUseFaceSearchProfile.
        view.showProgressbar();
        StringBuilder url = new StringBuilder();
        url.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        url.append("&");
        url.append("activity_id").append("=").append(aid);
        LogCus.d(RestApi.URL.Search.getProfileListByUid + url.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Search.getProfileListByUid, url.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    // Status 0 passes the ProfileListByUidBean to the view; any other status shows
                    // the server msg.
                    public void handleResponse(JSONObject json) {
                        view.hideProgressbar();
                        LogCus.json(json);
                        ProfileListByUidBean mProfileListByUidBean = new Gson().fromJson(json.toString(), ProfileListByUidBean.class);
                        if (mProfileListByUidBean.getStatus() == 0) {
                            view.getProfileListByUid(mProfileListByUidBean);
                        } else {
                            view.showMsg(mProfileListByUidBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Queued under its own tag; the lost-connection path clears the indicator and shows the
        // message.
        RESTClient.addQueue(request, "tagGetProfileListByUid", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String content) {
                view.hideProgressbar();
                view.showMsg(content);
            }
        });
    }
}
