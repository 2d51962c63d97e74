/*
 * Saves remote images into the aiyundong folder inside the public Pictures directory, either a
 * whole list one item at a time or a single image for a view. A DownloadImgsHandler, given this
 * presenter as its DownloadNextListener, is started with a NEXT or SINGLE message, and
 * downloadNext and downloadSingle are its entry points here. In list mode a progress event is
 * posted on the default EventBus before each item, and another NEXT is sent after each download
 * whether it succeeded or failed. A completion event is posted once the index reaches the list
 * size. Every list outcome is reported to a statistics endpoint through appCallback.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.lidroid.xutils.exception.HttpException;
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
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownload;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownloadTag;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.DownloadUtil;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.iview.IViewSinglePic;

import org.json.JSONObject;

/**
 * 依次下载网络图片，下载进度与完成通过EventBus发送
 */

public class Presenter_DownloadNetworkMaterial implements DownloadImgsHandler.DownloadNextListener, IRequestPresenter, IViewSinglePic {
    public static final String LOG_TAG = "DownloadNetworkMaterial";
    /**
     * Status codes sent to appCallback for a list download that finished or failed.
     */
    public static final int STATUS_DOWNLOAD_SUCCESS = 1;
    public static final int STATUS_DOWNLOAD_FAILURE = 0;
    IViewSinglePic singlePicView;
    DownloadImgsHandler downloadHandler;
    private CreateStoryInfo storyInfo;
    /**
     * Path of the current single download, shared between downloadSingle and its asynchronous
     * success callback.
     */
    private String localFilePath;
    private ArrayList<CreateStoryInfo> storyInfos;
    /**
     * -1 matches none of the CreateStoryInfo quality constants until a downloadFiles call sets it.
     */
    private int imageQuality = -1;
    private Activity activity;

    public Presenter_DownloadNetworkMaterial(Activity activity) {
        this.activity = activity;
    }

    /**
     * 只能单独的使用这个类，否则downloadHandler会被覆盖
     */
    public void downloadFiles(ArrayList<CreateStoryInfo> storyInfos, int imageQuality) {
        // The list, the quality and a new handler replace any earlier ones, so a second call while
        // a batch runs takes over these shared fields.
        this.storyInfos = storyInfos;
        this.imageQuality = imageQuality;
        downloadHandler = new DownloadImgsHandler(this);
        downloadHandler.sendEmptyMessage(DownloadImgsHandler.NEXT);
    }

    /**
     * 只能单独的使用这个类，否则downloadHandler会被覆盖
     */
    public void downloadFiles(IViewSinglePic view, CreateStoryInfo storyInfo, int imageQuality) {
        // Single mode sets storyInfo and singlePicView; the list fields keep whatever they held
        // before.
        this.storyInfo = storyInfo;
        this.imageQuality = imageQuality;
        this.singlePicView = view;
        downloadHandler = new DownloadImgsHandler(this);
        downloadHandler.sendEmptyMessage(DownloadImgsHandler.SINGLE);
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetUGCPictures");
    }

    @Override
    public void downloadNext(int index) {

        // index用来标记下载picList的列表
        if (index < 0) {
            LogCus.d("XXX， index小于0  index>>>" + index);
            return;
        }
        // Reaching the list size is the stop condition. For a list of 3, indices 0 to 2 are
        // downloaded and index 3 posts the completion event instead; an empty list completes as
        // soon as index 0 arrives.
        if (index >= storyInfos.size()) {

            LogCus.d("下载完成了啊");
            //下载全部完成了
            EventBus.getDefault().post(new MsgNetworkEveBusDownloadTag(true));
            return;

        }
        LogCus.d("正在下载第" + index + "个");
        // The progress event carries the total and the zero-based index of the item about to
        // start, so the first of 3 items posts (3, 0).
        EventBus.getDefault().post(new MsgNetworkEveBusDownload(storyInfos.size(), index));
        CreateStoryInfo storyInfo = storyInfos.get(index);
        String srcFile = "";
        // The quality picks which of the three URLs is used; a value that matches none leaves
        // srcFile empty.
        if (imageQuality == CreateStoryInfo.STANDARD_DEFINITION) {
            srcFile = storyInfo.getUrl();
        } else if (imageQuality == CreateStoryInfo.HIGH_DEFINITION) {
            srcFile = storyInfo.getUrl_hq();
        } else if (imageQuality == CreateStoryInfo.ORIGINAL_DEFINITION) {
            srcFile = storyInfo.getUrl_origin();
        }
        File picFile = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File destDir = new File(picFile.getAbsolutePath() + "/aiyundong/");
        if (!destDir.exists())
            destDir.mkdirs();

        // The name is built from the current time plus the URL's suffix. The check below looks
        // only at the ending, so a name ending in png or jpeg gets .jpg appended (for example
        // ….png.jpg), while one ending in jpg or JPG is kept as is.
        String destFileName = "iyd" + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE)
                + FileTypeUtil.getSuffixFromUrl(srcFile);
        // 文件名不以jpg结尾时补上.jpg
        if (!destFileName.endsWith("jpg") && !destFileName.endsWith("JPG")) {
            destFileName += ".jpg";
        }
        final String destFilePath = destDir + File.separator + destFileName;

