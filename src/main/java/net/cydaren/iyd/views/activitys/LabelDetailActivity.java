/*
 * Shows the content for one tag in two tabs, activities and stories, inside a single fragment
 * container. The tag id and name come from the intent, and each tab's fragment is built with them
 * the first time that tab is chosen. Switching tabs hides both existing fragments and then shows
 * or adds the selected one in one transaction. The two radio buttons also swap text colours to
 * mark the selected tab.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.fragments.AllActivityListFragment;
import net.cydaren.iyd.views.fragments.AllStoryListFragment;

public class LabelDetailActivity extends FragmentActivity implements View.OnClickListener {
    @InjectView(R.id.left_button)    ImageButton leftButton;
    @InjectView(R.id.tvTitle)    TextView tvTitle;
    @InjectView(R.id.fill_fragment_id)    FrameLayout fillFragmentId;
    @InjectView(R.id.activity_id)    RadioButton activityId;
    @InjectView(R.id.story_id)    RadioButton storyId;
    /**
     * Intent extra keys. They are also reused as argument keys in the bundles passed to both
     * fragments.
     */
    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name";
    private int tagId;
    private String tagName;
    private FragmentManager fragmentManager;
    private AllActivityListFragment activityListFragment;
    private AllStoryListFragment storyListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.label_detail_activity_layout);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // A missing id extra gives tag id 0, and that value is passed on to the fragments.
        tagId = intent.getIntExtra(TAG_ID, 0);
        tagName = intent.getStringExtra(TAG_NAME);
        initListeners();
        tvTitle.setText(tagName);
        fragmentManager = getSupportFragmentManager();
        // Starts on the activities tab.
        switchTab(0);
    }

    private void initListeners() {
        leftButton.setOnClickListener(this);
        activityId.setOnClickListener(this);
        storyId.setOnClickListener(this);
    }

    /**
     * Each fragment is created at most once per activity instance. Later switches only hide and
     * show, so a fragment keeps its state while it is hidden. Any pos other than 0 or 1 just hides
     * both.
     */
    private void switchTab(int pos) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding everything first means only the fragment chosen below is visible after commit.
        hideFragments(transaction);
        Bundle bundle;
        switch (pos) {
            case 0:
                if (activityListFragment == null) {
                    activityListFragment = new AllActivityListFragment();
                    bundle = new Bundle();
                    bundle.putInt(TAG_ID, tagId);
                    bundle.putString(TAG_NAME, tagName);
                    activityListFragment.setArguments(bundle);
                    transaction.add(R.id.fill_fragment_id, activityListFragment);
                } else {
                    transaction.show(activityListFragment);
                }
                break;
            case 1:
                if (storyListFragment == null) {
                    storyListFragment = new AllStoryListFragment();
                    bundle = new Bundle();
                    bundle.putInt(TAG_ID, tagId);
                    bundle.putString(TAG_NAME, tagName);
                    storyListFragment.setArguments(bundle);
                    transaction.add(R.id.fill_fragment_id, storyListFragment);
                } else {
                    transaction.show(storyListFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (activityListFragment != null) {
            transaction.hide(activityListFragment);
        }
        if (storyListFragment != null) {
            transaction.hide(storyListFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.activity_id:
                // The selected tab gets all_activity_story_color and the other tab gets
                // activity_btn_color. The story branch reverses this.
                activityId.setTextColor(getResources().getColor(R.color.all_activity_story_color));
                storyId.setTextColor(getResources().getColor(R.color.activity_btn_color));
                switchTab(0);
                break;
            case R.id.story_id:
                storyId.setTextColor(getResources().getColor(R.color.all_activity_story_color));
                activityId.setTextColor(getResources().getColor(R.color.activity_btn_color));
                switchTab(1);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
