/*
 * Runs the guide screen: a swipeable ViewPager of three full-page images with a row of dots
 * marking the current page. It also offers WeChat login, phone registration, login with another
 * account and browsing without an account. onCreate binds the views, makes the presenter and wires
 * the clicks and page listener, then builds the images and dots before attaching the adapter that
 * serves those same images. WeChat login and anonymous browsing go through the presenter, which
 * reports back through the view interfaces (progress bar, WeChat registration result, statistics).
 * The two text entries open other screens directly and finish this one.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Guide_V310;
import net.cydaren.iyd.response.model.RegisterBean;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_GuideActivity_V310;
import net.cydaren.iyd.views.iview.View_LoginOptActivity;

public class GuildActivity_V310 extends BaseActivity implements View.OnClickListener, View_GuideActivity_V310,
        View_LoginOptActivity {

    /**
     * Drawables for the guide pages; the array length sets both the page count and the dot count.
     */
    private int[] guideImageIds = {R.drawable.guide_01, R.drawable.guide_02,
            R.drawable.guide_03};


    @InjectView(R.id.guide_vp)
    ViewPager guide_vp;
    @InjectView(R.id.guide_point_group)
    LinearLayout guide_point_group;
    @InjectView(R.id.wechat_login_rl)
    RelativeLayout wechat_login_rl;
    @InjectView(R.id.phone_regist_tv)
    TextView phone_regist_tv;
    @InjectView(R.id.other_account_login_tv)
    TextView other_account_login_tv;
    @InjectView(R.id.look_around_tv)
    TextView look_around_tv;
    @InjectView(R.id.pb_loading_wechat)
    ProgressBar pbLoadingWechat;

    Presenter_Guide_V310 presenter;


    ArrayList<ImageView> pageViews;

    /**
     * Index of the dot that is currently enabled; starts at 0 because initGuidePoints enables only
     * the first dot.
     */
    int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_v310);
        ButterKnife.inject(this);
        if (presenter == null) {
            presenter = new Presenter_Guide_V310(this, this);
        }
        initClickListeners();
        initGuidePoints();
        // Set after initGuidePoints, since getCount and instantiateItem read pageViews, which is
        // built there.
        guide_vp.setAdapter(new MyPagerAdapter());
    }

    private void initGuidePoints() {
        // Each pass adds one page image and one dot, so pageViews and the dot group stay the same
        // size and index i means the same page in both.
        pageViews = new ArrayList<ImageView>();
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(guideImageIds[i]);
            pageViews.add(imageView);

            View childview = new ImageView(this);
            childview.setBackgroundResource(R.drawable.btn_selector_24);
            // Dots are 5dp squares, converted to pixels for the screen's density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewsUtil.dp2px(this, 5), ViewsUtil.dp2px(this, 5));
            childview.setLayoutParams(params);

            // The first dot starts enabled to mark page 0; each later dot starts disabled with a
            // 10dp left margin, so three pages give a row 5+10+5+10+5 = 35dp wide.
            if (i == 0) {
                childview.setEnabled(true);
            } else {
                params.leftMargin = ViewsUtil.dp2px(this, 10);
                childview.setEnabled(false);
            }
            guide_point_group.addView(childview);
        }
    }


    void initClickListeners() {
        wechat_login_rl.setOnClickListener(this);
        phone_regist_tv.setOnClickListener(this);
        other_account_login_tv.setOnClickListener(this);
        look_around_tv.setOnClickListener(this);
        guide_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside pageViews; with getCount returning 3,
                // positions are already 0 to 2 and pass through unchanged.
                position = position % pageViews.size();
                // Enables the new dot, disables the dot recorded in currentPage, then records the
                // new index for the next change; moving from page 0 to 2 enables dot 2 and
                // disables dot 0.
                guide_point_group.getChildAt(position).setEnabled(true);
                guide_point_group.getChildAt(currentPage).setEnabled(false);
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.wechat_login_rl:
                // 微信登录
                presenter.wechatLogin(this);
                break;
            case R.id.phone_regist_tv:
                // 手机号注册
                ToggleAcitivyUtil.toRegistActivity_V310(this);
                // Finishing after opening the registration screen takes the guide off the back
                // stack, so Back does not return here.
                this.finish();
                break;
            case R.id.other_account_login_tv:
                // 其他账号登录
                ToggleAcitivyUtil.toLoginActivityV310(this);
                this.finish();
                break;
            case R.id.look_around_tv:
                // 随便看看
                presenter.loginAnonymit();
                break;
            default:
                break;
        }
    }


    @Override
    public void showProgressBar() {
        pbLoadingWechat.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        pbLoadingWechat.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
    }

    /**
     * 微信登录后的注册结果：账号需要绑定手机时进入绑定页面。
     */
    @Override
    public void showWxRegister(RegisterBean wxRegBean, String openId, String accessToken) {
        // A status other than 0 or a missing result ends the method with nothing shown.
        if (wxRegBean == null || wxRegBean.getStatus() != 0 || wxRegBean.getResult() == null) {
            return;
        }
        RegisterBean.ResultBean result = wxRegBean.getResult();
        // A tel_status of 0 also leaves this screen as it is; any other value goes to the binding
        // screen with the uid, attention value and the WeChat openId and accessToken.
        if (result.getTel_status() != 0) {
            ToggleAcitivyUtil.toPhotoBindingActivity(this, result.getUid(), result.getAttention(),
                    openId, accessToken, result.getTel_status());
        }
    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {
        // Wraps selfParams with getSelfparams, combines it with the event id, parent id and state
        // through getFinalParams, then sends the result with fetchDataStatistics.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,
                eventId, parentId, StatisticsUtils.getSelfparams(selfParams), state));
    }

    // 指引页图片适配器
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView from pageViews is added each time the page is created, so
            // destroyItem must remove it before it can be added again, as a view may have only one
            // parent.
            ImageView view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

}
