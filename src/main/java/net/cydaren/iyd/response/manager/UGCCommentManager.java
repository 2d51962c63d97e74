/*
 * Parses a user-generated content detail response into topic info, the related race and its
 * comment list. parseToUgcInfo and parseToRace return a new empty UGCInfo or Race when the status
 * check fails, the key is missing or a JSONException is thrown. parseUGCComment returns the
 * immutable empty list in those cases. Each method reads its own path under result, so the same
 * response can be passed to all three.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UGCComment;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UGCCommentManager extends AParser {


    public UGCInfo parseToUgcInfo(JSONObject jsonObject) {
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                // Only topic_info is mapped; other fields of result are ignored by this method.
                if (result.has("topic_info")) {
                    JSONObject topic_info = result.getJSONObject("topic_info");
                    return JsonUtil.jsonToObj(String.valueOf(topic_info), UGCInfo.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new UGCInfo();
    }

    public Race parseToRace(JSONObject jsonObject) {
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("activity")) {
                    JSONObject activity = result.getJSONObject("activity");
                    return JsonUtil.jsonToObj(String.valueOf(activity), Race.class);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return new Race();
    }

    public List<UGCComment> parseUGCComment(JSONObject jsonObject) {
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                // Comments are looked for first under comment_list and then under commentList. If
                // both exist, only comment_list is used; if neither exists, the empty list is
                // returned.
                if (result.has("comment_list")) {
                    List<UGCComment> comment_List = JsonUtil.jsonToList(String.valueOf(result.getJSONArray("comment_list")), new TypeToken<List<UGCComment>>() {
                    }.getType());
                    return comment_List;
                }
                else if (result.has("commentList")){
                    List<UGCComment> comment_List = JsonUtil.jsonToList(String.valueOf(result.getJSONArray("commentList")), new TypeToken<List<UGCComment>>() {
                    }.getType());
                    return comment_List;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }

}
