/*
 * Creates activities and group runs on the server and fetches the type options the creation screen
 * needs. getUtypeAndSysType posts only the third-party uid and hands the parsed
 * UtypeAndSysTypeBean to the view. creatMoment builds a long form body, shows a progress bar and
 * lets a CreatMomentManager, made once in the constructor, judge the status and parse the result.
 * Both methods route server status codes and transport failures to view toasts. Each request is
 * queued under its own tag, and cancleRequest drops only the creation call.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.CreatMomentManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreatMomentAndPartnerBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_CreatMonentAndPartner;

import org.json.JSONObject;

/**
 * 建立活动、约跑的P层
 */
public class Presenter_CreatMomentAndPartner implements IRequestPresenter{
    /**
     * Created in the constructor and reused by every creatMoment response for status checks and
     * parsing.
     */
    private CreatMomentManager momentManager;
    private Activity activity;
    private View_CreatMonentAndPartner view;

    public Presenter_CreatMomentAndPartner(Activity activity,View_CreatMonentAndPartner view) {
        this.activity = activity;
        this.view = view;
        momentManager = new CreatMomentManager();
    }
    // ----------------------------请求GetUtypeAndSysType信息
    public void getUtypeAndSysType(){

        long userRcToken = LoginManager.getUserThirdPartyUid();// 这里用的uid请求
        StringObjectRequest request = new StringObjectRequest(
                RestApi.URL.Mine.GetUtypeAndSysType, "uid=" + userRcToken, Request.Method.POST,
                new Response.Listener<JSONObject>() {
                	@Override
                	public void onResponse(JSONObject response) {
                        LogCus.json(response);
                		UtypeAndSysTypeBean bean = new Gson().fromJson(response.toString(),
                				UtypeAndSysTypeBean.class);
                		// Status 0 feeds the bean to the view, -103 triggers a token refresh with
                		// argument 0, and any other status shows the server's own message.
                		if (bean.getStatus() == 0) {
                			view.GetUtypeAndSysType(bean);
                		} else if (bean.getStatus() == -103) {
                            view.refreshToken(0);
                        }else {
                            view.showToast(bean.getMsg());
                        }
                	}
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This method shows no progress bar, so the error path only needs to report the
                // failure.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Queued under the tag tagGetAdvanceLearnCoure, which differs from tagCreatMoment, so
        // cancleRequest leaves this request alone.
        RESTClient.addQueue(request, "tagGetAdvanceLearnCoure",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String msg) {
                        view.showToast(msg);
                    }
                });
    }



    // -----------------------创建约跑
    /**
     * 创建活动||约跑
     * @param title  活动标题
     * @param start_time 开始时间
     * @param field 地区
     * @param authority 是否审核
     * @param join_type 报名方式
     * @param low_price 活动价格 最低价格
     */
    public void creatMoment(String title,String start_time,String field,long authority,long join_type,long low_price,String watermark,long is_faceSearch,long is_need_nickname,
                              long location,long is_start_page,String start_pic_url,long is_need_iydwatermark,int is_default_start_pic,String locations,String activity_detail,int is_private){


        // Fields are joined as key=value pairs in this fixed order. Title, field, watermark,
        // locations and activity detail are URL encoded; other values are appended as given.
        StringBuilder builder = new StringBuilder();
        view.showProgressbar();
        // The uid comes from getUserUid, unlike the third-party uid that getUtypeAndSysType sends.
        // Uri.encode turns a title such as Night run into Night%20run. The last pair has no
        // trailing &, so the body ends with is_private=value.
        builder.append("uid").append("=").append(LoginManager.getUserUid()).append("&")
                .append("title").append("=").append(Uri.encode(title)).append("&")
                .append("start_time").append("=").append(start_time).append("&")
                .append("field").append("=").append(Uri.encode(field)).append("&")
                .append("authority").append("=").append(authority).append("&")
                .append("join_type").append("=").append(join_type).append("&")
                .append("low_price").append("=").append(low_price).append("&")
                .append("watermark").append("=").append(Uri.encode(watermark)).append("&")
                .append("is_faceSearch").append("=").append(is_faceSearch).append("&")
                .append("is_need_nickname").append("=").append(is_need_nickname).append("&")
                .append("location").append("=").append(location).append("&")
                .append("is_start_page").append("=").append(is_start_page).append("&")
                .append("start_pic_url").append("=").append(start_pic_url).append("&")
                .append("is_need_iydwatermark").append("=").append(is_need_iydwatermark).append("&")
                .append("is_default_start_pic").append("=").append(is_default_start_pic).append("&")
                .append("locations").append("=").append(Uri.encode(locations)).append("&")
                .append("activity_detail").append("=").append(Uri.encode(activity_detail)).append("&")
                .append("is_private").append("=").append(is_private);
        // Logs the full request body, including the uid and all user-entered text.
        LogCus.d("创建   访问的url>>>"+builder.toString());
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(
                RestApi.URL.List.CreatMomentAndPartner, builder.toString(), StringObjectRequest.Method.POST,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        // The progress bar is cleared on any server reply, before the status is
                        // examined.
                        view.hideProgressbar();
                        LogCus.json(response);
                        CreatMomentAndPartnerBean bean = momentManager.getCreatMomentData(response);
                        // The manager judges the status from the raw JSON, independently of
                        // whether parsing produced a bean.
                        if (momentManager.isStatusOk(response)) {
                            if (null != bean) {
                                view.creatSuccess(bean);
                            } else {
                                // An OK status with no parsed bean is treated as missing data: the
                                // view is told there is nothing to show and also gets the
                                // lost-connection message.
                                view.noMomentData();
                                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                            }
                        } else {
                            // A non-OK status shows a generic return error rather than the server
                            // message, unlike getUtypeAndSysType.
                            view.showToast(ResourceUtils.getString(R.string.return_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors clear the progress bar shown at the start of creatMoment.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(jsonObjectRequest, "tagCreatMoment", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });

    }

    /**
     * Cancels only requests queued under tagCreatMoment, the tag creatMoment uses.
     */
    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagCreatMoment");
    }
}
