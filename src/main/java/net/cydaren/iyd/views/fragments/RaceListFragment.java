/*
 * Shows a row of scrollable label tabs above a ViewPager that holds one NewsFragment page per
 * label. onStart asks the presenter for the label list, and the presenter answers through
 * showLabelList, which builds the tabs and the pager adapter from the same list, so tab i and page
 * i match. Tapping a tab moves the pager, and a page change calls selectTab to mark that tab and
 * scroll to it. A LabelChangedEveBus event sets labelChanged, which together with
 * firstPageSelected decides whether the next onStart fetches labels again.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MainFragmentTop;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.LabelChangedEveBus;
import net.cydaren.iyd.tag.EventBusTAGCls.NeedResetTabTAG;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.MainActivity;
import net.cydaren.iyd.views.adapters.NewsFragmentPagerAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_MainFragmentTop;
import net.cydaren.iyd.views.widget.ColumnHorizontalScrollView;

public class RaceListFragment extends BaseFragment implements View.OnClickListener, View_MainFragmentTop {

    @InjectView(R.id.raceListFrgId)
    RelativeLayout raceListFrgId;
    @InjectView(R.id.mRadioGroup_content)
    LinearLayout mRadioGroupContent;
    @InjectView(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @InjectView(R.id.shade_left)
    ImageView shadeLeft;//左侧阴影
    @InjectView(R.id.shade_right)
    ImageView shadeRight;//右侧阴影
    @InjectView(R.id.rl_column)
    RelativeLayout rlColumn;//栏目栏的父控件
    @InjectView(R.id.button_more_columns)
    ImageView buttonMoreColumns;//更多栏目按钮
    @InjectView(R.id.ll_more_columns)
    LinearLayout llMoreColumns;
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Created in onCreate or onCreateView when absent and set to null in onDestroyView, so it is
     * null between a destroyed view and a new one.
     */
    private Presenter_MainFragmentTop presenter;
    private Activity activity;
    /**
     * Holds only the labels whose names equal one of two fixed tag names, chosen in showLabelList;
     * it is passed to the label screen when the more-columns button is clicked.
     */
    private ArrayList<Label> selectedLabels = new ArrayList<Label>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    // 屏幕宽度，以及每个栏目的宽度（屏幕宽度的1/7）
    private int screenWidth = 0;
    /**
     * Set in onCreateView to screenWidth / 7 using integer division; a window 1080 pixels wide
     * gives tabs 154 pixels wide.
     */
    private int columnWidth = 0;
    // 当前被选中的顶部栏目的Index
    private int selectedIndex = 0;
    //当前是否停留在第一页
    boolean firstPageSelected = true;
    /**
     * Starts true so the first onStart fetches labels; after that only a bus event changes it.
     */
    private boolean labelChanged = true;
    private int userUid;
    /**
     * These four query values are passed unchanged to fetchLabelList.
     */
    private int pageNum = 1;
    private int pageSize = 1;
    private int type = 1;
    private int sortOrder = 0;

    public static RaceListFragment newInstance() {
        RaceListFragment fragment = new RaceListFragment();
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already stored the activity that the presenter receives.
        if (presenter == null) {
            presenter = new Presenter_MainFragmentTop(activity, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race_list, container, false);
        ButterKnife.inject(this, view);
        // Repeated here because onDestroyView nulls the presenter, and a recreated view reaches
        // onCreateView without a new onCreate.
        if (presenter == null) {
            presenter = new Presenter_MainFragmentTop(activity, this);
        }
        // Balanced by unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        screenWidth = ChangePicDegree.getWindowsWidth(activity);
        columnWidth = screenWidth / 7;
        ((MainActivity) activity).getResideMenu().addIgnoredView(raceListFrgId);
        userUid = (int) LoginManager.getUserUid();
        buttonMoreColumns.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only while the first page is showing and the labels are flagged as changed. The
        // presenter is checked because it can be null after onDestroyView.
        if (firstPageSelected && labelChanged && presenter != null) {
            presenter.fetchLabelList(userUid, pageNum, pageSize, type, sortOrder);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted LabelChangedEveBus; it only records
     * the flag, and the fetch happens at the next onStart.
     */
    public void onEventMainThread(LabelChangedEveBus event) {
        labelChanged = event.labelChanged;
    }

    /**
     * Receives every Boolean posted on the default bus and ignores it.
     */
    public void onEvent(Boolean b) {
    }


    /**
     * 初始化 标签列
     *
     * @param labels 标签列表
     */
    private void buildTabs(ArrayList<Label> labels) {
        // Old tabs are removed first so that rebuilding from a new list does not append
        // duplicates.
        mRadioGroupContent.removeAllViews();
        // 设置滚动条的父容器LinearLayout
        mColumnHorizontalScrollView.setParam(activity, screenWidth, mRadioGroupContent, shadeLeft, shadeRight, llMoreColumns, rlColumn);
        for (int i = 0; i < labels.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 5;
            TextView columnTextView = new TextView(activity);
            columnTextView.setTextAppearance(activity, R.style.top_category_scroll_view_item_text);

            columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);

            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(5, 5, 5, 5);
            // The view id is the tab's index, starting at 0, so it only identifies a position
            // within this row.
            columnTextView.setId(i);
            columnTextView.setText(labels.get(i).getTag_name());
            columnTextView.setTextColor(getResources().getColorStateList(
                    R.color.top_category_scroll_text_color_day));
            // The index last chosen in selectTab stays highlighted after the tabs are rebuilt.
            if (selectedIndex == i) {
                columnTextView.setSelected(true);
            }
            columnTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped view's index by scanning the children. That index is also
                    // the page index, because tabs and pages come from the same list in the same
                    // order.
                    for (int i = 0; i < mRadioGroupContent.getChildCount(); i++) {
                        View child = mRadioGroupContent.getChildAt(i);
                        if (child != v) {
                            child.setSelected(false);
                        } else {
                            child.setSelected(true);
                            mViewPager.setCurrentItem(i);
                        }
                    }
                }
            });
            // Adding at index i keeps the child order equal to the list order.
            mRadioGroupContent.addView(columnTextView, i, params);
        }
    }

    /**
     * 当栏目项发生变化时候调用
     *
     * @param position 顶部栏目的Index
     */
    private void selectTab(int position) {
        // Remembered so that buildTabs marks the same tab when it rebuilds.
        this.selectedIndex = position;
        for (int i = 0; i < mRadioGroupContent.getChildCount(); i++) {
            View tabView = mRadioGroupContent.getChildAt(position);
            int measuredWidth = tabView.getMeasuredWidth();
            // This offset centres the tab: its left edge plus half its width minus half the
            // screen. A tab at left 300 and 154 wide on a 1080-pixel screen gives 300 + 77 - 540 =
            // -163.
            int l = tabView.getLeft() + measuredWidth / 2 - screenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(l, 0);
        }
        //判断是否选中
        for (int j = 0; j < mRadioGroupContent.getChildCount(); j++) {
            // Only the child at position ends up selected, and all the others are cleared.
            View checkView = mRadioGroupContent.getChildAt(j);
            boolean ischeck;
            if (j == position) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }

    /**
     * 设置适配器
     */
    private void setupViewPager(ArrayList<Label> labels) {
        // Cleared so that pages from an earlier list are not kept beside the new ones.
        fragments.clear();
        for (int i = 0; i < labels.size(); i++) {
            Bundle data = new Bundle();
            // Each page gets its label's id and name as arguments under these two keys.
            data.putInt("tag_label_id", (int) labels.get(i).getTag_id());
            data.putString("tag_label_name", labels.get(i).getTag_name());
            NewsFragment newfragment = new NewsFragment();
            newfragment.setArguments(data);
            fragments.add(newfragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        NewsFragmentPagerAdapter pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(pageListener);
    }

    /**
     * Kept as a field so setupViewPager attaches the same listener each time the adapter is
     * rebuilt.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);
            // Only page 0 counts as the first page, and onStart needs it to be showing before it
            // fetches labels.
            if (position != 0) {
                firstPageSelected = false;
            } else {
                firstPageSelected = true;
            }
            selectTab(position);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };


    @Override
    public void onPause() {
        // After the superclass call, the fragment's instance state is stored in the application
        // object under a fixed key, and onDestroy clears that same key.
        super.onPause();
        ((IYDApp) getActivity().getApplication()).setFragmentSavedState("KeyRaceListFragment", getFragmentManager().saveFragmentInstanceState(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_more_columns:
                // Opens the label screen with selectedLabels, posts a NeedResetTabTAG carrying
                // false, and then finishes the host activity.
                ToggleAcitivyUtil.toLabelActivity(activity, selectedLabels);
                EventBus.getDefault().post(new NeedResetTabTAG(false));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showLabelList(ArrayList<Label> labels) {
        // A null or empty list leaves the current tabs and pages in place.
        if (labels != null && labels.size() > 0) {
            selectedLabels.clear();
            for (Label label : labels) {
                // getTag_name must be non-null for every label, since equals is called on it.
                if (label.getTag_name().equals("推荐") || label.getTag_name().equals("全部")) {
                    selectedLabels.add(label);
                }
            }
            // Both are built from the full list, not from selectedLabels, so tab i and page i stay
            // paired.
            buildTabs(labels);
            setupViewPager(labels);
        }
    }

    @Override
    public void showLabelAllInfo(ArrayList<Label> labels) {

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showToast(String msg) {
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancels the presenter's pending requests when the fragment stops; onStart fetches again
        // if its conditions hold.
        presenter.cancleRequest();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference once the fragment is detached.
        activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared together with the view; onCreateView creates a new presenter if the view is
        // rebuilt.
        presenter = null;
        // Nulls every injected view field through the generated injector's reset.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Removes the state that onPause saved under the same key.
        super.onDestroy();
        ((IYDApp) getActivity().getApplication()).setFragmentSavedState("KeyRaceListFragment", null);
    }
}
