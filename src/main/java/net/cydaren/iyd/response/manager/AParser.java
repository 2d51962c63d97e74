/*
 * Base class for response parsers: a response counts as successful only when its top-level
 * "status" is the integer 0, and getMessage supplies the error text for anything else.
 * parseResponse and parse return null here; subclasses such as AnonymityUserManager override parse
 * with real mapping.
 */
package net.cydaren.iyd.response.manager;

import java.io.Serializable;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容摘要：json解析基类<br>
 */

public abstract class AParser<T> implements Serializable {

    /**
     * 解析json结果
     *
     * @param json
     * @return
     */
    public T parseResponse(JSONObject json) {
        return null;
    }

    //判断status
    public boolean isStatusOk(JSONObject json) {
        // A null json, a missing "status" or a non-integer status all give false; for example
        // {"status":0} is true and {"status":1} is false.
        if (json == null) {
            return false;
        }
        if (json.has("status")) {
            try {
                return json.getInt("status") == 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取json 结果的消息
     *
     * @param json
     * @return
     */
    public String getMessage(JSONObject json) {
        // A successful response yields the empty string. A failed one yields its "msg" if present,
        // otherwise the data_parse_error resource text, and a null json takes that resource text
        // too.
        String mes = StringUtils.empty();
        if (!isStatusOk(json)) {
            try {
                if (json != null && json.has("msg")) {
                    mes = json.getString("msg");
                } else {
                    mes = ResourceUtils.getString(R.string.data_parse_error);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mes;
    }

    public Object parse(JSONObject json){
        return null;
    }

}
