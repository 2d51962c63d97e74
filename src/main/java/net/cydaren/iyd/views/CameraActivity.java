/*
 * Runs the camera capture screen, showing one CWACFragment in the fl_container layout and swapping
 * between a front and a back fragment when the checkbox toggles. The close button finishes the
 * activity, and opening the screen sends one statistics event. onCreate binds the views before
 * bindListeners registers this class as both the click and the check listener.
 */
package net.cydaren.iyd.views;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.views.fragments.CWACFragment;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    @InjectView(R.id.btn_close_capture_fragment)
    RadioButton btnCloseCaptureFragment;

    @InjectView(R.id.cb_front_capture)
    CheckBox cbFrontCapture;

    /**
     * Holds the fragment currently in the container. The front and back fields cache fragments
     * built on first use, so toggling back and forth reuses them.
     */
    CWACFragment currentFragment = null;
    CWACFragment backFragment = null;
    CWACFragment frontFragment = null;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_capture);
        ButterKnife.inject(this);
        // The first back fragment is built here rather than through getCaptureFragment, so
        // backFragment stays null and the first uncheck builds a second back fragment.
        currentFragment = CWACFragment.newInstance(false, 1);
        fragmentManager = this.getFragmentManager();
        switchFragment(currentFragment);
        bindListeners();

        //统计打开拍摄界面
        Map<String, Object> params = StatisticsUtils.getSelfparams(null);
        Map<String, String> paramsMap = StatisticsUtils.getFinalParams(this, "f1", "f", params, "0");
        StatisticsUtils.fetchDataStatistics(paramsMap);
    }

    void bindListeners() {
        btnCloseCaptureFragment.setOnClickListener(this);
        cbFrontCapture.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_front_capture:
                currentFragment = getCaptureFragment(isChecked);
                switchFragment(currentFragment);
                break;
        }
    }


    /**
     * Returns the cached fragment for the chosen side and creates it on the first request; the
     * first newInstance argument follows isFront.
     */
    CWACFragment getCaptureFragment(boolean isFront) {
        if (isFront) {
            if (frontFragment == null) {
                frontFragment = CWACFragment.newInstance(true, 1);
            }
            return frontFragment;
        } else {
            if (backFragment == null) {
                backFragment = CWACFragment.newInstance(false, 1);
            }
            return backFragment;
        }
    }


    /**
     * replace removes whatever fragment the container holds before adding this one. A null
     * fragment leaves the container unchanged.
     */
    void switchFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_capture_fragment:
                finish();
                break;
        }
    }
}
