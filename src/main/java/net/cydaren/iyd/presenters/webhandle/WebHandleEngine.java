/*
 * Routes a link that opened the app from a web page. handleIt reads topic_info_id from the link's
 * query. With no usable id it opens the main screen; with an id and a logged-in user it opens the
 * photo viewer on that single photo; otherwise it sends the user to log in. The entry activity is
 * finished in every case.
 */
package net.cydaren.iyd.presenters.webhandle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity;

/**
 * 处理从网页打开 app 的链接（与 Launcher 处理外域链接相同）：
 * 已登录时打开链接里 topic_info_id 那张照片的大图页，未登录时去登录；
 * 链接里没有有效的照片 id 时打开主页。处理后关闭接入页。
 */
public class WebHandleEngine {

    private static final String PARAM_TOPIC_INFO_ID = "topic_info_id";

    private WebHandleEngine() {
    }

    public static void handleIt(Intent intent, Activity activity) {
        Uri uri = intent.getData();
        LogCus.d("WebHandleEngine", "link>>>" + uri);
        // A link without data, without the parameter, or with a non-numeric value all give null.
        Long topicInfoId = uri == null ? null : parseId(uri.getQueryParameter(PARAM_TOPIC_INFO_ID));
        if (topicInfoId == null) {
            ToggleAcitivyUtil.toMainActivity(activity, false, false, 0, 0);
        } else if (LoginManager.isThirdPartyUserLogined()) {
            List<Photo> data = new ArrayList<>();
            // A one-item list viewed at index 0, so the viewer shows exactly this photo.
            data.add(new Photo(topicInfoId));
            Intent photoIntent = new Intent(activity, MaterialSlidingAroundActivity.class);
            photoIntent.putExtra("tag_infos", new PhotoWrapper(data));
            photoIntent.putExtra("tag_index", 0);
            photoIntent.putExtra(MaterialSlidingAroundActivity.IS_FROM_HTML, true);
            activity.startActivity(photoIntent);
        } else {
            IYDApp.toLogin(activity);
        }
        // This runs after every branch, so the entry screen never stays on the back stack.
        activity.finish();
    }

    private static Long parseId(String value) {
        // Surrounding spaces are trimmed first, so " 123 " gives 123, while "12a" gives null.
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
