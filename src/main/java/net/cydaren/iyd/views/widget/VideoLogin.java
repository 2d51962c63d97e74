/*
 * A VideoView that keeps the aspect ratio given by videoWidth and videoHeight, which callers must
 * set. Until both are positive it measures like a plain view, with those values as default sizes.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoLogin extends android.widget.VideoView {

    private int videoWidth;
    private int videoHeight;

    public VideoLogin(Context context) {
        super(context);
    }

    public VideoLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLogin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shrinks whichever side is too long for the video's ratio, comparing by cross-multiplying.
     * For a 1920x1080 video in a 1080x1920 space, 1920*1920 > 1080*1080, so height becomes
     * 1080*1080/1920 = 607 and width stays 1080.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if ( videoWidth * height  > videoHeight * width ) {
                height = width * videoHeight / videoWidth;
            } else if ( videoWidth * height  < videoHeight * width ) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
