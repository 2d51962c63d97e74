/*
 * Sends like/unlike and claim/unclaim requests as GET URLs with query strings through RESTClient's
 * Volley queue, each under a fixed tag, and reports the outcome to an IViewCommon. Both static
 * methods ask for the opposite of the current state (status 0 when already set, 1 otherwise).
 * Local state changes only after ParserImpl reports an OK status: addLike flips the ObjCanLikeBase
 * itself and shows a toast, while claimWork posts a ChangeClaimStatusTag on the default EventBus.
 * Network failures end in a toast, from either the Volley error listener or RESTClient's
 * lost-touch callback.
 */
package net.cydaren.iyd.presenters;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IViewCommon;

import org.json.JSONObject;

public abstract class PresenterCommon implements IRequestPresenter {

    /**
     * 点赞
     */
    public static void addLike(final ObjCanLikeBase likeInfo, final IViewCommon view) {
        // Both arguments are required; if either is null the call is only logged and no request is
        // sent.
        if (likeInfo == null || view == null) {
            LogCus.d("objInfo == null || iview == null");
            return;
        }

        StringBuilder params = new StringBuilder();
        // The status sent is the requested new state: an object already liked sends status=0, and
        // one not liked sends status=1. The values are appended without URL encoding, as their
        // plain string form.
        params.append("?")
                .append("favourite_id").append("=").append(likeInfo.getObjId()).append("&")
                .append("favourite_type").append("=").append(likeInfo.getObjType()).append("&")
                .append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("status").append("=").append(likeInfo.isLiked() ? 0 : 1);
        String url = RestApi.URL.Activity.AddFavouriteActivityOrTopic + params;

        LogCus.d("点赞" + "   访问的url>>>" + url);
        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        handleLikeResponse(response);

                    }

                    private void handleLikeResponse(JSONObject response) {
                        // 初步解析
                        AParser parser = new ParserImpl();
                        LogCus.json(response);
                        if (parser.isStatusOk(response)) {
                            // The local flag is flipped only here, after a successful response. A
                            // failed or lost request leaves likeInfo unchanged, so the next tap
                            // sends the same status again.
                            boolean isLiked = likeInfo.isLiked();//之前的状态
                            boolean currentLikeStatus = !isLiked;//现在的点赞状态

                            likeInfo.changeLikeStatus(currentLikeStatus);

                            // currentLikeStatus true means the object has just been liked, so the
                            // like-success text is shown; false means it was just unliked.
                            if (currentLikeStatus) {
                                view.showToast(ResourceUtils.getString(R.string.like_success));
                            } else {
                                view.showToast(ResourceUtils.getString(R.string.cancel_like));
                            }
                        } else {
                            view.showToast(ResourceUtils.getString(R.string.return_error));
                        }
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error——————————————————————");
            }

        });
        /**
         * 添加到队列就会执行
         */
        RESTClient.addQueue(jreq, "tagAddLike", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorRes) {
                view.showToast(errorRes);

            }
        });

    }

    /**
     * 认领作品 / 取消认领。claimed is the current state; the request asks for the opposite one. On
     * success a ChangeClaimStatusTag with the new state is posted, and a new claim calls
     * view.showButton.
     */
    public static void claimWork(final long infoId, final boolean claimed, final IViewCommon view) {
        String params = "?uid=" + LoginManager.getUserUid()
                + "&topic_info_id=" + infoId
                + "&status=" + (claimed ? 0 : 1);
        String url = RestApi.URL.Work.ChangeUserClaim + params;
        LogCus.d("认领作品url>>>" + url);
        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (new ParserImpl().isStatusOk(response)) {
                            // The event carries the new state (!claimed), not the old one, so
                            // subscribers can apply it as is. showButton is called only when the
                            // work has just been claimed, not when a claim is cancelled.
                            EventBus.getDefault().post(new EventBusTAGCls.ChangeClaimStatusTag(!claimed, infoId));
                            if (!claimed) {
                                view.showButton();
                            }
                        } else {
                            view.showToast(ResourceUtils.getString(R.string.return_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(jreq, "tagClaimWork", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorRes) {
                view.showToast(errorRes);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels only requests queued under the like tag; claimWork queues its requests under a
        // tag of its own.
        RESTClient.cancleRequest("tagAddLike");
    }
}
