/*
 * Supplies a ViewPager with fragments from a list that can be swapped at runtime. setFragments
 * removes all fragments of the old list from the FragmentManager in one transaction and runs it at
 * once before storing the new list. getItemPosition answers POSITION_NONE, so after
 * notifyDataSetChanged the pager discards its current pages and asks getItem again. The
 * one-argument constructor leaves fragments null, so setFragments must be called before the pager
 * calls getCount.
 */
package net.cydaren.iyd.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 创建fragment适配器
 */

public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;



    private ArrayList<Fragment> fragments;


    public NewsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }



    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if(this.fragments != null){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
