/*
 * Loads the details of an original photo and saves one image into the public Pictures folder.
 * fetchOriginImgUrl sends a GET with the interval and topic id in the query. On a status-0 reply
 * it parses the "result" string and hands it, with the collection id, to the view; otherwise it
 * shows a toast. downloadFiles stores the URL and the single-picture view in fields, then posts a
 * message to a DownloadImgsHandler built with this presenter as its listener. downloadSingle reads
 * those fields, so they must be set first.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.OriginPhotoPresentBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DownloadUtil;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IViewSinglePic;
import net.cydaren.iyd.views.iview.View_OriginPhotoPresent;

import org.json.JSONObject;

public class Presenter_OriginPhotoPresentActivity implements DownloadImgsHandler.DownloadNextListener {

    View_OriginPhotoPresent view;
    Activity activity;
    DownloadImgsHandler imgHandler;

    public Presenter_OriginPhotoPresentActivity(View_OriginPhotoPresent view, Activity activity) {
        this.view = view;
        this.activity = activity;

    }


    /**
     * 获取原片数据
     *
     * @param collectionId 传参
     */
    public void fetchOriginImgUrl(final long collectionId, final long priveInterval) {


        // Builds the query by hand with no URL-encoding, which both long values do not need. For
        // priveInterval 3 and collectionId 7 the suffix is ?prive_interval=3&topic_info_id=7.
        StringBuilder builder = new StringBuilder();

        builder.append("?");
        builder.append("prive_interval");
        builder.append("=");
        builder.append(priveInterval);
        builder.append("&");
        builder.append("topic_info_id");
        builder.append("=");
        builder.append(collectionId);


        String URL = RestApi.URL.Activity.GetOriginImgUrl + builder;
        RESTClient.addQueue(new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                handleResponse((JSONObject) obj);
            }

            private void handleResponse(JSONObject response) {


                // A null reply, or a missing status read as -1, gets the same error toast as any
                // non-zero status.
                if (response != null && response.optInt("status", -1) == 0) {

                    String result = response.optString("result", "");
                    // An empty or absent result string counts as failure even when status is 0.
                    if (!TextUtils.isEmpty(result)) {
                        OriginPhotoPresentBean presentBean = JsonUtil.jsonToObj(result, OriginPhotoPresentBean.class);
                        view.showPhotoInfo(presentBean, collectionId);
                    } else {
                        view.showToast(ResourceUtils.getString(R.string.fetch_data_error));
                    }

                } else {
                    view.showToast(ResourceUtils.getString(R.string.fetch_data_error));
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                // TAG is a static constant declared further down, so it can be used here despite
                // its later position.
                LogCus.d(TAG, "网络访问error————————————————————");

            }

        }), "tagGetDownloadDetailInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String tag) {
                        view.showToast(tag);
                    }
                });

    }

    private static final String TAG = "Presenter_OriginPhotoPresentActivity";


    /**
     * Set by downloadFiles and read by downloadSingle; each later downloadFiles call overwrites
     * it.
     */
    String imageUrl;


    /**
     * May be null; both completion paths check it before calling onDownComplete.
     */
    IViewSinglePic singlePicView;


    @Override
    public void downloadSingle(int index) {
        if (index < 0) {
            LogCus.d("XXX， index小于0  index>>>" + index);
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Saves under an aiyundong subfolder of the public Pictures directory and creates it when
        // absent.
        File outDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File outputDir = new File(outDir.getAbsolutePath() + "/aiyundong/");

        if (!outputDir.exists()) {
            outputDir.mkdirs();// 创建文件夹
        }

        String dirPath = outputDir.getAbsolutePath();

        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // The name comes from the URL's hash, so the same URL always maps to the same file and the
        // exists check below reuses an earlier download; a hash of -42 gives iyd-42.jpg.
        String fileName = "iyd" + imageUrl.hashCode();

        final String filePath = dirFile.getAbsolutePath() + File.separator + fileName + ".jpg";
        final File file = new File(filePath);
        //相片
        if (!file.exists()) {

            // Downloads straight to filePath. Only success triggers the media scan and the view
            // callback, while failure is just logged and the view gets no signal.
            DownloadUtil.download(imageUrl, filePath, false, false, new RequestCallBack<File>() {


                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {

                    try {
                        // The file is scanned before the view is told; any exception from either
                        // step is swallowed.
                        ChangePicDegree.fileScan(activity, filePath);
                        if (singlePicView != null)
                            singlePicView.onDownComplete(filePath);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    error.printStackTrace();
                    LogCus.d(msg);

                }
            });

        } else {

            // A file that is already present skips the network and takes the same scan-and-notify
            // path as a fresh download.
            try {
                ChangePicDegree.fileScan(activity, filePath);
                if (singlePicView != null)
                    singlePicView.onDownComplete(filePath);
            } catch (Exception e) {
            }

        }
    }

    public void downloadFiles(IViewSinglePic singlePicView, String imageUrl) {

        this.imageUrl = imageUrl;
        this.singlePicView = singlePicView;
        // A new handler is created on each call, with this presenter as its DownloadNextListener.
        imgHandler = new DownloadImgsHandler(this);
        imgHandler.sendEmptyMessage(DownloadImgsHandler.SINGLE);

    }

    @Override
    public void downloadNext(int position) {


    }


}
