/*
 * Fetches tag suggestions for a photo-tagging screen from a REST backend and passes them to a
 * View_AddPhotoTag. There are two requests. One searches tags by a typed name and is sent as a
 * multipart request. The other is a GET for tags recommended for the activity id given at
 * construction. Both read result.tagNameList, wrap each name in a RecommendTag, and hand the list
 * to view.showRecommendTagList. Failures surface through view.showMsg. Each request is queued
 * through RESTClient under its own tag string.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.RecommendTag;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AddPhotoTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_AddPhotoTag implements IRequestPresenter {

    View_AddPhotoTag view;
    Activity activity;
    /**
     * Only used by fetchRecommendTagList, where it becomes the activity_id query parameter.
     */
    int activityId;

    public Presenter_AddPhotoTag(Activity activity, View_AddPhotoTag view, int id){
        this.activity = activity;
        this.view = view;
        this.activityId = id;
    }

    //获取搜索的标签数据
    public void fetchRelatedTagList( String tagName) {
        // The only field sent is tag_name; insertion order is kept, but with one entry it does not
        // matter.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("tag_name", tagName);
        String url = RestApi.URL.Tag.RelatedTagList;
        LogCus.d("搜索图片标签  url>>>" + url);
        MultipartRequestJsonObj request = new MultipartRequestJsonObj(
                url,
                error -> {
                    LogCus.d("onErrorResponse");
                    error.printStackTrace();
                    view.showMsg(ResourceUtils.getString(R.string.fetch_tags_failed));
                },
                response -> {
                    LogCus.d("onResponse");
                    LogCus.json(response);
                    ParserImpl parser = new ParserImpl();
                    // If the status check fails or there is no result object, nothing reaches the
                    // view and no message is shown.
                    if (parser.isStatusOk(response) && response.has("result")) {
                        try {
                            JSONObject resultObj = response.getJSONObject("result");
                            // A response without tagNameList also leaves the view unchanged.
                            if (resultObj.has("tagNameList")) {
                                JSONArray array = resultObj.getJSONArray("tagNameList");
                                Type type = new TypeToken<List<String>>(){}.getType();
                                // Gson parses into a raw List whose elements are Strings per the
                                // TypeToken, so the cast below holds for a JSON array of strings.
                                List relatedlist = JsonUtil.jsonToList(String.valueOf(array), type);
                                List<RecommendTag> recommendTags = new ArrayList<>();
                                for (int i = 0; i < relatedlist.size(); i++) {
                                    // The flag 0 marks these as search results, whereas
                                    // fetchRecommendTagList builds its tags with 1.
                                    RecommendTag recommendTag = new RecommendTag((String) relatedlist.get(i), 0);
                                    recommendTags.add(recommendTag);
                                }
                                view.showRecommendTagList(recommendTags);
                            }
                        } catch (JSONException e) {
                            // A malformed result is only printed; the user gets no message.
                            e.printStackTrace();
                        }
                    }
                },
                null,
                MultipartRequestJsonObj.FileType.PNG,
                params);
        // Any message RESTClient reports through this callback is shown directly on the view.
        RESTClient.addQueue(request, "tagSearchPhotoAlbumData", msg ->{
            view.showMsg(msg);
        });
    }


    //获取推荐图片标签
    public void fetchRecommendTagList(){
        StringBuilder url = new StringBuilder();
        // For activityId 42 this builds "?activity_id=42", which is appended directly to
        // RecommendTagList. The base URL therefore must not already carry a query string.
        url.append("?").append("activity_id").append("=").append(activityId);
        String urlTo = RestApi.URL.Tag.RecommendTagList + url;
        LogCus.d( " 获取推荐图片标签 的url>>>" + urlTo);

        Response.Listener<JSONObject> callBack_RecommendTag = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ParserImpl parser = new ParserImpl();
                // The same parsing as the search path, but nested checks; any failed check
                // silently drops the response.
                if(parser.isStatusOk(response)) {
                    if(response.has("result")) {
                        try {
                            JSONObject requestObj = response.getJSONObject("result");
                            if(requestObj.has("tagNameList")){
                                JSONArray array = requestObj.getJSONArray("tagNameList");
                                Type type = new TypeToken<List<String>>(){}.getType();
                                List<String> dataList = JsonUtil.jsonToList(String.valueOf(array), type);

                                List<RecommendTag> recommendTags = new ArrayList<>();
                                for (int i = 0; i < dataList.size(); i++) {
                                    // Recommended tags carry flag 1, which distinguishes them from
                                    // search results (flag 0).
                                    RecommendTag recommendTag = new RecommendTag(dataList.get(i), 1);
                                    recommendTags.add(recommendTag);
                                }
                                view.showRecommendTagList(recommendTags);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error maps to the same retry message, and nothing is logged, unlike
                // the search request.
                view.showMsg(ResourceUtils.getString(R.string.network_error_retry));
            }
        };

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlTo, null, callBack_RecommendTag, errorListener);
        // The queue tag differs from the search request's, so the two requests are queued under
        // separate tags.
        RESTClient.addQueue(request, "tagClaimWork", msg ->{
            view.showMsg(msg);
        });
    }

    @Override
    public void cancleRequest() {

    }
}
