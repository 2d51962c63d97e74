/*
 * User list callbacks extending IViewCommon: deliver the users, or call showNull when there are
 * none.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.User;

/**
 * 用户列表页面(关注、粉丝等)；列表项的关注操作把它当作 IViewCommon 使用
 */
public interface View_UserListActivity extends IViewCommon {
    void showUserList(List<User> data);

    //没有数据
    void showNull();
}
