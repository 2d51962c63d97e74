/*
 * Lets the user edit an activity-detail text and returns it to the caller as the activity result.
 * onCreate binds the views and prefills the field and counter from the SET_AETAILS extra, then
 * attaches a watcher that refreshes the counter on every edit. A confirm click records a
 * statistics event, then either sets RESULT_OK with the text and finishes, or shows a toast when
 * the field is empty.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddPointPositionActivit;

public class SettingDetailsActivity extends BaseActivity implements View_AddPointPositionActivit {


    /**
     * Key of the incoming extra read by fillDetailsFromIntent; the edited text is returned under
     * "SET_DETAILS".
     */
    public final static String SET_AETAILS = "set_details";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_alertdialog)
    EditText etAlertdialog;
    @InjectView(R.id.num_tv)
    TextView numTv;
    @InjectView(R.id.seeting_infor_btn)
    Button seetingInforBtn;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stting_details);
        ButterKnife.inject(this);
        fillDetailsFromIntent(getIntent());
        initViews();
    }

    private void fillDetailsFromIntent(Intent intent) {
        String intentConetnt = intent.getStringExtra(SET_AETAILS);
        // With no extra or an empty one, the field stays empty and the counter keeps its layout
        // text until the first edit.
        if (!TextUtils.isEmpty(intentConetnt) && null != numTv && null != etAlertdialog) {
            etAlertdialog.setText(intentConetnt);
            int len = intentConetnt.length();
            // The two subtractions cancel out, so the counter shows the text length. For 25
            // characters, lastLen is 115, then 140 - 115 = 25, giving "25/140"; a 150-character
            // text would show "150/140".
            int lastLen = 140 - len;
            String alertMsg = 140 - lastLen + "/140";
            numTv.setText(alertMsg);
        }
    }

    private void initViews() {
        tvTitle.setText("设置活动详情");

        etAlertdialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same arithmetic as fillDetailsFromIntent. The watcher is attached after the
                // prefill, so the prefill's counter comes from fillDetailsFromIntent rather than
                // from here.
                int len = s.toString().length();
                int lastLen = 140 - len;
                String alertMsg = 140 - lastLen + "/140";
                numTv.setText(alertMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.left_tv, R.id.seeting_infor_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.seeting_infor_btn:
                // The statistics event is sent on every confirm press before the empty check, so
                // empty submissions are counted too.
                HashMap<String, String> hashMap = StatisticsUtils
                        .getSelfparams(new HashMap<String, String>());
                Bundle bundle = StatisticsUtils
                        .getFinalParams(this, "t12132", "t1213", hashMap, "0");
                StatisticsUtils.fetchDataStatistics(bundle);
                String msg = etAlertdialog.getText().toString();
                if (!TextUtils.isEmpty(msg)) {
                    // The launching intent is reused as the result data, so it still carries the
                    // incoming extras alongside the new text.
                    Intent intent = getIntent();
                    intent.putExtra("SET_DETAILS", etAlertdialog.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请您输入要设置的活动信息");
                }
                break;
        }
    }

    @Override
    public void refreshToken(int flag) {

    }

    @Override
    public void showButton() {

    }

    /**
     * Show and hide toggle the loading panel. The null checks cover calls that arrive after
     * ButterKnife.reset has cleared the field.
     */
    @Override
    public void showProgressbar() {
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
    public void showToast(String msg) {
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, msg);
    }

    @Override
    public void showSuccess(int flag) {

    }
}
