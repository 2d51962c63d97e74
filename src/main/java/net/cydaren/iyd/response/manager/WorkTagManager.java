/*
 * Parses a successful response into WorkTag items, read from result.hotTagList or, when that is
 * absent, from result.userLatestCustomTagList. The chosen array is written back to text and
 * converted by JsonUtil.jsonToArrayList. A bad status, a missing key or a JSONException gives an
 * immutable empty list.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.WorkTag;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品标签管理
 */

public class WorkTagManager extends AParser<List<WorkTag>> {

    @Override
    public List<WorkTag> parseResponse(JSONObject response) {
        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject resultObject = response.getJSONObject("result");
                // hotTagList wins: when both arrays are present, userLatestCustomTagList is never
                // read, so the two lists are never merged.
                if (resultObject.has("hotTagList")) {
                    JSONArray jsonArray = resultObject.getJSONArray("hotTagList");
                    Type types = new TypeToken<List<WorkTag>>() {}.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(jsonArray), types);
                } else if (resultObject.has("userLatestCustomTagList")) {
                    JSONArray jsonArray = resultObject.getJSONArray("userLatestCustomTagList");
                    Type types = new TypeToken<List<WorkTag>>() {}.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(jsonArray), types);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }
}
