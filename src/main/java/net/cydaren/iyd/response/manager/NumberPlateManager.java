/*
 * Reads the plList array inside result and converts it to a list of NumberPlate through JsonUtil.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumberPlateManager extends AParser<List<NumberPlate>> {
    @Override
    public List<NumberPlate> parseResponse(JSONObject response) {
        if (isStatusOk(response) && response.has("result")) {

            try {
                JSONObject resultObject = response.getJSONObject("result");
                // plList is required once result exists. If it is missing, a JSONException is
                // thrown, caught below, and an empty list is returned.
                JSONArray resultArray = resultObject.getJSONArray("plList");
                Type type = new TypeToken<List<NumberPlate>>() {}.getType();
                return JsonUtil.jsonToList(String.valueOf(resultArray), type);
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }
        // Collections.emptyList is immutable. It is returned for a failed status, a missing
        // result, or any parse error.
        return Collections.emptyList();
    }
}
