/*
 * Builds on IView's toast callback, adding token refresh and a success tip.
 */
package net.cydaren.iyd.views.iview;

public interface View_FeedbackActitivy extends IView {
    void refreshToken(int status);
    void showSuccessTips(String tips);
}
