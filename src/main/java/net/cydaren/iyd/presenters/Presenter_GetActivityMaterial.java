/*
 * Serves the activity material picker: it loads activity categories, the activities and materials
 * under one category, the paged or own materials of one activity, and exact number or tag search
 * results, and downloads a selection. Each loader only builds its URL and a Handler; request runs
 * the GET, hides the progress bar, checks the status and calls the Handler only on success. Paged
 * and search results both end in showMaterials, which turns an empty list into noMoreData. All
 * requests share one tag, and cancleRequest also cancels the download presenter once it exists.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.GetPictureManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ActivityPhotoFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：获取活动素材 Presenter(旧版：选素材、下载网络素材、个人主页照片)。
 * 活动分类(Activity.GetAllClassification 的 result.tagList)、分类下的活动及其素材
 * (Activity.GetActivityMaterialByLabel 的 result.activityMaterialList)、活动的全部素材和我在活动中的
 * 素材(Activity.ActivityDetail 的 result.materialList)、按号码/标签搜索(Tag.SearchPhotoByTagExact 的
 * result.list)，以及下载选中的素材。
 */
public class Presenter_GetActivityMaterial implements IRequestPresenter {

    private static final int PAGE_SIZE = 20;

    private Activity activity;
    private View_ActivityPhotoFragment view;
    /**
     * One parser instance serves the status checks, the messages and every list parse in this
     * class.
     */
    private GetPictureManager pictureManager = new GetPictureManager();
    private Presenter_DownloadNetworkMaterial downloadPresenter;

    public Presenter_GetActivityMaterial(View_ActivityPhotoFragment view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetActivityMaterial");
        if (downloadPresenter != null) {
            downloadPresenter.cancleRequest();
        }
    }

    /**
     * The per-request success step; request calls it only after the status check passes, so
     * implementations can assume a good response.
     */
    private interface Handler {
        void handle(JSONObject response);
    }

    /**
     * 活动分类(类目)
     */
    public void getActivityCategory(long userUid) {
        String url = RestApi.URL.Activity.GetAllClassification + "?uid=" + userUid;
        request(url, new Handler() {
            @Override
            public void handle(JSONObject response) {
                ArrayList<Label> labels = pictureManager.getActivityCategory(response);
                view.showActivityCategoryList(labels);
            }
        });
    }

    /**
     * 某一分类下的活动及其素材，tagId 为 0 表示全部
     */
    public void getActivityMaterialByLabel(long tagId, long userUid) {
        String url = RestApi.URL.Activity.GetActivityMaterialByLabel + "?uid=" + userUid + "&tag_id=" + tagId;
        request(url, new Handler() {
            @Override
            public void handle(JSONObject response) {
                ArrayList<Race> races = pictureManager.getAllActivityCategory(response);
                view.showActivityMaterialList(races);
            }
        });
    }

    /**
     * 活动中的全部素材，第 pageIndex 页(从 0 开始)
     */
    public void getAllMaterialFromActivity(long activityId, long userUid, int pageIndex) {
        // Multiplication binds before string concatenation, so pageIndex 2 appends
        // "&index=40&size=20".
        String url = RestApi.URL.Activity.ActivityDetail + "?id=" + activityId + "&uid=" + userUid
                + "&sort_type=" + Presenter_ActivityDetails.SORT_UNFOLD
                + "&index=" + pageIndex * PAGE_SIZE + "&size=" + PAGE_SIZE;
        request(url, new Handler() {
            @Override
            public void handle(JSONObject response) {
                showMaterials(pictureManager.getMyAllMaterialFromActivity(response));
            }
        });
    }

    /**
     * 我在活动中上传的全部素材
     */
    public void getMyAllMaterialFromActivity(long activityId) {
        // The signed-in uid fills both uid and provider_uid, and unlike the paged call no index or
        // size is sent.
        long uid = LoginManager.getUserUid();
        String url = RestApi.URL.Activity.ActivityDetail + "?id=" + activityId + "&uid=" + uid
                + "&sort_type=" + Presenter_ActivityDetails.SORT_UNFOLD + "&provider_uid=" + uid;
        request(url, new Handler() {
            @Override
            public void handle(JSONObject response) {
                // Uses the same GetPictureManager parse as getAllMaterialFromActivity.
                showMaterials(pictureManager.getMyAllMaterialFromActivity(response));
            }
        });
    }

    /**
     * 按号码/标签搜索活动中的素材
     */
    public void fetchSearchResult(long activityId, String tagName) {
        // Search uses the third-party uid and reads result.list, not result.materialList.
        String url = RestApi.URL.Tag.SearchPhotoByTagExact + "?uid=" + LoginManager.getUserThirdPartyUid()
                + "&activity_id=" + activityId + "&like=1&game_number=" + tagName;
        request(url, new Handler() {
            @Override
            public void handle(JSONObject response) {
                JSONObject result = response.optJSONObject("result");
                JSONArray array = result == null ? null : result.optJSONArray("list");
                // A missing result or list is parsed as "[]".
                ArrayList<CreateStoryInfo> list = JsonUtil.jsonToArrayList(array == null ? "[]" : array.toString(),
                        new TypeToken<ArrayList<CreateStoryInfo>>() {
                        }.getType());
                showMaterials(list);
            }
        });
    }

    /**
     * 下载选中的素材
     *
     * @param imageQuality 清晰度(高清 / 原图)
     */
    public void downloadFiles(ArrayList<CreateStoryInfo> materials, int imageQuality) {
        // Created once and kept, so cancleRequest can reach its downloads.
        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadNetworkMaterial(activity);
        }
        downloadPresenter.downloadFiles(materials, imageQuality);
    }

    private void showMaterials(ArrayList<CreateStoryInfo> materials) {
        // Paged callers rely on noMoreData to stop asking for further pages.
        if (materials == null || materials.isEmpty()) {
            view.noMoreData();
        } else {
            view.showAllActivityMaterialList(materials);
        }
    }

    /**
     * Shared by every loader: one tag, one progress bar, one status check.
     */
    private void request(String url, final Handler handler) {
        LogCus.d("活动素材>>>" + url);
        view.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                // A failed status never reaches the Handler: -103 calls refreshToken(0) and
                // anything else shows the server message.
                if (pictureManager.isStatusOk(response)) {
                    handler.handle(response);
                } else if (response.optInt("status", -1) == -103) {
                    view.refreshToken(0);
                } else {
                    view.showToast(pictureManager.getMessage(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // Lost touch is handled like a Volley error: the bar is hidden and the message is toasted.
        RESTClient.addQueue(request, "tagGetActivityMaterial", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }
}
