/*
 * View contract that exposes its hosting Activity and redeclares IViewCommon's showButton.
 */
package net.cydaren.iyd.views.iview;

import android.app.Activity;

/**
 * 或取授权
 *
 */
public interface IViewClaim extends IViewCommon {

    @Override
    void showButton();

    Activity getViewActivity();
}
