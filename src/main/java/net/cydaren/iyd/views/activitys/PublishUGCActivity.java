/*
 * Lets the user caption a media item and publish it with an optional share target. onCreate
 * injects the views, binds the UGCMedia passed as an intent extra, then builds
 * Presenter_PublishUGCActivity. The Done click copies the caption into that same UGCMedia and
 * hands it to presenter.publishUGC, together with the share platform mapped from the checked radio
 * button. The presenter reports back through the View_PublishUGCActivity methods at the bottom,
 * which show or hide the progress bar, show toasts and close the page.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.BitmapUtils;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PublishUGCActivity;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.LengthFilter;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PublishUGCActivity;
import net.cydaren.iyd.views.widget.InputWatcher;

public class PublishUGCActivity extends BaseActivity implements View.OnClickListener, View_PublishUGCActivity {

    @InjectView(R.id.ivShowThumnail)
    ImageView ivShowThumnail;
    @InjectView(R.id.btnDone)
    TextView btnDone;
    /**
     * This id must stay equal to the one the view injector looks up for etUGCContent.
     */
    @InjectView(R.id.et_ugccontent_1f6)
    EditText etUGCContent;
    @InjectView(R.id.btnClear)
    Button btnClear;
    @InjectView(R.id.tvMailBytesLeft)
    TextView tvMailBytesLeft;
    @InjectView(R.id.rgShareToWhich)
    RadioGroup rgShareToWhich;
    @InjectView(R.id.btnBack)
    TextView btnBack;

    /**
     * Both paths are copied from ugcMedia in bindMedia; they stay null when no media was passed.
     */
    private String thumbnailPath;
    private String mediaPath;
    /**
     * Intent extra key; its value is read with getSerializableExtra and cast to UGCMedia.
     */
    public static final String KEY_UGC_MEDIA = "UGC_MEDIA_PublishUGCActivity";
    private UGCMedia ugcMedia;
    private Presenter_PublishUGCActivity presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_ugc);
        // Injection must come before bindMedia, which writes to ivShowThumnail and btnDone.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        ugcMedia = (UGCMedia) intent.getSerializableExtra(KEY_UGC_MEDIA);
        bindMedia(ugcMedia);

        // The presenter exists before any click can arrive, since publishAndShare calls it without
        // a null check.
        presenter = new Presenter_PublishUGCActivity(this, this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void bindMedia(UGCMedia ugcMedia) {
        // With no media in the intent nothing is bound and btnDone gets no listener, so the Done
        // branch of onClick only ever runs with a non-null ugcMedia.
        if (ugcMedia != null) {
            this.thumbnailPath = ugcMedia.getThumnailPath();
            this.mediaPath = ugcMedia.getMediaPath();
            LogCus.d("发布页面的缩略图path>>> " + this.thumbnailPath);
            Bitmap bitmap = BitmapUtils.getBitmapFromFile(thumbnailPath);
            // When no bitmap comes back from the thumbnail path, the image view keeps whatever the
            // layout gave it.
            if (bitmap != null)
                ivShowThumnail.setImageBitmap(bitmap);
            btnDone.setOnClickListener(this);
        }
    }

    void initViews() {
        btnBack.setOnClickListener(this);
        etUGCContent.addTextChangedListener(new InputWatcher(btnClear, etUGCContent));
        // setFilters replaces any filters declared in the layout, leaving this single LengthFilter
        // with a limit of 60.
        etUGCContent.setFilters(new InputFilter[]{new LengthFilter(60, this)});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                //填充内容
                if (etUGCContent != null) {
                    String ugcContent = null;
                    Editable ugcEditableContent = etUGCContent.getText();
                    // A null Editable becomes an empty caption rather than null, so setmContent
                    // always receives a string.
                    if (ugcEditableContent == null) {
                        ugcContent = StringUtils.empty();
                    } else {
                        ugcContent = String.valueOf(ugcEditableContent);
                    }
                    ugcMedia.setmContent(ugcContent);

                }
                // getCheckedRadioButtonId returns -1 when no option is checked, and
                // publishAndShare then passes a null platform.
                publishAndShare(rgShareToWhich.getCheckedRadioButtonId(), ugcMedia);
                break;
            case R.id.btn_back_1f3:
                finish();
                break;
        }


    }


    //保存并分享ugc
    private void publishAndShare(int type, UGCMedia ugcMedia) {
        LogCus.d("publishAndShareUGC");
        SHARE_MEDIA shareTypeDesired = null;
        // Each of the three radio ids maps to one platform, e.g. rbtnShareWXCircle gives
        // WEIXIN_CIRCLE; -1 or any other id leaves shareTypeDesired null, and the presenter
        // receives null.
        switch (type) {
            case R.id.rbtnShareWX:
                //微信好友
                shareTypeDesired = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.rbtnShareWXCircle:
                //朋友圈
                shareTypeDesired = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.rbtnShareWb:
                //新浪微博
                shareTypeDesired = SHARE_MEDIA.SINA;
                break;
        }
        //发布ugc
        presenter.publishUGC(ugcMedia, shareTypeDesired);

    }


    /**
     * This id must stay equal to the one the view injector looks up for mPbLoading.
     */
    @InjectView(R.id.mPbLoading_1ff)
    ProgressBar mPbLoading;

    @Override
    public void showProgressbar() {
        // Does nothing when the field is null, as it is after the injector's reset.
        if (mPbLoading != null)
            mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (mPbLoading != null)
            mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showButton() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void finishActivity() {
        // The FromRaceDetailPage event is posted only when IYDApp reports that the flow started
        // from a race detail page; the page finishes either way.
        if (IYDApp.isFromRaceDetailPage()){
                EventBus.getDefault().post(new EventBusTAGCls.FromRaceDetailPage());
            }

        finish();
    }


    @Override
    public Activity getViewActivity() {
        return this;
    }
}
