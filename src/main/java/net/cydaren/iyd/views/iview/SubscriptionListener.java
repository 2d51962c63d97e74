/*
 * Standalone listener for an updated raw List and token-refresh status codes.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

public interface SubscriptionListener {
    void onListUpdated(List list);

    void refreshToken(int status);
}
