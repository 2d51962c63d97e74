/*
 * Callbacks an upload reports through: progress updates to a notification, a finish message, and
 * plain notifications.
 */
package net.cydaren.iyd.service.upload;

public interface MsgAboutListener {
    void changeNotification(int nfid, int currentTaskNum, String errorRooteNum, String taskName);
    void showFinish(String msg);
    void showNotifications(String tilde, String text);
}
