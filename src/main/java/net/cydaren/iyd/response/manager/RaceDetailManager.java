/*
 * Parses race (activity) detail responses. parseJsonToRace reads a top-level activity object and
 * parseJsonToRaceMsgListPage reads result.activity; both return null on a failed status check, a
 * missing key or a JSONException. parse gathers several independent parts of result into one map,
 * keyed by the KEY_ constants and by Race's simple class name, so callers look entries up by those
 * keys. A part missing from the response is simply absent from the map, and an empty map comes
 * back when the status check or result fails.
 */
package net.cydaren.iyd.response.manager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RaceDetailManager extends AParser {
    /**
     * Map keys used by parse; the stored key strings differ from the JSON field names they come
     * from, e.g. joinerList is stored under joiners and ugcList under ugc_list.
     */
    public static final String KEY_joiners = "joiners";
    public static final String KEY_ugc_list = "ugc_list";
    public static final String KEY_ugc_pic_list = "topicCommenPicList";
    public static final String KEY_ugcUnreadCount = "ugcUnreadCount";


    public Race parseJsonToRace(JSONObject jsonObject) {
        if (this.isStatusOk(jsonObject)) {
            if (jsonObject.has("activity")) {
                try {
                    return JsonUtil.jsonToObj(String.valueOf(jsonObject.getJSONObject("activity")), Race.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public Race parseJsonToRaceMsgListPage(JSONObject jsonObject) {
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("activity")) {
                 return   JsonUtil.jsonToObj(String.valueOf(result.getJSONObject("activity")), Race.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    return null;
    }

    @Override
    public Map<String, Serializable> parse(JSONObject jsonObject) {
        Map<String, Serializable> map = new HashMap<>();
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                //解析活动信息
                if (result.has("activity")) {
                    Race race = JsonUtil.jsonToObj(String.valueOf(result.getJSONObject("activity")), Race.class);
                    //解析专题header
                    if (result.has("topicId")) {
                        long topicId = result.getLong("topicId");
                        race.setTopicId(topicId);
                    }
                    //解析标签
                    if (result.has("class_tag")) {
                        // The inner catch takes any Exception, so a malformed class_tag (e.g. one
                        // without tag_id) is logged and skipped without dropping the race or the
                        // later entries; both reads happen before either setter, so a failed
                        // tag_id leaves both tag fields unset.
                        try {
                            JSONObject classTag = result.getJSONObject("class_tag");
                            String tag_name = classTag.getString("tag_name");
                            long tag_id = classTag.getLong("tag_id");
                            race.setTag_name(tag_name);
                            race.setTag_id(tag_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    map.put(Race.class.getSimpleName(), race);
                }

                //解析Msg未读数
                if (result.has(KEY_ugcUnreadCount)) {
                    int ugcUnreadCount = result.getInt(KEY_ugcUnreadCount);
                    String unread = "";
                    // A zero count is stored as an empty string rather than "0"; e.g. 0 gives ""
                    // and 12 gives "12".
                    if (ugcUnreadCount == 0) {
                        unread = "";
                    } else {
                        unread = String.valueOf(ugcUnreadCount);
                    }
                    map.put(KEY_ugcUnreadCount, unread);
                }
                //解析故事列表接口
                if (result.has("ugcList")) {
                    // The story, picture and joiner lists are kept as raw JSON array text, not
                    // parsed, leaving decoding to whoever reads the map.
                    map.put(KEY_ugc_list, String.valueOf(result.getJSONArray("ugcList")));
                }
                //解析故事列表的图片列表
                if (result.has("topicCommenPicList")) {
                    map.put(KEY_ugc_pic_list, String.valueOf(result.getJSONArray("topicCommenPicList")));
                }
                //解析首页的参加
                if (result.has("joinerList")) {
                    map.put(KEY_joiners, String.valueOf(result.getJSONArray("joinerList")));
                }
            } catch (JSONException e) {
                // A JSONException stops parsing at that step, so entries already put stay in the
                // returned map; e.g. a bad ugcList keeps the race and the unread count but drops
                // the picture and joiner lists.
                e.printStackTrace();
            }
        }
        return map;
    }

}
