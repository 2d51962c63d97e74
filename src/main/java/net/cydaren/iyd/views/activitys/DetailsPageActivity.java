/*
 * Shows the details of one account record, either a transaction or a withdrawal, and which one is
 * chosen by the balance extra. onCreate binds the views and reads the intent extras, then asks the
 * presenter for the record. The presenter reports back through showProgressbar, hideProgressbar,
 * showMsg, showDetailsPage and refreshToken. showDetailsPage picks one of two layouts by typeInfor
 * and builds that layout's list adapter. It then fills in the amount, title, remark, time and
 * photo views. The shared adapter, infoList and activityId fields are replaced on each result, and
 * the item click handler reads activityId from there.
 */
package net.cydaren.iyd.views.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_DetailsPageActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.DetailsPageActivityBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.DetailsPageActivityAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_DetailsPageActivity;

public class DetailsPageActivity extends BaseActivity implements View_DetailsPageActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.thank_scrollView)
    NestedScrollView scrollView;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.rela_money)
    RelativeLayout relaMoney;
    @InjectView(R.id.photo_time)
     TextView photoTime;

    /**
     * Sent with both detail requests as the record id. It defaults to 0 when the ID extra is
     * absent.
     */
    private long detailId;
    private String pageTitle;
    /**
     * Passed to the presenter with the request. Type 3 also enables the activity link in the list,
     * and type 13 forces the header amount to be shown as an outgoing amount.
     */
    private long type;
    private long balance;//1表示获取交易详情 2表示获取提现详情
    private Presenter_DetailsPageActivity presenter;
    private DetailsPageActivityAdapter adapter;
    @InjectView(R.id.tv_mark)
    TextView tvMark;
    @InjectView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @InjectView(R.id.data_nane_tv)
    TextView dataNaneTv;
    @InjectView(R.id.data_umber_tv)
    TextView dataUmberTv;

    /**
     * Created in loadDetail and used by showDetailsPage, so loadDetail must run before any result
     * is shown.
     */
    private DecimalFormat amountFormat;
    @InjectView(R.id.recyclerView_thank)
    RecyclerView recyclerViewThank;
    @InjectView(R.id.thank_detail_line)
    CardView thankDetailLine;
    @InjectView(R.id.iv_photo)
    ImageView ivPhoto;
    @InjectView(R.id.remarks_tv)
    TextView remarksTv;
    /**
     * Intent extra keys that a caller must use when starting this screen, and initData reads each
     * one back.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String BALANCE = "balance";
    public static final String TYPE_INFOR = "typInfor";
    /**
     * The adapter is given this list at construction, and after a result arrives it points to the
     * adapter's own data.
     */
    private List<DetailsPageActivityBean.ResultBean.InfoBean> infoList;
    private long typeInfor; //判断的表示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here: inject needs the content view set, and initData writes to
        // injected views such as tvTitle.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_page);
        ButterKnife.inject(this);
        initData();
    }

    /**
     * 数据
     */
    private void initData() {
       //统计
        String finalparam = StatisticsUtils.getFinalParams(this,"n613","n61",StatisticsUtils.getSelfparams
                (null),"0");
        StatisticsUtils.fetchDataStatistics(finalparam);

        // Each long extra falls back to 0. A missing BALANCE extra therefore matches neither
        // branch in loadDetail, and no request is sent.
        detailId = getIntent().getLongExtra(ID, 0);
        pageTitle = getIntent().getStringExtra(TITLE);
        type = getIntent().getLongExtra(TYPE, 0);
        typeInfor = getIntent().getLongExtra(TYPE_INFOR, 0);
        balance = getIntent().getLongExtra(BALANCE, 0);
        tvTitle.setText(pageTitle);
        //刷新
        loadDetail();
        infoList=new ArrayList<>();

    }

    /**
     * summit感谢信
     */
    private void initThankRecycler() {
        recyclerViewThank.setLayoutManager(new LinearLayoutManager(this));
        // The trailing 1 selects the adapter's thank-letter mode, while initRecycler passes 2.
        // Both assign the same adapter field, which showDetailsPage then fills.
        adapter = new DetailsPageActivityAdapter(R.layout.item_datadetails, infoList, 1);
        recyclerViewThank.setAdapter(adapter);
    }

    /**
     * 加载不同的布局
     *
     * @param resultBean
     */
    private void initRecycler(final DetailsPageActivityBean.ResultBean
                                      resultBean) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailsPageActivityAdapter(R.layout.item_datadetails, infoList, 2);
        recyclerView.setAdapter(adapter);
        // The listener is attached only in the non-thank layout, so rows in the thank list do not
        // respond to clicks.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the last entry of the server's info list, whichever row was tapped. The
                // check below then only passes when that last entry is the one that was clicked.
                DetailsPageActivityBean.ResultBean.InfoBean  infoBean =  resultBean.getInfo()
                        .get(resultBean.getInfo().size() - 1);
                // Opens the activity page only if the record type is 3, the tapped row is the last
                // one, and that row's key equals the fixed ranking label. For example, with 4 rows
                // only position 3 qualifies.
                if (type == 3&&DetailsPageActivity.this.adapter.getData().size()==position+1
                        &&infoBean.getKey().equals("下载人数排名")) {
                    //活动详情页
                    ToggleAcitivyUtil.toAppreciationActivity(DetailsPageActivity.this, activityId);
                }
            }
        });
    }

    /**
     * activityid
     */
    private int activityId;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the injector's reset so that the bound view fields are cleared once the activity
        // is gone.
        ButterKnife.reset(this);

    }

    /**
     * 刷新
     */
    private void loadDetail() {
        amountFormat = new DecimalFormat("##0.00");
        // The presenter is created lazily and kept, so refreshToken can reuse it to send the
        // retry.
        if (presenter == null) {
            presenter = new Presenter_DetailsPageActivity(this, this);
        }
        // A balance of 1 requests a transaction detail and 2 requests a withdrawal detail. Any
        // other value sends no request.
        if (balance == 1) {
            presenter.getAccountDetail(detailId, type);//获取交易详情
        } else if (balance == 2) {
            presenter.getSettleAccountDetail(detailId, type);//获取提现详情
        }


    }

    @Override
    public void showProgressbar() {
        // The null check covers a presenter callback that arrives after ButterKnife.reset has
        // cleared the field.
        if (dialogLoadingView != null) {

            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);

    }

    @Override
    public void showDetailsPage(final DetailsPageActivityBean.ResultBean
                                        resultBean) {
        // A late result is dropped when the base class marks the view as destroyed, and a null
        // result is ignored too.
        if (!mIsViewDestroyed && resultBean != null) {
            // A typeInfor of 1 shows the scroll view with the thank list and hides the money
            // header. Any other value shows the money header and the clickable list.
            if (typeInfor==1) {
                scrollView.setVisibility(View.VISIBLE);
                relaMoney.setVisibility(View.GONE);
                initThankRecycler();
            }else {
                scrollView.setVisibility(View.GONE);
                relaMoney.setVisibility(View.VISIBLE);
                initRecycler( resultBean);
            }
            // Dividing by 100 reads the amount as cents, and the format always keeps two decimals.
            // For example, 1234 gives "12.34" and -500 gives "-5.00".
            final String danwei = amountFormat.format(resultBean.getAmount() /
                    100f);
            if (tvMark != null) {

                tvMark.setText(resultBean.getTitle());
                // Non-negative amounts get a "+" and negative amounts keep their own "-", so 1234
                // shows "+12.34元" in green and -500 shows "-5.00元" in red.
                tvAccountMoney.setText((danwei.startsWith("-") ? "" : "+") + danwei + "元");
                tvAccountMoney.setTextColor(Color.parseColor(danwei.startsWith("-") ? "#ff0000" : "#20b34d"));
            }
            // Type 13 overrides the header text set just above. A non-negative 500 becomes
            // "-5.00元" and a negative amount keeps its sign, and both are red.
            if(type==13) {
                tvAccountMoney.setText((danwei.startsWith("-") ? "" : "-") + danwei + "元");
                tvAccountMoney.setTextColor(Color.parseColor("#ff0000"));
            }
            dataNaneTv.setText(resultBean.getTitle());
            // The second amount view has no "+" prefix. Only its colour changes with the sign,
            // using a lighter red than the header.
            if (danwei.contains("-")) {
                dataUmberTv.setTextColor(Color.parseColor("#ff6e6e"));
                dataUmberTv.setText(danwei + "元");
            } else {
                dataUmberTv.setTextColor(Color.parseColor("#20b34d"));
                dataUmberTv.setText(danwei+ "元");
            }
            // The remark and the photo time are each hidden when the server sends an empty or null
            // value, so stale text from an earlier result is not left on screen.
            if(TextUtils.isEmpty(resultBean.getImg_state_msg())){
                if(remarksTv!=null)
                {
                    remarksTv.setVisibility(View.GONE);
                }
            }else {
                if(remarksTv!=null)
                {
                    remarksTv.setVisibility(View.VISIBLE);
                    remarksTv.setText( resultBean.getImg_state_msg());
                }
            }
            if(TextUtils.isEmpty( resultBean.getImg_original_dt())){
                if(photoTime!=null)
                {
                    photoTime.setVisibility(View.GONE);
                }
            }else {
                if(photoTime!=null)
                {
                    photoTime.setVisibility(View.VISIBLE);
                    photoTime.setText(resultBean.getImg_original_dt());
                }
            }
            if (ivPhoto!=null||resultBean.getUrl() != null) {
                GlideUtils.diskCacheDATA(this, resultBean.getUrl(), ivPhoto);
            }
            List<DetailsPageActivityBean.ResultBean.InfoBean> infoBeanList = resultBean.getInfo();
            // Saved for the item click handler, which reads it when the ranking row is tapped.
            activityId = resultBean.getActivity_id();
            // Fills whichever adapter was just built for the chosen layout, then points infoList
            // at that adapter's data.
            adapter.setNewData(infoBeanList);
            infoList=adapter.getData();

        }
    }

    @Override
    public void refreshToken(int type) {
        Presenter_Token presenter_token = new Presenter_Token(this);
        // A return value of 0 means the token refresh succeeded, and only then is the request
        // repeated. Any other value leaves the screen as it is.
        int i = presenter_token.refreshToken();
        if (i == 0) {
            // The parameter named type shadows the field, so the record type is read through
            // DetailsPageActivity.this.type. Case 0 retries the transaction request and case 1
            // retries the withdrawal request.
            switch (type) {
                case 0:
                    if (presenter != null) {
                        presenter.getAccountDetail(detailId, DetailsPageActivity.this.type);
                    }
                    break;
                case 1:
                    if (presenter != null) {
                        presenter.getSettleAccountDetail(detailId, DetailsPageActivity.this.type);
                    }
                    break;
            }
        }

    }

    @OnClick({R.id.left_back_tv,R.id.explain_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.explain_iv:
                // Opens the explanation page in the web view screen, building its address from a
                // fixed prefix and a string resource.
                ToggleAcitivyUtil.toWebViewPageActivity(this,"http://m.sports.example"+getString(R.string.put_forward_explain),"说明");
                break;
        }
    }
}
