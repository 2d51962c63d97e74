/*
 * Loads an activity's detail page for one of two view types, and splits the shared result object
 * into header info plus one grouping of materials. All fetch methods go through request. request
 * builds the GET query and uses whichever view is set as the common view for progress, toasts and
 * token refresh. It hands only a successful result object to a per-call ResultHandler. fetchData
 * loads everything at once, while fetchDataExpand and fetchDataDefault page in steps of PAGE_SIZE
 * and report noMoreData on an empty page. The constructor decides which view exists: fetchData and
 * fetchDataExpand use view, and fetchDataDefault uses defaultView.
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
import net.cydaren.iyd.response.model.ActivityDetail;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.response.model.DefaultAlbum;
import net.cydaren.iyd.response.model.LocationAlbum;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.iview.View_ActivityDetails;
import net.cydaren.iyd.views.iview.View_ActivityDetailsDefault;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：活动(赛事)详情 Presenter(旧版)。GET Activity.ActivityDetail 带 id、uid、sort_type，
 * 分页时再带 index、size。result 中：activity、storyCount、uploaderCount、albumCount 组成
 * ActivityDetail；sort_type 0 的素材在 materialList，1 按日期分组在 dateAlbumList，2 按地点分组在
 * locationAlbumList，3 按上传者分组在 defaultAlbumList。
 */
public class Presenter_ActivityDetails implements IRequestPresenter {

    //全部展开
    public static final int SORT_UNFOLD = 0;
    //按日期分组
    public static final int SORT_DATE = 1;
    //按地点分组
    public static final int SORT_LOCATION = 2;
    //按上传者分组(默认)
    public static final int SORT_DEFAULT = 3;

    /**
     * Items per page. Page n starts at offset n * 20, so page 2 asks for index=40&size=20.
     */
    private static final int PAGE_SIZE = 20;

    private Activity activity;
    private View_ActivityDetails view;
    /**
     * Only one of view and defaultView is set, depending on the constructor used; the other stays
     * null.
     */
    private View_ActivityDetailsDefault defaultView;
    //活动的分组方式
    private int activitySort;

    public Presenter_ActivityDetails(Activity activity, View_ActivityDetails view, int activitySort) {
        this.activity = activity;
        this.view = view;
        this.activitySort = activitySort;
    }

    public Presenter_ActivityDetails(Activity activity, View_ActivityDetailsDefault view, int activitySort) {
        this.activity = activity;
        this.defaultView = view;
        this.activitySort = activitySort;
    }

    @Override
    public void cancleRequest() {
        // Every fetch uses this one tag, so a cancel drops whichever request is in flight.
        RESTClient.cancleRequest("tagGetRaceDetail");
    }

    /**
     * 拉取详情及分组素材(一次取完)
     *
     * @param sortType 1 按日期分组，2 按地点分组，其他为全部展开
     */
    public void fetchData(long activityId, final int sortType) {
        // A pageIndex of -1 keeps index and size out of the query, so the whole list is fetched in
        // one go.
        request(activityId, sortType, -1, new ResultHandler() {
            @Override
            public void handle(JSONObject result) {
                view.showActivityDetailInfo(parseDetail(result));
                // sortType only chooses which array is read. SORT_UNFOLD, SORT_DEFAULT or any
                // other value falls through to materialList.
                if (sortType == SORT_DATE) {
                    ArrayList<DateAlbum> list = JsonUtil.jsonToArrayList(optArray(result, "dateAlbumList"),
                            new TypeToken<ArrayList<DateAlbum>>() {
                            }.getType());
                    view.showDateAlbumInfo(list);
                } else if (sortType == SORT_LOCATION) {
                    ArrayList<LocationAlbum> list = JsonUtil.jsonToArrayList(optArray(result, "locationAlbumList"),
                            new TypeToken<ArrayList<LocationAlbum>>() {
                            }.getType());
                    view.showLocationAlbumInfo(list);
                } else {
                    view.showUnfoldMaterialsInfo(parseMaterials(result));
                }
            }
        });
    }

