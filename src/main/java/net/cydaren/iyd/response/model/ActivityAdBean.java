/*
 * Response model for an activity ad reply, adding a result to the fields inherited from
 * ResponseBean. The result holds two ad entries, ad and topic_info_ad, each with an image URL and
 * a link URL; only ad also carries a position. The classes hold data only, with plain getters and
 * setters and no checks.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class ActivityAdBean extends ResponseBean implements Serializable {

    /**
     * Has no initializer, so it stays null until set; callers reading getResult must allow for a
     * reply that has no result.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Container for the two ad entries; either one is null when it was never set.
     */
    public static class ResultBean {

        private AdBean ad;
        /**
         * Keeps the snake_case name that its getter and setter repeat.
         */
        private TopicInfoAdBean topic_info_ad;



        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        public TopicInfoAdBean getTopic_info_ad() {
            return topic_info_ad;
        }

        public void setTopic_info_ad(TopicInfoAdBean topic_info_ad) {
            this.topic_info_ad = topic_info_ad;
        }

        /**
         * Same image and link pair as AdBean, but with no position field.
         */
        public static class TopicInfoAdBean {

            private String ad_img_url;
            private String ad_url;

            public String getAd_img_url() {
                return ad_img_url;
            }

            public void setAd_img_url(String ad_img_url) {
                this.ad_img_url = ad_img_url;
            }

            public String getAd_url() {
                return ad_url;
            }

            public void setAd_url(String ad_url) {
                this.ad_url = ad_url;
            }
        }

        public static class AdBean {

            private String ad_img_url;
            private String ad_url;
            /**
             * An int that defaults to 0 when never set, so an unset position cannot be told apart
             * from position 0.
             */
            private int ad_position;

            public String getAd_img_url() {
                return ad_img_url;
            }

            public void setAd_img_url(String ad_img_url) {
                this.ad_img_url = ad_img_url;
            }

            public String getAd_url() {
                return ad_url;
            }

            public void setAd_url(String ad_url) {
                this.ad_url = ad_url;
            }

            public int getAd_position() {
                return ad_position;
            }

            public void setAd_position(int ad_position) {
                this.ad_position = ad_position;
            }
        }
    }
}
