/*
 * Loads the photos the logged-in user has bought and passes them to the view.
 * getUserPurchasedTopicList reads the uid from LoginManager and posts it. It then walks the reply
 * from status down to result.topic_list and converts that array with JsonUtil. Any step that fails
 * to produce a non-empty list falls through to a single toast at the end.
 */
package net.cydaren.iyd.presenters;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PurchasePhotoBean;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_SelectPurchasedPhotoActivity;

import org.json.JSONObject;

public class Presenter_SelectPurchasedPhotoActivity extends APresenter_FetchList {

    private static final String TAG = "Presenter_SelectPurchasedPhotoActivity";

    View_SelectPurchasedPhotoActivity view;

    public Presenter_SelectPurchasedPhotoActivity(View_SelectPurchasedPhotoActivity view) {
        this.view = view;
    }

    /**
     * 获取用户已经购买的照片列表
     * uid （int）	会员id
     */
    public void getUserPurchasedTopicList() {
        long userUid = LoginManager.getUserUid();
        view.showProgressbar();

        StringObjectRequest request;
        request = new StringObjectRequest(RestApi.URL.Order.GetUserPurchasedTopicList, "uid=" + userUid, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                view.hideProgressbar();

                // optInt with a default of -1 treats a reply with no status field as a failure
                // instead of throwing.
                int status = response.optInt("status", -1);
                if (0 == status) {
                    JSONObject result = response.optJSONObject("result");
                    // Each guard handles one missing piece: no result object, no topic_list key,
                    // an empty string, or a null or empty parsed list. All of these fall through
                    // to the toast below.
                    if (result != null && result.has("topic_list")) {
                        String topicListStr = result.optString("topic_list", "");
                        if (!TextUtils.isEmpty(topicListStr)) {
                            List<PurchasePhotoBean> photoList = JsonUtil.jsonToList(topicListStr, new TypeToken<List<PurchasePhotoBean>>() {
                            }.getType());
                            if (photoList != null && photoList.size() > 0) {
                                view.showPhotoList(photoList);
                                // Returning here keeps a successful load from also showing the
                                // toast.
                                return;
                            }
                        }
                    }
                }

                String msg = response.optString("msg");
                // The server's msg is preferred, and optString returns an empty string for a
                // missing key. When msg is absent or empty, the network-lost string is shown
                // instead, so a status-0 reply with an empty list and no msg also shows that
                // string.
                view.showToast(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.network_losttouch) : msg);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, RestApi.URL.Order.GetOrderDetailInfo, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }
}
