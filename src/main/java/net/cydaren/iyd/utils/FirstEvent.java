/*
 * Immutable carrier for a chosen watermark: its full image address, file name and position code,
 * set once in the constructor and read through getters.
 */
package net.cydaren.iyd.utils;

/**
 * EventBus 事件：水印选好后从预览页发给建相册/相册信息页。
 */
public class FirstEvent {

    /** 水印图片的完整地址 */
    private final String mMsg;
    /** 水印文件名 */
    private final String watermark;
    /** 水印位置 */
    private final int location;

    public FirstEvent(String msg, String watermark, int location) {
        this.mMsg = msg;
        this.watermark = watermark;
        this.location = location;
    }

    public String getmMsg() {
        return mMsg;
    }

    public String getWatermark() {
        return watermark;
    }

    public int getLocation() {
        return location;
    }
}
