/* Stand-in for PullZoomView (the served 1.0.0 has no setup(Activity, int, int)): the list with
 * the members this app calls. */
package com.ecloud.pulltozoomview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView with a zoom header: pulled down while at the top, the first header grows with the
 * pull and springs back on release.
 */
public class PullToZoomListViewEx extends ListView {

    private View mZoomView;
    private int mZoomHeight;
    /** The height the zoom header's layout asked for, given back on release. */
    private int mLayoutHeight;
    private float mDownY;
    private boolean mZooming;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the list's headers: the zoom header from zoomLayoutId, then the header from
     * headerLayoutId under it. Both are part of the activity's views from then on.
     */
    public void setup(Activity activity, int zoomLayoutId, int headerLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mZoomView = inflater.inflate(zoomLayoutId, this, false);
        addHeaderView(mZoomView);
        addHeaderView(inflater.inflate(headerLayoutId, this, false));
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - mDownY;
                    if (!mZooming && dy > 0 && isAtTop()) {
                        mZooming = true;
                        mZoomHeight = mZoomView.getHeight();
                        mLayoutHeight = mZoomView.getLayoutParams().height;
                        mDownY = ev.getY();
                        dy = 0;
                    }
                    if (mZooming) {
                        setZoomHeight(mZoomHeight + (int) Math.max(0, dy / 2));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mZooming) {
                        mZooming = false;
                        // The header snaps back at once here; the library animates it back to its
                        // height.
                        setZoomHeight(mLayoutHeight);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = mZoomView.getLayoutParams();
        params.height = height;
        mZoomView.setLayoutParams(params);
    }
}
