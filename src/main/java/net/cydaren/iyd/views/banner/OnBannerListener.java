/*
 * Receives Banner page clicks as an image index, never as a looped page number.
 */
package net.cydaren.iyd.views.banner;

/**
 * 轮播图点击回调，position 是图片在 setImages 列表中的下标。
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
