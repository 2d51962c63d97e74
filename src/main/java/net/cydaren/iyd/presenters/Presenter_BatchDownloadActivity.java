/*
 * Loads activity materials for a batch download screen in three sorted views (one date, one
 * location tag, everything unfolded) plus an exact number or tag search, and hands the user's
 * selection to a download presenter. The three sorted loaders all go through fetchMaterials, which
 * builds an ActivityDetail query, while the search builds its own query; both end in request,
 * which parses the named list key into CreateStoryInfo items. All list requests share one tag, so
 * cancleRequest stops whichever is in flight and also cancels the download presenter if one was
 * made.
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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_BatchDownloadActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：素材批量下载 Presenter(旧版)。按日期、按地点、全部展开分页拉取活动素材(Activity.ActivityDetail
 * 的 result.materialList，sort_type 同 Presenter_ActivityDetails)，按号码/标签搜索
 * (Tag.SearchPhotoByTagExact 的 result.list)，并把选中的素材交给 Presenter_DownloadNetworkMaterial
 * 依次下载。
 */
public class Presenter_BatchDownloadActivity implements IRequestPresenter {

    /**
     * Items per page; page n starts at item n * 20.
     */
    private static final int PAGE_SIZE = 20;

    private Activity activity;
    private View_BatchDownloadActivity view;
    /**
     * Created on the first download and reused afterwards, so cancleRequest can reach its work.
     */
    private Presenter_DownloadNetworkMaterial downloadPresenter;

    public Presenter_BatchDownloadActivity(Activity activity, View_BatchDownloadActivity view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagBatchDownloadMaterial");
        // Stays null until downloadFiles has run once, so there may be nothing to cancel.
        if (downloadPresenter != null) {
            downloadPresenter.cancleRequest();
        }
    }

    /**
     * 某一天的素材，第 page 页(从 0 开始)
     */
    public void getSingleDayAlbum(long activityId, long date, int page) {
        // The filter is passed already joined as key=value, here "date=" plus the date.
        fetchMaterials(activityId, Presenter_ActivityDetails.SORT_DATE, "date=" + date, page);
    }

    /**
     * 某一地点(标签)的素材
     */
    public void getSingleLocationAlbum(long activityId, int tagId, int page) {
        fetchMaterials(activityId, Presenter_ActivityDetails.SORT_LOCATION, "tag_id=" + tagId, page);
    }

    /**
     * 全部展开的素材
     */
    public void fetchDataExpand(long activityId, int page) {
        fetchMaterials(activityId, Presenter_ActivityDetails.SORT_UNFOLD, null, page);
    }

    /**
     * 按号码/标签搜索活动中的素材(不分页)
     */
    public void fetchSearchResult(long activityId, String tagName) {
        // This query uses the third-party uid, while fetchMaterials uses the plain user uid.
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        sb.append("activity_id").append("=").append(activityId).append("&");
        sb.append("like").append("=").append("1").append("&");
        sb.append("game_number").append("=").append(tagName);
        // Search hits live under result.list rather than result.materialList.
        request(RestApi.URL.Tag.SearchPhotoByTagExact + sb, "list");
    }

    /**
     * 下载选中的素材
     *
     * @param definition 清晰度：100 高清，200 原图
     */
    public void downloadFiles(ArrayList<CreateStoryInfo> materials, int definition) {
        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadNetworkMaterial(activity);
        }
        downloadPresenter.downloadFiles(materials, definition);
    }

    private void fetchMaterials(long activityId, int sortType, String filter, int page) {
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("id").append("=").append(activityId).append("&");
        sb.append("uid").append("=").append(LoginManager.getUserUid()).append("&");
        sb.append("sort_type").append("=").append(sortType).append("&");
        // Only the unfolded view has no filter; for getSingleDayAlbum(7, d, 1) the query becomes
        // ?id=7&uid=…&sort_type=SORT_DATE&date=d&index=20&size=20.
        if (filter != null) {
            sb.append(filter).append("&");
        }
        sb.append("index").append("=").append(page * PAGE_SIZE).append("&");
        sb.append("size").append("=").append(PAGE_SIZE);
        request(RestApi.URL.Activity.ActivityDetail + sb, "materialList");
    }

    /**
     * listKey picks which array under result is parsed, so one listener serves both the
     * ActivityDetail and the search responses.
     */
    private void request(String url, final String listKey) {
        LogCus.d("批量下载素材>>>" + url);
        view.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                ParserImpl parser = new ParserImpl();
                if (!parser.isStatusOk(response)) {
                    if (response.optInt("status", -1) == -103) {
                        view.refreshToken(0);
                    } else {
                        view.showToast(parser.getMessage(response));
                    }
                    return;
                }
                JSONObject result = response.optJSONObject("result");
                // A missing result or list falls back to parsing "[]".
                JSONArray array = result == null ? null : result.optJSONArray(listKey);
                ArrayList<CreateStoryInfo> materials = JsonUtil.jsonToArrayList(array == null ? "[]" : array.toString(),
                        new TypeToken<ArrayList<CreateStoryInfo>>() {
                        }.getType());
                // An empty result is reported as noMoreData, which for the unpaged search also
                // covers a search with no hits.
                if (materials == null || materials.isEmpty()) {
                    view.noMoreData();
                } else {
                    view.showMaterialList(materials);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagBatchDownloadMaterial", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }
}
