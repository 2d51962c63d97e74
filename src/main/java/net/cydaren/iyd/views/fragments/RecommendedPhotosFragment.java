/*
 * Shows recommended photos as a horizontally paged, non-looping banner, with like, share, scan and
 * album actions. The presenter fetches pages, and showPhotoList appends each page to photos and
 * rebinds the banner. Selecting a page copies that photo's ids, flags and URL into fragment
 * fields, which the click handlers and the like button then read. Reaching the last page asks the
 * presenter for the next page, numbered by pageCounter.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_DownloadNetworkMaterial;
import net.cydaren.iyd.presenters.Presenter_RecommendedPhotos;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareSinglePicStratrgy;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.IViewShare_Collect;
import net.cydaren.iyd.views.iview.IViewSinglePic;
import net.cydaren.iyd.views.iview.View_RecommendedPhotos;
import net.cydaren.iyd.views.mzbanner.MZBannerView;
import net.cydaren.iyd.views.mzbanner.holder.MZHolderCreator;
import net.cydaren.iyd.views.mzbanner.holder.MZViewHolder;
import net.cydaren.iyd.views.sparkbutton.SparkButton;
import net.cydaren.iyd.views.sparkbutton.SparkEventListener;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * 推荐精选，多图显示
 */
public class RecommendedPhotosFragment extends BaseFragmentHasItsMenu implements IViewShare_Collect, IViewSinglePic, View_RecommendedPhotos {
    @InjectView(R.id.activity_name_tv)
    TextView activityNameTv;
    @InjectView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @InjectView(R.id.hot_gray_tv)
    TextView hotGrayTv;
    @InjectView(R.id.hot_gray_sp)
    SparkButton hotGraySp;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * All photos loaded so far, in banner order, so a banner position indexes straight into this
     * list.
     */
    private List<Photo> photos;
    private Presenter_RecommendedPhotos recommendedPresenter;
    private Activity activity;
    private Presenter_DownloadNetworkMaterial downloadPresenter;
    private String photoUrl;
    /**
     * 1 means the current photo is liked; every other value is shown as not liked.
     */
    private int fondStatus;
    private long activityId;
    private long objectId;
    private long isCanBuy;
    private String poster;
    private long isSubscribe;
    private long isFaceSearch;
    private String activityName;
    /**
     * Rebuilt from the current photo on each page selection or first load, and used for both the
     * download and the share.
     */
    private CreateStoryInfo storyInfo;
    private int type;


    public static RecommendedPhotosFragment newInstance() {
        return new RecommendedPhotosFragment();
    }

    /**
     * 分页页码
     */
    long pageCounter = 0;

