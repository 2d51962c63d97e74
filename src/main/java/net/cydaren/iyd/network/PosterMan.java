/*
 * Static helpers that queue Volley requests through RESTClient.addQueue and report results back to
 * the calling view. share reads the platform stored by setShareMedia, which must be called first.
 * It fetches the title, text, link and image for a topic or for the download page and hands them
 * to ThirdPartyControlCenter. updateUserName and updateProfilePhoto both send to the
 * UpdateUserInfo endpoint: the first with the name as a query parameter, the second with the photo
 * as a multipart file. Both call view.updateSuccess when the status is OK.
 */
package net.cydaren.iyd.network;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ThirdPartyControlCenter;
import net.cydaren.iyd.views.iview.IViewShare;
import net.cydaren.iyd.views.iview.View_ProfileFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 向后台提交的几件小事：取分享信息并分享到先设定好的平台，修改用户名与头像。
 */
public class PosterMan {

    /** 下一次分享的平台 */
    private static SHARE_MEDIA shareMedia;
    /** 个人页裁剪后的头像在 DCIM 下的文件名 */
    private static final String PROFILE_PHOTO_FILE = "iyd_profile_photo.png";

    /** 为 true 时，设定的平台只用于下一次分享，分享后清掉 */
    private static boolean isSingleShare;

    private PosterMan() {
    }

    /**
     * Stays in effect for every later share until it is changed, unless single-share mode is on.
     */
    public static void setShareMedia(SHARE_MEDIA media) {
        shareMedia = media;
    }

    public static void setIsSingleShare(boolean singleShare) {
        isSingleShare = singleShare;
    }

    /**
     * 取分享信息后分享到 setShareMedia 设定的平台，结果以 toast 告诉 view。
     *
     * @param id 话题 id（TOPIC_INFO）；下载地址（DOWNLOAD_URL）不用
     */
    public static void share(ThirdPartyControlCenter.PannelType pannelType, long id, final IViewShare view,
                             ThirdPartyControlCenter.ShareType shareType) {
        // The platform is copied to a local first, so clearing the field for a single share does
        // not affect this call or its callbacks.
        final SHARE_MEDIA media = shareMedia;
        // Single-share mode is reset even when no platform was set.
        if (isSingleShare) {
            shareMedia = null;
            isSingleShare = false;
        }
        // Without a platform nothing is requested, and the view gets no message, only a log
        // warning.
        if (media == null) {
            LogCus.w("PosterMan", "share media not set");
            return;
        }
        StringBuilder params = new StringBuilder();
        params.append("?").append("uid").append("=").append(LoginManager.getUserUid());
        String url;
        // The topic id is appended only for TOPIC_INFO; the download page request carries just the
        // uid, e.g. ?uid=42&id=7 versus ?uid=42.
        if (shareType == ThirdPartyControlCenter.ShareType.TOPIC_INFO) {
            params.append("&").append("id").append("=").append(id);
            url = RestApi.URL.Share.ShareTopicInfo;
        } else {
            url = RestApi.URL.Share.ShareDownloadUrl;
        }
        LogCus.d("PosterMan", "share " + pannelType + " " + url + params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url + params, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        ParserImpl parser = new ParserImpl();
                        JSONObject result = response.optJSONObject("result");
                        // A response is usable only when ParserImpl reports an OK status and a
                        // result object is present; otherwise the server's message is shown.
                        if (!parser.isStatusOk(response) || result == null) {
                            view.showToast(parser.getMessage(response));
                            return;
                        }
                        ShareInfo info = JsonUtil.jsonToObj(result.toString(), ShareInfo.class);
                        // A null from JsonUtil means the result could not be mapped to ShareInfo.
                        if (info == null) {
                            view.showToast(ResourceUtils.getString(R.string.data_parse_error));
                            return;
                        }
                        Activity activity = view.getViewActivity();
                        ThirdPartyControlCenter.instance().share(activity, media, info.getTitle(), info.getContent(),
                                info.getUrl(), info.getImg_url(), new SocializeListeners.SnsPostListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
                                        // Only code 200 counts as success; any other code shows
                                        // failure.
                                        view.showToast(code == 200 ? "分享成功" : "分享失败");
                                    }
                                });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The third argument is RESTClient's own lost-connection callback, which also just toasts
        // the message it receives.
        RESTClient.addQueue(request, RestApi.TAG.tagGetShareInfo, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 修改用户名，成功后 view.updateSuccess()
     */
    public static void updateUserName(String name, final View_ProfileFragment view) {
        StringBuilder params = new StringBuilder();
        params.append("?");
        // Uses the third-party uid, unlike share, which uses getUserUid. The name is URL-encoded,
        // so a space becomes %20.
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        params.append("name").append("=").append(Uri.encode(name));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, RestApi.URL.Account.UpdateUserInfo + params,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                ParserImpl parser = new ParserImpl();
                // A non-OK status shows the server's message instead of calling updateSuccess.
                if (parser.isStatusOk(response)) {
                    view.updateSuccess();
                } else {
                    view.showToast(parser.getMessage(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The tag is the same one that updateProfilePhoto uses, so both user-info updates queue
        // under it.
        RESTClient.addQueue(request, "tagUpdateUserInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 上传新头像（PhotoUtil.saveBitmap 存在 DCIM 下的 PROFILE_PHOTO_FILE），成功后 view.updateSuccess()
     */
    public static void updateProfilePhoto(final View_ProfileFragment view) {
        Map<String, String> params = new HashMap<>();
        // Here the uid goes into the multipart fields as a string rather than into the URL.
        params.put("uid", String.valueOf(LoginManager.getUserThirdPartyUid()));
        // The file is not checked; it must already have been saved under this name in DCIM before
        // the call.
        File photo = new File(FileUtils.filePathInDCIMWithThisName(PROFILE_PHOTO_FILE));
        // MultipartRequest takes the error listener before the success listener and delivers the
        // raw string, so the response is parsed to JSON here.
        MultipartRequest request = new MultipartRequest(RestApi.URL.Account.UpdateUserInfo, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogCus.json(response);
                JSONObject json;
                try {
                    // A body that is not JSON shows the data-parse error instead of reaching the
                    // status check.
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    view.showToast(ResourceUtils.getString(R.string.data_parse_error));
                    return;
                }
                ParserImpl parser = new ParserImpl();
                if (parser.isStatusOk(json)) {
                    view.updateSuccess();
                } else {
                    view.showToast(parser.getMessage(json));
                }
            }
        }, photo, MultipartRequest.FileType.PNG, params);
        RESTClient.addQueue(request, "tagUpdateUserInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }
}
