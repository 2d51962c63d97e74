/*
 * Turns a JSON response into an IydVersion, parsing the result object only when isStatusOk passes
 * and the key exists.
 */
package net.cydaren.iyd.response.model;

import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionResponseParser extends AParser {

    public IydVersion parseToVersionInfo(JSONObject json) {
        if (isStatusOk(json) && json.has("result")) {
            try {
                String result = String.valueOf(json.getJSONObject("result"));
                return JsonUtil.jsonToObj(result, IydVersion.class);
            } catch (JSONException e) {
                // A result that is not a JSON object ends up here, then falls through to a new,
                // empty IydVersion.
                e.printStackTrace();
            }
        }
        return new IydVersion();
    }
}
