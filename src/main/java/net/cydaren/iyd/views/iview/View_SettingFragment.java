/*
 * IView callbacks: a download dialog with a URL and version, account button text, the on or off
 * state of smart upload, and a token refresh.
 */
package net.cydaren.iyd.views.iview;

/**
 * 功能：设置界面view接口
 */

public interface View_SettingFragment extends IView {
    void showDownloadDialog(String url, String version);
    void btnAccountShow(String text);
    void smartUploadStates(boolean isOpen);
    void refreshToken(int sysType);
}
