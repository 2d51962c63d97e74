/*
 * Uploads a batch of local stories to the server, or hands them off to another component.
 * uploadFiles runs the uploads inside this class. It stores the story list and activity id,
 * creates an UploadImgsHandler and sends message NEXT, and uploadNext is then called with the
 * index the handler passes. An image is sent straight away as a multipart upload with an EXIF
 * metaInfo JSON. A video goes through two AsyncTasks (import, then transcode), a thumbnail capture
 * and a Volley multipart request. The listeners and tasks share the presenter's fields (handler,
 * mediaIds, firstImgPath, mediaObject, mediaPart, screenWidth), so uploadFiles must run before any
 * of them. uploadMediaFiles instead builds MediaInfo objects and passes them to WorkerService or
 * the publish screen.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseIntArray;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.MsgNativeEveBusUpload;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadTag;
import net.cydaren.iyd.response.model.PictureExif;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.transfer.AMediaUpload;
import net.cydaren.iyd.transfer.IUploadListener;
import net.cydaren.iyd.transfer.MediaFile;
import net.cydaren.iyd.transfer.MediaUploadImpl;
import net.cydaren.iyd.transfer.TransferViaXUtils;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.IYDUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads local stories one at a time. uploadFiles starts the chain by sending message NEXT to
 * uploadHandler, and each finished upload sends NEXT again, so the next item never starts before
 * the previous callback.
 */
public class Presenter_UploadNativeMaterialyActivity implements IRequestPresenter, UploadImgsHandler.UploadNextListener {
    /**
     * Null until uploadFiles creates it. Every listener and task sends message NEXT through this
     * handler, so a callback that arrives before uploadFiles would hit a null field.
     */
    UploadImgsHandler uploadHandler;
    /**
     * Sent as the activity_id form field on both image and video uploads, and passed to the image
     * transfer and uploader objects.
     */
    private int activityId;
    /**
     * The list that uploadNext walks. uploadNext compares each index with its size, so the list
     * must be set before the first message NEXT.
     */
    private ArrayList<CreateStoryInfo> storyInfos;
    Activity activity;
    /**
     * Set to the first story's path at index 0, then replaced by each video's thumbnail path in
     * createThumbnailAndUpload.
     */
    private String firstImgPath;
    /**
     * Maps a story index to the media id the server returned. SparseIntArray.append acts like put
     * when the key is not larger than every existing key, so a repeated key replaces the earlier
     * id. Videos always write key 0.
     */
    SparseIntArray mediaIds = new SparseIntArray();

    public Presenter_UploadNativeMaterialyActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 上传本地故事的方法
     */
    public void uploadFiles(ArrayList<CreateStoryInfo> storyInfos, int activityId) {
        this.storyInfos = storyInfos;
        this.activityId = activityId;
        // A new handler is created on every call, and listeners resolve uploadHandler when they
        // fire, so they post to the newest handler.
        uploadHandler = new UploadImgsHandler(this);
        // Only the first step is triggered here. Every later step is triggered by an upload
        // callback or a task result.
        uploadHandler.sendEmptyMessage(UploadImgsHandler.NEXT);
    }

    /**
     * @param storyInfos
     * @param activityId
     * @param tag        是否是从 跳转到PublishActivity  的上传
     */
    public void uploadMediaFiles(ArrayList<CreateStoryInfo> storyInfos, int activityId, boolean tag) {
        // With tag true the infos get no target id, because they go to the publish screen instead
        // of straight to the worker.
        ArrayList<MediaInfo> infos = buildMediaInfos(storyInfos, activityId, tag);
        if (!tag) {
            ToastUtils.show(activity, R.string.moment_publish_acn_confirm);
            // The background upload runs in WorkerService. This presenter gets no callbacks from
            // it, so mediaIds and the handler are not used on this path.
            WorkerService.startActionUpload(activity, infos);
        } else {
            Bundle bundle = new Bundle();
            // The publish screen reads the list back under this exact key, so the key string must
            // match on both sides.
            bundle.putParcelableArrayList("views.activitys.batch_media_infos_to_upload", infos);
            ToggleAcitivyUtil.toPublishActivity(activity, bundle, PublishType.PUBLISH_MEDIA_FROM_HOME_PAGE);
        }

    }

