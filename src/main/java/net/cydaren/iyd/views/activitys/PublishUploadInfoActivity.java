/*
 * Screen where the user confirms publishing a set of photos into a target album. readIntentData
 * takes the photos and album id from the intent and asks the presenter for album data; the
 * presenter answers through the View_PublishUploadInfoActivity callbacks, which fill the album
 * card. Album choices made elsewhere arrive as EventBus events and are held in the pending fields,
 * which startUpload prefers over the original album. Publishing runs a chain: onClick asks for
 * storage space, getOverplusStorageSpace either stops there or asks whether upload is allowed, and
 * showSuccess either shows a permission dialog or starts the transfer.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PublishUploadInfoActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.FinishCurrentActivityEveBus;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.PublishAddEveBus;
import net.cydaren.iyd.response.model.PublishUploadEveBus;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PublishUploadInfoActivity;

public class PublishUploadInfoActivity extends BaseActivity implements View.OnClickListener,
        View_PublishUploadInfoActivity {

    /**
     * Intent extra keys read in readIntentData.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_ACTIVITY_SOURCE = "tag_activity_source";
    public static final String TAG_UPLOAD_INFO = "tag_upload_info";

    /**
     * Zero when the extra is missing; onClick turns zero into -1 before the storage check.
     */
    private long activityId; //活动id
    /**
     * Only the values 4 and 5 change behaviour: 4 picks the last-used or recommended album in
     * readIntentData, and 5 skips album navigation in startUpload.
     */
    private int activitySource; //跳转页面来源
    private Presenter_PublishUploadInfoActivity presenter;

    @InjectView(R.id.left_tv)
    ImageView tvLeftBack;
    @InjectView(R.id.right_bank_card)
    TextView tvNextOperation; //上传操作
    @InjectView(R.id.upload_count_tv)
    TextView uploadCountTv; //上传照片张数
    @InjectView(R.id.album_poster_iv)
    ImageView albumPosterIv; //专辑封面照片
    @InjectView(R.id.album_name_tv)
    TextView albumNameTv; //专辑名称
    @InjectView(R.id.album_type_iv)
    ImageView albumTypeIv; //专辑类型
    @InjectView(R.id.album_time_tv)
    TextView albumTimeTv; //专辑时间
    @InjectView(R.id.target_activity_info)
    RelativeLayout targetActivityInfo; //点击目标专辑信息

    @InjectView(R.id.tv_title)
    TextView title_tv;
    private ArrayList<Photo> photos; //当前上传照片集合

    @InjectView(R.id.album_info_iv)
    ImageView albumInfoIv; //专辑时间或供应商图标
    private GroupPhotoAlbumInfo albumInfo; //专辑信息
    private GroupPhotoAlbumInfo pendingAlbumInfo; //当前发生变化的专辑信息
    /**
     * 当前发生变化的专辑id
     */
    private long pendingActivityId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_upload_info_activity);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);

        // The presenter must exist before readIntentData, which calls it.
        if (presenter == null) {
            presenter = new Presenter_PublishUploadInfoActivity(this, this);
        }
        bindListeners();
        // readIntentData has to run before initViews, because initViews reads photos.size() and
        // photos is only assigned there.
        readIntentData();
        initViews();
    }

    private void initViews() {
        title_tv.setVisibility(View.VISIBLE);
        tvNextOperation.setVisibility(View.VISIBLE);
        title_tv.setText("发布照片");
        tvNextOperation.setText("发布");
        // The count is joined to the label before valueOf, so 3 photos gives "3张照片上传至".
        uploadCountTv.setText(String.valueOf(photos.size() + "张照片上传至"));
    }

    private void bindListeners() {
        tvLeftBack.setOnClickListener(this);
        tvNextOperation.setOnClickListener(this);
        targetActivityInfo.setOnClickListener(this);
    }

    /**
     * 获取 activityId
     */
    private void readIntentData() {
        final Intent intent = getIntent();
        activityId = intent.getLongExtra(TAG_ACTIVITY_ID, 0);
        activitySource = intent.getIntExtra(TAG_ACTIVITY_SOURCE, 0);
        PhotoWrapper photoWrapper = (PhotoWrapper) intent.getSerializableExtra(TAG_UPLOAD_INFO);
        // Without the photo extra nothing is fetched and photos stays empty.
        if (photoWrapper == null) {
            photos = new ArrayList<Photo>();
            return;
        }
        // The album choice below needs the photos; without them the method returned above and no
        // album is fetched.
        photos = (ArrayList<Photo>) photoWrapper.getmPhotos();

        //默认上传到上次选取的图集，如果没有，则取推荐图集
        if (activitySource == 4) {
            // This id is the one saved by startUpload after a previous upload; 0 means none was
            // saved, so the recommended list is fetched and showAlbumListDatas picks its first
            // entry.
            long uploadAlbumId = SaveListToSP.getUploadAlbumId(this);
            if (uploadAlbumId != 0) {
                presenter.fetchPhotoAlbumData(uploadAlbumId);
                // activityId is set right away so a publish tap works before the album details
                // arrive.
                activityId = uploadAlbumId;
            } else {
                presenter.fetchRecommendDatas();
            }
        } else {
            presenter.fetchPhotoAlbumData(activityId);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                // Going back also finishes the static AlbumInfoActivityV273 instance when one
                // exists.
                if (AlbumInfoActivityV273.albumInfoActivityV273 != null) {
                    AlbumInfoActivityV273.albumInfoActivityV273.finish();
                }
                finish();
                break;
            case R.id.right_bank_card:
                // Clears the "full_of_memory" preference by writing an empty string before each
                // storage check.
                PreferencesUtils.putString(IYDApp.getContext(), "full_of_memory", "");
                if (activityId == 0) {
                    activityId = -1;
                }
                // The answer comes back through getOverplusStorageSpace(UploadWatermarkBean),
                // which continues the publish chain.
                presenter.getOverplusStorageSpace(activityId);
                break;
            case R.id.target_activity_info:
                ToggleAcitivyUtil.toPublishSearchAlbumActivity(this);
                break;
        }
    }

    /**
     * 开始上传
     */
    private void startUpload() {
        long tempAlbumId;
        GroupPhotoAlbumInfo tempAlbum;
        //根据是否发生图集的变化来设置图集信息
        if (pendingActivityId == -1) {
            tempAlbumId = activityId;
            tempAlbum = albumInfo;
        } else {
            tempAlbumId = pendingActivityId;
            tempAlbum = pendingAlbumInfo;
        }
        UplodInfoPhotoUtils.startLocalTransfer(this, photos, tempAlbumId);

        //保存上次选取的图集
        SaveListToSP.saveUploadAlbumId(this, tempAlbumId);

        //跳转到相册页面
        boolean isLeaveAlbum = false;

        if (activitySource != 5) {
            // A null album, which occurs when a PublishAddEveBus id has not yet been matched in
            // showAlbumInfo, takes the else branch, as does any album_type other than 0.
            if (tempAlbum != null && tempAlbum.getAlbum_type() == 0) {
                ToggleAcitivyUtil.toAlbumActivityV270(this, tempAlbumId);
            } else {
                // The old AlbumInfoActivityV273 is finished first so only the newly opened one
                // remains.
                if (AlbumInfoActivityV273.albumInfoActivityV273 != null) {
                    AlbumInfoActivityV273.albumInfoActivityV273.finish();
                }
                ToggleAcitivyUtil.toAlbumInfoActivityV273(this, tempAlbumId);
            }
        } else {
            isLeaveAlbum = true;
        }
        // Posted for every source, including 5, before the source-5 cleanup below.
        EventBus.getDefault().post(new FinishCurrentActivityEveBus(true));
        if (isLeaveAlbum) {
            IYDApp.uploadedFromLiveShowPage();
            if (AlbumInfoActivityV273.albumInfoActivityV273 != null) {
                AlbumInfoActivityV273.albumInfoActivityV273.finish();
            }
        }
    }

    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showAlbumInfo(final GroupPhotoAlbumInfo info) {
        // mIsViewDestroyed guards against a presenter reply that lands after the activity is torn
        // down.
        if (info == null || mIsViewDestroyed) {
            return;
        }
        ViewsUtil.showNetworkImg(albumPosterIv, info.getPoster(), R.drawable.photo_album_default,
                R.drawable.photo_album_default);
        ViewsUtil.showTextInTV(albumNameTv, info.getTitle());
        // Type 0 albums show the time icon with the start date, hiding both when start_time is
        // null; other types show the provider icon with the user name.
        if (info.getAlbum_type() == 0) {
            albumTypeIv.setVisibility(View.VISIBLE);

            albumInfoIv.setImageResource(R.drawable.album_publish_time);
            if (info.getStart_time() != null) {
                albumTimeTv.setVisibility(View.VISIBLE);
                albumInfoIv.setVisibility(View.VISIBLE);
                String dateLong = DateUtil.formatDateLong(info.getStart_time(), DateUtil.FORMAT_SPRIT);
                ViewsUtil.showTextInTV(albumTimeTv, dateLong);
            } else {
                albumTimeTv.setVisibility(View.GONE);
                albumInfoIv.setVisibility(View.GONE);
            }
        } else {
            albumTypeIv.setVisibility(View.GONE);

            albumInfoIv.setImageResource(R.drawable.album_provider);
            ViewsUtil.showTextInTV(albumTimeTv, info.getUser_name());
        }

        // albumInfo takes whichever album arrived last, while pendingAlbumInfo is filled only when
        // the id matches pendingActivityId, which is how a PublishAddEveBus choice gets its
        // details.
        this.albumInfo = info;
        if (info.getActivity_id() == pendingActivityId) {
            pendingAlbumInfo = info;
        }
    }

    @Override
    public void showAlbumListDatas(ArrayList<GroupPhotoAlbumInfo> albums) {
        // Only the first album is used; a null or empty list leaves activityId as it was, 0 when
        // none was set.
        if (albums != null && albums.size() > 0) {
            presenter.fetchPhotoAlbumData(albums.get(0).getActivity_id());
            activityId = albums.get(0).getActivity_id();
        }
    }

    @Override
    public void showSuccess(ResponseBean bean) {

        if (bean == null) {
            return;
        }
        int status = bean.getStatus();

        // -24 and -102 each open a two-button dialog whose confirm button opens a web page for the
        // user's uid with activityId; every other status goes on to the upload.
        switch (status) {
            case -24:
                //不是摄影师
                Dialogutils.showTwoBlueDialog(PublishUploadInfoActivity.this,
                        "上传照片前请先成为摄影师哦，星光摄影师大家庭期待您的加入！",
                        "再想想", "加入", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Dialogutils.hideAialog();
                                //去成为摄影师
                                ToggleAcitivyUtil.toWebViewPageActivity(PublishUploadInfoActivity.this,
                                        "http://m.sportsphoto.example" + getString(R.string.photographer_registration_app) + "&uid=" + LoginManager
                                        .getUserUid(), "摄影师加盟通道", activityId);
                            }
                        });
                break;
            case -102://-102：如果是真实姓名认证
                Dialogutils.showTwoBlueDialog(PublishUploadInfoActivity.this,
                        "上传照片前请先进行实名认证哦！",
                        "再想想", "去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialogutils.hideAialog();
                                ToggleAcitivyUtil.toWebViewPageActivity(PublishUploadInfoActivity.this,
                                        "https://m.sportsphoto.example" + getString(R.string.authentication_app) + "&uid=" + LoginManager
                                        .getUserUid(), "实名认证", activityId);
                            }
                        });
                break;
            default:
                // With no photos the upload is refused with a toast and the screen stays open.
                if (photos.size() > 0) {
                    startUpload();
                    // Flags AlbumInfoActivityV273 to reload before this screen closes.
                    AlbumInfoActivityV273.isReload = true;
                    finish();
                } else {
                    showToast("请选择要上传的照片~");
                }
                break;
        }
    }

    @Override
    public void showButton() {
    }

    @Override
    public void noData() {

    }

    @Override
    public void refreshToken(int status) {

    }

    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean bean) {
        if (bean == null || mIsViewDestroyed) {
            return;
        }
        UploadWatermarkBean.ResultBean result = bean.getResult();
        if (result == null) {
            return;
        }
        int isAttention = result.getIs_attention();
        int isCreater = result.getIs_creater();
        int isCanUpload = result.getIs_canUpload();
        // Publishing is stopped only when is_attention is 1 and is_canUpload is 0; for example
        // is_attention 1 with is_canUpload 1 goes on to presenter.isCanUpload().
        if (1 == isAttention && 0 == isCanUpload) {
            // Creators get the storage dialog and everyone else only the attention text as a
            // toast; the literal 1 passed as isCreater matches the check above.
            if (1 == isCreater) {
                showFullStorageDialog(result.getStorage_persent(), result.getStorage_space(), result.getAttention(), result
                        .getIs_canUpload(), 1, result.getConn_tel());
            } else {
                showToast(result.getAttention());
            }
        } else {
            presenter.isCanUpload();
        }
    }

    /**
     * 显示内存不足的dialog
     */
    private void showFullStorageDialog(int percentage, String storageSpaceSt, String attention, int canUpload, int isCreater, String tel) {
        // The dialog's button hides the dialog and closes this screen, abandoning the publish.
        Dialogutils.showFullStorageDialog(this, percentage, storageSpaceSt, attention, canUpload, isCreater,
                tel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogutils.hideAialog();
                        finish();
                    }
                });
    }


    /**
     * Handles an album picked elsewhere by filling the card straight from the event, with no
     * fetch, and sets activityId and both pending fields so startUpload uses it.
     */
    public void onEventMainThread(PublishUploadEveBus event) {

        GroupPhotoAlbumInfo info = event.info;
        if (null != info) {
            activityId = info.getActivity_id();
            ViewsUtil.showNetworkImg(albumPosterIv, info.getPoster(), R.drawable.photo_album_default,
                    R.drawable.photo_album_default);
            ViewsUtil.showTextInTV(albumNameTv, info.getTitle());

            if (info.getStart_time() != null) {
                albumTimeTv.setVisibility(View.VISIBLE);
                ViewsUtil.showTextInTV(albumTimeTv, String.valueOf(DateUtil.formatDateLong(info
                        .getStart_time(), DateUtil.FORMAT_SPRIT)));
            } else {
                albumTimeTv.setVisibility(View.GONE);
            }

            if (info.getAlbum_type() == 0) {
                albumTypeIv.setVisibility(View.VISIBLE);
            } else {
                albumTypeIv.setVisibility(View.GONE);
            }

            pendingActivityId = info.getActivity_id();
            pendingAlbumInfo = info;
        }
    }

    /**
     * Handles an album identified only by id by fetching its details through the presenter.
     */
    public void onEventMainThread(PublishAddEveBus bus) {
        // pendingAlbumInfo stays unknown until the fetched album reaches showAlbumInfo.
        presenter.fetchPhotoAlbumData(bus.activityId);
        pendingActivityId = bus.activityId;
        // Clearing the old info makes startUpload see a null album until showAlbumInfo matches
        // this id.
        pendingAlbumInfo = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the view injector's reset to drop the bound views.
        ButterKnife.reset(this);
        // The isRegistered check keeps unregister from being called for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
