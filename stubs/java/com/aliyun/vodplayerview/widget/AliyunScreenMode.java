/*
 * Part of the stand-in for the Aliyun VOD player and its player view (com.aliyun.vodplayer,
 * com.aliyun.vodplayerview, not served). The view is a plain View that plays no media: the VOD
 * service is not reachable.
 */
package com.aliyun.vodplayerview.widget;

/**
 * Screen modes of the player view.
 */
public enum AliyunScreenMode {
    /**
     * The SDK's enum also has Full; only Small exists here.
     */
    Small
}
