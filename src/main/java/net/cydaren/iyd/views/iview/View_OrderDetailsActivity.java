/*
 * Standalone order-details view: an OrderDetailsBean, progress show and hide, a message text and a
 * sysType token refresh.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.OrderDetailsBean;

public interface View_OrderDetailsActivity {
    void orderDetails(OrderDetailsBean orderDetailsBean);
    void hideProgressbar();
    void showProgressbar();
    void refreshToken(int sysType);
    void showMsg(String msg);

}
