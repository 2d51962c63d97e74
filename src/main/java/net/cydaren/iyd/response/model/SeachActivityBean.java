/*
 * Holds the result of an activity search: a response whose result list carries one ResultBean per
 * matched activity, each exposing its fields through plain getters and setters. Nothing is
 * computed here; values are stored exactly as set, so callers own any validation.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 搜索相片 bean
 */

public class SeachActivityBean extends ResponseBean implements Serializable {

    /**
     * Null until setResult is called, and setResult keeps the caller's list itself, so later
     * changes to that list show through getResult.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Implements Serializable because Java serialization of the outer bean walks into every
     * element of result, and a non-serializable element would make it fail.
     */
    public static class ResultBean implements Serializable {

        /**
         * The is_ fields are plain numbers with no enforced range; is_faceSearch is a long while
         * the other is_ flags are int, so compare them as numbers rather than as booleans.
         */
        private long  is_faceSearch;
        private long activity_id;
        private long   count;
        private String run_number;
        /**
         * end_time and start_time, which is declared last, are raw longs; nothing checks their
         * order or their unit.
         */
        private long    end_time;
        private int  is_live;
        private int  is_canbuy;
        private String title;
        private int  is_subscribe;
        /**
         * Typed as Object, so whatever value was set comes back untyped and callers must check its
         * runtime type before casting.
         */
        private Object portal_pic;
        private int standard_price;
        /**
         * May be null; getTopic_info returns this same list, not a copy.
         */
        private List<TopicInfoBean> topic_info;
        private String poster;
        private long start_time;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public long getIs_faceSearch() {
            return is_faceSearch;
        }

        public void setIs_faceSearch(long is_faceSearch) {
            this.is_faceSearch = is_faceSearch;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getStandard_price() {
            return standard_price;
        }

        public void setStandard_price(int standard_price) {
            this.standard_price = standard_price;
        }

        public String getRun_number() {
            return run_number;
        }

        public void setRun_number(String run_number) {
            this.run_number = run_number;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public long getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(long activity_id) {
            this.activity_id = activity_id;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public int getIs_canbuy() {
            return is_canbuy;
        }

        public void setIs_canbuy(int is_canbuy) {
            this.is_canbuy = is_canbuy;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public Object getPortal_pic() {
            return portal_pic;
        }

        public void setPortal_pic(Object portal_pic) {
            this.portal_pic = portal_pic;
        }

        public List<TopicInfoBean> getTopic_info() {
            return topic_info;
        }

        public void setTopic_info(List<TopicInfoBean> topic_info) {
            this.topic_info = topic_info;
        }

    }
}
