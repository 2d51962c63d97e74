/*
 * Binds each course group to a row holding its name, remark and a nested RecyclerView of that
 * group's courses shown by CommonLearningAdapter. In mode 1 every course is listed with no height
 * rule. In any other mode the nested list starts collapsed, and a toggle button, shown when there
 * are more than three courses, switches between collapsed and expanded, logging a statistics event
 * on expand. showCourses rebuilds the nested adapter and calls configureRecycler, which keeps one
 * global layout listener per RecyclerView that sizes the list from its item count.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.AdvanceLearnCourseBean;
import net.cydaren.iyd.response.model.CourseListBean;
import net.cydaren.iyd.utils.StatisticsUtils;

public class AdvancedLearningAdapter extends BaseQuickAdapter<AdvanceLearnCourseBean.ResultBean, BaseViewHolder> {
  private Activity activity;
  private TextView seeMoreView;
  private int mode;

  public AdvancedLearningAdapter(@LayoutRes int layoutResId, @Nullable List<AdvanceLearnCourseBean.ResultBean> data, Activity activity, int mode) {
    super(layoutResId, data);
    this.activity = activity;
    this.mode = mode;

  }

  @Override
  protected void convert(BaseViewHolder helper, AdvanceLearnCourseBean.ResultBean item) {
    final List<CourseListBean> courseList = item.getCourseList();

    helper.setText(R.id.required_course_title_tv, item.getGroupName());
    if (item.getGroupName().contains("必")) {
      helper.setVisible(R.id.elective_view, false);
    }
    helper.setText(R.id.unlock_num_tv, item.getGroupRemark());

    // The field holds the button of the most recently bound row; click handling reads the clicked
    // view instead, so each row's toggle works on its own.
    seeMoreView = helper.getView(R.id.see_more_tv);
    seeMoreView.setVisibility(View.GONE);
    final long gofupType = item.getGroupType();
    final RecyclerView recyclerView = helper.getView(R.id.required_recyclerView);
    // 列表模式
    if (mode == 1) {
      helper.setVisible(R.id.elective_view, false);
      // 设置子RecyclerView
      recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      CommonLearningAdapter learningAdapter = new CommonLearningAdapter(R.layout.curriculum_itme, courseList, activity, gofupType);
      recyclerView.setAdapter(learningAdapter);
      // 填充数据
      learningAdapter.setNewData(courseList);
    }
    // 详细模式
    else {
      helper.setVisible(R.id.elective_view, true);
      // More than three courses shows the toggle; three or fewer fit in the collapsed height, so
      // it stays hidden.
      if (courseList.size() > 3) {
        seeMoreView.setVisibility(View.VISIBLE);
        seeMoreView.setText("查看更多");
      } else {
        seeMoreView.setVisibility(View.GONE);
      }

      // Each bind starts collapsed (state 1), even if the row was expanded before it was recycled.
      showCourses(recyclerView, 1, courseList, gofupType);

      // 查看更多点击监听事件(人工点击数据统计:n4编号记录)
      seeMoreView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The button text doubles as the toggle state: "查看更多" means collapsed and expands with
          // state 2, "收起课程" means expanded and collapses with state 1.
          String seeMoreTxt = (String) ((TextView) v).getText();
          if (seeMoreTxt.equals("查看更多")) {
            // -----------人工数据埋点-------------------
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "n41", "n4", "", "0"));
            // ----------------------------------------
            showCourses(recyclerView, 2, courseList, gofupType);
            ((TextView) v).setText("收起课程");

          } else if (seeMoreTxt.equals("收起课程")) {
            showCourses(recyclerView, 1, courseList, gofupType);
            ((TextView) v).setText("查看更多");
          }
        }
      });

    }
  }

  // 显示课程到RecyclerView
  private void showCourses(RecyclerView recyclerView, long fun, List<CourseListBean> courses, long gofupType) {
    // A new layout manager and adapter are set on every call, so toggling rebuilds the nested list
    // from the same course list.
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    CommonLearningAdapter commonlearningAdapter = new CommonLearningAdapter(R.layout.curriculum_itme, courses, activity, gofupType);
    recyclerView.setAdapter(commonlearningAdapter);
    configureRecycler(recyclerView, commonlearningAdapter, fun);// RecyclerView折叠和展开
    commonlearningAdapter.setNewData(courses);
  }

  // 配置RecycleView
  private void configureRecycler(final RecyclerView recyclerView, final CommonLearningAdapter commonLearningAdapter, final long state) {
    // Collapsed lists do not take part in nested scrolling; expanded ones do.
    if (state == 1) {
      recyclerView.setNestedScrollingEnabled(false);
    } else {
      recyclerView.setNestedScrollingEnabled(true);
    }
    ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
    // The current listener is kept as a tag on the RecyclerView under required_recyclerView, so a
    // rebind or toggle can remove the one it replaces from the observer.
    Object oldListener = recyclerView.getTag(R.id.required_recyclerView);
    if (oldListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
      viewTreeObserver.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldListener);
    }
    // The listener fires on every global layout pass and replaces the one added earlier for this
    // view, so the height is reapplied each time.
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // A listener left on the window's observer by an earlier bind of a recycled row steps aside.
        if (recyclerView.getTag(R.id.required_recyclerView) != this) {
          recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          return;
        }
        // Heights are fixed per count: 0, 125, 250 or 370 dp for zero to three items. With more
        // than three, collapsed lists stay at 370 dp and expanded ones switch to MATCH_PARENT,
        // changed only when not already set.
        switch (commonLearningAdapter.getItemCount()) {
          case 0:
            setHeightDp(activity, 0, recyclerView);
            break;
          case 1:
            setHeightDp(activity, 125, recyclerView);
            break;
          case 2:
            setHeightDp(activity, 250, recyclerView);
            break;
          case 3:
            setHeightDp(activity, 370, recyclerView);
            break;
          default:
            if (state == 1) {
              setHeightDp(activity, 370, recyclerView);
            } else if (recyclerView.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
              ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
              lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
              recyclerView.setLayoutParams(lp);
            }
            break;
        }
      }

      private void setHeightDp(Context c, float heightDp, RecyclerView recyclerView) {
        float scale = c.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // dp becomes pixels by density, rounded half up: 125 dp at density 2.0 gives 250.5, stored
        // as 250; at density 1.5 it gives 188.
        int height = (int) (heightDp * scale + 0.5f);
        // Only a change is applied: setting the same height again would lay out once more, and
        // call this listener again, on every frame.
        if (lp.height != height) {
          lp.height = height;
          recyclerView.setLayoutParams(lp);
        }
      }
    };
    // The tag is set before registration so the check in onGlobalLayout recognizes this listener
    // as the current one.
    recyclerView.setTag(R.id.required_recyclerView, layoutListener);
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
  }


}
