/*
 * Maps the result object of a response onto a UserDataBean through JsonUtil. The response must not
 * be null.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.UserDataBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 我的图库列表解析
 */

public class MyShootManager extends AParser<UserDataBean> {

    @Override
    public UserDataBean parseResponse(JSONObject response) {
        // optJSONObject gives null rather than throwing when result is absent or not an object. An
        // empty UserDataBean is then returned.
        JSONObject resultObject = response.optJSONObject("result");
        if (resultObject != null) {
            return JsonUtil.jsonToObj(String.valueOf(resultObject),UserDataBean.class);
        }
        return new UserDataBean();
    }


}
