/*
 * Read-only model of the partner list reply. Each partner in result.partner_list carries a picture
 * url, name, title, uid and live flag, plus key/value assessment rows. Nothing here has setters,
 * so the values stay exactly as parsed. A missing list comes back null rather than empty.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the intimate partner list: each partner with picture, name, title, live flag and
 * assessment data.
 */
public class IntimatePartnerBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<PartnerListBean> partner_list;

        public List<PartnerListBean> getPartner_list() {
            return partner_list;
        }

        public static class PartnerListBean implements Serializable {

            private String img_url;
            private String name;
            private String title;
            /**
             * A numeric id, so an absent uid reads as 0, which callers can tell apart from a real
             * id.
             */
            private long uid;
            /**
             * Held as a number, not a boolean, so callers compare it with a value instead of
             * testing it directly.
             */
            private long is_live;
            private List<AssessDataBean> assess_data;

            public String getImg_url() {
                return img_url;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public long getUid() {
                return uid;
            }

            public long getIs_live() {
                return is_live;
            }

            public List<AssessDataBean> getAssess_data() {
                return assess_data;
            }

            /**
             * Both key and value are strings shown as given; no number parsing happens here.
             */
            public static class AssessDataBean implements Serializable {

                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
