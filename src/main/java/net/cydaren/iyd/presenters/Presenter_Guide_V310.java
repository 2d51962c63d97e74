/*
 * Runs the guide screen's two sign-in paths: WeChat authorization followed by a server
 * register/login call, and an anonymous visitor login. wechatLogin asks the Umeng social SDK for a
 * WeChat token. loginThirdParty then sends the openid and token as query parameters built by
 * buildLoginParams and reads the server's RegisterBean reply. loginAnonymit posts a form with the
 * default name and stores the parsed visitor. Successful logins end in enterApp, which marks the
 * app as entered and finishes the host activity; all UI feedback and statistics go through the
 * view passed to the constructor.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.PostFormRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.AnonymityUserManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.UserManager;
import net.cydaren.iyd.response.model.AnonymityUser;
import net.cydaren.iyd.response.model.RegisterBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_LoginOptActivity;

import org.json.JSONObject;

public class Presenter_Guide_V310
{
  private Activity activity;

  private View_LoginOptActivity view;

  /**
   * Social service shared by every login call on this presenter, created with the descriptor
   * "com.umeng.login" when the presenter is built.
   */
  UMSocialService socialService = UMServiceFactory
      .getUMSocialService("com.umeng.login");

  /**
   * Holds the parser of the latest server reply: a UserManager after a third-party reply with
   * tel_status 0, or an AnonymityUserManager after a visitor reply. Each callback casts it
   * straight back to the type it just assigned.
   */
  private AParser loginParser;

  /**
   * 构造函数 - 设置视图实例
   */
  public Presenter_Guide_V310(Activity activity, View_LoginOptActivity view)
  {
    this.activity = activity;
    this.view = view;
    // Registers the WeChat handler with the social SDK in the constructor, so it is in place
    // before wechatLogin asks for SHARE_MEDIA.WEIXIN authorization.
    UMWXHandler addToSocialSDK = new UMWXHandler(activity, "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET");
    addToSocialSDK.addToSocialSDK();

  }

  /**
   * 第三方微信登录
   */
  public void wechatLogin(Activity activity)
  {
    // Left empty. The same map goes to every dataStatistics call in this flow, which sends event
    // "a1" with "0" on success, "3" on a failed or incomplete authorization and "1" on cancel.
    final Map statParams = new HashMap();
    socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN,
        new SocializeListeners.UMAuthListener()
        {
          @Override
          public void onStart(SHARE_MEDIA share_media)
          {
            LogCus.d("Presenter_Guide_V310", "开始微信授权登录");
            view.showProgressBar();
          }

          @Override
          public void onComplete(Bundle bundle, SHARE_MEDIA share_media)
          {
            LogCus.d("Presenter_Guide_V310", "授权完成");
            view.hideProgressBar();

            // The bundle must hold both access_token and openid; a null bundle or a missing key
            // takes a failure branch with the oauth_login_failed toast.
            if (bundle != null && bundle.containsKey("access_token"))
            {
              if (bundle.containsKey("openid"))
              {
                String uid = String.valueOf(bundle.get("openid")), accessToken = String
                    .valueOf(bundle.get("access_token"));

                // 网络访问
                loginThirdParty(LoginManager.TypeLogin.WECHAT, uid, accessToken);

                // The request above is only queued, so this success event and toast fire before
                // the server has answered; the server's verdict is handled in
                // handleThirdPartyResponse.
                view.dataStatistics("a1", "a", statParams, "0");
                view.showToast("登陆成功");
              } else
              {
                view.showToast(ResourceUtils.getString(R.string.oauth_login_failed));
                view.dataStatistics("a1", "a", statParams, "3");
              }
            } else
            {
              view.showToast(ResourceUtils.getString(R.string.oauth_login_failed));
              view.dataStatistics("a1", "a", statParams, "3");
            }
          }

          @Override
          public void onError(SocializeException e, SHARE_MEDIA share_media)
          {
            LogCus.d("Presenter_Guide_V310", "授权出错");
            e.printStackTrace();
            view.hideProgressBar();
            view.dataStatistics("a1", "a", statParams, "3");
            view.showToast(ResourceUtils.getString(R.string.oauth_login_failed));
          }

          @Override
          public void onCancel(SHARE_MEDIA share_media)
          {
            view.showToast(ResourceUtils.getString(R.string.oauth_login_cancle));
            view.hideProgressBar();
            view.dataStatistics("a1", "a", statParams, "1");
          }

        });
  }

  /**
   * 第三方登录
   */
  private void loginThirdParty(LoginManager.TypeLogin loginType, String uid, String accessToken)
  {
    // The success, error and lost-touch paths all hide this.
    view.showProgressBar();

    // The query string, for example "?register_type=3&wx_openid=...&wx_access_token=...", is
    // appended to the Register URL and sent as a GET with no body.
    String url = buildLoginParams(loginType, accessToken, uid);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(

    Request.Method.GET, RestApi.URL.Account.Register + url, null,
        new Response.Listener<JSONObject>()
        {
          @Override
          public void onResponse(JSONObject response)
          {
            handleThirdPartyResponse(response);
          }

          /**
           * 视图 - 解析第三方登录
           */
          public void handleThirdPartyResponse(JSONObject response)
          {
            LogCus.d("loginThirdParty" + response.toString());
            view.hideProgressBar();
            RegisterBean registerBean = new Gson().fromJson(response
                .toString(), RegisterBean.class);
            // Only status 0 goes on; any other value shows the reply's msg text as a toast.
            if (registerBean.getStatus() == 0)
            {
              RegisterBean.ResultBean resultBean = registerBean.getResult();
              // With a non-null result whose tel_status is 0, the full reply is parsed into the
              // user store and the app is entered; a null result or any other tel_status skips
              // both.
              if (resultBean != null && resultBean.getTel_status() == 0)
              {

                loginParser = new UserManager();
                ((UserManager) loginParser).isInfoParseSuccessed(response);// 解析返回的Json数据
                enterApp(); // 进入app
              }
              // Reached on every status-0 reply, with or without the enterApp call above, and
              // hands the original openid and token to the view.
              view.showWxRegister(registerBean, uid, accessToken);
            } else
            {
              view.showToast(registerBean.getMsg());
            }

          }
        }, new Response.ErrorListener()
        {
          @Override
          public void onErrorResponse(VolleyError error)
          {
            error.printStackTrace();
            view.hideProgressBar();
            view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            LogCus.d("Presenter_Guide_V310", "网络访问error————————————————————");
          }
        });
    // Uses the same queue tag as loginAnonymit; the lost-touch callback hides the progress bar and
    // shows the message it receives.
    RESTClient.addQueue(jsonObjectRequest,
        "tagAnonymitLogin", new RESTClient.OnNetworkLostTouch()
        {
          @Override
          public void lostTouch(String msg)
          {
            view.hideProgressBar();
            view.showToast(msg);
          }
        });

  }

  /**
   * 添加Url参数
   */
  private String buildLoginParams(LoginManager.TypeLogin loginType, String accessToken,
      String uid)
  {
    LogCus.d("getParams获取的uid" + LoginManager.getAnonymityUID());
    StringBuilder builder = new StringBuilder();
    builder.append("?");
    // If either value is null or empty, the result is just "?", so the request goes out with no
    // parameters.
    if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(uid))
    {
      return String.valueOf(builder);
    }
    // Worked example: WECHAT with uid "u1" and token "t1" builds
    // "?register_type=3&wx_openid=u1&wx_access_token=t1". SINA uses register_type 2 with sina_uid
    // and sina_access_token, and any other type leaves "?".
    switch (loginType)
    {

    case SINA:
      builder.append("register_type").append("=")
          .append("2"); // 注册渠道参数
      builder.append("&").append("sina_uid").append("=")
          .append(uid); // 新浪uid
      builder.append("&").append("sina_access_token")
          .append("=").append(accessToken);
      break;
    case WECHAT:
      builder.append("register_type").append("=")
          .append("3"); // 注册渠道参数
      builder.append("&").append("wx_openid").append("=")
          .append(uid); // 微信uid
      builder.append("&").append("wx_access_token")
          .append("=").append(accessToken);
      break;
    default:
      break;

    }

    return String.valueOf(builder);
  }

  /**
   * 进入app
   */
  private void enterApp()
  {
    // Writes first_enter = 1, so Presenter_Launcher.isFirstEnter reports false from then on, then
    // closes this activity without starting another screen here.
    Presenter_Launcher.enterApp(activity);
    activity.finish();
  }

  /**
   * 游客登录
   */
  public void loginAnonymit()
  {
    // Posts a form with one field, name, set to LoginManager.DefaultName. Statistics use event
    // "a4": "0" on success, "3" when parsing yields no user, and "2" on a network error or lost
    // touch. Unlike the WeChat path, it shows no progress bar.
    final Map statParams = new HashMap();
    List<PostFormRequest.FormText> formTexts = new ArrayList<>();
    formTexts.add(
        new PostFormRequest.FormText("name", LoginManager.DefaultName));
    PostFormRequest request = new PostFormRequest(
        RestApi.URL.Account.AnonymityLogin, formTexts,
        new Response.Listener<JSONObject>()
        {
          @Override
          public void onResponse(JSONObject response)
          {
            handleAnonymityResponse(response);

          }

          public void handleAnonymityResponse(JSONObject response)
          {
            LogCus.d("Presenter_Guide_V310", "匿名登录时返回值>>>" + response);
            loginParser = new AnonymityUserManager();
            AnonymityUser anonymityUser = ((AnonymityUserManager) loginParser)
                .parse(response);
            // The user is saved and the token parsed only for a non-null result, and both happen
            // before enterApp finishes the activity.
            if (anonymityUser != null)
            {
              LoginManager.saveAnonymityUserInfo(anonymityUser);// 保存解析的值到本地
              UserManager.parseToken(response);
              enterApp(); // 进入app
              LogCus.d("Presenter_Guide_V310", String.valueOf(anonymityUser.getUid()) + "+++++++++++++");
              view.dataStatistics("a4", "a", statParams, "0");
            } else
            {
              view.showToast(ResourceUtils
                  .getString(IYDApp.getContext(), R.string.loginFailed));
              view.dataStatistics("a4", "a", statParams, "3");
            }
          }
        }, new Response.ErrorListener()
    {
      @Override
      public void onErrorResponse(VolleyError error)
      {
        error.printStackTrace();
        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
        view.dataStatistics("a4", "a", statParams, "2");
        LogCus.d("Presenter_Guide_V310", "网络访问error————————————————————");
      }
    });
    RESTClient.addQueue(request,
        "tagAnonymitLogin", new RESTClient.OnNetworkLostTouch()
        {
          @Override
          public void lostTouch(String msg)
          {
            view.showToast(msg);
            view.dataStatistics("a4", "a", statParams, "2");
          }
        });
  }

}
