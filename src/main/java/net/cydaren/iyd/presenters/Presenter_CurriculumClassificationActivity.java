/*
 * Serves a course-category screen with two independent POST requests. getCourseClassify fetches
 * the category list with an empty body. getLearnCourse fetches one page of five courses for a
 * category id and passes the caller's position straight back with the result, so the view knows
 * where the page belongs. Both methods map status 0 to the view, -103 to a token refresh and other
 * statuses to the server message. Both show a return-error toast when the request itself fails.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.CommonCourseBean;
import net.cydaren.iyd.response.model.SearchCourseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_CurriculumClassificationActivity;

import org.json.JSONObject;

public class Presenter_CurriculumClassificationActivity implements IRequestPresenter {

    private Activity activity;
    private View_CurriculumClassificationActivity view;

    public Presenter_CurriculumClassificationActivity(Activity activity, View_CurriculumClassificationActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取课程分类
     */
    public void getCourseClassify() {

        // The body is empty, so no user or paging parameters are sent.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetCourseClassify, "", Request.Method.POST,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogCus.json(response);
                    SearchCourseBean bean = new Gson().fromJson(response.toString(), SearchCourseBean.class);
                    if (bean.getStatus() == 0) {
                        view.getCourseClassify(bean);
                    } else if (bean.getStatus() == -103) {
                        // The token refresh is requested with argument 1 here, while
                        // getLearnCourse passes 0.
                        view.refreshToken(1);
                    } else {
                        view.showToast(bean.getMsg());
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    view.showToast(ResourceUtils.getString(R.string.return_error));
                }
            });
        RESTClient.addQueue(request, "tagGetCourseClassify", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }


    /**
     * 获取已学课程列表
     */
    public void getLearnCourse(long id, long page, final int position) {
        view.showProgressbar();
        String URL = RestApi.URL.Mine.GetAllLearnCourse;
        // page is zero-based and becomes an item offset: page 0 asks for items from index 0 and
        // page 3 gives index=15, always with size=5.
        String param = "classify_id=" + id + "&index=" + page * 5 + "&size=5";
        Response.Listener<JSONObject> Listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                CommonCourseBean bean = new Gson().fromJson(response.toString(), CommonCourseBean.class);
                if (bean.getStatus() == 0) {
                    // position is never sent to the server. The listener captures it and returns
                    // it unchanged with the bean.
                    view.showCourseBean(bean, position);
                } else if (bean.getStatus() == -103) {
                    view.refreshToken(0);
                } else {
                    view.showToast(bean.getMsg());
                }
            }
        };
        Response.ErrorListener ErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path and the lost-connection path both hide the progress bar shown at
                // the start, so failures also clear the loading state.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        };
        StringObjectRequest request = new StringObjectRequest(URL, param, Request.Method.POST, Listener, ErrorListener);
        RESTClient.addQueue(request, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);

            }
        });
    }

    /**
     * The method body is empty, so calling it cancels nothing queued by this class.
     */
    @Override
    public void cancleRequest() {

    }
}
