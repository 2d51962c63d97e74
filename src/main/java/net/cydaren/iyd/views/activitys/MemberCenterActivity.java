/*
 * Shows the member center screen: user name, expiry date, avatar, a grade badge and one tab page
 * per membership plan. onCreate inflates the layout, binds views, registers on EventBus and asks
 * Presenter_MemberCenter for VIP info. The presenter answers through the View_MemberCenter
 * callbacks, chiefly getVIPInfo. That method rebuilds the fragment and title lists, hands them to
 * the ViewPager through MemberAdapter, links the SlidingTabLayout and selects the tab matching the
 * user's grade. A PublishVipEveBus event repeats the request, and onDestroy clears the bound views
 * and unregisters from EventBus.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MemberCenter;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.MemberBean;
import net.cydaren.iyd.response.model.PublishVipEveBus;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.MemberAdapter;
import net.cydaren.iyd.views.fragments.MemberFragment;
import net.cydaren.iyd.views.iview.View_MemberCenter;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;
import net.cydaren.iyd.views.tab.utils.listener.OnTabSelectListener;
import net.cydaren.iyd.views.widget.CircleImageView;

public class MemberCenterActivity extends FragmentActivity
        implements View_MemberCenter,OnTabSelectListener{


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.menmber_user_head_image)
    CircleImageView menmberUserHeadImage;
    @InjectView(R.id.menmber_user_head_rela)
    RelativeLayout menmberUserHeadRela;
    @InjectView(R.id.menmber_user_name_tv)
    TextView menmberUserNameTv;
    @InjectView(R.id.due_date_tv)
    TextView dueDateTv;
    @InjectView(R.id.menmber_tablayout)
    SlidingTabLayout menmberTablayout;
    @InjectView(R.id.menmber_vp)
    ViewPager menmberVp;
    @InjectView(R.id.menmber_user_icon_tv)
    TextView menmberUserIconTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Created on first use by requestVipInfo and reused afterwards; refreshToken repeats the
     * request only once this exists.
     */
    private Presenter_MemberCenter presenter;
    /**
     * fragments and titles run in parallel: index i of each belongs to membership_info entry i,
     * and both are refilled on every getVIPInfo.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<String>();
    /**
     * Only onEventMainThread changes it, and any value other than 1 suppresses the success toast.
     */
    private int purchaseState=1;//1表示尚未提示购买成功，之后不再提示


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.inject(this);
        // greenrobot EventBus throws when an already registered subscriber registers again, hence
        // the guard.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setupTitle();

        // Called after injection because the presenter's answer writes into the bound views.
        requestVipInfo();
    }

    private void requestVipInfo(){
        if (presenter == null) {
            presenter = new Presenter_MemberCenter(this, this);
        }
        presenter.getVIPInfo();
    }

    private void setupTitle() {
        tvTitle.setText("会员中心");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bound fields are null; the null checks in getVIPInfo and the progress
        // methods keep a late presenter callback from touching them.
        ButterKnife.reset(this);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        finish();
    }

    /*接受到会员购买成功的信号*/
    public void onEventMainThread(PublishVipEveBus publishVipEveBus){
        requestVipInfo();
        if(purchaseState==1){
            purchaseState++;
            // The toast's context is MainV290Activity.mActivity rather than this activity.
            ToastUtils.show(MainV290Activity.mActivity,"会员购买成功");
        }
    }

    @Override
    public void getVIPInfo(MemberBean memberBean) {
        // A null response or a null result leaves the screen as it was.
        if (memberBean == null) return;
        final MemberBean.ResultBean resultBean = memberBean.getResult();
        if(resultBean==null)return;
        // Without clearing, a second response, such as one after a purchase event, would append a
        // duplicate set of tabs.
        if (fragments.size() > 0) {
            fragments.clear();
        }
        if (titles.size() > 0) {
            titles.clear();
        }
        String user_name = resultBean.getUser_name();
        String expiration_time = resultBean.getExpiration_time();
        // Empty values keep whatever text the views already show.
        if(!TextUtils.isEmpty(user_name)&&menmberUserNameTv!=null){
            menmberUserNameTv.setText(user_name);
        }
        if(!TextUtils.isEmpty(expiration_time)&&dueDateTv!=null){
            dueDateTv.setText(expiration_time);
        }

        String user_img = resultBean.getUser_img();
        if(!TextUtils.isEmpty(user_img)&&menmberUserHeadImage!=null){
            ImageUtils.showCircleImgViaNet(menmberUserHeadImage, user_img, R.mipmap.iyd_default_profile_photo);

        }
        /*如果是普通用户，不需要显示标题*/
        switch (resultBean.getMembership_grade()){
            case 0:
                if(menmberUserIconTv!=null){
                    menmberUserIconTv.setBackgroundResource(R.drawable.no_member_icon);
                    menmberUserIconTv.setText("");
                }
                break;
            case 1:
                if(menmberUserIconTv!=null){
                    menmberUserIconTv.setBackgroundResource(R.drawable.vip_one_icon);
                }
                break;
            case 2:
                if(menmberUserIconTv!=null){
                    menmberUserIconTv.setBackgroundResource(R.drawable.vip_two_icon);
                }
                break;
            default:
                break;
        }


        // Each plan entry yields one title and one fragment, which is given its index, the plan,
        // the storage figures, the user's grade, this activity and the tab layout.
        List<MemberBean.ResultBean.MembershipInfoBean> membership_info = resultBean.getMembership_info();
        for (int i = 0; i < membership_info.size(); i++) {
            String membership_name = membership_info.get(i).getMembership_name();
            if(titles!=null&&fragments!=null){
                titles.add(membership_name);
                fragments.add(MemberFragment.getInstance(i, resultBean.getMembership_info().get(i), resultBean.getStorage_space(), resultBean.getStorage_persent(), resultBean.getMembership_grade(),this, menmberTablayout));
            }
        }

        // A new adapter is built on every response and replaces the pager's previous one.
        MemberAdapter memberAdapter = new MemberAdapter(getSupportFragmentManager(), fragments, titles);
        if(menmberVp!=null){
            menmberVp.setAdapter(memberAdapter);
        }
        if(menmberTablayout!=null&&menmberVp!=null){
            menmberTablayout.setViewPager(menmberVp);
            // This activity receives the tab selections, which drive the statistics in
            // onTabSelect.
            menmberTablayout.setOnTabSelectListener(this);
        }

        // Grade 0 selects tab 0. Any other grade selects the index whose plan grade equals it;
        // with several matches the last one wins, and with none the tab is left as is. Example:
        // user grade 2 with plan grades [1, 2] selects tab 1. An empty plan list selects nothing.
        final int membership_grade = resultBean.getMembership_grade();
        for(int i=0;i<membership_info.size();i++){
            if(membership_grade==0){//普通用户
                if(menmberTablayout!=null){
                    menmberTablayout.setCurrentTab(0);
                }
            }else{
                if(membership_grade==membership_info.get(i).getMembership_grade()){
                    if(menmberTablayout!=null){
                        menmberTablayout.setCurrentTab(i);
                    }
                }
            }
        }

    }
    @Override
    public void onTabSelect(int position) {
        // Only tabs 0 and 1 report, with codes "v11" and "v12"; other positions send nothing.
        if(position==0){
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(MainV290Activity.mActivity, "v11", "v1", StatisticsUtils.getSelfparams(null), "0"));
        }else if(position==1){
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(MainV290Activity.mActivity, "v12", "v1", StatisticsUtils.getSelfparams(null), "0"));
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
    @Override
    public void showProgressbar() {
        // The null check covers calls that arrive after onDestroy has reset the bound views.
        if(dialogLoadingView!=null){
            dialogLoadingView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideProgressbar() {
        if(dialogLoadingView!=null){
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void refreshToken(int skip) {
        // A new Presenter_Token is used on each call. When refreshToken returns 0, the VIP request
        // is sent again through the existing presenter.
        Presenter_Token presenter_token = new Presenter_Token(this);
        if (presenter_token.refreshToken() == 0) {
            if (presenter != null) {
                presenter.getVIPInfo();
            }
        }
    }
    @Override
    public void showOrderPayStatus(int flag) {

    }

    @Override
    public void enablePayButton() {

    }

    @Override
    public void setOutTradeNo(String outTradeNo) {

    }

    @Override
    public void showButton() {

    }
}
