/*
 * Lets the user change the server base address stored under the "base_url" preference. It shows
 * the address RestApi currently holds and saves either a typed value or one of three fixed
 * choices. Each successful save closes the screen.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;

public class LodingActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.now_ip)
    TextView nowIp;
    @InjectView(R.id.setting_ip)
    EditText settingIp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loding);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("修改BASE_URL");
        // Shows the value held in RestApi, not the stored preference, so a just-saved value does
        // not appear here.
        nowIp.setText(RestApi.URL.Work.seting_base_url);
    }

    @OnClick({R.id.left_tv, R.id.setting_btn,R.id.pengge_rela,R.id.haohao_rela,R.id.text_rela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.setting_btn:
                // The text is trimmed before the check, so blank or whitespace-only input only
                // shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(settingIp.getText().toString().trim())) {
                    ToastUtils.show(this, "请填写你要修改的base_url");
                    return;
                }
                // The trimmed text is stored, for example " abc " is saved as "abc". Only this
                // case validates its value; the three fixed cases store theirs directly.
                PreferencesUtils.putString(this, "base_url", settingIp.getText().toString().trim());
                finish();
                break;
            case R.id.pengge_rela:
                PreferencesUtils.putString(this, "base_url", "http://dev1.example:1080");
                finish();
                break;
            case R.id.haohao_rela:
                PreferencesUtils.putString(this, "base_url", "http://dev2.example:1080");
                finish();
                break;
            case R.id.text_rela:
                PreferencesUtils.putString(this, "base_url", "https://api.example");
                finish();
                break;
        }
    }
}
