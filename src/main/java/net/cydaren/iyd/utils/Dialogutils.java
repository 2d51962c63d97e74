/*
 * Static helpers that build, show and close custom Android dialogs for many screens of the app.
 * Nearly every method follows the same path: create a Dialog with R.style.dialog, inflate a
 * layout, stretch the window to the screen width and centre it, fill the views, wire the buttons
 * and call show(). Every dialog is stored in the single static okDialog, so each new call replaces
 * the previous reference, and hideAialog, ShowTime and the built-in close handlers act on whatever
 * that field holds when they run. Button clicks either close the dialog here or go to listeners
 * passed in by the caller. A few methods go further: they log statistics, open the login screen,
 * place a phone call, play video clips or load a web page.
 */
package net.cydaren.iyd.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumRaceV260;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.UserVideoListBean;
import net.cydaren.iyd.views.adapters.ShowVideoAdapter;
import net.cydaren.iyd.views.adapters.ViewPartnerDataAdapter;
import net.cydaren.iyd.views.activitys.AccountSettingActivity;
import net.cydaren.iyd.views.activitys.SettingV290Activity;
import net.cydaren.iyd.views.adapters.ViewdataAdapter;

/**
 * 适配dialog
 */
public class Dialogutils {
    /**
     * Holds the dialog most recently built by any method here; a show call overwrites it without
     * dismissing the dialog it held before. Close handlers read it at click time, so a button in
     * an older dialog dismisses the newest one, not its own. showLogOffSuccess reads it right
     * after a show call to adjust the dialog that call just built.
     */
    public static Dialog okDialog;
    /**
     * Optional cover image that showVideo places over the video view when the user switches clips
     * and when playback completes; while it is null the cover view keeps whatever image it already
     * shows.
     */
    private static Bitmap placeholderBitmap;