        // reportParams is built before the asynchronous download so both callbacks report the same
        // item's id, uid and quality; is_origin is always 0 here.
        String reportParams = "topic_info_id=" + storyInfo.getId()
                + "&uid=" + LoginManager.getUserUid()
                + "&quality=" + storyInfo.getQuality()
                + "&is_origin=" + 0;
        DownloadUtil.download(srcFile, destFilePath, false, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                LogCus.d("完成下载，文件保存地址" + responseInfo.result.getPath());
                //下载完成后MediaStore通知相册更新
                try {
                    // The scan makes the new file visible to the gallery. Any exception it throws
                    // is swallowed, so the report and the next download still happen.
                    ChangePicDegree.fileScan(activity, destFilePath);
                } catch (Exception e) {
                }
                appCallback("download", reportParams, STATUS_DOWNLOAD_SUCCESS, "tagDownloadPictures");
                downloadHandler.sendEmptyMessage(DownloadImgsHandler.NEXT);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogCus.d("下载失败");
                error.printStackTrace();
                LogCus.d(msg);
                appCallback("download", reportParams, STATUS_DOWNLOAD_FAILURE, "tagDownloadPictures");
                // NEXT is sent on failure too, so one bad item does not stop the batch.
                downloadHandler.sendEmptyMessage(DownloadImgsHandler.NEXT);
            }
        });
    }

    /**
     * 下载单张图片
     */
    @Override
    public void downloadSingle(int index) {
        // index用来标记下载picList的列表
        if (index < 0) {
            LogCus.d("XXX， index小于0  index>>>" + index);
            return;
        }
        LogCus.d("正在下载第" + index + "个");
        // Uses the storyInfo set by the single-mode downloadFiles; the index is only checked and
        // logged.
        CreateStoryInfo storyInfo = this.storyInfo;
        String srcFile = "";
        if (imageQuality == CreateStoryInfo.STANDARD_DEFINITION) {
            srcFile = storyInfo.getUrl();
        } else if (imageQuality == CreateStoryInfo.HIGH_DEFINITION) {
            srcFile = storyInfo.getUrl_hq();
        } else if (imageQuality == CreateStoryInfo.ORIGINAL_DEFINITION) {
            srcFile = storyInfo.getUrl_origin();
        }

        File picFile = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File destDir = new File(picFile.getAbsolutePath() + "/aiyundong/");
        if (!destDir.exists())
            destDir.mkdirs();

        File destDirTemp = new File(destDir.getAbsolutePath());
        if (!destDirTemp.exists()) {
            destDirTemp.mkdirs();
        }

        // The name comes from the source URL's hashCode, so the same URL always maps to the same
        // file, and the existence check below can reuse an earlier download. hashCode can be
        // negative, which gives names such as iyd-123.jpg.
        String destFileName = "iyd" + srcFile.hashCode();
        localFilePath = destDirTemp.getAbsolutePath() + File.separator + destFileName;
        // 文件名不以jpg结尾时补上.jpg
        if (!localFilePath.endsWith("jpg") && !localFilePath.endsWith("JPG")) {
            localFilePath += ".jpg";
        }

        // An existing file skips the network: it is rescanned and handed to the view at once. If
        // that throws, the method returns without downloading and without notifying the view.
        if (new File(localFilePath).exists()) {
            try {
                ChangePicDegree.fileScan(activity, localFilePath);
                singlePicView.onDownComplete(localFilePath);
                return;
            } catch (Exception e) {
                return;
            }
        }

        DownloadUtil.download(srcFile, localFilePath, false, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // Both fields are checked again because this callback runs later, after the
                // download finishes.
                if (singlePicView != null && localFilePath != null) {
                    try {
                        ChangePicDegree.fileScan(activity, localFilePath);
                        singlePicView.onDownComplete(localFilePath);
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed single download is only logged; the view gets no callback.
                e.printStackTrace();
                LogCus.d(s);
            }
        });
    }

    /**
     * 请求数据是否下载成功的api
     */
    public void appCallback(String api, String params, long status, String tag) {
        String url = RestApi.URL.Statistic.AppCallback;
        StringBuilder paramBulder = new StringBuilder();
        try {
            // The inner params string is URL-encoded so its own = and & signs do not split the
            // outer form: topic_info_id=5&uid=7 becomes topic_info_id%3D5%26uid%3D7. For a success
            // the body then reads api=download&param=…&status=1.
            paramBulder.append("api").append("=")
                    .append(api).append("&")
                    .append("param").append("=")
                    .append(URLEncoder.encode(params, "UTF-8")).append("&")
                    .append("status").append("=")
                    .append(status);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so in practice encode does not throw here.
            e.printStackTrace();
        }


        String dataBeInsertToBody = paramBulder.toString();
        // The form text is sent as the body of a POST, and the JSON reply is used only for
        // logging.
        StringObjectRequest sor = new StringObjectRequest(url, dataBeInsertToBody, Request.Method.POST
                , new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleAppCallbackResponse(response);
            }

            private void handleAppCallbackResponse(JSONObject response) {
                LogCus.json(response);

            }


        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Errors are shown with ToastUtils on the activity, because list mode has no view
                // to report to.
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d(LOG_TAG, "网络访问error——————————————————————");
            }

        });

        /**
         * 添加到队列就会执行
         */
        RESTClient.addQueue(sor, tag, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorRes) {
                ToastUtils.show(activity, errorRes);

            }
        });
    }

    /**
     * The IViewSinglePic methods from here to the end have empty bodies, so any call on this
     * presenter as a view does nothing.
     */
    @Override
    public void refreshToken(int reqTag) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void onDownComplete(String filePath) {

    }


}
