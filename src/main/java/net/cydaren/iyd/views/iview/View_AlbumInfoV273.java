package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Photo;

public interface View_AlbumInfoV273 {
    /**
     * mode is passed separately from data, so it need not equal data.size().
     */
    void showList(List<Photo> data, int mode);

    void showDelete(String msg);

    void showMsg(String msg);

    void refreshToken(int status);
}
