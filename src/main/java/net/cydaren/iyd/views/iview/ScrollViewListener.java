/*
 * Receives an ObservableScrollView's new and previous scroll offsets on each change.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.views.widget.ObservableScrollView;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}
