/*
 * Reads the race album time-period list out of a response. parseTimeperiodList returns the beans
 * mapped from result.timeList, or a new empty ArrayList when the status check fails, result or
 * timeList is missing, or a JSONException is thrown.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.RaceAlbumDetailTimePeriodBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaceAlbumDetailTimePeriodManager extends AParser {

    /**
     * 解析时间List集合
     *
     * @param jsonObject Json对象
     * @return ArrayList<RaceAlbumDetailTimePeriodBean>
     */
    public ArrayList<RaceAlbumDetailTimePeriodBean> parseTimeperiodList(JSONObject jsonObject) {

        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("timeList")) {
                    JSONArray array = result.getJSONArray("timeList");
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // which a plain class literal would erase.
                    Type listType = new TypeToken<List<RaceAlbumDetailTimePeriodBean>>() {
                    }.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(array), listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return new ArrayList<>();
    }
}
