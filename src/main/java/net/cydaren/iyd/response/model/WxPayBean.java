/*
 * Holds the pay fields parsed from a pay link as strings, read only through getters; timeStamp
 * stays a string and is not parsed as a number here.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * The WeChat Pay parameters carried by an in-page pay link (wonxing://apppay?params=...).
 */
public class WxPayBean implements Serializable {

    /**
     * All six values are plain strings with no checks, and an absent one is null.
     */
    private String paySign;
    private String timeStamp;
    private String prepay_id;
    private String appId;
    private String packagestr;
    private String nonceStr;

    public String getPaySign() {
        return paySign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackagestr() {
        return packagestr;
    }

    public String getNonceStr() {
        return nonceStr;
    }
}
