/*
 * Maps TabWhich values to fragments and tab switches on the View_MainActivity, and registers push
 * services for logged-in users. currentFragment builds the fragment for a tab and records it in
 * currentTab; instead of a fragment it may start the login screen or the image picker and return
 * null. toThisModule and btnClicked only update currentTab, then ask the view to toggle the
 * fragment and close the menu. initYMPush and initXG both return early when the user is not logged
 * in; initXG resends a saved token to the server through regeistXGPush.
 */
package net.cydaren.iyd.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.MainActivity;
import net.cydaren.iyd.views.fragments.HomePageFragmentV2_60;
import net.cydaren.iyd.views.fragments.PersonalCenterFragment;
import net.cydaren.iyd.views.fragments.RecommendedPhotosFragment;
import net.cydaren.iyd.views.fragments.RecommendedVideoFragment;
import net.cydaren.iyd.views.iview.View_MainActivity;

import org.json.JSONObject;

/**
 * 完成首页功能的操作
 */
public class Presenter_Main
{
  private View_MainActivity view;
  private Activity activity;

  public Presenter_Main(
      View_MainActivity view, Activity activity)
  {
    this.view = view;
    this.activity = activity;
  }

  /**
   * 注册信鸽推送服务
   */
  public void regeistXGPush(Object token)
  {
    long userUid = LoginManager.getUserUid();

    Map<String, String> params = new HashMap<>();
    // The form carries the logged-in user's uid and the token as text; String.valueOf turns a null
    // token into "null", and device_type and app are sent as fixed values.
    params.put("user_u_key", String.valueOf(userUid));
    params.put("device_token", String.valueOf(token));
    params.put("device_type", "2");
    params.put("app", "3");

    String url = RestApi.URL.Message.Registe;

    LogCus.d(" 注册消息推送的 url>>>   " + url + params);
    // Argument order is error listener first, then success listener, then the form map. Both a
    // successful reply and a failure are only logged, so the caller gets no result either way.
    MultipartRequestJsonObj multipartRequestJsonObj = new MultipartRequestJsonObj(
        url, new Response.ErrorListener()
    {
      @Override
      public void onErrorResponse(VolleyError error)
      {
        error.printStackTrace();
        LogCus.dWithTag(
            "Presenter_Main", ResourceUtils.getString(R.string.network_losttouch));
        LogCus.d("网络访问error————————————————————");
      }
    }, new Response.Listener<JSONObject>()
    {
      @Override
      public void onResponse(JSONObject response)
      {
        logResponse(response);
      }

      public void logResponse(JSONObject response)
      {
        LogCus.json(response);
      }
    }, params);

    RESTClient.addQueue(
        multipartRequestJsonObj,
        "tagRegistePush",
        new RESTClient.OnNetworkLostTouch()
        {
          @Override
          public void lostTouch(String msg)
          {
            LogCus.dWithTag("Presenter_Main", msg);
          }
        });
  }

