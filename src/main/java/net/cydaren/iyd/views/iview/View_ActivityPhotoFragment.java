/*
 * View contract for a photo tab. The presenter supplies the category list, then the materials
 * either as Race entries or as plain CreateStoryInfo photos, and calls noMoreData when paging
 * ends.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;

public interface View_ActivityPhotoFragment extends IViewCommon {
    /**
     * 传递赛事类目列表
     * @param categoryList 赛事类目列表
     */
    void showActivityCategoryList(ArrayList<Label> categoryList);
    /**
     * 传递赛事素材列表
     * @param materialList 赛事素材列表
     */
    void showActivityMaterialList(ArrayList<Race> materialList);

    /**
     * 传递赛事素材列表(纯照片)
     * @param materialList
     */
    void showAllActivityMaterialList(ArrayList<CreateStoryInfo> materialList);

    /**
     * 已加载全部数据
     */
    void noMoreData();
}
