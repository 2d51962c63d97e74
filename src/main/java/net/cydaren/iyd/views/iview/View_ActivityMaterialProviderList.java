package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Race;

/**
 * 赛事类素材提供者列表
 *
 */
public interface View_ActivityMaterialProviderList extends IViewCommon {

    /**
     * 传递包含提供者信息的赛事列表
     */
    void showMaterialProviderInfo(ArrayList<Race> materialProviderList);

    /**
     * 已加载全部数据
     */
    void noMoreData();
}
