/*
 * Posts a tag name with paging to the tag-relevant-material endpoint. The response is parsed into
 * a single TagRelevantMaterial object and passed to the view. When parsing yields nothing on the
 * first page, the no-data state is shown instead.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.TagRelevantMaterialManager;
import net.cydaren.iyd.response.model.TagRelevantMaterial;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_TagRelevantMaterial;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签关联素材的Presenter
 */
public class Presenter_TagRelevantMaterialActivity implements IRequestPresenter {
    private Activity activity;
    View_TagRelevantMaterial view;
    /**
     * Created once in the constructor and reused for every page request.
     */
    TagRelevantMaterialManager manager;

    public Presenter_TagRelevantMaterialActivity(Activity activity, View_TagRelevantMaterial cview) {
        this.activity = activity;
        this.view = cview;
        this.manager = new TagRelevantMaterialManager();
    }
    public void fetchRelMaterialDatas(String tag,int page) {
        // The page size of 20 is written here and again in the size field. For example, page 1
        // gives index 20.
        final int pageIndex = page * 20;
        // LinkedHashMap keeps the fields in insertion order: tag_name, index, size.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("tag_name", tag);
        linkedHashMap.put("index", String.valueOf(pageIndex));
        linkedHashMap.put("size", String.valueOf(20));
        String url = RestApi.URL.Activity.GetTagRelevantData;
        LogCus.d("url>>>"+url);
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogCus.d("onErrorResponse");
                volleyError.printStackTrace();
                // Any failure is reported as a timeout message, whatever its cause.
                view.showToast(ResourceUtils.getString(R.string.text_overtime));
            }
        };
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogCus.d("onResponse");
                LogCus.json(s);
                JSONObject jsonObject=null;
                // If the body is not valid JSON, jsonObject stays null and is still handed to the
                // manager.
                try {
                    jsonObject=new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TagRelevantMaterial tagRelevantMaterial = manager.getRelevantMaterialDatas(jsonObject);
                // Any non-null result is shown, even one holding no items. Whether the result
                // counts as empty is decided by the manager.
                if ( tagRelevantMaterial != null) {
                    view.showRelevantMaterialData(tagRelevantMaterial);
                } else {
                    // A missing result on a later page leaves the view unchanged.
                    if (pageIndex == 0) {
                        view.noData();
                    }
                }
            }
        };
        // The form fields go in the last argument, next to a null argument and FileType.PNG.
        Request request=new MultipartRequest(url,errorListener,listener,null
                , MultipartRequest.FileType.PNG,linkedHashMap);
        RESTClient.addQueue(request, "tagRelevantMaterialData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }
    @Override
    public void cancleRequest() {
        // Cancels by the same tag used when queueing in fetchRelMaterialDatas.
        RESTClient.cancleRequest("tagRelevantMaterialData");
    }
}
