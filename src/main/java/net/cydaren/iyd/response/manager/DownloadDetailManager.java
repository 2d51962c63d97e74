/*
 * Reads fields of a download detail response from its "result" object: a WeChat pay bean, the full
 * DownLoadBean, the prive_interval string and the first_standard_persion flag. Only
 * parseToWxPayInfoBean requires status 0; the other readers take the result whatever the status.
 * The two single-field readers fall back to defaults instead of null when the field is absent.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.DownLoadBean;
import net.cydaren.iyd.response.model.WxPayInfoBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDetailManager extends AParser {

    public WxPayInfoBean parseToWxPayInfoBean (JSONObject json){
        // isStatusOk is false for a null json, so this returns before json.has is reached.
        if(!isStatusOk(json)){
            return  null;
        }
        try {
            if(json.has("result")){
                JSONObject jsonObject = json.getJSONObject("result");
                return JsonUtil.jsonToObj(jsonObject.toString(), WxPayInfoBean.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return null;
    }

    public DownLoadBean getDownLoadDetail(JSONObject json){
        if(json == null){
            return null;
        }
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                // The whole result object maps to DownLoadBean.
                return JsonUtil.jsonToObj(result.toString(), DownLoadBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public String getTotalFee(JSONObject json) {
        if(json == null){
            return null;
        }
        // The empty default is returned when "result" or "prive_interval" is missing; null comes
        // back only for a null json.
        String prive_interval = "";
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");

                if(result.has("prive_interval")){//总费用
                    prive_interval = result.getString("prive_interval");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return prive_interval;
    }



    public boolean getFirstStandardPersion(JSONObject json) {
        if(json == null){
            return false;
        }
        // Stays false when the result or key is missing, or when getBoolean throws because the
        // value is neither a boolean nor the string "true" or "false".
        boolean first= false;
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");

                if(result.has("first_standard_persion")){
                    first = result.getBoolean("first_standard_persion");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return first;
    }
}
