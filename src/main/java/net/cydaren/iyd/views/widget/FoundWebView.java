/*
 * WebView subclass that passes every scroll position change to one listener, set through
 * setOnCustomScroolChangeListener, after the base class has handled it.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

// Customized WebView, enable the listen on scrollX and scrollY
public class FoundWebView extends WebView {

    ScrollInterface scrollListener;

    public FoundWebView(Context context){
        super(context);
    }

    public FoundWebView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public FoundWebView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }
    // Forward scroll changes to the listener
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt){
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwards the new and old horizontal and vertical scroll offsets in the same order; a
        // listener must be set before the view scrolls.
        scrollListener.onSChanged(l, t, oldl, oldt);
    }

    public void setOnCustomScroolChangeListener(ScrollInterface t){
        this.scrollListener = t;
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

}
