/*
 * Extends the widget package's IView rather than the iview one, and adds tab switching, sysType
 * token refresh and menu closing.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.presenters.Presenter_Main;

public interface View_MainActivity extends net.cydaren.iyd.views.widget.IView {

    void toggleFragment(Presenter_Main.TabWhich which);

    public void refreshToken(int sysType);

    void closeMenu();

}
