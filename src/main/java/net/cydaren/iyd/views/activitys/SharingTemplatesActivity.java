/*
 * Shows a horizontal list of share images fetched for one topic and activity, previews the chosen
 * image and shares it as a single picture. onCreate binds the views, reads the intent extras, asks
 * the presenter for templates and prepares the list layout. The presenter answers through
 * showSharingTemplates, which selects the first item and builds the CreateStoryInfo that later
 * steps use. Tapping share records a statistics event and passes that storyInfo to the download
 * presenter. onDownComplete hands the local file to the single-picture share strategy, and
 * shareSuccess offers a dialog that opens the recommended-photos fragment.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_DownloadNetworkMaterial;
import net.cydaren.iyd.presenters.Presenter_SharingTemplatesActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.SharingTemplatesBean;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareSinglePicStratrgy;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.SharingTempAdapter;
import net.cydaren.iyd.views.fragments.RecommendedPhotosFragment;
import net.cydaren.iyd.views.iview.IViewShare_Collect;
import net.cydaren.iyd.views.iview.IViewSinglePic;
import net.cydaren.iyd.views.iview.View_SharingTemplatesActivity;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * <p/>
 * 分享模板页面
 */

public class SharingTemplatesActivity extends FragmentActivity implements IViewShare_Collect, IViewSinglePic, View_SharingTemplatesActivity {

    /**
     * Intent extra keys. Callers put values under these names, and initIntentData reads them back,
     * getting 0 or false when one is absent.
     */
    public static final String SHOW_SHARE_PHOTO_RECOMMEND = "showSharePhotoRecommend"; //是否展示分享照片选项一栏
    public static final String TOPIC_INFOR_ID = "topic_info_id"; //采集信息ID
    public static final String TITLE = "SharingTemplatesActivity.title";
    public static final String ACTIVITY_ID = "activity_id";//赛事ID
    public static final String CREATE_UID = "createStoryInfoUid";

    /**
     * Set by the generated injector during ButterKnife.inject in onCreate and nulled again by its
     * reset.
     */
    @InjectView(R.id.left_tv) ImageView leftTv;
    @InjectView(R.id.tv_title) TextView tvTitle;
    @InjectView(R.id.share_pic_iv) RoundedImageView sharePicIv;
    @InjectView(R.id.share_btn) TextView shareBtn;
    @InjectView(R.id.dialog_loading_view) LinearLayout dialogLoadingView;
    @InjectView(R.id.recyclerview) RecyclerView recyclerview;
    @InjectView(R.id.check_share_photo) CheckBox checkSharePhoto;
    @InjectView(R.id.aiyundong_agreement_linear) LinearLayout aiyundongAgreementLinear;

    private Presenter_SharingTemplatesActivity sharingTemplatesPresenter;
    private Presenter_DownloadNetworkMaterial downloadPresenter;

