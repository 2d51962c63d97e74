/*
 * Holds a clicked push payload as an int type and a nested RedirectUriBean with a url and three
 * long values, all read through getters.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * The custom content of a clicked push message: its type and where it leads.
 */
public class XGPushClickedResultBean implements Serializable {

    private int type;
    private RedirectUriBean redirect_uri;

    public int getType() {
        return type;
    }

    public RedirectUriBean getRedirect_uri() {
        return redirect_uri;
    }

    public static class RedirectUriBean implements Serializable {

        private String url;
        /**
         * Absent numbers read as 0 and an absent url as null, so a zero id cannot be told apart
         * from a missing one.
         */
        private long topic_info_id;
        private long activity_id;
        private long quality;

        public String getUrl() {
            return url;
        }

        public long getTopic_info_id() {
            return topic_info_id;
        }

        public long getActivity_id() {
            return activity_id;
        }

        public long getQuality() {
            return quality;
        }
    }
}
