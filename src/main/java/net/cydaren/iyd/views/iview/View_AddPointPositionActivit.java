/*
 * Extends IViewCommon with one success callback carrying an int position.
 */
package net.cydaren.iyd.views.iview;

public interface View_AddPointPositionActivit extends IViewCommon {


    /**
     *
     * 数据返回
     * @param position
     */
    void showSuccess(int position);
}
