/*
 * Hosts a pager with a single tab. onCreate binds views, then readSysType takes sys_type from the
 * intent, and setupTabs builds one PromotionFragment with that value plus its tab title. It hands
 * both lists to the pager adapter and links the tab strip to the pager. readSysType must run
 * first, because the fragment is created with sysType. onDestroy resets the injected fields.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.adapters.CommontTablyoutAdater;
import net.cydaren.iyd.views.fragments.PromotionFragment;

public class AssessmentDataActivity extends FragmentActivity {

    public static final String SYS_TYPE = "sys_type";
    @InjectView(R.id.left_back_tvk)
    TextView leftBackTvk;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    ViewPager pagerView;

    /**
     * Is -1 when the extra is absent, and is passed to the fragment unchanged.
     */
    private long sysType;
    /**
     * fragments and titles are filled in pairs, so index i of each list describes the same tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_data);
        ButterKnife.inject(this);

        readSysType();
        setupTabs();
    }

    private void readSysType() {
        sysType = getIntent().getLongExtra(SYS_TYPE, -1);
    }

    private void setupTabs() {
        titles.add(ResourceUtils.getString(this, R.string.promotion_data));
        // getInstance receives the fixed first argument 2 together with the value read from the
        // intent.
        fragments.add(PromotionFragment.getInstance(2, sysType));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerView.setAdapter(new CommontTablyoutAdater(getSupportFragmentManager(), titles, fragments));
        pagerView.setOffscreenPageLimit(0);
        // setupWithViewPager takes tab labels from the adapter, so it must run after setAdapter.
        tabLayout.setupWithViewPager(pagerView);
    }


    @OnClick(R.id.left_back_tvk)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tvk:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected fields after the base teardown.
        ButterKnife.reset(this);
    }
}
