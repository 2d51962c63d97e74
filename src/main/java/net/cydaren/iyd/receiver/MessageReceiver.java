/*
 * Receives callbacks from the XG push SDK through XGPushBaseReceiver and turns each result into a
 * log line and a showMessage call. The register, unregister, tag-set and tag-delete callbacks
 * share one pattern: errorCode 0 selects a success text, and any other value selects a failure
 * text that includes the code. Notification clicks are parsed with Gson into
 * XGPushClickedResultBean, and type 1002 opens the picture download detail screen. Shown
 * notifications record a new message through MsgUtil. For text messages and clicks, the custom
 * content is read as JSON for an optional "key" value, which is only logged.
 */
package net.cydaren.iyd.receiver;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import net.cydaren.iyd.response.model.XGPushClickedResultBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MsgUtil;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Tag passed to LogCus.d by every callback in this receiver.
     */
    public static final String LogTag = "TPushReceiver";
    private Intent updateListIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    private void showMessage(Context context, String text) {
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Both are required because message is concatenated into the log text; either one being
        // null ends the callback with nothing logged.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Zero is the success code; any nonzero code, such as 2, produces the failure text ending
        // in that number.
        if (errorCode == 0) {
            text = message +"注册成功";
            // 在这里拿token
            message.getToken();
        } else {
            text = message +"注册失败，错误码："+ errorCode;
        }
        LogCus.d(LogTag, text);
        showMessage(context, text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        LogCus.d(LogTag, text);
        showMessage(context, text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        LogCus.d(LogTag, text);
        showMessage(context, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        LogCus.d(LogTag, text);
        showMessage(context, text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is optional, so a null or empty string skips JSON parsing. Malformed JSON
        // is caught and only its stack trace printed, so the message text below is still logged.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject customJson = new JSONObject(customContent);
                // isNull is true both when "key" is absent and when it holds JSON null, so
                // getString runs only on a present value.
                if (!customJson.isNull("key")) {
                    String value = customJson.getString("key");
                    LogCus.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogCus.d(LogTag, text);
        showMessage(context, text);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action type 0 is a click in the notification bar and 2 is a clear; any other value
        // leaves text empty, and that empty text is still logged.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
            Gson gson = new Gson();
            XGPushClickedResultBean result = gson.fromJson(message.getCustomContent(), XGPushClickedResultBean.class);
            // Only type 1002 navigates. The redirect_uri object supplies the url, topic info id,
            // activity id and quality passed to the picture download detail activity.
            if (result != null && result.getType() == 1002) {
                ToggleAcitivyUtil.toPictureDownLoadDetailActivity(context, result.getRedirect_uri().getUrl(), result.getRedirect_uri().getTopic_info_id(), result.getRedirect_uri().getActivity_id(),result.getRedirect_uri().getQuality(), null);
            }
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Same optional key lookup as in onTextMessage; here it runs for clicked, cleared and any
        // other action type alike.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject customJson = new JSONObject(customContent);
                if (!customJson.isNull("key")) {
                    String value = customJson.getString("key");
                    LogCus.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        LogCus.d(LogTag, text);
        showMessage(context, text);
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        if (context == null || message == null) {
            return;
        }
        // The new-message record is made once per shown notification, before the text is built.
        MsgUtil.gotNewMsg(context);
        String text = "您有1条新消息"+", 通知被展示 ， " + message.toString();
        showMessage(context, text);
    }
}
