/*
 * Callbacks for photo data, with its request mode and the highest topic id, and for a result with
 * grade, position and photo list.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResultBean;

public interface View_StarSignActivity extends IViewShare {
    void showPhotoData(Photo photo, int requestMode, long maxTopicId);
    void startSuccess(int grade, int position, List<ResultBean.PhotoListBean> photoList);
}
