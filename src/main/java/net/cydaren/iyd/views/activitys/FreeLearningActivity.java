/*
 * Shows a course library screen: a paged list of all courses, a header grid of recommended courses
 * and a live search panel over the list. onCreate creates the presenter and sends the first
 * requests, then builds the course list, the header and the search input. The presenter answers
 * through the View_FreeLearningActivity callbacks, which fill the three adapters. Paging state
 * lives in page and in the loadType argument, which showCourseBean uses to choose between
 * replacing and appending rows. Search results arrive in showSearchCourse, which rebuilds the
 * search adapter each time and sizes the panel from its item count.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FreeLearningActivity;
import net.cydaren.iyd.response.model.CommonCourseBean;
import net.cydaren.iyd.response.model.CourseListBean;
import net.cydaren.iyd.response.model.SearchCourseBean;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.CommonLearningAdapter;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.VideoSearchCancelAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_FreeLearningActivity;

/**
 * 小咖图书馆 展示所有课程与推荐列表
 */
public class FreeLearningActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View_FreeLearningActivity {
    /**
     * These fields are filled by the generated injector during ButterKnife.inject in onCreate, and
     * are null before that call.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.right_tv)
    TextView rightTv;
    @InjectView(R.id.all_video_recyclerView)
    RecyclerView allVideoRecyclerView;
    @InjectView(R.id.search_iv)
    ImageView searchIv;
    @InjectView(R.id.video_search_et)
    EditText videoSearchEt;
    @InjectView(R.id.ll_search)
    RelativeLayout llSearch;
    @InjectView(R.id.video_search_cancel_tv)
    TextView videoSearchCancelTv;
    @InjectView(R.id.rela_search)
    LinearLayout relaSearch;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @InjectView(R.id.search_cardView)
    CardView searchCardView;
    @InjectView(R.id.rela_show_search)
    RelativeLayout relaShowSearch;
    @InjectView(R.id.noView_tv)
    TextView noViewTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * allVideoAdapter must exist before initRecommendView runs, because the recommendation header
     * is added to it.
     */
    private CommonLearningAdapter allVideoAdapter;
    private VideoSearchCancelAdapter searchAdapter;
    private CommonLearningAdapter recommendAdapter;

    private Presenter_FreeLearningActivity presenter;
    /**
     * Each list is reassigned to its adapter's data after every update, so it tracks what that
     * adapter currently shows.
     */
    private List<CourseListBean> allCourses;
    private List<CourseListBean> recommendedCourses;
    private List<CourseListBean> searchResults;

    private RecyclerView recommendRecyclerView;
    private TextView recommendWeekTitleTv;
    private View electiveView;
    private View headerView;
    /**
     * categoryId stays 0 and is passed unchanged with every course request. page is the last page
     * requested; a refresh resets it to 0 and load-more advances it.
     */
    private long categoryId = 0;
    private long page = 0;

