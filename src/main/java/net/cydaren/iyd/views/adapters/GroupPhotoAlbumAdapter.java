/*
 * Serves a fixed list of fragments to a pager in order, position i returning the i-th fragment.
 * The list is kept by reference from construction, and a null list gives zero pages.
 */
package net.cydaren.iyd.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GroupPhotoAlbumAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public GroupPhotoAlbumAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
