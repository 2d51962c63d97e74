/*
 * View contract for adding a tag that shows recent tags and reports success.
 */
package net.cydaren.iyd.views.iview;

import android.support.annotation.StringRes;

import java.util.List;

import net.cydaren.iyd.response.model.WorkTag;

public interface View_AddTagActivity extends IViewCommon {
    void showLatestTagList(List<WorkTag> tags);

    /**
     * Takes a string resource id rather than text.
     */
    void showMsg(@StringRes int messageRes);

    void addTagSuccess();
}
