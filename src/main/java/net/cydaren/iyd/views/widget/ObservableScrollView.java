/*
 * Forwards each scroll offset change to one optional listener, passing the view with its new and
 * old x and y offsets in pixels. Only one listener is held: setting another replaces it, and null
 * stops the reports.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import net.cydaren.iyd.views.iview.ScrollViewListener;

/**
 * 可监听滚动位置的 ScrollView：每次滚动把新旧偏移报给 ScrollViewListener。
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the listener sees the scroll already applied.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, this behaves as a plain ScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
