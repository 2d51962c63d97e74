/*
 * Reply bean that takes status and msg from ResponseBean and reaches a ResultBean through
 * getResult(). The ResultBean carries url and linkUrl for one kind of reply and derivativeList for
 * the other. A field never assigned stays null.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply holding a url and link (launch picture) or the derivative products of a photo.
 */
public class RedirectUrlBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String url;
        private String linkUrl;
        private List<DerivativeListBean> derivativeList;

        public String getUrl() {
            return url;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public List<DerivativeListBean> getDerivativeList() {
            return derivativeList;
        }

        public static class DerivativeListBean implements Serializable {

            private String derivatives_name;
            /**
             * Both prices are Strings, so comparing or adding them needs parsing first; the class
             * holds no unit or format for them.
             */
            private String purchase_price;
            private String tag_price;
            private String imgUrl;
            private String jumpUrl;
            private String preview_image;

            public String getDerivatives_name() {
                return derivatives_name;
            }

            public String getPurchase_price() {
                return purchase_price;
            }

            public String getTag_price() {
                return tag_price;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getPreview_image() {
                return preview_image;
            }
        }
    }
}
