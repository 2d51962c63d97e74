/*
 * Publishes user content by sending a multipart request with form fields and the media file to the
 * add-topic-info endpoint. One of three listener classes then handles the outcome: error, success
 * or lost network. Each of these paths hides the progress bar that publishUGC showed. On success
 * the video cache is cleared, the created item is optionally shared to the chosen platform, and
 * the screen is finished. The request is tagged "tagAddTopicInfo" so cancleRequest can cancel it.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yixia.camera.VCamera;

import java.io.File;
import java.util.LinkedHashMap;

import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.PosterMan;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PictureExif;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ThirdPartyControlCenter;
import net.cydaren.iyd.views.iview.View_PublishUGCActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_PublishUGCActivity implements IRequestPresenter {
    View_PublishUGCActivity view;
    private Activity activity;

    public Presenter_PublishUGCActivity(View_PublishUGCActivity view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * @param ugcMedia 待发布的数据模型
     */
    public void publishUGC(UGCMedia ugcMedia, final SHARE_MEDIA shareMedia) {
        // The progress bar is shown before validation, so the early return below has to hide it
        // again.
        view.showProgressbar();
        LogCus.d("publishUGC  begin ");
        if (ugcMedia == null || StringUtils.isBlank(ugcMedia.getMediaPath())) {
            view.hideProgressbar();
            return;
        }

        long userUid = LoginManager.getUserUid();
        // step 1 :  uid , content,  topic_id , type , meta_info
        LinkedHashMap<String, String> followsArgs = new LinkedHashMap<>();
        followsArgs.put("uid", String.valueOf(userUid));

        String content = ugcMedia.getmContent();
        // Blank content is left out rather than sent as an empty field.
        if (!StringUtils.isBlank(content)) {
            followsArgs.put("content", content);
        }

        followsArgs.put("topic_id", String.valueOf(ugcMedia.getActivityId()));
        followsArgs.put("type", String.valueOf(ugcMedia.getTypeValue()));
        // Only type value 1 carries meta_info, the picture EXIF data as JSON.
        if (ugcMedia.getTypeValue() == 1) {
            String mediaInfo = packageMediaInfo(ugcMedia);
            followsArgs.put("meta_info", mediaInfo);
            LogCus.d("mediaInfo>>>>>>>>>" + mediaInfo);
        }

        String url = RestApi.URL.Topic.AddTopicInfo;
        LogCus.d("url>>>:  " + url + followsArgs);

        // step 2 :  mediaFile
        File mediaFile = ugcMedia.getMediaFile();
        //step 3
        MultipartRequest request = null;
        Response.Listener responseListener;
        Response.ErrorListener errorListener;
        errorListener = new PublishErrorListener(this);

        responseListener = new PublishResponseListener(this, shareMedia);
        LogCus.d("publishUGC  124 ------------- ");

        request = new MultipartRequest(url, errorListener, responseListener, mediaFile, ugcMedia.getFileType(), followsArgs);
        // Videos send a second file part, their thumbnail, marked as PNG.
        if (ugcMedia.isVideo()) {
            LogCus.d("是视频");
            request.addFileBody(MultipartRequest.FileType.PNG, ugcMedia.getThumnailFile());
        }

        // The tag lets cancleRequest find this request. The network-lost listener hides the
        // progress bar and toasts the message it receives.
        RESTClient.addQueue(request, "tagAddTopicInfo", new PublishNetworkLostListener(this));


    }

    void toast(String msg) {
        if (view != null) {
            view.showToast(msg);
        }
    }


    /**
     * Uses the EXIF data already attached to the media when present; otherwise it reads it from
     * the file at the media path. Gson turns a null result into the string "null".
     */
    public String packageMediaInfo(UGCMedia ugcMedia) {
        PictureExif pictureExif = new PictureExif();
        if (ugcMedia.getmPicExif() != null) {
            pictureExif = ugcMedia.getmPicExif();
        } else {
            String path = ugcMedia.getMediaPath();
            pictureExif = ChangePicDegree.getPictureExif(path, activity);
        }
        Gson gson = new Gson();
        return gson.toJson(pictureExif);
    }


    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagAddTopicInfo");
    }

    static class PublishErrorListener implements Response.ErrorListener {
        final Presenter_PublishUGCActivity presenter;

        PublishErrorListener(Presenter_PublishUGCActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Hides the progress bar and shows a fixed retry message. The error is only printed
            // and logged.
            presenter.view.hideProgressbar();
            presenter.toast("发布失败，请重试...");
            error.printStackTrace();
            LogCus.d("error" + error);
        }
    }

    static class PublishResponseListener implements Response.Listener {
        final Presenter_PublishUGCActivity presenter;
        final SHARE_MEDIA shareMedia;

        PublishResponseListener(Presenter_PublishUGCActivity presenter, SHARE_MEDIA shareMedia) {
            this.shareMedia = shareMedia;
            this.presenter = presenter;
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((String) response);
        }

        /**
         * The video cache is cleared on every success response, whatever it contains. Sharing
         * happens only when a platform was chosen and result.topic_info parses to a UGCInfo. A
         * JSON parse failure is printed and skipped, and the activity still finishes.
         */
        public void handleResponse(String response) {
            LogCus.d("Presenter_PublishUGCActivity  >>>>  onResponse");
            presenter.view.hideProgressbar();
            FileUtils.clearDir(VCamera.getVideoCachePath());
            if (shareMedia != null) {
                JSONObject object;
                try {
                    object = new JSONObject(response);
                    if (object != null && object.has("result")) {

                        JSONObject resultObj = object.getJSONObject("result");
                        //新建的活动信息
                        if (resultObj.has("topic_info")) {
                            UGCInfo ugcInfo = JsonUtil.jsonToObj(String.valueOf(resultObj.getJSONObject("topic_info")), UGCInfo.class);
                            if (ugcInfo != null) {
                                // The platform and the single-share flag are set on PosterMan
                                // before share is called.
                                PosterMan.setShareMedia(shareMedia);
                                PosterMan.setIsSingleShare(true);
                                PosterMan.share(ThirdPartyControlCenter.PannelType.CUSTOM, ugcInfo.getId(), presenter.view, ThirdPartyControlCenter.ShareType.TOPIC_INFO);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            LogCus.json(response);
            presenter.view.finishActivity();
        }
    }

    static class PublishNetworkLostListener implements RESTClient.OnNetworkLostTouch {
        final Presenter_PublishUGCActivity presenter;

        PublishNetworkLostListener(Presenter_PublishUGCActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void lostTouch(String msg) {
            // The lost-network path also hides the progress bar, so the screen is not left
            // spinning.
            presenter.view.hideProgressbar();
            presenter.toast(msg);
        }
    }
}
