/*
 * Parses race, album, story and tag list responses into Race and Label objects. parse,
 * getActivityList, getStoryList, the two tag methods and getIsClass require a passing status check
 * and a result object; getUploadAlbumList and getDownloadAlbumList only require result.
 * Array-to-bean mapping goes through JsonUtil with a TypeToken: parseActual returns an empty List
 * on null or empty input, while toGetAL and toGetSL return null in that case. The two tag methods
 * build Label objects field by field. On failure, parse and the tag methods return an empty list,
 * getIsClass returns -1 and the other list methods return null.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赛事专题
 */
public class RaceManager extends AParser {
    private static final String TAG = "Parser_RaceManager";

    @Override
    public List<Race> parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return Collections.emptyList();
        }
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {//判断是否解析成功且是否有列表
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                // Keys are tried in the order list, activityList, albumList, and only the first
                // one present is parsed; e.g. a result holding both list and albumList yields just
                // the list entries. If none is present, control falls through to the empty list.
                if (result.has("list")) {
                    return parseActual(result.getJSONArray("list"));
                } else if (result.has("activityList")) {
                    return parseActual(result.getJSONArray("activityList"));
                }else if (result.has("albumList")){
                    return parseActual(result.getJSONArray("albumList"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }


    /**
     * No status check is made here, so any response with result.albumList is mapped. Returns null
     * for a null response, a missing result or albumList, or a JSONException.
     */
    public ArrayList<Race> getUploadAlbumList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        if (jsonObject.has("result")) {
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("albumList")) {
                    JSONArray array = result.getJSONArray("albumList");
                    Type listType = new TypeToken<ArrayList<Race>>() {
                    }.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(array), listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Same steps and results as getUploadAlbumList; both read result.albumList into Race objects.
     */
    public ArrayList<Race> getDownloadAlbumList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        if (jsonObject.has("result")) {

            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("albumList")) {
                    JSONArray array = result.getJSONArray("albumList");
                    Type listType = new TypeToken<ArrayList<Race>>() {
                    }.getType();
                    return JsonUtil.jsonToArrayList(String.valueOf(array), listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Null or zero-length input returns the shared immutable empty list without calling JsonUtil.
     */
    public List<Race> parseActual(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return Collections.emptyList();
        }
        return JsonUtil.jsonToList(String.valueOf(jsonArray), new TypeToken<List<Race>>() {
        }.getType());
    }


    /**
     * 赛事专题
     */
    public ArrayList<Race> getActivityList(JSONObject jsonObject) {
        // Only result.activityList is read; an empty array gives null through toGetAL, not an
        // empty list.
        if (jsonObject == null) {
            return null;
        }
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {//判断是否解析成功且是否有列表
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("activityList")) {
                    return toGetAL(result.getJSONArray("activityList"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 故事
     */
    public ArrayList<Race> getStoryList(JSONObject jsonObject) {
        // Story entries under result.ugcList are mapped into Race objects too; an empty array
        // gives null through toGetSL.
        if (jsonObject == null) {
            return null;
        }
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {//判断是否解析成功且是否有列表
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("ugcList")) {
                    return toGetSL(result.getJSONArray("ugcList"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * toGetAL and toGetSL have the same body: a non-empty array is mapped to an ArrayList<Race>,
     * and anything else returns null.
     */
    public ArrayList<Race> toGetAL(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            return JsonUtil.jsonToArrayList(String.valueOf(jsonArray), new TypeToken<ArrayList<Race>>() {
            }.getType());
        }
        return null;
    }

    public ArrayList<Race> toGetSL(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            return JsonUtil.jsonToArrayList(String.valueOf(jsonArray), new TypeToken<ArrayList<Race>>() {
            }.getType());
        }
        return null;
    }


    /**
     * 所有的标签
     */
    public ArrayList<Label> getSelectAllLabels(JSONObject jsonObject) {

        // The list is filled in place, so a JSONException partway through tagList returns the
        // labels read before it rather than an empty list; e.g. if the third tag lacks
        // tag_type_id, two labels come back.
        ArrayList<Label> mAllInfo = new ArrayList<>();
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {//判断是否解析成功且是否有列表

            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("tagList")) {

                    JSONArray jsonArray = result.getJSONArray("tagList");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Label label = new Label();
                        // Each element must be a JSON object carrying tag_id, tag_name and
                        // tag_type_id; getLong and getString throw JSONException when a key is
                        // missing.
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        long tag_id = object.getLong("tag_id");
                        String tag_name = object.getString("tag_name");
                        long tag_type_id = object.getLong("tag_type_id");
                        label.setTag_id(tag_id);
                        label.setTag_name(tag_name);
                        label.setTag_type_id(tag_type_id);
                        mAllInfo.add(label);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return mAllInfo;

    }


    /**
     * @function 标签分类列表
     */
    public ArrayList<Label> getAllInfo(JSONObject jsonObject) {

        // Same partial-result behaviour as getSelectAllLabels, but each root classification
        // carries background instead of tag_type_id.
        ArrayList<Label> mAllInfo = new ArrayList<>();
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {//判断是否解析成功且是否有列表
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("rootClassificationList")) {

                    JSONArray jsonArray = result.getJSONArray("rootClassificationList");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Label label = new Label();
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        Long tag_id = object.getLong("tag_id");
                        String tag_name = object.getString("tag_name");
                        String background = object.getString("background");
                        label.setTag_id(tag_id);
                        label.setTag_name(tag_name);
                        label.setBackground(background);
                        mAllInfo.add(label);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return mAllInfo;

    }

    public int getIsClass(JSONObject jsonObject) {
        // -1 is returned when the status check fails, result or isClass is missing, or reading
        // throws; otherwise the value comes back as the server gave it.
        int isClass = -1;
        if (this.isStatusOk(jsonObject) && jsonObject.has("result")) {//判断是否解析成功且是否有列表
            try {
                JSONObject result = jsonObject.getJSONObject("result");
                if (result.has("isClass")) {
                    isClass =result.getInt("isClass");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return isClass;
    }
}
