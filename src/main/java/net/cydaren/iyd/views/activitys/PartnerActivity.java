/*
 * Shows the family screen: the account header, a grid of assessment items and a list of partners,
 * all filled from one presenter response. onCreate sets the layout, binds views, asks the
 * presenter for data and then builds both adapters. The presenter answers through the
 * IView_PartnerActivity callbacks: showParterBeana fills the views, showProgressbar and
 * hideProgressbar toggle the loading view, showToast shows a message in place, and refreshToken
 * repeats the request. Those callbacks check mIsViewDestroyed or null view fields because they can
 * arrive after onDestroy has reset the bindings.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PartnerActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ParterBeana;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.PartneitemAdpater;
import net.cydaren.iyd.views.adapters.PartnerItemAdpater;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IView_PartnerActivity;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 我的家族－模块（复用）
 */

public class PartnerActivity extends BaseActivity implements IView_PartnerActivity {

    /*账号信息*/
    @InjectView(R.id.user_head_family)
    CircleImageView userHeadFamily;
    @InjectView(R.id.text_title)
    TextView textTitle;
    @InjectView(R.id.text_name)
    TextView textName;
    @InjectView(R.id.text_Data)
    TextView textData;
    @InjectView(R.id.text_member)
    TextView textMember;
    @InjectView(R.id.title_head)
    RelativeLayout titleHead;
    /*亲密伙伴信息*/
    @InjectView(R.id.recycler_assessdata)
    RecyclerView recyclerAssessData;
    @InjectView(R.id.recyclerview_item)
    RecyclerView recyclerviewItem;
    @InjectView(R.id.backText)
    TextView backText;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.noView_tv)
    TextView noViewTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shows the partner rows. It is created in setupViews and refilled by showParterBeana.
     */
    private PartnerItemAdpater partnerAdapter;
    /**
     * At first this is the list passed to the adapter. After each response it is reassigned to the
     * adapter's current data.
     */
    private List<ParterBeana.ResultBean.PartnerBean> partnerList;
    /**
     * Follows the assessment grid's data in the same way as partnerList.
     */
    private List<ParterBeana.ResultBean.MInfoBean.AssessDataBean> assessDataList;
    private PartneitemAdpater intimateAdapter;
    /**
     * Created lazily in loadPartner. refreshToken reuses the same instance.
     */
    private Presenter_PartnerActivity presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_family_multiplexing);
        ButterKnife.inject(this);
        // The presenter's answer is handled by showParterBeana, which calls intimateAdapter and
        // partnerAdapter. Those are only built in setupViews on the next line, so the answer has
        // to arrive after onCreate returns.
        loadPartner();
        setupViews();
    }

    private void loadPartner() {
        // The presenter is kept and reused, so repeated loads don't create a second one.
        if (presenter == null) {
            presenter = new Presenter_PartnerActivity(this, this);
        }
        presenter.showPartner();
    }

    private void setupViews() {
        tvTitle.setText("我的家族");
        assessDataList = new ArrayList<>();

        // Assessment items are laid out four per row. For example, 6 items fill one full row and a
        // second row of 2.
        recyclerAssessData.setLayoutManager(new Fixed.GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL,
                false));
        intimateAdapter = new PartneitemAdpater(R.layout.intimateadpater, assessDataList, this);
        recyclerAssessData.setAdapter(intimateAdapter);
        partnerList = new ArrayList<>();
        recyclerviewItem.setLayoutManager(new Fixed.LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        partnerAdapter = new PartnerItemAdpater(R.layout.partener_item_adpater,
                partnerList, this);
        recyclerviewItem.setAdapter(partnerAdapter);
        // A tap on a row does not navigate. It only puts a listener on that row's arrowright_text,
        // so the arrow responds from the second interaction on. Tapping the same row again
        // replaces that arrow's listener instead of adding another one.
        partnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView arrowText = (TextView) view.findViewById(R.id.arrowright_text);
                arrowText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(PartnerActivity.this,
                                "n51", "n5", StatisticsUtils.getSelfparams(null), "0"));
                        ToggleAcitivyUtil.toIntimatePartnerActivityItem(PartnerActivity.this,
                                LoginManager.getUserThirdPartyUid());
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Only left_back_tv is bound to this handler. The id check leaves any other view without
     * effect.
     */
    @OnClick(R.id.left_back_tv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left_back_tv) {
            finish();
            return;
        }
    }

    @Override
    public void showProgressbar() {
        // After onDestroy, ButterKnife.reset has nulled the field, so a late presenter callback
        // must not touch it.
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.GONE);
    }

    /**
     * Messages are written into noViewTv on the page, not shown as a toast. A null message leaves
     * the view as it was.
     */
    @Override
    public void showToast(String message) {
        if (mIsViewDestroyed) {
            return;
        }
        if (message != null) {
            noViewTv.setVisibility(View.VISIBLE);
            noViewTv.setText(message);
        }
    }


    @Override
    public void refreshToken(int result) {

        // The result argument is ignored. The partner data is requested again only when
        // beaseRefreshToken returns 0 and a presenter already exists.
        if (beaseRefreshToken(this) == 0 && presenter != null) {
            presenter.showPartner();
        }
    }

    /**
     * Any response with a non-null body first hides noViewTv, even if its result turns out to be
     * null. When sys_type is 1 another activity is opened, but the views here are still filled.
     * getM_info() is used without a null check, so a result without it throws.
     */
    @Override
    public void showParterBeana(ParterBeana parterBeana) {
        if (mIsViewDestroyed || parterBeana == null) {
            return;
        }
        if(noViewTv!=null){
            noViewTv.setVisibility(View.GONE);
        }
        ParterBeana.ResultBean result = parterBeana.getResult();
        if (result == null) {
            return;
        }
        int sys_type = result.getSys_type();
        if (sys_type == 1) {
            ToggleAcitivyUtil.toPSeriesTransformationActivity(PartnerActivity.this);
        }
        String imgHeadUrl = result.getM_info().getImg_url();
        GlideUtils.diskCacheDATA(this, imgHeadUrl, userHeadFamily);
        ParterBeana.ResultBean.MInfoBean m_info = result.getM_info();
        String name = m_info.getName();
        String degree = m_info.getTitle();
        String data = result.getAssess_period();
        int num = m_info.getPartnerNum();
        textTitle.setText(name);
        textName.setText(degree);
        // The period and member count are shown with fixed labels. For example, getPartnerNum() of
        // 3 displays as "家族成员：3位".
        textData.setText("考核周期：" + data);
        textMember.setText("家族成员：" + num + "位");


        List<ParterBeana.ResultBean.MInfoBean.AssessDataBean> assess_data = result
                .getM_info().getAssess_data();
        // An empty list swaps in notDataView as the empty view and keeps the old data. A non-empty
        // list replaces the adapter's data.
        if (assess_data.size() == 0) {
            intimateAdapter.setEmptyView(notDataView);
        } else {
            intimateAdapter.setNewData(assess_data);
        }
        assessDataList = intimateAdapter.getData();

        List<ParterBeana.ResultBean.PartnerBean> partner = result.getPartner();
        // When the partner list is null, the method returns after the header and grid are filled,
        // and the partner list keeps its previous contents.
        if (partner == null) {
            return;
        }
        if (partner.size() == 0) {
            partnerAdapter.setEmptyView(notDataView);
        } else {
            partnerAdapter.setNewData(partner);
        }
        partnerList = partnerAdapter.getData();

    }

    @Override
    public void showFaile(Exception ex) {

    }

    @Override
    public void showButton() {

    }

}
