/*
 * Shows the confirmation screen opened after a free print order is submitted. It binds three
 * views, sets the page title and closes itself when either the back or the ok button is tapped.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.baseview.BaseActivity;

public class FreePrintSuccessActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_left_back)
    TextView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_print_success);
        // Binding has to follow setContentView, and initView has to follow binding, or the
        // listeners would be set on null fields.
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        tvTitle.setText("免费冲印");
        tvLeftBack.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both handled ids just finish the activity; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.tv_ok:
                this.finish();
                break;
            case R.id.tv_left_back:
                this.finish();
                break;
        }
    }
}
