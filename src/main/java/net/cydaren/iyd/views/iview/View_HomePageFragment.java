/*
 * Asks the implementer to swap its displayed Fragment for the given one.
 */
package net.cydaren.iyd.views.iview;

import android.support.v4.app.Fragment;

public interface View_HomePageFragment {
    /***
     * 切换Fragment
     *
     * @param targetFragment
     */
    void toggleFragment(Fragment targetFragment);
}
