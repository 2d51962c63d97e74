package net.cydaren.iyd.utils;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout状态监听器
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * 状态枚举
     */
    public enum State {
        /**
         * 展开
         */
        EXPANDED,
        /**
         * 折叠
         */
        COLLAPSED,
        /**
         * 中间状态
         */
        IDLE
    }

    /**
     * 当前状态:默认中间状态
     */
    private State currentState = State.IDLE;

    /**
     * 重写AppBarLayout状态变化监听
     *
     * @param appBarLayout AppBarLayout
     * @param i            verticalOffset垂直方向偏移量
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        //判断状态
        if (i == 0) {
            //目前处于展开状态
            if (currentState != State.EXPANDED) {
                //上一个状态不是展开-调用状态变化回调-传入当前状态
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            //设置为展开
            currentState = State.EXPANDED;

        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            //目前处于折叠状态
            if (currentState != State.COLLAPSED) {
                //上一个状态不是折叠-调用状态变化回调-传入当前状态
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            //设置为折叠
            currentState = State.COLLAPSED;

        } else {
            //目前处于中间状态
            if (currentState != State.IDLE) {
                //上一个状态不是中间状态-调用状态变化回调-传入当前状态
                onStateChanged(appBarLayout, State.IDLE);
            }
            //设置为中间状态
            currentState = State.IDLE;

        }
    }

    /**
     * 状态改变回调函数,交给子类具体实现
     *
     * @param appBarLayout AppBarLayout
     * @param state        状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