    /**
     * Builds one MediaInfo per story, in the list's order. A null or empty list returns an empty
     * list, never null. The media type comes from isVideo here, while uploadNext decides by
     * getNativeMaterial.
     */
    ArrayList<MediaInfo> buildMediaInfos(List<CreateStoryInfo> storyInfos, int targetId, boolean tag) {
        ArrayList<MediaInfo> infos = new ArrayList<>();
        if (storyInfos != null && storyInfos.size() > 0) {
            MediaInfo info;
            for (CreateStoryInfo item : storyInfos) {
                MediaInfo.MediaType type = item.isVideo() ? MediaInfo.MediaType.VIDEO : MediaInfo.MediaType.IMAGE;
                info = new MediaInfo(item.getTitle_page(), type);
                PictureExif exif = item.getPictureExif();
                if (exif != null) {
                    Bundle bundle = new Bundle();
                    // EXIF data is attached only when the story has it. The bundle key is what
                    // MediaInfo consumers look up.
                    bundle.putSerializable("MediaInfo.pic_exif_info", exif);
                    info.setOtherParams(bundle);
                }
                if (!tag)
                    info.setTargetId(targetId);//这里最好不以 如果是true的方式传参,最好将这值存入到该类的参数中
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Nothing is cancelled here. Uploads and tasks already started keep running and keep sending
     * message NEXT.
     */
    @Override
    public void cancleRequest() {

    }

    /**
     * 上传图片
     *
     * @param index
     */
    @Override
    public void uploadNext(int index) {
        // A negative index only logs and sends no message NEXT, so the sequence ends here.
        if (index < 0) {
            LogCus.d("XXX， index小于0  index>>>" + index);
        } else if (index >= storyInfos.size()) { // 全部上传完毕

            LogCus.d("上传完成了啊");
            EventBus.getDefault().post(new MsgNativeMaterialUploadTag(true));

        } else {
            LogCus.d("正在上传第" + index + "个");
            int total = storyInfos.size();
            // A progress event is posted before the item starts. For example, with 3 stories and
            // index 1, it carries total 3 and index 1.
            EventBus.getDefault().post(new MsgNativeEveBusUpload(total, index));
            CreateStoryInfo item = storyInfos.get(index);

            if (index == 0) {
                firstImgPath = item.getTitle_page(); // 首张本地图的地址,
            }
            String url;

            url = RestApi.URL.Multimedia.UploadImg;
            TransferViaXUtils transfer = new TransferViaXUtils(activityId);
            AMediaUpload mediaLoad = new MediaUploadImpl(activityId, transfer, url);
            // 2 is an image and 1 is a video. Any other value uploads nothing and sends no message
            // NEXT, so the chain stops on that item.
            long type = item.getNativeMaterial();
            if (type == 2) { //图片
                Map<String, Object> map = new HashMap<>();
                Gson gson = new Gson();
                map.put(ChangePicDegree.getFileName(item.getTitle_page()), item.getPictureExif());
                // The metaInfo JSON is an object keyed by the file name, with the story's
                // PictureExif serialised as the value.
                String json = gson.toJson(map);

                LogCus.d("metaInfo>>>>>>>>>>>>>>>" + json);
                mediaLoad.addStrParams("activity_id", String.valueOf(activityId));//activity_id
                mediaLoad.addStrParams("metaInfo", json);//metaInfo
                // The part name is the same file name used as the metaInfo key. The part is always
                // declared as PNG, whatever the file's real format.
                mediaLoad.addFilePart(ChangePicDegree.getFileName(item.getTitle_page()), new MediaFile(item.getTitle_page(), FileTypeUtil.PNG));

                // The listener stores the returned ids under this index. It sends message NEXT on
                // both success and failure.
                mediaLoad.upload(new ImageUploadListener(this, index));
            } else if (type == 1) { // 视频
                // The story's title_page path is used as the source video file.
                uploadNativeVideo(item.getTitle_page());

            }

        }
    }


    public SparseIntArray getMediaIds() {
        return mediaIds;
    }

    int screenWidth;
    MediaObject mediaObject;
    private MediaRecorderFilter recorderFilter;
    MediaObject.MediaPart mediaPart;

    /**
     * Each call replaces recorderFilter and mediaObject. The output directory is named after the
     * current time in milliseconds, so every video gets a new folder under the VCamera cache.
     */
    private void initRecorder() {

        recorderFilter = new MediaRecorderFilter();
        // The bitrate is 800 on Wi-Fi and 600 otherwise.
        int bitrate = NetworkUtils.isWifiAvailable(activity) ? 800 : 600;
        recorderFilter.setVideoBitRate(bitrate);
        String uuid = System.currentTimeMillis() + "";
        String key = VCamera.getVideoCachePath() + uuid;
        mediaObject = recorderFilter.setOutputDirectory(uuid, key);
        mediaObject.setMaxDuration(90000);

    }

    /**
     * 上传一段本地的视频
     *
     * @param VideoPath 视频的地址
     */
    public void uploadNativeVideo(String VideoPath) {
        // Stored on the presenter because both async tasks read screenWidth when they run.
        screenWidth = DeviceUtils.getScreenWidth(activity);
        initRecorder();
        //片段时间不能超过15秒
        int duration = MediaUtils.getVideoDuration(VideoPath) < 15 * 1000 ? MediaUtils.getVideoDuration(VideoPath) : 15 * 1000;
        // The part is built before the free-space check, so it exists even when the import is
        // skipped.
        mediaPart = mediaObject.buildMediaPart(VideoPath, duration, 1);
        // On low space only a toast is shown. No import runs and no message NEXT is sent.
        if (FileUtils.showFileAvailable() < 200) {
            ToastUtils.show(activity, "手机满了，空间不足");
        } else if (mediaObject != null && mediaPart != null) {
            // Pipeline: import (VideoImportTask), then transcode (VideoTranscodeTask), then thumbnail
            // and upload, then the response (VideoUploadResponseListener). A false import or
            // transcode result skips this item with message NEXT.
            new VideoImportTask(this, VideoPath).execute(new Void[0]);
        }
    }

    /**
     * 转码
     *
     * @param mediaObject
     */
    final void transcodeVideo(MediaObject mediaObject) {
        if (mediaObject != null) {
            // A null mediaObject starts no task and sends no message NEXT.
            new VideoTranscodeTask(this, mediaObject).execute(new Void[0]);
        }
    }

    /**
     * Called from VideoTranscodeTask's onPostExecute, so the FFmpeg thumbnail capture runs on the
     * main thread.
     */
    final void createThumbnailAndUpload(MediaObject mediaObject) {
        // The transcoded output file is both the source for the thumbnail and the file that gets
        // uploaded.
        String VideoPath = mediaObject.getOutputVideoPath();

        String imgPath = net.cydaren.iyd.utils.FileUtils.filePathInDCIMWithThisName(IYDUtils.generatePicName());
        // The thumbnail is written to a newly named file in DCIM at the size string 500X500, and
        // is uploaded as the second file part.
        FFMpegUtils.captureThumbnails(VideoPath, imgPath, "500X500");
        UGCMedia media = new UGCMedia(UGCMedia.MediaType.VIDEO, imgPath, VideoPath);
        firstImgPath = imgPath;
        StartUploadNativeVideo(media);


    }

    public String getFirstImgLocalPath() {
        return firstImgPath;
    }

    /**
     * 上传本地视频
     *
     * @param media
     */
    public void StartUploadNativeVideo(UGCMedia media) {
        // Null media or a blank path returns without sending message NEXT.
        if (media == null || StringUtils.isBlank(media.getMediaPath()))
            return;
        // The only form field is activity_id. LinkedHashMap keeps the fields in the order they
        // were added.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("activity_id", String.valueOf(activityId));
        String url = RestApi.URL.Story.UploadNativeMaterial;
        LogCus.d("url>>>:  " + url + params);


        // VideoUploadErrorListener is the error listener. Like a failed image, a failed video
        // upload sends message NEXT, so the rest of the sequence still runs.
        MultipartRequest request = new MultipartRequest(url,
                new VideoUploadErrorListener(this),
                new VideoUploadResponseListener(this),
                media.getMediaFile(), media.getFileType(), params);
        // The video is the main file body and the captured thumbnail is added as a PNG body.
        request.addFileBody(MultipartRequest.FileType.PNG, media.getThumnailFile());
        // VideoUploadNetworkLostListener only shows a toast when the network is unavailable.
        RESTClient.addQueue(request, "tagAddTopicInfo", new VideoUploadNetworkLostListener(this));

    }

    /**
     * Handles the upload of one image at a fixed index. Success and failure both send message NEXT, so
     * one failed image does not block the rest.
     */
    static class ImageUploadListener implements IUploadListener
    {
        final Presenter_UploadNativeMaterialyActivity presenter;
        final int index;

        ImageUploadListener( Presenter_UploadNativeMaterialyActivity presenter, int index )
        {
            this.presenter = presenter;
            this.index = index;
        }

        @Override
        public void onSuccess( Object result )
        {
            // The uploader must deliver a ResponseInfo<String>. Any other type throws
            // ClassCastException before message NEXT is sent.
            this.handleUploadSuccess( (ResponseInfo<String>) result );
        }

        @Override
        public void onFailure( Object error )
        {
            // Failures are expected to be HttpException. A different type would fail the cast and
            // skip message NEXT.
            this.handleUploadFailure( (HttpException) error );
        }

        @Override
        public void onStart()
        {
        }

        @Override
        public void onLoading( long total, long current, boolean isUploading )
        {
        }

        /**
         * Each key of the "result" object is parsed as an int id and stored under this item's
         * index. For example, {"result":{"5012":...}} stores 5012 at the index. With several keys
         * only the last one stays. A non-numeric key throws NumberFormatException, which is not
         * caught here.
         */
        public void handleUploadSuccess( ResponseInfo<String> responseInfo )
        {
            LogCus.d( "Presenter onSuccess>>>" + responseInfo.result );
            try {
                JSONObject jsonObject = new JSONObject( responseInfo.result );
                JSONObject resultObject = jsonObject.getJSONObject( "result" );
                Iterator<String> keys = resultObject.keys();
                while (keys.hasNext()) {
                    this.presenter.mediaIds.append( this.index, Integer.parseInt( keys.next() ) );
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged. Execution continues, so message NEXT is still
                // sent.
                e.printStackTrace();
            }

            this.presenter.uploadHandler.sendEmptyMessage( UploadImgsHandler.NEXT );
        }

        public void handleUploadFailure( HttpException error )
        {
            LogCus.d( "下载失败" );
            error.printStackTrace();
            this.presenter.uploadHandler.sendEmptyMessage( UploadImgsHandler.NEXT );
        }
    }

    /**
     * Runs the FFmpeg import of presenter.mediaPart off the main thread, then reports a Boolean
     * back on the main thread.
     */
    static class VideoImportTask extends AsyncTask
    {
        final Presenter_UploadNativeMaterialyActivity presenter;
        final String videoPath;

        VideoImportTask( Presenter_UploadNativeMaterialyActivity presenter, String videoPath )
        {
            super();
            this.presenter = presenter;
            this.videoPath = videoPath;
        }

        @Override
        protected Object doInBackground( Object[] params )
        {
            return this.importInBackground( (Void[]) params );
        }

        @Override
        protected void onPostExecute( Object result )
        {
            this.onImportResult( (Boolean) result );
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        /**
         * 裁剪
         */
        protected Boolean importInBackground(Void[] params) {
            // The source's real height and width are read from the file and passed to the import
            // together with screenWidth.
            int height = MediaUtils.getVideoHeight(this.videoPath);
            int width = MediaUtils.getVideoWidth(this.videoPath);

            //参数screenWidth为屏幕宽
            return FFMpegUtils.importVideo(this.presenter.mediaPart, this.presenter.screenWidth, height, width, 0, 0, true);
        }

        protected void onImportResult( Boolean result )
        {
            super.onPostExecute( result );

            // A false result ends this video's pipeline and moves on with message NEXT.
            if(result)
            {
                // presenter.mediaObject is read when the import ends, not when the task was
                // created. A new uploadNativeVideo call in between would swap it.
                this.presenter.transcodeVideo( this.presenter.mediaObject );
            }
            else
            {
                this.presenter.uploadHandler.sendEmptyMessage( UploadImgsHandler.NEXT );
            }
        }
    }

    /**
     * Keeps the MediaObject it was given, so it is not affected by later changes to
     * presenter.mediaObject.
     */
    static class VideoTranscodeTask extends AsyncTask
    {
        final Presenter_UploadNativeMaterialyActivity presenter;
        final MediaObject mediaObject;

        VideoTranscodeTask( Presenter_UploadNativeMaterialyActivity presenter, MediaObject mediaObject )
        {
            super();
            this.presenter = presenter;
            this.mediaObject = mediaObject;
        }

        @Override
        protected Object doInBackground( Object[] params )
        {
            return this.transcodeInBackground( (Void[]) params );
        }

        @Override
        protected void onPostExecute( Object result )
        {
            this.onTranscodeResult( (Boolean) result );
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        protected Boolean transcodeInBackground(Void[] params) {
            // Transcodes into the object's own output path, scaled by screenWidth. That same path
            // is uploaded afterwards.
            return FFMpegUtils.videoTranscoding(this.mediaObject, this.mediaObject.getOutputVideoPath(), this.presenter.screenWidth, true);
        }

        protected void onTranscodeResult( Boolean result )
        {
            super.onPostExecute( result );

            // A false result ends this video's pipeline and moves on with message NEXT.
            if(result)
            {
                this.presenter.createThumbnailAndUpload( this.mediaObject );
            }
            else
            {
                this.presenter.uploadHandler.sendEmptyMessage( UploadImgsHandler.NEXT );
            }
        }
    }

    /**
     * Error listener for the video upload. It logs and sends message NEXT, so the sequence moves on.
     */
    static class VideoUploadErrorListener implements Response.ErrorListener
    {
        final Presenter_UploadNativeMaterialyActivity presenter;

        VideoUploadErrorListener( Presenter_UploadNativeMaterialyActivity presenter )
        {
            this.presenter = presenter;
        }

        @Override
        public void onErrorResponse( VolleyError error )
        {
            error.printStackTrace();
            LogCus.d( "error" + error );
            // Message NEXT is sent after any Volley error, whether it is a timeout or an HTTP
            // error status.
            this.presenter.uploadHandler.sendEmptyMessage( UploadImgsHandler.NEXT );
        }
    }

    static class VideoUploadResponseListener implements Response.Listener
    {
        final Presenter_UploadNativeMaterialyActivity presenter;

        VideoUploadResponseListener( Presenter_UploadNativeMaterialyActivity presenter )
        {
            this.presenter = presenter;
        }

        @Override
        public void onResponse( Object response )
        {
            this.onResponse( (String) response );
        }

        public void onResponse(String response) {
            LogCus.d("Presenter_UploadNativeMaterial  >>>>  onResponse");
            // The whole VCamera video cache is cleared before the response is parsed. This removes
            // the cached output of the video just uploaded.
            net.cydaren.iyd.utils.FileUtils.clearDir(VCamera.getVideoCachePath());

            LogCus.json(response);
            JSONObject json;
            try {
                json = new JSONObject(response);
                JSONObject result = json.getJSONObject("result");
                JSONObject object_video = result.getJSONObject("video");
                // Expects {"result":{"video":{"id":n}}}. The id is stored under key 0, not under
                // the story's index, so a later video replaces an earlier one.
                this.presenter.mediaIds.append(0, object_video.getInt("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent whether or not parsing succeeded, so a bad response still moves the sequence
            // on.
            this.presenter.uploadHandler.sendEmptyMessage(UploadImgsHandler.NEXT);
        }
    }

    /**
     * Shows the network-lost message as a toast. It sends no message NEXT, so the upload sequence does
     * not continue from here.
     */
    static class VideoUploadNetworkLostListener implements RESTClient.OnNetworkLostTouch
    {
        final Presenter_UploadNativeMaterialyActivity presenter;

        VideoUploadNetworkLostListener( Presenter_UploadNativeMaterialyActivity presenter )
        {
            this.presenter = presenter;
        }

        @Override
        public void lostTouch( String msg )
        {
            // The toast shows the message text supplied by RESTClient.
            ToastUtils.show( this.presenter.activity, msg );
        }
    }
}
