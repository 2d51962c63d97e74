/*
 * Extracts the race location list. parseUserList maps result.gpsList into RaceLocationBean objects
 * through JsonUtil, and returns a new empty ArrayList when the status check fails, result or
 * gpsList is absent, or a JSONException is thrown.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.RaceLocationBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaceLocationManager extends AParser {


    public ArrayList<RaceLocationBean> parseUserList(JSONObject jsonObject) {

        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("gpsList")) {
                    JSONArray array = result.getJSONArray("gpsList");
                    Type listType = new TypeToken<List<RaceLocationBean>>() {
                    }.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(array), listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new mutable list, unlike Collections.emptyList, so callers may add to it.
        return new ArrayList<>();
    }
}
