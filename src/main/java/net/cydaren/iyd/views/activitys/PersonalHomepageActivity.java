/*
 * Shows a user's personal homepage: a list of rank rows with a header and footer, and a list of
 * works. Views are bound once in onCreate. Each onResume asks the presenter for fresh data, and
 * its answer reaches showPersonalHomepage. That method rebuilds both adapters from the flags in
 * the response and fills them. When the response status is 2, it also pops up the introduction in
 * a bottom dialog. The other IView callbacks toggle the loading view, show messages in noViewTv,
 * and repeat the request after a token refresh.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import net.cydaren.iyd.presenters.PersonalHomepageaActivity;
import net.cydaren.iyd.response.model.PersonalHomepageBean;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.PersonaHomepagerAdapter;
import net.cydaren.iyd.views.adapters.PersonalHomepagerGradeAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IView_PersonalHomepageaActivity;
import net.cydaren.iyd.views.widget.DialogFromBottom;

public class PersonalHomepageActivity extends BaseActivity implements IView_PersonalHomepageaActivity {
    public static final String UID         = "uid";
    //照片墙
    @InjectView(R.id.recycler_Personal)
    RecyclerView                       recyclerPersonal;
    //头部等级信息
    @InjectView(R.id.recycler_grade)
    RecyclerView                       recyclerGrade;
    /*** 顶部返回键 */
    @InjectView(R.id.left_back_tv)
    TextView                           leftBackTv;
    @InjectView(R.id.tv_title)
    TextView                           tvTitle;
    @InjectView(R.id.top_layout)
    RelativeLayout                     topLayout;
    @InjectView(R.id.backTex)
    TextView                           backTex;
    @InjectView(R.id.noView_tv)
    TextView                           noViewTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout                       dialogLoadingView;
    private PersonaHomepagerAdapter         homepageAdapter;
    private PersonalHomepagerGradeAdapter   gradeAdapter;
    /**
     * Created on the first onResume and reused on every later one.
     */
    private PersonalHomepageaActivity       presenter;
    private List<PersonalHomepageBean.ResultBean.GrapherBean> grapherList;
    /**
     * Replaced by an empty bean at the start of each load and by the response in
     * showPersonalHomepage. showIntroductionDialog reads the introduction from it.
     */
    private PersonalHomepageBean                              homepageBean;
    /**
     * Taken from getStatusX(), and handed to the works adapter. A value of 2 makes
     * showPersonalHomepage open the introduction dialog.
     */
    private int    status;
    /**
     * Holds at most one live dialog. A new one is only created after the previous one is
     * dismissed.
     */
    private DialogFromBottom bottomDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_homepage);
        ButterKnife.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHomepage();
    }


    /**
     * 布局管理
     *
     * @param sys_type
     * @param person_type
     * @param is_canChange
     * @param history_grapher_msg
     * @param status
     */
    private void setupRecyclerViews(int sys_type, int person_type, int is_canChange,
                                    String history_grapher_msg, int status) {
        // Runs on every response, so both adapters and grapherList are replaced each time. The
        // works adapter takes the sys_type, person_type, is_canChange, message and status values
        // in its constructor, so new values need a new adapter.
        grapherList = new ArrayList<>();
        recyclerPersonal.setLayoutManager(new Fixed.LinearLayoutManager(this));
        homepageAdapter = new PersonaHomepagerAdapter(R.layout.personalhomepager_item, grapherList,
                this, sys_type, person_type, is_canChange,
                history_grapher_msg, status);
        recyclerPersonal.setAdapter(homepageAdapter);

        recyclerGrade.setLayoutManager(new Fixed.FullyLinearLayoutManager(this));
        // The rank adapter starts empty. showPersonalHomepage adds its header, footer and data.
        gradeAdapter = new PersonalHomepagerGradeAdapter(R.layout.personalhomepage_grapher_grade,
                new ArrayList<PersonalHomepageBean.ResultBean.GrapherBean>());
        recyclerGrade.setAdapter(gradeAdapter);

    }

    private void loadHomepage() {
        // The old response is dropped before the new request. Until the presenter answers,
        // homepageBean holds no result.
        homepageBean = new PersonalHomepageBean();
        if (presenter == null) {
            presenter = new PersonalHomepageaActivity(this,this);
        }
        presenter.showPersonalHomepage();
    }

    /**
     * 弹出个人介绍弹框
     */
    private void showIntroductionDialog() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.alert_dialog, null, false);
        // Every onResume can lead to another status-2 response. Dismissing the previous dialog
        // keeps dialogs from stacking.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        bottomDialog = new DialogFromBottom(this);
        bottomDialog.setContentView(view);
        showBottomDialog();
        // The views are looked up in the inflated layout, not in the activity. They can still be
        // filled after show(), because they belong to the dialog's content view.
        TextView closeText = (TextView) view.findViewById(R.id.close_tex);
        TextView introDuction = (TextView) view.findViewById(R.id.text_introduction);
        //设置个人介绍
        introDuction.setText(homepageBean.getResult().getIntroduction());
        //关闭弹框
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 从底部滑出dialog
     */
    private void showBottomDialog() {
        bottomDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.left_back_tv)
    public void onViewClicked(View view) {

        // Only the back button is routed here. Tapping it finishes the activity.
        if (view.getId() == R.id.left_back_tv) {
            finish();
        }
    }

    @Override
    public void showPersonalHomepage(PersonalHomepageBean bean) {
        // A null bean, or a callback after destroy, is ignored. After that, noViewTv is hidden
        // before result is checked, so a response without a result still clears an earlier
        // message.
        if (bean == null || mIsViewDestroyed) {
            return;
        }
        noViewTv.setVisibility(View.GONE);
        this.homepageBean = bean;
        PersonalHomepageBean.ResultBean result = bean.getResult();
        if (result == null) {
            return;
        }
        int sys_type = result.getSys_type();
        int person_type = result.getPerson_type();
        int is_canChange = result.getIs_canChange();//是否能切换
        status = result.getStatusX();
        //----------------历史点评，作品集合数据
        String history_grapher_msg = result.getHistory_grapher_msg();
        setupRecyclerViews(sys_type, person_type, is_canChange, history_grapher_msg, status);
        //----------------作品数据
        List<PersonalHomepageBean.ResultBean.GrapherBean> grapher = result.getGrapher();
        //-------------Rank的布局数据
        List<PersonalHomepageBean.ResultBean.GrapherBean> grade_info = result.getGrade_info();
        // A null or empty rank list hides the rank area. Otherwise the header and footer go on the
        // adapter that setupRecyclerViews just created, so they are added only once per response.
        if (grade_info == null || grade_info.size() == 0) {
            recyclerGrade.setVisibility(View.GONE);
        } else {
            View header = LayoutInflater.from(this)
                    .inflate(R.layout.personalhomepage_grapher_grade_header, recyclerGrade, false);
            gradeAdapter.setHeaderView(header);
            View footer = LayoutInflater.from(this)
                    .inflate(R.layout.personalhomepage_grapher_grade_footer, recyclerGrade, false);
            gradeAdapter.setFooterView(footer);
            gradeAdapter.setNewData(grade_info);
            recyclerGrade.setVisibility(View.VISIBLE);
        }
        //----------------作品数据
        if (grapher == null) {
            return;
        }
        // An empty list installs notDataView as the empty view. Otherwise the works replace the
        // adapter's data.
        if (grapher.size() == 0) {
            homepageAdapter.setEmptyView(notDataView);
        } else {
            homepageAdapter.setNewData(grapher);
        }
        grapherList = homepageAdapter.getData();
        if (status == 2) {
            showIntroductionDialog();
        }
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
        // The binding is nulled by ButterKnife.reset after destroy, and a late message must not
        // touch it. Unlike showPersonalHomepage, this method does not check mIsViewDestroyed.
        if (noViewTv == null)
            return;
        noViewTv.setVisibility(View.VISIBLE);
        noViewTv.setText(msg);
    }

    @Override
    public void refreshToken(int result) {
        // The homepage is requested again only when beaseRefreshToken returns 0 and the presenter
        // also reported 0.
        if (beaseRefreshToken(this) == 0 && result == 0) {
            if (presenter != null) {
                presenter.showPersonalHomepage();
            }
        }
    }

    @Override
    public void showFaile(Exception ex) {
    }

    @Override
    public void showButton() {

    }
}
