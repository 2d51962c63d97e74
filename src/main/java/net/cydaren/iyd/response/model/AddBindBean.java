/*
 * Maps the bind reply to the one nested LiveNumInfo object under result.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of binding a bib number to the user; result.personalLive is the bound number.
 */
public class AddBindBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * This is parsed as a nested object and is null when result lacks personalLive.
         */
        private LiveNumInfo personalLive;

        public LiveNumInfo getPersonalLive() {
            return personalLive;
        }
    }
}
