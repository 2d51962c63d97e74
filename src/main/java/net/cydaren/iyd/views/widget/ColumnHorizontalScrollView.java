/*
 * Horizontal scroll view that shows or hides two externally owned shade images based on scroll
 * position. setParam stores the content view and the shades and schedules a first update. After
 * that, each onScrollChanged recomputes visibility through updateShades. Until setParam is called,
 * updateShades does nothing.
 */
package net.cydaren.iyd.views.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 顶部栏目条：可横向滚动的栏目列表。左右两侧的阴影提示还有栏目可滚：滚到最左时隐藏左阴影，滚到最右时隐藏右阴影，
 * 栏目总宽不超过屏幕时两侧都隐藏。
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private View contentLayout;
    private ImageView leftShade;
    private ImageView rightShade;
    /**
     * Fallback visible width used before this view has been laid out.
     */
    private int screenWidth = 0;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param activity      所在界面
     * @param screenWidth   屏幕宽度
     * @param contentLayout 放栏目的容器
     * @param leftShade     左侧阴影
     * @param rightShade    右侧阴影
     * @param moreColumns   “更多栏目”按钮区域
     * @param columnLayout  栏目条的父容器
     */
    public void setParam(Activity activity, int screenWidth, View contentLayout, ImageView leftShade,
                         ImageView rightShade, View moreColumns, View columnLayout) {
        this.screenWidth = screenWidth;
        this.contentLayout = contentLayout;
        this.leftShade = leftShade;
        this.rightShade = rightShade;
        // Posted so the first check runs after layout, when the content width is known.
        post(new Runnable() {
            @Override
            public void run() {
                updateShades(getScrollX());
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades(l);
    }

    private void updateShades(int scrollX) {
        if (contentLayout == null || leftShade == null || rightShade == null) {
            return;
        }
        // Example: with a visible width of 1080 and content of 1500, only the right shade shows at
        // scrollX 0; at 420 the end is reached (420 + 1080 >= 1500) and only the left shade shows.
        int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
        int contentWidth = contentLayout.getWidth();
        // Content that fits needs no shade on either side.
        if (contentWidth <= visibleWidth) {
            leftShade.setVisibility(View.GONE);
            rightShade.setVisibility(View.GONE);
            return;
        }
        leftShade.setVisibility(scrollX <= 0 ? View.GONE : View.VISIBLE);
        rightShade.setVisibility(scrollX + visibleWidth >= contentWidth ? View.GONE : View.VISIBLE);
    }
}
