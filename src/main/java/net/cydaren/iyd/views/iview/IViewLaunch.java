/*
 * Declares launch-screen callbacks for token refresh, a greeting step, a RedirectUrlBean or
 * default image, and messages; it does not extend IViewCommon.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.RedirectUrlBean;

public interface IViewLaunch {

    //token失效。重新获取。然后隐藏ProgressBar
     void refreshToken(int status);

    // 实现闪屏效果
    void sayHello();

    // 展示启动页图片
    void showLaunrchPic(RedirectUrlBean imgObject);

    // 加载默认图片
    void showDefaultLaunrchPic();

    //显示toast
    void showMsg(String info);
}
