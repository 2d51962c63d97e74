/*
 * Uploads a batch of photos taken from the starting intent one at a time, and can also compress
 * and upload a local video. decomposeData reads the photo list, activity id and entry type, and
 * processData posts the first NEXT message to UploadImgsHandler, which runs on the main looper and
 * calls back uploadNext with an index. uploadNext sends that photo to one of two endpoints, chosen
 * by the entry type. Success and failure both post NEXT again, so the batch moves forward until
 * the index reaches the photo count. The video path runs two AsyncTasks in turn, import then
 * transcode, before a Volley multipart upload that also posts NEXT.
 */
package net.cydaren.iyd.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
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
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.UploadImgsHandler;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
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
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;

/**
 * 上传活动相册用
 */
public class UploadWorkmanV280 extends AWorkman implements UploadImgsHandler.UploadNextListener {
    /**
     * Extra key for the PhotoWrapper that decomposeData casts and unwraps into photoList.
     */
    public static final String ARG_MEDIAS_TO_UPLOAD = "net.cydaren.iyd.uploadworkmanv280.upload";
    /**
     * Extra key for the entry type. 2 and 5 change behaviour in uploadNext and handleSuccess; a
     * missing extra reads as 0.
     */
    public static final String ARG_UPLOAD_ENTRY_TYPE = "arg_upload_entry_type";

    /**
     * Sent with every photo by uploadPhoto, but not by uploadH5Photo.
     */
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_SYSTEM = "system";

    /**
     * Filled in by uploadVideo and later read by the import and transcode background tasks, so it
     * must be set before either task starts.
     */
    private int screenWidth;
    /**
     * Recorder state is created again by initRecorder on each uploadVideo call, which replaces the
     * previous recorder, media object and part.
     */
    private MediaRecorderFilter recorder;
    private MediaObject mediaObject;
    private MediaObject.MediaPart mediaPart;

    /**
     * Built on the context's main looper, so its messages and the uploadNext calls they cause run
     * on the main thread.
     */
    private UploadImgsHandler handler;
    private Context context;
    private MsgAboutListener listener;
    /**
     * Stays null when the intent carries no PhotoWrapper.
     */
    private List<Photo> photoList;
    /**
     * Stays 0 if no wrapper was found, so the first non-negative index goes straight to the finish
     * message. It is set to -1 when the wrapper holds a null list, and then uploadNext does
     * nothing at all.
     */
    private int photoCount = 0;
    //2 推荐图片上传,5 上传H5直播图库照片
    private int uploadEntryType;

    public static final String KEY_IS_UGC = "is_ugc";
    /**
     * 请求接口的唯一标识
     */
    public static final String KEY_STAMP = "stamp";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_GROUP_ID = "group_id";

    public static final String KEY_SOURCE = "source";
    public static final String KEY_PIC_CONTENT = "picContent";
    public static final String KEY_TAG_JSON = "tag_json";
    /**
     * Read once in the constructor; a later login change does not affect this batch.
     */
    private long uid;
    /**
     * 请求接口的唯一标识
     */
    private final long startTime;
    public static final String KEY_PARAMS_UID = "uid";
    public static final String KEY_PARAMS_ACTIVITY_ID = "activity_id";
    /**
     * Falls back to 0 when the intent lacks the extra.
     */
    private long activityId;
    /**
     * 上传失败的照片
     */
    private ArrayList<Photo> failedPhotos = new ArrayList<>();


    //handler只有一个队列在处理，所有不用加锁了

    public UploadWorkmanV280(Intent intent, MsgAboutListener listener, Context context) {
        // The superclass keeps the intent that decomposeData reads later.
        super(intent);
        this.listener = listener;
        handler = new UploadImgsHandler(this, context.getMainLooper());
        this.context = context;
        startTime = System.currentTimeMillis();
        uid = LoginManager.getUserUid();
    }

