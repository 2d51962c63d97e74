/*
 * Maps the "result" object of a response that passes the inherited isStatusOk check onto a
 * WxPayInfoBean.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.WxPayInfoBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayInfoManager extends AParser {
    public WxPayInfoBean parseToWxPayInfoBean(JSONObject response) {
        // Stays null when the status check fails, when "result" is missing, or when it is not a
        // JSON object; the JSONException is printed and swallowed.
        WxPayInfoBean result = null;
        if (isStatusOk(response)) {
            if (response.has("result")) {
                try {
                    String jsonToObj = String.valueOf(response.getJSONObject("result"));
                    result = JsonUtil.jsonToObj(jsonToObj, WxPayInfoBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
