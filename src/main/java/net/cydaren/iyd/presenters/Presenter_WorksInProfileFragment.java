/*
 * Loads the works of the user whose profile is shown and hands them to the view. fetchMyWorks
 * sends one GET with the profile owner's uid and the logged-in user's uid as visit_uid. On a
 * successful status, WorksManager parses the response into Work objects for view.showWorks; any
 * other status, an error or a lost connection ends in a toast. The request is queued under the
 * same tag that cancleRequest cancels, so a pending fetch can be dropped when the screen goes
 * away.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.WorksManager;
import net.cydaren.iyd.response.model.Work;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_WorksInProfileFragment;

import org.json.JSONObject;

/**
 * 说明：个人主页中的作品列表 Presenter(旧版)。Mine.GetUserWorks 的 result.production_list
 * (由 WorksManager.parse 解析成 Work 列表)。
 */
public class Presenter_WorksInProfileFragment implements IRequestPresenter {

    private View_WorksInProfileFragment view;
    private Activity activity;

    public Presenter_WorksInProfileFragment(View_WorksInProfileFragment view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void cancleRequest() {
        // This must match the tag passed to RESTClient.addQueue in fetchMyWorks, otherwise the
        // pending fetch is not cancelled.
        RESTClient.cancleRequest("tagGetWorksOfUser");
    }

    /**
     * 拉取该用户的作品
     */
    public void fetchMyWorks(long uid) {
        // For example, uid 42 with logged-in uid 7 gives the query ?uid=42&visit_uid=7.
        String url = RestApi.URL.Mine.GetUserWorks + "?uid=" + uid + "&visit_uid=" + LoginManager.getUserUid();
        LogCus.d("用户作品>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                WorksManager manager = new WorksManager();
                // The status check comes first; only a response that passes it is parsed into
                // works.
                if (manager.isStatusOk(response)) {
                    List<Work> works = manager.parse(response);
                    view.showWorks(works);
                } else {
                    view.showToast(manager.getMessage(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetWorksOfUser", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }
}
