/*
 * Maps the banner reply into a list of entries, each holding a picture, a link and an int type.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the home page banner: result.adTopList, each with picture, link and type (1 = H5 link,
 * otherwise an album id).
 */
public class AdTopBannerBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * This is null, not empty, when adTopList is missing from result.
         */
        private List<AdTopListBean> adTopList;

        public List<AdTopListBean> getAdTopList() {
            return adTopList;
        }

        public static class AdTopListBean implements Serializable {

            private String imgUrl;
            /**
             * A missing adType key reads as 0, so such an entry takes the branch for types other
             * than 1 described above.
             */
            private int adType;
            private String linkUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public int getAdType() {
                return adType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
