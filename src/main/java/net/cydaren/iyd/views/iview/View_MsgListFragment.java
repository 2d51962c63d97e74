package net.cydaren.iyd.views.iview;

/**
 * 消息列表(旧版 Fragment)。Presenter_MsgListFragment 与消息列表 Adapter 共用
 * View_MessageList 的全部回调。
 */
public interface View_MsgListFragment extends View_MessageList {
}
