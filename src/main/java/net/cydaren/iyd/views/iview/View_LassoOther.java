/*
 * Receives a user list, an empty-state signal through showNull, and messages.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.User;

public interface View_LassoOther {
    void showNull();

    void showLassoOtherList(List<User> list);

    void showMsg(String msg);
}
