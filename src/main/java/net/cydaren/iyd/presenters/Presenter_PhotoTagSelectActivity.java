/*
 * Drives the photo-tag screen through three server calls whose replies are all mapped onto
 * UploadWatermarkBean and reported to View_PhotoTagSelectActivity. uploadPhotos and
 * getPdateWeChatAndPoster post a form body holding an image path through RESTClient's Volley
 * queue, both under the tag taguploadWatermark, so cancleRequest drops whichever of them is
 * pending. uploadStartPage instead sends the image file itself as a multipart upload via
 * TransferViaXUtils, showing a progress bar first and hiding it on either outcome. In all three, a
 * parsed reply with status 0 reaches addUploadPhotoSuccess, -103 reaches refreshToken and any
 * other status shows the server message as a toast.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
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
import net.cydaren.iyd.views.iview.View_PhotoTagSelectActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PhotoTagSelectActivity->Presenter
 */
public class Presenter_PhotoTagSelectActivity implements IRequestPresenter {

    private Activity activity;

    private View_PhotoTagSelectActivity view;

    public Presenter_PhotoTagSelectActivity(Activity mActivity, View_PhotoTagSelectActivity mView) {
        this.activity = mActivity;
        this.view = mView;
    }

    @Override
    public void cancleRequest() {
        // Both string requests are queued with this one tag, so a single call cancels either; the
        // start-page upload is not queued under it.
        RESTClient.cancleRequest("taguploadWatermark");
    }

    /**
     * 1. 更新图片水印
     */
    public void uploadPhotos(String bannerPath, long activityId) {
        // location is filled from activityId and watermark from bannerPath, e.g. 7 and "a/b.png"
        // give "location=7&watermark=a/b.png".
        StringBuilder sb = new StringBuilder();
        sb.append("location").append("=").append(String.valueOf(activityId)).append("&")
                .append("watermark").append("=").append(bannerPath);
        LogCus.d("水印预览>>>>" + RestApi.URL.Multimedia.uploadWatermark + sb.toString());
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Multimedia.uploadWatermark,
                sb.toString(),
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        // Gson maps the reply onto UploadWatermarkBean; on status 0 the whole bean
                        // goes to the view.
                        UploadWatermarkBean watermarkBean = new Gson().fromJson(response.toString(), UploadWatermarkBean.class);
                        if (watermarkBean.getStatus() == 0) {

                            view.addUploadPhotoSuccess(watermarkBean);

                        } else if (watermarkBean.getStatus() == -103) {

                            // This request passes 1 to refreshToken, while uploadStartPage passes
                            // 0 for the same status.
                            view.refreshToken(1);

                        } else {
                            view.showToast(watermarkBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors show a fixed string resource as a toast.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        // lostTouch shows the text RESTClient supplies as a toast.
        RESTClient.addQueue(stringObjectRequest, "taguploadWatermark", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorTest) {
                view.showToast(errorTest);
            }
        });
    }

    /**
     * 2. 上传首页面图片
     *
     * @param bannerPath 图片路径
     */
    public void uploadStartPage(String bannerPath) {

        // Shown before the upload starts; both onSuccess and onFailure hide it again.
        view.showProgressbar();

        // -1L goes to both the transfer and MediaUploadImpl in place of an activity id.
        TransferViaXUtils mXutils = new TransferViaXUtils(-1L);
        String url = RestApi.URL.Multimedia.uploadStartPage;
        AMediaUpload upload = new MediaUploadImpl(-1L, mXutils,
                url);

        // Plain form fields travel with the file: type is fixed at "1" and uid is the logged-in
        // user's id.
        upload.addStrParams("type", String.valueOf(1));
        upload.addStrParams("uid", String.valueOf(LoginManager.getUserThirdPartyUid()));

        LogCus.obj(upload);

        // A single JPG part, named by the file name derived from bannerPath.
        upload.addFilePart(
                ChangePicDegree.getFileName(bannerPath),
                new MediaFile(
                        bannerPath,
                        FileTypeUtil.JPG
                )
        );
        upload.upload(new IUploadListener() {
            @Override
            public void onSuccess(Object result) {
                ResponseInfo<String> response = (ResponseInfo<String>) result;
                // Hidden before any parsing, so a malformed body caught below does not leave the
                // bar showing.
                view.hideProgressbar();

                try {
                    // Parsing the text as JSON first sends malformed bodies to the catch before
                    // Gson maps it onto UploadWatermarkBean.
                    JSONObject jsonObject = new JSONObject(response.result);

                    UploadWatermarkBean watermarkBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<UploadWatermarkBean>() {
                    }.getType());

                    if (watermarkBean.getStatus() == 0) {

                        // 图片地址
                        if (view != null) {
                            view.addUploadPhotoSuccess(watermarkBean);
                        }
                    } else if (watermarkBean.getStatus() == -103) {

                        view.refreshToken(0);

                    } else {
                        view.showToast(watermarkBean.getMsg());
                    }

                } catch (JSONException e) {
                    // Only the trace is printed; the view gets no message for a malformed body.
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
                view.hideProgressbar();
                // Transfer failures show a fixed inline text instead of a string resource, and the
                // error object is not read.
                view.showToast("网络异常~");
            }
        });
    }

    /**
     * 3. 更新微信二维码图片
     */
    public void getPdateWeChatAndPoster(String bannerPath) {

        // Body e.g. for uid 42 and path "q.png": "uid=42&weChat=q.png".
        StringBuilder sb = new StringBuilder();
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&")
                .append("weChat").append("=").append(bannerPath);
        LogCus.d("updateWeChatAndPoster微信二维码图片>>>>" + RestApi.URL.Multimedia.updateWeChatAndPoster + sb.toString());
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Multimedia.updateWeChatAndPoster,
                sb.toString(),
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        UploadWatermarkBean watermarkBean = new Gson().fromJson(response.toString(), UploadWatermarkBean.class);
                        if (watermarkBean.getStatus() == 0) {

                            view.addUploadPhotoSuccess(watermarkBean);

                        } else if (watermarkBean.getStatus() == -103) {

                            view.refreshToken(1);

                        } else {
                            view.showToast(watermarkBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        // Same tag as uploadPhotos, so cancleRequest cancels this request too.
        RESTClient.addQueue(stringObjectRequest, "taguploadWatermark", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorTest) {
                view.showToast(errorTest);
            }
        });
    }
}
