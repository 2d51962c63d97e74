/*
 * Presenter for a settings screen that drives the account button, logout with push unregistration,
 * the update check and the auto-upload switch. onResumePresenter must run first: it reads
 * LoginManager into accountStatus, and btnAccountSettingClicked branches on that cached value to
 * open the login options or show a logout confirmation. Confirming logout reads the user key and
 * the stored push token, logs out, and unregisters the device with XGPushManager. Only when that
 * succeeds does it call unregistePush, which tells the server and then clears the stored token.
 * checkUpdate posts the trimmed version name with a channel header and shows either an up-to-date
 * toast or a download dialog.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.IydVersion;
import net.cydaren.iyd.response.model.VersionResponseParser;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.activitys.LoginOptsActivity;
import net.cydaren.iyd.views.iview.View_SettingFragment;

import org.json.JSONObject;

public class Presenter_SettingFragment implements IRequestPresenter{

    private View_SettingFragment view;
    private Activity activity;

    /**
     * Starts as NotLoined and changes only in onResumePresenter, so a click before the first
     * resume is treated as logged out.
     */
    private AccountStatus accountStatus = AccountStatus.NotLoined;

    public Presenter_SettingFragment(View_SettingFragment view, Activity activity){
        this.view = view;
        this.activity = activity;
    }

    //取消网络请求
    @Override
    public void cancleRequest() {
        // Only the update-check request is cancelled; the unregistration request keeps its own tag
        // and is left running.
        RESTClient.cancleRequest("tagCheckUpdate");
    }

    public void onBtnClicked(View v) {
        switch (v.getId()){
            case R.id.btnAccountSetting://注册or登出按钮
                btnAccountSettingClicked();
                break;
        }
    }

    
    //注册or登出
    public void btnAccountSettingClicked() {
        // Anonymous and not-logged-in users both get the login options; only a third-party login
        // leads to the logout confirmation.
        switch (accountStatus){
            case AnonyLogined:
            case NotLoined:
                openLoginOptions();
                break;
            case ThirdPartyLogined:
                showLogoutConfirm();
                break;
        }
    }

    /**
     * 反注册设备
     */
    public void unregistePush(final long uid, String token) {
        LogCus.d("deviceToken>>> " + token);
        HashMap<String, String> params = new HashMap<>();
        {
            // user_u_key carries the uid captured before logout, since the current login is
            // already gone by the time this runs.
            params.put("user_u_key", String.valueOf(uid));
            params.put("device_token", token);
            params.put("app", "3");
        }

        String url = RestApi.URL.Message.Unregiste;
        LogCus.d(" 注册消息推送的Presenter_SettingFragment url>>>   " + url + params.toString());

        RESTClient.addQueue(new MultipartRequestJsonObj(url, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.dWithTag("Presenter_SettingFragment", ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error————————————————————");
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(final JSONObject response) {
                LogCus.json(response);
                LogCus.d("在服务器上反注册成功。。。");

                // The stored token is cleared only after the server replies. On an error it stays
                // saved, and no retry is made here.
                PreferencesUtils.clearSP(activity, "xg_token");
            }

        }, params), "tagUnregistePush", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                LogCus.dWithTag("Presenter_SettingFragment", msg);
            }
        });
    }

    //退出登录
    private AlertDialog dialog;
    private void showLogoutConfirm() {
       //取消推送
        if (activity != null) {
            // Nothing is shown when activity is null. The cancel button adds no action beyond the
            // dialog dismissing itself.
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(ResourceUtils.getString(R.string.is_sure_2_logout))
                    .setNegativeButton(activity.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //先记下，userkey，以便推送反注册
                            final long userKey = LoginManager.getUserUid();
                            // Read from the same "xg_token" key that unregistePush later clears;
                            // an empty default means the server step is skipped in onSuccess.
                            final String token = PreferencesUtils.getString(activity, "xg_token", StringUtils.empty());

                            // Runs after both values are read. The push unregistration that
                            // follows is asynchronous, and its onSuccess needs a positive key and
                            // a non-empty token.
                            LoginManager.logoutThirdParty();//退出登录
                            //退出登录后取消注册。
                            XGPushManager.unregisterPush(activity, new XGIOperateCallback() {
                                @Override
                                public void onSuccess(Object data, int flag) {
                                    LogCus.d("TPush", "注销成功，设备token为：" + data);
                                    if (userKey > 0 && !TextUtils.isEmpty(token)) {
                                        unregistePush(userKey, token);
                                    }
                                }
                                @Override
                                public void onFail(Object data, int errCode, String msg) {
                                    LogCus.d("TPush", "注销失败，错误码：" + errCode + ",错误信息：" + msg);
                                }
                            });

                            // The flag is set and the login options opened straight away, without
                            // waiting for either push callback.
                            IYDApp.mIsLogout=true;
                            //退出登录了，跳入登录选择页面
                            openLoginOptions();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    //开启登录选择页面
    private void openLoginOptions() {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginOptsActivity.class));
        }
    }


    /**
     * 版本更新
     * 联网获取服务器最新版本号，若需要升级则显示下载对话框
     */
    public void checkUpdate() {
        String versionname = AppUtils.getVersionName(activity);
        // Cuts any suffix starting at "(": "2.9.0(123)" becomes "2.9.0", and a name without "(" is
        // sent unchanged.
        int indexOfLeftBrack = versionname.indexOf("(");
        LogCus.d("versionname为》》》" + versionname);
        if (indexOfLeftBrack != -1) {
            versionname = versionname.substring(0, indexOfLeftBrack);
        }
        LogCus.d("去掉括号的   versionname为》》》" + versionname);

        HashMap<String, String> params = new HashMap<>();
        {
            params.put("sys_type", "0");
            params.put("version", versionname);
            params.put("type", "3");
        }
        String url = RestApi.URL.Config.GetLast;
        LogCus.d(" 检查是否有更新 url>>>   " + url);

        RESTClient.addQueue(new MultipartRequestJsonObj(url, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error————————————————————");
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            public void handleResponse(final JSONObject response) {
                LogCus.json(response);
                IydVersion version_bean = new VersionResponseParser().parseToVersionInfo(response);
                String version_url = version_bean.getDown_url();
                String rtnVersion = version_bean.getVersion();

                //版本需要升级、并且下载地址不为空，才去显示升级涂层
                if (version_bean.isIs_last_version() || StringUtils.isBlank(version_url)) {
                    view.showToast(ResourceUtils.getString(R.string.is_last_version));
                } else {
                    view.showDownloadDialog(version_url,rtnVersion);
                }
            }
        }, params) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Adds a channel-name header to the map returned by the parent, reading the app
                // metadata value whose key comes from the channel_key string resource.
                Map<String, String> headers = super.getHeaders();
                headers.put("channel-name", AppUtils.getAppMetaData(activity, ResourceUtils.getString(R.string.channel_key)));
                return headers;
            }
        }, "tagCheckUpdate", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    
    //界面缓存的数据状态
    enum AccountStatus {
        AnonyLogined, ThirdPartyLogined, NotLoined;
    }

    /**
     * onResume调用
     */
    public void onResumePresenter() {
        if (LoginManager.isAnonymityLogined()) {
            accountStatus = AccountStatus.AnonyLogined;
            view.btnAccountShow(ResourceUtils.getString(R.string.login));
        } else if (LoginManager.isUserLogined()) {
            accountStatus = AccountStatus.ThirdPartyLogined;
            view.btnAccountShow(ResourceUtils.getString(R.string.logout));//第三方登录，显示登出
        } else {
            accountStatus = AccountStatus.NotLoined;
            view.btnAccountShow(ResourceUtils.getString(R.string.login));
        }

        //自动上传
        if (PreferencesUtils.getInt(activity, "SPApi.key_smart_upload_switch", 1) == 1) {//打开
            view.smartUploadStates(true);
        } else {
            view.smartUploadStates(false);
        }
    }

    /**
     * 自动上传开关改变
     *
     * @param isChecked
     */
    public void smartUploadSwitchChanged(boolean isChecked) {
        // The boolean is stored as 1 or 0 under the same key onResumePresenter reads, so the
        // switch state survives the next resume.
        PreferencesUtils.putInt(activity, "SPApi.key_smart_upload_switch", isChecked ? 1 : 0);
    }



}
