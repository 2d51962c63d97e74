/*
 * A full-screen popup offering a download option and, when allowed, a purchase option, with a
 * bottom bar that animates in when shown. Taps on the download or purchase rows go to the
 * registered listener and then close the popup. A tap on the background only closes it. Callers
 * set the purchase flag and price before showing, since purchase visibility is decided inside
 * showAtLocation.
 */
package net.cydaren.iyd.views.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.cydaren.iyd.R;

public class SelectDownloadOrPurchasePW extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    /**
     * Purchase flag. Only the value 1 shows the purchase row; 0, the default, and any other value
     * hide it.
     */
    private long isCanBuy = 0L;
    private OnClickListener listener;

    private View contentView;
    private RelativeLayout downloadLayout;
    private LinearLayout purchaseLayout;
    private RelativeLayout bottomBar;
    private RelativeLayout backgroundLayout;
    private TextView priceView;

    public SelectDownloadOrPurchasePW(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater menuInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = menuInflater.inflate(R.layout.popu_select_download_or_purchase, null);

        downloadLayout = (RelativeLayout) contentView.findViewById(R.id.rl_download);

        purchaseLayout = (LinearLayout) contentView.findViewById(R.id.rl_purchase);
        bottomBar = (RelativeLayout) contentView.findViewById(R.id.rl_bottom_bar);
        backgroundLayout = (RelativeLayout) contentView.findViewById(R.id.rl_background);
        priceView = (TextView) contentView.findViewById(R.id.tv_price);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A transparent background drawable, so the area around the bottom bar shows what lies
        // beneath the popup.
        setBackgroundDrawable(new ColorDrawable(0x0000000));

        bindListeners();
    }

    private void bindListeners() {
        downloadLayout.setOnClickListener(this);
        purchaseLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_download:
                // The listener is optional. Without one, the row still dismisses the popup.
                if (listener != null) {
                    listener.onClickDownload();
                }
                dismiss();
                break;
            case R.id.rl_purchase:
                if (listener != null) {
                    listener.onClickPurchase();
                }
                dismiss();
                break;
            case R.id.rl_background:
                dismiss();
                break;
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Visibility is set after super.showAtLocation on every show, so a setIs_canbuy call made
        // between shows changes the next display.
        if (1L == isCanBuy) {
            purchaseLayout.setVisibility(View.VISIBLE);
        } else {
            purchaseLayout.setVisibility(View.GONE);
        }
        bottomBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_slide_in_bottom));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        bottomBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_slide_in_bottom));
    }

    public void setPurchasePrice(String price) {
        if (priceView != null) {
            // The price string is appended exactly as given after a fixed label, with no
            // formatting.
            priceView.setText("购买无水印高清 ¥" + price);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClickDownload();

        void onClickPurchase();
    }

    /**
     * Takes effect the next time showAtLocation runs. It does not change a popup already on
     * screen.
     */
    public void setIs_canbuy(long is_canbuy) {
        this.isCanBuy = is_canbuy;
    }
}
