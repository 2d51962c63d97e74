/*
 * Holds one image entry: ids, low and high quality URLs, a similarity score, face box coordinates,
 * purchase fields and a single-selection flag. Display size is derived lazily. getHeight and
 * getWidth call initMediainfo, which parses the meta_info string with JsonUtil into a MediaInfoWeb
 * and copies that object's LQ height and width. When parsing yields null or throws, the size is
 * 300 by 300 instead. The parsed object is cached in mMediaInfo, so after one successful parse the
 * conversion is not repeated for that instance.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import net.cydaren.iyd.utils.JsonUtil;

public class TopicInfoListBean implements Serializable {
    private static final long DEFAULT_W_H = 300;//默认宽高
    private long id;
    private long media_id;
    private String url;
    private String url_lq;//低清图
    private String url_hq;//高清图
    /**
     * Source text for initMediainfo. Changing it after a successful parse has no effect on the
     * sizes, because the cached mMediaInfo stops any later parse.
     */
    private String meta_info;//图片原数据
    private double semblance;//图片的相似度
    private int activity_id;//活动id
    /**
     * The four face-box edges are stored exactly as given, with no check that left is at most
     * right or top at most bottom.
     */
    private int faceCoordLeft;//人脸X坐标左顶点
    private int faceCoordTop;//人脸Y坐标顶点
    private int faceCoordRight;//人脸X坐标右顶点
    private int faceCoordBottom;//人脸Y坐标底点

    /**
     * Typed Object and holds whatever the caller stores, unlike the long is_canbuy in
     * TopicInfoBean.
     */
    private Object is_canbuy;
    private int standard_price;
    private int grade;
    private MediaInfoWeb mMediaInfo;
    private double height;
    private double width;

    /**
     * 单选时是否被选中
     */
    private boolean isSelected;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_lq() {
        return url_lq;
    }

    public void setUrl_lq(String url_lq) {
        this.url_lq = url_lq;
    }

    public String getUrl_hq() {
        return url_hq;
    }

    public void setUrl_hq(String url_hq) {
        this.url_hq = url_hq;
    }

    public String getMeta_info() {
        return meta_info;
    }

    public void setMeta_info(String meta_info) {
        this.meta_info = meta_info;
    }

    public double getSemblance() {
        return semblance;
    }

    public void setSemblance(double semblance) {
        this.semblance = semblance;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getFaceCoordLeft() {
        return faceCoordLeft;
    }

    public void setFaceCoordLeft(int coordLeft) {
        this.faceCoordLeft = coordLeft;
    }

    public int getFaceCoordTop() {
        return faceCoordTop;
    }

    public void setFaceCoordTop(int coordTop) {
        this.faceCoordTop = coordTop;
    }

    public int getFaceCoordRight() {
        return faceCoordRight;
    }

    public void setFaceCoordRight(int coordRight) {
        this.faceCoordRight = coordRight;
    }

    public int getFaceCoordBottom() {
        return faceCoordBottom;
    }

    public void setFaceCoordBottom(int coordBottom) {
        this.faceCoordBottom = coordBottom;
    }

    public Object getIs_canbuy() {
        return is_canbuy;
    }

    public void setIs_canbuy(Object is_canbuy) {
        this.is_canbuy = is_canbuy;
    }

    public int getStandard_price() {
        return standard_price;
    }

    public void setStandard_price(int standard_price) {
        this.standard_price = standard_price;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public MediaInfoWeb getmMediaInfo() {
        return mMediaInfo;
    }

    public void setmMediaInfo(MediaInfoWeb mediaInfo) {
        this.mMediaInfo = mediaInfo;
    }

    public double getHeight() {
        initMediainfo();
        return height;
    }

    /**
     * Overwritten by the next initMediainfo that converts, so a value set here only lasts once
     * mMediaInfo is non-null.
     */
    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        initMediainfo();
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * When the parse returns null, mMediaInfo also stays null. Every getHeight or getWidth call
     * then parses meta_info again and resets both sizes to 300, until a parse produces an object.
     * A thrown exception behaves the same way, because the assignment never happens.
     */
    public void initMediainfo() {
        if (mMediaInfo != null) {//如果已经有了值，就不再次转换
            return;
        }

        try {
            mMediaInfo = JsonUtil.jsonToObj(meta_info, MediaInfoWeb.class);
            if (mMediaInfo != null) {
                height = mMediaInfo.getLQHeight();
                width = mMediaInfo.getLQWidth();
            } else {
                height = DEFAULT_W_H;
                width = DEFAULT_W_H;
            }
        } catch (Exception e) {
            e.printStackTrace();
            height = DEFAULT_W_H;
            width = DEFAULT_W_H;
        }
    }

}
