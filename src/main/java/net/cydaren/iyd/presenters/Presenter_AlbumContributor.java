/*
 * Presenter that fetches the contributors (uploaders) of an album one page at a time. It gets the
 * page index from the inherited getFetchIndex of APresenter_FetchList. fetchContributorList builds
 * a GET URL with activity_id, index, size and uid. On success it takes result.uploaderList out of
 * the JSON, converts it with Gson through JsonUtil.jsonToList, and hands it to the view. The list
 * is tagged with the same currentFragmentIndex it was requested for, so the view can match it to
 * the right fragment. Server errors and lost connection both show a message.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumContributor;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AlbumContributor;

import org.json.JSONArray;
import org.json.JSONObject;

public class Presenter_AlbumContributor extends APresenter_FetchList {
  View_AlbumContributor view;
  private Activity activity;

  public Presenter_AlbumContributor(View_AlbumContributor view, Activity activity) {
    super();
    this.view = view;
    this.activity = activity;
  }

  /**
   * 获取活动成员
   *
   * @param activity_id
   *            活动id
   * @param currentFragmentIndex
   */
  public void fetchContributorList(final int activity_id, final int currentFragmentIndex) {
    // The page index comes from the inherited getFetchIndex applied to the fragment index, not
    // from the fragment index directly.
    int index = getFetchIndex(currentFragmentIndex);
    long user_id = LoginManager.getUserUid();
    String paramUID = "uid";
    String paramIndex = "index";
    String paramSize = "size";
    String activityId = "activity_id";
    int size = 20;
    StringBuilder paramParent = new StringBuilder();
    // For activity_id 5, index 0 and uid 42, this builds "?activity_id=5&index=0&size=20&uid=42",
    // with the page size fixed at 20.
    paramParent.append("?")
        .append(activityId)
        .append("=")
        .append(activity_id)
        .append("&")
        .append(paramIndex)
        .append("=")
        .append(index)
        .append("&")
        .append(paramSize)
        .append("=")
        .append(size)
        .append("&")
        .append(paramUID)
        .append("=")
        .append(user_id);
    final String url = RestApi.URL.Album.FetchAlbumContributor + paramParent;
    LogCus.d("url>>>" + url);
    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        view.showMsg(ResourceUtils.getString(R.string.urs_server_error));
        volleyError.printStackTrace();

      }
    };

    Response.Listener listener = new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        // If "result" or its "uploaderList" is missing, the listener does nothing and the view is
        // never called.
        if (response.has("result")) {
          try {
            JSONObject contributorJson = response.optJSONObject("result");
            if (contributorJson.has("uploaderList")) {
              LogCus.d("fetchData", "uploaderList");
              JSONArray jsonArray = contributorJson.optJSONArray("uploaderList");

              // The anonymous TypeToken subclass keeps the generic type List<AlbumContributor>,
              // which erasure would otherwise lose, so Gson can build typed elements.
              Type arrayType = new TypeToken<List<AlbumContributor>>() {
              }.getType();
              // The JSONArray is turned back into text for JsonUtil. Any exception from parsing or
              // from the view call is caught and printed, and the view gets no message about it.
              List<AlbumContributor> albumContributorArrayList = JsonUtil.jsonToList(String.valueOf(jsonArray), arrayType);
              view.showContributorList(currentFragmentIndex, albumContributorArrayList);

            }
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      }
    };

    JsonObjectRequest objectJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
    RESTClient.addQueue(objectJsonObjectRequest, "tagGetAlbumListV260", new RESTClient.OnNetworkLostTouch() {
      @Override
      public void lostTouch(String errMsg) {
        view.showMsg(errMsg);
      }
    });

  }

}
