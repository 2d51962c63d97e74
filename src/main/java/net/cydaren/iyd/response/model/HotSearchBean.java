/*
 * Unwraps the hot search reply in two levels, result and then keywordList, ending in each item's
 * keyword string. Either level is null when the reply lacks it, so callers test both before
 * iterating.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the hot search keywords: result.keywordList.
 */
public class HotSearchBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<KeywordListBean> keywordList;

        public List<KeywordListBean> getKeywordList() {
            return keywordList;
        }

        public static class KeywordListBean implements Serializable {

            private String keyword;

            public String getKeyword() {
                return keyword;
            }
        }
    }
}
