/* Stand-in for Romain Guy's ViewServer (not served): the debug hook for the Hierarchy Viewer. */
package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;

/**
 * Would serve the activities' windows to the Hierarchy Viewer over a local socket in debug builds;
 * this stand-in serves nothing, so each call does nothing.
 */
public class ViewServer {

    private static final ViewServer INSTANCE = new ViewServer();

    private ViewServer() {
    }

    public static ViewServer get(Context context) {
        return INSTANCE;
    }

    public void addWindow(Activity activity) {
    }

    public void removeWindow(Activity activity) {
    }

    public void setFocusedWindow(Activity activity) {
    }
}
