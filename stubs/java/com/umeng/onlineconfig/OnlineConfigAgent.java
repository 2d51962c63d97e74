/*
 * Stand-in for Umeng online config (com.umeng.onlineconfig, not served). There is no online
 * parameter service: updateOnlineConfig fetches nothing.
 */
package com.umeng.onlineconfig;

import android.content.Context;

/**
 * Online parameters of the app.
 */
public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private OnlineConfigAgent() {
    }

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }
}
