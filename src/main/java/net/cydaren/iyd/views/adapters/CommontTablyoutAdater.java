/*
 * Feeds a view pager its pages from a fragment list, taking each page's tab title from the titles
 * list at the same index. The titles list must have at least as many entries as the fragment list.
 */
package net.cydaren.iyd.views.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommontTablyoutAdater extends FragmentStatePagerAdapter {

    List<String> titles;
    List<Fragment> fragments;
    public CommontTablyoutAdater(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    /**
     * Returning null means the adapter saves no fragment state for restoring the pager.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
