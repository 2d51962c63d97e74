/*
 * Loads pages of the photo stream and sends like actions for its items. Each call builds a
 * form-style "key=value&..." body by hand, posts it, parses the JSON reply with Gson and forwards
 * the result to the view. Status 0 means success. In fetchData, status -103 asks the view to
 * refresh its token, and any other status shows the server's msg. The progress bar is hidden on
 * every outcome: a reply, a Volley error, or the network-lost callback. cancleRequest is empty, so
 * queued requests are never cancelled from here.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RecommendedPhotos;

import org.json.JSONObject;

/**  desc:照片广场
 *
  */

public class Presenter_RecommendedPhotos implements IRequestPresenter {
    private View_RecommendedPhotos view;
    private Activity activity;
    public Presenter_RecommendedPhotos(View_RecommendedPhotos view,Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    //获取照片流
    public void fetchData(final int loadType,long size) {
        view.showProgressbar();
        // The body is "index=…&size=20&uid=…", and size is a page number. For example, size=3
        // gives index=60, which asks for items 60 to 79.
        final StringBuilder sb =new StringBuilder();


      //上传参数
        sb.append("index").append("=").append(size*20L).append("&");
        sb.append("size").append("=").append(20).append("&");
        // Uses the third-party uid, not the uid from getUserUid that Presenter_RecommendPicService
        // sends.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());

        //创建StringObjectRequest参数集合
        String awardUrl = RestApi.URL.Activity.GetTopicInfoStream+sb;
        LogCus.d("获取照片流>>>"+awardUrl);


        // The arguments are URL, body, HTTP method, success listener and error listener, in that
        // order.
        StringObjectRequest stringObjectRequest = new StringObjectRequest(
                RestApi.URL.Activity.GetTopicInfoStream,
                sb.toString(),
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();
                        Gson gson = new Gson();
                        // Only msg and status are read here; the whole bean goes to the view on
                        // success.
                        AccountListsBean accountListsBean = gson.fromJson(response.toString(), AccountListsBean.class);
                        String auth_error = accountListsBean.getMsg();

                        int status = accountListsBean.getStatus();
                        // loadType is passed back unchanged, which is why the parameter is final:
                        // the anonymous listener captures it.
                        if (status == 0) {
                            view.showPhotoList(accountListsBean,loadType);
                        }else if (status == -103) {
                            view.refreshToken(0);
                        } else {
                            view.showToast(auth_error);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgressbar();
                        // Volley failures show a fixed resource string instead of the error
                        // detail.
                        view.showToast(ResourceUtils.getString(R.string.return_error));

                    }
                }
        );

        RESTClient.addQueue(stringObjectRequest,"tagGetTopicInfoStream", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * @desc 照片流的点赞
     */
    public void shareFond( long activityId,long objectId,int type,long actionType) {
        // Sends a like action. actionType is sent as status.
        StringBuilder sb = new StringBuilder();
        // The body is "uid=…&activity_id=…&object_id=…&type=…&status=…", where the caller's
        // actionType goes in as status, and no "&" follows the last pair.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        sb.append("activity_id").append("=").append(activityId).append("&");
        sb.append("object_id").append("=").append(objectId).append("&");
        sb.append("type").append("=").append(type).append("&");
        sb.append("status").append("=").append(actionType);
    //创建StringObjectRequest参数集合
        String startAwardUrl = RestApi.URL.Activity.GetShareFond+sb;
        LogCus.d("描述：照片流点赞>>>"+startAwardUrl);


        StringObjectRequest stringObjectRequest = new StringObjectRequest(
                RestApi.URL.Activity.GetShareFond,
                sb.toString(),
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();

                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(response.toString(), ResponseBean.class);

                        int status = responseBean.getStatus();
                        // Here only 0 is treated specially; -103 falls through to the toast like
                        // any other status.
                        if (status == 0) {
                            view.showSuccess();
                        } else {
                            view.showToast(responseBean.getMsg());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgressbar();
                        view.showToast(ResourceUtils.getString(R.string.return_error));

                    }
                }
        );

        // The like request uses its own tag, "tagGetShareFond", separate from the stream fetch
        // tag.
        RESTClient.addQueue(stringObjectRequest,"tagGetShareFond", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * Neither "tagGetTopicInfoStream" nor "tagGetShareFond" is cancelled here.
     */
    @Override
    public void cancleRequest() {
    }
}
