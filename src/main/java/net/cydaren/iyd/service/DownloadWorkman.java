/*
 * Downloads a list of media files one at a time into a pictures subfolder and reports each result
 * to a statistics endpoint. The constructor binds a DownloadHandler to the main looper. doMyDuty
 * then reads the list from the intent and sends the first DOWNLOAD message. Each message makes the
 * handler call downloadFile with the next index, and every finished, failed or skipped download
 * sends one more message, so the files go strictly in sequence. Once the index passes the list
 * size, the saved paths are posted on EventBus if one of the listed screens is waiting for them;
 * otherwise a toast is shown.
 */
package net.cydaren.iyd.service;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.activitys.AlbumSearchNumActivity;
import net.cydaren.iyd.views.activitys.DownloadTimePhotosActivity;
import net.cydaren.iyd.views.activitys.FaceDetectActivity;
import net.cydaren.iyd.views.activitys.ForThankListActivity;
import net.cydaren.iyd.views.activitys.SearchResultActivity;
import net.cydaren.iyd.views.activitys.ShareingLoadTimePhotosActivity;

import org.json.JSONObject;

public class DownloadWorkman extends AWorkman implements DownloadHandler.DownloadFile {

    /**
     * Overwritten by each downloadMedia call; the download callbacks read this field, not a local
     * copy.
     */
    private String filePath;
    /**
     * 文件下载失败
     */
    public static final int STATUS_DOWNLOAD_FAILURE = 0;
    /**
     *
     * 文件下载成功
     */
    public static final int STATUS_DOWNLOAD_SUCCESS = 1;

    Context context;
    DownloadHandler handler;
    /**
     * Holds the handle of the latest download only; each call replaces it.
     */
    HttpHandler httpHandler;

    /**
     * Intent extra key for the parcelable list of MediaInfo items to download.
     */
    public static final String ARG_MEDIAS_TO_DOWNLOAD = "net.cydaren.iyd.service.DownloadWorkman.download";
    ArrayList<MediaInfo> mediaList;
    /**
     * Stays NONE when the intent carries no list, which makes downloadFile do nothing, so no
     * download and no end notice happen.
     */
    private int mediaCount = NONE;
    /**
     * Only successful downloads are added, in the order they complete; skipped and failed items
     * leave no entry.
     */
    ArrayList<String> downloadedPaths;

    public DownloadWorkman(Intent intent, Context context) {
        super(intent);
        this.context = context;
        // Messages are handled on the main looper, so downloadFile and the start of each download
        // run on that thread.
        handler = new DownloadHandler(this, context.getMainLooper());

        downloadedPaths = new ArrayList<>();


    }

    @Override
    public void downloadFile(int pos) {
        // With no list read, every message is ignored.
        if (mediaCount != NONE) {
            // For example, with 3 items, positions 0, 1 and 2 download, and the fourth message,
            // pos 3, ends the run.
            if (pos >= mediaCount) {
                LogCus.d("下载结束");

                // 分享或下载界面正在等待结果时，通过EventBus通知已下载的路径
                if(FaceDetectActivity.isShareNow || FaceDetectActivity.isDownloadingNow || AlbumSearchNumActivity.isShareNow
                        || AlbumSearchNumActivity.isDownloadingNow|| DownloadTimePhotosActivity.isShareNow || DownloadTimePhotosActivity.isDownloadingNow
                        || ShareingLoadTimePhotosActivity.isShareNow || ShareingLoadTimePhotosActivity.isDownloadingNow
                        || SearchResultActivity.isDownloadingNow|| ForThankListActivity.isDownloadingNow){
                    EventBus.getDefault().post(new EventBusTAGCls.FaceDetectShareDownloadSuccess(downloadedPaths));

                }else {
                    ToastUtils.show(context, "已保存到手机aiyundong文件夹中");
                }

                // No further message is sent, so the chain stops here.
                return;
            }else {
                // pos is below mediaCount, which equals mediaList.size(), so the index is in
                // range.
                downloadMedia(mediaList.get(pos));
            }
        }
    }

