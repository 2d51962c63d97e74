/*
 * Only one callback: a text message to show to the user.
 */
package net.cydaren.iyd.views.iview;

/**
 * 单项分享的提示回调
 */
public interface View_SingleShare {
    void showMsg(String msg);
}
