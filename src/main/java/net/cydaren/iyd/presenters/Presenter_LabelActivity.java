/*
 * Builds the tag screen's list of tags the user has not chosen, and saves the user's chosen tags
 * in order. allLabelInfo reads one home-list reply, collects the ids of the tags already chosen
 * and passes every other tag from the full list to the view. updateUserLabels posts the chosen ids
 * as one comma-separated string. Both requests are queued under their own tags, and cancleRequest
 * cancels both by those tags, so calling it when the screen goes away stops their callbacks
 * reaching the view.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_LabelActivity;

import org.json.JSONObject;

/**
 * 说明：标签管理 Presenter(旧版首页标签)。List.RaceListHome 的 result.tagList 为用户已选标签，
 * result.rootClassificationList 为全部标签(由 RaceManager 解析)，未选的作为“其他标签”；
 * 调整后的标签顺序用 Tag.UpdateUserTags 保存。
 */
public class Presenter_LabelActivity implements IRequestPresenter {

    private Activity activity;
    private View_LabelActivity view;

    public Presenter_LabelActivity(Activity activity, View_LabelActivity view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagAllLabelInfo", "tagUpdateUserLabels");
    }

    /**
     * 拉取其他标签(用户已选标签由 intent 带入界面，这里只用来排除)
     */
    public void allLabelInfo(long uid) {
        // The request asks for index 0 and size 0, and only the two tag lists of the reply are
        // read; for uid 42 the query is ?uid=42&tag_id=0&index=0&size=0.
        String url = RestApi.URL.List.RaceListHome + "?uid=" + uid + "&tag_id=0&index=0&size=0";
        LogCus.d("全部标签>>>" + url);
        // Every later path hides the bar again: success, a rejected status, a Volley error and the
        // lost-network callback.
        view.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                RaceManager manager = new RaceManager();
                if (!manager.isStatusOk(response)) {
                    view.showToast(manager.getMessage(response));
                    return;
                }
                ArrayList<Label> userLabels = manager.getSelectAllLabels(response);
                // A set of chosen ids gives a constant-time check per label. Labels are compared
                // by tag id rather than by object, so equal ids from the two lists match. If the
                // user has chosen nothing, every label ends up among the others.
                Set<Long> chosen = new HashSet<>();
                for (Label label : userLabels) {
                    chosen.add(label.getTag_id());
                }
                // The other labels keep the order of the full list, and a duplicate id in the full
                // list is kept twice.
                ArrayList<Label> otherLabels = new ArrayList<>();
                for (Label label : manager.getAllInfo(response)) {
                    if (!chosen.contains(label.getTag_id())) {
                        otherLabels.add(label);
                    }
                }
                view.showOtherLabels(otherLabels);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagAllLabelInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * 保存用户的标签(按列表顺序)
     */
    public void updateUserLabels(long uid, ArrayList<Label> userLabels) {
        // Ids are joined in list order, with a comma only between entries: ids 3, 7 and 12 give
        // "3,7,12". An empty list sends an empty tag_ids value.
        StringBuilder tagIds = new StringBuilder();
        for (Label label : userLabels) {
            if (tagIds.length() > 0) {
                tagIds.append(",");
            }
            tagIds.append(label.getTag_id());
        }
        String params = "uid=" + uid + "&tag_ids=" + tagIds;
        LogCus.d("保存用户标签>>>" + params);
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Tag.UpdateUserTags, params, Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        ParserImpl parser = new ParserImpl();
                        // Success is silent; only a rejected status, a Volley error or a lost
                        // network shows a toast, and this save never shows the progress bar.
                        if (!parser.isStatusOk(response)) {
                            view.showToast(parser.getMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagUpdateUserLabels", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }
}
