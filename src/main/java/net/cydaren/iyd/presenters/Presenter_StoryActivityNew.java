/*
 * Loads one story's full details for its screen and handles liking and deleting it. fetchStoryData
 * sends a single GET and, on success, hands the view the raw JSON and the parts GetPictureManager
 * extracts. saveLikeStatus and deleteStory are package-level static helpers that need only an
 * IViewCommon, so other presenters in the package can reuse them; the instance methods delegate to
 * them. All three requests use fixed tags that cancleRequest cancels together.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.GetPictureManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.iview.View_StoryActivityNew;

import org.json.JSONObject;

/**
 * 说明：故事(拼图)详情 Presenter(旧版)。Story.GetStoryInfoById 取故事：result.storyInfo 为故事及所属
 * 活动，result.storyComposeList 为各格图片与文字(由 GetPictureManager 解析，整段 json 也交给界面供编辑
 * 使用)；点赞、删除故事。
 */
public class Presenter_StoryActivityNew implements IRequestPresenter {

    private Activity activity;
    private View_StoryActivityNew view;
    /**
     * One parser instance is reused for every reply this presenter receives.
     */
    private GetPictureManager pictureManager = new GetPictureManager();

    public Presenter_StoryActivityNew(Activity activity, View_StoryActivityNew view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        // A pending delete is cancelled along with its onDeleted callback.
        RESTClient.cancleRequest("tagGetStoryInfoById", "tagAddLike", "tagDelStory");
    }

    /**
     * 拉取故事的全部信息
     */
    public void fetchStoryData(long storyId, long uid) {
        // For story 5 and uid 9 the query is ?id=5&uid=9.
        String url = RestApi.URL.Story.GetStoryInfoById + "?id=" + storyId + "&uid=" + uid;
        LogCus.d("故事详情>>>" + url);
        view.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                if (!pictureManager.isStatusOk(response)) {
                    // A status of -103 calls the view's refreshToken(0) with no toast, and any
                    // other failed status shows the server's message. A missing status reads as
                    // -1.
                    if (response.optInt("status", -1) == -103) {
                        view.refreshToken(0);
                    } else {
                        view.showToast(pictureManager.getMessage(response));
                    }
                    return;
                }
                // The raw JSON is set first, then the activity, the pictures and the texts, in
                // that order.
                view.setStoryInfoJson(response);
                view.setActivityAssociation(pictureManager.getStoryRaceInfo(response));
                view.showAllPicInfo(pictureManager.editMyStoryPicUrl(response));
                view.showAllContentsInfo(pictureManager.editMyStoryContent(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetStoryInfoById", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 点赞(1)或取消(0)
     */
    public void saveSupportStatus(long topicInfoId, long uid, int status) {
        // The uid and status pass straight through, with this presenter's own view.
        saveLikeStatus(topicInfoId, uid, status, view);
    }

    /**
     * 删除故事，成功后关闭页面
     */
    public void deleteStory(long storyId) {
        deleteStory(storyId, view, new Runnable() {
            @Override
            public void run() {
                // Runs only after the server reports status 0.
                view.finishThisActivity();
            }
        });
    }

    /**
     * 保存故事的点赞状态；界面已自行切换图标，这里只提示失败
     */
    static void saveLikeStatus(long topicInfoId, long uid, int status, final IViewCommon view) {
        // The query is built in a fixed order: topic 12, uid 9 and status 1 give
        // ?favourite_id=12&favourite_type=<KeyTypeLikeUGC>&uid=9&status=1.
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("favourite_id").append("=").append(topicInfoId).append("&");
        sb.append("favourite_type").append("=").append(ObjCanLikeBase.KeyTypeLikeUGC).append("&");
        sb.append("uid").append("=").append(uid).append("&");
        sb.append("status").append("=").append(status);
        String url = RestApi.URL.Activity.AddFavouriteActivityOrTopic + sb;
        LogCus.d("故事点赞>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                // Any status other than 0, including a missing one read as -1, shows the generic
                // error; success shows nothing.
                if (response.optInt("status", -1) != 0) {
                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagAddLike", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 删除自己的故事(Story.DelStory)，成功后执行 onDeleted
     */
    static void deleteStory(long storyId, final IViewCommon view, final Runnable onDeleted) {
        // The uid comes from LoginManager.getUserUid at call time rather than from the caller.
        String url = RestApi.URL.Story.DelStory + "?uid=" + LoginManager.getUserUid() + "&id=" + storyId;
        LogCus.d("删除故事>>>" + url);
        view.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                // On success the toast is shown before onDeleted runs. On failure the reply's msg
                // is shown, or the generic error when msg is absent.
                if (response.optInt("status", -1) == 0) {
                    view.showToast("删除成功");
                    onDeleted.run();
                } else {
                    view.showToast(response.optString("msg", ResourceUtils.getString(R.string.return_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress bar is hidden on every exit: a reply, a Volley error and a lost
                // network.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagDelStory", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }
}
