/*
 * Holds a response whose payload is a ResultBean, which pairs two int fields with two nested
 * objects: a SponsorAwardBean made only of strings and a SponsorInfoBean that mixes strings,
 * booleans and an int. Each type here is a plain holder with one getter and one setter per field
 * and no logic. Nothing checks that an int field agrees with whether its paired object is set.
 * Each nested class implements Serializable, which Java serialization needs so that the whole
 * object graph can be written along with the outer bean. Anything the outer class inherits comes
 * from ResponseBean.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 感怀
 */

public class ThanksGivingBean extends ResponseBean implements Serializable {

    /**
     * Null until setResult runs. getResult then hands back the same reference, so changes made
     * through it are seen by every holder of this bean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing ThanksGivingBean
     * instance. Its four fields default to 0 and null until their setters run.
     */
    public static class ResultBean implements Serializable {

        /**
         * The two int fields are stored apart from sponsor_award and sponsor_info. Callers reading
         * either object must still check it for null, whatever value the paired int holds.
         */
        private int is_sponsor_award;
        private SponsorAwardBean sponsor_award;
        private int is_sponsor_info;
        private SponsorInfoBean sponsor_info;

        public int getIs_sponsor_award() {
            return is_sponsor_award;
        }

        public void setIs_sponsor_award(int is_sponsor_award) {
            this.is_sponsor_award = is_sponsor_award;
        }

        public SponsorAwardBean getSponsor_award() {
            return sponsor_award;
        }

        public void setSponsor_award(SponsorAwardBean sponsor_award) {
            this.sponsor_award = sponsor_award;
        }

        public int getIs_sponsor_info() {
            return is_sponsor_info;
        }

        public void setIs_sponsor_info(int is_sponsor_info) {
            this.is_sponsor_info = is_sponsor_info;
        }

        public SponsorInfoBean getSponsor_info() {
            return sponsor_info;
        }

        public void setSponsor_info(SponsorInfoBean sponsor_info) {
            this.sponsor_info = sponsor_info;
        }

        /**
         * Eight String fields with plain accessors. Each stays null unless its setter runs, and
         * none is parsed or checked here, so callers get back exactly the text that was stored.
         */
        public static class SponsorAwardBean implements Serializable {

            private String rule_addr;
            private String rule_detail;
            private String cong_txt;
            private String button_url_h5;
            private String button_url_android;
            private String rule_qrCodeUrl;
            private String button_url_ios;
            private String rule_time;

            public String getRule_addr() {
                return rule_addr;
            }

            public void setRule_addr(String rule_addr) {
                this.rule_addr = rule_addr;
            }

            public String getRule_detail() {
                return rule_detail;
            }

            public void setRule_detail(String rule_detail) {
                this.rule_detail = rule_detail;
            }

            public String getCong_txt() {
                return cong_txt;
            }

            public void setCong_txt(String cong_txt) {
                this.cong_txt = cong_txt;
            }

            public String getButton_url_h5() {
                return button_url_h5;
            }

            public void setButton_url_h5(String button_url_h5) {
                this.button_url_h5 = button_url_h5;
            }

            public String getButton_url_android() {
                return button_url_android;
            }

            public void setButton_url_android(String button_url_android) {
                this.button_url_android = button_url_android;
            }

            public String getRule_qrCodeUrl() {
                return rule_qrCodeUrl;
            }

            public void setRule_qrCodeUrl(String rule_qrCodeUrl) {
                this.rule_qrCodeUrl = rule_qrCodeUrl;
            }

            public String getButton_url_ios() {
                return button_url_ios;
            }

            public void setButton_url_ios(String button_url_ios) {
                this.button_url_ios = button_url_ios;
            }

            public String getRule_time() {
                return rule_time;
            }

            public void setRule_time(String rule_time) {
                this.rule_time = rule_time;
            }
        }

        /**
         * Mixes five String fields, two boolean fields and one int. Unlike the Strings, which
         * start as null, the booleans start as false and the int as 0.
         */
        public static class SponsorInfoBean implements Serializable {

            private String attention_button;
            private String h5_button;
            private String attention;
            /**
             * Typed boolean despite its name, so its accessor takes the is-prefix form
             * isH5_ad_url. The app_ad_url field below works the same way.
             */
            private boolean h5_ad_url;
            private String app_button;
            private boolean app_ad_url;
            private String introduction;
            private int is_paid_by_sponsor;

            public String getAttention_button() {
                return attention_button;
            }

            public void setAttention_button(String attention_button) {
                this.attention_button = attention_button;
            }

            public String getH5_button() {
                return h5_button;
            }

            public void setH5_button(String h5_button) {
                this.h5_button = h5_button;
            }

            public String getAttention() {
                return attention;
            }

            public void setAttention(String attention) {
                this.attention = attention;
            }

            public boolean isH5_ad_url() {
                return h5_ad_url;
            }

            public void setH5_ad_url(boolean h5_ad_url) {
                this.h5_ad_url = h5_ad_url;
            }

            public String getApp_button() {
                return app_button;
            }

            public void setApp_button(String app_button) {
                this.app_button = app_button;
            }

            public boolean isApp_ad_url() {
                return app_ad_url;
            }

            public void setApp_ad_url(boolean app_ad_url) {
                this.app_ad_url = app_ad_url;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getIs_paid_by_sponsor() {
                return is_paid_by_sponsor;
            }

            public void setIs_paid_by_sponsor(int is_paid_by_sponsor) {
                this.is_paid_by_sponsor = is_paid_by_sponsor;
            }
        }
    }
}
