package net.cydaren.iyd.views.iview;

import java.util.Date;

/**
 * 编辑相册信息
 *
 */
public interface View_EditAlbumInfo {
    /**
     * The time arrives as a Date.
     */
    void showTime(Date date);

    /***
     * 更新成功
     * @param msg
     */
    void finishPage(String msg);

    /***
     * Message
     * @param msg
     */
    void showMsg(String msg);
}
