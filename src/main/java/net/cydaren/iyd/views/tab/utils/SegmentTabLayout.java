/*
 * Reads colours and text size once from attributes, draws a rounded border in the indicator
 * colour, and fills the selected tab with the same colour. setTabData must run before any tab
 * exists: it builds one equal-width TextView per title, each with a click handler that either
 * switches tabs and calls onTabSelect or calls onTabReselect. setCurrentTab and setTabData only
 * restyle and never notify.
 */
package net.cydaren.iyd.views.tab.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.tab.utils.listener.OnTabSelectListener;

/**
 * 分段式标签栏：一排等宽标签，当前标签用实心底色。点标签切换当前标签并回调 OnTabSelectListener
 * （点当前标签回调 onTabReselect），页面切换由调用方在回调里完成。
 * 布局属性：tl_indicator_color（选中底色与边框色）、tl_textSelectColor、tl_textUnselectColor、tl_textsize。
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * Never null, because setTabData turns null into an empty array.
     */
    private String[] titles = new String[0];
    /**
     * setCurrentTab keeps this within the child tabs, and setTabData resets it when the titles
     * shrink.
     */
    private int currentTab = 0;
    private OnTabSelectListener listener;
    private int indicatorColor;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        indicatorColor = a.getColor(R.styleable.SegmentTabLayout_tl_indicator_color, Color.parseColor("#FFD821"));
        textSelectColor = a.getColor(R.styleable.SegmentTabLayout_tl_textSelectColor, Color.parseColor("#333333"));
        textUnselectColor = a.getColor(R.styleable.SegmentTabLayout_tl_textUnselectColor, Color.parseColor("#999999"));
        // The default of 14sp is converted to pixels (42px at scaled density 3); getDimension also
        // returns pixels, which matches the COMPLEX_UNIT_PX used on each tab.
        textSize = a.getDimension(R.styleable.SegmentTabLayout_tl_textsize, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
        GradientDrawable border = new GradientDrawable();
        // The border is 1dp truncated to whole pixels, for example 2px at density 2.75.
        border.setStroke((int) context.getResources().getDisplayMetrics().density, indicatorColor);
        border.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        setBackground(border);
    }

    /**
     * 设置标签文字并重建标签。
     */
    public void setTabData(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Copied into a final local so that each click handler keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab switches before the callback runs, so getCurrentTab inside
                    // onTabSelect already returns the new index.
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The previous selection is kept while it still fits; for example, tab 3 selected and then
        // two titles set resets it to 0.
        if (currentTab >= this.titles.length) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 切到第 tab 个标签，不回调 OnTabSelectListener。
     */
    public void setCurrentTab(int tab) {
        // Checks against the child views rather than the titles; before setTabData there are no
        // children, so every call is ignored.
        if (tab < 0 || tab >= getChildCount()) {
            return;
        }
        currentTab = tab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * The selected tab gets a new rounded fill that matches the border corners, while the others
     * drop their background so the parent's border shows; setSelected also drives any state-based
     * styling.
     */
    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(indicatorColor);
                fill.setCornerRadius(4 * getResources().getDisplayMetrics().density);
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }
}