    /**
     * 全部展开的素材，分页拉取
     */
    public void fetchDataExpand(long activityId, int pageIndex) {
        request(activityId, SORT_UNFOLD, pageIndex, new ResultHandler() {
            @Override
            public void handle(JSONObject result) {
                // The header info is sent to the view again with every page, not just the first.
                view.showActivityDetailInfo(parseDetail(result));
                ArrayList<CreateStoryInfo> materials = parseMaterials(result);
                // An empty page is the only end-of-data signal; the view is told noMoreData
                // instead of receiving an empty list.
                if (materials == null || materials.isEmpty()) {
                    view.noMoreData();
                } else {
                    view.showUnfoldMaterialsInfo(materials);
                }
            }
        });
    }

    /**
     * 按上传者分组的素材，分页拉取
     */
    public void fetchDataDefault(long activityId, int pageIndex) {
        request(activityId, SORT_DEFAULT, pageIndex, new ResultHandler() {
            @Override
            public void handle(JSONObject result) {
                // This path reports to defaultView, so it needs the constructor that takes
                // View_ActivityDetailsDefault.
                defaultView.showActivityDetailInfo(parseDetail(result));
                ArrayList<DefaultAlbum> albums = JsonUtil.jsonToArrayList(optArray(result, "defaultAlbumList"),
                        new TypeToken<ArrayList<DefaultAlbum>>() {
                        }.getType());
                if (albums == null || albums.isEmpty()) {
                    defaultView.noMoreData();
                } else {
                    defaultView.showDefaultMaterialsInfo(albums);
                }
            }
        });
    }

    /**
     * Lets each fetch method supply its own parsing while request keeps the shared status and
     * error handling.
     */
    private interface ResultHandler {
        void handle(JSONObject result);
    }

    private IViewCommon commonView() {
        // view is used when set, otherwise defaultView; both are handled through IViewCommon.
        return view != null ? view : defaultView;
    }

    private void request(long activityId, int sortType, int pageIndex, final ResultHandler handler) {
        final IViewCommon common = commonView();
        // A logged-in third-party user takes priority over an anonymous session; with neither, uid
        // 0 is sent.
        long uid = LoginManager.isThirdPartyUserLogined() ? LoginManager.getUserThirdPartyUid()
                : (LoginManager.isAnonymityLogined() ? LoginManager.getAnonymityUID() : 0);
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("id").append("=").append(activityId).append("&");
        sb.append("uid").append("=").append(uid).append("&");
        // activity_sort is the grouping fixed at construction, sent alongside the per-call
        // sort_type.
        sb.append("activity_sort").append("=").append(activitySort).append("&");
        sb.append("sort_type").append("=").append(sortType);
        // Any negative page index turns paging off.
        if (pageIndex >= 0) {
            sb.append("&").append("index").append("=").append(pageIndex * PAGE_SIZE);
            sb.append("&").append("size").append("=").append(PAGE_SIZE);
        }
        // The builder already starts with ?, so it is appended directly to the base URL.
        String url = RestApi.URL.Activity.ActivityDetail + sb;
        LogCus.d("活动详情>>>" + url);
        common.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                common.hideProgressbar();
                ParserImpl parser = new ParserImpl();
                // A response that passes isStatusOk but has no result object is not handed on and
                // ends in the toast branch.
                if (parser.isStatusOk(response) && response.optJSONObject("result") != null) {
                    handler.handle(response.optJSONObject("result"));
                } else if (response.optInt("status", -1) == -103) {
                    common.refreshToken(0);
                } else {
                    common.showToast(parser.getMessage(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                common.hideProgressbar();
                common.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetRaceDetail", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                common.hideProgressbar();
                common.showToast(msg);
            }
        });
    }

    private ActivityDetail parseDetail(JSONObject result) {
        // The whole result object is mapped, so ActivityDetail takes its fields from the same
        // object that holds the album arrays.
        return JsonUtil.jsonToObj(result.toString(), ActivityDetail.class);
    }

    private ArrayList<CreateStoryInfo> parseMaterials(JSONObject result) {
        return JsonUtil.jsonToArrayList(optArray(result, "materialList"),
                new TypeToken<ArrayList<CreateStoryInfo>>() {
                }.getType());
    }

    private static String optArray(JSONObject result, String key) {
        JSONArray array = result.optJSONArray(key);
        // A missing key, or one that is not an array, becomes "[]", so the list parsers always get
        // array text.
        return array == null ? "[]" : array.toString();
    }
}
