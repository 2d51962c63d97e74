/*
 * Wraps a single Photo under result.ydActivity; either level may be null, so callers check both
 * before use.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Reply of one album by id: result.ydActivity.
 */
public class YdActivityByIdBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private Photo ydActivity;

        public Photo getYdActivity() {
            return ydActivity;
        }
    }
}
