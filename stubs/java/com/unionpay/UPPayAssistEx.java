/*
 * Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx, not served). It never
 * pays: startPay always answers that the payment plugin is not installed.
 */
package com.unionpay;

import android.app.Activity;

/**
 * Starts a UnionPay payment.
 */
public final class UPPayAssistEx {

    /** startPay's answer when the payment plugin is missing. */
    private static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    /** Starts nothing and returns -1 (plugin not installed). */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        // Ignores every argument, while the real plugin opens its payment screen.
        return PLUGIN_NOT_FOUND;
    }
}
