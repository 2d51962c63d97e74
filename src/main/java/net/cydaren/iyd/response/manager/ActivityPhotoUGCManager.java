/*
 * Turns a server JSON response into typed lists for an activity's photo page: one method reads
 * user photo entries and the other reads banner entries, both from the "result" object. Each
 * method turns the chosen JSON array back into text and hands it, with a Gson TypeToken type, to
 * JsonUtil for conversion. Neither method keeps state. Both return null rather than an empty list
 * when the response, "result" or the expected key is absent or malformed.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.ActivityPhotoUGC;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPhotoUGCManager extends AParser {

    /**
     * 解析获取活动关联图集UGC
     *
     * @param response 服务器返回的json对象
     */
    public ArrayList<ActivityPhotoUGC> getPhotoUGCData(JSONObject response) {
        // Stays null unless one of the two keys is found, so callers must handle null separately
        // from an empty list.
        ArrayList<ActivityPhotoUGC> activityPhotoUGCList = null;
        if (response != null) {
            if (response.has("result")) {
                try {
                    JSONObject jsonObject = response.getJSONObject("result");
                    // "ugcList" wins: "ugcPhotoList" is read only when "ugcList" is missing, so a
                    // result holding both keys yields the "ugcList" entries.
                    if (jsonObject.has("ugcList")) {
                        JSONArray arrList = jsonObject.getJSONArray("ugcList");
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, which a plain ArrayList.class could not carry.
                        Type type = new TypeToken<ArrayList<ActivityPhotoUGC>>() {
                        }.getType();
                        activityPhotoUGCList = JsonUtil.jsonToArrayList(String.valueOf(arrList), type);
                    } else if (jsonObject.has("ugcPhotoList")) {
                        JSONArray arrList = jsonObject.getJSONArray("ugcPhotoList");
                        Type type = new TypeToken<ArrayList<ActivityPhotoUGC>>() {
                        }.getType();
                        activityPhotoUGCList = JsonUtil.jsonToArrayList(String.valueOf(arrList), type);
                    }
                } catch (JSONException e) {
                    // A JSONException, for example "result" present but not an object, is only
                    // logged, and the method still returns null.
                    e.printStackTrace();
                }
            }
        }
        return activityPhotoUGCList;
    }


    /**
     * 解析获取活动关联图集banner
     */
    public ArrayList<CreateStoryInfo> getPhotoBannerData(JSONObject response) {
        ArrayList<CreateStoryInfo> storyList = null;
        if (response != null) {
            if (response.has("result")) {
                try {
                    JSONObject jsonObject = response.getJSONObject("result");
                    // Only "adList" is read here; any other key leaves the banner list null.
                    if (jsonObject.has("adList")) {
                        JSONArray arrList = jsonObject.getJSONArray("adList");
                        Type type = new TypeToken<ArrayList<CreateStoryInfo>>() {
                        }.getType();
                        storyList = JsonUtil.jsonToArrayList(String.valueOf(arrList), type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return storyList;
    }

}
