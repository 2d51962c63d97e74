/*
 * Shows one user's family page: a header, assessment figures in a four-column grid, and a list of
 * partners. onCreate binds views, reads the user id from the uid extra, asks the presenter for the
 * page, then sets up empty adapters. The presenter answers through showGenerationHomePageBean,
 * which fills the header and hands the lists to the adapters. showToast reuses noViewTv as an
 * on-page message, and a later successful bean hides it. refreshToken reissues the same request
 * when beaseRefreshToken returns 0.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_GenerationHomePageActivity;
import net.cydaren.iyd.response.model.GenerationHomePageBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.GenerationAdapter;
import net.cydaren.iyd.views.adapters.GenerationItemAdpater;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IView_GenerationHomePageActivity;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 代运营主页
 */

public class GenerationHomePageActivity extends BaseActivity implements IView_GenerationHomePageActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    @InjectView(R.id.backText)
    TextView backText;
    @InjectView(R.id.recycler_assessdata)
    RecyclerView recyclerAssessdata;
    @InjectView(R.id.recyclerview_item)
    RecyclerView recyclerviewItem;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.noView_tv)
    TextView noViewTv;

    private Presenter_GenerationHomePageActivity presenter;
    private long userId;
    /**
     * Intent extra key under which callers pass the user id as a long.
     */
    public static final String UID = "uid";
    private List<GenerationHomePageBean.ResultBean.MInfoBean.AssessDataBean> assessDataList;
    private GenerationAdapter assessAdapter;
    private List<GenerationHomePageBean.ResultBean.PartnerBean> partnerList;
    private GenerationItemAdpater partnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_family_multiplexing);

        ButterKnife.inject(this);

        readIntent(getIntent());
        // The request goes out before initRecyclerViews creates the adapters.
        // showGenerationHomePageBean therefore depends on the answer arriving after onCreate has
        // finished.
        loadHomePage();
        initRecyclerViews();
    }


    private void readIntent(Intent intent) {
        // A missing extra yields 0, and that value is still sent to the presenter.
        userId = intent.getLongExtra(UID, 0);
    }

    private void initRecyclerViews() {

        assessDataList = new ArrayList<>();
        // Grid of four columns, vertical, not reversed.
        recyclerAssessdata.setLayoutManager(new Fixed.GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        // Both adapters start on empty lists. showGenerationHomePageBean later replaces their data
        // and points the fields at the adapters' lists.
        assessAdapter = new GenerationAdapter(R.layout.intimateadpater, assessDataList,this);
        recyclerAssessdata.setAdapter(assessAdapter);

        partnerList = new ArrayList<>();
        recyclerviewItem.setLayoutManager(new Fixed.LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        partnerAdapter = new GenerationItemAdpater(R.layout.partener_item_adpater, partnerList,this);
        recyclerviewItem.setAdapter(partnerAdapter);

    }

    @OnClick(R.id.left_back_tv)
    public void onViewClicked(View view) {

        // Only left_back_tv is bound to this method, so the single case covers every call.
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
        }
    }


    private void loadHomePage() {

        if (presenter == null)
            presenter = new Presenter_GenerationHomePageActivity(this, this);

        presenter.showGenerationHomePage(userId);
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
    public void showFaile(Exception e) {

    }

    @Override
    public void showToast(String msg) {
        // Ignores messages once mIsViewDestroyed is set and ignores null text. Otherwise the
        // message is shown in noViewTv instead of a toast.
        if (mIsViewDestroyed || msg == null)
            return;

        noViewTv.setVisibility(View.VISIBLE);
        noViewTv.setText(msg);

    }

    @Override
    public void refreshToken(int requestCode) {

        // requestCode is unused. The page is requested again only when beaseRefreshToken returns 0
        // and a presenter exists.
        int status = beaseRefreshToken(this);
        if (status == 0 && presenter != null) {
            presenter.showGenerationHomePage(userId);
        }

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showGenerationHomePageBean(GenerationHomePageBean bean) {
        if (bean == null || mIsViewDestroyed)
            return;


        // Hides any message left by an earlier showToast once a bean arrives.
        if (noViewTv != null)
            noViewTv.setVisibility(View.GONE);

        if (bean.getResult() == null)
            return;

        GenerationHomePageBean.ResultBean.MInfoBean m_info = bean.getResult().getM_info();
        if (m_info == null)
            return;

        GlideUtils.diskCacheDATA(GenerationHomePageActivity.this, m_info.getImg_url(), userHeadFamily);
        textName.setText(m_info.getTitle());
        textTitle.setText(m_info.getName());
        tvTitle.setText(m_info.getName() + "的家族");
        // For example, a partnerNum of 5 gives 家族成员：5位 on the next line.
        textData.setText("考核周期：" + bean.getResult().getAssess_period());
        textMember.setText("家族成员：" + m_info.getPartnerNum() + "位");

        List<GenerationHomePageBean.ResultBean.MInfoBean.AssessDataBean> assess_data = m_info.getAssess_data();
        // An empty assessment list shows notDataView and leaves the adapter's current data
        // untouched.
        if (assess_data.size() == 0){
            assessAdapter.setEmptyView(notDataView);
        }else {
            assessAdapter.setNewData(assess_data);
        }
        // The field is reassigned to the adapter's list so both refer to the same data after
        // setNewData.
        assessDataList = assessAdapter.getData();

        List<GenerationHomePageBean.ResultBean.PartnerBean> partner = bean.getResult().getPartner();
        // Partners follow the same rule: notDataView when empty, otherwise the new list replaces
        // the adapter's data.
        if (partner.size() == 0){
            partnerAdapter.setEmptyView(notDataView);
        }else {
            partnerAdapter.setNewData(partner);
        }
        partnerList = partnerAdapter.getData();

    }


}
