package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.AlbumContributor;

/***
 * 贡献者列表
 *
 */
public interface View_AlbumContributor {


    /***
     * 展示当前PhotoGroup的相关贡献者的数据
     *
     * @param updateMode 0 or 1 replaces the list, 2 appends
     * @param lists 重数据
     */
    void showContributorList(int updateMode, List<AlbumContributor> lists);

    /***
     * Message
     * @param msg
     */
    void showMsg(String msg);
}
