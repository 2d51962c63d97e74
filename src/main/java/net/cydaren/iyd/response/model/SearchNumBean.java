/*
 * Represents one photo-number search hit for an expanded view: activity summary fields plus its
 * topic_info entries. Unlike the other search beans it does not extend ResponseBean. getTopic_info
 * does not return the stored list; it builds a new one headed by a TopicInfoBean made from the
 * summary fields, followed by the stored entries with the first and last flagged.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 按照相片编号或者流水号搜索到的结果的bean,用于显示展开的
 */
public class SearchNumBean implements Serializable {

    /**
     * activity_id and count are kept as String here, whereas the summary numbers below are long.
     */
    private String activity_id;
    private String count;
    private String run_number;
    private String title;

    /**
     * Not set by the five-argument constructor, so they stay 0 unless their setters are called.
     */
    private long is_subscribe;
    private long is_canbuy;
    private long standard_price;
    private List<TopicInfoBean> topic_info;

    public SearchNumBean() {

    }

    @Override
    public String toString() {
        // Prints the stored topic_info, not the merged list that getTopic_info builds.
        return "SearchNumBean{" +
                "activity_id='" + activity_id + '\'' +
                ", count='" + count + '\'' +
                ", run_number='" + run_number + '\'' +
                ", title='" + title + '\'' +
                ", is_subscribe=" + is_subscribe +
                ", is_canbuy=" + is_canbuy +
                ", standard_price=" + standard_price +
                ", topic_info=" + topic_info +
                '}';
    }

    public SearchNumBean(String activity_id, String count, String run_number, String title, List<TopicInfoBean> topic_info) {
        this.activity_id = activity_id;
        this.count = count;
        this.run_number = run_number;
        this.title = title;
        this.topic_info = topic_info;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRun_number() {
        return run_number;
    }

    public void setRun_number(String run_number) {
        this.run_number = run_number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(long is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public long getIs_canbuy() {
        return is_canbuy;
    }

    public void setIs_canbuy(long is_canbuy) {
        this.is_canbuy = is_canbuy;
    }

    public long getStandard_price() {
        return standard_price;
    }

    public void setStandard_price(long standard_price) {
        this.standard_price = standard_price;
    }

    public void setTopic_info(List<TopicInfoBean> topic_info) {
        this.topic_info = topic_info;
    }

    /**
     * 返回合并后的列表：第一项为相册标题项，其后为topic_info，
     * 并将topic_info的首项和末项分别标记为头部和尾部类型。
     */
    public List<TopicInfoBean> getTopic_info() {
        // A fresh list on each call, so adding to or removing from the result leaves the stored
        // topic_info untouched; the elements themselves are shared.
        ArrayList<TopicInfoBean> mergeList = new ArrayList<>();
        //添加简洁信息
        TopicInfoBean simpleBean = new TopicInfoBean(activity_id, count, run_number, title, is_subscribe);
        simpleBean.setAsAlbumTitleType();
        mergeList.add(simpleBean);
        // Null and empty are treated alike: both give a result holding only the title entry.
        long size = (topic_info == null? 0 : topic_info.size());
        //如不为空，则设置标签类型
        if (0 != size) {
            // Marks the stored elements in place on every call. For three entries the result has
            // four items: the title at 0, the first entry at 1 and the last at 3; with one entry
            // both calls hit the same element.
            topic_info.get(0).setAsFirstLocType();
            topic_info.get((int) (size - 1)).setAsLastLocType();
            mergeList.addAll(topic_info);
        }
        return mergeList;
    }
}
