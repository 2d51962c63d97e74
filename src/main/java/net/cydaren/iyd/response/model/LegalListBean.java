/*
 * Here result is a list, not a wrapper object. Each ResultBean is one document with a name and
 * url, kept in the order the reply gave them.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the agreement centre: the legal documents, each with name and url.
 */
public class LegalListBean extends ResponseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
