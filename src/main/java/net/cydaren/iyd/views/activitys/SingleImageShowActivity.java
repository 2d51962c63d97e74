/*
 * Shows one picture full screen, taken from the PARAM_URL_HQ extra, and closes on a tap. onCreate
 * removes the title bar, inflates the layout and wires the tap to finish. It then reads the extra
 * and passes its string form to Glide, which loads it into the zoomable view and ties the load to
 * this activity's lifecycle.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.widget.TouchImageView;

/**
 * 单张大图查看：全屏黑底显示 Intent 中 PARAM_URL_HQ 给出的图片（网址或本地路径），可双指缩放、拖动，点一下关闭。
 * 由 ToggleAcitivyUtil.toSingleImageShowActivity 打开。
 */
public class SingleImageShowActivity extends BaseActivity {

    /** 图片地址的 Intent 键 */
    public static final String PARAM_URL_HQ = "SingleImageShowActivity.param_url_hq";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because a window feature requested after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image_show);
        TouchImageView imageView = (TouchImageView) findViewById(R.id.single_image_iv);
        // The listener is set before the address check, so a tap still closes the screen when
        // nothing was loaded.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is read as an Object, so any stored type works through toString. A missing
        // bundle or a missing key gives null.
        Object url = getIntent().getExtras() == null ? null : getIntent().getExtras().get(PARAM_URL_HQ);
        if (url == null || TextUtils.isEmpty(url.toString())) {
            ToastUtils.show(this, "图片地址为空");
            return;
        }
        Glide.with(this).load(url.toString()).into(imageView);
    }
}
