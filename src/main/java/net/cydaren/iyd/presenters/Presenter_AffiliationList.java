/*
 * Presenter for the affiliation screen. It can create a race album and fetch the races a work can
 * be filed under. addRaceAlbum uploads a cover file with uid and activity_title as a multipart
 * request. It parses the string reply into a Race with RaceDetailManager and then either calls
 * view.addRaceSuccess or shows a message. fetchRaceList sends a GET with the uid and passes
 * RaceManager's parsed list to view.showList. Every message goes to the view through showMessage,
 * while failures in fetchRaceList are only logged.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.RaceDetailManager;
import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.IYDUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_AffiliationFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_AffiliationList implements IRequestPresenter {
  private Activity activity;
  View_AffiliationFragment view;

  public Presenter_AffiliationList(Activity mActivity, View_AffiliationFragment affiliationFragment) {
    this.activity = mActivity;
    this.view = affiliationFragment;
  }

  /**
   * created new album for user request
   *
   * @param albumName  name of album which want to create
   * @param coverIpath cover data
   */
  public void addRaceAlbum(String albumName, String coverIpath) {
    LogCus.d("addRaceAlbum >>> addRaceAlbum");
    HashMap<String, String> params = new HashMap<>();
    params.put("uid", String.valueOf(LoginManager.getUserUid()));
    params.put("activity_title", albumName);

    // no cover given: fall back to the default image path
    if (StringUtils.isEmpty(coverIpath)) {
      // The fallback path comes from IYDUtils.getDCIMImgPath applied to the dir_name string
      // resource.
      coverIpath = IYDUtils.getDCIMImgPath(ResourceUtils.getString(R.string.dir_name));
    }
    File coverFile = new File(coverIpath);
    LogCus.d("封面照片的文件路径>>> " + coverIpath);

    // The check only logs; the File is put into the request whether or not it exists.
    if (coverFile.exists()) {
      LogCus.d("封面文件存在");
    } else {
      LogCus.d("封面文件 not exists");
    }

    String url = RestApi.URL.Activity.CreateActivity;
    LogCus.d("addRaceAlbum 对应的url>>>  " + url);


    Response.Listener listener = new Response.Listener<String>() {
      @Override public void onResponse(String responseString) {
        LogCus.json(responseString);
        try {
          // The reply arrives as a raw String, so it is parsed here. A JSONException is only
          // printed, and the view hears nothing.
          JSONObject response = new JSONObject(responseString);
          RaceDetailManager manager = new RaceDetailManager();
          // There are three outcomes. A non-null race means success. A null race with a non-OK
          // status shows the server message, or add_task_failed when that message is blank. A null
          // race with an OK status only logs a warning and leaves the view untouched.
          Race race = manager.parseJsonToRace(response);
          if (race != null) {
            view.addRaceSuccess(race);
          } else {
            if (!manager.isStatusOk(response)) {
              String msg = manager.getMessage(response);
              if (StringUtils.isBlank(msg)) {
                msg = ResourceUtils.getString(R.string.add_task_failed);
              }
              showMessage(msg);
            } else {
              LogCus.w("race == null");
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    };

    Response.ErrorListener errListener = new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError volleyError) {
        LogCus.json(volleyError.networkResponse);
        showMessage(ResourceUtils.getString(R.string.add_task_failed));
      }
    };

    // The cover is declared as PNG whatever the file's real type or extension is.
    MultipartRequest multipartRequest = new MultipartRequest(url, errListener, listener, coverFile, MultipartRequest.FileType.PNG, params);
    RESTClient.addQueue(multipartRequest, "tagUserCreateActivity", new RESTClient.OnNetworkLostTouch() {
      @Override public void lostTouch(String lostTouch) {
        showMessage(lostTouch);
      }
    });
  }

  /**
   * This is the single path by which this presenter's messages reach the view.
   */
  void showMessage(String msg) {
    view.showMsg(msg);
  }

  @Override public void cancleRequest() {

  }

  public void fetchRaceList() {
    // For uid 7 the URL is ActivityList + "?uid=7".
    String url = RestApi.URL.Work.ActivityList + "?uid=" + LoginManager.getUserUid();
    LogCus.d("url>>>" + url);
    Response.Listener listener = new Response.Listener<JSONObject>() {
      @Override public void onResponse(JSONObject response) {
        LogCus.d("获取作品可归类的活动_onResponse");
        LogCus.json(response);

        RaceManager manager = new RaceManager();
        List<Race> races = manager.parse(response);
        view.showList(races);
      }
    };

    // Errors and lost connection are only logged, so the view is never told that the list failed
    // to load.
    Response.ErrorListener errListener = new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        LogCus.w("onErrorResponse");
      }
    };
    JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errListener);
    RESTClient.addQueue(objectRequest, "124", new RESTClient.OnNetworkLostTouch() {
      @Override public void lostTouch(String lostTouch) {
        LogCus.w("lostTouch>>>" + lostTouch);
      }
    });
  }
}
