/*
 * Turns the list's two pull gestures into message fetches. Pull-down asks the presenter for load
 * type 1 and pull-up for load type 2, which showMsgList handles as refresh and append.
 */
package net.cydaren.iyd.views.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import net.cydaren.iyd.utils.StatisticsUtils;

class MsgListPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MsgListFragment fragment;

    MsgListPullRefreshListener(MsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.presenter.fetchMsgList(1, MsgListFragment.MSG_TYPE_ALL);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.presenter.fetchMsgList(2, MsgListFragment.MSG_TYPE_ALL);
        //统计事件
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this.fragment.activity, "d1", "d", StatisticsUtils.getSelfparams(null), "0"));
    }

}
