/*
 * Decides where the launch screen goes next and loads the launch picture. sayHello posts a message
 * to the given Handler after delay milliseconds. msgHandled turns message 1 into the main activity
 * and 101 into the login-option activity, then finishes the launcher. A first_enter preference,
 * written by enterApp, lets isFirstEnter tell the main activity whether this is the first entry.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.RedirectUrlBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.IViewLaunch;

import org.json.JSONObject;

public class Presenter_Launcher
{
  /**
   * Static, so every instance shares it; the constructor resets it to 0, so messages are posted
   * with no delay.
   */
  private static long delay = 0;

  private IViewLaunch view;
  private Activity activity;

  public Presenter_Launcher(
      Activity activity, IViewLaunch view)
  {
    this.activity = activity;
    this.view = view;
    this.delay = 0;
  }

  public static void enterApp(Context context)
  {
    PreferencesUtils.putInt(context, "first_enter", 1);
  }

  public void msgHandled(Message msg, long start, long end)
  {
    switch (msg.what)
    {
    case 1:
      ToggleAcitivyUtil
          .toMainActivity(activity, isFirstEnter(), false, start, end);
      break;
    case 101:
      ToggleAcitivyUtil.toLoginOptActivity(activity);
      break;
    }
    // The launcher finishes on any message, including a what that matched neither case and started
    // no other screen.
    activity.finish();
  }

  public void sayHello(Handler handler)
  {
    // Logged-out and logged-in users both get message 1, the main screen; the logged-in branch
    // also logs the third-party uid.
    if (!LoginManager.isThirdPartyUserLogined())
    {
      // 显示主界面
      handler.sendEmptyMessageDelayed(1, delay);
    } else if (LoginManager.isThirdPartyUserLogined())
    {
      //启动进主页
      handler.sendEmptyMessageDelayed(1, delay);
      LogCus.dWithMethod("Presenter_Launcher",
                         "uid" + String.valueOf(LoginManager.getUserThirdPartyUid()));
    } else
    {
      handler.sendEmptyMessageDelayed(101, delay);
    }
  }

  public static boolean isFirstEnter()
  {
    // Reads 0 when the key was never written, so this stays true until enterApp stores 1.
    return PreferencesUtils.getInt("first_enter", 0) == 0
        ? true
        : false;
  }

  /**
   * 取得启动图片
   */
  public void fetchLaunchPic()
  {

    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
        Request.Method.GET, RestApi.URL.Account.lanuchPic, null,
        new Response.Listener<JSONObject>()
        {
          @Override
          public void onResponse(JSONObject response)
          {
            handleLaunchPicResponse(response);
          }

          public void handleLaunchPicResponse(JSONObject response)
          {
            RedirectUrlBean redirectUrlBean = new Gson()
                .fromJson(response.toString(), RedirectUrlBean.class);
            // Only status 0 shows the fetched picture. Any other status, a Volley error or a lost
            // connection falls back to the default picture.
            if (redirectUrlBean.getStatus() == 0)
            {
              view.showLaunrchPic(redirectUrlBean);
            } else
            {
              view.showDefaultLaunrchPic();
            }
          }
        }, new Response.ErrorListener()
    {
      @Override
      public void onErrorResponse(VolleyError error)
      {
        error.printStackTrace();
        view.showDefaultLaunrchPic();
      }
    });
    RESTClient.addQueue(jsonObjectRequest,
        "tagGetUserInfo", new RESTClient.OnNetworkLostTouch()
        {
          @Override
          public void lostTouch(String msg)
          {
            view.showDefaultLaunrchPic();
          }
        });
  }

}
