/*
 * UGC list callbacks on top of IViewShare: list data, like success, end of paging and a login
 * redirect.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.UGCInfo;

/**
 * UGC列表(参赛故事)；分享所需的 getViewActivity 与通用回调来自 IViewShare
 */
public interface View_UGCListFragment extends IViewShare {
    void showUgcList(List<UGCInfo> data);

    void likeToppicSuccess();

    void noMoreData();

    void toLoginPage();
}
