/*
 * Holds per-photo pricing figures for buying several photos: the highest and lowest unit prices, a
 * package unit price, the maximum photo count per order, a discount flag and a text label.
 * Alongside these it holds a list of ForPayPhotoBean results, and it extends ResponseBean. Prices
 * are kept as int or long with no unit conversion, and every value is returned exactly as set.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class PriceInfoManyBean extends ResponseBean implements Serializable{

    private int base_price;//最高单价
    /**
     * An int flag whose meaning is not checked or mapped to a boolean in this class.
     */
    private int is_can_discount;
    private int low_price;//最低单价
    /**
     * A long, so an unset maximum reads as 0.
     */
    private long max_count;//每单最大张数
    private long package_price;//打包单价

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Declared between the accessor methods; placement has no effect on behaviour, and the field
     * is null until set.
     */
    private String text;//按张购买文字
    /**
     * Null until set, so callers must check for null before iterating.
     */
    private List<ForPayPhotoBean> result;
    public long getPackage_price() {
        return package_price;
    }

    public void setPackage_price(long package_price) {
        this.package_price = package_price;
    }


    public long getMax_count() {
        return max_count;
    }

    public void setMax_count(long max_count) {
        this.max_count = max_count;
    }
    public int getLow_price() {
        return low_price;
    }

    public void setLow_price(int low_price) {
        this.low_price = low_price;
    }

    public int getBase_price() {
        return base_price;
    }

    public void setBase_price(int base_price) {
        this.base_price = base_price;
    }

    public int getIs_can_discount() {
        return is_can_discount;
    }

    public void setIs_can_discount(int is_can_discount) {
        this.is_can_discount = is_can_discount;
    }

    public List<ForPayPhotoBean> getResult() {
        return result;
    }

    public void setResult(List<ForPayPhotoBean> result) {
        this.result = result;
    }


}
