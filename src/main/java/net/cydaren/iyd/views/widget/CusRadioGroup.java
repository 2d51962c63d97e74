/*
 * RadioGroup that replaces the LinearLayout measuring and layout with a wrapping flow. onMeasure
 * and onLayout walk the visible children in the same order with the same line-break rule, so
 * positions follow the measured sizes. It also wraps any checked-change listener to drop repeated
 * reports of the same id.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 自动换行的 RadioGroup：子按钮从左到右排列，一行放不下时换到下一行（按子 View 的 margin 留间距）。
 * 选中互斥等行为与 RadioGroup 相同。
 */
public class CusRadioGroup extends RadioGroup {

    public CusRadioGroup(Context context) {
        super(context);
    }

    public CusRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * CusRadioButton 取消选中时 RadioGroup 会先重复报一次原来的 id 再报 -1，这里去掉重复的那次。
     */
    @Override
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        if (listener == null) {
            super.setOnCheckedChangeListener(null);
            return;
        }
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            // Starts from the id checked when the listener is set, so a report equal to the
            // current state is skipped.
            private int lastReported = getCheckedRadioButtonId();

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every report equal to the last one is dropped, not only the one from
                // CusRadioButton.
                if (checkedId == lastReported) {
                    return;
                }
                lastReported = checkedId;
                listener.onCheckedChanged(group, checkedId);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Space for children inside the padding; it is not used when the width is UNSPECIFIED.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unlimited = widthMode == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Margins are included because RadioGroup's LayoutParams carry margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check keeps a child wider than the line on a line of its own
            // instead of leaving an empty line. Example: with maxWidth 300 and three 120 px
            // children, the third would make 360, so it starts line two; widest is 240 and the
            // height is two line heights.
            if (!unlimited && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last line, which the loop never flushes.
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY uses the given width; other modes use the widest line plus padding, capped by an
        // AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        // resolveSize applies the height spec's mode to the content height.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same break rule as onMeasure, applied against the laid-out width.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Each child sits at its margin offset within its slot, and x advances by the full
            // slot width including margins.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
