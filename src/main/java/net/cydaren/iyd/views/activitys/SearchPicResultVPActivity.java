/*
 * Shows a swipeable pager of user content items passed in through the intent. A header above the
 * pager shows the author photo, name and time of the current item. parseIntent reads the list and
 * the starting index, and the adapter is filled and the pager moved to that index. Each page
 * change updates currentIndex, currentInfo and the header. The share button works on whichever
 * item is current at that moment.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.response.model.UGCInfoWrapper;
import net.cydaren.iyd.share.strategy.ShareUGCInfoStrategy;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.TagResultVPAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentActivity;
import net.cydaren.iyd.views.iview.IViewShare;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * description 显示大图的界面
 */
public class SearchPicResultVPActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, IViewShare {

    @InjectView(R.id.btn_back)
    ImageButton btnBack;
    @InjectView(R.id.iv_user_photo)
    CircleImageView ivUserPhoto;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.create_time_id)
    TextView tvTime;
    @InjectView(R.id.btn_share)
    ImageButton btnShare;
    @InjectView(R.id.m_view_pager)
    ViewPager mViewPager;
    FragmentManager fragmentManager;
    TagResultVPAdapter pagerAdapter;
    /**
     * Comes from the UGCInfoWrapper extra. Page positions index straight into this list.
     */
    List<UGCInfo> infoList;
    /**
     * Set to -1 when the intent has no index, which leaves currentInfo unset.
     */
    private int currentIndex;
    /**
     * Stays null until a valid start index or a page selection sets it. It is what the share
     * button acts on.
     */
    private UGCInfo currentInfo;

    public static final String ARG_INFOS = "tag_infos";
    public static final String ARG_Index = "tag_index";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_pic_result_tag_vp);
        ButterKnife.inject(this);
        // Must come after inject, because showUserInfo writes to the injected header views.
        parseIntent(getIntent());
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new TagResultVPAdapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        // The adapter is filled after being attached. setCurrentItem comes after the fill, so the
        // start index points at a loaded page.
        pagerAdapter.fillData(infoList);
        mViewPager.setOnPageChangeListener(this);

        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        mViewPager.setCurrentItem(currentIndex, true);
    }

    void parseIntent(Intent intent) {
        UGCInfoWrapper wrapper = (UGCInfoWrapper) intent.getSerializableExtra(ARG_INFOS);
        currentIndex = intent.getIntExtra(ARG_Index, -1);
        // The extra is cast to UGCInfoWrapper, so the screen expects the launcher to have put that
        // type under ARG_INFOS.
        infoList = wrapper.getUGCInfos();
        // Bounds check: with three items, index 2 selects the third one. With two items, index 2
        // leaves currentInfo null and the header is not filled.
        if (currentIndex != -1 && infoList != null && infoList.size() > currentIndex) {
            currentInfo = infoList.get(currentIndex);
        }
        showUserInfo(currentInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_pic_result_vp, menu);
        return super.onCreateOptionsMenu(menu);
    }

    void showUserInfo(UGCInfo info) {
        // Returns early and leaves the header as it was when there is no item or when
        // mIsViewDestroyed is set.
        if (info == null || mIsViewDestroyed) {
            LogCus.w("info == null");
            return;
        }
        ImageUtils.showImgViaNet(ivUserPhoto, info.getUser_img(),
                R.mipmap.default_user_head, R.mipmap.default_user_head);
        ViewsUtil.showTextInTV(tvUserName, info.getUser_name());
        ViewsUtil.showTextInTV(tvTime, info.publishTime());
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the index and the item in step with the visible page, so sharing uses what is on
        // screen.
        currentIndex = position;
        currentInfo = infoList.get(position);
        showUserInfo(currentInfo);
        LogCus.d("onPageSelected>>>");
        LogCus.d("current pos>>>" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.btn_back:
                onBackPressed();
                return;
            // 分享按钮
            case R.id.btn_share:
                // This activity is passed twice, as the context and as the IViewShare, and the
                // strategy is given the current item.
                new ShareUGCInfoStrategy(this, this).onBtnClicked(currentInfo);
                return;
            default:
                return;
        }
    }
}
