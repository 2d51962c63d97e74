/*
 * Shows one course's details: cover, name, section count, description, study progress and a list
 * of sections that open in a media-specific screen. Each time the activity is created or resumed,
 * handleIntent reads the course id and required flag from the launching intent, asks the presenter
 * for the details and rebuilds an empty section list and adapter. The presenter reports back
 * through the view-interface callbacks: showProgressbar and hideProgressbar toggle the loading
 * overlay, showSuccess fills the views and the adapter, and refreshToken renews credentials and
 * repeats the request.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_CourseDetailsActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.CourseDetailsActivityBean;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.CourseDetailsAdapter;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IView_CourseDetailsActivity;

/**
 * des:课程详情页面
 */
public class CourseDetailsActivity extends BaseActivity implements IView_CourseDetailsActivity {
    @InjectView(R.id.vide_pictures_iv)//视频的封面现场图
    ImageView videPicturesIv;
    @InjectView(R.id.vide_pictures_cv)//图片背景
    CardView videPicturesCv;
    @InjectView(R.id.title_name)//名
    TextView titleName;
    @InjectView(R.id.progesss_num)//进度的数字
    ProgressBar progesssNum;
    @InjectView(R.id.progesss_text_num)//显示完成的百分之 进度学习
    TextView progesssTextNum;

