/*
 * Part of the stand-in for Baidu location (com.baidu.location, not served). There is no location
 * service: a started client reports one BDLocation without a fix (getCity() null).
 */
package com.baidu.location;

/**
 * What a location request asks for.
 */
public class LocationClientOption {

    private String mCoorType;
    private boolean mIsNeedAddress;

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}
