/* Stand-in for SmartRefreshLayout 1.0.x (not served): the layout with the members this app calls,
 * a pull gesture, and autoRefresh()/autoLoadmore() to start the same work from code. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child with a header above it and a footer below it. Pulling the content down
 * past the header height (when it cannot scroll up) refreshes; pulling it up past the footer
 * height (when it cannot scroll down) loads more. The layout stays in that state, header or
 * footer showing, until finishRefresh() or finishLoadmore() (at once when no listener is set).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private RefreshState mState = RefreshState.None;
    /** Offset of the content: above 0 pulled down, below 0 pulled up. */
    private int mSpinner;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp2px(100);
        mFooterHeight = dp2px(60);
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView());
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView());
        return this;
    }

    /** @param heightDp 头部高度, dp */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp2px(heightDp);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /** Starts a refresh as a full pull down would. Returns false when refresh is off or busy. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setSpinner(mHeaderHeight);
        notifyState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    /** Starts loading more as a full pull up would. Returns false when load more is off or busy. */
    public boolean autoLoadmore() {
        if (mState != RefreshState.None || !mEnableLoadmore) {
            return false;
        }
        setSpinner(-mFooterHeight);
        notifyState(RefreshState.Loading);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == RefreshState.Loading) {
            reset();
        }
        return this;
    }

    private void reset() {
        // The content returns to zero at once, with no animation, while the library animates it
        // back.
        setSpinner(0);
        notifyState(RefreshState.None);
    }

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (old != state) {
            mRefreshHeader.onStateChanged(this, old, state);
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    /** The first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        mRefreshHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mRefreshFooter.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + content.getMeasuredWidth(),
                    top + lp.topMargin + content.getMeasuredHeight());
        }
        View header = mRefreshHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        View footer = mRefreshFooter.getView();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = canStartDrag(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDragging;
    }

    private boolean canStartDrag(float dy) {
        if (mState != RefreshState.None) {
            return false;
        }
        View content = getContent();
        if (dy > mTouchSlop) {
            return mEnableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        if (dy < -mTouchSlop) {
            return mEnableLoadmore && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    mDragging = canStartDrag(dy);
                }
                if (mDragging) {
                    // The offset is half the finger distance, in a straight line, while the
                    // library damps the pull so that it grows ever more slowly.
                    onDrag((int) (dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDrag(int spinner) {
        if (spinner > 0 && mEnableRefresh) {
            setSpinner(spinner);
            notifyState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0 && mEnableLoadmore) {
            setSpinner(spinner);
            notifyState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
        } else {
            setSpinner(0);
            notifyState(RefreshState.None);
        }
    }

    /**
     * The offset snaps straight back to zero and then to the header or footer height, while the
     * library animates these moves.
     */
    private void onRelease() {
        RefreshState state = mState;
        setSpinner(0);
        notifyState(RefreshState.None);
        if (state == RefreshState.ReleaseToRefresh) {
            autoRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            autoLoadmore();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
