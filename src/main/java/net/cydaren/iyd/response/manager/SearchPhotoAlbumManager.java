/*
 * Maps album search results: getPhotoAlbumData reads result.albumList into GroupPhotoAlbumInfo
 * objects through JsonUtil. Only the presence of result and albumList is checked, not the response
 * status. A null response, a missing key or a JSONException all return null.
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

public class SearchPhotoAlbumManager extends AParser {


    public ArrayList<GroupPhotoAlbumInfo> getPhotoAlbumData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        if (jsonObject.has("result")) {

            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("albumList")) {
                    JSONArray array = result.getJSONArray("albumList");
                    Type listType = new TypeToken<ArrayList<GroupPhotoAlbumInfo>>() {
                    }.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(array), listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
