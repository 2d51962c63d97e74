/*
 * Describes one video entry: identity and owner, template and processing state, file URL and size,
 * timestamps, linked activity details, pricing and order values, and a selection flag. Fields are
 * read and written only through plain accessors, with no checks. The single constructor sets
 * template_name and process_state and leaves every other field at its default until a setter or a
 * mapper fills it.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class UserVideoListBean implements Serializable {

    /**
     * update_time, submit_time and ac_start_time are plain longs; nothing here converts or
     * compares them.
     */
    private long update_time;
    private String template_name;
    private String name;
    private long id;
    private int process_state;
    private String video_background_url;
    /**
     * The field name starts with an upper-case I, but the accessors are isSelected and
     * setSelected. A JavaBeans-style property is therefore named selected, while a field-based
     * mapper uses IsSelected.
     */
    private boolean IsSelected;
    private String videoRemark;
    private long videoSize;
    private String url;
    private long uid;
    private String batch_no;
    private long submit_time;
    private String cover_picture;
    private long activity_id;
    private long ac_start_time;
    private String activity_name;
    private String activity_cover_pic;
    /**
     * all_v_count and access_v_count are ints, unlike the long ids and sizes, so they cannot hold
     * values above Integer.MAX_VALUE.
     */
    private int all_v_count;
    private int access_v_count;
    private String videoExample;

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFreecaPrice() {
        return freecaPrice;
    }

    public void setFreecaPrice(int freecaPrice) {
        this.freecaPrice = freecaPrice;
    }

    /**
     * isPay, price, freecaPrice and orderType are declared below the accessors that use them,
     * which Java permits. All four are ints that read 0 until set.
     */
    private int isPay;

    private int price;

    private int freecaPrice;

    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getVideoExample() {
        return videoExample;
    }

    public void setVideoExample(String videoExample) {
        this.videoExample = videoExample;
    }

    public String getVideo_background_url() {
        return video_background_url;
    }

    public void setVideo_background_url(String video_background_url) {
        this.video_background_url = video_background_url;
    }

    /**
     * This is the only constructor, so Java supplies no no-argument one. Every new instance must
     * pass a template name and a process state, as in new UserVideoListBean(name, 0), and starts
     * with id 0, url null and IsSelected false.
     */
    public UserVideoListBean(String template_name, int process_state) {
        this.template_name = template_name;
        this.process_state = process_state;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public long getId() {

        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoRemark() {
        return videoRemark;
    }

    public void setVideoRemark(String videoRemark) {
        this.videoRemark = videoRemark;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getProcess_state() {
        return process_state;
    }

    public void setProcess_state(int process_state) {
        this.process_state = process_state;
    }

    /**
     * The flag is set independently of every other field; the constructor leaves it false.
     */
    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }




    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public long getVideoSize() {
        return videoSize;
    }
    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }


    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(long submit_time) {
        this.submit_time = submit_time;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public String getCover_picture() {
        return cover_picture;
    }

    public void setCover_picture(String cover_picture) {
        this.cover_picture = cover_picture;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_cover_pic() {
        return activity_cover_pic;
    }

    public void setActivity_cover_pic(String activity_cover_pic) {
        this.activity_cover_pic = activity_cover_pic;
    }

    public long getAc_start_time() {
        return ac_start_time;
    }

    public void setAc_start_time(long ac_start_time) {
        this.ac_start_time = ac_start_time;
    }

    public int getAll_v_count() {
        return all_v_count;
    }

    public void setAll_v_count(int all_v_count) {
        this.all_v_count = all_v_count;
    }

    public int getAccess_v_count() {
        return access_v_count;
    }

    public void setAccess_v_count(int access_v_count) {
        this.access_v_count = access_v_count;
    }
}
