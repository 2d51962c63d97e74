/*
 * Converts the home page response into a list of HomePageModel by handing the result.portalList
 * array to JsonUtil. Unlike most sibling parsers, it does not call isStatusOk. It returns null
 * when the response is null, when result or portalList is missing, or when reading them throws.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页解析
 */

public class HomePageV2_60Manager extends AParser<ArrayList<HomePageModel>> {

    @Override
    public ArrayList<HomePageModel> parseResponse(JSONObject response) {
        if (response == null) {
            return null;
        }
        // When result is absent, control falls through to the final return null.
        if (response.has("result")) {
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("portalList")) {
                    JSONArray array = result.getJSONArray("portalList");
                    Type type = new TypeToken<ArrayList<HomePageModel>>() {
                    }.getType();  //将json数组解析成ArrayList<HomePageModel>
                    return JsonUtil.jsonToArrayList(String.valueOf(array), type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
