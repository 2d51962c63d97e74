/*
 * Turns report info responses into ReportInfo lists. parseResponse passes the status check, finds
 * result.reportInfoList and hands that array to parseJsonArray, which can also be called directly
 * on a bare array. Every failure path, including a null response or an empty array, returns the
 * immutable Collections.emptyList().
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.ReportInfo;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfoManager extends AParser<List<ReportInfo>> {
    public List<ReportInfo> parseJsonArray(JSONArray array){
       // Null or empty input skips JsonUtil and returns the shared empty list.
       if (array==null||array.length()==0){
           return Collections.emptyList();
       }
        Type listType = new TypeToken<List<ReportInfo>>() {}.getType();
        return JsonUtil.jsonToList(String.valueOf(array),listType);
    }

    @Override
    public List<ReportInfo> parseResponse(JSONObject jsonObject) {
        if (jsonObject==null){
            return Collections.emptyList();
        }

        if (this.isStatusOk(jsonObject)&&jsonObject.has("result")){
            try {
                JSONObject result=jsonObject.getJSONObject("result");
                if (result.has("reportInfoList")){
                    JSONArray array=result.getJSONArray("reportInfoList");
                    return parseJsonArray(array);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }
}
