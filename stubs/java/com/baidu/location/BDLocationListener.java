/*
 * Part of the stand-in for Baidu location (com.baidu.location, not served). There is no location
 * service: a started client reports one BDLocation without a fix (getCity() null).
 */
package com.baidu.location;

/**
 * Receives location results on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
