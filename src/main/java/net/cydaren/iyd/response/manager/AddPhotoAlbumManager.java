/*
 * Extracts album data from the "result" object of a response: a single album from "album", or a
 * list from "albumList", both converted by JsonUtil. Neither method checks status. A null json, a
 * missing key or a JSONException gives null.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPhotoAlbumManager extends AParser {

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
                    // The album object is turned back into text because JsonUtil.jsonToObj takes a
                    // JSON string.
                    GroupPhotoAlbumInfo albumInfo = JsonUtil.jsonToObj(album. toString(),GroupPhotoAlbumInfo.class);
                    return albumInfo;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取相册列表
     * @param json
     * @return
     */
    public ArrayList<GroupPhotoAlbumInfo> getAlbumListDatas(JSONObject json){
        if(json == null){
            return null;
        }
        if(json.has("result")){
            try {
                JSONObject result = json.getJSONObject("result");
                if(result.has("albumList")){
                    JSONArray array = result.getJSONArray("albumList");
                    // The anonymous TypeToken subclass captures the generic
                    // ArrayList<GroupPhotoAlbumInfo> type, so JsonUtil can build typed elements
                    // rather than a raw list.
                    Type t = new TypeToken<ArrayList<GroupPhotoAlbumInfo>>(){}.getType();
                    ArrayList<GroupPhotoAlbumInfo> albumInfos = JsonUtil.jsonToArrayList(array.toString(),t);
                    return albumInfos;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
