/*
 * Reply bean nested three levels deep. getResult() gives the ResultBean with url, sys_type and
 * utype, and its getM_info() gives the MInfoBean with title, name, picture url, uid and
 * partnerNum. Every level is Serializable, so the whole reply can be serialized in one piece.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of the invitation (time code) page: the url, user and system type, and the user info.
 */
public class RegisterURLBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String url;
        private MInfoBean m_info;
        private int sys_type;
        private int utype;

        public String getUrl() {
            return url;
        }

        public MInfoBean getM_info() {
            return m_info;
        }

        public int getSys_type() {
            return sys_type;
        }

        public int getUtype() {
            return utype;
        }

        public static class MInfoBean implements Serializable {

            private String title;
            private String name;
            private String img_url;
            /**
             * uid is a String at this level, unlike the int uid in RegisterBean, so comparing the
             * two needs a conversion.
             */
            private String uid;
            private long partnerNum;

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getUid() {
                return uid;
            }

            public long getPartnerNum() {
                return partnerNum;
            }
        }
    }
}
