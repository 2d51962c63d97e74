/*
 * Loads a page of album photos for an activity and sends batch star-grade settings for chosen
 * photos, each as a POST through the RESTClient queue. Every callback of both methods calls
 * hideProgressbar: success, Volley error and network-lost alike. Responses are parsed with Gson
 * and branched on status: 0 hands data back to the view, -103 triggers a token refresh, and other
 * codes show the server message. The uid in each request comes from LoginManager's stored
 * third-party uid, read when the method is called.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.ResultBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_StarSignActivity;

import org.json.JSONObject;

public class Presenter_StarSignActivity implements IRequestPresenter {

    private Activity activity;
    private View_StarSignActivity view;

    public Presenter_StarSignActivity(Activity activity, View_StarSignActivity view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {

    }

    /**
     * 获取用户相册详细信息
     *
     * @param page 请求页码
     * @param type 请求方式（0 和 2 时显示进度条）
     */
    public void getUserGroupAlbumDetail(long activity_id, final long max_topic_id, long page, final int type) {
        // Only types 0 and 2 show the progress bar, and other type values load without it.
        // hideProgressbar is still called in each callback whatever the type.
        switch (type) {
            case 0:
            case 2:
                view.showProgressbar();
                break;
        }
        // Pages are zero-based and 30 items long, so page 0 starts at index 0 and page 2 at index
        // 60. The size parameter sent below must stay 30 to match this multiplier.
        long index = page * 30;// 加载的位置
        StringBuilder params = new StringBuilder();
        // The offset and page size travel with max_topic_id and activity_id in one '&'-joined
        // body. max_topic_id is also kept for the callback.
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid())
                .append("&").append("index").append("=").append(index)
                .append("&").append("size").append("=").append(30)
                .append("&").append("max_topic_id").append("=").append(max_topic_id)
                .append("&").append("activity_id").append("=").append(activity_id);
        LogCus.d("app批量回传星级照片的设置>>>" + RestApi.URL.Album.FetchAlbumListPGC + "?" + params.toString());
        StringObjectRequest stringObjectRequest = new StringObjectRequest(
                RestApi.URL.Album.FetchAlbumListPGC,
                params.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        view.hideProgressbar();
                        LogCus.json(response);
                        // The reply is decoded into a Photo model, whose status and msg drive the
                        // branches below.
                        Photo photoBean = new Gson().fromJson(response.toString(), Photo.class);
                        if (photoBean.getStatus() == 0) {
                            // type and max_topic_id are final so the listener can hand the view
                            // the same values that produced this request, alongside the decoded
                            // page.
                            view.showPhotoData(photoBean, type, max_topic_id);
                        } else if (photoBean.getStatus() == -103) {// token 失效
                            view.refreshToken(0);
                        } else {
                            view.showToast(photoBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The bar is hidden before the toast so a failed request does not leave the view
                // stuck in a loading state.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        }
        );
        RESTClient.addQueue(stringObjectRequest, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String content) {
                view.hideProgressbar();
                view.showToast(content);
            }
        });


    }

    /**
     * app批量回传星级照片的设置
     */
    public void setGradeTopicInfo(final long activity_id, final int grade, String topic_info_ids, final int type, final List<ResultBean.PhotoListBean> photoList) {
        // Unlike the album fetch, this shows the progress bar on every call, regardless of type.
        view.showProgressbar();
        StringBuilder params = new StringBuilder();
        // topic_info_ids is appended exactly as the caller formatted it. This method neither
        // validates nor encodes it, so the caller owns its format.
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid())
                .append("&").append("activity_id").append("=").append(activity_id)
                .append("&").append("grade").append("=").append(grade)
                .append("&").append("topic_info_ids").append("=").append(topic_info_ids);
        LogCus.d("app批量回传星级照片的设置>>>" + RestApi.URL.Album.setGradeTopicInfo + "?" + params.toString());
        StringObjectRequest stringObjectRequest = new StringObjectRequest(
                RestApi.URL.Album.setGradeTopicInfo,
                params.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        view.hideProgressbar();
                        LogCus.json(response);
                        ResponseBean responseBean = new Gson().fromJson(response.toString(), ResponseBean.class);
                        if (responseBean.getStatus() == 0) {
                            // grade, type and photoList are captured as finals so that, on
                            // success, the view applies the grade to the same local photo list the
                            // request was built from. Nothing changes locally unless the server
                            // returns status 0.
                            view.startSuccess(grade, type, photoList);// 星级打标签成功以后本地设置星级标签
                        } else if (responseBean.getStatus() == -103) {// token 失效
                            view.refreshToken(0);
                        } else {
                            view.showToast(responseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error and lost-network paths only hide the bar and toast, leaving the local
                // photo grades untouched.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        }
        );
        RESTClient.addQueue(stringObjectRequest, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String content) {
                view.hideProgressbar();
                view.showToast(content);
            }
        });

    }


}
