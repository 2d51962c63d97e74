/*
 * Drives a live pictures screen. getGameNumSearchPhoto searches photos by game number for the
 * signed-in user, and fetchNumList loads that user's number plate list for an activity. The search
 * is a form POST parsed with Gson that shows the progress bar and hides it on every outcome. The
 * plate list is a GET parsed by NumberPlateManager and uses no progress bar. Both methods read the
 * uid from LoginManager, and cancelRequest cancels both request tags at once.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.NumberPlateManager;
import net.cydaren.iyd.response.model.FaceAndGameNumSearchPhotoBean;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_LivePicturesActivity;

import org.json.JSONObject;

public class Presenter_LivePicturesActivity implements IRequestPresenter {
    private View_LivePicturesActivity view;
    private Activity activity;

    public Presenter_LivePicturesActivity(Activity activity, View_LivePicturesActivity view) {
        this.activity = activity;
        this.view = view;
    }

    //根据号码牌获取相关图片
    public void getGameNumSearchPhoto(String gameNumber, long activityId, long isNearby) {
        // Form body; for example activityId 42, gameNumber "A1" and isNearby 1 give
        // "uid=…&activity_id=42&game_number=A1&like=1", with the uid taken from LoginManager and
        // gameNumber appended as given.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("game_number").append("=").append(gameNumber).append("&")
                .append("like").append("=").append(isNearby);
        Log.d("新号牌识别搜索", "addPerLiveNum: " + stringBuilder);
        // Shown before queuing; each listener below hides it again.
        view.showProgressbar();
        StringObjectRequest request = new StringObjectRequest(RestApi.URL
                .Search.getPhotoListByGameNum, stringBuilder.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handlePhotoSearchResponse(jsonObject);
                    }

                    private void handlePhotoSearchResponse(JSONObject response) {
                        LogCus.json(response);
                        // Hidden first, so the bar is cleared for success and failure statuses
                        // alike.
                        view.hideProgressbar();
                        Gson gson = new Gson();
                        FaceAndGameNumSearchPhotoBean faceSearchPhotoBean = gson.fromJson(response.toString(), FaceAndGameNumSearchPhotoBean.class);
                        if (0 == faceSearchPhotoBean.getStatus()) {
                            FaceAndGameNumSearchPhotoBean.ResultBean result = faceSearchPhotoBean.getResult();
                            // A null result shows nothing and no toast; the bar is already hidden.
                            if (result != null) {
                                List<Photo> topicInfoList = result.getTopicInfoList();
                                //最新图片
                                List<Photo> newTopicInfoList = result.getNewTopicInfoList();
                                //将两个列表的图片放到一个集合中来
                                ArrayList<Photo> photos = new ArrayList<>();
                                // topicInfoList goes first and newTopicInfoList after it, so the
                                // view gets one list in that order.
                                photos.addAll(topicInfoList);
                                photos.addAll(newTopicInfoList);
                                view.showPicturesInfo(photos);
                            }
                        } else {
                            //失败提示
                            view.showToast(faceSearchPhotoBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                // Volley errors show return_error here, while the plate list request shows
                // network_losttouch.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(request, "tagfaceAndGameNumSearchPhoto", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String description) {
                view.hideProgressbar();
                view.showToast(description);
            }
        });
    }


    /**
     * 获取号码牌列表
     */
    public void fetchNumList(long activityId) {
        // For example activityId 42 gives "?activity_id=42&uid=" followed by the logged-in uid.
        StringBuilder stringBuilder = new StringBuilder();

        //构建get请求参数
        stringBuilder.append("?")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid());


        // This is the plate list endpoint with the query appended; the URL is logged before the
        // request is built.
        final String url = RestApi.URL.Live.FetchNumerPlateList + stringBuilder;
        LogCus.d("获取个人直播号码牌列表 url>>>" + url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET
                , url
                , null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                handleNumListResponse(object);
            }

            private void handleNumListResponse(JSONObject object) {
                LogCus.json(object);
                // A new NumberPlateManager parses each reply, and its result goes to the view with
                // no status check here.
                List<NumberPlate> numlist = new NumberPlateManager().parseResponse(object);
                view.showNumList(numlist);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This request uses no progress bar, so errors are only logged and shown as a
                // toast.
                LogCus.obj(error);
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagFetchNumberPlateList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String description) {
                view.showToast(description);
            }
        });
    }

    /**
     * One call cancels both tags, the photo search and the plate list.
     */
    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagfaceAndGameNumSearchPhoto", "tagFetchNumberPlateList");
    }
}
