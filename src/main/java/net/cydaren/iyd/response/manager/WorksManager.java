/*
 * Parses work responses in two shapes. parseWorkV250 maps the whole result object onto
 * ResultWorksV250 and returns its ActivityWorksV250 groups. parse reads the flat
 * result.production_list array into Work items via JsonUtil.jsonToList. Both print a stack trace
 * on JSONException and fall back to an immutable empty list on null input, a bad status or missing
 * keys.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.ActivityWorksV250;
import net.cydaren.iyd.response.model.ResultWorksV250;
import net.cydaren.iyd.response.model.Work;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品管理
 */

public class WorksManager extends AParser {
    public List<ActivityWorksV250> parseWorkV250(JSONObject response) {
        // A null response is logged through LogCus.w before the empty return, unlike parse, which
        // returns without logging.
        if (response == null) {
            LogCus.w("response == null");
            return Collections.emptyList();
        }

        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject resultObject = response.getJSONObject("result");
                // The result object is not checked for particular keys; whatever ResultWorksV250
                // maps from it is returned as is.
                ResultWorksV250 works = JsonUtil.jsonToObj(String.valueOf(resultObject), ResultWorksV250.class);
                return works.getActivityWorksV250s();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public List<Work> parse(JSONObject response) {
        if (response == null) {
            return Collections.emptyList();
        }

        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject resultObject = response.getJSONObject("result");
                if (resultObject.has("production_list")) {
                    JSONArray jsonArray = resultObject.getJSONArray("production_list");
                    // An empty array returns early and skips the conversion.
                    if(jsonArray==null||jsonArray.length()==0)
                        return Collections.emptyList();

                    TypeToken<List<Work>> typeToken = new TypeToken<List<Work>>() {
                    };
                    return JsonUtil.jsonToList(String.valueOf(jsonArray), typeToken.getType());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return Collections.emptyList();
    }
}
