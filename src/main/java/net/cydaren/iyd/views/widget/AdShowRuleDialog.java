/*
 * Dialog that shows rule content from the dialog_ad_show_rule layout in either a WebView or a
 * TextView, switching which one is visible on each setAdContent call. The close view and touches
 * outside the dialog both dismiss it.
 */
package net.cydaren.iyd.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.cydaren.iyd.R;

/**
 * 活动广告 / 打印服务的规则说明弹框。内容是网址时在页面里打开，否则按文字（可含 HTML 标签）显示；
 * 同一个弹框可反复 setAdContent 后再 show。
 */
public class AdShowRuleDialog extends Dialog {

    private TextView contentTv;
    private WebView contentWeb;

    public AdShowRuleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad_show_rule);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentTv = (TextView) findViewById(R.id.ad_rule_content_tv);
        contentWeb = (WebView) findViewById(R.id.ad_rule_web);
        // A plain WebViewClient makes link navigation load inside this WebView instead of being
        // handed to another app.
        contentWeb.setWebViewClient(new WebViewClient());
        findViewById(R.id.ad_rule_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置规则内容：http(s) 地址在页面中加载，其余作为文字显示。
     */
    public void setAdContent(String content) {
        // Null is treated as empty, which falls through to the text branch and shows nothing.
        if (content == null) {
            content = "";
        }
        String trimmed = content.trim();
        // Only the scheme prefix of the trimmed content is checked, and the check is
        // case-sensitive.
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            contentTv.setVisibility(View.GONE);
            contentWeb.setVisibility(View.VISIBLE);
            contentWeb.loadUrl(trimmed);
        } else {
            contentWeb.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            // Any '<' is taken as HTML markup, so '<b>Rule</b>' renders in bold; otherwise the
            // text is set in its original untrimmed form.
            if (!TextUtils.isEmpty(trimmed) && trimmed.contains("<")) {
                contentTv.setText(Html.fromHtml(trimmed));
            } else {
                contentTv.setText(content);
            }
        }
    }
}
