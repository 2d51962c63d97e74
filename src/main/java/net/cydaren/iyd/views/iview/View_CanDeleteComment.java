/*
 * Extends IViewCommon with a delete result carrying the ResponseBean and an int position.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.ResponseBean;

public interface View_CanDeleteComment extends IViewCommon {
    void deleteConnent(ResponseBean responseBean, int position);
}
