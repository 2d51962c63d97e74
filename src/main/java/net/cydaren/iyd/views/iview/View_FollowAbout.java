/*
 * View contract that shows a list of users, or an empty state through showNull.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.User;

public interface View_FollowAbout extends IViewCommon {

    /***
     * 没有更多数据
     */
    void showNull();

    /***
     * 展示用户内容
     * @param list
     */
    void showUserList(List<User> list);
}
