/*
 * Uploads photos in two ways. startLocalTransfer hands a photo list to WorkerService for a
 * background upload to an album. getGeneralOssRequestMap first posts uid, type and file name to
 * get an upload form. uploadFile then sends the image as a multipart POST to the form's host with
 * every other form field attached. On success, it passes the form's url to the view registered by
 * the latest constructor call, so a constructor call must come before getGeneralOssRequestMap for
 * any result to be delivered.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;

/**
 * 上传照片：
 * <ul>
 * <li>startLocalTransfer：把选好的本地照片交给后台上传服务（WorkerService -> UploadWorkmanV280）传到相册；</li>
 * <li>getGeneralOssRequestMap：上传单张图片（头像、海报、人脸等）。先向后台要上传表单
 * （Mine.GetgeneralOssRequestMap，按 type 区分用途），再把图片连同表单字段 POST 到表单给的 host，
 * 成功后把图片地址交给构造时登记的 View_UplodInfoPhoto.showUplodInfoPhoto。</li>
 * </ul>
 */
public class UplodInfoPhotoUtils {

    /** 交给 UploadWorkmanV280 的上传入口类型：普通的本地照片上传（2 推荐图片、5 H5 直播另有用途） */
    private static final int UPLOAD_ENTRY_LOCAL = 0;

    /** 上传表单里的上传地址与上传后的图片地址，其余字段原样随图片提交 */
    private static final String KEY_HOST = "host";
    private static final String KEY_URL = "url";

    /** 接收 getGeneralOssRequestMap 结果的页面 */
    private static View_UplodInfoPhoto sView;

    /**
     * 登记接收单张图片上传结果的页面
     */
    public UplodInfoPhotoUtils(View_UplodInfoPhoto view) {
        // This replaces the static receiver for every later getGeneralOssRequestMap call,
        // whichever instance makes it.
        sView = view;
    }

    /**
     * 后台上传选好的本地照片到相册 albumId，进度显示在通知栏
     */
    public static void startLocalTransfer(Context context, ArrayList<Photo> photos, long albumId) {
        // An empty selection only logs a warning and starts nothing.
        if (photos == null || photos.isEmpty()) {
            LogCus.w("UplodInfoPhotoUtils", "no photo to upload");
            return;
        }
        WorkerService.startActionUploadV280(context, photos, albumId, UPLOAD_ENTRY_LOCAL);
    }

    /**
     * 上传单张本地图片
     *
     * @param path 本地图片路径
     * @param type 图片用途：poster、weChat、userImg、faceSearch、watermark 等
     */
    public static void getGeneralOssRequestMap(final Context context, final String path, String type) {
        // The view is read once here, so a later constructor call cannot redirect the result of
        // this upload to another view.
        final View_UplodInfoPhoto view = sView;
        // The file must exist before any request is made. A blank path or a missing file shows a
        // toast and stops.
        if (StringUtils.isBlank(path) || !new File(path).exists()) {
            ToastUtils.show(context, "图片不存在");
            return;
        }
        final File file = new File(path);
        // Type and file name are percent-encoded with Uri.encode, while the uid goes in as it is.
        String body = "uid=" + LoginManager.getUserUid()
                + "&type=" + Uri.encode(StringUtils.toStrValue(type))
                + "&file_name=" + Uri.encode(file.getName());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetgeneralOssRequestMap, body,
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                ParserImpl parser = new ParserImpl();
                JSONObject result = response.optJSONObject("result");
                // The form must carry a non-blank host. Otherwise the server message is shown, or
                // a generic parse error when that message is blank, and nothing is uploaded.
                if (!parser.isStatusOk(response) || result == null || StringUtils.isBlank(result.optString(KEY_HOST))) {
                    ToastUtils.show(context, StringUtils.isBlank(parser.getMessage(response))
                            ? ResourceUtils.getString(R.string.data_parse_error) : parser.getMessage(response));
                    return;
                }
                uploadFile(context, file, result, view);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(context, ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The lost-touch callback shows its message as a toast.
        RESTClient.addQueue(request, "tagGetGeneralOssRequestMap", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                ToastUtils.show(context, msg);
            }
        });
    }

    /**
     * 按上传表单把图片 POST 到 host，成功后回传图片地址
     */
    private static void uploadFile(final Context context, File file, JSONObject form, final View_UplodInfoPhoto view) {
        String host = form.optString(KEY_HOST);
        // The final image address comes from the form, not from the upload response, whose body is
        // not read.
        final String url = form.optString(KEY_URL);
        Map<String, String> fields = new HashMap<>();
        Iterator<String> keys = form.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // host and url are left out, and every other field is sent with the file as its
            // optString text.
            if (!KEY_HOST.equals(key) && !KEY_URL.equals(key)) {
                fields.put(key, form.optString(key));
            }
        }
        MultipartRequest request = new MultipartRequest(host, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.obj(error);
                ToastUtils.show(context, ResourceUtils.getString(R.string.network_losttouch));
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogCus.d("UplodInfoPhotoUtils", "uploaded " + url);
                // A null view means no constructor ran before the call, so the upload finishes
                // without notifying anyone.
                if (view != null) {
                    view.showUplodInfoPhoto(url);
                }
            }
        }, file, MultipartRequest.FileType.PNG, fields);
        RESTClient.addQueue(request, "tagUploadGeneralOss", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                ToastUtils.show(context, msg);
            }
        });
    }
}
