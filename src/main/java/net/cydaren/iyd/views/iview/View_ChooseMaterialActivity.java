package net.cydaren.iyd.views.iview;

/**
 * Transcoding success and the thumbnail are reported through separate calls.
 */
public interface View_ChooseMaterialActivity extends IViewCommon {

    /**
     * 视频转码完毕
     */
    void videoTranscodeSuccess();

    /**
     * 展示缩略图
     * @param thumbnail 缩略图
     */
    void showThumbnail(String thumbnail);
}
