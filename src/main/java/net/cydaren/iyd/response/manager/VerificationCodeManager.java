/*
 * Picks the error text for a verification code request. It returns nothing when the status is ok,
 * and otherwise the server's msg or a built-in resource string.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码解析类
 */
public class VerificationCodeManager extends AParser {

    @Override
    public String getMessage(JSONObject response) {
        String msg = StringUtils.empty();
        if (!isStatusOk(response)) {
            try {
                if(response.has("msg")){
                    msg = response.getString("msg");
                }else{
                    // 默认提示文字的字符串资源
                    msg = ResourceUtils.getString(R.string.verification_code_failed);
                }
            } catch (JSONException e) {
                // A failed getString leaves msg at its StringUtils.empty() starting value.
                e.printStackTrace();
            }
        }
        return msg;
    }
}