    @Override
    protected void decomposeData() {

        // Without a wrapper the method returns early, leaving activityId, uploadEntryType and
        // photoCount at their defaults.
        PhotoWrapper photos = (PhotoWrapper) intent.getSerializableExtra(ARG_MEDIAS_TO_UPLOAD);
        if (null == photos) return;
        photoList = photos.getmPhotos();
        activityId = intent.getLongExtra(KEY_PARAMS_ACTIVITY_ID, 0);
        uploadEntryType = intent.getIntExtra(ARG_UPLOAD_ENTRY_TYPE, 0);
        if (null != photoList) {
            // photoCount is fixed here; later changes to the list do not move the finish point in
            // uploadNext.
            photoCount = photoList.size();
        } else {
            photoCount = -1;
        }
        LogCus.d("size>>>" + photoCount);

    }

    @Override
    protected void processData() {
        startUpload();
    }

    /**
     * @param info 每一张图片的实体类
     */
    private void uploadPhoto(final Photo info) {
        // A null entry counts as a failure, so the batch still moves on, but nothing is added to
        // failedPhotos.
        if (null == info) {
            LogCus.w("info == null");
            addFailedPhoto(null);
            return;
        }
        final String imgPath = info.getLocal_url();
        LogCus.d("zzq", "imgPath>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + imgPath);

        Gson gson = new Gson();
        String tag_json = "";
        // Tags are serialized only when present; an empty string later means the tag_json field is
        // left out.
        if (info.getmPhotoTag() != null && info.getmPhotoTag().size() > 0) {
            tag_json = gson.toJson(info.getmPhotoTag());

        }
        String desc = "";
        if (info.getDescription() != null) {
            desc = info.getDescription();
            LogCus.d("zzq", "normal>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>vv>" + info.getDescription());
        }

        TransferViaXUtils transfer = new TransferViaXUtils(activityId);
        String requestUrl = RestApi.URL.Multimedia.UploadImgV280;
        LogCus.d("zzq", "requestUrl>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + requestUrl);
        // The upload object gets the photo's own activity id, while the activity_id form field
        // below carries the intent's value.
        final AMediaUpload mediaUpload = new MediaUploadImpl(info.getActivity_id(), transfer,
                requestUrl);
        mediaUpload.addStrParams(KEY_PARAMS_ACTIVITY_ID, String.valueOf(activityId));
        mediaUpload.addStrParams(KEY_PARAMS_UID, String.valueOf(uid));
        //用于标识 不重复上传用的标识
        mediaUpload.addStrParams(KEY_STAMP, String.valueOf(startTime));

        mediaUpload.addStrParams(KEY_APP_VERSION, AppUtils.getVersionName(IYDApp.getContext()));
        mediaUpload.addStrParams(KEY_SYSTEM, AppUtils.getHandSetInfo());
        // is_ugc and source are always sent as the constant 1.
        mediaUpload.addStrParams(KEY_IS_UGC, String.valueOf(1));
        mediaUpload.addStrParams(KEY_SOURCE, String.valueOf(1));
        // Tag and description fields are sent only when non-empty, unlike the H5 path, which
        // always sends picContent.
        if (!tag_json.equals(""))
            mediaUpload.addStrParams(KEY_TAG_JSON, tag_json);

        if (!desc.equals(""))
            mediaUpload.addStrParams(KEY_DESCRIPTION, desc);

        LogCus.obj(info);
        LogCus.obj(mediaUpload);
        //上传的文件名编码
        mediaUpload.addFilePart(ChangePicDegree.getFileName(imgPath),
                new MediaFile(imgPath, FileTypeUtil.JPG));
        mediaUpload.upload(new IUploadListener() {
            @Override
            public void onSuccess(Object response) {
                // The casts assume the transfer passes a ResponseInfo on success and an
                // HttpException on failure; any other type throws ClassCastException here.
                handleSuccess((ResponseInfo<String>) response);
            }

            @Override
            public void onFailure(Object e) {
                handleFailure((HttpException) e);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long current, long total, boolean isUploading) {
                // Byte counts are cast to int, so values above Integer.MAX_VALUE would wrap.
                listener.changeNotification((int) current, (int) total, ResourceUtils
                        .getString(R.string.uploading), "");
            }

            public void handleSuccess(ResponseInfo<String> responseInfo) {
                // For entry type 2 the photo's local id is appended to the stored list (read, add,
                // save), so the same id can appear more than once.
                if (uploadEntryType == 2) {
                    ArrayList<String> list = SaveListToSP.getRecommAndUploadPicInfo(context);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(info.getLocalId());
                    SaveListToSP.saveRecommAndUploadPicInfo(context, list);
                }
                // NEXT is posted only after the stored list is saved.
                sendNextMessage();
                LogCus.d("UploadWorkman onSuccess");
            }

            public void handleFailure(HttpException e) {
                LogCus.d("UploadWorkman 上传失败");
                e.printStackTrace();
                // Records the photo and advances the batch through addFailedPhoto.
                addFailedPhoto(info);
            }

        });
    }

    /**
     * 开始上传
     */
    private void startUpload() {
        LogCus.d("uploadBegin");
        // Only queues NEXT; the index passed to uploadNext is chosen by UploadImgsHandler.
        handler.sendEmptyMessage(UploadImgsHandler.NEXT);

    }


    /**
     * 发送下一个消息，上传下一个
     */
    private void sendNextMessage() {
        // Every successful upload queues message NEXT again; the handler reacts by calling
        // uploadNext, and this chain is what walks through the list.
        handler.sendEmptyMessage(UploadImgsHandler.NEXT);
    }

    private void addFailedPhoto(@Nullable Photo info) {
        // Every failure also queues message NEXT, so one failed photo never stops the batch: the
        // next index is still handled. The photo is kept only for the count logged at the end.
        handler.sendEmptyMessage(UploadImgsHandler.NEXT);
        if (info != null) {
            failedPhotos.add(info);
        }
    }

    /**
     * 上传第index张照片，全部上传后显示完成
     *
     * @param index 要上传的照片序号
     */
    @Override
    public void uploadNext(int index) {
        // A negative index returns without posting NEXT, so nothing further in the batch is
        // uploaded.
        if (index < 0) {
            LogCus.w("XXX， index小于0  index>>>" + index);
            return;
        }
        // With photoCount -1 (a null list) every call is a no-op and no finish message is shown.
        if (photoCount != -1) {
            // With 3 photos, indices 0, 1 and 2 upload, and index 3 shows the finish message and
            // logs the failure count.
            if (index >= photoCount) {
                listener.showFinish((ResourceUtils.getString(R.string.upload_finish)));
                LogCus.d("上传失败的个数>>>" + failedPhotos.size());
                return;
            }

            // One-based progress text, for example index 0 of 3 shows "1/3".
            String progress = (index + 1) + "/" + photoCount;
            listener.showNotifications(ResourceUtils.getString(R.string.upload_begin), progress);
            LogCus.w("XXX， mInfosToUpload.size()" + photoList.size() + "index" + index);

            //直接上传照片
            Photo localPhoto = photoList.get(index);
            // Type 5 goes to the H5 endpoint; every other type, including the default 0, uses the
            // regular endpoint.
            if (uploadEntryType != 5)//5上传H5直播图库照片
                uploadPhoto(localPhoto);
            else
                uploadH5Photo(localPhoto);

        }

    }

    //上传H5直播的图库照片
    private void uploadH5Photo(final Photo info) {
        // Same null handling as uploadPhoto: the batch advances with no failed photo recorded.
        if (null == info) {
            LogCus.w("info == null");
            addFailedPhoto(null);
            return;
        }
        final String imgPath = info.getLocal_url();
        LogCus.d("zzq", "imgPath>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + imgPath);

        String desc = "";
        if (info.getDescription() != null) {
            desc = info.getDescription();
            LogCus.d("zzq", "h5>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>vv>" + desc);
        }
        TransferViaXUtils transfer = new TransferViaXUtils(activityId);
        String requestUrl = RestApi.URL.Multimedia.upLoadH5LiveImage;
        LogCus.d("zzq", "requestUrl>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>vv>" + requestUrl);
        final AMediaUpload mediaUpload = new MediaUploadImpl(info.getActivity_id(), transfer,
                requestUrl);
        mediaUpload.addStrParams(KEY_PARAMS_ACTIVITY_ID, String.valueOf(activityId));
        mediaUpload.addStrParams(KEY_PARAMS_UID, String.valueOf(uid));
        //h5直播另加的判断重复图片标记Id
        mediaUpload.addStrParams(KEY_GROUP_ID, String.valueOf(uid) + String.valueOf(startTime));

        // picContent is sent even when the description is empty.
        mediaUpload.addStrParams(KEY_PIC_CONTENT, desc);

        LogCus.obj(info);
        LogCus.obj(mediaUpload);
        //上传的文件名编码
        mediaUpload.addFilePart(ChangePicDegree.getFileName(imgPath),
                new MediaFile(imgPath, FileTypeUtil.JPG));
        mediaUpload.upload(new IUploadListener() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((ResponseInfo<String>) response);
            }

            @Override
            public void onFailure(Object e) {
                handleFailure((HttpException) e);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long current, long total, boolean isUploading) {
                listener.changeNotification((int) current, (int) total, ResourceUtils
                        .getString(R.string.uploading), "");
            }

            public void handleSuccess(ResponseInfo<String> responseInfo) {
                sendNextMessage();
                LogCus.d("UploadWorkman onSuccess");
                // Unlike the regular path, success here also notifies IYDApp, after NEXT has been
                // posted.
                IYDApp.uploadedFromLiveShowPage();
            }

            public void handleFailure(HttpException e) {
                LogCus.d("UploadWorkman 上传失败");
                e.printStackTrace();
                addFailedPhoto(info);
            }

        });
    }

    /**
     * Bit rate is 800 on Wi-Fi and 600 otherwise. The output directory is named after the current
     * millis under the video cache path, and recording is capped at 90000 ms.
     */
    private void initRecorder() {
        recorder = new MediaRecorderFilter();
        recorder.setVideoBitRate(NetworkUtils.isWifiAvailable(context) ? 800 : 600);
        String key = String.valueOf(System.currentTimeMillis());
        String videoCahcePath = VCamera.getVideoCachePath();
        mediaObject = recorder
                .setOutputDirectory(key, videoCahcePath +
                        key);
        mediaObject.setMaxDuration(90 * 1000);
    }

    /**
     * 视频合成
     */
    public void uploadVideo(final Photo info) {
        // Shows a fixed progress of 25 out of 100 before any work starts.
        listener.changeNotification(100, 25, "正在上传", "");
        final String imgPath = info.getLocal_url();

        screenWidth = DeviceUtils.getScreenWidth(context);
        //初始化Recorder的一些设置
        initRecorder();

        // The imported length is the video duration capped at 15000 ms: a 20000 ms video gives
        // 15000, and a 9000 ms video gives 9000.
        int min;
        int duration = MediaUtils.getVideoDuration(imgPath);
        if (duration < 15 * 1000) {
            min = MediaUtils.getVideoDuration(imgPath);
        } else {
            min = 15 * 1000;
        }
        //读取视频文件
        mediaPart = mediaObject
                .buildMediaPart(imgPath, min,
                        1);

        // When FileUtils reports less than 200 available, the method shows a toast and returns
        // without posting NEXT or recording a failure.
        if (FileUtils.showFileAvailable() < 200) {
            ToastUtils.show(context, "手机满了，空间不足");
            return;
        }
        // The import task starts only when a media part was built from the file.
        if (null != mediaObject && null != mediaPart) {//判断视频片段是否为空

            new AsyncTask<Void, Integer, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    return importVideoInBackground(params);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    onImported(result);
                }


                /**
                 * 导入视频片段
                 */
                protected Boolean importVideoInBackground(Void... params) {
                    // Imports the part using the screen width and the source file's height and
                    // width as read by MediaUtils.
                    return FFMpegUtils.importVideo(mediaPart, screenWidth,
                            MediaUtils.getVideoHeight(imgPath), MediaUtils
                                    .getVideoWidth(imgPath), 0, 0, true);
                }

                // A false result ends the chain here: no transcode, no upload and no NEXT message.
                protected void onImported(Boolean result) {
                    super.onPostExecute(result);
                    if (result) {
                        //视频合成压缩
                        transcodeVideo(mediaObject, info);
                    }
                }

            }.execute();

        }

    }

    /**
     * 视频合成压缩
     */
    private void transcodeVideo(final MediaObject mediaObject, final Photo info) {
        // The media object passed in is the one built by initRecorder, and its output path is
        // where the transcoded file is written.
        if (null != mediaObject) {

            new AsyncTask<Void, Integer, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    return transcodeInBackground(params);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    onTranscoded(result);
                }

                protected Boolean transcodeInBackground(Void... params) {

                    // Transcodes into the media object's output video path at the stored screen
                    // width.
                    return FFMpegUtils.videoTranscoding(mediaObject, mediaObject.getOutputVideoPath
                            (), screenWidth, true);

                }

                protected void onTranscoded(Boolean result) {
                    super.onPostExecute(result);
                    // Only a successful transcode goes on to the upload; a failure ends silently,
                    // as in the import step.
                    if (result) {
                        uploadTranscodedVideo(mediaObject, info);
                    }
                }
            }.execute();
        }
    }

    private void uploadTranscodedVideo(final MediaObject mediaObject, final Photo info) {
        // The output path written by the transcode step becomes the file that is uploaded.
        final String outputVideoPath = mediaObject.getOutputVideoPath();
        String videoName = net.cydaren.iyd.utils.FileUtils.filePathInDCIMWithThisName(IYDUtils
                .generatePicName());
        // Writes a thumbnail at size "500X500" from the transcoded video to a DCIM path with a
        // generated name; that path becomes the media's thumbnail.
        FFMpegUtils.captureThumbnails(outputVideoPath, videoName, "500X500");

        UGCMedia media = new UGCMedia(UGCMedia.MediaType.VIDEO, videoName, outputVideoPath);
        uploadVideoReal(media, info);
    }

    /**
     * 上传视频
     */
    public void uploadVideoReal(UGCMedia media, final Photo info) {
        // A null media or blank path returns without posting NEXT, so the batch does not advance
        // from here.
        if (null == media) {
            return;
        }
        if (StringUtils.isBlank(media.getMediaPath())) {
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Only activity_id goes in the form fields; uid and stamp are not sent on this path.
        params.put(KEY_PARAMS_ACTIVITY_ID, String.valueOf(activityId));
        String url = RestApi.URL.Story.UploadNativeMaterial;
        LogCus.d("url>>>:  " + url + params);
        File videoFile = media.getMediaFile();
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d("error" + error);
                // A Volley error is counted as a failed photo and still moves the batch on.
                addFailedPhoto(info);
            }
        };
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                // Clears the video cache directory, which holds the recorder output, before
                // posting NEXT for the next item.
                net.cydaren.iyd.utils.FileUtils.clearDir(VCamera.getVideoCachePath());
                sendNextMessage();
            }
        };
        // Sends the video file with its own type, then adds the thumbnail file as a PNG part.
        MultipartRequest request = new MultipartRequest(url, errorListener,
                listener, videoFile, media.getFileType(), params);
        request.addFileBody(
                MultipartRequest.FileType.PNG, media.getThumnailFile());
        // Queued under a fixed tag; if the network is lost the message is shown as a toast, and no
        // NEXT is posted from this callback.
        RESTClient.addQueue(request, "tagAddTopicInfo", new RESTClient
                .OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                ToastUtils.show(context, msg);
            }
        });
    }


}
