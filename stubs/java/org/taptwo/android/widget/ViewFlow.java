/* Stand-in for ViewFlow (not served): the members this app calls. */
package org.taptwo.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one view of its adapter at a time, full size; a horizontal swipe of more than a quarter of
 * the width moves to the next or previous one.
 */
public class ViewFlow extends AdapterView<Adapter> {

    private Adapter mAdapter;
    private int mCurrentPosition;
    private View mCurrentView;
    private float mDownX;
    private boolean mDragging;
    private final int mTouchSlop;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPosition(mCurrentPosition);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    /** Sets the adapter and shows the view at initialPosition. */
    public void setAdapter(Adapter adapter, int initialPosition) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        showPosition(initialPosition);
    }

    @Override
    public View getSelectedView() {
        return mCurrentView;
    }

    @Override
    public void setSelection(int position) {
        showPosition(position);
    }

    /**
     * Only the current view exists here, with no neighbours built and no scrolling between views;
     * taptwo's ViewFlow keeps neighbouring views on each side and scrolls over to them.
     */
    private void showPosition(int position) {
        removeAllViewsInLayout();
        mCurrentView = null;
        if (mAdapter == null || mAdapter.getCount() == 0) {
            requestLayout();
            return;
        }
        mCurrentPosition = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        mCurrentView = mAdapter.getView(mCurrentPosition, null, this);
        LayoutParams params = mCurrentView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(mCurrentView, 0, params, true);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCurrentView != null) {
            mCurrentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mCurrentView != null) {
            mCurrentView.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = Math.abs(ev.getX() - mDownX) > mTouchSlop;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                // Only distance counts here, and the switch tells no ViewSwitchListener, as this
                // class has no setter for one; taptwo's ViewFlow also switches on a fast fling,
                // otherwise snaps to the view more than half shown, and calls onSwitched.
                if (Math.abs(dx) > getWidth() / 4f) {
                    showPosition(mCurrentPosition + (dx < 0 ? 1 : -1));
                }
                return true;
            default:
                return true;
        }
    }

    /** Told the view now shown and its position. */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }
}
