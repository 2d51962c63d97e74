/*
 * Horizontal scroll view that calls one optional listener whenever its scroll position changes,
 * including during a fling. It uses two hooks: the framework's offset query and the scroll-change
 * callback. setOnFlingListener registers the listener, and null turns notifications off.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 滚动位置变化时（包括惯性滑动过程中）回调监听器的HorizontalScrollView
 */
public class HorizontalScrollViewVideoCut extends HorizontalScrollView {


    public HorizontalScrollViewVideoCut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewVideoCut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener fires on every offset query as well as from onScrollChanged, so it can run more
     * than once for the same movement; the returned offset is unaffected.
     */
    @Override
    protected int computeHorizontalScrollOffset() {

        if(listener != null){
            listener.onFlingScrollChange();
        }

        return super.computeHorizontalScrollOffset();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(listener != null){
            listener.onFlingScrollChange();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnFlingListener {
        void onFlingScrollChange();
    }


    private OnFlingListener listener;

    public void setOnFlingListener(OnFlingListener listener){
        this.listener = listener;
    }




}
