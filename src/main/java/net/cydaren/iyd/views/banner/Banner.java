/*
 * A FrameLayout holding a ViewPager, with a row of indicator dots over its bottom edge. With more
 * than one image the pager adapter reports LOOP_COPIES times as many pages and maps each page back
 * to an image by remainder, so swiping appears endless; start builds the adapter and dots and
 * jumps to the middle. Auto-play is a main-thread Runnable that advances one page and reschedules
 * itself. It is cancelled on touch down and detach, and re-armed on touch up, attach and start,
 * but only once start has run.
 */
package net.cydaren.iyd.views.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：一组图片左右循环滑动，每隔 delayTime 毫秒自动翻到下一张，底部圆点指示当前图片，
 * 点击图片回调 OnBannerListener。用法：setImages(...).setImageLoader(...).start()。
 */
public class Banner extends FrameLayout {

    /** 循环时每张图重复的份数 */
    private static final int LOOP_COPIES = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Main-looper handler, so autoPlayTask always touches the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<Object>();
    private GlideImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    /**
     * False until start runs; keeps attach and touch events from starting auto-play on a pager
     * with no adapter.
     */
    private boolean started = false;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once the list shrinks to one image or none.
            if (images.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // An id lets the ViewPager's state be saved and restored like that of any other view.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        int padding = dp(8);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(toRealPosition(position));
            }
        });
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * 按当前图片列表建立页面并开始自动轮播；可在更换图片后再次调用。
     */
    public Banner start() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }
        // Cancels any pending flip before the adapter is replaced, so a stale run cannot fire
        // against the old page positions.
        handler.removeCallbacks(autoPlayTask);
        viewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        if (images.size() > 1) {
            // 从中间开始，左右都能滑很久；起点是图片数的整数倍，对应第一张
            viewPager.setCurrentItem(images.size() * (LOOP_COPIES / 2), false);
        }
        // With one image or none there are no dots, so this call changes nothing.
        updateIndicator(0);
        started = true;
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        // A delayTime of zero or less disables auto-play.
        if (started && images.size() > 1 && delayTime > 0) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动轮播，松开后重新计时
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Any release re-arms a full delayTime from now, so the next flip never comes right
            // after a swipe.
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task while detached stops flips for an off-screen banner;
        // onAttachedToWindow schedules it again.
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private int toRealPosition(int position) {
        // Example: with 3 images, page 1502 maps to image 2; an empty list maps to 0.
        return images.isEmpty() ? 0 : position % images.size();
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // No dots for a single image or none, matching the non-looping page count.
        if (images.size() <= 1) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Rebuilds every dot's drawable: opaque white for the selected dot, semi-transparent
            // white for the rest.
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Example: 3 images give 3000 pages; one image gives a single page, so it neither
            // loops nor scrolls.
            return images.size() > 1 ? images.size() * LOOP_COPIES : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Kept final so the click handler reports the image index, not the virtual page.
            final int realPosition = toRealPosition(position);
            // A fresh ImageView for each page; destroyItem removes it from the container, so pages
            // are never reused.
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(realPosition), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(realPosition);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
