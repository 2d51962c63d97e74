/*
 * Reads the user list from a search response's result.userList into User objects through JsonUtil,
 * without a status check. A null json, a missing key or a JSONException yields null.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConcernSearchUserManager extends AParser {

    /**
     * 获取搜索出来的用户列表数据
     * @param json
     */
    public ArrayList<User> getUserListDatas(JSONObject json){
        if(json == null){
            return null;
        }
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                if(result.has("userList")){
                    JSONArray array = result.getJSONArray("userList");
                    // TypeToken preserves the User element type for the list.
                    Type t = new TypeToken<ArrayList<User>>(){}.getType();
                    ArrayList<User> users = JsonUtil.jsonToArrayList(array.toString(),t);
                    return users;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
