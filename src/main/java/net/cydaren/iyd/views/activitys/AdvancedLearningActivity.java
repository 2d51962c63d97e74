/*
 * Shows the advanced learning course list and links out to the free learning screen. Every
 * onResume runs loadData, which sets the header texts and asks a presenter (created once) for the
 * courses. The presenter reports back through showProgressbar, hideProgressbar, showMsg,
 * GetAdvanceLearnCoure and refreshToken. GetAdvanceLearnCoure builds a new adapter on each
 * response, so each resume replaces the whole list. Header clicks arrive in onViewClicked through
 * the injector's listeners.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AdvancedLearningActivity;
import net.cydaren.iyd.response.model.AdvanceLearnCourseBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.AdvancedLearningAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AdvancedLearningActivity;

/**
 * description 进阶学习界面，Presenter_AdvancedLearningActivity
 */

public class AdvancedLearningActivity extends BaseActivity
        implements View_AdvancedLearningActivity {

    /**
     * The injected fields are set when ButterKnife.inject runs in onCreate and set back to null by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.right_tv)
    TextView rightTv;                       //右侧按钮
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.noView_tv)
    TextView noViewTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * Both are null until the first course response, and both are replaced by every later one.
     */
    private AdvancedLearningAdapter adapter;
    private List<AdvanceLearnCourseBean.ResultBean> learnCourses;
    private Presenter_AdvancedLearningActivity presenter;
    /**
     * Taken from the response size, so three courses give 3 and a null result gives 0.
     */
    private int courseCount;                //课程总数，传给适配器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_learning);
        // Injection has to follow setContentView, because the views are found in the layout set
        // there.
        ButterKnife.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the list is requested again each time the
        // user comes back to this screen.
        loadData();
    }

    /**
     * Each call makes a new empty list and a new adapter, so any rows from an earlier response are
     * thrown away.
     */
    private void initAdapter(int courseCount){
        learnCourses = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        /**传入课程总数*/
        adapter = new AdvancedLearningAdapter(R.layout.advanced_learning_item, learnCourses,this,courseCount);
        recyclerView.setAdapter(adapter);
    }

    private void loadData(){
        tvTitle.setText("进阶学习");
        rightTv.setText("小咖图书馆");
        // The presenter is made once and then reused by later resumes and by refreshToken.
        if (presenter == null){
            presenter = new Presenter_AdvancedLearningActivity(this,this);
        }
        presenter.getAdvancedLearning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void GetUtypeAndSysType(UtypeAndSysTypeBean bean, String msync) {}

    @Override
    public void showProgressbar() {
        // The null check matters because reset in onDestroy nulls the injected views.
        if (null!= dialogLoadingView){
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (null!= dialogLoadingView){
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMsg(String msg) {
        // A null message is ignored. Otherwise the empty-state view shows the text and any list
        // already on screen is left as it is.
        if (msg == null) {
            return;
        }
        if (noViewTv != null) {
            noViewTv.setVisibility(View.VISIBLE);
            noViewTv.setText(msg);
        }
    }

    @Override
    public void GetAdvanceLearnCoure(AdvanceLearnCourseBean bean) {
        // Responses that arrive after the view is marked destroyed are dropped, so noViewTv is
        // never used once reset has nulled it.
        if (mIsViewDestroyed)return;
        // The empty-state view is hidden first and shown again below only when there are no
        // courses.
        noViewTv.setVisibility(View.GONE);
        List<AdvanceLearnCourseBean.ResultBean> result = bean.getResult();
        courseCount = result == null ? 0 : result.size();
        initAdapter(courseCount);
        // For a null or empty result, the new adapter stays empty and only the empty-state view is
        // shown.
        if (result == null || result.size() == 0){
            noViewTv.setVisibility(View.VISIBLE);
        }else {
            adapter.setNewData(result);
        }
        // learnCourses is pointed at the adapter's current data after setNewData.
        learnCourses = adapter.getData();
    }

    @Override
    public void refreshToken(int requestType) {
        // The course list is requested again only when the base token refresh returns 0; the
        // requestType argument is not used.
        if (beaseRefreshToken(this) == 0){
            // The presenter is null only if loadData has never run, and in that case nothing is
            // re-requested.
            if (presenter!=null){
                presenter.getAdvancedLearning();
            }
        }
    }

    @OnClick({R.id.left_back_tv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.right_tv:
                /**获取基础数据(埋点)*/
                Map<String, String> selfparams = StatisticsUtils.getSelfparams(null);
                /**点击自由练习按钮(小咖图书馆)(基础)*/
                Map<String, String> params = StatisticsUtils.getFinalParams(this, "n43", "n4", selfparams, "0");
                // The statistics event is sent before navigation, with the ids and base parameters
                // built just above.
                StatisticsUtils.fetchDataStatistics(params);
                ToggleAcitivyUtil.toFreeLearningActivity(this);
                // Finishing after starting the free learning screen means back from there does not
                // return to this one.
                finish();
                break;
        }
    }
}
