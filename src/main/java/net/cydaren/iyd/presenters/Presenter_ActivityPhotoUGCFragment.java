/*
 * Loads an activity's user-contributed photo list one page at a time, and loads its single banner
 * entry. Each fetch builds a GET query string, queues a Volley JSON request through RESTClient,
 * and hands the parsed result or a message to the view. Each fetch shows the progress bar first;
 * the success and error callbacks hide it, while the lost-touch callback only shows a toast. Both
 * requests use one queue tag, so cancleRequest cancels whichever is still pending. The manager
 * built in the constructor parses both kinds of response body.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ActivityPhotoUGCManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ActivityPhotoUGC;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ActivityPhotoUGCFragment;

import org.json.JSONObject;

public class Presenter_ActivityPhotoUGCFragment implements IRequestPresenter {
    private Activity activity;
    private View_ActivityPhotoUGCFragment view;
    /**
     * Parser for both the photo-list and banner payloads, created once per presenter and reused by
     * every callback.
     */
    private ActivityPhotoUGCManager photoUGCManager;

    public Presenter_ActivityPhotoUGCFragment(Activity activity, View_ActivityPhotoUGCFragment view) {
        this.activity = activity;
        this.view = view;
        this.photoUGCManager = new ActivityPhotoUGCManager();
    }

    /**
     * 获取UGC形式的相册数据
     */
    public void fetchUGCListData(final long activityId, final long offset, long limit) {
        // Here offset is a page number, not a row position; it is turned into a row index below.
        view.showProgressbar();
        // Example: offset 2 with limit 20 sends index 40, so the server returns rows 40 to 59.
        // Offset 0 gives index 0, which later selects the "no data" message instead of "no more".
        final long index = offset * limit;//查询的下标传给服务器需要乘 返回条数

        StringBuilder builder = new StringBuilder();
        // The query string starts with "?" and is appended directly to the base URL, so that URL
        // must carry no query of its own. The uid is read from LoginManager at call time.
        builder.append("?").append("activity_id").append("=").append(activityId).append("&")//活动ID
                .append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("index").append("=").append(index).append("&")
                .append("size").append("=").append(limit);//返回条数


        String activityPhotoUGCURL = RestApi.URL.Album.FetchAlbumListUGC + builder;
        LogCus.d("获取UGC形式的相册详情>>>" + activityPhotoUGCURL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, activityPhotoUGCURL,
                (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleUGCResponse(response);
                    }

                    public void handleUGCResponse(JSONObject photoInfo) {
                        view.hideProgressbar();
                        LogCus.d("onResponse");
                        // A response without "status" becomes -1 and falls through to the toast
                        // branch. A missing "msg" falls back to the lost-touch string.
                        int status = photoInfo.optInt("status", -1);
                        String msg = photoInfo.optString("msg", ResourceUtils.getString(R.string.network_losttouch));
                        if (status == 0) {
                            LogCus.json(photoInfo);
                            ArrayList<ActivityPhotoUGC> data = photoUGCManager.getPhotoUGCData(photoInfo);
                            // A null or empty parsed list is treated as an empty page and is not
                            // shown.
                            if (data != null && data.size() > 0) {
                                view.showUGCData(data);
                            } else {
                                if (status == -103) {
                                    view.refreshToken(1);
                                } else {
                                    // This separates the first page from later pages. Offset 0
                                    // gives an index of 0 and shows a "no data" toast. Any later
                                    // offset calls noMoreData and shows the end-of-list toast.
                                    if (index == 0) {
                                        //如果是下拉，提示没有数据
                                        view.showToast(ResourceUtils.getString(R.string.have_not_data));
                                    } else {
                                        //上拉加载没有更多的数据
                                        view.noMoreData();
                                        view.showToast(ResourceUtils.getString(R.string.drop_down_list_footer_no_more_text));
                                    }

                                }

                            }
                        } else if (status == -103) {
                            // Passes 1 here, whereas the banner request passes 0 for the same
                            // status.
                            view.refreshToken(1);
                        } else {
                            view.showToast(msg);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure reports the return_error string, unlike the banner
                        // request, which reports network_losttouch.
                        view.hideProgressbar();
                        view.showToast(ResourceUtils.getString(R.string.return_error));
                        LogCus.d("onErrorResponse");
                        error.printStackTrace();
                    }
                });
        // Shares its tag with the banner request, so cancelling one cancels both.
        RESTClient.addQueue(jsonObjectRequest, "tagGetActivityPhotoUGCData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                LogCus.d("lostTouch>>" + message);
                view.showToast(message);
            }
        });


    }

    /**
     * 获取活动相册中的Banner信息
     */
    public void fetchBannerData(long activityId) {
        // Same progress-bar handling as the list fetch; only the success and error callbacks hide
        // it.
        view.showProgressbar();

        StringBuilder builder = new StringBuilder();
        builder.append("?").append("activity_id").append("=").append(activityId).append("&")//活动ID
                .append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("index").append("=").append(0).append("&")//当前banner固定为0，第一个页面开始
                .append("size").append("=").append(1);//banner数量只有1个

        String photoUGCBannerURL = RestApi.URL.Activity.GetActivityPhotoUGCList + builder;
        LogCus.d("获取活动相册中的banner数据url>>>" + photoUGCBannerURL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, photoUGCBannerURL,
                (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleBannerResponse(response);
                    }

                    public void handleBannerResponse(JSONObject bannerInfo) {
                        view.hideProgressbar();
                        LogCus.d("onResponse");
                        LogCus.json(bannerInfo);
                        int status = bannerInfo.optInt("status", -1);
                        String msg = bannerInfo.optString("msg", ResourceUtils.getString(R.string.network_losttouch));

                        if (status == 0) {
                            // Unlike the list fetch, the parsed list goes to the view without a
                            // null or empty check.
                            ArrayList<CreateStoryInfo> createStoryInfos = photoUGCManager.getPhotoBannerData(bannerInfo);
                            view.showBannerData(createStoryInfos);


                        } else {
                            // Passes 0, so the view receives a different code from the list
                            // fetch's 1.
                            if (status == -103)
                                view.refreshToken(0);
                            else {
                                view.showToast(msg);

                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgressbar();
                        // Any Volley error, including a server error status, is shown as lost
                        // contact.
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                        LogCus.d("onErrorResponse");
                        error.printStackTrace();
                    }
                });
        RESTClient.addQueue(jsonObjectRequest, "tagGetActivityPhotoUGCData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                LogCus.d("lostTouch>>" + message);
                view.showToast(message);
            }
        });


    }

    @Override
    public void cancleRequest() {
        // One call cancels both pending fetches, because they share this tag.
        RESTClient.cancleRequest("tagGetActivityPhotoUGCData");
    }
}
