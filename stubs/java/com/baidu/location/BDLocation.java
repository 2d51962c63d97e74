/*
 * Part of the stand-in for Baidu location (com.baidu.location, not served). There is no location
 * service: a started client reports one BDLocation without a fix (getCity() null).
 */
package com.baidu.location;

/**
 * A location result.
 */
public class BDLocation {

    private String mCity;

    public BDLocation() {
    }

    /** The city, or null when there is no fix or no address. */
    public String getCity() {
        return mCity;
    }
}