    // 下载文件【异步通知】
    private void downloadMedia(MediaInfo mediaInfo) {
        // picId is 0 for a null item or when the extra parameters hold no pic_id.
        long picId = mediaInfo == null ? 0 : mediaInfo.getOtherParams().getLong("pic_id",0);
        // A missing item or an empty URL is skipped by queuing the next message at once, so the
        // remaining items still download.
        if (mediaInfo == null||TextUtils.isEmpty(mediaInfo.getUrl())) {
            LogCus.d("mediaInfo == null||TextUtils.isEmpty(mediaInfo.getUrl())");
            sendDownloadMessage();
            return;
        }
        HttpUtils http = new HttpUtils();
        String urlString = mediaInfo.getUrl();
        LogCus.d("下载的url======" + urlString);
        // 保存文件到本地
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File downloadFolder = new File(picturesDir.getAbsolutePath() + "/aiyundong/");
        if (!downloadFolder.exists()) {
            // Creates the folder and any missing parent folders on first use.
            downloadFolder.mkdirs();
        }
        String filename = "iyd";
        // The name is "iyd", then a timestamp, then the suffix taken from the URL.
        filename = filename + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE) + FileTypeUtil.getSuffixFromUrl(urlString);
        // The check is case-sensitive on "jpg", so a name ending in ".jpeg" or ".png" gets ".jpg"
        // appended.
        if (!filename.endsWith("jpg") && !filename.endsWith("JPG")) {
            filename = filename + ".jpg";
        }
        filePath = downloadFolder.getAbsolutePath() + File.separator + filename;
        String action = "download";
        // Form parameters sent with the report, e.g. "topic_info_id=5&uid=7&quality=3&is_origin=0"
        // for pic_id 5 and uid 7.
        final String param = "topic_info_id="+picId+"&uid="+LoginManager.getUserUid()+"&quality=3&is_origin=0";
        final String tag = "tagDownloadPictures";
        httpHandler = http.download(urlString, filePath,
                true, // 如果目标文件存在，直接断点续传
                true,
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        LogCus.d("完成下载" + responseInfo.result.getPath());
                        try {
                            // Any exception from these steps is discarded, so the success report
                            // below still goes out.
                            sendDownloadMessage();
                            // 图片下载成功后刷新图库
                            ChangePicDegree.fileScan(context, filePath);
                            downloadedPaths.add(filePath);
                        } catch (Exception e) {
                        }

                        // Success and failure use the same action, param and tag and differ only
                        // in status.
                        appCallback(action, param, STATUS_DOWNLOAD_SUCCESS, tag);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogCus.d("下载失败url>>>" + urlString + ";filePathWithName>>>" + filePath);
                        // A failed file still advances the chain, so one bad download does not
                        // stop the rest.
                        sendDownloadMessage();
                        appCallback(action, param, STATUS_DOWNLOAD_FAILURE, tag);
                    }
                });
    }

    void sendDownloadMessage() {
        // Carries no position; the handler's own counter decides which item comes next.
        handler.sendEmptyMessage(DownloadHandler.DOWNLOAD);
    }

    @Override
    void decomposeData() {
        // A missing extra leaves mediaList null, and mediaCount becomes NONE below.
        mediaList = intent.getParcelableArrayListExtra(ARG_MEDIAS_TO_DOWNLOAD);
        if (mediaList != null) {
            mediaCount = mediaList.size();
        } else {
            mediaCount = NONE;
        }
    }

    @Override
    void processData() {
        // This first message makes the handler call downloadFile with index 0.
        sendDownloadMessage();
    }


    /**
     * Posts a form body such as "api=download&param=...&status=1". param is URL-encoded because it
     * holds its own "&" and "=". For example, "topic_info_id=5&uid=7" is sent as
     * "topic_info_id%3D5%26uid%3D7".
     */
    public void appCallback(String action,String param,int status,String tag) {
        String address = RestApi.URL.Statistic.AppCallback;
        StringBuilder sb = new StringBuilder();
        try {
            // UTF-8 is always supported on Java; if encoding did fail, the body would end right
            // after "param=" because the earlier appends already ran.
            sb.append("api").append('=').append(action).append('&').append("param").append('=').append(URLEncoder.encode(param, "UTF-8")).append('&').append("status").append('=').append(status);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String params = sb.toString();
        StringObjectRequest jsonObject = new StringObjectRequest(address, params, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Any request error shows the lost-connection message to the user.
                ToastUtils.show(context, ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("net.cydaren.iyd.service.DownloadWorkman.download","网络访问error————————————————————");
            }
        });
        // Queued under the caller's tag; a lost-connection callback shows the text it is given.
        RESTClient.addQueue(jsonObject,tag,new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String loading_failure) {
                ToastUtils.show(context, loading_failure);
            }
        });
    }

}
