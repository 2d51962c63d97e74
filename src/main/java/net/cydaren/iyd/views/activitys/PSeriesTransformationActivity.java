/*
 * Static screen offering to switch to the personal homepage; it loads no data. Views are bound on
 * create and reset on destroy. The button reports a statistics event and then opens the personal
 * homepage, and the back control finishes the activity.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;

public class PSeriesTransformationActivity extends BaseActivity {

    @InjectView(R.id.transfromation_infor_tv)
    TextView transfromationInforTv;
    @InjectView(R.id.transfromation_bt)
    Button transfromationBt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pseries_transformation);
        ButterKnife.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reset nulls the bound fields so they no longer point at the destroyed views.
        ButterKnife.reset(this);
    }


    @OnClick({R.id.left_back_tv, R.id.transfromation_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            // The statistics report is sent before navigating. This activity does not finish here,
            // so pressing back from the homepage returns to this screen.
            case R.id.transfromation_bt:
                //准备好参数，上报统计
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(PSeriesTransformationActivity.this,
                        "n21", "n2", "", "0"));
                //去转型--个人首页
                ToggleAcitivyUtil.toPersonalHomepageActivity(PSeriesTransformationActivity.this);
                break;
        }
    }
}
