/*
 * Mutable holder that groups ids, a fee and numeric type codes as long, text values as String, and
 * an ExtendBean in extend. Each field has a plain getter and setter with no checks, so callers
 * fill it field by field and readers get back exactly what was set. Unset longs read as 0 and
 * unset strings and extend as null, so a reader cannot tell a missing number from a real 0.
 */
package net.cydaren.iyd.response.model;

public class RewardGroodsBean {

    private long uid;
    private long activity_id;
    private long total_fee;
    private long version;
    private long pay_channel;
    private long order_type;
    private String body;
    private String trade_type;
    private long way;
    private String openid;
    private String attach;
    /**
     * Held by reference: setExtend stores the given ExtendBean object itself, so later changes
     * made through that object show up in getExtend.
     */
    private ExtendBean extend;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public long getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(long total_fee) {
        this.total_fee = total_fee;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getPay_channel() {
        return pay_channel;
    }

    public void setPay_channel(long pay_channel) {
        this.pay_channel = pay_channel;
    }

    public long getOrder_type() {
        return order_type;
    }

    public void setOrder_type(long order_type) {
        this.order_type = order_type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public long getWay() {
        return way;
    }

    public void setWay(long way) {
        this.way = way;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }
}
