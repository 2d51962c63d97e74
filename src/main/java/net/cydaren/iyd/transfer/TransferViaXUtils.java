/*
 * Sends an AMediaUpload as a multipart POST with the xUtils HTTP client and reports progress and
 * results to an IUploadListener. loadData must run first. It copies the URL, the caller's headers
 * plus fixed app headers, the string parameters and a stream for each file into mParams, and it
 * records any file that cannot be opened. uploadMedia then fails at once if a file was missing;
 * otherwise it sends the request and forwards each callback. After a successful response whose
 * status marks storage as full, it may ask the server for storage details and show a dialog or
 * toast based on the reply.
 */
package net.cydaren.iyd.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.activitys.MainV290Activity;

import org.json.JSONObject;

public class TransferViaXUtils implements ITransfer<ResponseInfo<String>, HttpException> {

    /**
     * Static and shared by all instances; each constructor replaces it with a new HttpUtils, so
     * every instance sends with the client from the latest construction.
     */
    static HttpUtils mHttpClient;
    /**
     * Static counter shared across instances, used only in the loadData log line.
     */
    static int mCurrentIndex;
    /**
     * Built up by loadData and sent as-is by uploadMedia.
     */
    RequestParams mParams;
    String mUrl;
    private long activityId;
    /**
     * Holds the exception from the last file that could not be opened; while it is non-null,
     * uploadMedia reports failure without sending.
     */
    private FileNotFoundException mMissingFile;

    public TransferViaXUtils(long activityId) {
        mHttpClient = new HttpUtils();
        mParams = new RequestParams("UTF-8");
        this.activityId = activityId;
    }

    @Override
    public void loadData(AMediaUpload upload) {

        // Pre-increment, so the first call logs 1.
        LogCus.d("loadData******************************第" + (++mCurrentIndex) + "个");
        mUrl = upload.mURL;
        String value;
        /**
         * headers
         */
        if (upload.mHeaderMaps.size() > 0) {
            // Caller headers go in first, in the order they were added.
            for (String headerKey : upload.mHeaderMaps.keySet()) {
                value = upload.mHeaderMaps.get(headerKey);
                mParams.addHeader(headerKey, value);
            }
        }
        // These four headers are added on every load after the caller's own: version name, version
        // code as a string, the logged-in uid, and handset info.
        mParams.addHeader("appversion", AppUtils.getVersionName(IYDApp.getContext()));
        mParams.addHeader("build", AppUtils.getVersionCodeStr(IYDApp.getContext()));
        mParams.addHeader("uid", String.valueOf(LoginManager.getUserUid()));
        mParams.addHeader("User-Agent", AppUtils.getHandSetInfo());
        /**
         * strings
         */
        if (upload.mStringParamMaps.size() > 0) {
            for (String paramKey : upload.mStringParamMaps.keySet()) {
                value = upload.mStringParamMaps.get(paramKey);
                mParams.addBodyParameter(paramKey, value);
            }
        }
        /**
         * files
         */
        if (upload.mFileParamMaps.size() > 0) {
            LogCus.d("loadData添加文件");
            // Used only for logging; the post-increment logs the first file as 0.
            int index = 0;
            for (String paramKey : upload.mFileParamMaps.keySet()) {
                MediaFile media = upload.mFileParamMaps.get(paramKey);

                String mediaPath = media.getMediaPath();
                String mediaMime = media.getMime();
                File file = new File(mediaPath);
                // The part's file name is the last segment of the local path.
                String mediaName = file.getName();
                FileInputStream fileInputStream = null;
                try {
                    // If the file is missing, the upload is not sent and the listener is told of
                    // the failure.
                    fileInputStream = new FileInputStream(file);
                    mParams.addBodyParameter(paramKey, fileInputStream, file.length(), mediaName, mediaMime);
                    LogCus.d("loadData>>>第" + (index++) + "个文件名>>>" + mediaName);
                } catch (FileNotFoundException e) {
                    LogCus.d("loadData   FileNotFoundException");
                    e.printStackTrace();
                    // The loop keeps going, so the remaining files are still added even though the
                    // send will be refused.
                    mMissingFile = e;
                }
            }
        }
    }

