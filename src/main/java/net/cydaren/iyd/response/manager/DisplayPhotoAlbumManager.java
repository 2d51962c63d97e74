/*
 * Returns the album list from result.albumList as GroupPhotoAlbumInfo objects, following the same
 * steps as AddPhotoAlbumManager.getAlbumListDatas. There is no status check; a null json, a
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

public class DisplayPhotoAlbumManager extends AParser {

    /**
     * 获取相册列表
     * @param json
     * @return
     */
    public ArrayList<GroupPhotoAlbumInfo> getPhotoAlbumData(JSONObject json) {
        if (json == null) {
            return null;
        }
        if (json.has("result")) {
            try {
                JSONObject result = json.getJSONObject("result");
                if (result.has("albumList")) {
                    JSONArray array = result.getJSONArray("albumList");
                    // The anonymous TypeToken subclass holds the generic list type for JsonUtil.
                    Type t = new TypeToken<ArrayList<GroupPhotoAlbumInfo>>() {
                    }.getType();
                    ArrayList<GroupPhotoAlbumInfo> albumInfos = JsonUtil.jsonToArrayList(array.toString(), t);
                    return albumInfos;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
