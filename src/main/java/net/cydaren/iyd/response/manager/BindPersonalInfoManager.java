/*
 * Turns binding-flow responses into models: activity info from result.activity, the user's booking
 * from result.userBooking, bound live numbers from result.plList and live photos from result.list.
 * Every method requires isStatusOk, which also rejects a null json, plus a "result" key. A missing
 * inner key throws JSONException, which is caught, so the method returns null.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPersonalInfoManager extends AParser {

    /**
     * 获取活动信息
     * @param json
     * @return
     */
    public Race getActivityInfo(JSONObject json){
        if(isStatusOk(json) && json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                // getJSONObject throws rather than returning null when "activity" is absent,
                // landing in the catch. String.valueOf gives the object's JSON text for JsonUtil.
                String activity = String.valueOf(result.getJSONObject("activity"));
                Race race = JsonUtil.jsonToObj(activity,Race.class);
                return race;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 绑定
     * 获取用户号码信息
     * @param json
     * @return
     */
    public CreateStoryInfo getUserBindInfo(JSONObject json){
        if(isStatusOk(json) && json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                // The booking object deserializes into CreateStoryInfo.
                String userBooking = String.valueOf(result.getJSONObject("userBooking"));
                CreateStoryInfo bindInfo = JsonUtil.jsonToObj(userBooking,CreateStoryInfo.class);
                return bindInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 绑定
     * 获取用户绑定的实况号码信息
     * @param json
     * @return
     */
    public ArrayList<LiveNumInfo> getUserBindLiveInfo(JSONObject json){
        if(isStatusOk(json) && json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                String plList = String.valueOf(result.getJSONArray("plList"));
                // TypeToken keeps the LiveNumInfo element type for the resulting list.
                Type t = new TypeToken<ArrayList<LiveNumInfo>>(){}.getType();
                ArrayList<LiveNumInfo> liveNumInfos = JsonUtil.jsonToArrayList(plList,t);
                return liveNumInfos;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 绑定
     * 实况查看
     * @param json
     * @return
     */
    public ArrayList<Photo> getLivePicturesInfo(JSONObject json){
        if(isStatusOk(json) && json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                String list = String.valueOf(result.getJSONArray("list"));
                // Same list mapping, with Photo as the element type.
                Type t = new TypeToken<ArrayList<Photo>>(){}.getType();
                ArrayList<Photo> picInfos = JsonUtil.jsonToArrayList(list,t);
                return picInfos;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
