/*
 * Parses server JSON about users and keeps the logged-in user in preferences. Login-type replies
 * go through parse, or through isInfoParseSuccessed, which also saves. parse reads the user object
 * from "result" or "user" and stores the top-level access and refresh tokens. saveUserInfo writes
 * the user as JSON under "user_info_logined", and the static getters read that key back and
 * deserialize it on each call. saveUserImage records the head-image file name and URL, and starts
 * a download only when that file is missing from the app's files directory.
 */
package net.cydaren.iyd.response.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManager extends AParser {

    private static final String TAG = "UserManager";

    /**
     * 保存用户信息
     *
     * @param user    用户信息
     * @param context 上下文
     */
    protected static void saveUserInfo(User user, Context context) {
        // A null user or context makes the call a no-op, so nothing is stored and no anonymous
        // logout happens.
        if (user == null || context == null) return;
        // isUserLogined, getUserName, getUserInfo and getUserLoginedUID all read this same key, so
        // a non-empty value here is what counts as logged in.
        PreferencesUtils.putString(context, "user_info_logined", JsonUtil.toJsonObj(user));
        PreferencesUtils.putString(context, "user_nick_name", user.getName());
        // Saving an account first ends any anonymous session through LoginManager, and then caches
        // the head image.
        LoginManager.logoutAnony();
        saveUserImage(user);
    }

    /**
     * 退出登录
     */
    protected static void logout() {
        // Logout is handed entirely to PreferencesUtils.clearAllInfo on the application context;
        // nothing else in this class is reset separately.
        PreferencesUtils.clearAllInfo(IYDApp.getContext());
    }


    /**
     * Caches the head image under the app's private files directory, named after the last path
     * segment of user_img. Both the file name and the URL are written to preferences before the
     * existence check, so they are updated even when no download follows.
     */
    public static void saveUserImage(User user) {
        if (user == null) {
            return;
        }
        // The URL must be non-empty and longer than 15 characters. Shorter values are ignored,
        // which leaves the earlier stored file name and URL untouched.
        boolean validateUrl = !TextUtils.isEmpty(user.getUser_img())
                && user.getUser_img().length() > 15;
        if (validateUrl) {
            // Base name is the text between the last "/" and the last "." (or the end when no
            // "." follows the "/"), e.g. ".../img/head_01.jpg" gives "head_01". The suffix comes
            // from FileTypeUtil.
            int nameStart = user.getUser_img().lastIndexOf("/") + 1;
            int nameEnd = user.getUser_img().lastIndexOf(".");
            if (nameEnd < nameStart) nameEnd = user.getUser_img().length();
            String fileNameBase = user.getUser_img().substring(nameStart, nameEnd);
            // A URL ending in "/", or with "." right after the last "/", gives an empty base name;
            // then nothing is stored or downloaded.
            if (TextUtils.isEmpty(fileNameBase)) {
                return;
            }
            String fileName = fileNameBase + FileTypeUtil.getSuffixFromUrl(user.getUser_img());
            String filePathName = IYDApp.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + fileName;
            PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_file_name", fileName);
            PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_url", user
                    .getUser_img());
            File imageFile = new File(filePathName);
            boolean isFileExists = imageFile.exists();
            // An existing file with the same name is reused as is, so a new image served under an
            // unchanged file name is not fetched again.
            if (isFileExists) return;
            DownloadFileManager.download(user.getUser_img(), filePathName);
        }
    }


    /**
     * 判断当前用户是否登录
     *
     * @param context 上下文
     * @return 是否
     */
    protected static boolean isUserLogined(Context context) {
        // Without a context the user counts as logged out.
        if (context == null) return false;
        return !TextUtils.isEmpty(PreferencesUtils.getString(context, "user_info_logined", StringUtils.empty()));
    }

    /**
     * 获取当前登录人的用户名
     *
     * @param context 上下文
     * @return 当前登录人的用户名
     */
    protected static String getUserName(Context context) {
        // Deserializes the stored JSON on every call. A null context, an empty stored value or a
        // null result from JsonUtil.jsonToObj all give StringUtils.empty(). Otherwise the stored
        // name is returned, and that name may itself be null.
        if (context == null) return StringUtils.empty();
        String userJson = PreferencesUtils.getString(context, "user_info_logined", StringUtils.empty());
        if (!TextUtils.isEmpty(userJson)) {
            User user = JsonUtil.jsonToObj(userJson, User.class);
            if (user == null) return StringUtils.empty();
            return user.getName();
        }
        return StringUtils.empty();
    }

    /**
     * 获取登陆信息
     *
     * @param context 上下文
     * @return 登陆信息
     */
    protected static User getUserInfo(Context context) {
        // Returns null only for a null context. When nothing is stored (blank per
        // StringUtils.isBlank), it returns the fresh empty User built here; otherwise it returns
        // whatever JsonUtil.jsonToObj gives for the stored JSON.
        User user = new User();
        if (context == null) return null;
        String userJson = PreferencesUtils.getString(context, "user_info_logined", StringUtils.empty());
        if (!StringUtils.isBlank(userJson)) {
            return JsonUtil.jsonToObj(userJson, User.class);
        } else {
            return user;
        }
    }

    /**
     * 获取当前登录人的用户id
     *
     * @param context 上下文
     * @return 当前登录人的用户id
     */
    protected static long getUserLoginedUID(Context context) {
        // -1 means no user: either the context is null or nothing is stored.
        if (context == null) return -1;
        String userJson = PreferencesUtils.getString(context, "user_info_logined", StringUtils.empty());
        if (!TextUtils.isEmpty(userJson)) {
            User user = JsonUtil.jsonToObj(userJson, User.class);
            return user.getUid();
        }
        return -1;
    }


    /**
     * Reads result.likeMeUserList into a User list, using a TypeToken because List<User> has no
     * class literal. The immutable empty list is returned when the status check fails, when
     * "result" or the array is missing, or when getJSONObject/getJSONArray throws; the exception
     * is only printed.
     */
    public List<User> parseUserList(JSONObject response) {
        List<User> earlyStartUserList = Collections.emptyList();
        if (!isStatusOk(response)) {
            return earlyStartUserList;
        }
        if (response.has("result")) {
            JSONArray likeMeUserList;
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("likeMeUserList")) {
                    likeMeUserList = result.getJSONArray("likeMeUserList");
                    Type listType = new TypeToken<List<User>>() {
                    }.getType();
                    earlyStartUserList = JsonUtil.jsonToList(String.valueOf(likeMeUserList),
                            listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return earlyStartUserList;
    }

    /**
     * 关注与被关注列表：读取 result.socialUserList。状态不对、缺少该键或解析出错时返回空列表。
     */
    public List<User> parseFollowAboutList(JSONObject response) {
        List<User> users = Collections.emptyList();
        if (!isStatusOk(response)) {
            return users;
        }
        // opt* lookups replace has/get here. A missing or non-object "result", or a missing or
        // non-array "socialUserList", falls through to the empty list without an exception.
        JSONObject result = response.optJSONObject("result");
        JSONArray socialUserList = result == null ? null : result.optJSONArray("socialUserList");
        if (socialUserList != null) {
            Type listType = new TypeToken<List<User>>() {
            }.getType();
            users = JsonUtil.jsonToList(String.valueOf(socialUserList), listType);
        }
        return users;
    }


    /**
     * Logs the reply, parses it with parse and, when a User comes back, saves it through
     * saveUserInfo before returning true. False means no user was obtained, and the stored user
     * JSON is then left unchanged.
     */
    public boolean isInfoParseSuccessed(JSONObject response) {
        LogCus.json(response);
        // The cast depends on parse returning only a User or null, which this class's parse does.
        User user = (User) parse(response);
        if (user != null) {
            LogCus.d(TAG, "user>>>" + user.getName());
            saveUserInfo(user, IYDApp.getContext());
            // 保存到本地
            LogCus.dWithMethod(TAG, user + "");
            return true;
        }
        return false;
    }

    /**
     * Null-safe helper: the JSONObject is turned back into text and mapped onto User by JsonUtil.
     */
    private User parseActual(JSONObject result) {
        User user = null;
        if (result != null) {
            user = JsonUtil.jsonToObj(result.toString(), User.class);
        }
        return user;
    }


    @Override
    public Object parse(JSONObject response) {
        User user = null;
        boolean isStatusOk = isStatusOk(response);
        if (!isStatusOk) return user;
        JSONObject result;
        if (response.has("result")) {
            try {
                result = response.getJSONObject("result");
                user = parseActual(result);
                // Tokens are saved only after parseActual, and are skipped when getJSONObject
                // throws because the value is not an object.
                parseToken(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (response.has("user")) {
            try {
                result = response.getJSONObject("user");
                user = parseActual(result);
                parseToken(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /**
     * A null response does nothing. Missing keys are stored as empty strings, so a reply without
     * tokens overwrites tokens saved earlier.
     */
    public static void parseToken(JSONObject response) {
        if (response != null) {
            String accessToken = response.optString("access_token", "");
            String refreshToken = response.optString("refresh_token", "");
            PreferencesUtils.putString(IYDApp.getContext(), "key_access_token", accessToken);
            PreferencesUtils.putString(IYDApp.getContext(), "key_refresh_token", refreshToken);
        }
    }
}
