/*
 * Lets a newly registered user pick an avatar from the gallery and submit it with a nickname, then
 * opens the main screen. settingProfilePhoto starts the picker. The activity must forward its
 * result to onActivityResultPresenter, which shrinks the image, writes it to a cache file held in
 * profilePhotoFile and shows it. updateUserInfo then sends a multipart upload when that file
 * exists, or a form post with only the nickname; both share handleResponse, errorListener and
 * lostTouch.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.View_Setting_Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：注册后设置个人资料(V3.1.0) Presenter。从相册选头像，连同昵称提交，成功后进入主页。
 */
public class Presenter_Setting_UserProfile_V310 implements IRequestPresenter {

    //从相册选择头像
    public static final int REQUEST_CODE_PICK_PHOTO = 3101;

    private Activity activity;
    private View_Setting_Profile view;
    //选中的头像，压缩后保存的本地文件
    private File profilePhotoFile;

    public Presenter_Setting_UserProfile_V310(Activity activity, View_Setting_Profile view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagUpdateUserInfo");
    }

    /**
     * 打开系统相册选择头像
     */
    public void settingProfilePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result comes back through onActivityResultPresenter with this request code; other
        // codes are ignored there.
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * 相册返回：缩小到最长边约 400 像素，存为 PNG 用于上传，并显示在头像上
     */
    public void onActivityResultPresenter(int requestCode, int resultCode, Intent data) {
        // Returns silently for other request codes, a cancelled pick, or an intent with no image
        // URI.
        if (requestCode != REQUEST_CODE_PICK_PHOTO || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = decodeScaled(data.getData(), 400);
        if (bitmap == null) {
            view.showToast("读取图片失败");
            return;
        }
        // Every pick uses the same file name, so a later pick overwrites the earlier file.
        File file = new File(activity.getCacheDir(), "profile_photo_regist.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG ignores the quality argument; the output size is set by the sampling in
            // decodeScaled.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            profilePhotoFile = file;
        } catch (IOException e) {
            e.printStackTrace();
            profilePhotoFile = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The decoded bitmap is shown whether or not the file was saved.
        view.setProfilePhoto(bitmap);
    }

    /**
     * Decodes in two passes: first only the bounds, then the pixels with a power-of-two
     * inSampleSize. The factor doubles while either side, divided by twice the factor, would still
     * be at least maxSide. For 3000x2000 and 400, 1500 and 750 pass but 375 and 250 do not, so the
     * sample is 4 and the bitmap is about 750x500.
     */
    private Bitmap decodeScaled(Uri uri, int maxSide) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass reads it to the end.
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // If the bounds cannot be read, outWidth and outHeight are not positive and the loop
            // leaves the sample at 1.
            if (in != null) in.close();
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 提交昵称(及头像)。选了头像时以表单文件上传，否则只提交昵称。
     */
    public void updateUserInfo(EditText nickNameEt) {
        final String nickname = String.valueOf(nickNameEt.getText()).trim();
        if (TextUtils.isEmpty(nickname)) {
            view.showToast(ResourceUtils.getString(R.string.please_input_nick_name));
            return;
        }
        String url = RestApi.URL.Account.UpdateUserInfo;
        LogCus.d("设置个人资料>>>" + url + " nickname=" + nickname);
        // The file is also checked on disk, so a cache file removed since the pick leads to the
        // nickname-only post.
        if (profilePhotoFile != null && profilePhotoFile.exists()) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // In both branches the uid comes from LoginManager.getUserThirdPartyUid.
            params.put("uid", String.valueOf(LoginManager.getUserThirdPartyUid()));
            params.put("nickname", nickname);
            MultipartRequest request = new MultipartRequest(url, errorListener(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Multipart replies arrive as a string and are parsed here; text that is not
                    // JSON shows the generic error.
                    try {
                        handleResponse(new JSONObject(response), nickname);
                    } catch (JSONException e) {
                        view.showToast(ResourceUtils.getString(R.string.return_error));
                    }
                }
            }, profilePhotoFile, MultipartRequest.FileType.PNG, params);
            RESTClient.addQueue(request, "tagUpdateUserInfo", lostTouch());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
            // Only the nickname is URL-encoded in the form body.
            sb.append("nickname").append("=").append(Uri.encode(nickname));
            StringObjectRequest request = new StringObjectRequest(url, sb.toString(), Request.Method.POST,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            handleResponse(response, nickname);
                        }
                    }, errorListener());
            RESTClient.addQueue(request, "tagUpdateUserInfo", lostTouch());
        }
    }

    private void handleResponse(JSONObject response, String nickname) {
        LogCus.json(response);
        ParserImpl parser = new ParserImpl();
        if (parser.isStatusOk(response)) {
            // The nickname is stored in preferences only after the server accepts it.
            PreferencesUtils.putString(activity, "user_nick_name", nickname);
            view.showToast("设置成功");
            // 进入主页
            ToggleAcitivyUtil.toMainActivity(activity, Presenter_Launcher.isFirstEnter(), false, 0, 0);
            activity.finish();
        } else {
            view.showToast(parser.getMessage(response));
        }
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        };
    }

    private RESTClient.OnNetworkLostTouch lostTouch() {
        return new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        };
    }
}
