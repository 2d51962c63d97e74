/*
 * Callbacks for a token and two sponsor-payment results, one for success and one carrying a
 * product redirect URL.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.PayBySponsorBean;

public interface View_WebviewPageActivity extends IViewCommon {
    void showToken(String token);
    void showSuccess(PayBySponsorBean ySuccess);
    void showProductRedirectUrl(PayBySponsorBean productRedirectUrl);
}
