/*
 * Converts the result array of a message response into a list of Message through JsonUtil. Here
 * result must be an array rather than an object. If the status check fails, result is missing, or
 * reading throws, an empty list is returned.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager extends AParser {

    public List<Message> parseToMsgList(JSONObject response) {

        if (isStatusOk(response) && response.has("result")) {

            try {
                JSONArray resultArray = response.getJSONArray("result");
                Type type = new TypeToken<List<Message>>() {}.getType();
                return JsonUtil.jsonToList(String.valueOf(resultArray), type);
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }
        // Collections.emptyList is immutable, so callers must not add to the list returned in the
        // failure case.
        return Collections.emptyList();
    }
}
