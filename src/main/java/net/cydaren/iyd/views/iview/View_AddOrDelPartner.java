/*
 * Extends IViewCommon for partner editing: uploaded photo ids, user lists to add or delete, an
 * empty state and completion.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.User;

/**
 * 添加或删除搭档
 */
public interface View_AddOrDelPartner extends IViewCommon {
    void addUploadPhotoSuccess(ArrayList<String> ids);

    void showAddData(ArrayList<User> users);

    void showDelData(ArrayList<User> users);

    void noData();


    void AddOrDelSuccess();
}
