/*
 * Shows the user's photos in five tabs: thanks, purchases, downloads, prints and favourites. Each
 * tab is a MyPictureFragment built with the index 0 to 4. onCreate injects the views, then
 * initTabs fills the parallel tabTitles and fragments lists, hands both to a CommontTablyoutAdater
 * on the ViewPager and links the TabLayout to that pager.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.adapters.CommontTablyoutAdater;
import net.cydaren.iyd.views.fragments.MyPictureFragment;

/**
 * 类描述：我的照片，按照片类型分页显示
 */
public class MyPictureActivity extends FragmentActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tayLayout)
    TabLayout tayLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_picture);
        ButterKnife.inject(this);
        initTabs();
    }

    private void initTabs() {
        tabTitles.add("答谢");
        tabTitles.add("购买");
        tabTitles.add("下载");
        tabTitles.add("冲印");
        tabTitles.add("收藏");
        // Fragment index i must line up with tabTitles entry i. For example, getInstance(2) is the
        // page under the third title.
        fragments.add(MyPictureFragment.getInstance(0));
        fragments.add(MyPictureFragment.getInstance(1));
        fragments.add(MyPictureFragment.getInstance(2));
        fragments.add(MyPictureFragment.getInstance(3));
        fragments.add(MyPictureFragment.getInstance(4));

        tayLayout.setTabMode(TabLayout.MODE_FIXED); // 设置tab模式，当前为系统默认模式
        viewPager.setAdapter(new CommontTablyoutAdater(getSupportFragmentManager(), tabTitles, fragments));
        // With five pages, a limit of 4 keeps every fragment alive once created, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        // Called after setAdapter, so the tabs are built from the adapter already installed on the
        // pager.
        tayLayout.setupWithViewPager(viewPager);
        tvTitle.setText("我的照片");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        finish();
    }
}
