/*
 * Keeps an anonymous user in shared preferences under "anonymity_user_info" as JSON. A non-empty
 * stored string means logged in, and logout writes an empty string. parse checks status, hands the
 * response to UserManager.parseToken, then maps "result" to AnonymityUser. parse does not store
 * the user; saveUserInfo is the step that persists it. The static helpers are protected, so only
 * this package and subclasses reach them.
 */
package net.cydaren.iyd.response.manager;

import android.content.Context;
import android.text.TextUtils;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.response.model.AnonymityUser;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匿名的相关使用
 *
 */
public class AnonymityUserManager extends AParser {

    /**
     * 登录成功后保存登录信息到SP
     *
     * @param user
     * @param context
     */
    protected static void saveUserInfo(AnonymityUser user, Context context) {

        if (user == null || context == null) {
            return;
        }
        // Third-party login is cleared before the anonymous user is written.
        LoginManager.logoutThirdParty();
        //保存到首选项
        PreferencesUtils.putString(context, "anonymity_user_info", JsonUtil.toJsonObj(user));
    }

    /**
     * 清除登录信息
     */
    protected static void logout() {
        PreferencesUtils.putString(IYDApp.getContext(), "anonymity_user_info", StringUtils.empty());
    }

    /**
     * 是否已经登录了匿名用户
     *
     * @param context
     * @return
     */
    protected static boolean isAnonymityLogin(Context context) {
        if (context == null) {
            return false;
        }
        String userJson = PreferencesUtils.getString(context, "anonymity_user_info", "");
        // TextUtils.isEmpty treats null and "" alike, so the empty string written by logout reads
        // as logged out.
        return !TextUtils.isEmpty(userJson);
    }

    /**
     * 获取匿名的用户的UID
     *
     * @param context
     * @return
     */
    protected static long getAnonymityUserUID(Context context) {
        if (context == null) {
            // Minus one is the result both for a null context and when nothing is stored.
            return -1;
        }
        String userJson = PreferencesUtils.getString(context, "anonymity_user_info", "");
        if(!TextUtils.isEmpty(userJson)){
            AnonymityUser user = JsonUtil.jsonToObj(userJson, AnonymityUser.class);
            return user.getUid();
        }
        return -1;
    }

    /**
     * 获取登录后的匿名用户对象
     *
     * @param context
     * @return
     */
    protected static AnonymityUser getUserLogined(Context context) {
        if (context == null) {
            return null;
        }
        AnonymityUser user;
        String userJson = PreferencesUtils.getString(context,
                "anonymity_user_info", "");
        if (!TextUtils.isEmpty(userJson)) {
            user = JsonUtil.jsonToObj(userJson, AnonymityUser.class);
            return user;
        }
        return null;
    }

    @Override
    public AnonymityUser parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        if (!isStatusOk(json)) {
            return null;
        }
        //保存登录信息
        UserManager.parseToken(json);
        if (json.has("result")) {
            try {
                JSONObject object = json.getJSONObject("result");
                return parseActual(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Maps the result object to AnonymityUser through its JSON text; a null input gives null.
     */
    private AnonymityUser parseActual(JSONObject resultJson) {
        AnonymityUser user = null;
        if (resultJson != null) {
            String json = resultJson.toString();
            user = JsonUtil.jsonToObj(json, AnonymityUser.class);
        }
        return user;
    }

}
