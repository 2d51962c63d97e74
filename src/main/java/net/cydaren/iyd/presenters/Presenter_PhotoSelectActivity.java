/*
 * Backs the photo-selection screen with two server calls and reports each outcome to the
 * View_PhotoSelectActivity it was built with. getOverplusStorageSpace posts the user id and
 * activity id through RESTClient's Volley queue under a fixed tag, maps the JSON reply onto
 * UploadWatermarkBean and routes it by its status field. uploadPhotos instead builds a multipart
 * upload over TransferViaXUtils, adding one JPG file part per photo, and hands the server's list
 * of image addresses back to the view. cancleRequest cancels the storage request by its tag; the
 * photo upload is not queued through RESTClient.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.transfer.AMediaUpload;
import net.cydaren.iyd.transfer.IUploadListener;
import net.cydaren.iyd.transfer.MediaFile;
import net.cydaren.iyd.transfer.MediaUploadImpl;
import net.cydaren.iyd.transfer.TransferViaXUtils;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_PhotoSelectActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PhotoSelectActivity->Presenter
 */
public class Presenter_PhotoSelectActivity extends APresenter_FetchList implements IRequestPresenter {

    private Activity activity;

    /**
     * Every callback below reports to this view; only the upload success path checks it for null
     * first.
     */
    private View_PhotoSelectActivity view;

    public Presenter_PhotoSelectActivity(Activity mActivity, View_PhotoSelectActivity mView) {
        this.activity = mActivity;
        this.view = mView;
    }

    @Override
    public void cancleRequest() {
        // The tag must match the one given to RESTClient.addQueue in getOverplusStorageSpace, or
        // the pending request would not be found.
        RESTClient.cancleRequest("tagGetOverplusStorageSpace");
    }

    /**
     * Used only by the upload success callback with android.util.Log; other logging goes through
     * LogCus.
     */
    private static final String TAG = "Presenter_PhotoSelectActivity";

    /**
     * 获取存储空间
     */
    public void getOverplusStorageSpace(long activityId) {
        // The form body is built by hand with values appended as they are, e.g. uid 42 and
        // activity 7 give "uid=42&activity_id=7".
        final StringBuilder sb = new StringBuilder();
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&")
                .append("activity_id").append("=").append(activityId);
        LogCus.d("getOverplusStorageSpace>>>>>>>>>>>>" + RestApi.URL.Mine.GetOverplusStorageSpace + sb.toString());
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Mine.GetOverplusStorageSpace,
                sb.toString(),
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);

                        // The reply is turned back into text so Gson can map it onto
                        // UploadWatermarkBean; its status then selects one of three paths.
                        UploadWatermarkBean watermarkBean = new Gson().fromJson(response.toString(), UploadWatermarkBean.class);
                        if (watermarkBean.getStatus() == 0) {

                            view.getOverplusStorageSpace(watermarkBean);

                        } else if (watermarkBean.getStatus() == -103) {

                            // Status -103 shows nothing to the user and asks the view to refresh
                            // its token with 0.
                            view.refreshToken(0);

                        } else {
                            // Any other non-zero status shows the server's own msg text.
                            view.showMsg(watermarkBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors show a fixed string resource, not the error's own text.
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });

        // Queued under tagGetOverplusStorageSpace so cancleRequest can find it; lostTouch shows
        // the text RESTClient supplies, a separate path from onErrorResponse.
        RESTClient.addQueue(stringObjectRequest, "tagGetOverplusStorageSpace", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorTest) {
                view.showMsg(errorTest);
            }
        });
    }

    /**
     * 图片上传
     */
    public void uploadPhotos(ArrayList<Photo> list, long activityId) {


        // The activity id goes to both the transfer and MediaUploadImpl, and the upload posts to
        // UploadPhotographerProduct.
        TransferViaXUtils mXutils = new TransferViaXUtils(activityId);
        String url = RestApi.URL.Multimedia.UploadPhotographerProduct;
        LogCus.d("zzq", "requestUrl>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + url);
        AMediaUpload upload = new MediaUploadImpl(activityId, mXutils,
                url);
        LogCus.obj(upload);
        // One file part per photo, named by the file name derived from its local path and each
        // tagged as JPG; an empty list adds no parts but the upload still runs.
        for (Photo temBean : list) {
            String localUrl = temBean.getLocal_url();

            upload.addFilePart(
                    ChangePicDegree.getFileName(localUrl),
                    new MediaFile(
                            localUrl,
                            FileTypeUtil.JPG
                    )
            );
        }

        upload.upload(new IUploadListener() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to xUtils' ResponseInfo<String>, whose result field holds the
                // body text.
                ResponseInfo<String> response = (ResponseInfo<String>) result;
                Log.d(TAG, "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response.result);
                    // optString yields the text of full_list, which Gson parses into the list of
                    // uploaded image addresses the view receives.
                    ArrayList<String> array = new Gson().fromJson(jsonObject.optString("full_list"), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    LogCus.d("UploadWorkman onSuccess");
                    // 图片地址
                    if (view != null) {
                        view.addUploadPhotoSuccess(array);
                    }

                } catch (JSONException e) {
                    // A malformed body only prints its trace; the view gets no call in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onFailure(Object error) {
                // Failures are logged and shown with the same fixed string as a storage-check error.
                HttpException e = (HttpException) error;
                LogCus.d("UploadWorkman 上传失败");
                e.printStackTrace();
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        });

    }
}