    /**
     * Runs on every search response. It builds a new empty list and adapter, swaps them into
     * searchRecyclerView and registers a height listener, so earlier results are discarded before
     * the new ones are set.
     */
    private void initSearchView() {
        searchResults = new ArrayList<>();
        searchAdapter = new VideoSearchCancelAdapter(R.layout.album_search_history_item, searchResults);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener reads the field searchResults at click time, and showSearchCourse
                // keeps that field equal to the adapter's data, so position indexes the tapped
                // row.
                ToggleAcitivyUtil.toCourseDetailsActivity(FreeLearningActivity.this, searchResults.get(position).getId(),
                        searchResults.get(position).isRequiredCourse());

                // Clearing the text also fires afterTextChanged, whose blank branch hides these
                // same two views.
                videoSearchEt.setText("");
                videoSearchCancelTv.setVisibility(View.GONE);
                relaShowSearch.setVisibility(View.GONE);
            }
        });
        initSearchHeightListener();
    }

    /**
     * 搜索列表高度
     */
    private void initSearchHeightListener() {
        // Recomputes the panel height on every layout pass from the current item count, so the
        // height follows result changes without being called directly.
        searchRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each row counts as 45dp. One result gives 45dp and seven give 315dp. Eight or
                // more stop at 360dp, so the panel shows at most eight rows and scrolls the rest.
                // Zero collapses it.
                int resultCount = searchAdapter.getItemCount();
                switch (resultCount) {
                    case 0:
                        //当数据为0时,没数据
                        setSearchHeight(FreeLearningActivity.this, 0f);
                        break;
                    case 1:
                        setSearchHeight(FreeLearningActivity.this, 45f);
                        break;
                    case 2:
                        setSearchHeight(FreeLearningActivity.this, 90f);
                        break;
                    case 3:
                        setSearchHeight(FreeLearningActivity.this, 135f);
                        break;
                    case 4:
                        setSearchHeight(FreeLearningActivity.this, 180f);
                        break;
                    case 5:
                        setSearchHeight(FreeLearningActivity.this, 225f);
                        break;
                    case 6:
                        setSearchHeight(FreeLearningActivity.this, 270f);
                        break;
                    case 7:
                        setSearchHeight(FreeLearningActivity.this, 315f);
                        break;
                    default:
                        //当数据不少于8时,显示8条数据的高度
                        setSearchHeight(FreeLearningActivity.this, 360f);
                        break;
                }
            }

            /**
             * 设置searchView高度
             * @param context
             * @param heightDp 高度(dp)
             */
            private void setSearchHeight(final Context context, float heightDp) {
                // Converts dp to pixels with the display density and adds 0.5 before the int cast
                // to round to the nearest pixel. For example, 135dp at density 2.0 is 270.5,
                // giving 270px; at density 1.5 it is 203.0, giving 203px.
                float scale = context.getResources().getDisplayMetrics().density;
                ViewGroup.LayoutParams lp = searchRecyclerView.getLayoutParams();
                int height = (int) (heightDp * scale + 0.5f);
                // Only a change is applied, or every layout pass would cause the next one.
                if (lp.height != height) {
                    lp.height = height;
                    searchRecyclerView.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * Inflates the header against the list's parent without attaching it, so its layout params
     * come from that parent, then adds it to allVideoAdapter. The recommended grid, its title and
     * electiveView live inside this header, and showRecommendationCourse toggles them.
     */
    private void initRecommendView() {
        recommendedCourses = new ArrayList<>();
        headerView = getLayoutInflater().inflate(R.layout.free_learning_head, (ViewGroup) allVideoRecyclerView.getParent(), false);
        allVideoAdapter.addHeaderView(headerView);

        recommendRecyclerView = (RecyclerView) headerView.findViewById(R.id.recommended_recyclerView);
        recommendWeekTitleTv = (TextView) headerView.findViewById(R.id.recommended_week_title_tv);
        electiveView = headerView.findViewById(R.id.elective_view);

        recommendAdapter = new CommonLearningAdapter(R.layout.recommend_itme, recommendedCourses, this, 5L);
        recommendRecyclerView.setLayoutManager(new Fixed.GridLayoutManager(this, 3));
        recommendRecyclerView.setAdapter(recommendAdapter);
    }

    private void initTitleAndSearchInput() {
        tvTitle.setText("小咖图书馆");
        rightTv.setText("进阶学习");
        noViewTv.setVisibility(View.GONE);
        // Pressing the keyboard's search key hides the keyboard and submits the query.
        videoSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {  // 修改回车键功能
                    // 先隐藏键盘
                    InputMethodUtil.hideIMEInThisActivity(FreeLearningActivity.this);
                    // The blank check trims the text, but a non-blank query is sent as typed,
                    // surrounding spaces included.
                    if (v.getText().toString().trim().isEmpty()) {
                        ToastUtils.show(FreeLearningActivity.this, "请输入搜索内容");
                    } else {
                        presenter.videoSearchCancel(v.getText().toString());
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        videoSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves non-blank text shows the cancel button and the result
                // panel and sends a search, so typing three letters sends three requests. Clearing
                // the text hides both views without sending a request.
                if (s.toString().trim().length() > 0) {
                    videoSearchCancelTv.setVisibility(View.VISIBLE);
                    relaShowSearch.setVisibility(View.VISIBLE);
                    presenter.videoSearchCancel(s.toString());
                } else {
                    videoSearchCancelTv.setVisibility(View.GONE);
                    relaShowSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAllCourseList() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        // This call comes after initRefreshLayout, so it overrides whatever that call set: pulling
        // down does not refresh, and the gesture pages only through load-more.
        refreshLayout.setEnableRefresh(false);

        allCourses = new ArrayList<>();
        allVideoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allVideoAdapter = new CommonLearningAdapter(R.layout.curriculum_itme, allCourses, this, 4L);
        allVideoRecyclerView.setAdapter(allVideoAdapter);
    }

    /**
     * Creates the presenter once, then requests page 0 of all courses with loadType 0, plus the
     * recommendations. refreshToken can repeat these same two requests.
     */
    private void loadInitialData() {
        if (presenter == null) {
            presenter = new Presenter_FreeLearningActivity(this, this);
        }
        presenter.getAllLearnCourse(categoryId, page, 0);
        presenter.getRecommendationCourse();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_learning);
        // Order matters here. ButterKnife.inject must come before anything that touches the view
        // fields, and initAllCourseList must run before initRecommendView, which adds its header
        // to allVideoAdapter. initSearchView does not run here; it runs when search results
        // arrive.
        ButterKnife.inject(this);
        loadInitialData();
        initAllCourseList();
        initRecommendView();
        initTitleAndSearchInput();
    }

    /**
     * Both progress callbacks first stop the refresh layout's animation, then show or hide the
     * loading view. The null checks cover calls made while those fields are null.
     */
    @Override
    public void showProgressbar() {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The message is shown in noViewTv rather than as a toast; it replaces that view's text and
     * makes the view visible.
     */
    @Override
    public void showToast(String msg) {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        noViewTv.setVisibility(View.VISIBLE);
        noViewTv.setText(msg);
    }

    /**
     * Retries only when beaseRefreshToken returns 0. Type 0 repeats the course request for the
     * current page with loadType 0, so the response replaces the list rather than appending to it.
     * Type 1 repeats the recommendation request, and other types do nothing.
     */
    @Override
    public void refreshToken(int type) {
        int ret = beaseRefreshToken(this);
        if (ret == 0) {
            switch (type) {
                case 0:
                    if (presenter != null) {
                        presenter.getAllLearnCourse(categoryId, page, 0);
                    }
                    break;
                case 1:
                    if (presenter != null) {
                        presenter.getRecommendationCourse();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showButton() {

    }

    /**
     * search_iv and video_search_et are bound to this handler but fall to the default branch, so
     * clicking them does nothing here.
     */
    @OnClick({R.id.left_back_tv, R.id.video_search_cancel_tv, R.id.rela_show_search_tv, R.id.right_tv,
            R.id.week_recommend, R.id.search_iv, R.id.video_search_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.video_search_cancel_tv:
                // Emptying the field lets afterTextChanged hide the cancel button and the result
                // panel.
                videoSearchEt.setText("");
                break;
            case R.id.rela_show_search_tv:
                relaShowSearch.setVisibility(View.GONE);
                break;
            case R.id.right_tv:
                // Opens the advanced learning screen and finishes this one, removing it from the
                // back stack.
                ToggleAcitivyUtil.toAdvancedLearningActivity(this);
                finish();
                break;
            case R.id.week_recommend:
                StatisticsUtils.fetchDataStatistics(
                        StatisticsUtils.getFinalParams(this, "n431", "n43",
                                StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toCurriculumClassificationActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * page is incremented before the call, so from page 0 the request asks for page 1. loadType 2
     * makes showCourseBean append the result.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.getAllLearnCourse(categoryId, page+=1, 2);
    }

    /**
     * Resets to page 0 and uses loadType 1, so the first page replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        presenter.getAllLearnCourse(categoryId, page, 1);
    }

    @Override
    public void showSearchCourse(SearchCourseBean bean) {
        // Responses that arrive after the view is destroyed are dropped.
        if (mIsViewDestroyed) {
            return;
        }
        noViewTv.setVisibility(View.GONE);
        initSearchView();
        List<CourseListBean> searchList = bean.getResult();
        // A null or empty result leaves the new adapter empty and shows the inherited notDataView
        // in the panel.
        if (searchList == null || searchList.size() <= 0) {
            searchAdapter.setEmptyView(notDataView);
        } else {
            searchAdapter.setNewData(searchList);
        }
        // Points searchResults at the adapter's current list, which the item click listener
        // indexes.
        searchResults = searchAdapter.getData();
    }

    /**
     * Stops the refresh animation first, then applies the page according to loadType.
     */
    @Override
    public void showCourseBean(CommonCourseBean bean, int loadType) {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        noViewTv.setVisibility(View.GONE);
        bean.getResult();
        List<CourseListBean> courseList = bean.getResult().getCourseList();
        // A null course list returns here, after the refresh animation is stopped and noViewTv is
        // hidden.
        if (courseList == null) {
            return;
        }
        // Types 0 and 1 replace the list; if the page is empty they show noViewTv instead and
        // leave the previous rows in place. Type 2 appends, and an empty page adds nothing. Other
        // values change nothing.
        switch (loadType) {
            case 0:
            case 1:
                if (courseList.size() == 0) {
                    noViewTv.setVisibility(View.VISIBLE);
                } else {
                    allVideoAdapter.setNewData(courseList);
                }
                break;
            case 2:
                if (courseList.size() > 0) {
                    allVideoAdapter.addData(courseList);
                }
                break;
            default:
                break;

        }
        // allCourses follows the adapter's list, so it includes appended pages.
        allCourses = allVideoAdapter.getData();
    }

    @Override
    public void showRecommendationCourse(CommonCourseBean bean) {
        // A null list returns early and leaves the header as it was. An empty list hides the
        // header's grid, title and electiveView.
        List<CourseListBean> courseList = bean.getResult().getCourseList();
        if (courseList == null) {
            return;
        }
        noViewTv.setVisibility(View.GONE);
        if (courseList.size() > 0) {
            recommendRecyclerView.setVisibility(View.VISIBLE);
            recommendWeekTitleTv.setVisibility(View.VISIBLE);
            electiveView.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(courseList);
        } else {
            recommendRecyclerView.setVisibility(View.GONE);
            recommendWeekTitleTv.setVisibility(View.GONE);
            electiveView.setVisibility(View.GONE);
        }

        // recommendedCourses follows the adapter's list after setNewData replaces it.
        recommendedCourses = recommendAdapter.getData();
    }

}
