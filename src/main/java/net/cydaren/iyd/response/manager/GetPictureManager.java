/*
 * Turns server JSON responses about pictures, stories, activities and tags into model objects and
 * lists. Every public method follows one pattern: isStatusOk must accept the response and a
 * "result" key must exist, then one named array or object inside result is read, and an empty list
 * or default object is returned when either check fails. Some methods copy fields one by one,
 * while others pass the JSON text and a TypeToken type to JsonUtil for conversion. A JSONException
 * is caught and printed, so a method can return a partly filled list instead of throwing.
 */
package net.cydaren.iyd.response.manager;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPictureManager extends AParser {

    /**
     * saveMyPictures reuses this field for each entry it builds. After a call it refers to the
     * last entry added, or keeps its earlier value when userGC is empty or absent.
     */
    private CreateStoryInfo createStoryInfo;

    /**
     * 解析用户的UGC照片列表
     */
    public List<CreateStoryInfo> saveMyPictures(JSONObject response) {
        List<CreateStoryInfo> createStoryInfoList = new ArrayList<>();
        // A failed status or a missing result skips all parsing, and the empty list is returned.
        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("userGC")) {
                    JSONArray userGC = result.getJSONArray("userGC");
                    for (int i = 0; i < userGC.length(); i++) {
                        createStoryInfo = new CreateStoryInfo();
                        // Each element must be a JSON object. A missing title_page, id or media_id
                        // makes getString or getLong throw, which ends the loop and leaves only
                        // the entries added before it.
                        JSONObject temp = (JSONObject) userGC.get(i);
                        String titlePage = temp.getString("title_page");
                        long temp_id = temp.getLong("id");
                        long media_id = temp.getLong("media_id");
                        // The title_page value is stored as the url, and the element's id is
                        // stored as topic_info_id.
                        createStoryInfo.setUrl(titlePage);
                        createStoryInfo.setTopic_info_id(temp_id);
                        createStoryInfo.setMedia_id(media_id);
                        createStoryInfoList.add(createStoryInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return createStoryInfoList;
    }

    /**
     * 解析UGC图片列表
     */
    public ArrayList<CreateStoryInfo> saveOthersPictures(JSONObject response) {
        ArrayList<CreateStoryInfo> createStoryInfoList = new ArrayList<>();
        // Returns an empty list when the status check fails, or when result or ugc is missing.
        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("ugc")) {
                    // The array is written back out as JSON text because JsonUtil.jsonToArrayList
                    // takes a string together with the target Type.
                    String ugc = String.valueOf(result.getJSONArray("ugc"));
                    //分析ugc的json数组
                    Type type = new TypeToken<ArrayList<CreateStoryInfo>>() {
                    }.getType();
                    // This replaces the empty list only when ugc exists. Otherwise the list
                    // created above is returned unchanged.
                    createStoryInfoList = JsonUtil.jsonToArrayList(ugc, type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return createStoryInfoList;
    }

    /**
     * 解析个人故事中标题图不为空的图片列表
     */
    public ArrayList<CreateStoryInfo> editMyStoryPicUrl(JSONObject response) {
        ArrayList<CreateStoryInfo> createStoryInfoList = new ArrayList<>();
        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("storyComposeList")) {
                    JSONArray storyComposeList = result.getJSONArray("storyComposeList");
                    for (int i = 0; i < storyComposeList.length(); i++) {
                        JSONObject temp = (JSONObject) storyComposeList.get(i);
                        String title_page = temp.getString("title_page");
                        // An entry with an empty title_page is skipped. For example, three entries
                        // where the second has "" give a list of two. A missing title_page, or any
                        // of the seven other fields missing on a kept entry, throws and stops the
                        // loop.
                        if (!title_page.equals("")) {
                            CreateStoryInfo mCreateStoryInfo = new CreateStoryInfo();
                            long topic_info_id = temp.getLong("topic_info_id");
                            long media_id = temp.getLong("media_id");
                            long uid = temp.getLong("uid");
                            long media_type = temp.getLong("media_type");
                            String url = temp.getString("url");
                            String user_name = temp.getString("user_name");
                            String user_img = temp.getString("user_img");

                            mCreateStoryInfo.setTitle_page(title_page);
                            mCreateStoryInfo.setTopic_info_id(topic_info_id);
                            mCreateStoryInfo.setMedia_id(media_id);
                            mCreateStoryInfo.setUid(uid);
                            mCreateStoryInfo.setMedia_type(media_type);
                            mCreateStoryInfo.setUrl(url);
                            mCreateStoryInfo.setUser_img(user_img);
                            mCreateStoryInfo.setUser_name(user_name);
                            createStoryInfoList.add(mCreateStoryInfo);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return createStoryInfoList;
    }

    /**
     * 解析故事的标题、副标题及固定位置的内容
     */
    public ArrayList<String> editMyStoryContent(JSONObject response) {
        // The list is filled in a fixed order: title, then subtitle (when storyInfo exists), then
        // the selected contents in ascending index order.
        ArrayList<String> storyContentInfo = new ArrayList<>();
        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("storyInfo")) {
                    JSONObject temp = result.getJSONObject("storyInfo");
                    String title = temp.getString("title");
                    String subtitle = temp.getString("subtitle");
                    storyContentInfo.add(title);
                    // Only the literal text "null" becomes an empty string, so callers never show
                    // that word as a subtitle. Other values pass through as they are.
                    if (subtitle.equals("null")) {
                        subtitle = "";
                    }
                    storyContentInfo.add(subtitle);
                }
                // This block runs even when storyInfo is absent. In that case the contents start
                // at position 0 of the returned list instead of position 2.
                if (result.has("storyComposeList")) {
                    JSONArray storyComposeList = result.getJSONArray("storyComposeList");
                    for (int i = 0; i < storyComposeList.length(); i++) {
                        // Only positions 1, 2, 5, 9, 10 and 13 are read. For example, an array of
                        // length 11 contributes positions 1, 2, 5, 9 and 10. With title and
                        // subtitle added, that gives seven strings. A shorter array simply yields
                        // fewer strings.
                        if (i == 1) {
                            JSONObject temp = (JSONObject) storyComposeList.get(i);
                            String contentOne = temp.getString("content");
                            storyContentInfo.add(contentOne);
                        } else if (i == 2) {
                            JSONObject temp = (JSONObject) storyComposeList.get(i);
                            String contentTwo = temp.getString("content");
                            storyContentInfo.add(contentTwo);
                        } else if (i == 5) {
                            JSONObject temp = (JSONObject) storyComposeList.get(i);
                            String contentThree = temp.getString("content");
                            storyContentInfo.add(contentThree);
                        } else if (i == 9) {
                            JSONObject temp = (JSONObject) storyComposeList.get(i);
                            String contentFour = temp.getString("content");
                            storyContentInfo.add(contentFour);
                        } else if (i == 10) {
                            JSONObject temp = (JSONObject) storyComposeList.get(i);
                            String contentFive = temp.getString("content");
                            storyContentInfo.add(contentFive);
                        } else if (i == 13) {
                            JSONObject temp = (JSONObject) storyComposeList.get(i);
                            String contentSix = temp.getString("content");
                            storyContentInfo.add(contentSix);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return storyContentInfo;
    }

    /**
     * 从服务端的json中解析故事的赛事信息
     */
    public Race getStoryRaceInfo(JSONObject response) {
        // This default Race is returned when the status check fails, when result or storyInfo is
        // missing, or when a JSONException occurs.
        Race race = new Race();
        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("storyInfo")) {
                    JSONObject storyInfo = result.getJSONObject("storyInfo");
                    String jsonString = String.valueOf(storyInfo);
                    // The whole storyInfo object is mapped onto Race through JsonUtil.jsonToObj,
                    // and the result replaces the default instance.
                    race = JsonUtil.jsonToObj(jsonString, Race.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return race;
    }

    /**
     * 从服务器中获取标签
     */
    public ArrayList<Label> getActivityCategory(JSONObject response) {
        // Returns an empty list unless the status is accepted and result holds tagList.
        ArrayList<Label> labels = new ArrayList<>();
        if (isStatusOk(response) && response.has("result")) {
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("tagList")) {
                    JSONArray tagList = result.getJSONArray("tagList");
                    for (int i = 0; i < tagList.length(); i++) {
                        Label oneLabel = new Label();
                        // Each element must be an object with both tag_id and tag_name. If either
                        // is missing, the loop stops and only the earlier labels are kept.
                        JSONObject temp = (JSONObject) tagList.get(i);
                        long tagId = temp.getLong("tag_id");
                        String tagName = temp.getString("tag_name");
                        oneLabel.setTag_id(tagId);
                        oneLabel.setTag_name(tagName);
                        labels.add(oneLabel);
                    }
                }
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
        return labels;
    }



    /**
     * 获取过滤类型中的全部分类
     */
    public ArrayList<Race> getAllActivityCategory(JSONObject response) {
        // Builds one Race per element of activityMaterialList, in the same order. Each Race
        // carries the converted materialList of its own element.
        ArrayList<Race> races = new ArrayList<>();
        if (isStatusOk(response)&&response.has("result")){
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("activityMaterialList")){
                    JSONArray activityMaterialList = result.getJSONArray("activityMaterialList");
                    for (int i=0;i<activityMaterialList.length();i++){
                        JSONObject temp = (JSONObject) activityMaterialList.get(i);
                        // materialList is read first, so an element without it throws before any
                        // Race field is read, and the loop ends there.
                        String materialList = String.valueOf(temp.getJSONArray("materialList"));
                        //分析json数组
                        Type type = new TypeToken<ArrayList<CreateStoryInfo>>() {
                        }.getType();
                        // The nested array is converted with the same CreateStoryInfo list type
                        // that saveOthersPictures uses.
                        ArrayList<CreateStoryInfo> mCreateStoryInfo = JsonUtil.jsonToArrayList(materialList, type);
                        //往每一个选填中写入图片列表
                        Race mRace = new Race();
                        long activityId = temp.getLong("activity_id");
                        // materialCount comes straight from the server field and is not derived
                        // from the size of the converted list, so the two values can differ.
                        long materialCount = temp.getLong("materialCount");
                        String activityTitle = temp.getString("activity_title");

                        mRace.setActivity_id(activityId);
                        mRace.setActivity_title(activityTitle);
                        mRace.setMaterialCount(materialCount);
                        mRace.setMaterialList(mCreateStoryInfo);

                        races.add(mRace);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return races;
    }

    /**
     * 解析我在活动中的全部素材
     */
    public ArrayList<CreateStoryInfo> getMyAllMaterialFromActivity(JSONObject response) {
        // Returns an empty list unless the status is accepted and result contains materialList.
        ArrayList<CreateStoryInfo> myMaterials = new ArrayList<>();
        if (isStatusOk(response)&&response.has("result")){
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("materialList")){
                    JSONArray materialList = result.getJSONArray("materialList");
                    // The array is converted as JSON text into a CreateStoryInfo list, in the same
                    // way as saveOthersPictures.
                    myMaterials=JsonUtil.jsonToArrayList(
                            String.valueOf(materialList),
                            new TypeToken<ArrayList<CreateStoryInfo>>(){}.getType());
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
        return myMaterials;
    }

    /**
     * 通过标签搜索的情况下返回的内容
     */
    public ArrayList<CreateStoryInfo> getLabelSearchResult(JSONObject response) {
        // Returns an empty list unless the status is accepted and result contains
        // searchResultList.
        ArrayList<CreateStoryInfo> mCreateStoryInfo2s = new ArrayList<>();
        if (isStatusOk(response)&&response.has("result")){
            try {
                JSONObject result = response.getJSONObject("result");
                if (result.has("searchResultList")){
                    JSONArray searchResultList = result.getJSONArray("searchResultList");
                    // The search results are converted as JSON text into a CreateStoryInfo list
                    // with an inline TypeToken.
                    mCreateStoryInfo2s=JsonUtil.jsonToArrayList(
                            String.valueOf(searchResultList),
                            new TypeToken<ArrayList<CreateStoryInfo>>(){}.getType());
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return mCreateStoryInfo2s;
    }
}
