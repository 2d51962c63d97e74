/*
 * A single order row with its create time, goods count, total fee, goods list and trade number.
 * All fields are read-only, and absent numbers read as 0.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * One purchase order: time, goods count, total fee in fen, goods and trade number.
 */
public class OrderModel implements Serializable {

    private long create_time;
    private long all_goods_count;
    /**
     * Stored in fen: 1999 shows as 19.99. It is not recomputed from goods_list.
     */
    private long total_fee;
    private List<GoodModel> goods_list;
    private String out_trade_no;

    public long getCreate_time() {
        return create_time;
    }

    public long getAll_goods_count() {
        return all_goods_count;
    }

    public long getTotal_fee() {
        return total_fee;
    }

    public List<GoodModel> getGoods_list() {
        return goods_list;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
