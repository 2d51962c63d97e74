package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Photo;

public interface View_AlbumInfoV273 {
    /**
     * mode is the fetch mode fetchData was called with: 0 or 1 replaces the list, 2 appends.
     */
    void showList(List<Photo> data, int mode);

    void showDelete(String msg);

    void showMsg(String msg);

    void refreshToken(int status);
}
