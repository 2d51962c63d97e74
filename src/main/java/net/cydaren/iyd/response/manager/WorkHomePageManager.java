/*
 * Reads result.worksList from a response into a list of WorkHomePage through
 * JsonUtil.jsonToArrayList. A null input, a missing key or a JSONException gives an immutable
 * empty list.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.WorkHomePage;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkHomePageManager extends AParser<List<WorkHomePage>> {
    @Override
    public List<WorkHomePage> parseResponse(JSONObject object) {
        if (object == null) {
            return Collections.emptyList();
        }

        // Unlike the sibling parsers, this method does not consult isStatusOk, so any response
        // carrying result.worksList is converted.
        if (object.has("result")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = object.getJSONObject("result");
                if (jsonObject.has("worksList")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("worksList");
                    Type types = new TypeToken<List<WorkHomePage>>() {}.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(jsonArray), types);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached when result or worksList is absent, or after a caught JSONException.
        return Collections.emptyList();
    }
}
