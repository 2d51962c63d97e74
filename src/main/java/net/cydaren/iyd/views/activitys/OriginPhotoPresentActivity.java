/*
 * Shows an image passed in through a redirect and offers downloads of its original and
 * high-definition versions. onCreate binds the views and routes clicks to this activity. It then
 * parses the JSON redirect extra, shows the preview without disk caching, and asks the presenter
 * for two URLs by type. Each showPhotoInfo callback stores its URL and labels the matching button
 * with the file size. onClick downloads a URL only after it has been stored. A missing or
 * unparsable extra shows an error toast and stops before the presenter is created.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.DecimalFormat;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_OriginPhotoPresentActivity;
import net.cydaren.iyd.response.model.MessageRedirectBean;
import net.cydaren.iyd.response.model.OriginPhotoPresentBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IViewSinglePic;
import net.cydaren.iyd.views.iview.View_OriginPhotoPresent;

/**
 * 原图赠送界面
 */
public class OriginPhotoPresentActivity extends BaseActivity implements View.OnClickListener,
        IViewSinglePic, View_OriginPhotoPresent {
    /**
     * 重定向地址
     */
    public static final String PARAM_REDIRECT_URI = "param_redirect_uri";
    @InjectView(R.id.tv_left_back)
    TextView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_origin_photo)
    ImageView ivOriginPhoto;
    @InjectView(R.id.tv_download_origin)
    TextView tvDownloadOrigin;
    @InjectView(R.id.tv_download_hq)
    TextView tvDownloadHq;
    /**
     * Created on the first showPhotoInfo call; the "##0.00" pattern always prints two decimals.
     */
    DecimalFormat sizeFormat;

    MessageRedirectBean redirectBean;
    private String redirectUri;
    private Presenter_OriginPhotoPresentActivity presenter;
    /**
     * Set only in showPhotoInfo; while a URL is still empty, a click on its download button does
     * nothing.
     */
    String originUrl,hqUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_origin_photo_donate);
        ButterKnife.inject(this);
        initViews();
        loadRedirectData();
    }

    private void initViews(){
        tvTitle.setText("原图赠送");
        tvLeftBack.setOnClickListener(this);
        tvDownloadOrigin.setOnClickListener(this);
        tvDownloadHq.setOnClickListener(this);
    }

    /**
     * 获取重定向过来的参数
     */
    private void loadRedirectData(){
        redirectUri = getIntent().getStringExtra(PARAM_REDIRECT_URI);
        if(TextUtils.isEmpty(redirectUri)){
            ToastUtils.show(this, R.string.data_error);
            return;
        }
        redirectBean = JsonUtil.jsonToObj(redirectUri, MessageRedirectBean.class);
        if(null == redirectBean){
            ToastUtils.show(this, R.string.data_error);
            return;
        }
        GlideUtils.noDiskCache(this,redirectBean.getUrl(),ivOriginPhoto);
        if(null==presenter) presenter = new Presenter_OriginPhotoPresentActivity(this,this);
        // The type passed here (4 for high definition, 2 for original) is the value showPhotoInfo
        // switches on to tell the two results apart.
        presenter.fetchOriginImgUrl(redirectBean.getTopic_info_id(),4L);//高清图
        presenter.fetchOriginImgUrl(redirectBean.getTopic_info_id(),2L);//原图
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void showPhotoInfo(OriginPhotoPresentBean bean, long type) {
        if(null==bean) return;
        if(null==sizeFormat) sizeFormat = new DecimalFormat("##0.00");
        // The long is cast to int so it can be switched on; any type other than 2 or 4 matches no
        // case and changes nothing.
        int typeFormat = (int) type;
        switch(typeFormat){
            case 2://原图
                if (null != tvDownloadOrigin) {
                    originUrl = bean.getUrl();
                    // The size in bytes is converted to megabytes with float division: 3670016 /
                    // 1024 / 1024 = 3.5, which is shown as "3.50M".
                    tvDownloadOrigin.setText("下载原图("+sizeFormat.format(bean.getNo_watermark_size()/1024f/1024f)+"M)");
                }
                break;
            case 4://高清图
                if (null != tvDownloadHq) {
                    hqUrl = bean.getUrl();
                    tvDownloadHq.setText("下载高清("+sizeFormat.format(bean.getHd_nowatersize()/1024f/1024f)+"M)");
                }
                break;
        }
    }

    @Override
    public void onDownComplete(String res) {
        ToastUtils.show(this,"下载成功，请到我的相册查看");

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.tv_download_origin:
                // A tap before the original URL has arrived is ignored.
                if(!TextUtils.isEmpty(originUrl))
                    presenter.downloadFiles(OriginPhotoPresentActivity.this,originUrl);
                break;
            case R.id.tv_download_hq:
                if(!TextUtils.isEmpty(hqUrl))
                    presenter.downloadFiles(OriginPhotoPresentActivity.this,hqUrl);
                break;
        }
    }
}
