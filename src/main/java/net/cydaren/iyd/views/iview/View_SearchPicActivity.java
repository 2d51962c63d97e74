/*
 * Callbacks for the tag picture search screen; messages accept plain text or a string resource id,
 * plus the hot tags.
 */
package net.cydaren.iyd.views.iview;

import android.support.annotation.StringRes;

import java.util.List;

import net.cydaren.iyd.response.model.WorkTag;

/**
 * 按标签搜图页面
 */
public interface View_SearchPicActivity {
    void showMsg(String msg);

    void showMsg(@StringRes int resId);

    //热门标签
    void showHotTagList(List<WorkTag> tagList);
}