    /**
     * 说明文字编辑对话框
     */
    public static void showExplainDialog(final Context context, final EditText et) {
        // Edits a copy of et's text: the dialog's field starts with et's content, and et is
        // overwritten only by the right button, so the left button or a touch outside discards the
        // edit.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.layout_alertdialog);
        okDialog.setCanceledOnTouchOutside(true);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width comes from the activity's default display and is written into the window's
        // attributes before show(), so the dialog spans the full screen width. Because of the
        // cast, context must be an Activity or a ClassCastException is thrown; the same holds in
        // every method that casts it this way.
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        final EditText inputEt = (EditText) okDialog.findViewById(R.id.et_alertdialog);
        inputEt.setText(et.getText().toString());
        TextView rightTv = (TextView) okDialog.findViewById(R.id.right_text);
        TextView leftTv = (TextView) okDialog.findViewById(R.id.left_text);
        final TextView numTv = (TextView) okDialog.findViewById(R.id.num_tv);
        // The expression reduces to the current length: for 12 characters it computes 140 - (140 -
        // 12) = 12 and shows "12/140", so the label counts typed characters against 140.
        numTv.setText((140 - (140 - et.getText().toString().length())) + "/140");
        // The watcher is attached after the initial setText, so that copy does not fire it; the
        // label is therefore filled once above and then refreshed here on each edit.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same formula as the initial label: pasting 30 characters into a
                // 12-character text gives "42/140".
                int textLen = s.toString().length();
                numTv.setText((140 - (140 - textLen)) + "/140");

            }
        });
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAialog();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited text is read at click time and copied back into the caller's field
                // before hideAialog closes the dialog.
                String content = inputEt.getText().toString();
                et.setText(content);
                hideAialog();
            }
        });
        okDialog.show();
    }

    /**
     * @param title           提示内容
     * @param prompt_message  左边按钮文字
     * @param left_text       中间按钮文字
     * @param right_text      右边按钮文字
     * @param listener_middle 中间按钮监听
     * @param listener_right  右边按钮监听
     */
    public static void showThreeStageDialog(Context context, String title, String prompt_message,
                                            String left_text, String right_text, View.OnClickListener
                                                    listener_middle, View.OnClickListener listener_right) {
        // title fills the message view, prompt_message labels the left button, left_text the
        // middle one and right_text the right one. The middle and right clicks go only to the
        // caller's listeners, and nothing here closes the dialog on those clicks.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_cancel_three_stage);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.prompt_message);
        TextView left_textTv = (TextView) okDialog.findViewById(R.id.left_text);
        TextView middle_textTv = (TextView) okDialog.findViewById(R.id.middle_text);
        TextView right_textTv = (TextView) okDialog.findViewById(R.id.right_text);
        prompt_messageTv.setText(title);
        left_textTv.setText(prompt_message);
        middle_textTv.setText(left_text);
        right_textTv.setText(right_text);
        right_textTv.setOnClickListener(listener_right);
        middle_textTv.setOnClickListener(listener_middle);
        // Only the left button closes the dialog on its own, guarded against a null okDialog.
        left_textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okDialog != null)
                    okDialog.dismiss();
            }

        });
        okDialog.show();
    }

    /**
     * @param title           提示内容
     * @param prompt_message  左边按钮文字
     * @param left_text       右边按钮文字
     * @param listener_middle 右边按钮监听
     */
    public static void showTwoStageDialog(Context context, String title, String prompt_message,
                                          String left_text,
                                          View.OnClickListener listener_middle) {
        // title goes to the message view, prompt_message to the left button and left_text to the
        // right button. listener_middle is attached to the right button and does not close the
        // dialog unless it does so itself.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_cancel_two_stage);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.prompt_message);
        TextView left_textTv = (TextView) okDialog.findViewById(R.id.left_text);
        TextView right_textTv = (TextView) okDialog.findViewById(R.id.right_text);
        prompt_messageTv.setText(title);
        left_textTv.setText(prompt_message);
        right_textTv.setText(left_text);
        right_textTv.setOnClickListener(listener_middle);
        left_textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okDialog != null)
                    okDialog.dismiss();
            }

        });
        okDialog.show();
    }

    /**
     * @param title           提示内容
     * @param prompt_message  左边按钮文字
     * @param left_text       右边按钮文字
     * @param listener_middle 右边按钮监听
     */
    public static void showTwoBlueDialog(Context context, String title, String prompt_message,
                                         String left_text,
                                         View.OnClickListener listener_middle) {
        // Only the message view blue_prompt_message_infor is filled; the title view
        // blue_prompt_message keeps the text the layout declares.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_cancel_blue_two_stage);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.blue_prompt_message_infor);
        TextView left_textTv = (TextView) okDialog.findViewById(R.id.blue_left_text);
        TextView right_textTv = (TextView) okDialog.findViewById(R.id.blue_right_text);
        prompt_messageTv.setText(title);
        left_textTv.setText(prompt_message);
        right_textTv.setText(left_text);
        right_textTv.setOnClickListener(listener_middle);
        left_textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okDialog != null)
                    okDialog.dismiss();
            }

        });
        okDialog.show();
    }

    /**
     * 升级政策提示
     *
     * @param infor      提示内容
     * @param content    升级说明
     * @param updateInfo 更新信息
     * @param flag       为 1 时同时显示 upgrade_infor_tv
     */
    public static void showUpgradeDialog(Context context, String infor, String content,
                                         String updateInfo, int flag) {
        // Each of the three text views is hidden when its string is null or empty, because
        // TextUtils.isEmpty treats both the same. flag controls only upgrade_infor_tv: with flag 1
        // it mirrors content, and with any other flag it stays as the layout declares. Example:
        // flag 1, content "A", updateInfo null shows "A" in both upgrade views and hides
        // update_info_tv.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_upgrade_rules);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView upgrade_tvTv = (TextView) okDialog.findViewById(R.id.upgrade_tv);
        TextView upgrade_infor_tv = (TextView) okDialog.findViewById(R.id.upgrade_infor_tv);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.prompt_message);
        TextView update_info_tv = (TextView) okDialog.findViewById(R.id.update_info_tv);
        ImageView iv_close = (ImageView) okDialog.findViewById(R.id.iv_close);
        prompt_messageTv.setText(infor);
        if (flag == 1) {
            if (!TextUtils.isEmpty(content)) {
                upgrade_infor_tv.setVisibility(View.VISIBLE);
                upgrade_infor_tv.setText(content);
            } else {
                upgrade_infor_tv.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            upgrade_tvTv.setVisibility(View.VISIBLE);
            upgrade_tvTv.setText(content);
        } else {
            upgrade_tvTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(updateInfo)) {
            update_info_tv.setVisibility(View.VISIBLE);
            update_info_tv.setText(updateInfo);
        } else {
            update_info_tv.setVisibility(View.GONE);
        }

        // The close icon is the only button that closes this dialog. setCancelable is not called,
        // so the back key still cancels it as a plain Dialog allows.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okDialog != null)
                    okDialog.dismiss();
            }

        });
        okDialog.show();
    }

    /**
     * @param title           标题
     * @param message         内容
     * @param prompt_message  左边按钮文字
     * @param left_text       右边按钮文字
     * @param listener_middle 右边按钮监听
     */
    public static void showTwoBlueDialog(Context context, String title, String message, String prompt_message,
                                         String left_text,
                                         View.OnClickListener listener_middle) {
        // This variant fills both the title and the message view. The left button dismisses; the
        // right button goes to listener_middle. showDetermineLogOff uses this overload.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_cancel_blue_two_stage);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.blue_prompt_message_infor);
        TextView prompt_Tv = (TextView) okDialog.findViewById(R.id.blue_prompt_message);
        TextView left_textTv = (TextView) okDialog.findViewById(R.id.blue_left_text);
        TextView right_textTv = (TextView) okDialog.findViewById(R.id.blue_right_text);
        prompt_messageTv.setText(message);
        prompt_Tv.setText(title);
        left_textTv.setText(prompt_message);
        right_textTv.setText(left_text);
        right_textTv.setOnClickListener(listener_middle);
        left_textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okDialog != null)
                    okDialog.dismiss();
            }

        });
        okDialog.show();
    }

    /**
     * @param title           标题
     * @param message         内容（前半部分）
     * @param messageInfor    内容（后半部分）
     * @param prompt_message  左边按钮文字
     * @param left_text       右边按钮文字
     * @param listener_middle 右边按钮监听
     */
    public static void showTwoBlueDialog(final Context context, String title, String message, String messageInfor, String prompt_message,
                                         String left_text,
                                         View.OnClickListener listener_middle) {
        // message and messageInfor are joined into one view: "Call " + "123" shows "Call 123".
        // showFullStorageDialog's call prompt uses this overload with the phone number as
        // messageInfor. context is final because the cancel handler needs it for statistics.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_cancel_blue_two_stage);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.blue_prompt_message_infor);
        TextView prompt_Tv = (TextView) okDialog.findViewById(R.id.blue_prompt_message);
        TextView left_textTv = (TextView) okDialog.findViewById(R.id.blue_left_text);
        TextView right_textTv = (TextView) okDialog.findViewById(R.id.blue_right_text);
        prompt_messageTv.setText(message + messageInfor);
        prompt_Tv.setText(title);
        left_textTv.setText(prompt_message);
        right_textTv.setText(left_text);
        right_textTv.setOnClickListener(listener_middle);
        left_textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okDialog != null) {
                    // A statistics event built by StatisticsUtils with null self-params is sent
                    // before dismissing. Both steps sit inside the null guard, so no event is
                    // logged when okDialog is null.
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(context, "t12132", "t1213", StatisticsUtils.getSelfparams(null), "0"));
                    okDialog.dismiss();
                }
            }

        });
        okDialog.show();
    }


    /**
     * @param title           标题
     * @param message         内容
     * @param prompt_message  左边按钮文字
     * @param left_text       右边按钮文字
     * @param listener_middle 右边按钮监听
     */
    public static void showTwoRedDialog(Context context, String title, String message, String prompt_message,
                                        String left_text,
                                        View.OnClickListener listener_middle) {
        // Uses the same view ids and wiring as the six-argument blue variant; only the layout
        // resource differs.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_cancel_red_two_stage);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.blue_prompt_message_infor);
        TextView prompt_Tv = (TextView) okDialog.findViewById(R.id.blue_prompt_message);
        TextView left_textTv = (TextView) okDialog.findViewById(R.id.blue_left_text);
        TextView right_textTv = (TextView) okDialog.findViewById(R.id.blue_right_text);
        prompt_messageTv.setText(message);
        prompt_Tv.setText(title);
        left_textTv.setText(prompt_message);
        right_textTv.setText(left_text);
        right_textTv.setOnClickListener(listener_middle);
        left_textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okDialog != null)
                    okDialog.dismiss();
            }

        });
        okDialog.show();
    }


    /**
     * @param title           标题
     * @param message         内容
     * @param prompt_message  左边按钮文字
     * @param left_text       右边按钮文字
     * @param listener_middle 右边按钮监听
     * @param listener_right  左边按钮监听
     */
    public static void showTwoBlueDialog(Context context, String title, String message, String prompt_message,
                                         String left_text, View.OnClickListener
                                                 listener_middle, View.OnClickListener listener_right) {
        // Both buttons report to caller listeners, with listener_right on the left button and
        // listener_middle on the right. No handler here dismisses, so a listener that wants the
        // dialog gone must call hideAialog or dismiss okDialog itself.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_cancel_blue_two_stage);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.blue_prompt_message_infor);
        TextView prompt_Tv = (TextView) okDialog.findViewById(R.id.blue_prompt_message);
        TextView left_textTv = (TextView) okDialog.findViewById(R.id.blue_left_text);
        TextView right_textTv = (TextView) okDialog.findViewById(R.id.blue_right_text);
        prompt_messageTv.setText(message);
        prompt_Tv.setText(title);
        left_textTv.setText(prompt_message);
        right_textTv.setText(left_text);
        right_textTv.setOnClickListener(listener_middle);
        left_textTv.setOnClickListener(listener_right);
        okDialog.show();
    }

    /**
     * 通用两个按钮弹框
     *
     * @param title           内容
     * @param left_text       左边
     * @param right_text      右边
     * @param listener_middle 右边按钮监听
     * @param listener_right  左边按钮监听
     */
    public static void showTwoDialog(Context context, String title,
                                     String left_text, String right_text, View.OnClickListener
                                             listener_middle, View.OnClickListener listener_right) {
        // Shows a single message and no title. The right button runs listener_middle and the left
        // runs listener_right; neither closes the dialog on its own.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_cancel_blue_two_stage);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.blue_prompt_message_infor);
        TextView left_textTv = (TextView) okDialog.findViewById(R.id.blue_left_text);
        TextView right_textTv = (TextView) okDialog.findViewById(R.id.blue_right_text);
        prompt_messageTv.setText(title);
        left_textTv.setText(left_text);
        right_textTv.setText(right_text);
        right_textTv.setOnClickListener(listener_middle);
        left_textTv.setOnClickListener(listener_right);
        okDialog.show();
    }

    /**
     * 关闭弹框
     */
    public static void hideAialog() {
        // Dismisses the last dialog stored in okDialog and does nothing when no dialog was ever
        // built. Calling dismiss on a dialog that is already closed has no effect on an Android
        // Dialog.
        if (okDialog != null)
            okDialog.dismiss();
    }

    /**
     * 确定注销：左边按钮取消，右边按钮运行 listener_confirm（由它关闭弹框）
     */
    public static void showDetermineLogOff(Context context, View.OnClickListener listener_confirm) {
        // The arguments map onto the six-argument blue overload as title, message, left label,
        // right label and right listener. listener_confirm receives the click while the dialog is
        // still open.
        showTwoBlueDialog(context, "账户注销", "注销后账户信息将无法恢复，确定要注销吗？", "取消", "确定注销", listener_confirm);
    }

    /**
     * 注销成功：按钮退出登录，关闭设置页面和当前页面
     */
    public static void showLogOffSuccess(final Activity activity) {
        // The plain one-button dialog must be built first: okDialog points to it only after that
        // call returns, and the lines below change it through that field. setCancelable(false)
        // blocks both the back key and touches outside, so the button is the only way out.
        showOneStageDialog(activity, "注销成功", "您的账户已注销", "确定");
        okDialog.setCancelable(false);
        // Replaces the dismiss-only handler that showOneStageDialog installed. A tap closes the
        // dialog, opens login, stops the two settings screens through their static stop methods,
        // then finishes the calling activity.
        okDialog.findViewById(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAialog();
                IYDApp.toLogin(activity);
                AccountSettingActivity.stopActivity();
                SettingV290Activity.stopSettingV290Activity();
                activity.finish();
            }
        });
    }

    /**
     * 注销被驳回：显示审核备注
     */
    public static void showLogOffUncleared(Context context, String reviewer_remarks) {
        // Null or empty remarks fall back to a fixed rejection text; otherwise the reviewer's text
        // is shown as given. The button only dismisses, as in the four-argument one-button
        // overload.
        showOneStageDialog(context, "注销未通过", TextUtils.isEmpty(reviewer_remarks) ? "注销申请被驳回" : reviewer_remarks, "知道了");
    }

    /**
     * 数据概况详情
     */
    public static void showdataBlueDialog(Context context, ViewdataAdapter viewdataAdapter) {
        // The caller owns the adapter and its data; this method only attaches the adapter to a
        // vertical list. The close icon dismisses okDialog directly.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_data_details_layout);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        RecyclerView data_details_recyler = (RecyclerView) okDialog.findViewById(R.id.data_details_recyler);
        ImageView stop_iv = (ImageView) okDialog.findViewById(R.id.stop_iv);
        data_details_recyler.setLayoutManager(new LinearLayoutManager(context));
        data_details_recyler.setAdapter(viewdataAdapter);
        stop_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okDialog.dismiss();
            }
        });
        if (!okDialog.isShowing()) {
            okDialog.show();
        }
    }

    /**
     * 摄影师详情
     */
    public static void showPhotographerDialog(Context context, ViewPartnerDataAdapter viewdataAdapter) {
        // Same structure as showdataBlueDialog with a different layout and adapter type, but it
        // calls show() without checking isShowing().
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_photographer_details_layout);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        RecyclerView data_details_recyler = (RecyclerView) okDialog.findViewById(R.id.data_details_recyler);
        ImageView stop_iv = (ImageView) okDialog.findViewById(R.id.stop_iv);
        data_details_recyler.setLayoutManager(new LinearLayoutManager(context));
        data_details_recyler.setAdapter(viewdataAdapter);
        stop_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okDialog.dismiss();
            }
        });
        okDialog.show();
    }

    /**
     * One-button notice: an empty title hides the title view, the grey divider is shown, and the
     * button labelled right_text only dismisses. A touch outside also closes it. showLogOffSuccess
     * and showLogOffUncleared build on this overload.
     */
    public static void showOneStageDialog(Context context, String prompt_title, String prompt_message,
                                          String right_text) {
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_one_stage);
        okDialog.setCanceledOnTouchOutside(true);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_titleTv = (TextView) okDialog.findViewById(R.id.prompt_title);
        final TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.prompt_message);
        final TextView prompt_button = (TextView) okDialog.findViewById(R.id.tv_button);
        /**
         * 灰色区分line
         */
        TextView lineTv = (TextView) okDialog.findViewById(R.id.line_tv_gone);
        lineTv.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(prompt_title)) {
            prompt_titleTv.setVisibility(View.GONE);
        } else {
            prompt_titleTv.setVisibility(View.VISIBLE);
            prompt_titleTv.setText(prompt_title);
        }
        prompt_messageTv.setText(prompt_message);
        prompt_button.setVisibility(View.VISIBLE);
        if (prompt_button != null) {
            prompt_button.setText(right_text);
            prompt_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okDialog != null) okDialog.dismiss();

                }
            });
        }
        okDialog.show();
    }

    /**
     * 内容第 25 到 39 个字符显示为红色
     */
    public static void showOneStageDialog(Context context, String prompt_title, String prompt_message,
                                          String right_text, int num) {
        // Same one-button notice as above, except part of the message is drawn in red.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_one_stage);
        okDialog.setCanceledOnTouchOutside(true);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_titleTv = (TextView) okDialog.findViewById(R.id.prompt_title);
        final TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.prompt_message);
        final TextView prompt_button = (TextView) okDialog.findViewById(R.id.tv_button);
        /**
         * 灰色区分line
         */
        TextView lineTv = (TextView) okDialog.findViewById(R.id.line_tv_gone);
        lineTv.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(prompt_title)) {
            prompt_titleTv.setVisibility(View.GONE);
        } else {
            prompt_titleTv.setVisibility(View.VISIBLE);
            prompt_titleTv.setText(prompt_title);
        }
        SpannableString styledText = new SpannableString(prompt_message);
        // The span covers indices 25 up to but not including 39, which is 14 characters. For a
        // 50-character message, the 26th through 39th characters turn red. prompt_message must be
        // at least 39 characters long, or setSpan throws IndexOutOfBoundsException.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF0000")), 25, 39,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        prompt_messageTv.setText(styledText);
        prompt_button.setVisibility(View.VISIBLE);
        if (prompt_button != null) {
            prompt_button.setText(right_text);
            prompt_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okDialog != null) okDialog.dismiss();

                }
            });
        }
        okDialog.show();
    }

    /**
     * Notice without a button: the divider and the button are both GONE, so the dialog closes only
     * by an outside touch, the back key, hideAialog or ShowTime. The listener attached to the
     * hidden button cannot be reached while it stays GONE.
     */
    public static void showOneStageDialog(Context context, String prompt_title, String prompt_message) {
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_one_stage);
        okDialog.setCanceledOnTouchOutside(true);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView prompt_titleTv = (TextView) okDialog.findViewById(R.id.prompt_title);
        final TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.prompt_message);
        final TextView prompt_button = (TextView) okDialog.findViewById(R.id.tv_button);
        /**
         * 灰色区分line
         */
        TextView lineTv = (TextView) okDialog.findViewById(R.id.line_tv_gone);
        lineTv.setVisibility(View.GONE);

        if (TextUtils.isEmpty(prompt_title)) {
            prompt_titleTv.setVisibility(View.GONE);
        } else {
            prompt_titleTv.setVisibility(View.VISIBLE);
            prompt_titleTv.setText(prompt_title);
        }

        prompt_messageTv.setText(prompt_message);
        prompt_button.setVisibility(View.GONE);
        if (prompt_button != null) {
            prompt_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okDialog != null) okDialog.dismiss();

                }
            });
        }
        okDialog.show();
    }

    /***
     * 弹框倒计时2S自动消失*/

    public static void ShowTime() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. After 2000 ms it dismisses whatever okDialog holds at
        // that moment, which may be a dialog shown later. okDialog must be non-null by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                okDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Blocking notice: touches outside do not close it, and the button closes it and then notifies
     * dialogClickListener.
     */
    public static void showOneStageDialog(Context context, String prompt_title, String prompt_message,
                                          String right_text,
                                          final OnDialogClickListener dialogClickListener) {
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_one_stage);
        okDialog.setCanceledOnTouchOutside(false);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView lineTv = (TextView) okDialog.findViewById(R.id.line_tv_gone);
        lineTv.setVisibility(View.VISIBLE);
        TextView prompt_titleTv = (TextView) okDialog.findViewById(R.id.prompt_title);
        final TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.prompt_message);
        final TextView prompt_button = (TextView) okDialog.findViewById(R.id.tv_button);
        prompt_button.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(prompt_title)) {
            prompt_titleTv.setVisibility(View.GONE);
        } else {
            prompt_titleTv.setVisibility(View.VISIBLE);
            prompt_titleTv.setText(prompt_title);
        }
        prompt_messageTv.setText(prompt_message);
        prompt_button.setText(right_text);
        prompt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss runs before the callback, so a dialog that onConfirmClick shows
                // through this class, replacing okDialog, is not closed right away. A null
                // listener is allowed and skipped.
                if (okDialog != null)
                    okDialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.onConfirmClick();
            }
        });
        okDialog.show();
    }

    /**
     * activity 未结束时才显示弹框
     */
    public static void showOneDialog(Context context, String prompt_title, String prompt_message,
                                     String right_text, View.OnClickListener onClickListener) {
        // The caller's listener fully replaces any dismiss behaviour, and touches outside are
        // ignored. The dialog is stored in okDialog even when the finishing check below stops it
        // from being shown.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_ok_one_stage);
        okDialog.setCanceledOnTouchOutside(false);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView lineTv = (TextView) okDialog.findViewById(R.id.line_tv_gone);
        lineTv.setVisibility(View.VISIBLE);
        TextView prompt_titleTv = (TextView) okDialog.findViewById(R.id.prompt_title);
        final TextView prompt_messageTv = (TextView) okDialog.findViewById(R.id.prompt_message);
        final TextView prompt_button = (TextView) okDialog.findViewById(R.id.tv_button);
        prompt_button.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(prompt_title)) {
            prompt_titleTv.setVisibility(View.GONE);
        } else {
            prompt_titleTv.setVisibility(View.VISIBLE);
            prompt_titleTv.setText(prompt_title);
        }
        prompt_messageTv.setText(prompt_message);
        prompt_button.setText(right_text);
        prompt_button.setOnClickListener(onClickListener);
        if (okDialog != null) {
            // Skips show() when the activity is finishing, so no dialog window is attached to an
            // activity that is going away.
            if (!((Activity) context).isFinishing()) {
                okDialog.show();
            }
        }

    }


    /**
     * Returns before touching okDialog when context is null. progress sets the bar and its colour,
     * flag and vip pick the cancel label, the cancel click goes to the caller, and the member
     * button leads to a phone-call prompt.
     */
    public static void showFullStorageDialog(final Context context, int progress, String left_text, String middle_text,
                                             int flag, int vip, final String callPhone, View.OnClickListener
                                                     middle_textTv) {
        if (context == null) {
            return;
        }
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_full_storage);
        okDialog.setCanceledOnTouchOutside(false);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        ProgressBar seek_bar = (ProgressBar) okDialog.findViewById(R.id.full_storage_sb);
        seek_bar.setProgress(progress);
        // Only a progress of exactly 100 logs the statistics event with the user's third-party
        // uid. At 95 nothing is logged, but the drawable below still switches, because that rule
        // starts at 90.
        if (progress == 100) {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", "" + LoginManager.getUserThirdPartyUid());
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(context, "t221", "t22", StatisticsUtils.getSelfparams(map), "0"));
        }

        if (progress >= 90) {
            seek_bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekber_vip_bager));
        } else {
            seek_bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekber_vip));
        }
        TextView full_storage_tvTv = (TextView) okDialog.findViewById(R.id.full_storage_tv);
        full_storage_tvTv.setText(left_text);
        TextView full_storage_infor_tvTv = (TextView) okDialog.findViewById(R.id.full_storage_infor_tv);
        full_storage_infor_tvTv.setText(middle_text);
        TextView cancel_tvTv = (TextView) okDialog.findViewById(R.id.cancel_tv);
        TextView open_member_tvTv = (TextView) okDialog.findViewById(R.id.open_member_tv);
        // flag 1 with vip 0 labels the button "继续创建"; any other pair, such as flag 1 with vip 1 or
        // flag 0, labels it "取消".
        if (flag == 1 && vip == 0) {
            cancel_tvTv.setText("继续创建");
        } else {
            cancel_tvTv.setText("取消");
        }

        // The caller's listener receives the cancel click; nothing here dismisses on that click,
        // so the listener decides whether the dialog closes.
        cancel_tvTv.setOnClickListener(middle_textTv);
        open_member_tvTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding must come before showTwoBlueDialog, because that call overwrites
                // okDialog. Hiding afterwards would close the new call prompt and leave this
                // dialog open. In the prompt, "拨打" runs dialPhone and then dismisses the prompt,
                // and "取消" goes through that overload's logging dismiss.
                hideAialog();
                showTwoBlueDialog(context, "提示", "是否拨打星河体育电话：", callPhone,
                        "取消", "拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialPhone(context, callPhone);
                                if (okDialog != null)
                                    okDialog.dismiss();
                            }
                        });

            }
        });
        if (!okDialog.isShowing()) {
            okDialog.show();
        }

    }

    /**
     * Three outcomes. With CALL_PHONE granted, the call is placed at once. When it is missing and
     * the rationale check is true, a toast is shown and the app's system settings page opens.
     * Otherwise a runtime request with code 1 goes out, and its result goes to the activity's
     * onRequestPermissionsResult. This method does not dial again after a grant. The Activity
     * casts happen only in the branches without the permission.
     */
    private static void dialPhone(Context context, String phone) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//先判断是否有权限
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(context,"请授权！",Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            } else {
                //申请授权
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            // With phone "123" the URI is "tel:123". ACTION_CALL starts the call directly rather
            // than opening the dialer with the number filled in, which is why the CALL_PHONE
            // permission is checked first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }

    /**
     * 扫码二维码
     *
     * @param imageUrl 二维码地址
     */
    public static void showWechatDialog(Context context, String imageUrl, View.OnLongClickListener middle_textTv) {

        // The image is loaded through ChangePicDegree.showImg, with bg_loading_default passed for
        // both of its resource arguments. A long press on the wechat_tv container goes to the
        // caller's listener, and a touch outside closes the dialog.
        okDialog = new Dialog(context, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_wechat);
        okDialog.setCanceledOnTouchOutside(true);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        ImageView wechat_iv = (ImageView) okDialog.findViewById(R.id.wechat_iv);
        LinearLayout wechat_tv = (LinearLayout) okDialog.findViewById(R.id.wechat_tv);
        ChangePicDegree.showImg(wechat_iv, imageUrl, R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        wechat_tv.setOnLongClickListener(middle_textTv);
        okDialog.show();
    }

    /**
     * 添加号码牌
     */
    public static void addNumberPlate(final Activity activity, final long point_album_id, final String point_album_title, final long point_face_id) {
        // Takes an Activity, so no cast is needed. Touches outside are ignored, so only valid
        // input on the confirm button or the close icon ends the dialog.
        okDialog = new Dialog(activity, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_add_number_plate_layout);
        okDialog.setCanceledOnTouchOutside(false);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        final EditText withdraw_other_et = (EditText) okDialog.findViewById(R.id.withdraw_other_et);
        TextView sure_btn = (TextView) okDialog.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before both the check and the navigation: "  A12 " becomes
                // "A12". Blank or whitespace-only input shows a toast and keeps the dialog open.
                // The dialog is hidden before the search-result screen opens.
                if (!TextUtils.isEmpty(withdraw_other_et.getText().toString().trim())) {
                    hideAialog();
                    ToggleAcitivyUtil.toSearchResultActivity(activity, point_album_title, point_album_id, withdraw_other_et.getText().toString().trim(), point_face_id);
                } else {
                    ToastUtils.show(activity, "请输入绑定的号码牌");
                }

            }
        });
        ImageView close_iv = (ImageView) okDialog.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAialog();
            }
        });
        okDialog.show();
    }

    /**
     * 提交成功提示
     */
    public static void showSubSuccess(final Activity activity,
                                      final Presenter_AlbumRaceV260 recordPresenter, final long point_face_id) {
        // The confirm button first asks the presenter, if there is one, to reload data for
        // point_face_id, then closes the dialog. Touches outside are ignored.
        okDialog = new Dialog(activity, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_sub_success_layout);
        okDialog.setCanceledOnTouchOutside(false);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView sure_btn = (TextView) okDialog.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordPresenter != null)
                    recordPresenter.getPerLiveNumAndFaceList(point_face_id);
                hideAialog();
            }
        });
        okDialog.show();
    }

    /**
     * 封面图片放大
     */
    public static void showPreview(Activity activity, String headImage, int headImageRequestWidth) {
        // Cover preview that only the close icon closes, since touches outside are ignored.
        okDialog = new Dialog(activity, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_preview_package);
        okDialog.setCanceledOnTouchOutside(false);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        ImageView iv_close = (ImageView) okDialog.findViewById(R.id.iv_close);
        final ImageView head_img_bg_white_iv = (ImageView) okDialog.findViewById(R.id.head_img_bg_white);
        ViewGroup.LayoutParams headLayoutParams = head_img_bg_white_iv.getLayoutParams();
        headLayoutParams.width = headImageRequestWidth;
        // The height is 1.30 times the requested width, truncated to an int: 300 gives 390, and
        // 333 gives 432, from 432.9.
        headLayoutParams.height = (int) (headImageRequestWidth * 1.30);
        head_img_bg_white_iv.setLayoutParams(headLayoutParams);
        GlideUtils.noDiskCache(activity, headImage, head_img_bg_white_iv);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAialog();
            }
        });
        okDialog.show();
    }

    /**
     * 查看视频
     */
    public static void showVideo(Activity activity, final List<UserVideoListBean> videoList) {
        // A null list returns before anything is built and leaves okDialog unchanged. An empty
        // list still shows the dialog, but with no clip loaded.
        if (videoList == null) {
            return;
        }
        okDialog = new Dialog(activity, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_show_video_layout);
        okDialog.setCanceledOnTouchOutside(false);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        RecyclerView recyclerview = (RecyclerView) okDialog.findViewById(R.id.recyclerview);
        final VideoView video_view = (VideoView) okDialog.findViewById(R.id.video_view);
        final ImageView play_video_back = (ImageView) okDialog.findViewById(R.id.play_video_back);
        final LinearLayout loading_rela = (LinearLayout) okDialog.findViewById(R.id.loading_rela);
        final ImageView play_video_iv = (ImageView) okDialog.findViewById(R.id.play_video_iv);
        ImageView iv_close = (ImageView) okDialog.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance, shown as a horizontal strip, so the selected
        // flags set on the beans below are the ones it sees.
        final ShowVideoAdapter viewdataAdapter = new ShowVideoAdapter(R.layout.show_video_title_itme, videoList, 0, activity);
        recyclerview.setAdapter(viewdataAdapter);
        viewdataAdapter.setDataChangedListener(new ShowVideoAdapter.OnDataChangedListener() {
            // Remembers the path of the clip last chosen through the strip.
            private String videoPath;

            @Override
            public void onDataChanged(List<UserVideoListBean> data, int position) {
                // The clip is looked up in videoList by position, and the data argument is not
                // used, so position must be a valid index into the caller's list.
                video_view.resume();
                video_view.pause();
                if (videoList != null && videoList.size() > 0) {
                    videoPath = videoList.get(position).getVideoExample();
                    video_view.setVideoPath(videoPath);
                    video_view.requestFocus();
                    // After a switch, the play icon and the cover show again, so the new clip
                    // starts only when play_video_iv is tapped.
                    play_video_back.setVisibility(View.VISIBLE);
                    video_view.setVisibility(View.VISIBLE);
                    play_video_iv.setVisibility(View.VISIBLE);
                    if (placeholderBitmap != null) {
                        play_video_back.setVisibility(View.VISIBLE);
                        play_video_back.setImageBitmap(placeholderBitmap);
                    }
                }

            }
        });
        // When a clip ends, the play icon and cover are restored so that tapping play_video_iv
        // starts it again.
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play_video_iv.setVisibility(View.VISIBLE);
                play_video_back.setVisibility(View.VISIBLE);
                if (placeholderBitmap != null)
                    play_video_back.setImageBitmap(placeholderBitmap);
            }
        });
        if (video_view.isPlaying()) {
            play_video_iv.setVisibility(View.GONE);
            play_video_back.setVisibility(View.GONE);
        }
        // MEDIA_INFO_BUFFERING_START shows the loading row, and any other info code, such as
        // buffering end, hides it. Returning true marks the event as handled.
        video_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loading_rela.setVisibility(View.VISIBLE);
                } else {
                    loading_rela.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // After these loops, only the first entry is marked selected. Its clip is loaded and
        // focused but not started; playback waits for a tap on play_video_iv.
        if (videoList.size() > 0) {
            for (UserVideoListBean bean : videoList) {
                bean.setSelected(false);
            }
            UserVideoListBean data = videoList.get(0);
            for (UserVideoListBean bean : videoList) {
                bean.setSelected(false);
            }
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).isSelected())
                    data.setSelected(false);
            }
            data.setSelected(true);
            video_view.setVisibility(View.VISIBLE);
            play_video_iv.setVisibility(View.VISIBLE);
            video_view.setVideoPath(data.getVideoExample());
            video_view.requestFocus();
            play_video_back.setVisibility(View.VISIBLE);
        }
        play_video_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the loaded clip and hides the play icon and the cover so the video
                // surface is visible.
                video_view.start();
                play_video_iv.setVisibility(View.GONE);
                play_video_back.setVisibility(View.GONE);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flags live on the caller's beans, so they are cleared before
                // closing so that no bean stays marked after the dialog is gone.
                for (UserVideoListBean bean : videoList) {
                    bean.setSelected(false);
                }
                hideAialog();
            }
        });

        okDialog.show();
    }

    /**
     * Returns a representative frame chosen by MediaMetadataRetriever, or null when setDataSource
     * rejects the path with IllegalArgumentException. On ICE_CREAM_SANDWICH and later, the
     * overload with an empty header map is used, which also accepts network URLs. The retriever is
     * released in finally on every path, including when other runtime exceptions propagate. This
     * method does not touch any dialog.
     */
    public static Bitmap getBitmap(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }

            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            retriever.release();
        }

        return bitmap;
    }

    /**
     * 分享成功提示
     */
    public static void showSharePhotoDialog(Activity activity, View.OnClickListener listener) {
        // The recommend text reports to the caller's listener; the close icon or a touch outside
        // closes the dialog.
        okDialog = new Dialog(activity, R.style.dialog);
        okDialog.setContentView(R.layout.photo_share_success);
        okDialog.setCanceledOnTouchOutside(true);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView rcommend_photo_tv = (TextView) okDialog.findViewById(R.id.rcommend_photo_tv);
        ImageView close_iv = (ImageView) okDialog.findViewById(R.id.close_iv);
        rcommend_photo_tv.setOnClickListener(listener);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAialog();
            }
        });
        okDialog.show();
    }

    /**
     * Shows the rule layout as it is declared; the stop icon or a touch outside closes it.
     */
    public static void showStarRuleDialog(Activity activity) {
        okDialog = new Dialog(activity, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_start_rule);
        okDialog.setCanceledOnTouchOutside(true);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        final ImageView stop_iv = (ImageView) okDialog.findViewById(R.id.stop_iv);
        stop_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAialog();
            }
        });
        okDialog.show();
    }

    /**
     * Shows the agreement page in a com.tencent.smtt WebView. Touches outside are ignored, and
     * i_got_it_tv goes to the caller's listener, which has to close the dialog itself.
     */
    public static void showDialogDownloadAgreement(Activity activity, View.OnClickListener onClickListener) {
        okDialog = new Dialog(activity, R.style.dialog);
        okDialog.setContentView(R.layout.dialog_download_agreement);
        okDialog.setCanceledOnTouchOutside(false);
        Window window = okDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        WebView agreement_web = (WebView) okDialog.findViewById(R.id.agreement_web);
        // The address is a fixed host prefix joined to the path in the
        // R.string.aiyundong_download_xieyi resource.
        agreement_web.loadUrl("https://apiface.example" + activity.getString(R.string.aiyundong_download_xieyi));
        WebSettings webSettings = agreement_web.getSettings();
        webSettings.setDefaultTextEncodingName("utf8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, and fetches from
        // the network only when no copy exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        // The later call wins, so zoom support ends up enabled despite the earlier
        // setSupportZoom(false).
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        TextView i_got_it_tv = (TextView) okDialog.findViewById(R.id.i_got_it_tv);
        i_got_it_tv.setOnClickListener(onClickListener);
        okDialog.show();
    }

    /**
     * Callback for the one-button overload that takes it; onConfirmClick runs after the dialog has
     * been dismissed.
     */
    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
