/*
 * Hosts a capture fragment and swaps it when the checkbox changes state. onCreate reads the topic
 * ID and a boolean from the intent, then shows a first CWACFragment built with false for its first
 * argument. Each checkbox change asks getFragment for the cached front or back instance, creating
 * it on first use, and replaces the container's content with it. The close button finishes the
 * activity.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.baseview.BaseFragmentActivity;
import net.cydaren.iyd.views.fragments.CWACFragment;

/**
 * 类说明  拍照的Activity
 */
public class CWACActivity extends BaseFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String KEY_TOPIC_ID = "topic_id_key";
    public static final String TAG_FROM_WHERE = "tag_from_where";
    @InjectView(R.id.btn_open)
    RadioButton btnCloseCaptureFragment;

    @InjectView(R.id.cb_front)
    CheckBox cbFrontCapture;

    /**
     * The startup fragment is a separate instance and is never stored in backFragment, so the
     * first switch back to unchecked creates a new back fragment.
     */
    CWACFragment currentFragment = null;
    CWACFragment backFragment = null;
    CWACFragment frontFragment = null;
    FragmentManager fragmentManager;
    private int topicId;
    private boolean fromWhere = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cwac);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        topicId = intent.getIntExtra(KEY_TOPIC_ID, 0);
        // Both extras are passed unchanged to every fragment instance this activity creates.
        fromWhere = intent.getBooleanExtra(TAG_FROM_WHERE, false);
        currentFragment = CWACFragment.newInstance(false, topicId, fromWhere);
        fragmentManager = getFragmentManager();
        showFragment(currentFragment);
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void bindListeners() {
        btnCloseCaptureFragment.setOnClickListener(this);
        cbFrontCapture.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked selects the front fragment and unchecked selects the back one.
        switch (buttonView.getId()) {
            case R.id.cb_front_capture:
                currentFragment = getFragment(isChecked);
                showFragment(currentFragment);
                break;
        }
    }

    /**
     * Creates each of the two fragments lazily and caches it, so repeated toggles reuse the same
     * two instances.
     */
    CWACFragment getFragment(boolean front) {
        CWACFragment result;
        if (front) {
            if (this.frontFragment == null) {
                this.frontFragment = CWACFragment.newInstance(true, topicId, fromWhere);
            }
            result = this.frontFragment;
        } else {
            if (this.backFragment == null) {
                this.backFragment = CWACFragment.newInstance(false, topicId, fromWhere);
            }
            result = this.backFragment;
        }
        return result;
    }

    /**
     * A null fragment is ignored; otherwise the fragment replaces whatever occupies cwac_content,
     * in one committed transaction.
     */
    void showFragment(Fragment fragment) {
        if (fragment != null)
            fragmentManager.beginTransaction().replace(R.id.cwac_content, fragment).commit();
    }

    /**
     * Only the close button's ID is handled, and it ends the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_capture_fragment:
                finish();
                break;
        }
    }
}
