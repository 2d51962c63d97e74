/*
 * View contract that brackets work with a loading dialog and receives a string-keyed map of
 * CreateStoryInfo.
 */
package net.cydaren.iyd.views.iview;

import java.util.Map;

import net.cydaren.iyd.response.model.CreateStoryInfo;

public interface View_ChoicePictureActivity {
    void showLoadingDialog();

    void getUploadUrl(Map<String,CreateStoryInfo> map);

    void hideLoadingDialog();
}
