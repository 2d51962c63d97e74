/*
 * Downloads a batch of images and videos into the material cache, one file at a time, and makes a
 * PNG thumbnail for each. onHandleIntent copies the batch and its ids into fields, then posts a
 * delayed DOWNLOAD message to the DownloadHandler, which has this service as its DownloadFile
 * callback. downloadFile starts the file at the given index, and both xUtils callbacks post
 * DOWNLOAD again, so the chain goes on after a failed file too. When the index passes the end, the
 * edit infos are saved, a preview event is posted and the service stops itself. A DownloadStopTAG
 * event on EventBus cancels the request in flight and clears the chain.
 */
package net.cydaren.iyd.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.yixia.camera.FFMpegUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.IYDCache;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.response.model.VideoModule;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class VideoUpAndDownService extends IntentService implements DownloadHandler.DownloadFile {


    /**
     * Message DOWNLOAD on this handler is the step signal of the download chain. It is sent once,
     * delayed, to start a batch, and again after every file, whether that file succeeded or
     * failed.
     */
    DownloadHandler downloadHandler;
    /**
     * Handle of the latest xUtils request, kept so stopDownload can cancel it; each new file
     * overwrites it.
     */
    HttpHandler httpHandler;
    /**
     * The batch being downloaded, read by downloadFile across many handler steps; each item's
     * local and thumbnail paths are filled in place.
     */
    private ArrayList<MediaInfo> mediaList;
    private VideoModule videoModule;
    private String objPath;
    /**
     * Stay -1 when the intent lacks the extra, since getLongExtra falls back to -1.
     */
    long videoModuleId = -1;
    long activityId = -1;

    public VideoUpAndDownService() {
        super("VideoUpAndDownService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, so one handler serves every intent until
        // stopDownload replaces it.
        if (downloadHandler == null)
            downloadHandler = new DownloadHandler(this);
        // Registration lets EventBus deliver DownloadStopTAG to onEvent; onDestroy unregisters so
        // nothing reaches a destroyed service.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Packs the batch and its ids into extras under the keys onHandleIntent reads; the module
     * travels as a Serializable, because it is read back with getSerializableExtra.
     */
    public static void startActionDownload(Context context, ArrayList<MediaInfo> urlList,
                                           long activityId, String objPath,
                                           long videoModuleId, VideoModule videoModule) {
        LogCus.d("startActionDownload");
        Intent intent = new Intent(context, VideoUpAndDownService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putParcelableArrayListExtra(EXTRA_URL_LIST, urlList);
        intent.putExtra(EXTRA_ACTIVITYID, activityId);
        intent.putExtra(EXTRA_OBJ_PATH, objPath);
        intent.putExtra(EXTRA_VIDEO_MODULE, videoModule);
        intent.putExtra(EXTRA_VIDEO_MODULE_ID, videoModuleId);
        context.startService(intent);
    }

    /**
     * EXTRA_URL_LIST carries a String here but a Parcelable list in the download action; the two
     * actions read it with different getters.
     */
    public static void startActionUpload(Context context, String urlList, String objPath) {
        Intent intent = new Intent(context, VideoUpAndDownService.class);
        intent.setAction(ACTION_UPLAOD);
        intent.putExtra(EXTRA_URL_LIST, urlList);
        intent.putExtra(EXTRA_OBJ_PATH, objPath);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                // Values go into fields because the handler steps and download callbacks run after
                // this method has returned.
                long activityId = intent.getLongExtra(EXTRA_ACTIVITYID, -1);
                long videoModuleId = intent.getLongExtra(EXTRA_VIDEO_MODULE_ID, -1);
                this.activityId = activityId;
                this.videoModuleId = videoModuleId;
                this.videoModule = (VideoModule) intent.getSerializableExtra(EXTRA_VIDEO_MODULE);
                this.mediaList = intent.getParcelableArrayListExtra(EXTRA_URL_LIST);
                objPath = intent.getStringExtra(EXTRA_OBJ_PATH);
                // A non-empty batch starts after a delay read from an integer resource; an empty
                // or missing list is reported as complete at once and nothing is downloaded.
                if (mediaList != null && mediaList.size() > 0)
                    downloadHandler.sendEmptyMessageDelayed(DownloadHandler.DOWNLOAD, ResourceUtils.getInt(this, R.integer.second_one));
                else {
                    EventBus.getDefault().post(new EventBusTAGCls.AllDownloadCompletedTAG());
                }
            } else if (ACTION_UPLAOD.equals(action)) {
                final String urlList = intent.getStringExtra(EXTRA_URL_LIST);
                final String objPath = intent.getStringExtra(EXTRA_OBJ_PATH);
                uploadFile(urlList, objPath);
            }
        }
    }

    /**
     * Action and extra keys shared by the start helpers and onHandleIntent; a key changed on one
     * side only makes the extra read back as null or -1.
     */
    private static final String ACTION_DOWNLOAD = "net.cydaren.iyd.service.action.DOWNLOAD";

    private static final String ACTION_UPLAOD = "net.cydaren.iyd.service.action.UPLAOD";

    private static final String EXTRA_URL_LIST = "net.cydaren.iyd.service.extra.url_list";
    private static final String EXTRA_OBJ_PATH = "net.cydaren.iyd.service.extra.obj_path";
    private static final String EXTRA_ACTIVITYID = "net.cydaren.iyd.service.extra.activityId";
    private static final String EXTRA_VIDEO_MODULE = "net.cydaren.iyd.service.extra.video_module";
    public static final String EXTRA_VIDEO_MODULE_ID = "net.cydaren.iyd.service.extra.video_module_id";


    /**
     * Downloads the given media file and creates its thumbnail, then asks the
     * handler to continue with the next file.
     */
    public void handleActionDownload(MediaInfo info) {
        final String url = info.url;
        final MediaInfo.MediaType mediaType = info.mediaType;

        // For a blank url no request is made and no DOWNLOAD message is sent from here.
        if (StringUtils.isBlank(url))
            return;

        HttpUtils htu = new HttpUtils();
        String fileName;
        // IMAGE gets a .png name and VIDEO an .mp4 name, both derived from the url; any other type
        // throws before a request starts.
        switch (mediaType) {
            case IMAGE:
                fileName = IYDCache.generateNameFromUrl(url, IYDCache.FileType.PNG);
                break;
            case VIDEO:
                fileName = IYDCache.generateNameFromUrl(url, IYDCache.FileType.MP4);
                break;
            default:
                throw new IllegalArgumentException("无此类型，具体类型请查看net.cydaren.iyd.response.model.MediaInfo的MediaType");
        }
        // Same formula as buildDownloadPath, so this target equals the local path downloadFile set
        // on the item beforehand.
        final String path = IYDCache.getIYDCacheDirThisType(IYDCache.DirType.MATERIAL) + fileName;
        LogCus.d("保存路径" + path);
        // The callbacks below post DOWNLOAD, so the next file starts only after this one has
        // succeeded or failed.
        httpHandler = htu.download(url, path, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                LogCus.d("开始下载");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                LogCus.d("下载中>>>" + current + "/" + total);
                // Sent on every progress callback with byte counts, e.g. 2048 of 10240 received.
                EventBus.getDefault().post(new EventBusTAGCls.DownloadProgressTag(total, current));
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                LogCus.d("完成下载" + responseInfo.result.getPath());
                // Takes the path of the file the response actually reports, not the planned path.
                info.setLocalPath(responseInfo.result.getPath());

                // The thumbnail is always a PNG in the IMAGE cache dir, named from the url
                // whatever the media type.
                String thumnailPath = IYDCache.getFileNameWithPath(IYDCache.DirType.IMAGE, url, IYDCache.FileType.PNG);
                info.setThumnailPath(thumnailPath);
                createThumbnail(thumnailPath, responseInfo.result.getPath(), mediaType);
                downloadHandler.sendEmptyMessage(DownloadHandler.DOWNLOAD);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogCus.d("下载失败");
                error.printStackTrace();
                LogCus.d(msg);
                // On failure the item still gets the planned path and a thumbnail path, a
                // thumbnail is attempted from that path, and the chain moves on, so one bad file
                // does not halt the batch.
                info.setLocalPath(path);
                String thumnailPath = IYDCache.getFileNameWithPath(IYDCache.DirType.IMAGE, url, IYDCache.FileType.PNG);
                info.setThumnailPath(thumnailPath);

                createThumbnail(thumnailPath, path, mediaType);

                downloadHandler.sendEmptyMessage(DownloadHandler.DOWNLOAD);
            }
        });
    }

    /**
     * An image is its own thumbnail, copied to the target; a video gets a frame captured by FFmpeg
     * at the size MediaUtils reads from the file. A failed capture is only logged, and other types
     * do nothing.
     */
    void createThumbnail(String imgTargetPath, String mediaPath, MediaInfo.MediaType mediaType) {
        LogCus.d("imgTargetPath>>>" + imgTargetPath);
        LogCus.d("mediaPath>>>" + mediaPath);
        switch (mediaType) {
            case IMAGE:
                FileUtils.copyFile(mediaPath, imgTargetPath);
                break;
            case VIDEO:
                if (FFMpegUtils.captureThumbnails(mediaPath, imgTargetPath, MediaUtils.getVideoWH(mediaPath))) {
                    LogCus.d("截图成功,缩略图保存路径>>>" + imgTargetPath);
                } else {
                    LogCus.d("截图 failed");
                }
                break;
            default:
                break;
        }
    }

    /**
     * EventBus of this library version finds the handler by the name onEvent and the parameter
     * type; any DownloadStopTAG posted anywhere ends the batch.
     */
    public void onEvent(EventBusTAGCls.DownloadStopTAG event) {
        LogCus.d("接收到了停止service的命令");
        stopDownload();
    }

    private void stopDownload() {
        if (httpHandler != null) {
            httpHandler.cancel();
            LogCus.d("停止下载");
        }
        // Dropping queued DOWNLOAD messages keeps the old handler from starting another file after
        // the cancel; a fresh handler then takes its place before the service stops.
        downloadHandler.removeMessages(DownloadHandler.DOWNLOAD);
        downloadHandler = new DownloadHandler(this);
        stopSelf();
    }


    /**
     * Uploading is not implemented.
     */
    private void uploadFile(String urlList, String objPath) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void downloadFile(int index) {

        // A negative index or an empty batch is ignored without posting any event.
        if (index < 0) {
            LogCus.d("index < 0");
            return;
        }
        if (mediaList == null || mediaList.size() == 0) {
            LogCus.d("mMediaList == null || mMediaList.size() == 0");
            return;
        }

        // Example with three files: indexes 0, 1 and 2 each download one item, and index 3 reaches
        // this branch, which saves all download edit infos, fills the original edit slots, posts
        // the preview event and stops the service.
        if (index >= mediaList.size()) {
            LogCus.d("所有文件下载完成");
            VideoEditHelper.saveAllDownloadEditInfo(activityId, videoModuleId, mediaList, this);
            saveEditInfos(mediaList);
            EventBus.getDefault().post(new EventBusTAGCls.PreviewInitialVideoTAG());
            stopSelf();
        } else {
            EventBus.getDefault().post(new EventBusTAGCls.DownloadBeginTag(mediaList.size(), index));
            MediaInfo mi = mediaList.get(index);
            // The planned path is set before the request, so the item has a local path even when
            // the download fails.
            mi.setLocalPath(buildDownloadPath(mi));
            handleActionDownload(mi);
        }
    }

    // Fills the non-editable slots of the original edit infos with the downloaded media, in order.
    void saveEditInfos(List<MediaInfo> mediaList) {
        // Reads the id from videoModule rather than videoModuleId, so the module extra must be
        // present. With no original edit infos nothing is saved.
        ArrayList<VideoEditHelper> helpers = VideoEditHelper.getAllOriginalEditInfos(activityId, videoModule.getId(), this);
        if (helpers == null || helpers.size() == 0) return;
        LogCus.list(helpers);
        LogCus.list(mediaList);

        if (mediaList != null && mediaList.size() > 0) {
            int size = mediaList.size();
            int mediaIndex = 0;
            // Example: slots [editable, fixed, fixed, editable] and two media give slot 1 the
            // first and slot 2 the second; mediaIndex then equals size and the loop breaks.
            // Editable slots never use up a media item.
            for (int i = 0; i < helpers.size(); i++) {
                if (mediaIndex < size) {
                    VideoEditHelper helper = helpers.get(i);
                    if (helper.canEdit())
                        continue;
                    MediaInfo mi = mediaList.get(mediaIndex);
                    helper.setLocalMediaPath(mi.getLocalPath());
                    helper.setThumbnailPath(mi.getThumnailPath());
                    helper.setIsHoldSomething(true);
                    mediaIndex++;
                } else
                    break;
            }
        }
        // Saved even when mediaList is empty, in which case the helpers are stored unchanged.
        VideoEditHelper.saveInitialVideoPreviewInfos(activityId, videoModuleId, helpers, this);
    }

    /**
     * Mirrors the naming in handleActionDownload, so the path preset in downloadFile matches the
     * file the request writes.
     */
    private static String buildDownloadPath(MediaInfo mediaInfo) {
        final String url = mediaInfo.url;
        final MediaInfo.MediaType mediaType = mediaInfo.mediaType;
        String fileName = null;

        switch (mediaType) {
            case IMAGE:
                fileName = IYDCache.generateNameFromUrl(url, IYDCache.FileType.PNG);
                break;
            case VIDEO:
                fileName = IYDCache.generateNameFromUrl(url, IYDCache.FileType.MP4);
                break;
        }
        return IYDCache.getIYDCacheDirThisType(IYDCache.DirType.MATERIAL) + fileName;
    }
}
