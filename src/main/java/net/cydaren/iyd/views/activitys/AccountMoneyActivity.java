/*
 * Shows an account amount screen in one of two modes chosen by the account_state extra. State 1
 * lists balance records with withdraw, bank card, history and frozen-amount entries; states 2 to 5
 * list monthly detail records with a selector for all, personal or team profit. onCreate binds
 * views, reads the extras, creates a Presenter_account_detail and then configures the mode, which
 * sends the first page request. The presenter answers through the View_account_detail callbacks,
 * which fill the adapters and amount labels, while pageIndex and selectedPopId are shared by first
 * load, load-more, refresh and token replays. Withdrawal runs as fetchTiXianRule, then an amount
 * dialog, then withdraw with the amount in fen.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_account_detail;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.response.model.CourseSelectPopBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.WrapContentLinearLayoutManager;
import net.cydaren.iyd.views.adapters.AccountDetailAdapter;
import net.cydaren.iyd.views.adapters.AccountListAdapter;
import net.cydaren.iyd.views.adapters.SelectPopAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_account_detail;

/*
* 账户余额
* */
public class AccountMoneyActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener, View_account_detail {

    public static final String TAG = "AccountMoneyActivity";

    /**
     * Intent extra keys read in readIntentExtras: ID gives accountId, which is passed to every
     * getMonthAccountList call; TITLE gives the header text; ACCOUNT_STATE picks the screen mode.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String ACCOUNT_STATE = "account_state";


    /**
     * Filled by ButterKnife.inject in onCreate and nulled by ButterKnife.reset in onDestroy. These
     * fields must stay non-private for the injector to assign them, and each id must exist in
     * activity_acount_money.
     */
    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.acount_money_tv)
    TextView acountMoneyTv;
    @InjectView(R.id.tixian_tv)
    TextView tixianTv;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.detail_recyclerview)
    RecyclerView detailRecyclerview;
    @InjectView(R.id.aount_settled_rela)
    RelativeLayout aountSettledRela;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;

    @InjectView(R.id.tixian_back)
    TextView tixianBack;
    @InjectView(R.id.view_title)
    View viewTitle;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.money_layout)
    RelativeLayout moneyLayout;
    @InjectView(R.id.aount_settled_tv)
    TextView aountSettledTv;
    @InjectView(R.id.aount_Historical_tv)
    TextView aountHistoricalTv;
    @InjectView(R.id.aount_Historical_bill)
    RelativeLayout aountHistoricalBill;
    @InjectView(R.id.aount_settled_money_tv)
    TextView aountSettledMoneyTv;
    @InjectView(R.id.aounet_saettled_rela)
    RelativeLayout aounetSaettledRela;
    @InjectView(R.id.aount_settled_view)
    View aountSettledView;
    @InjectView(R.id.recycler_profit)
    RecyclerView recyclerProfit;
    @InjectView(R.id.relative_profit)
    RelativeLayout relativeProfit;
    @InjectView(R.id.profit_back_tv)
    TextView profitBackTv;
    @InjectView(R.id.team_settled_tv)
    TextView teamSettledTv;
    @InjectView(R.id.team_money_tv)
    TextView teamMoneyTv;
    @InjectView(R.id.aount_Historical_view)
    View aountHistoricalView;
    @InjectView(R.id.frozen_rela)
    RelativeLayout frozenRela;
    @InjectView(R.id.remind_iv)
    ImageView remindIv;

    private String pageTitle;
    /**
     * Screen mode read by setupViews, onLoadmore and onRefresh: 1 uses getAccountList and 2 to 5
     * use getMonthAccountList, while any other value sends no list request at all.
     */
    private long accountState;
    private long accountId;
    /**
     * Zero-based page sent with each list request. onLoadmore pre-increments it, so the first
     * load-more after page 0 asks for page 1; onRefresh and a selector choice reset it to 0.
     */
    private long pageIndex = 0L;
    /**
     * Both lists are reassigned from their adapter's getData at the end of each response handler,
     * so after a response they refer to the rows each adapter shows.
     */
    private List<AccountListsBean.ResultBean.AccountListBean> accountList;
    private List<AccountListsBean.ResultBean.AccountListBean> detailList;
    private AccountListAdapter accountListAdapter;
    private AccountDetailAdapter detailAdapter;
    private SelectPopAdapter selectPopAdapter;
    private Dialog withdrawDialog;
    private EditText withdrawEditText;//提现金额
    private TextView withdrawErrorText;//提现错误提示信息
    private DecimalFormat amountFormat;//金额转换：分转元
    private Presenter_account_detail presenter;
    /**
     * Last formatted amounts from a month or balance response. totalAmount also feeds the withdraw
     * dialog hint and the first selector entry.
     */
    private String totalAmount, personalAmount, teamAmount;
    /**
     * Maximum digits the withdraw input keeps after the decimal point.
     */
    private int decimalLimit = 2;// 小数点后2位
    /**
     * Result of the last beaseRefreshToken call; only 0 lets refreshToken replay a request.
     */
    private int tokenResult;

    /**
     * 底部弹窗数据源
     */
    ArrayList<CourseSelectPopBean> popItems = new ArrayList<>();
    /**
     * Id of the selected item in the bottom pop list
     */
    private long selectedPopId = 0L;


    /**
     * The order matters. Views must be injected before listeners are bound, and the extras and
     * presenter must be ready before setupViews, which reads accountState and pageTitle and sends
     * the first request through the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_money);
        ButterKnife.inject(this);
        bindClickListeners();
        readIntentExtras();
        initPresenter();
        setupViews();

    }

    /**
     * Used only in month mode. Builds detailList and detailAdapter and routes a tapped row by its
     * type: types 3 and 7 to 11 open the details page with one trailing 1L, types 1 and 2 with
     * two, and any other type does nothing.
     */
    private void setupDetailAdapter() {
        detailList = new ArrayList<>();
        // The adapter is given detailList itself, and the click handler reads rows through
        // detailList, so a position must index that same list. GetMonthAccountList keeps them in
        // step by reassigning detailList from the adapter.
        detailAdapter = new AccountDetailAdapter(R.layout.item_account_list, detailList, AccountMoneyActivity.this);
        detailRecyclerview.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                int type = detailList.get(position).getType();
                switch (type) {
                    case 3:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:

                        ToggleAcitivyUtil.toDetailsPageActivity(AccountMoneyActivity.this, detailList.get(position).getId(), detailList.get(position).getTitle(), type, 1L);
                        break;
                    case 1:

                        ToggleAcitivyUtil.toDetailsPageActivity(AccountMoneyActivity.this, detailList.get(position).getId(), detailList.get(position).getTitle(), type, 1L, 1L);
                        break;
                    case 2:

                        ToggleAcitivyUtil.toDetailsPageActivity(AccountMoneyActivity.this, detailList.get(position).getId(), detailList.get(position).getTitle(), type, 1L, 1L);
                        break;
                }

            }
        });
    }


    /**
     * Missing long extras default to 0, so an intent without ACCOUNT_STATE matches no case in
     * setupViews and loads nothing.
     */
    private void readIntentExtras() {
        pageTitle = getIntent().getStringExtra(TITLE);
        accountState = getIntent().getLongExtra(ACCOUNT_STATE, 0);
        accountId = getIntent().getLongExtra(ID, 0);
    }

    /**
     * Creates the presenter only once; the null check keeps an existing instance if this runs
     * again.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_account_detail(AccountMoneyActivity.this, this);
        }
    }


    private void setupViews() {
        // Load-more is the list gesture here. initRefreshLayout is followed by disabling
        // pull-to-refresh, so onRefresh needs refresh to be re-enabled before it can fire.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, AccountMoneyActivity.this);
        refreshLayout.setEnableRefresh(false);//true表示开启,false表示禁用 下拉刷新
        detailRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The profit selector row starts hidden in every mode; only setupMonthView shows it, and
        // only when Sys_type is 2.
        aounetSaettledRela.setVisibility(View.GONE);
        if (amountFormat == null) {
            // Converts fen to yuan text after division by 100. For example, 12345 becomes 123.45,
            // and 5 becomes 0.05 because ##0.00 keeps the leading zero and two decimals.
            amountFormat = new DecimalFormat("##0.00");
        }
        tvTitle.setText(pageTitle);

        // State 1 is the balance mode. States 2 to 5 share setupMonthView; state 2 also reports a
        // statistics event and then falls through to the code of 3 and 4, and state 5 runs the
        // same steps separately.
        switch ((int) accountState) {
            case 1://余额
                String accountRemind = PreferencesUtils.getString(this, "account_loge", "");
                int utype = PreferencesUtils.getInt(this, "utype", 0);
                // The reminder icon shows only while the account_loge preference is still empty
                // and utype is 3. Tapping the icon stores a value there, so the icon stays hidden
                // on later visits.
                if (TextUtils.isEmpty(accountRemind) && utype == 3) {
                    if (remindIv != null)
                        remindIv.setVisibility(View.VISIBLE);
                } else {
                    if (remindIv != null)
                        remindIv.setVisibility(View.GONE);
                }

                // Requests the first balance page with loadType 0. The reply arrives in
                // GetAccountSettleList, which writes into the accountListAdapter created by
                // setupAccountListAdapter below.
                presenter.getAccountList(pageIndex, 0);
                aountHistoricalBill.setVisibility(View.VISIBLE);
                frozenRela.setVisibility(View.VISIBLE);
                aountHistoricalView.setVisibility(View.VISIBLE);
                rightBankCard.setVisibility(View.VISIBLE);
                aountSettledRela.setVisibility(View.VISIBLE);
                viewTitle.setVisibility(View.VISIBLE);
                tixianTv.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setTextColor(getResources().getColor(R.color.my_photo_recycler_divider));
                tvUnit.setText("余额:(元)");
                tixianTv.setVisibility(View.VISIBLE);
                tixianBack.setBackgroundResource(R.drawable.withdrawals_text_shape);
                setupAccountListAdapter();
                break;
            case 2:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(AccountMoneyActivity.this, "n61", "n6", StatisticsUtils.getSelfparams(null), "0"));
            case 3:
            case 4:
                setupMonthView();
                tixianBack.setText("余额:(元)");
                break;
            case 5:
                setupMonthView();
                tixianBack.setText("余额:(元)");
                break;
        }


    }

    /**
     * Month mode setup. Hides the withdraw, bank card, pending, frozen and unit views, requests
     * the first month page with the current selector id, and builds the detail adapter.
     */
    private void setupMonthView() {
        presenter.getMonthAccountList(pageIndex, 0, accountId, selectedPopId);
        rightBankCard.setVisibility(View.GONE);
        aountSettledRela.setVisibility(View.GONE);
        tixianTv.setVisibility(View.GONE);
        viewTitle.setVisibility(View.GONE);
        tixianBack.setBackground(null);
        tvUnit.setVisibility(View.GONE);
        frozenRela.setVisibility(View.GONE);
        aountHistoricalView.setVisibility(View.GONE);
        // The profit selector row and title divider appear only for Sys_type 2. Otherwise the
        // selector panel cannot be opened, and selectedPopId stays 0.
        if (PreferencesUtils.getInt(this, "Sys_type", 0) == 2) {
            aounetSaettledRela.setVisibility(View.VISIBLE);
            viewTitle.setVisibility(View.VISIBLE);
        }
        // Copies the total label's text as it is at setup time; later selector choices overwrite
        // it with the chosen entry's amount.
        teamMoneyTv.setText(acountMoneyTv.getText().toString());
        aountHistoricalBill.setVisibility(View.GONE);
        setupDetailAdapter();

    }

    /**
     * Balance mode adapter. Reports a statistics page event and gives accountListAdapter a fresh
     * empty list, which GetAccountSettleList fills later.
     */
    private void setupAccountListAdapter() {
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "n6", "n6", "", "0"));
        accountList = new ArrayList<>();
        accountListAdapter = new AccountListAdapter(R.layout.item_account_list, accountList, AccountMoneyActivity.this);
        detailRecyclerview.setAdapter(accountListAdapter);
    }

    /**
     * Every view bound here routes to onClick, which dispatches on the view id; a view id with no
     * matching case there does nothing.
     */
    private void bindClickListeners() {
        aountSettledRela.setOnClickListener(this);
        leftTv.setOnClickListener(this);
        tixianTv.setOnClickListener(this);
        rightBankCard.setOnClickListener(this);
        aountHistoricalBill.setOnClickListener(this);
        aounetSaettledRela.setOnClickListener(this);
        profitBackTv.setOnClickListener(this);
        frozenRela.setOnClickListener(this);
        remindIv.setOnClickListener(this);
    }

    /**
     * ButterKnife.reset runs after super.onDestroy and nulls all injected views. The presenter
     * callbacks check mIsViewDestroyed before touching them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        pageIndex = 0L;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.left_tv://关闭
                finish();
                break;
            // Withdrawal starts with the presenter's rule check; showTiXianRules then decides
            // whether the amount dialog opens.
            case R.id.tixian_tv://提现
                MobclickAgent.onEvent(getApplicationContext(), "transactions_withdraw");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(AccountMoneyActivity.this, "e142", "e14", StatisticsUtils.getSelfparams(null), "0"));
                presenter.fetchTiXianRule();

                break;
            case R.id.right_bank_card://绑定银行卡
                ToggleAcitivyUtil.toPersonalInformationActivity(AccountMoneyActivity.this);
                break;
            case R.id.aount_Historical_bill:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(AccountMoneyActivity.this, "n62", "n6", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toSettlementListActivity(AccountMoneyActivity.this, "历史账单", 1l);
                break;
            // The pending-settlement row opens the profit selector panel, and the back text closes
            // it; choosing an entry in setupPopAdapter also closes it.
            case R.id.aounet_saettled_rela:
                relativeProfit.setVisibility(View.VISIBLE);
                break;

            case R.id.profit_back_tv:
                relativeProfit.setVisibility(View.GONE);
                break;
            // Opens a further account screen through ToggleAcitivyUtil with the title 待结算 and the
            // values 2 and -1.
            case R.id.aount_settled_rela:
                ToggleAcitivyUtil.toAcountMoneyActivity(AccountMoneyActivity.this, "待结算", 2L, -1L);
                break;
            case R.id.frozen_rela:
                ToggleAcitivyUtil.toFreezingAmountActivity(AccountMoneyActivity.this);
                break;
            // Stores a non-empty account_loge value, so the reminder condition in setupViews is
            // false from now on.
            case R.id.remind_iv:
                PreferencesUtils.putString(AccountMoneyActivity.this, "account_loge", "account");
                remindIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs on every month-list reply with a new layout manager and adapter over popItems, so the
     * panel shows the latest three amounts. The adapter also receives the current teamSettledTv
     * text, which is the name of the chosen entry.
     */
    private void setupPopAdapter() {
        recyclerProfit.setLayoutManager(new LinearLayoutManager(this));
        selectPopAdapter = new SelectPopAdapter(R.layout.item_select_pop, popItems, teamSettledTv.getText().toString());
        selectPopAdapter.notifyDataSetChanged();
        recyclerProfit.setAdapter(selectPopAdapter);
        selectPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen entry's id becomes the filter for later month requests, including
                // load-more, refresh and token replays. Ids 1 and 2 also report a statistics
                // event, and id 0 does not.
                selectedPopId = popItems.get(position).getId();
                switch ((int) selectedPopId) {
                    case 1:
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(AccountMoneyActivity.this, "n611", "n61", "", "0"));
                        break;
                    case 2:
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(AccountMoneyActivity.this, "n612", "n61", "", "0"));
                        break;
                }
                teamSettledTv.setText(popItems.get(position).getName());
                // For example, choosing 个人收益 when personalAmount is 12.50 shows ¥12.50 in this
                // label.
                teamMoneyTv.setText("¥" + popItems.get(position).getMoney());
                teamMoneyTv.setTextColor(Color.parseColor("#ff9011"));
                // Switching the filter restarts paging at 0 with loadType 0, so
                // GetMonthAccountList replaces the rows instead of appending.
                pageIndex = 0L;
                presenter.getMonthAccountList(pageIndex, 0, accountId, selectedPopId);// RefreshData 刷新数据
                relativeProfit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 暂无更多数据
     */
    @Override
    public void noMoreData() {
        // Returns early once the activity's views are gone; the same guard opens each presenter
        // callback below.
        if (mIsViewDestroyed) {
            return;
        }
        // Stops the load-more spinner before showing the no-more-data message.
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        showToast(ResourceUtils.getString(this, R.string.drop_down_list_footer_no_more_text));

    }

    @Override
    public void showTiXianRules(String status, String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        // Status strings from the rule check: 0 opens the withdraw dialog; 1, 2 and -3 show the
        // server message as a centered toast; 3 offers a two-button dialog leading to the personal
        // information page; any other value does nothing.
        switch (status) {
            case "0":
                showWithdrawDialog();
                break;
            case "1":
            case "2":
            case "-3":
                Toast toast = Toast.makeText(AccountMoneyActivity.this, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case "3":
                // Both buttons close the dialog through Dialogutils.hideAialog; only the confirm
                // button also opens the personal information page.
                Dialogutils.showTwoDialog(AccountMoneyActivity.this, ResourceUtils.getString(this, R.string.perfect_information), ResourceUtils.getString(R.string.cancel_infor), ResourceUtils.getString(this, R.string.perfect_information_prompt), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleAcitivyUtil.toPersonalInformationActivity(AccountMoneyActivity.this);
                        Dialogutils.hideAialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogutils.hideAialog();
                    }
                });
                break;
        }

    }

    @Override
    public void showWithdrawMoney(ResponseBean responseBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null response is ignored, and the dialog stays as it is.
        if (responseBean == null) {
            return;
        }
        // Status 0 closes the dialog after a success toast. -2 and -3 keep the dialog open and
        // show the server message under the input, and other statuses change nothing. These
        // branches use the withdrawErrorText and withdrawDialog that showWithdrawDialog created.
        switch (responseBean.getStatus()) {
            case 0:
                ToastUtils.show(AccountMoneyActivity.this, "提现申请成功");
                withdrawErrorText.setVisibility(View.GONE);
                withdrawDialog.dismiss();
                break;
            case -2:
            case -3:
                withdrawErrorText.setVisibility(View.VISIBLE);
                withdrawErrorText.setText(responseBean.getMsg());

                break;
        }
    }

    /**
     * Balance mode reply. Amounts arrive in fen and are divided by 100 before formatting. loadType
     * then picks the list update: 0 (first load) and 1 (refresh) replace the rows, or show
     * notDataView on an empty page, while 2 (load-more) appends.
     */
    @Override
    public void GetAccountSettleList(AccountListsBean bean, int loadType) {
        if (mIsViewDestroyed) {
            return;
        }
        if (bean == null) {
            return;
        }
        // The spinner is stopped before the result check, so a response without a result still
        // ends the refresh or load-more animation.
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        AccountListsBean.ResultBean result = bean.getResult();
        if (result == null) {
            return;
        }
        if (acountMoneyTv != null) {
            totalAmount = amountFormat.format(result.getAmount() / 100f);
            acountMoneyTv.setText("¥" + totalAmount);
        }
            /*待结算金额*/
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        // Formats the pending amount the same way as the total; for example, a to_settle_amount of
        // 2050 shows ¥20.50.
        String settleMarcy = decimalFormat.format(result.getTo_settle_amount() / 100f);
        aountSettledMoneyTv.setText("¥" + settleMarcy);
        List<AccountListsBean.ResultBean.AccountListBean> account_list = result.getAccount_list();
        switch (loadType) {
            case 0:
            case 1:
                if (account_list == null || account_list.size() == 0) {
                    accountListAdapter.setEmptyView(notDataView);
                } else {
                    accountListAdapter.setNewData(account_list);
                }
                break;
            case 2:
                if (account_list == null || account_list.size() == 0) {
                    // An empty load-more page returns here, before the adapter is touched.
                    return;
                }
                accountListAdapter.addData(account_list);
                break;
        }
        // Keeps accountList pointing at the adapter's current data after setNewData or addData.
        accountList = accountListAdapter.getData();

    }

    /**
     * This three-argument variant has an empty body; month mode updates arrive through the
     * two-argument one below.
     */
    @Override
    public void GetMonthAccountList(AccountListsBean bean, int loadType, int flag) {

    }

    /**
     * Month mode reply. Updates the total, recomputes the personal and team amounts, and rebuilds
     * the selector entries. It then updates the detail rows by loadType in the same way as
     * GetAccountSettleList: 0 and 1 replace, and 2 appends.
     */
    @Override
    public void GetMonthAccountList(AccountListsBean bean, int loadType) {
        if (mIsViewDestroyed) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        AccountListsBean.ResultBean result = bean.getResult();
        if (result == null) {
            return;
        }
        if (acountMoneyTv != null) {
            totalAmount = amountFormat.format(result.getAmount() / 100f);
            acountMoneyTv.setText("¥" + totalAmount);
        }
        // Each amount is divided by 100 and given two decimals; for example, a team amount of 80
        // becomes 0.80.
        personalAmount = new DecimalFormat("##0.00").format(result.getPersonal_amount() / 100f);
        teamAmount = new DecimalFormat("##0.00").format(result.getTeam_amount() / 100f);

        // popItems is cleared and refilled on every reply, so it holds exactly three entries with
        // ids 0, 1 and 2. Id 0 carries totalAmount and matches the initial selectedPopId.
        popItems.clear();
        popItems.add(new CourseSelectPopBean("全部收益", totalAmount, 0L));
        popItems.add(new CourseSelectPopBean("个人收益", personalAmount, 1L));
        popItems.add(new CourseSelectPopBean("团队收益", teamAmount, 2L));
        // Rebuilds the selector panel from the new entries on every reply, load-more pages
        // included.
        setupPopAdapter();
        List<AccountListsBean.ResultBean.AccountListBean> account_list = result.getAccount_list();
        switch (loadType) {
            case 0:
            case 1:
                if (account_list == null || account_list.size() == 0) {
                    // detailList is the list handed to the adapter in setupDetailAdapter, or the
                    // list reassigned from getData at the end of this method. Clearing it drops
                    // the previous rows before the empty view is set.
                    detailList.clear();
                    detailAdapter.setEmptyView(notDataView);
                } else {
                    detailAdapter.setNewData(account_list);
                }
                break;
            case 2:
                if (account_list == null || account_list.size() == 0) {
                    return;
                }
                detailAdapter.addData(account_list);
                break;
        }
        // Keeps detailList aligned with the adapter, so the item click handler indexes the rows
        // actually shown.
        detailList = detailAdapter.getData();

    }

    /**
     * 显示提现弹窗
     */
    private void showWithdrawDialog() {
        // Each call builds a new dialog and replaces withdrawDialog, withdrawEditText and
        // withdrawErrorText, which showWithdrawMoney and refreshToken read later.
        withdrawDialog = new Dialog(AccountMoneyActivity.this, R.style.dialog);
        withdrawDialog.setContentView(R.layout.dialog_withdraw_layout);
        Window dialogWindow = withdrawDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        AccountMoneyActivity.this.getWindowManager()
                .getDefaultDisplay().getMetrics(d);
        lp.width = d.widthPixels;// 宽度设置为屏幕宽度
        dialogWindow.setGravity(Gravity.CENTER);
        withdrawEditText = (EditText) withdrawDialog.findViewById(R.id.withdraw_other_et);
        TextView cancleTextView = (TextView) withdrawDialog.findViewById(R.id.left_text);
        TextView confimTextView = (TextView) withdrawDialog.findViewById(R.id.right_text);
        withdrawErrorText = (TextView) withdrawDialog.findViewById(R.id.withdraw_erro_loge);
        withdrawErrorText.setVisibility(View.GONE);
        // The hint shows the last formatted total, for example 可提现123.45元.
        withdrawEditText.setHint("可提现" + totalAmount + "元");
        withdrawEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Calling setText inside this callback fires the watcher again with the corrected
            // text, so each rule below also applies to the value the previous rule produced.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 只允许输入一个“.”
                if (withdrawEditText.getText().toString().indexOf(".") >= 0) {

                    // A second dot removes the last character: in 1.2. the next dot is found at
                    // index 3, so the text becomes 1.2.
                    if (withdrawEditText.getText().toString().indexOf(".", withdrawEditText.getText().toString().indexOf(".") + 1) > 0) {
                        withdrawEditText.setText(withdrawEditText.getText().toString().substring(0, withdrawEditText.getText().toString().length() - 1));
                        withdrawEditText.setSelection(withdrawEditText.getText().toString().length());
                    }
                }

                // 删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Cuts digits beyond decimalLimit after the dot. For 1.234 there are 3 digits
                    // after it, which is more than 2, so the text is cut at index 1 + 2 + 1 = 4,
                    // giving 1.23.
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalLimit) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + decimalLimit + 1);
                        withdrawEditText.setText(s);
                        withdrawEditText.setSelection(s.length());
                    }
                }
                //防止第一个字符为“.”
                if (s.toString().trim().equals(".")) {
                    // A lone dot becomes 0., and the cursor moves after both characters.
                    s = "0" + s;
                    withdrawEditText.setText(s);
                    withdrawEditText.setSelection(2);
                }

                // A leading zero not followed by a dot is kept alone, so 05 becomes 0 and a
                // multi-digit amount cannot start with 0.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        withdrawEditText.setText(s.subSequence(0, 1));
                        withdrawEditText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        confimTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(withdrawEditText.getText().toString().trim())) {
                    ToastUtils.show(AccountMoneyActivity.this, "请输入提现金额");
                    return;
                }
                // The yuan value times 100 is rounded half up to whole fen, which absorbs binary
                // error: 0.29 gives 28.999999999999996 and is sent as 29. An empty entry only gets
                // a toast before this point.
                BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(withdrawEditText.getText().toString().trim()) * 100);
                int ff = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                presenter.withdraw(ff);

            }
        });
        cancleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (withdrawDialog != null) {
                    withdrawDialog.dismiss();
                }
            }
        });
        withdrawDialog.show();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both progress callbacks only stop the refresh layout's animation; neither shows a separate
     * progress view.
     */
    @Override
    public void showProgressbar() {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
    }

    @Override
    public void hideProgressbar() {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
    }

    /**
     * Stops any running refresh or load-more animation first, so a message that ends a request
     * also ends its spinner.
     */
    @Override
    public void showToast(String msg) {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    /**
     * Asks BaseActivity to refresh the token and replays a request only when that returns 0. Type
     * 1 replays the rule check and type 2 the withdrawal using the amount still in the dialog
     * input. Type 3 replays the balance list and type 4 the month list, both with loadType 0 and
     * the current pageIndex. Any other type, or a non-zero result, does nothing.
     */
    @Override
    public void refreshToken(int type) {
        tokenResult = beaseRefreshToken(AccountMoneyActivity.this);
        if (tokenResult == 0) {
            switch (type) {
                case 1:
                    if (presenter != null) {
                        presenter.fetchTiXianRule();
                    }
                    break;
                case 2:
                    if (presenter != null) {
                        // Recomputes the fen amount from the dialog text exactly as the confirm
                        // button does, so the input must still hold the amount that was submitted.
                        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(withdrawEditText.getText().toString().trim()) * 100);
                        int ff = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        presenter.withdraw(ff);
                    }
                    break;
                case 3:
                    if (presenter != null) {
                        presenter.getAccountList(pageIndex, 0);
                    }
                    break;
                case 4:
                    if (presenter != null) {
                        presenter.getMonthAccountList(pageIndex, 0, accountId, selectedPopId);
                    }
                    break;
            }
        }
    }

    /**
     * Returns the presenter created in onCreate; it is null until initPresenter has run.
     */
    public Presenter_account_detail getmPresenter() {
        return presenter;
    }

    /**
     * Pre-increments pageIndex and requests with loadType 2, so the response handler appends the
     * rows. States outside 1 to 5 send no request.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        switch ((int) accountState) {
            case 1://余额
                presenter.getAccountList(++pageIndex, 2);
                break;
            case 2://   待结算
            case 3:
            case 4:
            case 5:
                presenter.getMonthAccountList(++pageIndex, 2, accountId, selectedPopId);
                break;
        }
    }

    /**
     * Resets paging to 0 and requests with loadType 1, so the response handler replaces the rows
     * instead of appending.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 0;
        switch ((int) accountState) {
            case 1://余额
                presenter.getAccountList(pageIndex, 1);
                break;
            case 2://   待结算
            case 3:
            case 4:
            case 5:
                presenter.getMonthAccountList(pageIndex, 1, accountId, selectedPopId);
                break;
        }
    }
}
