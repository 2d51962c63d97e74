/*
 * Maps a reply whose result holds one int flag for showing the agreement.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply telling whether the download agreement must be shown (result.is_dispaly_xiazaixieyi).
 */
public class DisplayXieyiBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * The field keeps the reply's spelling. Renaming it without a SerializedName leaves the
         * flag at 0.
         */
        private int is_dispaly_xiazaixieyi;

        public int getIs_dispaly_xiazaixieyi() {
            return is_dispaly_xiazaixieyi;
        }
    }
}
