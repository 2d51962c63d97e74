/*
 * Parses responses for social and photo screens: user lists from result.socialUserList or
 * result.list, photos from result.photoList, a single album from result.album, and header counts
 * from the whole result object. Only getHeadInfo checks status. The others accept any status and
 * return null only for a null json, a missing key or a JSONException. getPhotoAlbumData follows
 * the same steps as AddPhotoAlbumManager's method of the same name.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.HeadCountInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConcernAmongUsersManager extends AParser {

    /**
     * 获取圈相关数据
     * @param json
     */
    public ArrayList<User> getConcernDatas(JSONObject json){
        // The list readers run whatever the response status is, so a failed response that still
        // carries data is parsed.
        if(json == null){
            return null;
        }
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                if(result.has("socialUserList")){
                    JSONArray socialUserList = result.getJSONArray("socialUserList");
                    // TypeToken preserves the User element type for JsonUtil.
                    Type t = new TypeToken<ArrayList<User>>(){}.getType();
                    ArrayList<User> users = JsonUtil.jsonToArrayList(socialUserList.toString(),t);
                    return users;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取伙伴列表数据
     * @param json
     * @return
     */
    public ArrayList<User> getPartnersDatas(JSONObject json){
        if(json == null){
            return null;
        }
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                if(result.has("list")){
                    JSONArray array = result.getJSONArray("list");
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

    /**
     * 获取头部数据
     * @param json
     * @return
     */
    public HeadCountInfo getHeadInfo(JSONObject json){
        // isStatusOk also covers a null json, so no separate null check is needed here.
        if(isStatusOk(json) && json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                // The entire result object maps to HeadCountInfo, so its fields come from result's
                // top-level keys.
                String info = String.valueOf(result);
                HeadCountInfo headCountInfo = JsonUtil.jsonToObj(info,HeadCountInfo.class);
                return headCountInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取与我相关的照片列表
     * @param json
     * @return
     */
    public ArrayList<Photo> getRelatedMeDatas(JSONObject json){
        if(json == null){
            return null;
        }
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                // An absent "photoList" gives null rather than a list.
                if(result.has("photoList")){
                    JSONArray array = result.getJSONArray("photoList");
                    Type t = new TypeToken<ArrayList<Photo>>(){}.getType();
                    ArrayList<Photo> photos = JsonUtil.jsonToArrayList(array.toString(),t);
                    return photos;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取圈相册信息
     * @param json
     */
    public GroupPhotoAlbumInfo getPhotoAlbumData(JSONObject json){
        if(json == null){
            return null;
        }
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                if(result.has("album")){
                    JSONObject album = result.getJSONObject("album");
                    // The album object is turned back into text for JsonUtil, giving a single
                    // GroupPhotoAlbumInfo.
                    GroupPhotoAlbumInfo albumInfo = JsonUtil.jsonToObj(album. toString(),GroupPhotoAlbumInfo.class);
                    return albumInfo;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
