/*
 * Pages through a list of UGCInfo items and builds one SearchTagResultDetailFragment per position,
 * passing an empty string as its second argument. The page count is zero until fillData supplies a
 * list. FragmentPagerAdapter keeps the fragments it has created, so getItem runs only for pages
 * not yet built.
 */
package net.cydaren.iyd.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.views.fragments.SearchTagResultDetailFragment;

public class TagResultVPAdapter extends FragmentPagerAdapter {
    private List<UGCInfo> ugcList;
    public TagResultVPAdapter(FragmentManager fm) {
        super(fm);
    }
    public void fillData(List<UGCInfo> ugcList) {
        this.ugcList = ugcList;
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        return SearchTagResultDetailFragment.newInstance(ugcList.get(position),"");
    }

    @Override
    public int getCount() {
        return ugcList == null ? 0 : ugcList.size();
    }
}
