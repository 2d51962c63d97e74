/*
 * Loads a photo or story's detail with its comments, posts new comments and sends like changes for
 * one topic item. Each network call builds its parameters by hand and queues a Volley request
 * under its own tag. Each reply goes through a status check by UGCCommentManager or ParserImpl
 * before the view is touched. A successful comment calls fetchCommentList again, so new comments
 * appear only through that reload. The tags passed to cancleRequest must stay in step with the
 * three used in addQueue.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.UGCCommentManager;
import net.cydaren.iyd.response.model.UGCComment;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_UGCDetailActivity;

import org.json.JSONObject;

/**
 * 说明：UGC(图片、故事)详情 Presenter。拉取详情与评论列表、发表评论(可@某人)、点赞。
 * The one-argument constructor serves list adapters that only send likes, so every view callback
 * checks for a null view.
 */
public class Presenter_UGCDetail implements IRequestPresenter {

    private Activity activity;
    private View_UGCDetailActivity view;
    /**
     * One instance serves both the detail fetch and the comment post listeners.
     */
    private UGCCommentManager commentManager = new UGCCommentManager();

    public Presenter_UGCDetail(Activity activity, View_UGCDetailActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Leaves view null; such an instance can only send likes, because the fetch and comment
     * methods return at once when there is no view.
     */
    public Presenter_UGCDetail(Activity activity) {
        this(activity, null);
    }

    @Override
    public void cancleRequest() {
        // Cancels every request this presenter can queue; a new request type needs its tag added
        // here.
        RESTClient.cancleRequest("tagGetUGCDetail", "tagAddTopicInfoComment", "tagAddLike");
    }

    /**
     * 拉取详情和评论列表：result.topic_info、result.activity、result.comment_list
     */
    public void fetchCommentList(final long topicInfoId) {
        // With nothing to show results in, the request is not sent at all.
        if (view == null) {
            return;
        }
        view.showProgressbar();
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        builder.append("topic_info_id").append("=").append(topicInfoId);
        String url = RestApi.URL.Topic.GetTopicInfoDetail + builder;
        LogCus.d("评论列表>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                // Three outcomes: an OK status fills the view with the item, its activity and its
                // comments, in that order; status -103 goes to view.refreshToken(0); anything else
                // shows the server message.
                if (commentManager.isStatusOk(response)) {
                    UGCInfo ugcInfo = commentManager.parseToUgcInfo(response);
                    view.showUgcInfo(ugcInfo);
                    view.showActivityInfo(commentManager.parseToRace(response));
                    List<UGCComment> comments = commentManager.parseUGCComment(response);
                    view.showUGCDetailList(comments);
                } else if (response.optInt("status", -1) == -103) {
                    // This path passes 0 and the comment path passes 1, so the view can tell which
                    // caller hit -103.
                    view.refreshToken(0);
                } else {
                    view.showToast(commentManager.getMessage(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetUGCDetail", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * 发表评论
     *
     * @param content     评论内容
     * @param topicInfoId 被评论的图片/故事
     * @param atUid       @的用户，-1 表示没有@任何人
     */
    public void addTopicInfoComment(String content, final long topicInfoId, long atUid) {
        if (view == null) {
            return;
        }
        // Encoded because the body is key=value pairs joined by '&'; an '&' or '=' in the comment
        // text would otherwise split it into extra fields.
        String encodedContent;
        try {
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedContent = content;
        }
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        sb.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        sb.append("topic_info_id").append("=").append(topicInfoId).append("&");
        // atUid is sent as given, so when nobody is mentioned the server receives at_uid=-1.
        sb.append("at_uid").append("=").append(atUid).append("&");
        sb.append("content").append("=").append(encodedContent);
        // The log line shows the body as a query string, but the request itself is a POST with sb
        // as its body.
        LogCus.d("发表评论>>>" + RestApi.URL.Topic.AddTopicInfoComment + "?" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Topic.AddTopicInfoComment, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        view.hideProgressbar();
                        if (commentManager.isStatusOk(response)) {
                            // The keyboard is hidden before the toast and reload; the reload shows
                            // the progress bar again while the list refreshes.
                            view.hideKeyboard();
                            view.showToast("评论成功");
                            // Reload so the new comment shows in the list.
                            fetchCommentList(topicInfoId);
                        } else if (response.optInt("status", -1) == -103) {
                            view.refreshToken(1);
                        } else {
                            view.showToast(commentManager.getMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // Unlike the detail fetch, a failed post reports the generic return error rather
                // than lost network.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagAddTopicInfoComment", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * 点赞/取消点赞，成功后由 UGCInfo 通知其监听者
     */
    public void addLike(UGCInfo ugcInfo) {
        // Delegates entirely to PresenterCommon.addLike, passing this presenter's view, which is
        // null when the one-argument constructor was used.
        PresenterCommon.addLike(ugcInfo, view);
    }

    /**
     * 保存点赞状态(列表中直接点赞，不等待结果刷新界面)
     *
     * @param status 1 点赞，0 取消
     */
    public void saveSupportStatus(long topicInfoId, long uid, long status, long activityId) {
        // Sends the like state with no progress bar and no success callback; only failures are
        // shown, and only when a view exists. Unlike the other request methods it still runs with
        // a null view, which the adapter constructor depends on.
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("favourite_id").append("=").append(topicInfoId).append("&");
        // favourite_type is fixed at 2 for every call from here.
        builder.append("favourite_type").append("=").append(2).append("&");
        builder.append("uid").append("=").append(uid).append("&");
        builder.append("status").append("=").append(status).append("&");
        builder.append("activity_id").append("=").append(activityId);
        String url = RestApi.URL.Activity.AddFavouriteActivityOrTopic + builder;
        LogCus.d("点赞 url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                // Any non-OK status, -103 included, only produces the generic error toast here.
                if (!new ParserImpl().isStatusOk(response) && view != null) {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (view != null) {
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        });
        RESTClient.addQueue(request, "tagAddLike", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                if (view != null) {
                    view.showToast(message);
                }
            }
        });
    }
}
