/*
 * Hosts a sliding tab strip above a view pager for uploading a photographer's photos to an
 * activity. The factory stores the ids, the tab index and the title in plain fields. onCreateView
 * inflates the layout and binds both views, and onDestroyView unbinds them so no field keeps a
 * view after its layout is gone.
 */
package net.cydaren.iyd.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;
import net.cydaren.iyd.views.tab.utils.listener.OnTabSelectListener;

public class PhotographerUploadPhotosFragment extends Fragment implements OnTabSelectListener{

    /// 活动ID
    private long activityId;
    /// 当前上传的摄影师ID即user id
    private long photographerId;
    /// 要定位的Tab页面索引
    private int tabIndex = 0;

    /// 页面的标题
    private String title;
    /// 比赛ID
    private long gameId;

    @InjectView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @InjectView(R.id.vp_upload)
    ViewPager viewPager;


    private ArrayList<Fragment> fragments = new ArrayList<>();//Fragment的集合，存放所有待显示的Fragment
    private List<String> tabTitles = new ArrayList<>();

    /**
     * The framework recreates fragments through this no-argument constructor, which leaves every
     * id at 0 and the title null.
     */
    public PhotographerUploadPhotosFragment(){

    }

    /***
     *
     * @param photographerId 当前上传的摄影师ID即user的id
     * @param activityId 活动ID
     * @param tabIndex 要导航到哪个Tab页面的索引
     * @param title 页面的标题
     * @param uuid  比赛ID
     */
    public static PhotographerUploadPhotosFragment newInstance(long photographerId, long activityId, int tabIndex, String title,long uuid) {
        PhotographerUploadPhotosFragment fragment = new PhotographerUploadPhotosFragment();
        fragment.photographerId = photographerId;
        fragment.activityId = activityId;
        fragment.tabIndex = tabIndex;
        fragment.title = title;
        // The uuid argument is kept as the game id.
        fragment.gameId = uuid;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photographer_upload_photos, container, false);
        // Must run after inflation, because the bindings look the views up inside the returned
        // layout.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views once the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }

}
