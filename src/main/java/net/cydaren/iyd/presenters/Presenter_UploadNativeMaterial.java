/*
 * Turns a local video into an uploaded activity material through a fixed chain. uploadNativeVideo
 * checks storage and prepares a MediaObject, then the import task, the transcode task and
 * createThumbnailAndUpload run in turn, each started only from the previous step's onPostExecute.
 * The mediaObject, mediaPart and screenWidth fields carry state between these steps, so they must
 * stay unchanged until the upload returns. Any failed step ends in failed(). On success, the
 * returned id is stored in mediaIds and MsgNativeMaterialUploadTag is posted; firstImgPath is
 * already set once the cover is captured.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.SparseLongArray;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrovik.utils.NetworkUtils;
import com.yixia.camera.FFMpegUtils;
import com.yixia.camera.MediaRecorderFilter;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.FileUtils;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag1;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag2;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag3;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadTag;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.utils.IYDUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_UploadNativeVideo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：上传一段本地视频作为活动素材(旧版)。导入(最长 15 秒) → 转码 → 截取封面 → 以表单文件上传到
 * Story.UploadNativeMaterial。各阶段通过 EventBus 发出进度(20% / 40% / 70%)，上传成功后发出
 * MsgNativeMaterialUploadTag；返回的视频 id(result.video.id)供发布页使用。
 */
public class Presenter_UploadNativeMaterial implements IRequestPresenter {

    //单段视频最长 15 秒
    private static final int MAX_DURATION = 15 * 1000;

    private Activity activity;
    private View_UploadNativeVideo view;
    private int activityId;
    private int screenWidth;
    private MediaObject mediaObject;
    private MediaObject.MediaPart mediaPart;
    //上传成功的视频 id，放在 0 号位置
    private SparseLongArray mediaIds = new SparseLongArray();
    //封面图片的本地路径
    private String firstImgPath;

    public Presenter_UploadNativeMaterial(Activity activity, View_UploadNativeVideo view, int activityId) {
        this.activity = activity;
        this.view = view;
        this.activityId = activityId;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagUploadNativeMaterial");
    }

    /**
     * Only key 0 is ever written, and each successful upload replaces it.
     */
    public SparseLongArray getMediaIds() {
        return mediaIds;
    }

    public String getFirstImgLocalPath() {
        return firstImgPath;
    }

    /**
     * 上传一段本地视频
     *
     * @param videoPath 视频的本地路径
     */
    public void uploadNativeVideo(final String videoPath) {
        // Stops before any work when FileUtils.showFileAvailable() reports less than 200, so no
        // cache files are created.
        if (FileUtils.showFileAvailable() < 200) {
            view.showToast("手机满了，空间不足");
            return;
        }
        screenWidth = DeviceUtils.getScreenWidth(activity);
        MediaRecorderFilter recorderFilter = new MediaRecorderFilter();
        // The bit rate is 800 on Wi-Fi and 600 otherwise, fixed at the moment the upload starts.
        recorderFilter.setVideoBitRate(NetworkUtils.isWifiAvailable(activity) ? 800 : 600);
        // The current time in milliseconds names both the MediaObject and its cache directory
        // under VCamera's video cache path, which handleResponse later empties.
        String uuid = String.valueOf(System.currentTimeMillis());
        mediaObject = recorderFilter.setOutputDirectory(uuid, VCamera.getVideoCachePath() + uuid);
        mediaObject.setMaxDuration(90000);
        // Clips long videos: a 40-second file gives min(40000, 15000) = 15000 ms, while a 9-second
        // one keeps 9000.
        int duration = Math.min(MediaUtils.getVideoDuration(videoPath), MAX_DURATION);
        mediaPart = mediaObject.buildMediaPart(videoPath, duration, 1);
        // A null part ends the upload here; the progress bar has not been shown yet, so only a
        // toast is needed.
        if (mediaPart == null) {
            view.showToast(ResourceUtils.getString(R.string.return_error));
            return;
        }
        view.showProgressbar();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // 裁剪导入
                return FFMpegUtils.importVideo(mediaPart, screenWidth, MediaUtils.getVideoHeight(videoPath),
                        MediaUtils.getVideoWidth(videoPath), 0, 0, true);
            }

