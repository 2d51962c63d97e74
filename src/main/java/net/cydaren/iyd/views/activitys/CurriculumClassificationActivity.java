/*
 * Shows the course categories as tabs over a ViewPager, with one fragment per category. onCreate
 * binds the views, creates the empty lists and asks the presenter for the categories. The
 * presenter answers through getCourseClassify with the data, through showToast with a message to
 * show in place of the tabs, or through refreshToken when credentials must be renewed. The titles
 * and fragments are built in matching order and handed together to the pager adapter.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_CurriculumClassificationActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.CommonCourseBean;
import net.cydaren.iyd.response.model.CourseListBean;
import net.cydaren.iyd.response.model.SearchCourseBean;
import net.cydaren.iyd.views.adapters.CommontTablyoutAdater;
import net.cydaren.iyd.views.fragments.CurriculumClassificationFragment;
import net.cydaren.iyd.views.iview.View_CurriculumClassificationActivity;

/**
 * Des:课程分类列表页面
 */
public class CurriculumClassificationActivity extends FragmentActivity implements View_CurriculumClassificationActivity {
    @InjectView(R.id.tayLayout)
    TabLayout tayLayout;
    @InjectView(R.id.recommended_week_vp)
    ViewPager recommendedWeekVp;
    @InjectView(R.id.noView_tv)
    TextView noViewTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    List<CourseListBean> courseList;
    public static final String UID = "uid";
    private Presenter_CurriculumClassificationActivity presenter;
    // 界面状态
    private ArrayList<Fragment> fragments;
    /**
     * Kept in step with fragments, so titles.get(i) is the tab label for fragments.get(i).
     */
    private List<String> titles;//标题集合
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_week);
        ButterKnife.inject(this);
        fragments = new ArrayList<>();
        courseList = new ArrayList<>();
        titles = new ArrayList<>();
        requestCourseClassify();
    }

    private void requestCourseClassify() {//请求课程分类集合
        tvTitle.setText("课程分类");
        if (presenter == null) {
            presenter = new Presenter_CurriculumClassificationActivity(this, this);
        }
        presenter.getCourseClassify();

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
    @OnClick(R.id.left_back_tv)//点击事件  左上角返回键
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showToast(String message) {//获取不到课程信息
        if(message==null){
            return;
        }
        noViewTv.setVisibility(View.VISIBLE);
        noViewTv.setText(message);
    }

    @Override
    public void refreshToken(int requestCode) {//刷新秘钥  处理逻辑
        Presenter_Token refreshPresenter=new Presenter_Token(this);
       int tokenStatus= refreshPresenter.refreshToken();
        // This screen retries only when the token status is 0 and requestCode is 1, whereas the
        // course-details screen retries on requestCode 0.
        if (tokenStatus==0&&requestCode==1){//刷新token处理后重新请求
            if(presenter!=null){
                presenter.getCourseClassify();
            }
        }
    }

    @Override
    public void getCourseClassify(SearchCourseBean course) {//获取到课程分类
        if(noViewTv!=null){
            noViewTv.setVisibility(View.GONE);
        }
        List<CourseListBean> result = course.getResult();
        if (result!=null&&result.size()>0){//列表不为空且大于0
            for (CourseListBean courseItem : result) {//循环生产课程分类的标题
                titles.add(courseItem.getClassifyName());
                CurriculumClassificationFragment fragment = CurriculumClassificationFragment.getInstance(courseItem.getId(), this);
                fragments.add(fragment);
            }
            // In MODE_FIXED all tabs share the bar's width equally instead of scrolling.
            tayLayout.setTabMode(TabLayout.MODE_FIXED);
            CommontTablyoutAdater adater = new CommontTablyoutAdater(getSupportFragmentManager(), titles, fragments);
            recommendedWeekVp.setAdapter(adater);
            // A limit of size minus one keeps every category fragment alive. With 4 categories the
            // limit is 3, which retains all of them while any one is shown. With a single category
            // the value is 0, which ViewPager raises to its minimum of 1.
            recommendedWeekVp.setOffscreenPageLimit(result.size() - 1);
            // Must run after setAdapter, so the tabs are built from the pager's adapter.
            tayLayout.setupWithViewPager(recommendedWeekVp);
        }
    }

    @Override
    public void showCourseBean(CommonCourseBean course, int requestType) {

    }



}