  /**
   * 获取对应Tab的Fragment
   */
  public Fragment currentFragment(TabWhich which)
  {
    // A null tab is rejected here. Index_SETTING has no case and reaches the default branch, which
    // throws, so only the other five tabs are valid.
    if (which == null)
      throw new IllegalArgumentException();

    Fragment f = null;
    LogCus.d("currentFragmenttt", "调用currentFragment方法");
    // Set before the switch, so currentTab already holds the requested tab even when the default
    // branch throws or the method returns null.
    currentTab = which;
    switch (which)
    {
    case Index_RACE_LIST:
      IYDApp.setMainTabWhich(TabWhich.Index_RACE_LIST);
      LogCus.d("currentFragmenttt", "Index_RACE_LIST");
      f = HomePageFragmentV2_60.newInstance();
      break;
    case Index_MSG_LIST:
      LogCus.d("currentFragmenttt", "Index_MSG_LIST");
      // Opening this tab and the Index_MY_RACE tab each sends a statistics event, "DSP1" here and
      // "DZP1" there, with status "0".
      String videoTabParams = StatisticsUtils.getSelfparams(null);
      StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,
              "DSP1", "DSP1", videoTabParams, "0"));
      IYDApp.setMainTabWhich(TabWhich.Index_MSG_LIST);
      f = RecommendedVideoFragment.newInstance();
      break;
    case Index_MY_RACE:
      String photoTabParams = StatisticsUtils.getSelfparams(null);
      StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,
              "DZP1", "DZP1", photoTabParams, "0"));

      LogCus.d("currentFragmenttt", "Index_MY_RACE");
      IYDApp.setMainTabWhich(TabWhich.Index_MY_RACE);
      f = RecommendedPhotosFragment.newInstance();
      break;
    case Index_PROFILE:
      LogCus.d("currentFragmenttt", "Index_PROFILE");
      IYDApp.setMainTabWhich(TabWhich.Index_PROFILE);
      // A logged-in user gets the personal center and loginStatus 0. Otherwise the login screen
      // starts, mIsLogout is set, loginStatus becomes 1 and null is returned, so callers must
      // handle a null fragment.
      if (LoginManager.isThirdPartyUserLogined())
      {
        loginStatus = 0;
        f = PersonalCenterFragment.newInstance();
      } else
      {
        loginStatus = 1;
        ToggleAcitivyUtil.toLoginOptActivity(activity, true);
        IYDApp.mIsLogout = true;
        f = null;
      }
      break;
    // Never yields a fragment: it opens the picker for a logged-in user or the login screen
    // otherwise, always returns null, and does not call setMainTabWhich.
    case Index_Camera:
      LogCus.d("currentFragmenttt", "Index_Camera");
      if (LoginManager.isThirdPartyUserLogined())
      {
        openPictureSelector();
      } else
      {
        ToggleAcitivyUtil.toLoginOptActivity(activity, true);
        IYDApp.mIsLogout = true;
      }
      f = null;
      break;
    default:
      throw new IllegalArgumentException("没有匹配的tab");

    }

    return f;
  }

  public void toThisModule(TabWhich which)
  {
    // Each named case leaves currentTab equal to which before showTab. Index_SETTING takes the
    // default branch and shows Index_RACE_LIST instead, and a null which throws
    // NullPointerException from the switch.
    switch (which)
    {

    case Index_RACE_LIST:
      if (currentTab != TabWhich.Index_RACE_LIST)
      {
        currentTab = TabWhich.Index_RACE_LIST;
      }
      showTab(currentTab);
      break;
    case Index_MSG_LIST:
      if (currentTab != TabWhich.Index_MSG_LIST)
      {
        currentTab = TabWhich.Index_MSG_LIST;
      }
      showTab(currentTab);
      break;
    case Index_PROFILE:
      if (currentTab != TabWhich.Index_PROFILE)
      {
        currentTab = TabWhich.Index_PROFILE;
      }
      showTab(currentTab);
      break;
    case Index_MY_RACE:
      if (currentTab != TabWhich.Index_MY_RACE)
      {
        currentTab = TabWhich.Index_MY_RACE;
      }
      showTab(currentTab);
      break;
    case Index_Camera:
      if (currentTab != TabWhich.Index_Camera)
      {
        currentTab = TabWhich.Index_Camera;
      }
      showTab(currentTab);
      break;
    default:
      if (currentTab != TabWhich.Index_RACE_LIST)
      {
        currentTab = TabWhich.Index_RACE_LIST;
      }
      showTab(currentTab);
      break;

    }
  }

  /**
   * 用于切换Tab
   */
  void showTab(TabWhich which)
  {
    // Does not touch currentTab; callers set it before calling.
    view.toggleFragment(which);
    view.closeMenu();
  }

  /**
   * 旧版 MainActivity 侧滑菜单项的点击：切换到该项对应的Tab
   */
  public void btnClicked(View v)
  {
    // The cast throws ClassCastException if the host activity is not a MainActivity. Views are
    // matched by reference: the settings item maps to Index_SETTING, which toThisModule turns into
    // Index_RACE_LIST, and any unmatched view also gives Index_RACE_LIST.
    MainActivity main = (MainActivity) activity;
    TabWhich which;
    if (v == main.mProfileItem)
      which = TabWhich.Index_PROFILE;
    else if (v == main.mItemMsgList)
      which = TabWhich.Index_MSG_LIST;
    else if (v == main.mItemMyRace)
      which = TabWhich.Index_MY_RACE;
    else if (v == main.mItemSetting)
      which = TabWhich.Index_SETTING;
    else
      which = TabWhich.Index_RACE_LIST;
    toThisModule(which);
  }

  /* 群相册当前显示的页 */
  private int groupAlbumCurrentItem;

  /**
   * 记下群相册当前显示的页
   */
  public void setGroupAlbumCurrentItem(int currentItem)
  {
    groupAlbumCurrentItem = currentItem;
  }

  public static final String ACTION_userInfoChanged = "ACTION_userInfoChanged";

  /**
   * 初始化友盟推送
   */
  public void initYMPush()
  {
    if (!LoginManager.isThirdPartyUserLogined())
    {
      return;
    }
    // Initializes the Umeng SDK with the app key, the channel "Umeng", the phone device type and
    // the push secret before the PushAgent is fetched and registered.
    UMConfigure.init(
        activity,
        "YOUR_UMENG_APP_KEY",
        "Umeng",
        UMConfigure.DEVICE_TYPE_PHONE,
        "YOUR_UMENG_MESSAGE_SECRET");

    PushAgent mPushAgent = PushAgent.getInstance(activity);
    // 注册推送服务
    mPushAgent.register(new IUmengRegisterCallback()
    {

      // Both callbacks only log; the device token from onSuccess is neither stored nor sent to the
      // server here.
      @Override
      public void onSuccess(String deviceToken)
      {
        // 注册成功会返回device token
        LogCus.d(
            "TPush", "注册成功：deviceToken：-------->  " + deviceToken);
      }

      @Override
      public void onFailure(String s, String s1)
      {
        LogCus.d("TPush",
                     "注册失败：-------->  s:" + s + ",s1:" + s1);
      }
    });

  }

  /**
   * 信鸽推送服务
   */
  public void initXG()
  {
    // 用户未登录不需要注册
    if (!LoginManager.isThirdPartyUserLogined())
    {
      return;
    }
    String xg_token_pre = PreferencesUtils
        .getString(activity, "xg_token");
    // Only a non-blank token saved under "xg_token" is sent; with none saved, nothing is
    // registered.
    if (!StringUtils.isBlank(xg_token_pre))
    {
      regeistXGPush(xg_token_pre);
    }
  }

  /* 保存当前的Tab  */
  private TabWhich currentTab;
  /* 登陆状态  */
  int loginStatus = 0;
  /* 初始化状态  */
  private boolean initialized = false;
  /* 资源 */
  private List<LocalMedia> selectedMedia = new ArrayList<>();
  private int defaultTab = 1;

  /**
   * 拍照入口
   */
  private void openPictureSelector()
  {
    //申请权限
    int checkCallPhonePermission_camera = ContextCompat.checkSelfPermission(
        activity, Manifest.permission.CAMERA);
    int checkCallPhonePermission_read = ContextCompat
        .checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    int checkCallPhonePermission_write = ContextCompat
        .checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    // The picker opens only when camera, read-storage and write-storage permissions are all
    // granted. Otherwise all three are requested together under request code 124, the picker stays
    // closed, and the answer arrives in the activity's permission callback.
    if (checkCallPhonePermission_camera == PackageManager.PERMISSION_GRANTED
        && checkCallPhonePermission_read == PackageManager.PERMISSION_GRANTED
        && checkCallPhonePermission_write == PackageManager.PERMISSION_GRANTED)
    {

      // Allows 1 to 99 images, 3 per row, with the camera tile and no crop or compression. The
      // result comes back under request code PictureConfig.CHOOSE_REQUEST.
      PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
          .theme(R.style.picture_white_style)
          .maxSelectNum(99)
          .minSelectNum(1)
          .imageSpanCount(3)
          .selectionMode(
              PictureConfig.MULTIPLE)
          .previewImage(false)
          .previewVideo(false)
          .enablePreviewAudio(false)
          .isCamera(true)
          .isZoomAnim(true)
          .enableCrop(false)
          .compress(false)
          .synOrAsy(true)
          .glideOverride(160, 160)
          .hideBottomControls(false)
          .isGif(false)
          .freeStyleCropEnabled(true)
          .circleDimmedLayer(false)
          .showCropFrame(false)
          .showCropGrid(false)
          .openClickSound(false)
          .selectionMedia(selectedMedia)
          .minimumCompressSize(100)
          .forResult(PictureConfig.CHOOSE_REQUEST);

    } else
    {
      ActivityCompat.requestPermissions(
          activity,
          new String[] {
              Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.READ_EXTERNAL_STORAGE
          },
          124);
    }

  }

  /* 暴露给外部类 tab索引 */
  public enum TabWhich {
    /**
     * Each tab has a display title and an icon resource, and Index_PROFILE has an empty title. The
     * fields are public and not final.
     */
    Index_RACE_LIST("首页", R.mipmap.iyd_icon_menu_home_light), Index_MSG_LIST(
        "消息",
        R.mipmap.iyd_icon_menu_msglist_light), Index_SETTING(
        "设置",
        R.mipmap.iyd_icon_menu_setting_light), Index_PROFILE(
        "",
        R.mipmap.iyd_default_profile_photo), Index_MY_RACE(
        "群相册",
        R.mipmap.iyd_my_race), Index_Camera(
        "拍照",
        R.mipmap.icon_camera_main),;

    public String mTitle;
    public int mIconId;

    TabWhich(String title, int iconId)
    {
      mTitle = title;
      mIconId = iconId;
    }
  }
}
