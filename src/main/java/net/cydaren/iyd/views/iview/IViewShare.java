/*
 * Extends IViewCommon with access to the Activity behind the view.
 */
package net.cydaren.iyd.views.iview;

import android.app.Activity;

public interface IViewShare extends IViewCommon {
    Activity getViewActivity();
}
