/*
 * Lists the courses for one courseId in a RecyclerView where only load-more is enabled. Each
 * onResume asks the presenter for page 0 in mode 0 and builds a fresh empty adapter. onLoadmore
 * requests the next page in mode 2, and showCourseBean either replaces the adapter data, shows a
 * no-data text, or appends to it. Creating the view also sends a statistics event carrying
 * courseId as class_id. After a successful token refresh, a failed request with code 0 is sent
 * again for the current page.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_CurriculumClassificationActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.CommonCourseBean;
import net.cydaren.iyd.response.model.CourseListBean;
import net.cydaren.iyd.response.model.SearchCourseBean;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.CommonLearningAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_CurriculumClassificationActivity;

public class CurriculumClassificationFragment extends BaseFragment implements OnLoadmoreListener, View_CurriculumClassificationActivity {
    /**
     * Zero-based page index, passed to getLearnCourse together with courseId and a mode.
     */
    private long pageNumber = 0;
    private long courseId;//上个页面传递过来的参数
    private Activity activity;
    private long groupType;
    private Presenter_CurriculumClassificationActivity presenter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.no_pic_bg)
    TextView noPicBg;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private List<CourseListBean> courseList;
    private CommonLearningAdapter adapter;



    /**
     * courseId is also kept in the arguments Bundle, and a recreated fragment takes its activity
     * from the host, so neither is lost when the system recreates it.
     */
    public static CurriculumClassificationFragment getInstance(long id, Activity activity) {
        CurriculumClassificationFragment sf = new CurriculumClassificationFragment();
        Bundle args = new Bundle();
        args.putLong("courseId", id);
        sf.setArguments(args);
        sf.courseId = id;
        sf.activity = activity;
        return sf;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculum_classification, container, false);
        ButterKnife.inject(this, view);
        Bundle args = getArguments();
        // A value in the arguments takes priority over the field, and the field is only the
        // default when the key is missing.
        if (args != null) courseId = args.getLong("courseId", courseId);
        if (activity == null) activity = getActivity();
        //统计器
        Map map = new HashMap();
        map.put("class_id", courseId + "");
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(getActivity(),
                "n432", "n43", StatisticsUtils.getSelfparams(map), "0"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initEmptyViews();
        initRecyclerView();
    }


    private void initEmptyViews() {
        if (presenter == null) {
            presenter = new Presenter_CurriculumClassificationActivity(getActivity(), this);
        }
        // pageNumber is reset, so a resume always starts again from page 0.
        pageNumber = 0;
        presenter.getLearnCourse(courseId, pageNumber, 0);
        // The no-data text is hidden before each new first-page request; showCourseBean shows it
        // again if that page comes back empty.
        noPicBg.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        // Returns without setting anything up once the views have been reset or the fragment has
        // no activity.
        if (refreshLayout == null || getActivity() == null) return;
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setHeaderHeight(60);//header的高度
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//设置下拉刷新Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull refresh is turned off, so load-more is the only gesture this fragment handles.
        refreshLayout.setEnableRefresh(false);
        courseList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonLearningAdapter(R.layout.curriculum_itme, courseList, getActivity(), 4L);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pre-increment: from page 0 this requests page 1, and pageNumber stays at 1 afterwards.
        presenter.getLearnCourse(courseId, ++pageNumber, 2);
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }


    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null) dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshToken(int requestCode) {
        //刷新token
        if (new Presenter_Token(activity).refreshToken() == 0) {//刷新token成功
            // Only request code 0 is retried; past page 0 the retry appends with mode 2, otherwise
            // it loads again with mode 0.
            if (requestCode == 0) {
                if (presenter != null) { //再次重新初始化请求
                    presenter.getLearnCourse(courseId, pageNumber, pageNumber > 0 ? 2 : 0);
                }
            }

        }
    }

    @Override
    public void getCourseClassify(SearchCourseBean searchCourseBean) {

    }

    @Override
    public void showCourseBean(CommonCourseBean commonCourseBean, int mod) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        if (mIsViewDestroyed) return;
        groupType = commonCourseBean.getResult().getGroupType();
        List<CourseListBean> getcourseList = commonCourseBean.getResult().getCourseList();
        if (getcourseList == null) return;
        switch (mod) {
            case 0:
            case 1:
                if (getcourseList.size() == 0) {
                    noPicBg.setVisibility(View.VISIBLE);
                } else {
                    adapter.setNewData(getcourseList);
                }
                break;
            case 2:
                adapter.addData(getcourseList);
                break;
        }
        courseList.addAll(adapter.getData());
    }

    @Override
    public void showButton() {

    }
}
