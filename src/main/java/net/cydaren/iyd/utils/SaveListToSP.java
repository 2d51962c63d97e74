/*
 * Stores lists and a few single values for the story, search, upload and payment flows. They live
 * in their own private SharedPreferences file, separate from PreferencesUtils, so its clearAllInfo
 * leaves them in place. Lists go through Gson: putList writes JSON and getList parses it back with
 * a TypeToken type, giving an empty list when nothing is stored. Each value has its own key with
 * save, get and clear methods, and clearing removes just that key.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.CreateStoryInfo;

/**
 * 把列表和若干临时值以 JSON 存进 SharedPreferences：制作故事时选中的素材、搜索历史、
 * 待上传的相册 id、支付时的活动/作品 id 等。没存过的列表取出为空列表。
 */
public class SaveListToSP {

    private static final String SP_NAME = "iyd_save_list";

    private static final String KEY_STORY = "story_info_list";
    private static final String KEY_PHOTO = "photo_info_list";
    private static final String KEY_NATIVE = "native_info_list";
    private static final String KEY_MEDIA_ID = "media_id_list";
    private static final String KEY_CONTENT = "puzzle_story_content_list";
    private static final String KEY_MUSIC_ID = "music_id";
    private static final String KEY_STORY_ID = "story_id";
    private static final String KEY_HOME_SEARCH_HISTORY = "home_search_history";
    private static final String KEY_HOME_SEARCH_NUMBER_HISTORY = "home_search_number_history";
    private static final String KEY_ALBUM_SEARCH_HISTORY = "album_search_history";
    private static final String KEY_IS_GET_ORIGIN_FIRST = "is_get_origin_first";
    private static final String KEY_IS_SHOW_LIVE_PRO = "is_show_live_pro";
    private static final String KEY_RECOMM_AND_UPLOAD_PIC = "recomm_and_upload_pic_info";
    private static final String KEY_UPLOAD_ALBUM_ID = "upload_album_id";
    private static final String KEY_ACTIVITY_ID = "pay_activity_id";
    private static final String KEY_TOPIC_INFO_ID = "pay_topic_info_id";

    /**
     * Captured once through TypeToken so Gson keeps the element type; a raw ArrayList would come
     * back with LinkedTreeMap elements instead of CreateStoryInfo.
     */
    private static final Type STORY_LIST_TYPE = new TypeToken<ArrayList<CreateStoryInfo>>() {
    }.getType();
    private static final Type STRING_LIST_TYPE = new TypeToken<ArrayList<String>>() {
    }.getType();
    private static final Type INTEGER_LIST_TYPE = new TypeToken<ArrayList<Integer>>() {
    }.getType();

    private SaveListToSP() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void putList(Context context, String key, List<?> list) {
        // A new Gson for every call, and commit makes the write synchronous. A null list is
        // written as the JSON text null, which getList reads back as an empty list.
        sp(context).edit().putString(key, new Gson().toJson(list)).commit();
    }

    private static <T> ArrayList<T> getList(Context context, String key, Type type) {
        String json = sp(context).getString(key, null);
        // fromJson gives null for the text null or for empty text, and both cases become an empty
        // list, so callers never receive null.
        ArrayList<T> list = json == null ? null : new Gson().<ArrayList<T>>fromJson(json, type);
        return list == null ? new ArrayList<T>() : list;
    }

