/*
 * Turns a server JSON response into an IydVersion, using the status check inherited from AParser
 * and JsonUtil for the object mapping.
 */
package net.cydaren.iyd.response.model;

import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionManager extends AParser {

    /**
     * 解析 "result" 字段为版本信息，失败时返回空的 IydVersion
     * @param jsonObject 服务器返回的数据
     * @return 版本信息
     */
    public IydVersion parseToVersionInfo(final JSONObject jsonObject) {
        // A failed status check, a missing "result" key or a JSONException all reach the final
        // return of a newly constructed IydVersion.
        if (isStatusOk(jsonObject)) {
            if (jsonObject.has("result")) {
                try {
                    // The nested object is turned back into text with String.valueOf before it is
                    // mapped.
                    return JsonUtil.jsonToObj(String.valueOf(jsonObject.getJSONObject("result")), IydVersion.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return new IydVersion();
    }
}
