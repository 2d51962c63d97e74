/*
 * Switches the home page between the works fragment and the race-list fragment on the given view.
 * It records the chosen tab in IYDApp after each switch and hands token refresh to a new
 * Presenter_Token.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.views.fragments.RaceListFragment;
import net.cydaren.iyd.views.fragments.WorksFragment;
import net.cydaren.iyd.views.iview.ToggleTab;
import net.cydaren.iyd.views.iview.View_HomePageFragment;

public class Presenter_HomePageFragment implements ToggleTab {

    View_HomePageFragment view;
    private Activity activity;


    public Presenter_HomePageFragment(Activity activity, View_HomePageFragment v) {
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void toggleToWorks() {
        view.toggleFragment(WorksFragment.newInstance("", ""));
        IYDApp.setWhichTab(TAB_WHICH.WORK);
    }

    @Override
    public void toggleToRaces() {
        view.toggleFragment(RaceListFragment.newInstance());
        IYDApp.setWhichTab(TAB_WHICH.RACE);

    }

    @Override
    public void refreshToken(int status) {
        // The status argument is not read; each call builds a new Presenter_Token from the stored
        // activity.
        new Presenter_Token(activity).refreshToken();
    }

    // =========================================  inner class ================================

    public enum TAB_WHICH {
        WORK, RACE
    }
}
