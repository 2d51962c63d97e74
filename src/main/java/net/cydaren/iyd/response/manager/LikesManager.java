/*
 * Builds an int-keyed SparseArray of liked items from a reply, one list per group key.
 * parseLikeItems first checks the reply with the inherited isStatusOk. It then reads each array
 * under result, turns it back into JSON text and lets JsonUtil.jsonToList build typed objects
 * through a Gson TypeToken. Each typed list is copied into a new ArrayList of ObjCanLikeBase, so
 * both groups share one element type.
 */
package net.cydaren.iyd.response.manager;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我喜欢的内容：解析 Mine.FavoritesItem 的结果。result.ugcList（点赞的 UGC）放在第 0 组，
 * result.userList（点赞的用户）放在第 1 组；组号即个人页"喜欢"列表的分组位置。
 */
public class LikesManager extends AParser {

    /**
     * These constants are also the SparseArray keys. Reading an absent group with SparseArray.get
     * returns null, so callers should test with indexOfKey or check for null.
     */
    public static final int GROUP_UGC = 0;
    public static final int GROUP_USER = 1;

    /**
     * Empty (never null) on a bad status or missing result; a group is present only when its
     * array was in the reply.
     */
    public SparseArray<List<ObjCanLikeBase>> parseLikeItems(JSONObject response) {
        SparseArray<List<ObjCanLikeBase>> groups = new SparseArray<List<ObjCanLikeBase>>();
        if (!isStatusOk(response) || !response.has("result")) {
            return groups;
        }
        try {
            JSONObject result = response.getJSONObject("result");
            if (result.has("ugcList")) {
                JSONArray array = result.getJSONArray("ugcList");
                // String.valueOf calls JSONArray.toString, which gives compact JSON text for
                // jsonToList to parse again. The anonymous TypeToken subclass keeps the
                // List<UGCInfo> element type past erasure.
                List<UGCInfo> ugcList = JsonUtil.jsonToList(String.valueOf(array), new TypeToken<List<UGCInfo>>() {
                }.getType());
                // The copy is needed because a List<UGCInfo> is not a List<ObjCanLikeBase>. The
                // ArrayList constructor accepts any collection of a subtype.
                groups.put(GROUP_UGC, new ArrayList<ObjCanLikeBase>(ugcList));
            }
            if (result.has("userList")) {
                JSONArray array = result.getJSONArray("userList");
                List<User> userList = JsonUtil.jsonToList(String.valueOf(array), new TypeToken<List<User>>() {
                }.getType());
                groups.put(GROUP_USER, new ArrayList<ObjCanLikeBase>(userList));
            }
        } catch (JSONException e) {
            // A JSONException thrown while reading userList leaves the already stored UGC group in
            // place, so the result may hold group 0 alone.
            e.printStackTrace();
        }
        return groups;
    }
}
