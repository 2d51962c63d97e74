package net.cydaren.iyd.views.iview;

import java.util.Map;

/***
 * 3.1.0 的GuideActivity
 */
public interface View_GuideActivity_V310 {
    /***
     * 显示ProgressBar
     */
    void showProgressBar();

    /***
     * 隐藏ProgressBar
     */
    void hideProgressBar();

    /***
     * 显示Toast
     * @param msg
     */
    void showToast(String msg);

    /***
     * 统计
     * @param eventId
     * @param parentId
     * @param selfParams
     * @param state
     */
    void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state);
}
