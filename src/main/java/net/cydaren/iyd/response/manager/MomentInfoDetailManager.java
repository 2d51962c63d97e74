/*
 * Maps result.YDUserAlbumVO of a response onto a MomentInfoDetailBean through JsonUtil. It makes
 * no status check. It returns null when the response is null, when either key is missing, or when
 * reading throws.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.MomentInfoDetailBean;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享详情页面的解析类
 */

public class MomentInfoDetailManager extends AParser {


    public MomentInfoDetailBean getMomentInfoDetailData(JSONObject response) {
        if (response == null) {
            return null;
        }
        if (response.has("result")) {
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("YDUserAlbumVO")) {
                    JSONObject ydUserAlbumVO = result.getJSONObject("YDUserAlbumVO");
                    return JsonUtil.jsonToObj(String.valueOf(ydUserAlbumVO), MomentInfoDetailBean.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
