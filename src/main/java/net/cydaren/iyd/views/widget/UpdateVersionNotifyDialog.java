/*
 * Shows a new-version prompt whose buttons depend on whether the update is forced, and reports a
 * tap on update to a listener. The constructor builds the whole dialog. setListener can be called
 * at any time after construction, since the listener is read only when the button is tapped.
 */
package net.cydaren.iyd.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import net.cydaren.iyd.R;

/**
 * 新版本提示框。upgradeRet 为 1 时是普通提示，可“以后再说”；为 2 时是强制更新，不能取消，
 * 点“立即更新”后按钮变为下载中、弹框保留。点“立即更新”回调 OnUpdateListener.onUpdate。
 */
public class UpdateVersionNotifyDialog extends Dialog {

    /** 强制更新 */
    private static final int UPGRADE_FORCE = 2;

    /**
     * Only upgradeRet 2 forces the update; any other value gives the optional prompt.
     */
    private final boolean force;
    private TextView contentTv;
    private TextView updateTv;
    private OnUpdateListener listener;

    public interface OnUpdateListener {
        void onUpdate();
    }

    public UpdateVersionNotifyDialog(Context context, int upgradeRet) {
        super(context);
        force = upgradeRet == UPGRADE_FORCE;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_version_notify);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show, at full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentTv = (TextView) findViewById(R.id.update_content_tv);
        updateTv = (TextView) findViewById(R.id.update_now_tv);
        TextView laterTv = (TextView) findViewById(R.id.update_later_tv);
        // A forced prompt ignores the back key; neither kind closes on a touch outside it.
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
        laterTv.setVisibility(force ? View.GONE : View.VISIBLE);
        laterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the tap still changes the dialog, but nothing else happens.
                if (listener != null) {
                    listener.onUpdate();
                }
                if (force) {
                    // Disabled so that repeated taps do not call onUpdate again while the dialog
                    // stays open.
                    updateTv.setEnabled(false);
                    updateTv.setText("正在下载…");
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }
}
