/*
 * Standalone callbacks for switching to works or races, plus token refresh.
 */
package net.cydaren.iyd.views.iview;

public interface ToggleTab {
    void toggleToWorks();

    void toggleToRaces();

    void refreshToken(int status);
}
