/*
 * Maps the "result" object of a server JSON response onto one TagRelevantMaterial by turning it
 * into text and passing it to JsonUtil. The method returns null when the response is null, has no
 * "result", or "result" is not a JSON object.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.TagRelevantMaterial;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关内容解析
 */
public class TagRelevantMaterialManager extends AParser {


    /**
     * 解析获取相关运动内容
     */
    public TagRelevantMaterial getRelevantMaterialDatas(JSONObject response) {
        TagRelevantMaterial tagRelevantMaterial = null;
        if (response != null) {
            //解析result
            if (response.has("result")) {
                try {
                    JSONObject jObject = response.getJSONObject("result");
                    tagRelevantMaterial = JsonUtil.jsonToObj(String.valueOf(jObject), TagRelevantMaterial.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return tagRelevantMaterial;
    }


}
