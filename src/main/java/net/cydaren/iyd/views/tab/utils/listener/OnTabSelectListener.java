/*
 * Callback contract called by SlidingTabLayout's tab click handler.
 */
package net.cydaren.iyd.views.tab.utils.listener;

/**
 * 标签栏点击回调：点到非当前标签时 onTabSelect，点到当前标签时 onTabReselect。
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
