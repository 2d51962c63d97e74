/*
 * Holds usable and used quantities for two kinds of goods, a purchase status, two prices and the
 * text for purchase buttons. The static InitUserFreeCaCount fills an existing instance from a
 * JSONObject. Every field has an initial value, so anything the JSON does not supply keeps it.
 * Getters and setters give direct access otherwise.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFreeCaCount extends ResponseBean implements Serializable {
    /**
     * The o_ fields are filled from goods_list entries of goods_type 1 and the hl_ fields from
     * entries of goods_type 0, and each all_count is computed as usable plus used.
     */
    private Integer o_count = 0;
    private Integer o_all_count = 0;
    private Integer o_used_count = 0;
    private Integer hl_count = 0;
    private Integer hl_all_count = 0;
    private Integer hl_used_count = 0;
    private Integer buy_status = 0;
    /**
     * InitUserFreeCaCount never reads this key, so the text stays at this default unless the
     * setter changes it.
     */
    private String bt_buy_origin_pic_txt = "答谢摄影师";
    private String bt_buy_hd_pic_txt = "答谢拿无水印高清";
    private String bt_buy_freeca_txt = "，免费下载高清图";
    /**
     * cost and selling_price are overwritten from JSON only when buy_status is 0, so otherwise
     * they keep 9900 and 1990 or whatever was set before.
     */
    private Integer cost = 9900;//非购买状态下价格
    private Integer selling_price = 1990;

    public String getBt_buy_origin_pic_txt() {
        return bt_buy_origin_pic_txt;
    }

    public void setBt_buy_origin_pic_txt(String bt_buy_origin_pic_txt) {
        this.bt_buy_origin_pic_txt = bt_buy_origin_pic_txt;
    }

    public String getBt_buy_hd_pic_txt() {
        return bt_buy_hd_pic_txt;
    }

    public void setBt_buy_hd_pic_txt(String bt_buy_hd_pic_txt) {
        this.bt_buy_hd_pic_txt = bt_buy_hd_pic_txt;
    }

    public String getBt_buy_freeca_txt() {
        return bt_buy_freeca_txt;
    }

    public void setBt_buy_freeca_txt(String bt_buy_freeca_txt) {
        this.bt_buy_freeca_txt = bt_buy_freeca_txt;
    }

    public Integer getHl_all_count() {
        return hl_all_count;
    }

    public void setHl_all_count(Integer hl_all_count) {
        this.hl_all_count = hl_all_count;
    }

    public Integer getHl_used_count() {
        return hl_used_count;
    }

    public void setHl_used_count(Integer hl_used_count) {
        this.hl_used_count = hl_used_count;
    }

    public Integer getO_all_count() {
        return o_all_count;
    }

    public void setO_all_count(Integer o_all_count) {
        this.o_all_count = o_all_count;
    }

    public Integer getO_used_count() {
        return o_used_count;
    }

    public void setO_used_count(Integer o_used_count) {
        this.o_used_count = o_used_count;
    }

    /**
     * Writes straight into data, so data must be non-null. A top-level status other than 0 leaves
     * data untouched. getInt and getString throw JSONException on a missing or mistyped key.
     * Fields written before that point stay changed, and later ones keep their earlier values.
     */
    public static void InitUserFreeCaCount(UserFreeCaCount data, JSONObject jsonObject) {

        try {
            int status = jsonObject.getInt("status");
            if (status == 0) {
                JSONObject resultArr = jsonObject.getJSONObject("result");
                data.buy_status = resultArr.getInt("buy_status");
                if (data.buy_status == 0) {
                    data.cost = resultArr.getInt("cost");
                    data.selling_price = resultArr.getInt("selling_price");
                }
                data.setBt_buy_freeca_txt(resultArr.getString("bt_buy_freeca_txt"));
                data.setBt_buy_hd_pic_txt(resultArr.getString("bt_buy_hd_pic_txt"));
                // goods_list is optional: the has() check lets a response without it skip the
                // goods counts instead of throwing.
                if (resultArr.has("goods_list")) {
                    JSONArray goodsarr = resultArr.getJSONArray("goods_list");
                    if (goodsarr != null) {
                        for (int i = 0; i < goodsarr.length(); i++) {
                            JSONObject gobj = goodsarr.getJSONObject(i);
                            // Each matching entry overwrites the earlier one, so with two type-0
                            // entries the last one wins, and other goods_type values are ignored.
                            // For example, usable_quantity 3 and already_used 2 give hl_count 3,
                            // hl_used_count 2 and hl_all_count 5.
                            if (gobj.getInt("goods_type") == 0) {
                                data.hl_count = gobj.getInt("usable_quantity");
                                data.hl_used_count = gobj.getInt("already_used");
                                data.hl_all_count = data.hl_count + data.hl_used_count;
                            } else if (gobj.getInt("goods_type") == 1) {
                                data.o_count = gobj.getInt("usable_quantity");
                                data.o_used_count = gobj.getInt("already_used");
                                data.o_all_count = data.o_count + data.o_used_count;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e1) {
            // The exception is only printed, so the caller gets no signal that parsing stopped
            // part-way.
            e1.printStackTrace();
        }

    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public Integer getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(Integer selling_price) {
        this.selling_price = selling_price;
    }

    public Integer getHl_count() {
        return hl_count;
    }

    public void setHl_count(Integer hl_count) {
        this.hl_count = hl_count;
    }

    public Integer getO_count() {
        return o_count;
    }

    public void setO_count(Integer o_count) {
        this.o_count = o_count;
    }

    public Integer getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(Integer buy_status) {
        this.buy_status = buy_status;
    }
}
