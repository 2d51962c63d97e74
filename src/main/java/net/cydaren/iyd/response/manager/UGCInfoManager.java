/*
 * Turns a server JSON response into a list of UGCInfo items. parseResponse takes the array from
 * result.searchResultList, and parseUgcList takes it from result.storyList. Both first require
 * isStatusOk and a result key, then pass the array's text and a Gson list type to
 * JsonUtil.jsonToList. Any other shape returns an immutable empty list.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UGCInfoManager extends AParser<List<UGCInfo>> {
    @Override
    public List<UGCInfo> parseResponse(JSONObject response) {
        // Collections.emptyList is immutable, so a caller that adds to the result of a failed
        // parse gets an UnsupportedOperationException.
        List<UGCInfo> list = Collections.emptyList();
        if (isStatusOk(response)&&response.has("result"))
        {
            try {
                JSONObject jsonObject =response.getJSONObject("result");
                if (jsonObject.has("searchResultList"))
                {
                    // The array is written back to JSON text because JsonUtil.jsonToList takes a
                    // string, not a JSONArray.
                    String listJsonArray = String.valueOf(jsonObject.getJSONArray("searchResultList"));
                    Type type = new TypeToken<List<UGCInfo>>() {}.getType();
                    list = JsonUtil.jsonToList(listJsonArray,type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Follows the same path as parseResponse; only the array key differs.
     */
    public List<UGCInfo> parseUgcList(JSONObject response) {
        List<UGCInfo> list = Collections.emptyList();
        if (isStatusOk(response)&&response.has("result"))
        {
            try {
                JSONObject jsonObject =response.getJSONObject("result");
                if (jsonObject.has("storyList"))
                {
                    String listJsonArray = String.valueOf(jsonObject.getJSONArray("storyList"));
                    Type type = new TypeToken<List<UGCInfo>>() {}.getType();
                    list = JsonUtil.jsonToList(listJsonArray,type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
