/*
 * Presenter for the tag-adding screen. It sends two Volley requests through RESTClient and reports
 * each outcome back to the View_AddTagActivity passed in. fetchLatestCusTagList sends a GET with
 * the logged-in uid, parses the reply with WorkTagManager and gives the list to the view. addTag
 * checks the tag text locally, then posts it as multipart form fields. When the server reports an
 * OK status, addTag shows a message, broadcasts an EventBus event with the tag and image id, and
 * calls view.addTagSuccess, in that order.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.WorkTagManager;
import net.cydaren.iyd.response.model.WorkTag;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_AddTagActivity;

import org.json.JSONObject;

public class Presenter_AddTagActivity implements IRequestPresenter {
  View_AddTagActivity view;
  private Activity activity;

  public Presenter_AddTagActivity(Activity mActivity, View_AddTagActivity addTagView) {
    this.view = addTagView;
    activity = mActivity;
  }

  /**
   * For uid 42 the URL becomes LatestTagList + "?uid=42". The progress bar is never shown here,
   * but it is hidden on success, on server error and on lost connection, so all three outcomes end
   * with it hidden.
   */
  public void fetchLatestCusTagList() {
    long uid = LoginManager.getUserUid();
    String url = RestApi.URL.Tag.LatestTagList;
    StringBuilder paramParent = new StringBuilder();
    paramParent.append("?")
        .append("uid")
        .append("=")
        .append(uid);
    url = url + paramParent;
    LogCus.d("用户最近使用的标签的url>>>" + url);
    Response.Listener listener = new Response.Listener<JSONObject>() {
      @Override public void onResponse(JSONObject response) {
        view.hideProgressbar();
        // A new WorkTagManager is built for each response and used through its
        // AParser<List<WorkTag>> type, and its result goes straight to the view.
        AParser<List<WorkTag>> parser = new WorkTagManager();
        view.showLatestTagList(parser.parseResponse(response));
      }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError volleyError) {
        view.hideProgressbar();
        view.showToast(ResourceUtils.getString(R.string.urs_server_error));
      }
    };

    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
    // The lostTouch callback is a third outcome besides success and error; its text is shown as a
    // toast.
    RESTClient.addQueue(jsonRequest, "tagClaimWork", new RESTClient.OnNetworkLostTouch() {
      @Override public void lostTouch(String lostTouch) {
        view.hideProgressbar();
        view.showToast(lostTouch);
      }
    });
  }

  /**
   * 为活动相册中的图片添加标签
   *
   * @param imgId 图片的id
   * @param tag   标签信息
   */
  public void addTag(final int imgId, @NonNull final String tag) {
    final String url = RestApi.URL.Tag.AddPhotoTag;
    // This uses the third-party uid, while fetchLatestCusTagList uses getUserUid.
    long uid = LoginManager.getUserThirdPartyUid();
    // The blank check runs before the comma check, so an empty or all-space tag only ever gets
    // empty_query_content.
    if (StringUtils.isBlank(tag)) {
      view.showMsg(R.string.empty_query_content);
      return;
    }
    // Both the ASCII comma and the full-width "，" are rejected, so "a,b" and "a，b" each return
    // early and send nothing.
    if (tag.contains(",") || tag.contains("，")) {
      view.showMsg(R.string.cannot_contain_comma);
      return;
    }
    Map<String, String> tagParam = new HashMap<>();
    tagParam.put("uid", String.valueOf(uid));
    tagParam.put("topic_info_id", String.valueOf(imgId));
    // Only the request value is trimmed. The EventBus event gets the original tag, so " sky " is
    // sent as "sky" but posted as " sky ".
    tagParam.put("tag_name", tag.trim());


    LogCus.d("为活动相册图片添加标签 url>>>" + url);

    Response.Listener listener = new Response.Listener<JSONObject>() {
      @Override public void onResponse(JSONObject response) {
        LogCus.json(response);
        // Success depends on the status in the JSON body, not on the HTTP result, so an HTTP 200
        // with a non-OK status still shows add_tag_failed.
        if (new ParserImpl().isStatusOk(response)) {
          view.showMsg(R.string.add_tag_success);
          EventBus.getDefault().post(new EventBusTAGCls.AddPhotoTagSuccessTag(tag, imgId));
          view.addTagSuccess();
        } else {
          view.showMsg(R.string.add_tag_failed);
        }
      }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
        LogCus.obj(error);
        view.showMsg(R.string.add_tag_failed);
      }
    };

    // MultipartRequestJsonObj takes the error listener before the success listener.
    MultipartRequestJsonObj imgAddTagReq = new MultipartRequestJsonObj(url, errorListener, listener, tagParam);
    // The view hides no progress bar on this path; the lost-connection text is only toasted.
    RESTClient.addQueue(imgAddTagReq, "tagAddPhotoTAg", new RESTClient.OnNetworkLostTouch() {
      @Override public void lostTouch(String lostTouch) {
        view.showToast(lostTouch);
      }
    });
  }

  @Override public void cancleRequest() {

  }
}
