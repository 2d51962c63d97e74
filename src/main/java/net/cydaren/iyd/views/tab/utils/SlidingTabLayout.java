/*
 * Builds one TextView tab per page of a bound ViewPager and keeps the tab strip in step with it.
 * setViewPager attaches a page-change listener and calls notifyDataSetChanged, which rebuilds the
 * tabs. Paging events then update currentTab and currentPositionOffset. scrollToCurrentTab reads
 * them to center the strip, and onDraw reads them to slide the indicator between two tabs. On
 * every layout pass onMeasure decides whether the tabs share the width equally or keep their
 * content width. A tab click only changes the ViewPager's page, and the pager's listener then
 * restyles the tabs.
 */
package net.cydaren.iyd.views.tab.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.tab.utils.listener.OnTabSelectListener;

/**
 * 与 ViewPager 联动的可滚动标签栏：标签文字取适配器的 getPageTitle，当前标签文字高亮、下方画指示线。
 * 点标签切换 ViewPager 的页面并回调 OnTabSelectListener（点当前标签回调 onTabReselect）；
 * 滑动页面时标签跟随。标签不足一屏时平分宽度。
 * 布局属性：tl_indicator_color、tl_indicator_height、tl_textSelectColor、tl_textUnselectColor、tl_textsize。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Single horizontal child of this scroll view; its child order is the page index, so tab i is
     * page i.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab = 0;
    /**
     * Fraction from 0 to 1 of the way from currentTab toward the next page while the pager is
     * dragged; 0 once a page is selected.
     */
    private float currentPositionOffset = 0;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float indicatorHeight;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    /**
     * Left and right padding of each tab: 15dp converted to pixels in the constructor.
     */
    private final int tabPadding;

    /**
     * Kept as a field so setViewPager can remove it from the previous pager before attaching it to
     * a new one.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Scroll events report the page left of the viewport, so only the strip position and
            // indicator move here; text styles are left alone.
            currentTab = position;
            currentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            currentPositionOffset = 0;
            // Text colors change only on selection, not mid-swipe.
            updateTabStyles();
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets tabsContainer stretch to the full view width so equal-width tabs can fill it.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator is drawn there, so drawing must be
        // enabled.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#FFD821")));
        indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, 2 * density);
        textSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#333333"));
        textUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#999999"));
        // Default 14sp uses scaledDensity so it follows the font-size setting; the value is in
        // pixels, matching setTextSize(COMPLEX_UNIT_PX, ...) later.
        textSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        // A TypedArray must be recycled once its values are read.
        a.recycle();
        tabPadding = (int) (15 * density);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定 ViewPager 并按其适配器的页面标题生成标签；适配器更换后可再次调用。
     */
    public void setViewPager(ViewPager viewPager) {
        // Throws for a null pager or adapter because notifyDataSetChanged reads the adapter's
        // count and titles right away.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager 或其适配器为空");
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Set before rebuilding so updateTabStyles highlights the pager's current page.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 切到第 tab 个标签（同时切换 ViewPager 的页面），不回调 OnTabSelectListener。
     */
    public void setCurrentTab(int tab) {
        // If tab differs from the pager's page, setCurrentItem also fires onPageSelected, which
        // repeats these style and scroll updates.
        currentTab = tab;
        if (viewPager != null) {
            viewPager.setCurrentItem(tab);
        }
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private void notifyDataSetChanged() {
        // Removes the old tabs so that calling this again after an adapter change leaves exactly
        // getCount() tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // Null titles are shown as empty text.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Copied into a final local so each click handler keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares against the pager's current item rather than currentTab, which
                    // onPageScrolled sets to the page left of the viewport.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // 平分宽度（标签不足一屏时），否则按内容宽度
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            // Width 0 with weight 1 is only a starting value; onMeasure rewrites both on every
            // pass.
            tabsContainer.addView(tab, lp);
        }
        updateTabStyles();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先按内容宽度量，放不下一屏时改为不平分
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int contentWidth = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // UNSPECIFIED lets each tab report its natural width of text plus padding.
            tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentWidth += tab.getMeasuredWidth();
        }
        // Example: with 1080 px available and three tabs of 200 px, 600 <= 1080, so each tab gets
        // weight 1 and 360 px; tabs totalling 1500 px keep their own widths and the strip scrolls.
        boolean equalWidth = contentWidth <= available;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            lp.width = equalWidth ? 0 : LayoutParams.WRAP_CONTENT;
            lp.weight = equalWidth ? 1f : 0f;
        }
        // Runs after the params change so the container is measured in the chosen mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The highlight follows currentTab, not the pager, so callers set currentTab first.
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            // setSelected also lets state-list colors or drawables on the tab react.
            tab.setSelected(selected);
        }
    }

    private void scrollToCurrentTab() {
        // Guards an empty strip and a currentTab at or beyond the tab count.
        if (tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // Mid-swipe, shifts the target by the share of the current tab's width already covered.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Centers the tab in the view: a tab at left 500 with width 200 in a 1080 px view gives
        // 500 - 440 = 60.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // Negative targets are clamped to 0, and HorizontalScrollView's scrollTo clamps the right
        // end to the content.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0 || currentTab >= count) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Moves both edges toward the next tab; e.g. offset 0.5 between tabs spanning 0..200 and
        // 200..500 gives 100..350.
        if (currentPositionOffset > 0 && currentTab < count - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() - tab.getLeft());
            right += currentPositionOffset * (next.getRight() - tab.getRight());
        }
        float height = getHeight();
        // Draws a bar indicatorHeight tall along the bottom edge; tab bounds are relative to
        // tabsContainer, so the left padding is added.
        canvas.drawRect(left + getPaddingLeft(), height - indicatorHeight, right + getPaddingLeft(), height, indicatorPaint);
    }
}
