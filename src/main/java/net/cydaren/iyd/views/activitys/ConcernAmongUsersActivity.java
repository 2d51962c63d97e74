/*
 * Shows a two-page ViewPager of ConcernAmongUsersFragment pages for one user id, with tab labels
 * that display counts fetched through a presenter. onCreate reads the uid extra, builds both pages
 * and binds the views. onStart asks Presenter_HeadCountInfo for the counts, and results come back
 * through the View_HeadCountInfo callbacks showCountData and showToast. Tapping a label or swiping
 * changes the page, and onPageSelected recolours the labels and swaps which indicator is visible.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_HeadCountInfo;
import net.cydaren.iyd.response.model.HeadCountInfo;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.GroupPhotoAlbumAdapter;
import net.cydaren.iyd.views.fragments.ConcernAmongUsersFragment;
import net.cydaren.iyd.views.iview.View_HeadCountInfo;

public class ConcernAmongUsersActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener,View_HeadCountInfo {

    /**
     * Intent extra key for the int user id; when the extra is absent, onCreate falls back to 0.
     */
    public static final String TAG_UID = "ConcernAmongUsersActivity.tag_uid";
    @InjectView(R.id.leftBackIbn)
    ImageButton leftBackIbn;
    @InjectView(R.id.oneItemTv)
    TextView oneItemTv;
    @InjectView(R.id.twoItemTv)
    TextView twoItemTv;
    @InjectView(R.id.activityWorksViewPager)
    ViewPager viewPager;
    @InjectView(R.id.oneItemSelect)
    View oneItemSelect;
    @InjectView(R.id.twoItemSelect)
    View twoItemSelect;
    //生命fragment的集合
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentManager fragmentManager;
    private GroupPhotoAlbumAdapter pagerAdapter;
    /**
     * Index of the page selected at the end of onCreate; 0 is the page under oneItemTv.
     */
    private int currentPage = 0;

    private int uid;
    private Presenter_HeadCountInfo presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before any content view is set, so it comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_concern_among_user);

        // Injection has to follow setContentView, because the views are looked up in the layout
        // that call installs.
        ButterKnife.inject(this);
        // The presenter gets this activity both as its context and as its View_HeadCountInfo
        // callback target.
        if(presenter == null){
            presenter = new Presenter_HeadCountInfo(this,this);
        }

        // A missing extra yields uid 0, which is then passed unchanged to both fragments and to
        // the presenter.
        uid = getIntent().getIntExtra(TAG_UID,0);
        // List order fixes the page indices: index 0 is the page labelled by oneItemTv and index 1
        // the one labelled by twoItemTv, and onClick and onPageSelected both depend on that order.
        fragments.add(ConcernAmongUsersFragment.newInstance("tag_user_care",uid));
        fragments.add(ConcernAmongUsersFragment.newInstance("tag_user_fans",uid));

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new GroupPhotoAlbumAdapter(fragmentManager,fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        viewPager.setCurrentItem(currentPage);

        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs on every start, the counts are fetched again whenever the activity
        // comes back into view, not only when it is first shown.
        presenter.fetchConcernHeadData(uid);

    }

    private void bindClickListeners() {
        leftBackIbn.setOnClickListener(this);
        oneItemTv.setOnClickListener(this);
        twoItemTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each label tap moves the pager to its page. The resulting page change then triggers
        // onPageSelected, which updates the label styling.
        switch (v.getId()){
            case R.id.left_back_ibn:
                finish();
                break;
            case R.id.one_item_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.two_item_tv:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Both branches log the same statistics event and then mirror each other: the selected
        // label gets the highlight colour and a visible indicator, and the other label reverts.
        // Any position other than 0 or 1 leaves everything unchanged.
        if(position == 0){
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,
                    "e3",
                    "e",
                    StatisticsUtils.getSelfparams(null),
                    "0"
            ));
            oneItemTv.setTextColor(getResources().getColor(R.color.select_all_bg_color));
            oneItemSelect.setVisibility(View.VISIBLE);
            twoItemTv.setTextColor(getResources().getColor(R.color.text_light_black));
            twoItemSelect.setVisibility(View.INVISIBLE);
        }else if(position == 1){
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,
                    "e3",
                    "e",
                    StatisticsUtils.getSelfparams(null),
                    "0"
            ));
            twoItemTv.setTextColor(getResources().getColor(R.color.select_all_bg_color));
            twoItemSelect.setVisibility(View.VISIBLE);
            oneItemTv.setTextColor(getResources().getColor(R.color.text_light_black));
            oneItemSelect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void showCountData(HeadCountInfo headCountInfo) {
        // A null result leaves the labels as they are. Otherwise each label is its fixed prefix
        // followed by the number, so a fans count of 12 shows the second prefix directly followed
        // by 12.
        if(headCountInfo != null){
            ViewsUtil.showTextInTV(oneItemTv, "\u5173\u6ce8"+String.valueOf(headCountInfo.getSocial_count()));
            ViewsUtil.showTextInTV(twoItemTv, "\u7c89\u4e1d"+String.valueOf(headCountInfo.getFans_count()));
        }
    }

    @Override
    public void showToast(String toast) {
        // Presenter-reported messages are shown as toasts in this activity.
        ToastUtils.show(this,toast);
    }
}
