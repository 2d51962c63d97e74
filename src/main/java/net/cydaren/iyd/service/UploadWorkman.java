/*
 * Uploads a batch of local images and videos handed over in an Intent, one at a time, and reports
 * progress and completion through MsgAboutListener. processData posts a NEXT message to
 * UploadImgsHandler, which calls back uploadNext with an index; uploadNext shows the position and
 * sends the item to the image or video path. Images go straight out as a multipart upload. Videos
 * are first imported and transcoded with FFmpeg on background tasks, then get a thumbnail and are
 * sent with Volley. Every success or failure on these paths posts another NEXT, so the next item
 * starts only after the current one has ended.
 */
package net.cydaren.iyd.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.telrovik.utils.NetworkUtils;
import com.yixia.camera.FFMpegUtils;
import com.yixia.camera.MediaRecorderFilter;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.UploadImgsHandler;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.service.upload.MsgAboutListener;
import net.cydaren.iyd.transfer.AMediaUpload;
import net.cydaren.iyd.transfer.IUploadListener;
import net.cydaren.iyd.transfer.MediaFile;
import net.cydaren.iyd.transfer.MediaUploadImpl;
import net.cydaren.iyd.transfer.TransferViaXUtils;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.IYDUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;

/**
 * 多路径图片、视频上传管理类.不支持完全并发上传
 */
public class UploadWorkman extends AWorkman implements UploadImgsHandler.UploadNextListener {
    /**
     * Intent extra holding the parcelable MediaInfo list for the batch; the other constants are
     * form-field names sent with image uploads.
     */
    public static final String ARG_MEDIAS_TO_UPLOAD = "net.cydaren.iyd.uploadworkman.upload";
    public static final String KEY_PARAMS_ACTIVITY_ID = "activity_id";
    public static final java.lang.String KEY_PARAMS_UID = "uid";
    public static final java.lang.String KEY_PARAMS_META_INFO = "metaInfo";
    public static final java.lang.String KEY_STAMP = "stamp";
    public static final java.lang.String KEY_APP_VERSION = "app_version";
    public static final java.lang.String KEY_SYSTEM = "system";
    public static final java.lang.String KEY_IS_UGC = "is_ugc";
    public static final java.lang.String KEY_SOURCE = "source";
    /**
     * Taken once in the constructor, so every image in one batch carries the same stamp value.
     */
    private final long startStamp;
    /**
     * Read once at construction; a login change during the batch is not picked up.
     */
    private long userUid;

    ArrayList<MediaInfo> mediaInfos;
    /**
     * Collects items whose upload failed; only its size is used, in the log line written when the
     * batch finishes.
     */
    ArrayList<MediaInfo> failedMediaInfos = new ArrayList<>();
    /**
     * Number of items in the batch, or -1 when the Intent carried no list, which makes uploadNext
     * do nothing.
     */
    private int totalCount = 0;

    MsgAboutListener listener;
    private UploadImgsHandler handler;
    Context context;

    /**
     * The handler is bound to the main looper, so uploadNext and every upload it starts begin on
     * the UI thread.
     */
    public UploadWorkman(Intent intent, MsgAboutListener listener, Context context) {
        super(intent);
        this.listener = listener;
        handler = new UploadImgsHandler(this, context.getMainLooper());
        this.context = context;
        startStamp = System.currentTimeMillis();
        userUid = LoginManager.getUserUid();

    }

    @Override
    protected void decomposeData() {
        mediaInfos = intent.getParcelableArrayListExtra(ARG_MEDIAS_TO_UPLOAD);
        // A missing extra is marked with -1 rather than 0, so an absent list never shows the
        // finish message, while an empty list does.
        if (mediaInfos != null) {
            totalCount = mediaInfos.size();
        } else {
            totalCount = -1;
        }
        LogCus.d("size>>>" + totalCount);
    }

    @Override
    protected void processData() {
        startUpload();
    }