    private static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }

    //------------------------------------故事素材------------------------------------------------

    /** 故事里已选的全部素材（图片地址等） */
    public static void saveSpInfoToStory(Context context, List<CreateStoryInfo> list) {
        // The stored list is replaced as a whole; to add one item, read it with getSpInfoToStory,
        // change it and save it back.
        putList(context, KEY_STORY, list);
    }

    public static ArrayList<CreateStoryInfo> getSpInfoToStory(Context context) {
        return getList(context, KEY_STORY, STORY_LIST_TYPE);
    }

    /** 清掉 saveSpInfoToStory 存的素材列表 */
    public static void clearImgUrlListInSP(Context context) {
        // Afterwards getSpInfoToStory returns an empty list.
        remove(context, KEY_STORY);
    }

    /** 已选的网络图片 */
    public static void saveSpInfoToPhoto(Context context, List<CreateStoryInfo> list) {
        // Stored under its own key, independent of the story and native lists.
        putList(context, KEY_PHOTO, list);
    }

    public static ArrayList<CreateStoryInfo> getSpInfoToPhoto(Context context) {
        return getList(context, KEY_PHOTO, STORY_LIST_TYPE);
    }

    public static void clearSPInPhoto(Context context) {
        remove(context, KEY_PHOTO);
    }

    /** 已选的本地图片 */
    public static void saveSpInfoToNative(Context context, List<CreateStoryInfo> list) {
        // Stored under its own key, independent of the story and photo lists.
        putList(context, KEY_NATIVE, list);
    }

    public static ArrayList<CreateStoryInfo> getSpInfoToNative(Context context) {
        return getList(context, KEY_NATIVE, STORY_LIST_TYPE);
    }

    public static void clearSPInNative(Context context) {
        remove(context, KEY_NATIVE);
    }

    /** 已选素材的 id */
    public static void saveSpInfoToMediaId(Context context, List<Integer> mediaIds) {
        // Ids come back as Integer because INTEGER_LIST_TYPE names the element type; a raw list
        // would bring them back as Double.
        putList(context, KEY_MEDIA_ID, mediaIds);
    }

    public static ArrayList<Integer> getSpInfoToMediaId(Context context) {
        return getList(context, KEY_MEDIA_ID, INTEGER_LIST_TYPE);
    }

    public static void clearSPInMediaId(Context context) {
        remove(context, KEY_MEDIA_ID);
    }

    /** 拼图故事各段文字 */
    public static void saveSpInfoToContent(Context context, List<String> contents) {
        // Each entry is stored in list order, and the caller keeps that order matched to the
        // story's segments.
        putList(context, KEY_CONTENT, contents);
    }

    public static ArrayList<String> getSpInfoToContent(Context context) {
        return getList(context, KEY_CONTENT, STRING_LIST_TYPE);
    }

    public static void clearSPPuzzleStoryContent(Context context) {
        remove(context, KEY_CONTENT);
    }

    /** 故事的背景音乐 id，没存过为 0 */
    public static void saveSpInfoToMusicId(Context context, long musicId) {
        // Stored as a long, so the getter must read this key with getLong.
        sp(context).edit().putLong(KEY_MUSIC_ID, musicId).commit();
    }

    public static int getSpInfoToMusicId(Context context) {
        // Read with getLong because the key holds a long; getInt on it would throw
        // ClassCastException. A missing key gives 0.
        return (int) sp(context).getLong(KEY_MUSIC_ID, 0);
    }

    public static void clearSPInMusicId(Context context) {
        remove(context, KEY_MUSIC_ID);
    }

    /** 正在编辑的故事 id，没存过为 0 */
    public static void saveSpInfoToStoryId(Context context, int storyId) {
        // Stored as an int, so the getter reads it with getInt, and a missing key gives 0.
        sp(context).edit().putInt(KEY_STORY_ID, storyId).commit();
    }

    public static int getSpInfoToStoryId(Context context) {
        return sp(context).getInt(KEY_STORY_ID, 0);
    }

    public static void clearSPStoryId(Context context) {
        remove(context, KEY_STORY_ID);
    }

    //------------------------------------搜索历史------------------------------------------------

    public static void saveHomeSearchHistory(Context context, List<String> history) {
        // Stored exactly as given; the caller decides the order and any length limit.
        putList(context, KEY_HOME_SEARCH_HISTORY, history);
    }

    public static ArrayList<String> getHomeSearchHistory(Context context) {
        return getList(context, KEY_HOME_SEARCH_HISTORY, STRING_LIST_TYPE);
    }

    public static void clearHomeSearchHistory(Context context) {
        remove(context, KEY_HOME_SEARCH_HISTORY);
    }

    /** 号码簿搜索的历史 */
    public static void saveHomeSearchNumberHistory(Context context, List<String> history) {
        // Same handling as the home search history, under a separate key.
        putList(context, KEY_HOME_SEARCH_NUMBER_HISTORY, history);
    }

    public static ArrayList<String> getHomeSearchNumberHistory(Context context) {
        return getList(context, KEY_HOME_SEARCH_NUMBER_HISTORY, STRING_LIST_TYPE);
    }

    public static void clearHomeSearchNumberHistory(Context context) {
        remove(context, KEY_HOME_SEARCH_NUMBER_HISTORY);
    }

    /** 相册搜索的历史 */
    public static void saveAlbumSearchHistory(Context context, List<String> history) {
        // Same handling as the other histories, under its own key.
        putList(context, KEY_ALBUM_SEARCH_HISTORY, history);
    }

    public static ArrayList<String> getAlbumSearchHistory(Context context) {
        return getList(context, KEY_ALBUM_SEARCH_HISTORY, STRING_LIST_TYPE);
    }

    public static void removeAlbumSearchHistory(Context context) {
        // Removes only the album history; the other two histories stay.
        remove(context, KEY_ALBUM_SEARCH_HISTORY);
    }

    //------------------------------------其它------------------------------------------------

    /** 是否已领过（提示过）原图 */
    public static void saveIsGetOriginFirst(Context context, boolean value) {
        // Defaults to false, so a read before any save answers false.
        sp(context).edit().putBoolean(KEY_IS_GET_ORIGIN_FIRST, value).commit();
    }

    public static boolean getIsGetOriginFirst(Context context) {
        return sp(context).getBoolean(KEY_IS_GET_ORIGIN_FIRST, false);
    }

    /** 是否已显示过直播提示 */
    public static void saveIsShowLivePro(Context context, boolean value) {
        // Defaults to false, so a read before any save answers false.
        sp(context).edit().putBoolean(KEY_IS_SHOW_LIVE_PRO, value).commit();
    }

    public static boolean getIsShowLivePro(Context context) {
        return sp(context).getBoolean(KEY_IS_SHOW_LIVE_PRO, false);
    }

    /** 已推荐/上传过的本地图片 */
    public static void saveRecommAndUploadPicInfo(Context context, List<String> list) {
        // The whole list is replaced on each save, like the other list keys.
        putList(context, KEY_RECOMM_AND_UPLOAD_PIC, list);
    }

    public static ArrayList<String> getRecommAndUploadPicInfo(Context context) {
        return getList(context, KEY_RECOMM_AND_UPLOAD_PIC, STRING_LIST_TYPE);
    }

    /** 上传照片的目标相册 id，没存过为 0 */
    public static void saveUploadAlbumId(Context context, long albumId) {
        // Stored as a long and read back with getLong; a missing key gives 0.
        sp(context).edit().putLong(KEY_UPLOAD_ALBUM_ID, albumId).commit();
    }

    public static long getUploadAlbumId(Context context) {
        return sp(context).getLong(KEY_UPLOAD_ALBUM_ID, 0);
    }

    /** 支付时所在的活动 id，支付结果页用 */
    public static void saveActivityId(Context context, String activityId) {
        // A null id removes the key, and the getter then returns "" rather than null.
        sp(context).edit().putString(KEY_ACTIVITY_ID, activityId).commit();
    }

    public static String getActivityId(Context context) {
        // Missing key gives "", so the result page never receives null.
        return sp(context).getString(KEY_ACTIVITY_ID, "");
    }

    /** 支付时的作品 id，支付结果页用 */
    public static void saveTopicInfoId(Context context, String topicInfoId) {
        // Like saveActivityId, a null id removes the key.
        sp(context).edit().putString(KEY_TOPIC_INFO_ID, topicInfoId).commit();
    }

    public static String getTopicInfoId(Context context) {
        // Missing key gives "", not null.
        return sp(context).getString(KEY_TOPIC_INFO_ID, "");
    }
}
