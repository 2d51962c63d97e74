/*
 * Converts the result object of a payment response into a WxPayInfoBean through JsonUtil.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.WxPayInfoBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoManager extends AParser {

    public WxPayInfoBean parseToWxPayInfoBean(JSONObject response) {

        WxPayInfoBean wxPayInfoBean = new WxPayInfoBean();
        if (isStatusOk(response) && response.has("result")) {

            try {
                JSONObject wxPayInfo = response.getJSONObject("result");
                return JsonUtil.jsonToObj(String.valueOf(wxPayInfo),WxPayInfoBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Failure gives null, not the bean created above, so callers must check for null.
        return null;
    }
}
