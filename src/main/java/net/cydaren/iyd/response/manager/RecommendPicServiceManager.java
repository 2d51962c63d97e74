/*
 * Reads recommended photo matches: getRecommendData maps result.matchList into RecommendPhotoInfo
 * objects through JsonUtil. No status check is made, so only the presence of result and matchList
 * decides the outcome. Null comes back for a null response, a missing key or a JSONException.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.RecommendPhotoInfo;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPicServiceManager extends AParser{
    public ArrayList<RecommendPhotoInfo> getRecommendData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        if (jsonObject.has("result")) {

            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("matchList")) {
                    JSONArray array = result.getJSONArray("matchList");
                    Type listType = new TypeToken<ArrayList<RecommendPhotoInfo>>() {
                    }.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(array), listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
