/*
 * Previews a watermark as a landscape image and a portrait image, both loaded from URLs passed in
 * the launching intent, and lets the user switch between them with two check boxes that behave as
 * a pair. onCreate stores the static instance, binds the views, reads the extras and then sets up
 * the views. The extras must be read first because initViews loads the images from those URLs.
 * Tapping the right "完成" text posts a FirstEvent on the default EventBus, then closes this screen
 * and any open VerticalFigureActivity.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.FirstEvent;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;

public class PreviewActivity extends Activity {
    @InjectView(R.id.tv_left_back)
    TextView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.preview_iv)
    ImageView previewIv;
    @InjectView(R.id.vertical_figure_iv)
    ImageView verticalFigureIv;
    @InjectView(R.id.transverse_graph_cb)
    CheckBox transverseGraphCb;
    @InjectView(R.id.vertical_map_cb)
    CheckBox verticalMapCb;
    /**
     * Holds the most recently created instance. It is set in onCreate and not cleared in this
     * class, so other code can reach the activity through it.
     */
    public static PreviewActivity previewActivity;
    //横图
    private String crossMapUrl;
    //竖图
    private String verticalFigureUrl;
    //水印图片
    private String watermark;
    //oss基础地址
    private String aliossBaseUrl;

    /**
     * Defaults to 0 when the intent has no "location" extra, and is passed unchanged into
     * FirstEvent.
     */
    private int location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewActivity = this;
        setContentView(R.layout.activity_preview);
        // Must follow setContentView, because the required views are looked up in the layout that
        // call installs.
        ButterKnife.inject(this);
        loadIntentExtras();
        initViews();
    }

    private void loadIntentExtras() {
        crossMapUrl = getIntent().getStringExtra("crossMap");
        verticalFigureUrl = getIntent().getStringExtra("verticalFigure");
        aliossBaseUrl = getIntent().getStringExtra("alioss_baseurl");
        watermark = getIntent().getStringExtra("watermark");
        location = getIntent().getIntExtra("location", 0);
    }

    private void initViews() {
        // Both images start loading at once, but only previewIv is forced visible.
        // verticalFigureIv keeps its layout visibility until a check box is clicked.
        previewIv.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        tvTitle.setText("水印预览");
        ImageUtils.showImgViaNet(previewIv, crossMapUrl);
        ImageUtils.showImgViaNet(verticalFigureIv, verticalFigureUrl);

        // These listeners only swap the button drawable to match the checked state; showing and
        // hiding the images happens in onViewClicked.
        transverseGraphCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    transverseGraphCb.setButtonDrawable(R.drawable.white_sky_circle);
                } else {
                    transverseGraphCb.setButtonDrawable(R.drawable.weisser_ring);
                }
            }
        });
        verticalMapCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    verticalMapCb.setButtonDrawable(R.drawable.white_sky_circle);
                } else {
                    verticalMapCb.setButtonDrawable(R.drawable.weisser_ring);
                }
            }
        });
    }


    @OnClick({R.id.tv_left_back, R.id.tv_right, R.id.vertical_map_cb, R.id.transverse_graph_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.tv_right:
                // The event URL is the plain concatenation aliossBaseUrl + watermark; for example,
                // base B and watermark W give BW. An empty or missing base shows the data_error
                // toast instead and keeps the screen open.
                if (!TextUtils.isEmpty(aliossBaseUrl)) {
                    EventBus.getDefault().post(new FirstEvent(aliossBaseUrl + watermark, watermark, location));
                    finish();
                    // Null-checked because VerticalFigureActivity.instance is static and may not
                    // be set when that screen was never opened.
                    if (VerticalFigureActivity.instance != null) {
                        VerticalFigureActivity.instance.finish();
                    }
                } else {
                    ToastUtils.show(this, ResourceUtils.getString(R.string.data_error));
                }
                break;
            // Choosing landscape shows previewIv, hides the portrait view and unchecks the other
            // box. It then disables this box so it cannot be clicked off, and enables the other so
            // the user can switch back.
            case R.id.transverse_graph_cb:
                verticalFigureIv.setVisibility(View.GONE);
                previewIv.setVisibility(View.VISIBLE);
                verticalMapCb.setChecked(false);
                transverseGraphCb.setEnabled(false);
                verticalMapCb.setEnabled(true);
                break;
            // Mirror of the landscape case. After either click, the box just chosen is disabled
            // and the other one is enabled.
            case R.id.vertical_map_cb:
                verticalFigureIv.setVisibility(View.VISIBLE);
                previewIv.setVisibility(View.GONE);
                transverseGraphCb.setChecked(false);
                transverseGraphCb.setEnabled(true);
                verticalMapCb.setEnabled(false);
                break;
        }
    }
}
