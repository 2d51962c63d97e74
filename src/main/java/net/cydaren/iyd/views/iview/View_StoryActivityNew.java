package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Race;

import org.json.JSONObject;

/**
 * 故事详情页面；编辑、删除与分享来自 IViewEdit
 */
public interface View_StoryActivityNew extends IViewEdit {
    //删除成功后关闭页面
    void finishThisActivity();

    //故事中的全部图片
    void showAllPicInfo(ArrayList<CreateStoryInfo> storyInfos);

    //故事中的全部文字
    void showAllContentsInfo(ArrayList<String> contents);

    //故事所属赛事
    void setActivityAssociation(Race association);

    //故事原始json(编辑时使用)
    void setStoryInfoJson(JSONObject storyInfoJson);
}
