package net.cydaren.iyd.views.iview;

/**
 * Base contract for most screen views here; implementers of any sub-interface must supply all five
 * of these methods.
 */
public interface IViewCommon {
    //显示等待 ProgressBar 效果
    void showProgressbar();

    //隐藏等待 ProgressBar 效果
    void hideProgressbar();

    //token失效。重新获取。然后隐藏ProgressBar
     void refreshToken(int status);

    //显示toast
    void showToast(String info);

    //显示底部 按钮
    void showButton();
}
