/*
 * Relays screen-on and screen-off broadcasts to one listener through a receiver registered at
 * runtime on the application context. startListen registers it and stopListen unregisters it, and
 * the listening flag makes repeated calls of either a no-op.
 */
package net.cydaren.iyd.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听亮屏/灭屏（startListen 注册，stopListen 注销）。
 */
public class ScreenStatusController {

    /**
     * 亮屏/灭屏回调
     */
    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();
    }

    private final Context context;
    private ScreenStatusListener listener;
    private boolean listening;

    /**
     * Broadcasts that arrive while no listener is set are dropped, and other actions are ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                listener.onScreenOff();
            }
        }
    };

    public ScreenStatusController(Context context) {
        // The application context outlives any activity, so the registration does not hold on to
        // the caller's activity.
        this.context = context.getApplicationContext();
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (listening) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
        listening = true;
    }

    public void stopListen() {
        if (!listening) {
            return;
        }
        // Unregistering a receiver that is not registered throws, which is why the flag is checked
        // first.
        context.unregisterReceiver(receiver);
        listening = false;
    }
}
