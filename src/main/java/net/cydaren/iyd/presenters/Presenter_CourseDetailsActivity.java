/*
 * Loads one course's details for a view. showCourseDetails shows a progress bar, posts the user's
 * third-party uid with the course id and required flag, and routes the server's reply back to the
 * view. A status of 0 delivers the parsed bean, -103 asks the view to refresh its token with
 * argument 0, and any other status shows the server message. Transport errors and lost
 * connectivity end in a toast.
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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CourseDetailsActivityBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_CourseDetailsActivity;

import org.json.JSONObject;

public class Presenter_CourseDetailsActivity {

    private Activity activity;
    private IView_CourseDetailsActivity view;

    public Presenter_CourseDetailsActivity(Activity activity, IView_CourseDetailsActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Values are joined into the form body without encoding. For uid 7, course 42 and a required
     * course the body is uid=7&course_id=42&is_required_course=true, since Java prints booleans as
     * true or false.
     */
    public void showCourseDetails(long course_id, boolean is_required_course) {
        view.showProgressbar();
        long uid = LoginManager.getUserThirdPartyUid();

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.GetCourseDetail, "uid=" + uid + "&course_id=" + course_id + "&is_required_course=" + is_required_course,
            Request.Method.POST,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogCus.json(response);
                    // The progress bar is hidden before parsing, so every server reply clears it
                    // whatever its status.
                    view.hideProgressbar();
                    CourseDetailsActivityBean bean = new Gson().fromJson(response.toString(), CourseDetailsActivityBean.class);
                    if (bean.getStatus() == 0) {
                        view.showSuccess(bean);
                    } else if (bean.getStatus() == -103) {
                        view.refreshToken(0);
                    } else {
                        view.showToast(bean.getMsg());
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    view.hideProgressbar();
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            });
        RESTClient.addQueue(request, "CourseDetails", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorMsg) {
                view.showToast(errorMsg);
            }
        });
    }
}
