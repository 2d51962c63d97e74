/*
 * Presenter that loads the signed-in user's personal homepage and hands it to its view. It shows a
 * progress bar and posts the third-party uid through RESTClient under the tag
 * tagPersonalHomepagea. The bar is hidden on every outcome: response, Volley error or lost
 * connection. On success, the photo_grade_info map is turned into a reversed key/value list and
 * stored as grade_info before the view receives it. Status -103 asks the view to refresh the
 * token; other statuses show the server message.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PersonalHomepageBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_PersonalHomepageaActivity;

import org.json.JSONObject;

public class PersonalHomepageaActivity {

    private Activity activity;
    private IView_PersonalHomepageaActivity view;

    public PersonalHomepageaActivity(Activity activity, IView_PersonalHomepageaActivity view){
        this.activity = activity;
        this.view = view;
    }

    public void showPersonalHomepage(){
        view.showProgressbar();
        StringBuilder stringBuilder = new StringBuilder();
        // Form body uid=<third-party uid>, read from LoginManager at call time.
        String builder = stringBuilder.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid()).toString();
        LogCus.d("摄影师个人主页请求数据>>> " + builder);
        RESTClient.addQueue(new StringObjectRequest(RestApi.URL.Mine.PersonalHomepagea, builder, Request.Method.POST, new Response.Listener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onResponse(Object response) {
                parseResponse((JSONObject) response);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            public void parseResponse(JSONObject json) {
                LogCus.json(json);
                view.hideProgressbar();
                Gson gson = new Gson();
                // The JSONObject is re-serialized so Gson can bind it to the bean.
                PersonalHomepageBean responseBean = gson.fromJson(json.toString(), PersonalHomepageBean.class);

                // Built only when the status is a success, where result and photo_grade_info
                // are present.
                if (responseBean.getStatus() == 0){
                List<PersonalHomepageBean.ResultBean.GrapherBean> gradeInfoList = new ArrayList<>();
                Map<String,String> photoGradeInfo  = responseBean.getResult().getPhoto_grade_info();
                // Each map entry becomes one GrapherBean in the map's iteration order; for entries
                // a, b, c the list ends as c, b, a after the reverse below.
                for (String key:photoGradeInfo.keySet()){
                    String value  = photoGradeInfo.get(key);
                    PersonalHomepageBean.ResultBean.GrapherBean gradeInfo = new PersonalHomepageBean.ResultBean.GrapherBean();
                    gradeInfo.setKey(key);
                    gradeInfo.setValue(value);
                gradeInfoList.add(gradeInfo);
                }
                Collections.reverse(gradeInfoList); // 倒序排列
                // Written back into the result so the view reads grade_info rather than the raw
                // map.
                responseBean.getResult().setGrade_info(gradeInfoList);
                }

                if (responseBean.getStatus() == 0){
                    view.showPersonalHomepage(responseBean);
                }else if (responseBean.getStatus() == -103){
                    // -103 is handed to the view, which decides how to refresh; the progress bar
                    // is already hidden by then.
                    view.refreshToken(0);
                }else {
                    view.showToast(responseBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        }), "tagPersonalHomepagea", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                // No request is sent while offline, so the bar is hidden here and the message from
                // RESTClient is shown.
                view.hideProgressbar();
                view.showToast(msg);
            }
        });

    }
}