            // onPostExecute runs on the main thread, so the progress event and the next step start
            // from there; a false result ends the chain.
            @Override
            protected void onPostExecute(Boolean imported) {
                if (imported) {
                    EventBus.getDefault().post(new MsgNativeMaterialUploadProgressTag1(true));
                    transcodeVideo();
                } else {
                    failed();
                }
            }
        }.execute();
    }

    private void transcodeVideo() {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Writes the transcoded video to mediaObject's output path, which
                // createThumbnailAndUpload then reads as the file to send.
                return FFMpegUtils.videoTranscoding(mediaObject, mediaObject.getOutputVideoPath(), screenWidth, true);
            }

            @Override
            protected void onPostExecute(Boolean transcoded) {
                if (transcoded) {
                    EventBus.getDefault().post(new MsgNativeMaterialUploadProgressTag2(true));
                    createThumbnailAndUpload();
                } else {
                    failed();
                }
            }
        }.execute();
    }

    private void createThumbnailAndUpload() {
        String videoPath = mediaObject.getOutputVideoPath();
        String imgPath = net.cydaren.iyd.utils.FileUtils.filePathInDCIMWithThisName(IYDUtils.generatePicName());
        // Writes a 500X500 cover into a newly named DCIM file; its path is kept in firstImgPath
        // for the caller.
        FFMpegUtils.captureThumbnails(videoPath, imgPath, "500X500");
        firstImgPath = imgPath;
        UGCMedia media = new UGCMedia(UGCMedia.MediaType.VIDEO, imgPath, videoPath);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // activity_id is the only form field; LinkedHashMap keeps fields in insertion order.
        params.put("activity_id", String.valueOf(activityId));
        String url = RestApi.URL.Story.UploadNativeMaterial;
        LogCus.d("上传本地视频>>>" + url + params);
        MultipartRequest request = new MultipartRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                failed();
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }
        }, media.getMediaFile(), media.getFileType(), params);
        // 封面与视频一起上传
        request.addFileBody(MultipartRequest.FileType.PNG, media.getThumnailFile());
        // The third progress event is posted when the request is queued, not when it completes.
        EventBus.getDefault().post(new MsgNativeMaterialUploadProgressTag3(true));
        RESTClient.addQueue(request, "tagUploadNativeMaterial", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    private void handleResponse(String response) {
        LogCus.json(response);
        // The transcoding cache is cleared on every reply, OK or not, before the JSON is read.
        view.hideProgressbar();
        // 清理转码的缓存
        net.cydaren.iyd.utils.FileUtils.clearDir(VCamera.getVideoCachePath());
        try {
            JSONObject json = new JSONObject(response);
            // Only status 0 counts as success; otherwise the server's msg is shown, or the generic
            // error when msg is absent.
            if (json.optInt("status", -1) != 0) {
                view.showToast(json.optString("msg", ResourceUtils.getString(R.string.return_error)));
                return;
            }
            // A missing result, video or id throws JSONException and ends in the generic error
            // toast, leaving mediaIds unchanged.
            JSONObject video = json.getJSONObject("result").getJSONObject("video");
            mediaIds.put(0, video.getLong("id"));
            EventBus.getDefault().post(new MsgNativeMaterialUploadTag(true));
        } catch (JSONException e) {
            e.printStackTrace();
            view.showToast(ResourceUtils.getString(R.string.return_error));
        }
    }

    /**
     * Shared ending for import, transcode and upload errors; it does not clear the cache
     * directory.
     */
    private void failed() {
        view.hideProgressbar();
        view.showToast(ResourceUtils.getString(R.string.return_error));
    }
}
