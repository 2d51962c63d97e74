/*
 * Presenter behind the moments-and-partners fragment: it queries remaining storage for an
 * activity, fetches a paged list of moments and partners, and resolves an invite code to an
 * activity id before opening that album. Each request carries the logged-in user's uid from
 * LoginManager and reports to View_MonentAndPartnerFragment. The view is called without null
 * checks, so it must stay set while requests are pending. Status 0 is handled as success, while
 * -103 asks the view to refresh its token, with argument 1 from the storage query and 0 from the
 * list fetch. Other statuses are toasted. Only the list request can be cancelled, through its tag.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.DisplayPhotoAlbumManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.View_MonentAndPartnerFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_MomentAndPartnerFragment implements IRequestPresenter {
    private Activity activity;
    private View_MonentAndPartnerFragment view;
    /**
     * Created once in the constructor and reused to convert every list response into album
     * entries.
     */
    private DisplayPhotoAlbumManager displayPhotoAlbumManager;

    public Presenter_MomentAndPartnerFragment(final Activity activity,
                                              View_MonentAndPartnerFragment view) {
        this.activity = activity;
        this.view = view;

        this.displayPhotoAlbumManager = new DisplayPhotoAlbumManager();
    }
    public void getOverplusStorageSpace(final long activityUuid){
        StringBuilder params = new StringBuilder();
        // Builds a POST body rather than a query string, e.g. "uid=<uid>&activity_id=5" for
        // activity 5.
        params.append("uid").append("=").append(LoginManager.getUserThirdPartyUid())
                .append("&").append("activity_id").append("=").append(activityUuid);
        LogCus.d("getOverplusStorageSpace路径>>>>" + RestApi.URL.Mine.GetOverplusStorageSpace + params.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetOverplusStorageSpace, params.toString(), Request.Method.POST,
                new Response.Listener() {
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }
                    public void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        // The whole response is re-parsed into UploadWatermarkBean. Its status
                        // then selects between delivering the bean, refreshToken(1) and a toast of
                        // its msg.
                        UploadWatermarkBean uploadWatermarkBean = new Gson().fromJson(response.toString(), UploadWatermarkBean.class);
                        if (uploadWatermarkBean.getStatus()==0){
                            view.getOverplusStorageSpace(uploadWatermarkBean);
                        } else if (uploadWatermarkBean.getStatus() == -103) {
                            view.refreshToken(1);
                        } else {
                            view.showToast(uploadWatermarkBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagGetOverplusStorageSpace", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String why) {
                view.showToast(why);
            }
        });
    }
    /**
     * 获取时刻和小伙伴数据
     *
     * @param page     当前页码
     * @param pageSize 每页条数
     */
    public void fetchMomentAndPartnerList(final long page, final int pageSize, final int viewType) {

        // The progress bar is hidden in the success listener and in the error and lost-touch
        // paths.
        view.showProgressbar();
        // index is an item offset, not a page number, so pages are zero-based; e.g. page 2 with
        // pageSize 20 gives index=40&size=20. The product is computed as a long because page is a
        // long.
        StringBuilder urlStrB = new StringBuilder()
                .append("?").append("uid")
                .append("=").append(LoginManager.getUserThirdPartyUid())
                .append("&")
                .append("index")
                .append("=").append(page * pageSize)
                .append("&")
                .append("size")
                .append("=").append(pageSize);

        //组装URL
        String url = RestApi.URL.List.GetMomentAndPartnerList
                + urlStrB.toString();
        LogCus.d("url>>>" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {

            public void onResponse(Object response) {

                handleResponse((JSONObject) response);
            }
            public void handleResponse(JSONObject response) {
                view.hideProgressbar();
                // A missing status defaults to -1 and so falls to the toast branch, which uses the
                // network-lost message when no msg is present.
                int statusInt = response.optInt("status", -1);

                String msg = response.optString("msg", ResourceUtils.getString(R.string.network_losttouch));

                if (statusInt == 0) {
                    ArrayList<GroupPhotoAlbumInfo> photoAlbumData = displayPhotoAlbumManager.getPhotoAlbumData(response);
                    // viewType is passed through unchanged so the view can decide how to apply
                    // this page of data.
                    view.showMonentData(photoAlbumData, viewType);
                } else if (statusInt == -103) {
                    view.refreshToken(0);
                } else {
                    view.showToast(msg);
                }
            }
        }, new Response.ErrorListener() {

            public void onErrorResponse(VolleyError error) {

                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });

        // This tag is the one cancleRequest cancels, so an in-flight list fetch can be stopped.
        RESTClient.addQueue(jsonObjectRequest, "tagGetGroupPhotoAlbumData", new RESTClient.OnNetworkLostTouch() {

            public void lostTouch(String why) {

                LogCus.d("lostTouch>>" + why);
                view.hideProgressbar();
                view.showToast(why);
            }
        });
    }

    /**
     * 根据邀请码获取activity_id
     */
    public void fetchActivityIdAccodingToInviteCode(String code) {

        StringBuilder urlStrB = new StringBuilder()
                .append("?").append("code")
                .append("=").append(code)
                .append("&")
                .append("uid")
                .append("=").append(LoginManager.getUserThirdPartyUid());

        //组装URL
        String url = RestApi.URL.List.GetActivityIdAccodingToInviteCode
                + urlStrB.toString();
        LogCus.d("根据邀请码获取activity_id>>>" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {

            public void onResponse(Object response) {

                handleResponse((JSONObject) response);
            }
            public void handleResponse(JSONObject response) {

                // If "result" or "activity_id" is absent, the response is silently ignored, with
                // no toast.
                if (response.has("result")) {
                    try {
                        JSONObject resultJb = response.getJSONObject("result");
                        if (resultJb.has("activity_id")) {
                            String activityIdStr = resultJb.getString("activity_id");
                            //当存在且不为0时
                            if (activityIdStr != null && !activityIdStr.isEmpty() && Long.parseLong(activityIdStr)>0) {
                                ToggleAcitivyUtil.toAlbumInfoActivityV273(activity, Long.parseLong(activityIdStr));
                            }else {
                                view.showToast(ResourceUtils.getString(R.string.invite_code_error));
                            }
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        // Uses its own tag, so cancleRequest does not stop this lookup.
        RESTClient.addQueue(jsonObjectRequest, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {

            public void lostTouch(String why) {

                view.showToast(why);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Only the moment-list request, queued under this tag, is cancelled.
        RESTClient.cancleRequest("tagGetGroupPhotoAlbumData");
    }

}
