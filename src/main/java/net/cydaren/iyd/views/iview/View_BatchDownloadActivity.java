package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.CreateStoryInfo;

/**
 * 素材批量下载首页
 *
 */
public interface View_BatchDownloadActivity extends IViewCommon {

    /**
     * 传递素材数据
     * @param materialList 素材数据
     */
    void showMaterialList(ArrayList<CreateStoryInfo> materialList);

    /**
     * 已加载全部数据
     */
    void noMoreData();
}
