/*
 * Fetches the works that contain a given user, grouped by activity, for that user's profile page.
 * One GET carries both the profile owner's uid and the visiting user's uid; WorksManager checks
 * the status and parses the result into ActivityWorksV250 groups for the view. Every failure path
 * only shows a message, and no progress bar is used.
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
import net.cydaren.iyd.response.model.ActivityWorksV250;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ContainsMine;

import org.json.JSONObject;

/**
 * 说明：个人主页“有我的”作品 Presenter(旧版)。Mine.GetContainsMine 返回的 result 按活动分组
 * (由 WorksManager.parseWorkV250 解析成 ActivityWorksV250 列表)。
 */
public class Presenter_ContainsMine implements IRequestPresenter {

    private Activity activity;
    private View_ContainsMine view;

    public Presenter_ContainsMine(Activity activity, View_ContainsMine view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetContainsMine");
    }

    /**
     * 拉取包含该用户的作品
     *
     * @param uid 主页所属用户
     */
    public void fetchContainsMineList(long uid) {
        // uid is the page owner and visit_uid the signed-in viewer, so the same uid appears twice
        // when users view their own page.
        String url = RestApi.URL.Mine.GetContainsMine + "?uid=" + uid + "&visit_uid=" + LoginManager.getUserUid();
        LogCus.d("有我的作品>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                WorksManager manager = new WorksManager();
                // A bad status shows the server message; there is no separate -103 branch here,
                // unlike the other presenters.
                if (manager.isStatusOk(response)) {
                    List<ActivityWorksV250> works = manager.parseWorkV250(response);
                    view.showMyWorks(works);
                } else {
                    view.showMsg(manager.getMessage(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The lost-touch and error paths both end in showMsg, the only feedback this screen gets
        // on failure.
        RESTClient.addQueue(request, "tagGetContainsMine", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }
}