    @Override
    public void uploadMedia(final IUploadListener<ResponseInfo<String>, HttpException> listener) {
        if (mMissingFile != null) {
            // The listener gets onFailure wrapping the FileNotFoundException, with no onStart.
            listener.onFailure(new HttpException(mMissingFile));
            return;
        }
        LogCus.d("xutils  send++++++++++++>>>");
        mHttpClient.send(HttpRequest.HttpMethod.POST, mUrl, mParams, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                listener.onLoading(total, current, isUploading);
                LogCus.d("xutils  onLoading++++++++++++>>>");
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                // The listener is notified before the storage check, so it sees the result even
                // when the storage path follows.
                listener.onSuccess(stringResponseInfo);
                String responseHaveStorageSpace = stringResponseInfo.result;
                // Parses the whole body as ResponseBean; a status of -120 selects the storage-full
                // path.
                boolean isResHaveStorageSpace = new Gson().fromJson(responseHaveStorageSpace, ResponseBean.class).getStatus() == -120;
                // 存储空间已满
                if (isResHaveStorageSpace) {
                    // An instance built with 0 queries with activity_id=-1, and the field keeps -1
                    // afterwards.
                    if (activityId==0){
                        activityId=-1;
                    }
                    String fullMemory = PreferencesUtils.getString(IYDApp.getContext(), "full_of_memory", "");
                    // initUploadWater writes this flag, so once a full-storage alert has been
                    // shown, later -120 responses skip the query.
                    if (TextUtils.isEmpty(fullMemory)) {
                        getOverplusStorageSpace(activityId);
                    }
                }
                LogCus.d("xutils  onSuccess++++++++++++>>>" + stringResponseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Only the exception is forwarded; the message string is just logged.
                listener.onFailure(e);
                LogCus.d("xutils  onFailure++++++++++++>>>" + s);
            }
        });
    }

    /**
     * 检测存储空间是否已满
     */
    public void getOverplusStorageSpace(long activityId) {
        // Builds, for example, "uid=<third-party uid>&activity_id=-1"; it uses the third-party
        // uid, while the upload header uses getUserUid.
        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&")
                .append("activity_id").append("=").append(activityId);
        LogCus.d("getOverplusStorageSpace>>>>>>>>>>>>" + RestApi.URL.Mine.GetOverplusStorageSpace + params.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetOverplusStorageSpace, params.toString(),
                1,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        handleStorageResponse(response);
                    }

                    public void handleStorageResponse(JSONObject response) {
                        LogCus.json(response);
                        UploadWatermarkBean watermarkBean = new Gson().fromJson(response.toString(), UploadWatermarkBean.class);
                        // Status 0 leads to the alert handling; any other status shows the
                        // server's message.
                        if (watermarkBean.getStatus() == 0) {
                            initUploadWater(watermarkBean);

                        } else {
                            showToast(watermarkBean.getMsg());
                        }
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors show a fixed string resource instead of server text.
                        showToast(ResourceUtils.getString(R.string.return_error));
                    }
                });
        // The request is queued under this tag; if the network is lost, the supplied content is
        // shown as a toast.
        RESTClient.addQueue(request, "tagGetOverplusStorageSpace", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String content) {
                showToast(content);
            }
        });
    }

    /**
     * 提示存储空间已满的弹窗
     */
    private void initUploadWater(UploadWatermarkBean watermarkBean) {
        UploadWatermarkBean.ResultBean results = watermarkBean.getResult();
        // A reply without a result shows nothing and sets no flag.
        if (results == null) {
            return;
        }
        // Always 1 on this path.
        int stoType = 1;
        String storageSpace = results.getStorage_space();
        int persent = results.getStorage_persent();
        String attention = results.getAttention();
        int isAttention = results.getIs_attention();
        int isCanUpload = results.getIs_canUpload();
        String conn_tel = results.getConn_tel();
        int isCreater = results.getIs_creater();


        if (isAttention == 1) {//1是已满2为警告3为其他
            // The flag is stored only when isAttention is 1, before anything is shown; any other
            // value stores nothing and shows nothing.
            PreferencesUtils.putString(IYDApp.getContext(), "full_of_memory", "frist");
            // Creators get the full dialog with percent, space, upload permission and contact
            // number; everyone else gets only the attention text.
            if (isCreater == 1) {//1是管理员
                initDialog(persent, storageSpace, attention, isCanUpload, stoType, conn_tel);
            } else {
                showToast(results.getAttention());
            }

        }
    }

    /**
     * 提示活动余额、警告信息
     */
    private void initDialog(int persent, String storageSpace, String attention, int isCanUpload, int stoType, String conn_tel) {
        // Uses whatever activity the static field currently holds.
        Activity activity = MainV290Activity.mActivity;
        Dialogutils.showFullStorageDialog(activity, persent, storageSpace, attention, isCanUpload, stoType, conn_tel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes when its button is clicked.
                Dialogutils.hideAialog();
            }
        });
    }

    /**
     * ToastUtils
     */
    private void showToast (String msg){
        // Uses the application context, so it works without an activity.
        ToastUtils.show(IYDApp.getContext(), msg);
    }

    /**
     * Unwraps ContextWrapper layers recursively until it finds an Activity; a ContextWrapper
     * around an Activity returns that Activity, while null or a chain ending in a context that is
     * neither returns null.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) return null;

        if (context instanceof Activity) {
            return (Activity) context;
        }

        else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }
}
