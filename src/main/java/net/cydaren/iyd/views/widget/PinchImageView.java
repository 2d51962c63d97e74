/*
 * Only passes each constructor through to TouchImageView, so it keeps every gesture and the click
 * of that class under its own name.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 素材详情里的海报大图：双指缩放、拖动、双击放大的图片，点击仍触发 OnClickListener。
 * 手势与显示逻辑与 {@link TouchImageView} 相同。
 */
public class PinchImageView extends TouchImageView {

    public PinchImageView(Context context) {
        super(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
