/*
 * Two-tab screen for a user id taken from the intent, with one RelatedToMeFragment per tab in a
 * ViewPager. Clicking a tab label moves the pager, and onPageSelected then recolours the labels
 * and swaps the marker views. Presenter_HeadCountInfo fetches the header counts in onStart and
 * calls back showCountData, which writes those counts into the tab labels. Position 0 is
 * tag_have_me and position 1 is tag_circle_me, and the fragments list, onClick and onPageSelected
 * all depend on that order.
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
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.GroupPhotoAlbumAdapter;
import net.cydaren.iyd.views.fragments.RelatedToMeFragment;
import net.cydaren.iyd.views.iview.View_HeadCountInfo;

public class RelatedToMeActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,View_HeadCountInfo {
    /**
     * Intent extra key for the user id; if the extra is missing, the id is 0.
     */
    public static final String TAG_UID = "RelatedToMeActivity.tag_uid";
    @InjectView(R.id.left_back_ibn)
    ImageButton leftBackIbn;
    @InjectView(R.id.one_item_tv)
    TextView oneItemTv;
    @InjectView(R.id.two_item_tv)
    TextView twoItemTv;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.one_item_select)
    View oneItemSelect;
    @InjectView(R.id.two_item_select)
    View twoItemSelect;
    /**
     * A fragment's index in this list is its pager position, which onClick and onPageSelected rely
     * on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Never changed in this class, so the pager always opens on the first tab.
     */
    private int currentPage = 0;
    private GroupPhotoAlbumAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private int userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_to_me);
        ButterKnife.inject(this);
        if (presenter == null){
            presenter = new Presenter_HeadCountInfo(this,this);
        }
        // Read before the fragments are built, because each fragment is created with this id.
        userId = getIntent().getIntExtra(TAG_UID,0);
        fragments.add(RelatedToMeFragment.newInstance("tag_have_me",userId));
        fragments.add(RelatedToMeFragment.newInstance("tag_circle_me",userId));

        fragmentManager = this.getSupportFragmentManager();

        pagerAdapter = new GroupPhotoAlbumAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPage);
        initClickListeners();
    }
    /**
     * Created in onCreate, which runs before onStart first uses it.
     */
    private Presenter_HeadCountInfo presenter;
    private void initClickListeners() {
        leftBackIbn.setOnClickListener(this);
        oneItemTv.setOnClickListener(this);
        twoItemTv.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches the counts each time the screen becomes visible, so coming back to it refreshes
        // the labels.
        presenter.fetchHaveMeHeadData(userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_back_ibn:
                finish();
                break;
            case R.id.one_item_tv: //我订阅的
                // A tab click only moves the pager; the highlight changes through onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.two_item_tv://我的被圈
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 gives the first label the active colour and shows its marker while dimming
        // the other tab, and position 1 does the reverse. Any other position changes nothing.
        if (position == 0) {
            oneItemTv.setTextColor(getResources().getColor(R.color.D01_FE7373_color));
            oneItemSelect.setVisibility(View.VISIBLE);
            twoItemTv.setTextColor(getResources().getColor(R.color.D03_AAAAAA_color));
            twoItemSelect.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            twoItemTv.setTextColor(getResources().getColor(R.color.D01_FE7373_color));
            twoItemSelect.setVisibility(View.VISIBLE);
            oneItemTv.setTextColor(getResources().getColor(R.color.D03_AAAAAA_color));
            oneItemSelect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showCountData(HeadCountInfo headCountInfo) {
        // A null result leaves the labels as they were. Otherwise each label becomes its title
        // followed by the count, so a booking count of 3 shows 订阅3.
        if (headCountInfo != null) {
            ViewsUtil.showTextInTV(oneItemTv,"订阅"+ String.valueOf(headCountInfo.getBooking_count()));
            ViewsUtil.showTextInTV(twoItemTv,"被圈"+String.valueOf(headCountInfo.getUser_circled_count()));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }
}
