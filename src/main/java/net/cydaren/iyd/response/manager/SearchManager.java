/*
 * Reads one named array from a search reply's result object into a list of Race beans. Both public
 * methods pass a different key to parseList, so they share the status check, the JSON round trip
 * through JsonUtil and the empty fallback.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果解析：parse 取 result.activityList（名称匹配的赛事/相册），parse2 取 result.storyList
 * （内容匹配的故事，带 story_id，Race.contentType() 为 STORY）。
 */
public class SearchManager extends AParser {

    /**
     * This overrides the inherited parse, so code that calls parse on this parser gets the
     * activity list.
     */
    @Override
    public List<Race> parse(JSONObject jsonObject) {
        return parseList(jsonObject, "activityList");
    }

    public List<Race> parse2(JSONObject jsonObject) {
        return parseList(jsonObject, "storyList");
    }

    /** Empty list on a bad status, a missing result or key, or bad JSON. */
    private List<Race> parseList(JSONObject jsonObject, String key) {
        if (isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has(key)) {
                    // The JSONArray's text is parsed again by JsonUtil, with a TypeToken that
                    // carries the List<Race> type.
                    List<Race> list = JsonUtil.jsonToList(String.valueOf(result.getJSONArray(key)),
                            new TypeToken<List<Race>>() {
                            }.getType());
                    // A null from jsonToList falls through to the empty list, so callers never get
                    // null.
                    if (list != null) {
                        return list;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Collections.emptyList is immutable. A caller that adds to the result must copy it first.
        return Collections.emptyList();
    }
}