    private List<SharingTemplatesBean.ResultBean.SharingTemplatesUrlsBean> templateUrls;
    /**
     * Starts at 0, matching the first template that showSharingTemplates marks as selected; the
     * adapter's selection callback updates it.
     */
    private int selectedIndex =0; //选中当前位置
    /**
     * Stays empty until templates arrive, and while it is empty the share button does nothing.
     */
    private String selectedUrl; //选中图片的Urls地址
    private SharingTempAdapter sharingTempAdapter;
    /**
     * Rebuilt on every selection with the activity id, the topic id and the chosen url. It is
     * passed to the download presenter and later to the share strategy.
     */
    private CreateStoryInfo storyInfo;
    private String title; //标题
    private long activityId;// 活动Id
    private long topicInfoId; //主题ID
    private long createStoryUid; //发布人
    private boolean showSharePhoto; //是否展示分享照片选项一栏
    /**
     * 1 when the option row is shown and its box is ticked, otherwise 0; it is copied into
     * storyInfo before sharing.
     */
    private int sharePhotoType; //分享类型
    /**
     * For example, "a.jpg?w=100" becomes "a.jpg".
     */
    private String shareUrl;//选中图片地址（去掉“？”及之后的部分），用于统计

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing_templates);
        // Views must be bound before initIntentData, which sets the title text and the visibility
        // of the option row.
        ButterKnife.inject(this);
        // Extras must be read before loadSharingTemplates, because the request uses topicInfoId
        // and activityId.
        initIntentData();
        loadSharingTemplates();
        initEmpty();
        initRecyclerView();
    }


    private void initRecyclerView() {
        templateUrls = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
    }

    private void initIntentData() {
        // The title is null when none was passed; the three ids default to 0.
        title = getIntent().getStringExtra(TITLE);
        activityId = getIntent().getLongExtra(ACTIVITY_ID, 0L);
        topicInfoId = getIntent().getLongExtra(TOPIC_INFOR_ID, 0L);
        createStoryUid = getIntent().getLongExtra(CREATE_UID, 0L);
        showSharePhoto = getIntent().getBooleanExtra(SHOW_SHARE_PHOTO_RECOMMEND, false);
        // The row holding the share-photo check box appears only when the caller asks for it.
        // onDownComplete reads the box only in that case too.
        if (showSharePhoto) {
            aiyundongAgreementLinear.setVisibility(View.VISIBLE);
        } else {
            aiyundongAgreementLinear.setVisibility(View.GONE);
        }
        //标题设置
        tvTitle.setText(title);
    }

    private void loadSharingTemplates() {
        // Both presenters are created only once, so a repeated call reuses them. This activity is
        // passed to each as the view they work with.
        if (sharingTemplatesPresenter == null) {
            sharingTemplatesPresenter = new Presenter_SharingTemplatesActivity(this, this);
        }
        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadNetworkMaterial(this);
        }
        sharingTemplatesPresenter.getSharingTemplates(topicInfoId, activityId);
    }


    private void initEmpty() {
    }

    @Override
    public Activity getViewActivity() {
        return null;
    }

    @Override
    public void updateCollectStatus(long storyId, long collect_state, long collect_count) {

    }

    /**
     * One handler serves both the back arrow and the share button; the injector wires it to each
     * through a debouncing listener.
     */
    @OnClick({R.id.left_tv, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.share_btn:
                // Sharing needs a logged-in third-party account; without one the user is sent to
                // the login options screen.
                if (LoginManager.isThirdPartyUserLogined()) {
                    //单图分享

                    if (TextUtils.isEmpty(selectedUrl)) {
                        return;
                    }

                    // Cuts at the first "?" to drop the query: "a.jpg?w=100" gives "a.jpg". A url
                    // without "?" is used whole.
                    if (selectedUrl.contains("?")) {
                        int index = selectedUrl.indexOf("?");
                        shareUrl = selectedUrl.substring(0, index);
                    } else {
                        shareUrl = selectedUrl;
                    }
                    // Statistics parameters: the stripped url plus the activity and topic ids as
                    // strings.
                    Map<String, String> paraMap = new HashMap<>();
                    paraMap.put("m_type", "" + shareUrl);
                    paraMap.put("activity_id", "" + activityId);
                    paraMap.put("media_id", "" + topicInfoId);
                    Map<String, String> partParams = StatisticsUtils.getSelfparams(paraMap);
                    Map<String, String> newPartParams = StatisticsUtils.getFinalParams(this, "sc477", "sc47", partParams, "0");
                    StatisticsUtils.fetchDataStatistics(newPartParams);
                    // storyInfo holds the url chosen in showSharingTemplates or in the adapter's
                    // selection callback.
                    downloadPresenter.downloadFiles(this, storyInfo, CreateStoryInfo.STANDARD_DEFINITION);
                } else { //跳转到登录页面
                    ToggleAcitivyUtil.toLoginOptActivity(this, true);
                }
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void refreshData() {
    }

    @Override
    public void refreshToken(int status) {
    }

    /**
     * Receives the presenter's result. With no result it returns at once. With an empty list it
     * still installs an adapter but leaves selectedUrl and storyInfo unset, so the share button
     * stays inert.
     */
    @Override
    public void showSharingTemplates(final SharingTemplatesBean bean) {//显示图片
        SharingTemplatesBean.ResultBean result = bean.getResult();
        if (result == null) {
            return;
        }
        List<SharingTemplatesBean.ResultBean.SharingTemplatesUrlsBean> sharingTemplatesUrls = result.getSharingTemplatesUrls();
        // Flags the first item so the adapter shows it as selected, in step with selectedIndex 0.
        if (sharingTemplatesUrls.size() > 0) {
            bean.getResult().getSharingTemplatesUrls().get(0).setSelected(true);
        }
        sharingTempAdapter = new SharingTempAdapter(R.layout.item_for_sharing_list, sharingTemplatesUrls, this);
        recyclerview.setAdapter(sharingTempAdapter);
        if (sharingTemplatesUrls.size() > 0) {
            sharingTempAdapter.setNewData(sharingTemplatesUrls);
            // Uses selectedIndex, which is 0 on the first load, to pick the url for the preview.
            selectedUrl = bean.getResult().getSharingTemplatesUrls().get(selectedIndex).getSharingTemplatesUrl();
            sharingTempAdapter.setDataChangedListener(new SharingTempAdapter.OnDataChangedListener() {
                @Override
                public void onDataChanged(int selectedIndex) {
                    // The callback's parameter shadows the field, so the assignment names the
                    // outer instance explicitly.
                    SharingTemplatesActivity.this.selectedIndex = selectedIndex;
                    selectedUrl = bean.getResult().getSharingTemplatesUrls().get(SharingTemplatesActivity.this.selectedIndex).getSharingTemplatesUrl();
                    // Reloads the preview and rebuilds storyInfo, so the share button always sends
                    // the latest choice. The url is read from the bean captured when the templates
                    // arrived.
                    GlideUtils.diskCacheDATA(SharingTemplatesActivity.this, selectedUrl, sharePicIv);
                    //构建分享体的类
                    storyInfo = new CreateStoryInfo();
                    storyInfo.setActivity_id(activityId);
                    storyInfo.setId(topicInfoId);
                    storyInfo.setUrl(selectedUrl);
                }
            });
            // Initial preview and storyInfo for the first template, the same steps the selection
            // callback runs.
            GlideUtils.diskCacheDATA(this, selectedUrl, sharePicIv);
            //构建分享体的类
            storyInfo = new CreateStoryInfo();
            storyInfo.setActivity_id(activityId);
            storyInfo.setId(topicInfoId);
            storyInfo.setUrl(selectedUrl);
        }
    }

    @Override
    public void onDownComplete(String filePath) {//图片下载完成
        // With the row hidden the type is always 0; with it shown, a ticked box gives 1.
        if (showSharePhoto) {
            sharePhotoType = checkSharePhoto.isChecked() ? 1 : 0;
        } else {
            sharePhotoType = 0;
        }
        storyInfo.setShare_type(sharePhotoType);
        // Shares the downloaded file as a single picture and passes along the same type value.
        AShareContent strategy = new ShareSinglePicStratrgy(this, this, true, filePath, 0L, sharePhotoType);
        if (storyInfo != null) {
            strategy.onBtnClicked(storyInfo);
        }
    }

    @Override
    public void shareSuccess() {
        // After a successful share, a dialog is shown. Its button records a statistics event,
        // hides the dialog and swaps the recommended-photos fragment into the home container.
        Dialogutils.showSharePhotoDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享推荐图片
                Map<String, String> partParams = StatisticsUtils.getSelfparams(null);
                Map<String, String> newPartParams = StatisticsUtils.getFinalParams(SharingTemplatesActivity.this, "FQ1", "FQ1", partParams, "0");
                StatisticsUtils.fetchDataStatistics(newPartParams);

                Dialogutils.hideAialog();
                RecommendedPhotosFragment fragment = RecommendedPhotosFragment.newInstance();
                // replace needs a view with id home_container inside this activity's layout to
                // hold the fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
            }
        });
    }

}
