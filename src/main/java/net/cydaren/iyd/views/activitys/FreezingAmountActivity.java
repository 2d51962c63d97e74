/*
 * Shows a screen with two tabs, frozen transactions and refund transactions, and a header amount
 * for the selected tab. onCreate binds views, asks the presenter for records of types 12 and 13,
 * then builds two FreezingAmountFragment pages in a ViewPager under a SlidingTabLayout. The
 * presenter answers through GetMonthAccountList, which stores the amount for each type and shows
 * the type 12 amount at once. Tab taps and page swipes both call updateAmountText to show the
 * stored amount for the new page. Amounts are held in hundredths and shown with two decimals.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_account_detail;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.MemberAdapter;
import net.cydaren.iyd.views.fragments.FreezingAmountFragment;
import net.cydaren.iyd.views.iview.View_account_detail;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;
import net.cydaren.iyd.views.tab.utils.listener.OnTabSelectListener;

/**
 *
 *  冻结金额
 */
public class FreezingAmountActivity extends FragmentActivity implements OnLoadmoreListener, OnRefreshListener, View_account_detail {

    @InjectView(R.id.remind_iv)
    ImageView remindIv;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @InjectView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.acount_money_tv)
    TextView acountMoneyTv;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    private DecimalFormat decimalFormat;
    /**
     * Totals in hundredths for types 12 and 13, filled by GetMonthAccountList. Each stays 0 until
     * its answer arrives, so switching tabs early shows ￥0.00.
     */
    private long frozenAmount = 0;
    private long refundAmount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freezing_amount);
        ButterKnife.inject(this);
        // GetMonthAccountList formats with decimalFormat, which initViews creates. The presenter's
        // answers must therefore arrive after initViews has run.
        loadOrderRecords();
        initViews();
    }


    private Presenter_account_detail presenter;

    private void loadOrderRecords() {
        if (presenter == null)
            presenter = new Presenter_account_detail(FreezingAmountActivity.this, this);

        // Sends two requests with the same zero arguments that differ only in type: 12 for frozen
        // and 13 for refund. Each answer returns through GetMonthAccountList carrying that type.
        if (presenter != null) {
            // 获取冻结交易
            presenter.getOrderRecordDetailList(0, 0, 12L);
            // 获取退款交易
            presenter.getOrderRecordDetailList(0, 0, 13L);
        }
    }

    private void initViews() {
        // 初始化Logo红点
        String freezingLoge = PreferencesUtils.getString(FreezingAmountActivity.this, "freezing_loge", "");
        int utype = PreferencesUtils.getInt(FreezingAmountActivity.this, "utype", 0);
        // The red dot shows only for utype 3 users whose freezing_loge is still empty. Tapping the
        // dot stores a non-empty value, so it stays hidden on later visits.
        if (TextUtils.isEmpty(freezingLoge) && utype == 3) {
            if (remindIv != null)
                remindIv.setVisibility(View.VISIBLE);
        } else {
            if (remindIv != null)
                remindIv.setVisibility(View.GONE);
        }

        if (decimalFormat == null)
            decimalFormat = new DecimalFormat("##0.00");

        // Titles and fragments are paired by index, so tab 0 is type 12 and tab 1 is type 13.
        // updateAmountText depends on this order.
        titles.add("冻结金额");
        titles.add("退款订单");

        fragments.add(FreezingAmountFragment.getInstance(12, this));
        fragments.add(FreezingAmountFragment.getInstance(13, this));

        MemberAdapter adapter = new MemberAdapter(getSupportFragmentManager(), fragments, titles);
        if (viewPager != null)
            viewPager.setAdapter(adapter);

        if (slidingTabLayout != null && viewPager != null)
            slidingTabLayout.setViewPager(viewPager);

        // Unlike the guarded calls above, this uses the views directly; inject has already
        // required both to exist.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                updateAmountText(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // A tab tap can fire both this listener and the tab listener. That only sets the same
        // header text twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

                updateAmountText(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        remindIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {


                // Any non-empty value hides the dot on the next initViews.
                PreferencesUtils.putString(FreezingAmountActivity.this, "freezing_loge", "freezing");

                remindIv.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Position 0 shows frozenAmount and any other position shows refundAmount, divided by 100f.
     * For example, 2550 is formatted as 25.50 and shown as ￥25.50. Float division can round very
     * large long values.
     */
    private void updateAmountText(int position) {
        if (position == 0) {
            String s = decimalFormat.format(frozenAmount / 100f);
            if (!TextUtils.isEmpty(s) && acountMoneyTv != null) {
                acountMoneyTv.setText("￥" + s);

            }
        } else {
            String s = decimalFormat.format(refundAmount / 100f);
            if (!TextUtils.isEmpty(s) && acountMoneyTv != null) {
                acountMoneyTv.setText("￥" + s);

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the view fields are null. Late presenter callbacks then fall through the null
        // checks on acountMoneyTv and dialogLoadingView.
        ButterKnife.reset(this);
    }


    @OnClick(R.id.left_tv)
    public void onViewClicked() {

        finish();

    }

    @Override
    public void GetMonthAccountList(AccountListsBean accountListsBean, int page) {

    }

    /**
     * Returns early on a null bean or result, and ignores types other than 12 and 13. Type 12 also
     * updates the header right away because tab 0 is the starting page. Type 13 is only stored
     * until the user moves to tab 1.
     */
    @Override
    public void GetMonthAccountList(AccountListsBean accountListsBean, int id, int page) {

        if (accountListsBean == null)
            return;

        AccountListsBean.ResultBean result = accountListsBean.getResult();
        if (result == null)
            return;


        if (page == 12) {

            frozenAmount = result.getAmount();

            String s = decimalFormat.format(result.getAmount() / 100f);
            if (!TextUtils.isEmpty(s) && acountMoneyTv != null) {
                acountMoneyTv.setText("￥" + s);

            }
        } else if (page == 13) {

            refundAmount = result.getAmount();
        }


    }


    @Override
    public void GetAccountSettleList(AccountListsBean accountListsBean, int page) {

    }


    @Override
    public void showProgressbar() {

        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgressbar() {

        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.GONE);

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(FreezingAmountActivity.this, msg);
    }

    /**
     * This and the callbacks below are empty. This screen itself does no token retry, paging or
     * refresh handling.
     */
    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showWithdrawMoney(ResponseBean responseBean) {

    }

    @Override
    public void showTiXianRules(String ruleNo, String ruleContent) {

    }

    @Override
    public void showButton() {

    }
}
