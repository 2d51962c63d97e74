/*
 * Standalone callbacks for a photo-list fragment: progress, messages and token refresh, a
 * @Nullable Photo list with refreshType, and a noData that carries a title and an image URL.
 */
package net.cydaren.iyd.views.iview;

import android.support.annotation.Nullable;

import java.util.List;

import net.cydaren.iyd.response.model.Photo;

public interface View_RaceAlbumDetailFragment {

    //显示列表
    public void showList(@Nullable List<Photo> beanList, int refreshType);
    public void showProgressbar();
    public void hideProgressbar();
    //显示消息
    public void showMsg(String msg);
    //刷新Token
    public void refreshToken(int sysType);
    //noData
    public void noData(String title, String imageUrl);
}
