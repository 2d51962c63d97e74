/*
 * Sends three POST requests for course data through the shared RESTClient queue and reports each
 * outcome to a View_FreeLearningActivity: a course search by name, a recommendation list, and a
 * paged course list filtered by classify id. Each reply is parsed with Gson into a bean and its
 * status is checked. Status 0 hands the bean to the view, and any other status shows the bean's
 * message. For the two list calls, status -103 calls the view's refreshToken instead. Volley
 * errors and RESTClient's lost-network callback both end in a toast.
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
import net.cydaren.iyd.views.iview.View_FreeLearningActivity;

import org.json.JSONObject;

/**
 * 外部搜索视频的
 */

public class Presenter_FreeLearningActivity implements IRequestPresenter {

    private Activity activity;
    /**
     * Every parsed bean, progress change and message reaches the screen through this field, read
     * by the anonymous listeners after a request completes.
     */
    private View_FreeLearningActivity view;

    public Presenter_FreeLearningActivity(Activity activity, View_FreeLearningActivity mView) {
        this.activity = activity;
        this.view = mView;
    }

    /**
     * Posts course_name to the search endpoint as a key=value body built by concatenation, so a
     * name of java becomes the body course_name=java.
     */
    public void videoSearchCancel(String course_name) {

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.SearchCourse, "course_name" + "=" + course_name, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The raw Listener delivers an Object, and the cast assumes the request yields a
                // JSONObject; any other type would throw ClassCastException here.
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                boolean isParseEnable = false;
                Gson gson = new Gson();
                SearchCourseBean searchCourseBean = gson.fromJson(response.toString(), SearchCourseBean.class);

                // Status 0 is the only success case; for search, every other status, -103
                // included, ends in a toast of the server message.
                if (searchCourseBean.getStatus() == 0) {
                    isParseEnable = true;
                }

                if (isParseEnable) {
                    view.showSearchCourse(searchCourseBean);
                } else {
                    view.showToast(searchCourseBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley-level failures show a fixed string resource rather than anything from the
                // server.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        // The tag names this request inside RESTClient; the extra callback receives RESTClient's
        // own message when it reports no network.
        RESTClient.addQueue(request, "tagSearchCourse", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    public void getRecommendationCourse() {

        // The recommendation endpoint is called with an empty body, so it takes no parameters from
        // this side.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.getRecommendationCourse, "", Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                boolean isParseEnable = false;
                Gson gson = new Gson();
                CommonCourseBean courseBean = gson.fromJson(response.toString(), CommonCourseBean.class);

                if (courseBean.getStatus() == 0) {
                    isParseEnable = true;
                }

                if (isParseEnable) {
                    view.showRecommendationCourse(courseBean);
                } else {
                    // Status -103 calls refreshToken(1) instead of showing a toast; the course
                    // list call below passes 0 in the same case.
                    if (courseBean.getStatus() == -103) {
                        view.refreshToken(1);
                    } else {
                        view.showToast(courseBean.getMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(request, "tagGetRecommendationCourse", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * Fetches one page of courses for a classify id, showing a progress bar that each of the three
     * callbacks hides.
     */
    public void getAllLearnCourse(long classifyId, long index, final int pageSize) {

        view.showProgressbar();
        String relativeUrl = RestApi.URL.Mine.GetAllLearnCourse;
        // The size on the wire is fixed at 5, and index is a page number turned into an offset:
        // classify id 7 with index 3 gives classify_id=7&index=15&size=5. pageSize is only
        // forwarded to showCourseBean.
        String getParams = "classify_id=" + classifyId + "&index=" + index * 5 + "&size=" + 5;
        Response.Listener successListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                // The bar is hidden first, so it clears whichever status branch follows.
                view.hideProgressbar();
                boolean isParseEnable = false;
                Gson gson = new Gson();
                LogCus.json(response);
                CommonCourseBean courseBean = gson.fromJson(response.toString(), CommonCourseBean.class);
                if (courseBean.getStatus() == 0) {
                    isParseEnable = true;
                }
                if (isParseEnable) {
                    view.showCourseBean(courseBean, pageSize);
                } else {
                    if (courseBean.getStatus() == -103) {
                        view.refreshToken(0);
                    } else {
                        view.showToast(courseBean.getMsg());
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //请求出错
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        };
        StringObjectRequest request = new StringObjectRequest(relativeUrl, getParams, Request.Method.POST, successListener, errorListener);
        RESTClient.addQueue(request, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                // The lost-network path hides the bar too, matching the success and error paths.
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancleRequest() {

    }
}