    /**
     * A null item is treated as a failure without being recorded, so the batch still moves on to
     * the next index.
     */
    void uploadImage(final MediaInfo info) {
        if (info == null) {
            LogCus.w("info == null");
            onUploadFailed(null);
            return;
        }
        final String path = info.getLocalPath();
        LogCus.d("UploadWorkman uploadImage   path>>>" + path);

        TransferViaXUtils util = new TransferViaXUtils(info.getTargetId());
        // Overwrites the url on the caller's MediaInfo, so the object keeps pointing at the image
        // endpoint afterwards.
        info.url = RestApi.URL.Multimedia.UploadImgV280;
        AMediaUpload upload = new MediaUploadImpl(info.getTargetId(), util,
                info.url);
        upload.addStrParams(KEY_PARAMS_ACTIVITY_ID, String.valueOf(info.getTargetId()));
        upload.addStrParams(KEY_PARAMS_UID, String.valueOf(userUid));
        upload.addStrParams(KEY_STAMP, String.valueOf(startStamp));
        upload.addStrParams(KEY_APP_VERSION,
                AppUtils.getVersionName(IYDApp.getContext()));//version
        upload.addStrParams(KEY_SYSTEM, AppUtils.getHandSetInfo());
        upload.addStrParams(KEY_IS_UGC, String.valueOf(1));
        upload.addStrParams(KEY_SOURCE, String.valueOf(1));
        LogCus.obj(info);
        // The part name comes from the file path, and the part is always typed as JPG whatever the
        // file really is.
        upload.addFilePart(ChangePicDegree.getFileName(path), new MediaFile(path, FileTypeUtil.JPG));
        upload.upload(new IUploadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Byte counts are narrowed to int for the progress notification.
                listener.changeNotification((int) total, (int) current, ResourceUtils.getString(R.string.uploading), "");
            }

            @Override
            public void onSuccess(final Object o) {
                handleUploadSuccess((ResponseInfo) o);
            }

            public void handleUploadSuccess(ResponseInfo<String> responseInfo) {
                notifyUploadTick();
                LogCus.d("UploadWorkman onSuccess");
            }

            @Override
            public void onFailure(final Object ex) {
                // The upload library is expected to pass an HttpException here; any other type
                // would fail at this cast.
                handleUploadError((HttpException) ex);
            }

            public void handleUploadError(HttpException e) {
                LogCus.d("UploadWorkman 上传失败");
                e.printStackTrace();
                onUploadFailed(info);
            }
        });

    }


    /**
     * Posts only the first NEXT; every later one comes from a success or failure callback.
     */
    void startUpload() {
        LogCus.d("uploadBegin");
        handler.sendEmptyMessage(UploadImgsHandler.NEXT);
    }

    void notifyUploadTick() {
        handler.sendEmptyMessage(UploadImgsHandler.NEXT);
    }

    /**
     * NEXT is posted before the item is added to the failed list, but the message is handled later
     * on the main looper, so the add comes first when this runs on that thread.
     */
    void onUploadFailed(@Nullable MediaInfo info) {
        handler.sendEmptyMessage(UploadImgsHandler.NEXT);
        if (info != null) {
            failedMediaInfos.add(info);
        }
    }

    @Override
    public void uploadNext(int index) {
        // A negative index is logged and dropped, and no further NEXT is posted.
        if (index < 0) {
            LogCus.w("XXX， index小于0" + "  index" + ">>>" + index);
            return;
        }
        if (totalCount == -1) {
            return;
        } else if (index >= totalCount) {
            listener.showFinish(ResourceUtils.getString(R.string.upload_finish));
            LogCus.d("上传失败的个数>>>" + failedMediaInfos.size());
            return;
        }
        // Shows a one-based position, so index 0 of 3 is displayed as "1/3".
        String lenghtStr = (index + 1) + "/" + totalCount;
        listener.showNotifications(ResourceUtils.getString(R.string.upload_begin), lenghtStr);

        MediaInfo info = mediaInfos.get(index);

        switch (info.mediaType) {

            case IMAGE:
                uploadImage(info);
                break;
            case VIDEO:
                uploadVideo(info);
                break;
            default:
                LogCus.w("UploadWorkman 没有此类型的！！！");
                // An unknown media type moves the batch on, but the item is not recorded as
                // failed.
                onUploadFailed(null);
                break;
        }
    }

    /**
     * Per-video working state, overwritten for each video; that is sound because the next item
     * starts only after the current one ends.
     */
    private int screenWidth;
    private MediaRecorderFilter recorder;
    private MediaObject mediaObject;
    private MediaObject.MediaPart mediaPart;

    private void initRecorder() {
        recorder = new MediaRecorderFilter();

        // Picks 800 on Wi-Fi and 600 otherwise as the bitrate for the output video.
        int bitrate = NetworkUtils.isWifiAvailable(context) ? 800 : 600;
        recorder.setVideoBitRate(bitrate);//根据网络选择码率
        // A new timestamp key gives each video its own output directory under the video cache
        // path.
        String key = String.valueOf(System.currentTimeMillis());
        mediaObject = recorder.setOutputDirectory(key, VCamera.getVideoCachePath() + key);
        mediaObject.setMaxDuration(90000);
    }

    public void uploadVideo(final MediaInfo info) {
        // Sets the notification to a fixed 25 of 100 before any work; later progress is not
        // reported on this path.
        this.listener.changeNotification(100, 25, "正在上传", "");
        final String localPath = info.getLocalPath();
        screenWidth = DeviceUtils.getScreenWidth(context);

        initRecorder();

        int duration = 0;
        // Caps the imported length at 15000 ms, so a 40-second clip gives 15000 and a 9-second
        // clip keeps 9000.
        if (MediaUtils.getVideoDuration(localPath) < 1000 * 15) {//小于15s
            duration = MediaUtils.getVideoDuration(localPath);
        } else {
            duration = 1000 * 15;
        }
        mediaPart = mediaObject.buildMediaPart(localPath, duration, 1);
        // Fails the item when the free-space figure from FileUtils is below 200, before any FFmpeg
        // work begins.
        if (FileUtils.showFileAvailable() < 200) {
            ToastUtils.show(context, "手机满了，空间不足");
            onUploadFailed(info);
            return;
        }

        if (mediaObject != null && mediaPart != null) {
            // The FFmpeg import runs in doInBackground; onPostExecute returns to the UI thread to
            // start transcoding or report failure.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Arguments are the built media part, the screen width, the source height and
                    // width, two zeros and true.
                    return FFMpegUtils.importVideo(mediaPart, screenWidth, MediaUtils.getVideoHeight(localPath), MediaUtils.getVideoWidth(localPath), 0, 0, true);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    if (result) {//裁剪成功
                        transcodeVideo(mediaObject, info);
                    } else {
                        onUploadFailed(info);
                    }
                }
            }.execute();
        }
    }

    private void transcodeVideo(final MediaObject mediaObject, final MediaInfo info) {
        if (mediaObject != null) {
            // Transcoding runs as a second background task, chained only after a successful
            // import.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    String videoPath = mediaObject.getOutputVideoPath();
                    boolean isnotFilter = true;
                    // Writes to the object's output video path, which uploadTranscodedVideo reads
                    // back.
                    return FFMpegUtils.videoTranscoding(mediaObject, videoPath, screenWidth, isnotFilter);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    if (result) {// 转码成功！！
                        uploadTranscodedVideo(mediaObject, info);
                    } else {
                        onUploadFailed(info);
                    }
                }
            }.execute();
        }
    }


    private void uploadTranscodedVideo(final MediaObject mediaObject, final MediaInfo info) {
        final String videoPath = mediaObject.getOutputVideoPath();//视频转码输出的路径
        // The thumbnail gets a generated name in DCIM and is taken from the transcoded video at
        // "500X500".
        final String imagePath = net.cydaren.iyd.utils.FileUtils.filePathInDCIMWithThisName(IYDUtils.generatePicName());
        FFMpegUtils.captureThumbnails(videoPath, imagePath, "500X500");
        UGCMedia ugcMedia = new UGCMedia(UGCMedia.MediaType.VIDEO, imagePath, videoPath);

        this.uploadVideoReal(ugcMedia, info);
    }

    public void uploadVideoReal(final UGCMedia media, final MediaInfo info) {
        if (media == null) {
            return;
        }
        if (StringUtils.isBlank(media.getMediaPath())) {
            return;
        }

        // The only header parameter sent is the target id under the activity_id key.
        LinkedHashMap<String, String> headParams = new LinkedHashMap<>();
        headParams.put(KEY_PARAMS_ACTIVITY_ID, String.valueOf(info.getTargetId()));

        String suffix = RestApi.URL.Story.UploadNativeMaterial;
        String url = suffix;
        LogCus.d("url>>>:  " + url + headParams);
        File mediaFile = media.getMediaFile();
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                LogCus.d("error" + volleyError);

                onUploadFailed(info);
            }
        };
        Response.Listener<String> stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handleResponse(s);
            }

            public void handleResponse(String response) {
                // On success the whole video cache directory is emptied before the next item is
                // requested.
                net.cydaren.iyd.utils.FileUtils.clearDir(VCamera.getVideoCachePath());
                notifyUploadTick();
            }
        };
        // The video is the main file part, typed by the UGCMedia file type.
        MultipartRequest request = new MultipartRequest(url, errorListener, stringListener, mediaFile, media.getFileType(), headParams);
        // The thumbnail is attached as a second file part, typed PNG.
        request.addFileBody(MultipartRequest.FileType.PNG, media.getThumnailFile());
        // Requests are tagged "tagAddTopicInfo"; when the network is lost, the message passed back
        // is shown as a toast.
        RESTClient.addQueue(request, "tagAddTopicInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                ToastUtils.show(context, s);
            }
        });
    }
}
