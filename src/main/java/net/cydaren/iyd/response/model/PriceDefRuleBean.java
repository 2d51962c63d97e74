/*
 * Models a pricing-rule response that adds two things to what ResponseBean carries: a nullable
 * download_origin_pic value and a nested result. The result holds an explanation, rule text, a
 * maximum rule count and a list of price rules. Each rule holds two int bounds named elt and gt,
 * two double values off and nextoff, and a ruleid. The nested classes are static, so instances can
 * be created on their own, without an enclosing PriceDefRuleBean.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class PriceDefRuleBean extends ResponseBean implements Serializable{

    /**
     * Null until set, so callers must check it before reading the explanation or the rule list.
     */
    private ResultBean result;

    /**
     * Boxed Integer rather than int, so an absent value stays null instead of becoming 0; unboxing
     * it while null throws NullPointerException.
     */
    private Integer download_origin_pic;
    public Integer getDownload_origin_pic() {
        return download_origin_pic;
    }

    public void setDownload_origin_pic(Integer download_origin_pic) {
        this.download_origin_pic = download_origin_pic;
    }


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String explain ;

        /**
         * A primitive int, so an unset maximum reads as 0.
         */
        private int maxRuleNumber;
        private String ruleinfo;
        /**
         * Null until set, so callers must check for null before iterating.
         */
        private List<PriceRuleListBean> priceRuleList;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public int getMaxRuleNumber() {
            return maxRuleNumber;
        }

        public void setMaxRuleNumber(int maxRuleNumber) {
            this.maxRuleNumber = maxRuleNumber;
        }

        public String getRuleinfo() {
            return ruleinfo;
        }

        public void setRuleinfo(String ruleinfo) {
            this.ruleinfo = ruleinfo;
        }

        public List<PriceRuleListBean> getPriceRuleList() {
            return priceRuleList;
        }

        public void setPriceRuleList(List<PriceRuleListBean> priceRuleList) {
            this.priceRuleList = priceRuleList;
        }

        /**
         * One rule entry; all of its fields are primitives, so unset ones read as 0 or 0.0 rather
         * than null.
         */
        public static class PriceRuleListBean {
            private int elt;
            private int gt;
            /**
             * Doubles with no rounding or range check; values are returned exactly as stored.
             */
            private double nextoff;
            private double off;
            private int ruleid;

            public int getElt() {
                return elt;
            }

            public void setElt(int elt) {
                this.elt = elt;
            }

            public int getGt() {
                return gt;
            }

            public void setGt(int gt) {
                this.gt = gt;
            }

            public double getNextoff() {
                return nextoff;
            }

            public void setNextoff(double nextoff) {
                this.nextoff = nextoff;
            }

            public double getOff() {
                return off;
            }

            public void setOff(double off) {
                this.off = off;
            }

            public int getRuleid() {
                return ruleid;
            }

            public void setRuleid(int ruleid) {
                this.ruleid = ruleid;
            }
        }
    }
}
