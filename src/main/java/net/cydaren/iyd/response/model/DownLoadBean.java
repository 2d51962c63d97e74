/*
 * Groups a price block, a user block and a record flag into one serializable object, each reached
 * only through plain getters and setters. Both nested bean classes are inner (non-static) classes.
 * Creating one therefore needs an enclosing DownLoadBean, and serializing one also writes that
 * enclosing instance through its hidden outer reference.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class DownLoadBean implements Serializable {
    private PriceTopicBean priceTopic;
    private YdUserBean ydUser;
    /**
     * Read through isHavaRecord and written through setHavaRecord; it defaults to false.
     */
    private boolean isHavaRecord;

    public YdUserBean getYdUser() {
        return ydUser;
    }

    public boolean isHavaRecord() {
        return isHavaRecord;
    }

    public void setHavaRecord(boolean havaRecord) {
        isHavaRecord = havaRecord;
    }

    public void setYdUser(YdUserBean ydUser) {
        this.ydUser = ydUser;
    }

    public PriceTopicBean getPriceTopic() {
        return priceTopic;
    }

    public void setPriceTopic(PriceTopicBean priceTopic) {
        this.priceTopic = priceTopic;
    }
    /**
     * Because this is an inner class, code outside DownLoadBean creates it as bean.new
     * YdUserBean(), and it cannot be made without an existing DownLoadBean.
     */
    public class YdUserBean implements Serializable {
        private long uid;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        private String name;
        private String user_img;
    }
    /**
     * The prices and sum are whole-number longs that default to 0. No method here derives sum from
     * the two prices, so it holds whatever value was set.
     */
    public class PriceTopicBean implements Serializable {
        private long low_price;
        private long standard_price;
        private long sum;

        public long getLow_price() {
            return low_price;
        }

        public void setLow_price(long low_price) {
            this.low_price = low_price;
        }

        public long getStandard_price() {
            return standard_price;
        }

        public void setStandard_price(long standard_price) {
            this.standard_price = standard_price;
        }

        public long getSum() {
            return sum;
        }

        public void setSum(long sum) {
            this.sum = sum;
        }

        public String getUrl_hq() {
            return url_hq;
        }

        public void setUrl_hq(String url_hq) {
            this.url_hq = url_hq;
        }

        public long getIs_origin() {
            return is_origin;
        }

        public void setIs_origin(long is_origin) {
            this.is_origin = is_origin;
        }

        private long is_origin;
        private String url_hq;
    }
}
