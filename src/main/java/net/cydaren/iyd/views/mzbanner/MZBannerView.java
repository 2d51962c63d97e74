/*
 * Builds a ViewPager with side padding so that neighbouring pages peek in, scales each page by its
 * distance from the centre, and overlays a row of dots. setPages copies the data, installs a new
 * adapter, rebuilds the dots and jumps to the start page. When looping, the adapter reports the
 * data repeated LOOP_COPIES times and starts in the middle copy. Every pager index is reduced
 * modulo the data size before it reaches holders, dots or listeners.
 */
package net.cydaren.iyd.views.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.views.mzbanner.holder.MZHolderCreator;
import net.cydaren.iyd.views.mzbanner.holder.MZViewHolder;

/**
 * 画廊式轮播：中间一页完整显示，左右露出相邻页的一部分，相邻页略微缩小。页面由 MZHolderCreator 创建的
 * MZViewHolder 生成与绑定；可循环（setCanLoop），可显示底部圆点（setIndicatorVisible）。
 * 页码监听收到的是数据中的真实位置。
 */
public class MZBannerView<T> extends RelativeLayout {

    /** 循环时数据重复的份数 */
    private static final int LOOP_COPIES = 1000;
    /** 相邻页缩放比例 */
    private static final float SIDE_SCALE = 0.88f;

    private final CustomViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Copy of the pages passed to setPages; the adapter and toRealPosition both read its size, so
     * it changes only there.
     */
    private final List<T> datas = new ArrayList<T>();
    /**
     * Raw type; it is set in setPages and must be non-null before the adapter instantiates a page.
     */
    private MZHolderCreator creator;
    /**
     * Looping also needs more than one page; see isLooping.
     */
    private boolean canLoop = true;
    private boolean indicatorVisible = true;
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<ViewPager.OnPageChangeListener>();

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CustomViewPager(context);
        viewPager.setId(View.generateViewId());
        // The 40dp side padding exposes the neighbours, and an offscreen limit of 2 keeps two
        // pages built on each side.
        int side = dp(40);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(dp(8));
        viewPager.setOffscreenPageLimit(2);
        // Pages shrink linearly from full size at the centre to SIDE_SCALE at one page away; the
        // Math.max(1, …) below avoids dividing by zero while the pager has no width yet.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position 以页宽为单位，计入内边距后中间页约为 0
                float offset = position - (float) viewPager.getPaddingLeft()
                        / Math.max(1, viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight());
                // Example at density 3 with a width of 1080px: the padding is 120px and the client
                // width is 840px, so the centred page arrives at 120/840 ≈ 0.143, giving offset 0
                // and scale 1. A neighbour's offset is just over 1, clamped to 1, giving scale
                // 0.88. Halfway through a swipe, an offset of 0.5 gives scale 0.94.
                float distance = Math.min(1f, Math.abs(offset));
                float scale = 1f - (1f - SIDE_SCALE) * distance;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The dots are added after the pager, so they draw on top of its bottom edge.
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Listeners are iterated over a copy, so a callback can register another listener
                // without a ConcurrentModificationException.
                for (ViewPager.OnPageChangeListener listener : new ArrayList<ViewPager.OnPageChangeListener>(pageChangeListeners)) {
                    listener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The dots move before the listeners run, so listeners see the indicator already
                // on the new page.
                int real = toRealPosition(position);
                updateIndicator(real);
                for (ViewPager.OnPageChangeListener listener : new ArrayList<ViewPager.OnPageChangeListener>(pageChangeListeners)) {
                    listener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : new ArrayList<ViewPager.OnPageChangeListener>(pageChangeListeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Hides the dots at once. The flag also stops buildIndicator from creating dots at the next
     * setPages, and turning it back on shows no dots until setPages runs again.
     */
    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Read by isLooping, which both the start index in setPages and the adapter's page count use,
     * so set it before setPages.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Listeners are never removed; each one receives real data positions from the wrapper
     * installed in the constructor.
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    /**
     * 设置全部页面数据并显示第 position 页（数据中的位置）。
     */
    public void setPages(List<T> pages, MZHolderCreator creator, int position) {
        datas.clear();
        // A null list is treated as empty.
        if (pages != null) {
            datas.addAll(pages);
        }
        this.creator = creator;
        // A fresh adapter, rather than a notification to the old one, makes the pager drop every
        // existing page and rebuild from the new data.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        // Empty data: the adapter reports zero pages and the dots are already cleared, so nothing
        // is selected.
        if (datas.isEmpty()) {
            return;
        }
        // Clamps the request into the data. Example with 5 pages and position 7: real is 4 and the
        // looping start is 5 × 500 + 4 = 2504 out of 5000, leaving thousands of swipes in each
        // direction. A negative position becomes 0, and with looping off the start is just real.
        int real = Math.max(0, Math.min(datas.size() - 1, position));
        int start = isLooping() ? datas.size() * (LOOP_COPIES / 2) + real : real;
        // The dots are set directly here rather than relying on the pager's selection callback for
        // this jump.
        viewPager.setCurrentItem(start, false);
        updateIndicator(real);
    }

    /**
     * With a single page, looping stays off so that page is never swiped into copies of itself.
     */
    private boolean isLooping() {
        return canLoop && datas.size() > 1;
    }

    /**
     * Example with 5 pages: 2504 maps to 4 and 2505 maps to 0. Empty data maps to 0, avoiding a
     * modulo by zero.
     */
    private int toRealPosition(int position) {
        return datas.isEmpty() ? 0 : position % datas.size();
    }

    /**
     * Creates one dot per page, but only when the dots are visible and there is more than one
     * page. Dots have no background until updateIndicator paints them, so that call must follow.
     */
    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        if (!indicatorVisible || datas.size() <= 1) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
    }

    /**
     * Builds a new drawable for each dot on every selection: opaque white for the selected index
     * and half-transparent white for the rest. An index with no dot leaves every dot dimmed.
     */
    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Rounds to the nearest pixel; for example, 6dp at density 2.75 is 16.5, and adding 0.5 before
     * truncating gives 17.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Every instantiated page gets a new holder and a new view; nothing is recycled.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // For example, 5 looping pages report 5000 items.
            return isLooping() ? datas.size() * LOOP_COPIES : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int real = toRealPosition(position);
            // Unchecked cast from the raw creator: the holder's type parameter must match T, which
            // the compiler cannot check here.
            MZViewHolder<T> holder = (MZViewHolder<T>) creator.createViewHolder();
            View view = holder.createView(getContext());
            // Holders receive the real data index, so every looped copy of a page binds the same
            // item.
            holder.onBind(getContext(), real, datas.get(real));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page whenever a data change
            // is reported.
            return POSITION_NONE;
        }
    }
}
