/*
 * Holds a message and two counts, which the only constructor sets together and the setters can
 * change later.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PrintCouponBean implements Serializable {

    private String msg;
    private long CountPic;
    private long ConNumber;

    /**
     * The int arguments widen into the long fields, so the constructor is limited to int-range
     * counts while the long setters can store larger ones afterwards.
     */
    public PrintCouponBean(String msg, int countPic, int conNumber) {
        this.msg = msg;
        CountPic = countPic;
        ConNumber = conNumber;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCountPic() {
        return CountPic;
    }

    public void setCountPic(long countPic) {
        CountPic = countPic;
    }

    public long getConNumber() {
        return ConNumber;
    }

    public void setConNumber(long conNumber) {
        ConNumber = conNumber;
    }


}
