/*
 * Declares one callback a view uses to show a short message.
 */
package net.cydaren.iyd.views.iview;

public interface IView {
    // 显示Toast
    void showToast(String message);
}
