/*
 * Backs a screen that adds people to or removes them from an activity's member list. fetchDatas
 * loads candidate users matching a name, fetchPartnersList loads the current members, and
 * fetchAddOrReduceMember applies one add or remove. Each method builds a GET query, queues it with
 * RESTClient under the single tag "tagGetUsersConcernInfo", and checks the reply with the shared
 * ConcernAmongUsersManager. Status -103 makes the view refresh its token, with 0, 1 or 2
 * identifying which of the three methods received it. Failures of the add or remove call close the
 * activity.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ConcernAmongUsersManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AddOrDelPartner;

import org.json.JSONObject;

public class Presenter_InvitePartner implements IRequestPresenter {
    public static final String LOG_TAG = "Presenter_ConcernAmongUsers";
    private Activity activity;
    private View_AddOrDelPartner view;
    /**
     * One manager serves all three methods: it parses the user lists and supplies the second half
     * of the success check.
     */
    private ConcernAmongUsersManager concernManager;

    public Presenter_InvitePartner(Activity activity, View_AddOrDelPartner view) {
        this.activity = activity;
        this.view = view;
        concernManager = new ConcernAmongUsersManager();
    }

    /**
     * 获取列表数据
     */
    public void fetchDatas(long activityId, long uid, String name) {
        // Query for the candidate list. For example, uid 7, activityId 42 and name "a" give
        // "?uid=7&activity_id=42&name=a", with name percent-encoded before it is appended.
        StringBuilder stringBuilder = new StringBuilder();
        //构建get请求参数
        stringBuilder.append("?")
                .append("uid")
                .append("=")
                .append(uid)
                .append("&")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("name")
                .append("=")
                .append(Uri.encode(name));


        // The query built above is appended directly because it already starts with "?".
        final String url = RestApi.URL.List.FollowAndFansList + stringBuilder;
        LogCus.d("获取相互关注的列表url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleConcernDatasResponse(object);
                    }

                    private void handleConcernDatasResponse(JSONObject object) {
                        // The list is parsed before the status is checked, so it is built even
                        // when the reply turns out to be an error.
                        ArrayList<User> users = concernManager.getConcernDatas(object);

                        // optInt gives 0 when status is absent, so a reply with no status field
                        // passes this first test and rests on isStatusOk alone.
                        int status = object.optInt("status");
                        String msg = object.optString("msg");
                        if (status == 0
                                && concernManager.isStatusOk(object)
                                ) {
                            // A null list and an empty list both lead to noData rather than an
                            // empty list being shown.
                            if (users != null && users.size() > 0) {
                                view.showAddData(users);
                            } else {
                                view.noData();
                            }
                        } else if (status == -103) {
                            view.refreshToken(0);
                        } else {
                            view.showToast(msg);
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors only show a toast here; unlike in the add or remove call, the
                // activity stays open.
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        // All three requests in this class are queued under this one tag, and cancelRequest passes
        // the same tag.
        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String description) {
                view.showToast(description);
            }
        });
    }

    /**
     * 获取成为成员的人
     */
    public void fetchPartnersList(long activityId) {
        // For example activityId 42 gives "?activity_id=42"; no uid is sent for the member list.
        StringBuilder stringBuilder = new StringBuilder();

        //构建get请求参数
        stringBuilder.append("?")
                .append("activity_id")
                .append("=")
                .append(activityId);


        final String url = RestApi.URL.List.PartnersList + stringBuilder;
        LogCus.d("获取成员列表url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handlePartnersListResponse(object);
                    }

                    private void handlePartnersListResponse(JSONObject object) {
                        // Members are parsed with getPartnersDatas and, on success, go to
                        // showDelData rather than showAddData.
                        ArrayList<User> users = concernManager.getPartnersDatas(object);
                        int status = object.optInt("status");
                        String msg = object.optString("msg");
                        if (status == 0
                                && concernManager.isStatusOk(object)
                                ) {
                            if (users != null && users.size() > 0) {
                                view.showDelData(users);
                            } else {
                                view.noData();
                            }
                        } else if (status == -103) {
                            // The 1 marks a token refresh requested by fetchPartnersList.
                            view.refreshToken(1);
                        } else {
                            view.showToast(msg);
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String description) {
                view.showToast(description);
            }
        });
    }

    /**
     * 增删成员
     */
    public void fetchAddOrReduceMember(long activityId, String uid, String operate) {
        // For example uid "7", activityId 42 and operate "x" give
        // "?uid=7&activity_id=42&operate=x"; uid and operate are appended as given.
        StringBuilder stringBuilder = new StringBuilder();

        //构建get请求参数
        stringBuilder.append("?")
                .append("uid")
                .append("=")
                .append(uid)
                .append("&")
                .append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("operate")
                .append("=")
                .append(operate);


        final String url = RestApi.URL.List.AddOrReduceMember + stringBuilder;
        LogCus.d("增加删除成员url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleAddOrReduceMemberResponse(object);
                    }

                    private void handleAddOrReduceMemberResponse(JSONObject object) {
                        LogCus.json(object);
                        // No list is parsed; only status and msg decide the outcome.
                        int status = object.optInt("status");
                        String msg = object.optString("msg");
                        if (status == 0
                                && concernManager.isStatusOk(object)
                                ) {
                            view.AddOrDelSuccess();
                        } else if (status == -103) {
                            // The 2 marks a token refresh requested by this add or remove call.
                            view.refreshToken(2);
                        } else {
                            view.showToast(msg);
                            // Any other status shows msg and then closes the activity; the Volley
                            // error and lost-touch paths below do the same.
                            activity.finish();
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                activity.finish();
            }
        });

        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String description) {
                view.showToast(description);
                activity.finish();
            }
        });
    }


    /**
     * Cancels by the one shared tag used by every request in this class.
     */
    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetUsersConcernInfo");
    }

}
