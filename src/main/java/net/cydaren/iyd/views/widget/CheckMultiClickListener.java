/*
 * Base click listener that throttles clicks: onClick is final and forwards to onClicked only when
 * at least MIN_CLICK_INTERVAL has passed since the last forwarded click.
 */
package net.cydaren.iyd.views.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听：与上一次有效点击相隔不足 1 秒的点击不执行 onClicked，改为回调 OnMultiClickListener.onMultiClicked
 * （通常提示“点慢点儿”）。
 */
public abstract class CheckMultiClickListener implements View.OnClickListener {

    /** 两次有效点击的最小间隔（毫秒） */
    private static final long MIN_CLICK_INTERVAL = 1000;

    private final OnMultiClickListener multiClickListener;
    /**
     * 0 means no click has been accepted yet, so the first click always passes.
     */
    private long lastClickTime = 0;

    public interface OnMultiClickListener {
        void onMultiClicked();
    }

    public CheckMultiClickListener(OnMultiClickListener multiClickListener) {
        this.multiClickListener = multiClickListener;
    }

    @Override
    public final void onClick(View v) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or unblock clicks.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            if (multiClickListener != null) {
                multiClickListener.onMultiClicked();
            }
            return;
        }
        // Only accepted clicks move the timestamp: with clicks at 5000, 5600 and 6100 ms, 5600 is
        // rejected and 6100 is accepted because 6100 - 5000 >= 1000.
        lastClickTime = now;
        onClicked(v);
    }

    /**
     * 有效点击。
     */
    protected abstract void onClicked(View v);
}