    @InjectView(R.id.course_text)//课程的简介
    TextView courseText;
    @InjectView(R.id.courseDetailsRecyclerview)//课程列表
    RecyclerView courseDetailsRecyclerview;
    @InjectView(R.id.title_num)//共几个课程
    TextView titleNum;
   @InjectView(R.id.course_details_no_tv)//暂时无数据
    TextView courseDetailsNoTv;
    @InjectView(R.id.tv_title)//标题
    TextView tvTitle;
    @InjectView(R.id.recycler_visive)//已完成或者没有完成
    RelativeLayout recyclerVisive;
    /**
     * Created on the first request and reused afterwards, so requests from onResume and token
     * retries all go through the same presenter.
     */
    private Presenter_CourseDetailsActivity presenter;
    /**
     * Overwritten from the intent on every handleIntent call, and -1 when the extra is absent.
     */
    private long courseId;
    /**
     * Defaults to true when the intent lacks the extra. It is sent to the presenter and passed on
     * to every section screen opened from the list.
     */
    private boolean requiredCourse;
    private CourseDetailsAdapter adapter;
    /**
     * Reset to a new empty list by initRecyclerView, and pointed at the adapter's data once
     * showSuccess has run.
     */
    private List<CourseDetailsActivityBean.ResultBean.SectionListBean> sectionList;
    /**
     * Keys for the intent extras. A caller puts the course id under COURSE_ID and the required
     * flag under IS_REQUIRED_COURSE.
     */
    public static final String COURSE_ID = "course_id";
    public static final String IS_REQUIRED_COURSE = "isRequiredCourse";
    public static final String UID = "uid";
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        // Binding has to happen before handleIntent, which writes to tvTitle and courseDetailsNoTv
        // straight away.
        ButterKnife.inject(this);
        handleIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A first launch also passes through onResume, so handleIntent and its request run once
        // from onCreate and again here. Each later return to the screen reloads the course from
        // the same intent.
        handleIntent(getIntent());
    }


    private void handleIntent(Intent intent) {
        tvTitle.setText("课程详情");
        // Hides the no-data label before reloading, so a label left visible by an earlier empty
        // result is cleared.
        courseDetailsNoTv.setVisibility(View.GONE);
        courseId = intent.getLongExtra(COURSE_ID, -1);
        requiredCourse = intent.getBooleanExtra(IS_REQUIRED_COURSE, true);
        requestCourseDetails();
    }

    /**
     * Because initRecyclerView runs on every request, the list and click listener from an earlier
     * showSuccess are replaced by an empty adapter until the new result arrives.
     */
    private void requestCourseDetails() {
        if (presenter == null) {
            presenter = new Presenter_CourseDetailsActivity(this, this);
        }
        presenter.showCourseDetails(courseId, requiredCourse);
        initRecyclerView();
    }

    private void initRecyclerView() {
        sectionList = new ArrayList<>();
        courseDetailsRecyclerview.setLayoutManager(new Fixed.LinearLayoutManager(this));
        adapter = new CourseDetailsAdapter(R.layout.coursedetailsadapter, sectionList, this);
        courseDetailsRecyclerview.setAdapter(adapter);
        // With nested scrolling off, the list does not take part in nested scrolling, so it does
        // not scroll separately from its parent.
        courseDetailsRecyclerview.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reached through the injector's debounced listener. Only the back button is registered, and a
     * tap on it closes the screen.
     */
    @OnClick({R.id.left_back_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left_back_tv) {
            finish();
        }
    }

    @Override
    public void showProgressbar() {
        // The null check covers callbacks that arrive after onDestroy has reset the bound views.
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
    public void showFaile(Exception e) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(this, s);
    }

    /**
     * The presenter calls this when a request needs new credentials. A retry of the details
     * request happens only when the token status is 0 and requestCode is 0, and it uses the course
     * id and flag from the last handleIntent. Any other combination does nothing.
     */
    @Override
    public void refreshToken(int requestCode) {
        Presenter_Token refreshPresenter = new Presenter_Token(this);
        int tokenStatus = refreshPresenter.refreshToken();
        if (tokenStatus == 0 && requestCode == 0) {
            if (presenter != null) {
                presenter.showCourseDetails(courseId, requiredCourse);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields, which is why the callbacks test views for null.
        ButterKnife.reset(this);
        // Glide's clearMemory must be called on the main thread, so it is skipped on any other
        // thread.
        if (Util.isOnMainThread()) {
            Glide.get(this).clearMemory();
        }
    }

    /**
     * Returns without touching the views when the bean or its result is null. Otherwise each view
     * is filled only while it is still bound, and only when the value it would show is present.
     */
    @Override
    public void showSuccess(final CourseDetailsActivityBean bean) {//解析数据
        if (bean != null) {
            final CourseDetailsActivityBean.ResultBean result = bean.getResult();
            if (result == null) {
                return;
            }
            if (!TextUtils.isEmpty(result.getCoverUrl()) && videPicturesIv != null) {
                //显示图片
                ImageUtils.showImgViaNet(videPicturesIv, result.getCoverUrl());
            }
            if (!TextUtils.isEmpty(result.getCourseName()) && videPicturesIv != null) {
                //课程名
                titleName.setText(result.getCourseName());
            }
            // 字段显示共几节课
            if (titleNum != null) {
                titleNum.setText("共" + result.getSectionNum() + "节");
            }
            if (!TextUtils.isEmpty(result.getDescription()) && courseText != null) {
                //课程的简介
                courseText.setText("课程简介:" + result.getDescription());
            }
            // Only required courses update the progress bar. For other courses the whole
            // recyclerVisive block is hidden, yet progesssTextNum is still set below.
            if (result.isRequiredCourse()) {//是否是必修课  true表示必修课
                // A rate of exactly 100 also swaps in the myprogressbar_gone drawable. A rate of
                // 99 sets the bar to 99 and keeps its default drawable.
                if (result.getStudyRate() == 100) {
                    if (progesssNum != null) {
                        progesssNum.setProgress((int) result.getStudyRate());
                        //特殊处理  代表已完成
                        Drawable myProgressBar = getResources().getDrawable(R.drawable.myprogressbar_gone);
                        // The replacement drawable takes the old drawable's bounds so it draws at
                        // the same size without waiting for another layout pass.
                        myProgressBar.setBounds(progesssNum.getProgressDrawable().getBounds());
                        progesssNum.setProgressDrawable(myProgressBar);
                    }


                } else {
                    if (progesssNum != null) {
                        progesssNum.setProgress((int) result.getStudyRate());
                    }
                }
            } else {
                if (recyclerVisive != null) {
                    recyclerVisive.setVisibility(View.GONE);
                }
            }
            //完成百分之多少
            if (progesssTextNum != null) {
                progesssTextNum.setText("学习进度" + result.getStudyRate() + "%");
            }
            final List<CourseDetailsActivityBean.ResultBean.SectionListBean> sections = result.getSectionList();
            // An empty list shows the no-data label and leaves the adapter holding the empty list
            // that initRecyclerView created.
            if (sections.size() == 0) {
                if (courseDetailsNoTv != null) {
                    courseDetailsNoTv.setVisibility(View.VISIBLE);
                }

            } else {
                adapter.setNewData(sections);
            }

            // sectionList now refers to the adapter's own backing data.
            sectionList = adapter.getData();
            // Both sections and sectionItems are read from the bean's result, and the click
            // handler indexes both of them by the same position.
            final List<CourseDetailsActivityBean.ResultBean.SectionListBean> sectionItems = bean.getResult().getSectionList();
            //点击事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The codes passed here are fixed, so every row reports the same statistics
                    // event whatever its position.
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(CourseDetailsActivity.this, "n422", "n42", StatisticsUtils.getSelfparams(null), "0"));
                    // The anonymous listener below is not registered on this view. It is invoked
                    // directly once per item click, and the row's click_relativeitem view is only
                    // passed in as its argument.
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.click_relativeitem);
                    // Each item click logs a statistics event and opens the section for that
                    // position.
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseDetailsActivityBean.ResultBean result = bean.getResult();
                            long sectionType = sectionItems.get(position).getSectionType();
                            // A section whose isOpen is 0 ignores the tap, and any other value
                            // lets it open.
                            if (sections.get(position).getIsOpen() != 0) {//是否有权限
                                //进入各类activity的处理
                                switch ((int) sectionType) {
                                    case 1://视频
                                        ToggleAcitivyUtil.toPlayVideoActivity(CourseDetailsActivity.this, sectionItems.get(position).getVideoId(), sectionItems.get(position).getTitle(), result.getCoverUrl(), courseId, requiredCourse, sectionItems.get(position).getSectionId(), sectionItems.get(position).getStudyStatus());
                                        break;
                                    case 4://PDF
                                        ToggleAcitivyUtil.toPlayPdfActivity(CourseDetailsActivity.this, sectionItems.get(position).getResourceUrls().get(0), sectionItems.get(position).getTitle(), courseId, sectionItems.get(position).getSectionId(), requiredCourse, sectionItems.get(position).getStudyStatus());
                                        break;
                                    case 5://PPT
                                        ToggleAcitivyUtil.toPlayPptActivity(CourseDetailsActivity.this, sectionItems.get(position).getResourceUrls().get(0), sectionItems.get(position).getTitle(), courseId, sectionItems.get(position).getSectionId(), requiredCourse, sectionItems.get(position).getStudyStatus());
                                        break;

                                    case 2://音频
                                        ToggleAcitivyUtil.toPlayAudioFrequencyActivity(CourseDetailsActivity.this, sectionItems.get(position).getVideoId(), sectionItems.get(position).getTitle(), result.getCoverUrl(), courseId, requiredCourse, sectionItems.get(position).getSectionId(), sectionItems.get(position).getStudyStatus());
                                        break;
                                    default:
                                        break;
                                }
                            }

                        }
                    }.onClick(relativeLayout);
                }
            });

        }
    }

}
