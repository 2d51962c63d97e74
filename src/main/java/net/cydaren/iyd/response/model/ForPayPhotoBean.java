/*
 * Pairs a price topic and a photographer object with two client-side values: a selection flag and
 * a chosen price. The nested objects are parsed from the reply. selected and price have setters,
 * so the client can change them after parsing. In PriceTopicBean, standard_price and low_price can
 * also be overwritten.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A photo offered for purchase or thanks: its price topic (standard and lowest price, HQ url),
 * the photographer and the price the buyer set; selected is the client-side choice.
 */
public class ForPayPhotoBean implements Serializable {

    private PriceTopicBean priceTopic;
    /**
     * This is client-side state. It starts at false unless the reply carries a selected key.
     */
    private boolean selected;
    private YdUserBean ydUser;
    /**
     * price is a long. It starts at 0 unless the reply sets it, and setPrice overwrites it.
     */
    private long price;

    public PriceTopicBean getPriceTopic() {
        return priceTopic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public YdUserBean getYdUser() {
        return ydUser;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public static class PriceTopicBean implements Serializable {

        private long topic_id;
        /**
         * standard_price is an int while low_price is a long, so code that compares or copies them
         * must widen or cast.
         */
        private int standard_price;
        private String url_hq;
        private long low_price;

        public long getTopic_id() {
            return topic_id;
        }

        public int getStandard_price() {
            return standard_price;
        }

        public void setStandard_price(int standard_price) {
            this.standard_price = standard_price;
        }

        public String getUrl_hq() {
            return url_hq;
        }

        public long getLow_price() {
            return low_price;
        }

        public void setLow_price(long low_price) {
            this.low_price = low_price;
        }
    }

    /**
     * This holds only the photographer's picture URL, an int utype and a name.
     */
    public static class YdUserBean implements Serializable {

        private String user_img;
        private int utype;
        private String name;

        public String getUser_img() {
            return user_img;
        }

        public int getUtype() {
            return utype;
        }

        public String getName() {
            return name;
        }
    }
}
