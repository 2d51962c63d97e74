/*
 * Shows a two-page introduction in a ViewPager, with one indicator dot per page. onCreate binds
 * the views, builds the fragment list and its adapter, adds one dot per fragment, then listens for
 * page changes. Each selection enables the new page's dot and disables the one recorded in
 * currentPosition. The dots must exist before the listener runs, since it reads them by index.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.fragments.GuideCommonFragment;
import net.cydaren.iyd.views.fragments.GuideEndFragment;

public class GuideActivity extends FragmentActivity {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.guide_point_group)
    LinearLayout guide_point_group;
    List<Fragment> fragments;
    private Activity activity ;
    /**
     * Index of the dot that is currently enabled; it starts at 0 to match the first dot, which
     * initPointViews enables.
     */
    private  int currentPosition = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        activity = this ;
        initFragments();
        initPointViews();
        initPageListener();


    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new GuideCommonFragment());
        fragments.add(new GuideEndFragment());
        FragAdapter adapter = new FragAdapter(this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }


    /**
     * 初始化小圆点
     */
    private void initPointViews(){
        for (int i = 0; i < fragments.size(); i++) {
            ImageView pointView = new ImageView(this);
            pointView.setBackgroundResource(R.drawable.point_selector);
            // Each dot is 5dp square. The params object stays attached to the view, so the
            // leftMargin set below still applies when the dot is added. With two pages, dot 0 is
            // enabled with no margin and dot 1 is disabled with a 10dp left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewsUtil.dp2px(this,5),ViewsUtil.dp2px(this,5));
            pointView.setLayoutParams(params);
            if(i == 0){
                //默认选中第一个点
                pointView.setEnabled(true);
            }else{
                //设置小圆点之间的间距
                params.leftMargin = ViewsUtil.dp2px(this,10);
                //其他：未被选中
                pointView.setEnabled(false);
            }
            //把小圆点添加到引导点容器中
            guide_point_group.addView(pointView);
        }

    }

    private void initPageListener(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index within the dot range. Moving from page 0 to page 1
                // enables dot 1, disables dot 0 and sets currentPosition to 1.
                int index = position%fragments.size();
                guide_point_group.getChildAt(index).setEnabled(true);
                guide_point_group.getChildAt(currentPosition).setEnabled(false);
                currentPosition = index;
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Serves pages straight from the list it is given: getItem returns the list entry at that
     * position and getCount returns the list size.
     */
    public class FragAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments ;
        public FragAdapter(FragmentManager supportFragmentManager,List<Fragment> fragments) {
            super(supportFragmentManager);
            this.fragments = fragments ;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
