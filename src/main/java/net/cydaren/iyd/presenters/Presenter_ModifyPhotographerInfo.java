/*
 * Presenter for the photographer profile editor: it loads a photographer's profile and skill list
 * by uid, deletes a product photo by id, uploads cropped photos, and posts the edited profile,
 * reporting results to View_ModifyPhotographerInfo. Each Volley-based method builds a query string
 * or form body and wraps it in a request. The request's raw-typed listener casts the response to
 * JSONObject and hands it to a local handleResponse. The request is then queued through
 * RESTClient.addQueue with a tag and a lost-touch callback that toasts its reason. The photo
 * upload goes instead through the transfer classes and receives an xUtils ResponseInfo. Every view
 * call is guarded by a null check, so callbacks arriving after the view is cleared do nothing.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.PGProductBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotographerInfo;
import net.cydaren.iyd.response.model.PhotographerSkillList;
import net.cydaren.iyd.transfer.AMediaUpload;
import net.cydaren.iyd.transfer.IUploadListener;
import net.cydaren.iyd.transfer.MediaFile;
import net.cydaren.iyd.transfer.MediaUploadImpl;
import net.cydaren.iyd.transfer.TransferViaXUtils;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_ModifyPhotographerInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IRequestPresenter, whose cancleRequest lets the owning screen cancel pending work.
 */
public class Presenter_ModifyPhotographerInfo implements IRequestPresenter {
    private static final String TAG = "Presenter_ModifyPhotographerInfo";
    private Activity activity;
    private View_ModifyPhotographerInfo view;

    public Presenter_ModifyPhotographerInfo(Activity activity, View_ModifyPhotographerInfo modifyPhotographerInfoView) {
        this.activity = activity;
        this.view = modifyPhotographerInfoView;
    }

