/*
 * Maps result.album of a create response into CreatMomentAndPartnerBean. Status is not checked,
 * and a null json, a missing "result" or "album", or a JSONException gives null.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.CreatMomentAndPartnerBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatMomentManager extends AParser {

    /**
     * 获取创建相册返回的数据
     * @param json
     */
    public CreatMomentAndPartnerBean getCreatMomentData(JSONObject json){
        if(json == null){
            return null;
        }
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                if(result.has("album")){
                    JSONObject album = result.getJSONObject("album");
                    // The album object is turned back into text because JsonUtil takes a JSON
                    // string.
                    CreatMomentAndPartnerBean albumInfo = JsonUtil.jsonToObj(album. toString(),CreatMomentAndPartnerBean.class);
                    return albumInfo;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
