/*
 * Maps the "result" object of a response onto either a UserV290 or a UserBottomNum through
 * JsonUtil. Both methods read the same key but fall back differently, and neither one checks the
 * response status.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.UserBottomNum;
import net.cydaren.iyd.response.model.UserV290;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONObject;

public class UserManagerV290 extends AParser<UserV290> {

    @Override
    public UserV290 parseResponse(JSONObject response) {
        UserV290 user = null;
        JSONObject optJSONObject = response.optJSONObject("result");
        // When "result" is missing or not an object, a new blank UserV290 is returned instead of
        // null.
        if (optJSONObject != null) {
            user = JsonUtil.jsonToObj(String.valueOf(optJSONObject), UserV290.class);
        } else {
            user = new UserV290();
        }
        return user;
    }

    /**
     * 获取各种类型 数量
     *
     * @param response 数据源
     * @return 各种类型 数量 bean
     */
    public UserBottomNum getNum(JSONObject response) {
        UserBottomNum numBean = null;
        JSONObject optJSONObject = response.optJSONObject("result");
        // Unlike parseResponse, this returns null when "result" is absent.
        if (optJSONObject != null) {
            numBean = JsonUtil.jsonToObj(String.valueOf(optJSONObject), UserBottomNum.class);
        }
        return numBean;
    }
}
