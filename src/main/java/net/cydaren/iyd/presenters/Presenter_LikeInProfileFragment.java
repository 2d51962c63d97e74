/*
 * Fetches the items a given user has liked, grouped into a SparseArray of lists, and passes them
 * to a View_LikeInProfileFragment. fetchLikeItem queues a tagged GET request, and the response
 * listener parses the reply with a LikesManager stored in the parser field. cancleRequest cancels
 * by the same tag. Messages reach the view through showToast, which skips the call when no view is
 * set.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.util.SparseArray;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LikesManager;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_LikeInProfileFragment;

import org.json.JSONObject;

public class Presenter_LikeInProfileFragment implements IRequestPresenter {

    View_LikeInProfileFragment view;
    /**
     * A new LikesManager is assigned here on each response, so the field is null until the first
     * response arrives.
     */
    AParser parser;
    private Activity activity;


    public Presenter_LikeInProfileFragment(Activity mActivity, View_LikeInProfileFragment v) {
        this.activity = mActivity;
        this.view = v;
    }

    /**
     * 获取我点赞的 item
     *
     * @param uid
     */
    public void fetchLikeItem(final int uid) {

        StringBuilder param = new StringBuilder();
        // With uid 7 the query string is ?uid=7.
        param.append("?").append("uid").append("=").append(uid);
        final String url = RestApi.URL.Mine.FavoritesItem + param;
        // Must match the tag in cancleRequest, otherwise cancelling would not reach this request.
        final String tag = "tagGetLikesOfUser";

        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parser = new LikesManager();
                SparseArray<List<ObjCanLikeBase>> likeItems = ((LikesManager) parser).parseLikeItems(response);
                // An empty result with an ok status means the user has liked nothing, and the view
                // is left unchanged. A non-ok status shows the server message, or the generic
                // error string if that message is blank.
                if (likeItems == null || likeItems.size() == 0) {
                    if (parser.isStatusOk(response)) {
                        //need no to deal

                    } else {
                        LogCus.d("返回的数据 status is not ok ！！！ ");
                        String message = parser.getMessage(response);
                        message = StringUtils.isBlank(message) ? ResourceUtils.getString(R.string.content_error_500) : message;
                        showToast(message);
                    }

                } else {
                    if (view != null) {
                        view.showLikeItems(likeItems);
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every Volley error shows the generic error text; the status code is logged only
                // when a network response is present.
                showToast(ResourceUtils.getString(R.string.content_error_500));

                if (error.networkResponse != null) {
                    int statusCode = error.networkResponse.statusCode;
                    LogCus.d("error statusCode-->>>>" + statusCode);
                }

            }
        };
        JsonObjectRequest requestLike = new JsonObjectRequest(Request.Method.GET, url, null, response, errorListener);
        RESTClient.addQueue(requestLike
                , tag
                , new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * All toasts from this presenter pass through here, so nothing is shown while view is null.
     */
    final void showToast(String message) {
        if (view != null) {
            view.showToast(message);
        }
    }

    @Override
    public void cancleRequest() {
        final String tag = "tagGetLikesOfUser";
        RESTClient.cancleRequest(tag);
    }
}
