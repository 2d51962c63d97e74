/*
 * Collects the picture EXIF data of the selected story items and posts it, together with the
 * logged-in user's uid, as a multipart request to get photo recommendations. The reply is parsed
 * into recommended photos and passed to the view, or the view is told there is no data.
 * fetchRecommendData queues the request under the tag "tagRecommendPhotoData", and cancleRequest
 * cancels by that same tag, so the two strings must stay identical.
 */
package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.RecommendPicServiceManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.RecommendPhotoInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RecommendPicService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:推荐图片的网络访问，有参构造
 */
public class Presenter_RecommendPicService implements IRequestPresenter{
   private View_RecommendPicService view;
    private RecommendPicServiceManager manager;


    public Presenter_RecommendPicService(View_RecommendPicService view) {
        this.view = view;
        // One manager is created per presenter and reused to parse the reply of every fetch.
        manager=new RecommendPicServiceManager();
    }

    /**
     * 获取推荐图片
     */

    public void fetchRecommendData(ArrayList<CreateStoryInfo> selectedInfos) {
        String url = RestApi.URL.Activity.RecommendPhotoInfo;
        //上传参数
        long uid = LoginManager.getUserUid();//登录用户的uid
        // Holds one EXIF entry per selected item, in selection order; an empty selection
        // serializes to "[]", and a null list throws NullPointerException in the loop.
        ArrayList<Object> pictureExifs=new ArrayList<>();
        for (CreateStoryInfo createStoryInfo:selectedInfos) {
            pictureExifs.add(createStoryInfo.getPictureExif());
        }

        //转为Json数据传递给服务器
        String json=new Gson().toJson(pictureExifs);
        // Runs when Volley reports a failure, such as a timeout or a server error; the view gets a
        // fixed "lost touch" string, not the error text.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("智能推荐网络访问error————"+error);
            }
        };
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogCus.d("AShareContent----appCallback  >>>>  onResponse");
                LogCus.json(response);
                // If the reply is not valid JSON, the exception is only printed, and jsonObject
                // stays null when it is handed to the manager.
                JSONObject jsonObject = null;
                try {
                   jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<RecommendPhotoInfo> recommendData = manager.getRecommendData(jsonObject);
                // A null list and an empty list both lead to noData, so the view never receives an
                // empty list.
                if (recommendData != null && recommendData.size() > 0) {
                    view.showRecommendData(recommendData);
                } else {
                    view.noData();
                }
            }
        };

        //创建MultipartRequest参数集合
        Map<String,String> params=new HashMap<>();
        // Both values go as string parts: exifInfo is the JSON array built above, and uid is the
        // decimal form of the long.
        params.put("exifInfo",json);
        params.put("uid",String.valueOf(uid));
        MultipartRequest multipartRequest = new MultipartRequest(url, errorListener, listener, params);

        // The lostTouch callback is separate from errorListener and shows the message supplied by
        // RESTClient unchanged.
        RESTClient.addQueue(multipartRequest,"tagRecommendPhotoData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagRecommendPhotoData");
    }
}
