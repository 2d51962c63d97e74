/*
 * Parses responses for a single material page: a WxPayInfoBean, the story topic info, photo tags
 * and the related race. Each method reads a fixed path under result. The pay, topic and race
 * parsers first pass the status check, while getTagDatas only requires result. On failure, the pay
 * and topic parsers and getTagDatas return null, whereas parseToRace returns a new empty Race.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.WxPayInfoBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleMaterialDetailManager extends AParser {
    public WxPayInfoBean parseToWxPayInfoBean(JSONObject jsonObject) {
        WxPayInfoBean bean = new WxPayInfoBean();
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                // The whole result object, not a nested field, is mapped onto WxPayInfoBean.
                return JsonUtil.jsonToObj(String.valueOf(result), WxPayInfoBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public CreateStoryInfo parseToMaterialInfo(JSONObject jsonObject) {
        CreateStoryInfo bean = new CreateStoryInfo();
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                // topic_info is required; activity is optional. When activity is present,
                // is_canbuy and is_open_pay are set from it, and a flag missing inside it becomes
                // 0. When activity is absent, the flags keep whatever the topic_info mapping gave.
                if (result.has("topic_info")) {
                    JSONObject topic_info = result.getJSONObject("topic_info");
                    CreateStoryInfo createStoryInfo = JsonUtil.jsonToObj(String.valueOf(topic_info), CreateStoryInfo.class);

                    JSONObject activity = result.optJSONObject("activity");
                    if (activity != null) {
                        createStoryInfo.setIs_canbuy(activity.optInt("is_canbuy", 0));
                        createStoryInfo.setIs_open_pay(activity.optInt("is_open_pay", 0));
                    }

                    return createStoryInfo;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public ArrayList<PhotoTag> getTagDatas(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // Only result.tagList decides here; the status check used by the other parsers in this
        // class is not made.
        if (jsonObject.has("result")) {

            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("tagList")) {
                    JSONArray array = result.getJSONArray("tagList");
                    Type listType = new TypeToken<ArrayList<PhotoTag>>() {
                    }.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(array), listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Race parseToRace(JSONObject jsonObject) {
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("activity")) {
                    JSONObject activity = result.getJSONObject("activity");
                    return JsonUtil.jsonToObj(String.valueOf(activity), Race.class);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached on a failed status check, a missing result or activity, or a JSONException; a
        // new empty Race is returned rather than null.
        return new Race();
    }
}
