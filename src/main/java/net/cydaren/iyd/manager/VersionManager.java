/*
 * Checks with the server whether a newer app version exists and reports the outcome through a
 * callback. checkVersionUpdate strips any bracketed suffix from the installed version name. It
 * posts that name, the platform and the client type as multipart form fields, and adds a
 * channel-name header read from the app meta data. The callback gets 0 with null on a request
 * error, 2 when the server reports the latest version or gives no download URL, and 1 otherwise; a
 * null listener is allowed.
 */
package net.cydaren.iyd.manager;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.IydVersion;
import net.cydaren.iyd.response.model.VersionResponseParser;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONObject;

public class VersionManager {

    public static void checkVersionUpdate(final Context context,final VersinCheckListener listener){
        final String versionname = AppUtils.getVersionName(context);
        // Everything from the first bracket on is dropped: "2.3.1(105)" becomes "2.3.1". With no
        // bracket, indexOf gives -1 and the full name is sent.
        int bracketIndex = versionname.indexOf("(");
        LogCus.d("versionname为》》》"+versionname);
        String plainVersionName = versionname;
        if(bracketIndex != -1){
            plainVersionName = versionname.substring(0,bracketIndex);
        }
        LogCus.d("去掉括号的   versionname为》》》"+plainVersionName);

        HashMap<String, String> cmap = new HashMap<>();
        cmap.put("sys_type", "0");// 0安卓，1ios
        cmap.put("version", plainVersionName);
        cmap.put("type", "3");//1 客户端 2 管理端 3 运动者3.0,
        final String url = RestApi.URL.Config.GetLast;
        LogCus.d(" 检查是否有更新 url>>>   " + url+"?"+cmap);
        // The request is queued under the tag "tagCheckUpdate", and the lost-connection callback
        // passed here does nothing.
        RESTClient.addQueue(new MultipartRequestJsonObj(url,
                new Response.ErrorListener() {// 服务器或者是请求的时候出错
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        if (listener != null) {
                            listener.onCheckResult(0,null);
                        }
                    }
                },
                new Response.Listener<JSONObject>() {//请求成功,没有任何网络或者服务器错误
                    @Override
                    public void onResponse(JSONObject response) {
                        parseVersion(response);
                    }
                    void parseVersion(JSONObject response){
                        LogCus.json(response);
                        VersionResponseParser versionResponseParser = new VersionResponseParser();

                        IydVersion iydVersion = versionResponseParser.parseToVersionInfo(response);

                        String down_url = iydVersion.getDown_url();
                        String version = iydVersion.getVersion();
                        int upgrade_ret = (int) iydVersion.getUpgrade_ret();

                        //已经是最新版本了不需要更新
                        if (iydVersion.isIs_last_version() || StringUtils.isBlank(down_url)) {
                            // Code 2 also covers a blank down_url, so a newer version without a
                            // download link is reported like an up-to-date one.
                            if (listener != null) {
                                listener.onCheckResult(2,iydVersion);
                            }
                            return;
                        }

                        //在此之下是有最新的版本
                        if (listener != null) {
                            listener.onCheckResult(1,iydVersion);
                        }
                    }
                },cmap) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // This works because MultipartRequestJsonObj.getHeaders returns a fresh HashMap,
                // so put does not touch the base map.
                Map<String, String> headers = super.getHeaders();
                // The channel_key string resource names the meta-data entry whose value becomes
                // this header.
                headers.put("channel-name", AppUtils.getAppMetaData(context, ResourceUtils.getString(R.string.channel_key)));
                return headers;
            }
                },"tagCheckUpdate", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String codeMsg) {

            }
        }
        );

    }

    /**
     * isneedupdate carries 0, 1 or 2 as set in checkVersionUpdate, and iydVersion is null only for
     * code 0.
     */
    public interface VersinCheckListener{
         void onCheckResult(int isneedupdate, IydVersion iydVersion);
    }

}
