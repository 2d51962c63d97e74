/*
 * Dialog built once from its constructor arguments: the title and content fill the
 * dialog_anniversary layout, and a detail button appears only when a redirect URI is given.
 * Clicking the detail button dismisses the dialog before opening the web page through
 * ToggleAcitivyUtil with the same title. The close icon only dismisses.
 */
package net.cydaren.iyd.views.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 首页给用户的弹出消息（如周年纪念）：显示标题和内容；有跳转地址时“查看详情”打开该网页并关闭弹框。
 */
public class AnniversaryDialog extends Dialog {

    /**
     * The activity is captured by the detail click handler and passed to ToggleAcitivyUtil.
     */
    public AnniversaryDialog(final Activity activity, final String title, String content, final String redirectUri) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_anniversary);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width with wrap-content height; the transparent window background removes the
            // default dialog frame around the layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView titleTv = (TextView) findViewById(R.id.anniversary_title_tv);
        TextView contentTv = (TextView) findViewById(R.id.anniversary_content_tv);
        TextView detailTv = (TextView) findViewById(R.id.anniversary_detail_tv);
        titleTv.setText(title);
        contentTv.setText(content);
        // A null or empty redirectUri hides the detail button, and no click handler is attached to
        // it.
        if (TextUtils.isEmpty(redirectUri)) {
            detailTv.setVisibility(View.GONE);
        } else {
            detailTv.setVisibility(View.VISIBLE);
            detailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ToggleAcitivyUtil.toWebViewPageActivity(activity, redirectUri, title);
                }
            });
        }
        findViewById(R.id.anniversary_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