    /**
     * Views are injected first because the later steps read them. initEmptyViews starts the first
     * fetch. setupViews then creates the photos list that showPhotoList appends to, so that list
     * must exist before a result is delivered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recommended_photos, container, false);
        activity = getActivity();
        ButterKnife.inject(this, view);
        initEmptyViews();
        setupViews();
        return view;
    }

    /**
     * The presenters are created only when null, so they survive the view being destroyed and
     * rebuilt. The page counter, however, restarts at 0, and page 0 is requested with request type
     * 0.
     */
    private void initEmptyViews() {
        if (recommendedPresenter == null) {
            recommendedPresenter = new Presenter_RecommendedPhotos(this, activity);
        }
        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadNetworkMaterial(activity);
        }
        pageCounter = 0;
        recommendedPresenter.fetchData(0, pageCounter);
    }

    /**
     * Turning off looping and the indicator keeps banner positions equal to indexes in photos.
     */
    private void setupViews() {
        photos = new ArrayList<Photo>();
        currentPosition = 0;
        bannerNormal.setIndicatorVisible(false);
        bannerNormal.setCanLoop(false);
        // Toggles the like on the current photo only for a logged-in user; otherwise it undoes the
        // button's checked look and opens login.
        hotGraySp.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "ZL2", "ZL2", StatisticsUtils.getSelfparams(null), "0"));
                if (LoginManager.isThirdPartyUserLogined()) {
                    // Covers a tap before any photo has loaded, for example currentPosition 0 with
                    // 0 photos: the button is unchecked and nothing is sent.
                    if (currentPosition >= photos.size()) {
                        hotGraySp.setChecked(false);
                        return;
                    }
                    // The local status is flipped first so the banner redraw shows it. The server
                    // is then told 1 for like or 0 for unlike, using the ids saved from the last
                    // selected or first loaded photo.
                    if (photos.get(currentPosition).getFond_status() == 1) {
                        photos.get(currentPosition).setFond_status(0);
                        hotGrayTv.setText("点赞　");
                        recommendedPresenter.shareFond(activityId, objectId, type, 0L);
                    } else {
                        photos.get(currentPosition).setFond_status(1);
                        hotGrayTv.setText("已点赞");
                        recommendedPresenter.shareFond(activityId, objectId, type, 1L);
                    }
                    // Resetting the pages redraws them with the new like status while staying on
                    // currentPosition.
                    bannerNormal.setPages(photos, new MZHolderCreator<BannerPaddingViewHolder>() {
                        @Override
                        public BannerPaddingViewHolder createViewHolder() {
                            return new BannerPaddingViewHolder();
                        }
                    }, currentPosition);
                } else {
                    hotGraySp.setChecked(false);
                    ToggleAcitivyUtil.toLoginOptActivity(activity, true);
                }
            }

            @Override
            public void onEventAnimationEnd(ImageView button, boolean buttonState) {

            }

            @Override
            public void onEventAnimationStart(ImageView button, boolean buttonState) {

            }
        });
        bannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // Copies the selected photo's data into the fragment fields used by the like, share
            // and album actions, then syncs the like button and label.
            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                int size = photos.size();
                Photo photo = photos.get(i);
                fondStatus = photo.getFond_status();
                activityId = (photo.getActivity_id());
                type = photo.getType();
                activityName = photo.getActivity_name();
                objectId = (photo.getObject_id());
                isCanBuy = photo.getIs_canbuy();
                poster = photo.getPoster();
                isSubscribe = photo.getIs_subscribe();
                isFaceSearch = photo.getIs_faceSearch();
                photoUrl = photo.getUrl();
                storyInfo = new CreateStoryInfo();
                storyInfo.setActivity_id(activityId);
                storyInfo.setId(photo.getTopic_info_id());
                storyInfo.setUrl(photoUrl);

                if (fondStatus == 1) {
                    if (hotGraySp != null) {
                        hotGraySp.setChecked(true);
                    }
                    if (hotGrayTv != null) {
                        hotGrayTv.setText("已点赞");
                    }
                } else {
                    if (hotGraySp != null) {
                        hotGraySp.setChecked(false);
                    }
                    if (hotGrayTv != null) {
                        hotGrayTv.setText("点赞　");
                    }
                }
                if (activityNameTv != null) {
                    activityNameTv.setText(photo.getActivity_name());
                }
                // When the last loaded photo is shown, the next page is requested with the counter
                // incremented first. For example, with 10 photos, selecting index 9 calls
                // fetchData(2, 1).
                if (size == (i + 1) && recommendedPresenter != null) {
                    //说明是最后一个了，
                    recommendedPresenter.fetchData(2, ++pageCounter);
                }
            }
        });
    }

    /**
     * The view fields are nulled by the reset, and activity is cleared here; onAttach sets it
     * again on the next attach.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        //将引用置空
        activity = null;
    }

    @Override
    public void refreshToken(int errType) {

    }

    @Override
    public Activity getViewActivity() {
        return null;
    }

    @Override
    public void shareSuccess() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void updateCollectStatus(long activeId, long objectId, long collectVal) {

    }

    /**
     * The banner position to show after the pages are reset in showPhotoList.
     */
    int lastIndex = 0;
    //当前显示的位置
    int currentPosition = 0;

    /**
     * Returns early once the view is flagged as destroyed or when the response has no result. An
     * empty or null stream only shows the "last one" toast.
     */
    @Override
    public void showPhotoList(AccountListsBean result, int requestType) {
        if (mIsViewDestroyed) {
            return;
        }
        AccountListsBean.ResultBean resultBean = result.getResult();
        if (resultBean == null) {
            return;
        }
        List<Photo> streams = resultBean.getStream();

        if (streams != null && streams.size() > 0) {
            // An empty list means this is the first page, so the first photo's data fills the
            // fragment fields, as page selection would. The banner starts at index 0.
            if (photos.size() == 0) {
                //说明是第一页
                Photo photo = streams.get(0);
                activityId = photo.getActivity_id();
                type = photo.getType();
                objectId = photo.getObject_id();
                activityName = photo.getActivity_name();
                isCanBuy = photo.getIs_canbuy();
                poster = photo.getPoster();
                isSubscribe = photo.getIs_subscribe();
                isFaceSearch = photo.getIs_faceSearch();
                photoUrl = photo.getUrl();
                storyInfo = new CreateStoryInfo();
                storyInfo.setActivity_id(activityId);
                storyInfo.setId(photo.getTopic_info_id());
                storyInfo.setUrl(photoUrl);
                lastIndex = photos.size();
                fondStatus = photo.getFond_status();
                activityNameTv.setText(photo.getActivity_name());
                if (fondStatus == 1) {
                    if (hotGraySp != null) {
                        hotGraySp.setChecked(true);
                    }
                    hotGrayTv.setText("已点赞");
                } else {
                    if (hotGraySp != null) {
                        hotGraySp.setChecked(false);
                    }
                    hotGrayTv.setText("点赞　");
                }

            } else {
                // On later pages the banner stays on the previous last photo. For example, with 10
                // photos loaded and a new page arriving, lastIndex is 9.
                lastIndex = photos.size() - 1;
            }
            // New photos are appended after the old ones, so existing positions keep their
            // indexes.
            photos.addAll(streams);
            //添加到适配器的对象中
            bannerNormal.setPages(photos, new MZHolderCreator<BannerPaddingViewHolder>() {
                @Override
                public BannerPaddingViewHolder createViewHolder() {
                    return new BannerPaddingViewHolder();
                }
            }, lastIndex);
        } else {
            showToast("已经是最后一张了哦~");
        }

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null messages are dropped, and nothing is shown after the view is destroyed.
     */
    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    /**
     * Dispatches on the clicked view's id. Scanning needs a logged-in user, and the album opens
     * with the data of the photo currently shown.
     */
    @OnClick({R.id.activity_name_tv, R.id.time_tv, R.id.scan_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tv:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "SK1", "SK1", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toConstantlyActivty(activity);
                break;
            case R.id.scan_iv:
                if (LoginManager.isThirdPartyUserLogined()) {
                    ToggleAcitivyUtil.toCaptureActivity(activity);
                } else {
                    IYDApp.toLogin(activity);
                }
                break;
            // Sharing needs photoUrl, which is set only after a page is selected or the first page
            // loads. The picture is downloaded in standard definition, and onDownComplete then
            // shares it.
            case R.id.share_iv:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "ZL1", "ZL1", StatisticsUtils.getSelfparams(null), "0"));
                if (TextUtils.isEmpty(photoUrl)) {
                    return;
                }
                //下载图片后分享单张图片
                downloadPresenter.downloadFiles(this, storyInfo, CreateStoryInfo.STANDARD_DEFINITION);
                break;
            case R.id.activity_name_tv:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "ZL3", "ZL3", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toAlbumActivityV270(activity, activityId, activityName, isSubscribe, poster, isFaceSearch, isCanBuy);
                break;
        }
    }

    /**
     * Builds a single-picture share from the downloaded file path and runs it on the current
     * storyInfo, if one exists.
     */
    @Override
    public void onDownComplete(String path) {
        //图片下载完成，调用的是分享单张图片的功能
        AShareContent<CreateStoryInfo> shareContent = new ShareSinglePicStratrgy(activity, this, true, path, 0L);
        if (storyInfo != null) {
            shareContent.onBtnClicked(storyInfo);
        }
    }

    /**
     * Lays out one banner page. createView inflates the layout and keeps its child views, which
     * onBind fills for each photo, so createView must run first.
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<Photo> {
        private RoundedImageView imageView;
        private TextView userNameTv;
        private RelativeLayout bannerLayout;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            imageView = (RoundedImageView) view.findViewById(R.id.banner_image);
            userNameTv = (TextView) view.findViewById(R.id.user_name_tv);
            bannerLayout = (RelativeLayout) view.findViewById(R.id.banner_rela);
            return view;
        }

        /**
         * The context is cast to Activity, so the banner must be given an Activity context. The
         * image is sized from the photo's width and height.
         */
        @Override
        public void onBind(Context context, int position, Photo data) {
            // 数据绑定
            //绑定图片显示的比例
            ChangePicDegree.showImagePerfect((Activity) context, data.getWidth(), data.getHeight(), imageView, data.getUrl());
            userNameTv.setText("@" + data.getUser_name());
            // Pic type 0 gets a plain white background; any other type gets the stroked background
            // drawable.
            if (data.getPic_type() == 0) {
                bannerLayout.setBackgroundResource(R.color.white);
            } else {
                bannerLayout.setBackgroundResource(R.drawable.circle_back_0000_stroke7);
            }
        }
    }

    /**
     * The activity is kept from attach time so calls made before onCreateView already have it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

}
