/*
 * Holds WeChat Pay order fields that are either read by Gson from a reply or built with the
 * seven-argument constructor, and exposes them only through getters.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The WeChat Pay order parameters that the backend returns under "result" (keys appid,
 * partnerid, prepayid, package, noncestr, timestamp, sign) and that WXPayUtils turns into a pay
 * request. WebviewPageActivity builds one from the parameters of an in-page pay link.
 */
public class WxPayInfoBean implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson maps the JSON key package to this field, because package is a Java keyword and cannot
     * name a field.
     */
    @SerializedName("package")
    private String packagestr;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * The no-argument constructor leaves every field null until Gson fills them.
     */
    public WxPayInfoBean() {
    }

    /**
     * The argument order differs from the field order (noncestr and packagestr come before
     * partnerid), so callers must pass values by this signature, not by the field list.
     */
    public WxPayInfoBean(String appid, String noncestr, String packagestr, String partnerid,
                         String prepayid, String timestamp, String sign) {
        this.appid = appid;
        this.noncestr = noncestr;
        this.packagestr = packagestr;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagestr() {
        return packagestr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
