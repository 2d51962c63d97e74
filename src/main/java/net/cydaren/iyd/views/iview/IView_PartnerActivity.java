/*
 * Extends IViewCommon with a ParterBeana result and a failure callback carrying its exception.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.ParterBeana;

public interface IView_PartnerActivity extends IViewCommon {
    void showParterBeana(ParterBeana bean);

    void showFaile(Exception e);
}
