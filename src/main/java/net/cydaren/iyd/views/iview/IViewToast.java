package net.cydaren.iyd.views.iview;

/***
 * 显示信息提示
 */
public interface IViewToast {
    /***
     * 显示网络提示等消息
     * @param msg
     */
    void showMsg(String msg);
}
