/*
 * Holds a result object that groups image state, price figures, picture details, a download flag
 * and a notice message, with plain getters and setters on each nested type and no computed values.
 * PrinceThanksBean extends ResponseBean and adds one result field. ResultBean holds one reference
 * each to an ImgStateBean, a PriceInfoBean and a PicInfoBean. Any reference left unset stays null,
 * so a reader has to check getResult(), getImgState(), getPriceInfo() and getPicInfo() in turn
 * before going deeper.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PrinceThanksBean extends ResponseBean implements Serializable {

    /**
     * Stays null until setResult is called, and getResult hands back the same reference that was
     * stored.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing PrinceThanksBean instance.
     */
    public static class ResultBean {
        /**
         * imgState : {"img_state_msg":"","reward_status":0}
         * priceInfo : {"standard_price":0,"hd_standard_price":0,"low_price":0,"hd_low_price":0}
         * picInfo : {"is_origin":0,"urlOrigin":null,"osize":0,"restore_time":"","text":"","hqsize":0,"urlHq":"","urlNowatermarkHq":null}
         */
        private Integer download_origin_pic = 0;

        /**
         * The three nested references start null, and the doc comment above lists the keys each of
         * them carries.
         */
        private ImgStateBean imgState;
        private PriceInfoBean priceInfo;
        private PicInfoBean picInfo;
        /**
         * Starts non-null and has no setter in this class, so getNotice_msg returns that initial
         * value unless the field is written some other way.
         */
        private String notice_msg = "";

        public String getNotice_msg() {
            return notice_msg;
        }

        /**
         * The field is a boxed Integer that starts at 0 rather than null, but
         * setDownload_origin_pic accepts null, so unboxing the returned value can still throw
         * NullPointerException.
         */
        public Integer getDownload_origin_pic() {
            return download_origin_pic;
        }

        public void setDownload_origin_pic(Integer download_origin_pic) {
            this.download_origin_pic = download_origin_pic;
        }

        public PriceInfoBean getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(PriceInfoBean priceInfo) {
            this.priceInfo = priceInfo;
        }

        public ImgStateBean getImgState() {
            return imgState;
        }

        public void setImgState(ImgStateBean imgState) {
            this.imgState = imgState;
        }

        public PicInfoBean getPicInfo() {
            return picInfo;
        }

        public void setPicInfo(PicInfoBean picInfo) {
            this.picInfo = picInfo;
        }

        /**
         * Fields have no initializers, so each int reads 0 and each String reads null until its
         * setter runs.
         */
        public static class ImgStateBean {
            /**
             * img_state_msg :
             * reward_status : 0
             */
            private int price_difference;

            private String img_state_msg;
            private String img_state_msg_en;
            private int reward_status;


            /**
             * price_difference is a primitive int, so an unset value and an explicit 0 cannot be
             * told apart.
             */
            public int getPrice_difference() {
                return price_difference;
            }

            public void setPrice_difference(int price_difference) {
                this.price_difference = price_difference;
            }

            public String getImg_state_msg() {
                return img_state_msg;
            }

            public void setImg_state_msg(String img_state_msg) {
                this.img_state_msg = img_state_msg;
            }

            /**
             * Stored independently of img_state_msg, so setting one never changes the other.
             */
            public String getImg_state_msg_en() {
                return img_state_msg_en;
            }

            public void setImg_state_msg_en(String img_state_msg_en) {
                this.img_state_msg_en = img_state_msg_en;
            }


            public int getReward_status() {
                return reward_status;
            }

            public void setReward_status(int reward_status) {
                this.reward_status = reward_status;
            }
        }

        /**
         * Four int prices, each defaulting to 0; the setters store any value as given, including
         * negatives, with no conversion or checks.
         */
        public static class PriceInfoBean {
            /**
             * standard_price : 0
             * hd_standard_price : 0
             * low_price : 0
             * hd_low_price : 0
             */

            private int standard_price;
            private int hd_standard_price;
            private int low_price;
            private int hd_low_price;

            public int getStandard_price() {
                return standard_price;
            }

            public void setStandard_price(int standard_price) {
                this.standard_price = standard_price;
            }

            public int getHd_standard_price() {
                return hd_standard_price;
            }

            public void setHd_standard_price(int hd_standard_price) {
                this.hd_standard_price = hd_standard_price;
            }

            public int getLow_price() {
                return low_price;
            }

            public void setLow_price(int low_price) {
                this.low_price = low_price;
            }

            public int getHd_low_price() {
                return hd_low_price;
            }

            public void setHd_low_price(int hd_low_price) {
                this.hd_low_price = hd_low_price;
            }

        }

        /**
         * urlOrigin and urlNowatermarkHq are typed Object while urlHq is a String, so callers must
         * check the runtime type of the first two before treating them as text.
         */
        public static class PicInfoBean {
            /**
             * is_origin : 0
             * urlOrigin : null
             * osize : 0
             * restore_time :
             * text :
             * hqsize : 0
             * urlHq :
             * urlNowatermarkHq : null
             */

            private int is_origin;
            private Object urlOrigin;
            private int osize;
            private int restore_time;
            private String text;
            private int hqsize;
            private String urlHq;
            private Object urlNowatermarkHq;

            public int getIs_origin() {
                return is_origin;
            }

            public void setIs_origin(int is_origin) {
                this.is_origin = is_origin;
            }

            /**
             * Returns Object, so a caller needing a String must null-check and then cast or call
             * toString.
             */
            public Object getUrlOrigin() {
                return urlOrigin;
            }

            public void setUrlOrigin(Object urlOrigin) {
                this.urlOrigin = urlOrigin;
            }

            public int getOsize() {
                return osize;
            }

            public void setOsize(int osize) {
                this.osize = osize;
            }

            public int getRestore_time() {
                return restore_time;
            }

            public void setRestore_time(int restore_time) {
                this.restore_time = restore_time;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getHqsize() {
                return hqsize;
            }

            public void setHqsize(int hqsize) {
                this.hqsize = hqsize;
            }

            public String getUrlHq() {
                return urlHq;
            }

            public void setUrlHq(String urlHq) {
                this.urlHq = urlHq;
            }

            public Object getUrlNowatermarkHq() {
                return urlNowatermarkHq;
            }

            public void setUrlNowatermarkHq(Object urlNowatermarkHq) {
                this.urlNowatermarkHq = urlNowatermarkHq;
            }
        }
    }
}
