/*
 * Receives one HeadCountInfo count record and toast text to display.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.HeadCountInfo;

public interface View_HeadCountInfo {
    /***
     * 昨日统计-今日
     * @param data
     */
    void showCountData(HeadCountInfo data);

    void showToast(String msg);
}
