package net.cydaren.iyd.views.iview;

import android.graphics.Bitmap;

import net.cydaren.iyd.response.model.ObjCanLikeBase;

public interface View_ProfileFragment extends IViewCommon {
    /**
     * Called after the user info was saved; it carries no data.
     */
    void updateSuccess();

    /**
     * 显示新选的背景图(本地文件路径)
     */
    void updateUserBgImgViaFilePath(String filePath);

    /**
     * 显示裁剪后的新头像
     */
    void updateProfilePhoto(Bitmap bitmap);

    /**
     * 赞状态变化
     */
    void objInfoChanged(ObjCanLikeBase obj);
}
