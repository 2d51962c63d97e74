/*
 * Supplies a fixed, caller-built list of fragments to a pager, with one title from pageTitles for
 * each page at the same index.
 */
package net.cydaren.iyd.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PersonalHomeAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private String[] pageTitles;


    public PersonalHomeAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] pageTitles) {
        super(fm);
        this.fragments = fragments;
        this.pageTitles = pageTitles;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // pageTitles must have at least as many entries as fragments, or asking for a page's title
        // fails.
        return pageTitles[position];
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }
}
