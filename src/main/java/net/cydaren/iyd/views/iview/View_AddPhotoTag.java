/*
 * View contract that receives recommended tags and text messages, and does not extend IViewCommon.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.RecommendTag;

public interface View_AddPhotoTag {
    /***
     * 显示推荐的标签
     * @param list
     */
    void showRecommendTagList(List<RecommendTag> list);

    /***
     * 显示信息
     * @param msg
     */
    void showMsg(String msg);
}
