package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.Race;

import org.json.JSONObject;

/**
 * Publishing and editing report success separately. canPublishRace signals that input validation
 * passed.
 */
public interface View_AddRaceFragment {
    /***
     *  发布赛事顺利
     * @param race
     */
    void publishRaceSuccess(Race race);

    /***
     *  修改信息成功
     * @param race
     */
    void editRaceSuccess(Race race);

    /***
     * 显示选择赛事类型的数据
     */
    void showAllClassificationInfo(JSONObject json);

    /***
     *
     * 校验后 数据可以上传
     */
    void canPublishRace();

    /**
     * viewId is the id of the first required text field that is still blank.
     */
    void etShouldInputText(int viewId);

    /***
     * 该数据将存入缓存
     */
    void saveState();


    void showToast(String msg);

    /***
     * 设置选择的图片
     * @param filePath
     */
    void showChoosedCoverImg(String filePath);
}
