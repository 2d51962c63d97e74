/*
 * Mutable carrier with a getter and setter per field. Nothing is checked or derived, so a reader
 * gets exactly what was last set, or null or 0 if nothing was. total_fee is a String and pay_type
 * a long; no named values exist for pay_type here.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * The parts of a message that the photo detail page shows when opened from a message (payer,
 * avatar, fee, pay type); it travels in a Bundle.
 */
public class TransformMessage implements Serializable {

    private String total_fee;
    private String user_img;
    private String user_name;
    private long pay_type;

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getPay_type() {
        return pay_type;
    }

    public void setPay_type(long pay_type) {
        this.pay_type = pay_type;
    }
}
