/*
 * A Gallery whose children are scaled and faded according to how far their centres lie from the
 * gallery's centre. init enables static transformations, so Gallery asks
 * getChildStaticTransformation for each child on every draw. Spacing is set to zero, so shrunken
 * neighbours sit close to the centre item.
 */
package net.cydaren.iyd.views.widget.fancycoverflow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 封面流：横向滑动的画廊，居中的一项原样显示，越靠两侧的项缩得越小、越透明。
 * 条目由 FancyCoverFlowAdapter 提供，条目布局参数用 FancyCoverFlow.LayoutParams（即 Gallery.LayoutParams）。
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /** 最两侧条目的缩放比例 */
    private static final float MIN_SCALE = 0.7f;
    /** 最两侧条目的透明度 */
    private static final float MIN_ALPHA = 0.5f;

    public FancyCoverFlow(Context context) {
        super(context);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setStaticTransformationsEnabled(true);
        setSpacing(0);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        // Distance is normalised by half the width and capped at 1. max(1, …) avoids dividing by
        // zero before layout gives a width.
        float distance = Math.min(1f, Math.abs(childCenter - center) / (float) Math.max(1, getWidth() / 2));
        // For example, a child whose centre is at three quarters of the width has distance 0.5,
        // which gives scale 0.85 and alpha 0.75.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        Matrix matrix = t.getMatrix();
        // Scales around the child's own centre, so shrinking keeps it centred in its slot.
        matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        child.invalidate();
        return true;
    }
}