    /**
     * 请求摄影师基本信息
     *
     * @param uid 摄影师uid
     */
    public void getPhotographerInfo(long uid) {
        // Builds the query suffix, e.g. uid 42 gives "?uid=42", which is appended directly to the
        // base endpoint.
        StringBuilder stringBuilder = new StringBuilder()
                .append("?").append("uid")
                .append("=").append(uid);
        String url = RestApi.URL.Photographer.GetPhotographerInfo + stringBuilder;
        // The listener is raw-typed, so onResponse receives Object and casts it to the JSONObject
        // that JsonObjectRequest delivers.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            /**
             * @param object 返回数据
             */
            public void handleResponse(JSONObject object){
                LogCus.json(object);
                if (object!=null){
                    // optString yields the nested "photoGrapher" value as a JSON string, or ""
                    // when the key is absent, in which case nothing is parsed and the view is not
                    // updated.
                    String photoGrapher = object.optString("photoGrapher");
                    if (!TextUtils.isEmpty(photoGrapher)){
                        // The try block catches Gson parsing failures, so a malformed profile is
                        // only logged and the view keeps its current state.
                        try {
                            Gson gson = new Gson();
                            PhotographerInfo info = gson.fromJson(photoGrapher, PhotographerInfo.class);
                            if (info!=null){
                                if (view!=null){
                                    view.showInitPhotographerInfo(info);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (view!=null){
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
                LogCus.d("网络访问error————————————————————");
            }
        });
        // The lost-touch callback receives a human-readable reason, which is shown as a toast
        // instead of the generic network message.
        RESTClient.addQueue(request, "tagGetWorksOfUser", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String why) {
                if (view!=null){
                    view.showToast(why);
                }
            }
        });
    }

    /**
     * 请求摄影师技能列表
     *
     * @param uid
     */
    public void getPhotographerSkillList(long uid) {
        StringBuilder stringBuilder = new StringBuilder()
                .append("?").append("uid")
                .append("=").append(uid);
        String url = RestApi.URL.Photographer.GetPhotographerSkillList + stringBuilder;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            /**
             * @param object 返回数据
             */
            public void handleResponse(JSONObject object){
                LogCus.json(object);
                if (object!=null){
                    // The skill list arrives under "result"; unlike the profile request, Gson
                    // exceptions thrown here are not caught inside this handler.
                    String photoGrapher = object.optString("result");
                    if (!TextUtils.isEmpty(photoGrapher)){
                        Gson gson = new Gson();
                        PhotographerSkillList photographerSkillList = gson.fromJson(photoGrapher, PhotographerSkillList.class);
                        if (photographerSkillList!=null){
                            if (view!=null){
                                view.showInitPhotographerSkillList(photographerSkillList);
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (view!=null){
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
                LogCus.d("网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(request, "tagGetWorksOfUser", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String why) {
                if (view!=null){
                    view.showToast(why);
                }
            }
        });
    }

    /**
     * 删除作品图片
     *
     * @param product gson解析出来，点击删除item的产品信息
     */
    public void deleteProductPhoto(final PGProductBean product) {
        // The product must be non-null because its id is read before any request is made; e.g. id
        // 7 gives "?id=7".
        StringBuilder stringBuilder = new StringBuilder()
                .append("?").append("id")
                .append("=").append(product.getId());
        String url = RestApi.URL.Photographer.deletePhotographerProductPhoto + stringBuilder;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }
            /**
             * @param object 返回数据
             */
            public void handleResponse(JSONObject object){
                LogCus.json(object);
                // Any successful response counts as a deletion, and the view receives the same
                // product instance captured by the caller, so it can remove that exact item.
                if (view!=null){
                    view.deleteProductSuccess(product);
                }
                LogCus.d("删除成功—————————————————response："+object);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (view!=null){
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
                LogCus.d("网络访问error————————————————————");
            }
        });
        RESTClient.addQueue(request, "tagGetWorksOfUser", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String why) {
                if (view!=null){
                    view.showToast(why);
                }
            }
        });
    }

    /**
     * Posts a form-style body "file_list=<a>&skill_list=<b>&photo_grapher=<json>". Values are
     * URL-encoded as UTF-8, and the profile is serialized with a fresh Gson.
     */
    public void updatePhotographerInfo(String file_list, String skill_list,PhotographerInfo photographerInfo) {
        // Fields are appended in the order file_list, skill_list, photo_grapher, each followed by
        // "&" except the last, so the body never ends with a separator.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("file_list").
                append("=").append(StringUtils.utf8Encode(file_list)).append("&") ;
        stringBuilder.append("skill_list").
                append("=").append(StringUtils.utf8Encode(skill_list)).append("&");
        stringBuilder.append("photo_grapher").
                append("=").append(StringUtils.utf8Encode(new Gson().toJson(photographerInfo)));
        String url = RestApi.URL.Photographer.updatePhotographerInfo;
        LogCus.d("新用户信息，头像和昵称" + url + stringBuilder.toString());
        // The form body is posted to the update endpoint, and the response is again cast to
        // JSONObject before handling.
        StringObjectRequest request = new StringObjectRequest(url, stringBuilder.toString(),Request.Method.POST, new Response.Listener() {
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }
            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                if (view!=null){
                    // Success is reported for any delivered response; the response body is only
                    // logged, not checked for a status.
                    view.submitPhotographerInfoSuccess();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (view!=null){
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        });
        // Queued with an empty tag, unlike the other requests in this class.
        RESTClient.addQueue(request, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String why) {
                if (view!=null){
                    view.showToast(why);
                }
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Passes the update endpoint URL as the cancellation key.
        RESTClient.cancleRequest(RestApi.URL.Photographer.updatePhotographerInfo);
    }

    /**
     * The same uuid configures both the transfer and the uploader. Each photo's local path becomes
     * one JPG file part, named by ChangePicDegree.getFileName.
     */
    public void uploadPhotos(ArrayList<Photo> finishCutPhotosList,long uuid) {

        TransferViaXUtils transferViaXUtils = new TransferViaXUtils(uuid);
        String url = RestApi.URL.Multimedia.UploadPhotographerProduct;
        AMediaUpload uploadWorkman = new MediaUploadImpl(uuid, transferViaXUtils, url);
        LogCus.obj(uploadWorkman);
        // An empty list still reaches upload, just with no file parts added.
        for (Photo photo : finishCutPhotosList) {
            MediaFile mediaFile = new MediaFile(photo.getLocal_url(), FileTypeUtil.JPG);
            uploadWorkman.addFilePart(ChangePicDegree.getFileName(photo.getLocal_url()), mediaFile);
        }

        uploadWorkman.upload(new IUploadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object response) {
                // The upload reports an xUtils ResponseInfo<String>, whose result field holds the
                // raw JSON text.
                handleSuccess((ResponseInfo<String>) response);
            }
            public void handleSuccess(ResponseInfo<String> responseInfo) {
                Log.d(TAG, "response:" + responseInfo);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // "full_list" carries a JSON array of uploaded URLs. A TypeToken is needed
                    // because the generic list type is erased at runtime. For example, ["a","b"]
                    // becomes a two-element list. If the key is missing, optString gives "", Gson
                    // returns null, and the view receives null.
                    String uploadPhotoUrl = jsonObject.optString("full_list");
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<String>>() {}.getType();
                    ArrayList<String> uploadPhotoList = gson.fromJson(uploadPhotoUrl, type);
                    LogCus.d("UploadWorkman onSuccess");
                    if (view!=null){
                        view.addUploadPhotoSuccess(uploadPhotoList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object response) {
                // Failures are only logged; the view is not told, so it gets no
                // addUploadPhotoSuccess call for that batch.
                handleFailure((HttpException) response);
            }

            public void handleFailure(HttpException error) {

                LogCus.d("UploadWorkman 上传失败");
                error.printStackTrace();
            }

            // Upload progress is ignored; only the final success or failure is handled.
            @Override
            public void onLoading(long totalSize, long nowSize, boolean isUploading) {
            }
        });
    }
}
