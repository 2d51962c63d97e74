/*
 * Hosts a tabbed news screen for one label. The label name and id come from the arguments, and a
 * child fragment manager swaps an activity list and a story list inside R.id.content. onCreateView
 * inflates the layout, binds the views, shows tab 0 and attaches the click listener to both radio
 * buttons; each click recolors the tabs and calls showFragment with the tab index. When the label
 * name matches the fixed string tested in showFragment, the radio group is hidden and a single
 * all-items list is shown instead. Each child list is created once and after that only hidden and
 * shown.
 */
package net.cydaren.iyd.views.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.LabelChangedEveBus;
import net.cydaren.iyd.utils.LogCus;

public class NewsFragment extends Fragment implements
        View.OnClickListener {

    @InjectView(R.id.activity_id)
    RadioButton activityId;
    @InjectView(R.id.story_id)
    RadioButton storyId;
    @InjectView(R.id.rg_module)
    RadioGroup rgModule;

    /**
     * Set in onCreateView; showFragment needs it, so it must not be called before the view is
     * built.
     */
    private FragmentManager childFragmentManager;
    /**
     * Each list field stays null until its tab is first shown; showFragment uses null to choose
     * between adding a new fragment and showing the existing one.
     */
    private StoryListFragment storyListFragment;
    private ActivityListFragment activityListFragment;
    private AllListFragment allListFragment;
    private String labelName;
    private int labelId;
    private Activity activity;
    public static final String TAG_LABEL_NAME = "tag_label_name";
    public static final String TAG_LABEL_ID = "tag_label_id";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Missing arguments give an empty name and id 0, and an empty name selects the two-tab
        // branch in showFragment.
        labelName = (bundle != null ? bundle.getString(TAG_LABEL_NAME) : "");
        labelId = (bundle != null ? bundle.getInt(TAG_LABEL_ID, 0) : 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.activity_news_details, null);
        ButterKnife.inject(this, view);
        childFragmentManager = getChildFragmentManager();
        // Tab 0 is shown before the click listeners are attached; in the fixed-label case this
        // hides the radio group at once.
        showFragment(0);
        activityId.setOnClickListener(this);
        storyId.setOnClickListener(this);

        return view;
    }

    /**
     * Builds one transaction: hide the tab lists that exist, then add the requested list on first
     * use (with the label id as tag_id) or show the instance already added, then commit. Example:
     * the first click on the story tab hides the activity list and adds a new StoryListFragment.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        hideFragments(ft);

      // This branch has a case only for index 0; the all-items list also gets flag set to true in
      // its arguments.
      if(labelName.equals("\u5168\u90e8")){
          switch (index){
              case 0:{
                  rgModule.setVisibility(View.GONE);//隐藏rgModule
                  if(allListFragment==null){
                      allListFragment=new AllListFragment();
                      Bundle bundle = new Bundle();
                      bundle.putInt("tag_id", labelId);
                      bundle.putBoolean("flag",true);
                      allListFragment.setArguments(bundle);
                      ft.add(R.id.content, allListFragment);
                  }else{
                      ft.show(allListFragment);
                  }
              }
          }
      }else {
          switch (index) {
              case 0:
                  if (activityListFragment == null) {
                      activityListFragment = new ActivityListFragment();
                      Bundle bundle = new Bundle();
                      bundle.putInt("tag_id", labelId);
                      activityListFragment.setArguments(bundle);
                      ft.add(R.id.content, activityListFragment);
                  } else {
                      ft.show(activityListFragment);
                  }
                  break;
              case 1:
                  if (storyListFragment == null) {
                      storyListFragment = new StoryListFragment();
                      Bundle bundle = new Bundle();
                      bundle.putInt("tag_id", labelId);
                      storyListFragment.setArguments(bundle);
                      ft.add(R.id.content, storyListFragment);
                  } else {
                      ft.show(storyListFragment);
                  }
                  break;
          }
      }
        ft.commit();
    }

    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction ft) {
        // Only lists that already exist are hidden; allListFragment is not hidden here, and it is
        // the only list added in the fixed-label branch.
        if (activityListFragment != null) {
            ft.hide(activityListFragment);
        }
        if (storyListFragment != null) {
            ft.hide(storyListFragment);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_id:
                activityId.setTextColor(getResources().getColor(R.color.main_orange_color));
                storyId.setTextColor(getResources().getColor(R.color.color_333333));
                showFragment(0);
                break;
            case R.id.story_id:
                storyId.setTextColor(getResources().getColor(R.color.main_orange_color));
                activityId.setTextColor(getResources().getColor(R.color.color_333333));
                // A LabelChangedEveBus(false) event goes to the default bus before the switch to
                // the story list; the activity tab posts no event.
                EventBus.getDefault().post(new LabelChangedEveBus(false));
                showFragment(1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogCus.d("onDestroyView", "tag_id = " + labelId);
        // Sets the bound views to null, so the view fields must not be used until onCreateView
        // runs again.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogCus.d("onDestroyView", "tag_id = " + labelId);
    }
}
