/*
 * Passes a click to onNoDoubleClick only if at least MIN_CLICK_DELAY_TIME has passed since the
 * last accepted click; the time of the last accepted click is the only state, kept per listener
 * instance.
 */
package net.cydaren.iyd.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听：距上一次被接受的点击不足 1 秒的点击被忽略。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 1000L;

    /** 上一次被接受的点击时间；初值保证第一次点击总被接受 */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or release clicks;
        // accepted at 5000, ignored at 5600, accepted at 6000, because ignored clicks do not move
        // the window.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
