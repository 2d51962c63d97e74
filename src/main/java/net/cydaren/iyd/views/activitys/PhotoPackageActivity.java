/*
 * Runs the screen for buying every photo of one race as a package: the user enters a number plate
 * and a face photo, searches, reviews the found photos, then pays. onCreate reads the race id,
 * title, price and Race from the Intent and asks Present_PhotoPackageActivity for the user's
 * package order. The getUserPackOrder callback turns the returned process step into panel state,
 * and that step then decides what the main button does. A face photo passes through picker or
 * camera, then crop, upload and presenter.saveSearchFaces, whose face list either sets faceId and
 * faceUrl directly or opens a selection panel. A WxPayPagerEveBus event starts a Handler loop that
 * polls the order's pay status until it reports success or the poll budget runs out.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Present_PhotoPackageActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.FaceAndGameNumSearchPhotoBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UserPackOrderBean;
import net.cydaren.iyd.response.model.WxPayPagerEveBus;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.adapters.PhotoSegmentationAdpater;
import net.cydaren.iyd.views.adapters.ShowSeachAdpater;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.cropImage.CropImage;
import net.cydaren.iyd.views.cropImage.CropImageView;
import net.cydaren.iyd.views.iview.IView_PhotoPackageActivity;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * 打包购买本场比赛照片：输入号码牌和人脸照片搜片，确认后购买套餐
 */

public class PhotoPackageActivity extends BaseActivity implements IView_PhotoPackageActivity, View_UplodInfoPhoto {
    /**
     * Request code that onActivityResult checks. Every picture returned under it is sent on to
     * CropImage.
     */
    public static final int CHOOSE_REQUEST_COMMONLY = 0x00B4;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.number_plate_et)
    EditText numberPlateEt;
    @InjectView(R.id.iv_face_target)
    RoundedImageView ivFaceTarget;
    @InjectView(R.id.package_purchase_btn)
    TextView packagePurchaseBtn;
    @InjectView(R.id.pheto_segmentation_rela)
    RelativeLayout phetoSegmentationRela;
    @InjectView(R.id.face_catting_recyclerview)
    RecyclerView faceCattingRecyclerview;
    @InjectView(R.id.dialog_loading_line)
    LinearLayout dialog_loading_line;
    @InjectView(R.id.title_infor_tv)
    TextView titleInforTv;
    @InjectView(R.id.tip_tv)
    TextView tipTv;
    @InjectView(R.id.system_monitoring_tv)
    TextView systemMonitoringTv;

    /**
     * These keys are read only in readIntentExtras. A missing id or price reads as 0.
     */
    public static final String ARG_ACTIVITY_ID = "PhotoPackageActivity.arg_activity_id";//赛事id
    public static final String RACE_TITLE = "PhotoPackageActivity.title";//赛事名称
    public static final String RACE = "race";
    public static final String COMPETITION_PACKAGE_SALE_PRICE = "PhotoPackageActivity.competition_package_sale_price";//赛事套餐售价
    /**
     * The Message.what value used by the pay-status polling. onEventMainThread sends it
     * immediately and showOrderPayStatus re-sends it after a delay. payStatusHandler ignores any
     * other value.
     */
    public static final int MSG_FRESH_PAY_STATUS = 17;

    /**
     * 选取图片成功后回调
     */
    private Uri imageUri;
    /**
     * 本地图片路径
     */
    private String imagePath;
    /**
     * 本地图片文件
     */
    private File imageFile;
    private String activityTitle;//赛事名称
    /**
     * This private field is assigned only here, so the ternary in getUserPackOrder always produces
     * the "already packaged" text before the process-step branches run.
     */
    private int titleMode = 1;//0显示输入号码牌和人脸照片的提示, 其他显示已打包的提示
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.number_plate_rela)
    RelativeLayout numberPlateRela;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.paly_btn)
    TextView palyBtn;
    @InjectView(R.id.seach_rela)
    RelativeLayout seachRela;
    @InjectView(R.id.seach_num_tv)
    TextView seachNumTv;
    /**
     * The PictureConfig.CHOOSE_REQUEST result replaces this list wholesale rather than adding to
     * it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<LocalMedia>();
    private long activityId;//赛事id
    /**
     * Stays 0 until a face is confirmed, detected as the only face, or restored from a rejected
     * order. It is sent with both the photo search and the purchase.
     */
    private long faceId;//选中的人脸id
    private long salePrice;//赛事套餐售价（分）
    private Present_PhotoPackageActivity presenter;
    private List<Photo> photos;
    private UplodInfoPhotoUtils uploadUtils;
    private PhotoSegmentationAdpater faceCuttingAdapter;//人脸确认信息
    /**
     * Set by the face adapter's listener and read by the submit_search_tv click. It is cleared
     * whenever a new crop finishes, so a face chosen from an older photo cannot be submitted.
     */
    private CuttingSearchFacesBean.ListBean selectedFace;//被选中的人脸信息
    /**
     * A non-empty faceUrl is one of the two conditions the search button checks before calling the
     * presenter.
     */
    private String faceUrl;//人脸地址
    /**
     * As an int field this starts at 0 until getUserPackOrder answers. In the package_purchase_btn
     * case, 0 makes the main button return without doing anything.
     */
    private int processStep;
    private Race race;
    /**
     * Grows by 5 per poll and stops the loop at 60, which gives 12 fetches. onEventMainThread
     * resets it to 0 for each new payment notice.
     */
    private int pollCount = 0;//已轮询秒数
    /**
     * Set by setOutTradeNo and read by every poll that payStatusHandler starts.
     */
    String outTradeNo;
    private List<Photo> allPhotos;
    private ShowSeachAdpater searchAdapter;
    /**
     * This Handler runs on the main thread. Each message triggers at most one status fetch. Any
     * further poll is scheduled only by showOrderPayStatus when the status is not yet paid.
     */
    private Handler payStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FRESH_PAY_STATUS) {
                if (presenter != null) {
                    // Trace: pollCount goes 0, 5, …, 55 over 12 fetches and reaches 60. The next
                    // message then matches but fetches nothing, so the loop ends.
                    if (pollCount < 60)//最多轮询12次
                    {
                        pollCount += 5;
                        presenter.fetchOrderPayStatus(outTradeNo);
                    }
                }

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_package);
        // Injection must come before readIntentExtras, because that method writes to tvTitle.
        ButterKnife.inject(this);
        // readIntentExtras runs before initPresenter and setupRecyclerView because both pass
        // activityId on.
        readIntentExtras(getIntent());
        initPresenter();
        initFaceAdapter();
        initPhotoList();
        setupRecyclerView();
    }

    /**
     * 准备好recycling 组件
     */
    private void setupRecyclerView() {
        // The adapter receives the race id along with the literal arguments as given. Its data
        // arrives later through setNewData in showFaceList.
        searchAdapter = new ShowSeachAdpater(R.layout.itme_show_seach, this, activityId, 0,0, null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Uses two vertical columns. GAP_HANDLING_NONE, together with the scroll listener below,
        // keeps items from moving between columns.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE); //防止item 换位置
        recyclerview.setLayoutManager(staggeredGridLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(6);
        recyclerview.addItemDecoration(decoration);
        recyclerview.setHasFixedSize(false);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(searchAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {//防止item 换位置
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll-state change so the span assignment of items is recomputed.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
    }

    private void initPhotoList() {
        photos = new ArrayList<>();


    }

    /**
     * 初始化MVP
     */
    private void initPresenter() {
        // The presenter is created only once. The upload helper is built alongside it with this
        // activity as its callback owner.
        if (presenter == null) {
            presenter = new Present_PhotoPackageActivity(activityId, this, this);
        }
        uploadUtils = new UplodInfoPhotoUtils(this);
        // The answer sets processStep and the panel layout through the getUserPackOrder view
        // method.
        presenter.getUserPackOrder(activityId);//判断是否为套餐用户
    }

    private void readIntentExtras(Intent intent) {
        activityTitle = intent.getStringExtra(RACE_TITLE);
        activityId = intent.getLongExtra(ARG_ACTIVITY_ID, 0);
        salePrice = intent.getLongExtra(COMPETITION_PACKAGE_SALE_PRICE, 0);
        this.race = (Race) intent.getSerializableExtra(RACE);
        tvTitle.setText(activityTitle);
    }

    /**
     * The id list must match the listener bindings in PhotoPackageActivity$$ViewInjector, which
     * route all of these clicks here.
     */
    @OnClick({R.id.submit_search_tv, R.id.left_tv, R.id.package_purchase_btn,
              R.id.iv_face_target,R.id.left_back_tv,R.id.paly_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                // While the search results are showing, back returns to the input panel instead of
                // closing the screen.
                if(seachRela.getVisibility()== View.VISIBLE){
                    seachRela.setVisibility(View.GONE);
                    numberPlateRela.setVisibility(View.VISIBLE);
            }else {
                    finish();
                }
                break;
            case R.id.paly_btn:
                 //购买套餐
                PayPopupWindow payPopupWindow = new PayPopupWindow(this);
                // The pay type the popup reports, 0 or 1, becomes the third argument of
                // rewardGoods. The price, race id, faceId and current plate text go with it. Any
                // other type does nothing.
                payPopupWindow.setData(20.0, 30.0).haveWXPay(true).haveAliPay(true).setListener
                        (new PayPopupWindow.OnPayClickListener() {
                    @Override
                    public void onPayClick(int type) {
                        switch (type) {
                            case 0:
                                presenter.rewardGoods(salePrice,activityId,0,faceId,numberPlateEt.getText().toString());
                                break;
                            case 1:
                                presenter.rewardGoods(salePrice,activityId,1,faceId,numberPlateEt.getText().toString());
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.left_tv:
                finish();
                break;
                //选择人脸图片后点击切割结果提交
            case R.id.submit_search_tv:
                // A face must first be tapped in the segmentation grid. Tapping only records it,
                // and this click confirms it.
                if (selectedFace == null) {
                    ToastUtils.show(this, "请选择照片");
                    return;
                }
                // Copying the id and url here is what lets the search button pass its faceUrl
                // check.
                faceId = selectedFace.getId();
                faceUrl = selectedFace.getUrl();
                phetoSegmentationRela.setVisibility(View.GONE);
                GlideUtils.diskCacheDATA(this, faceUrl, R.drawable.bg_face_detect_window, ivFaceTarget);
                break;
            case R.id.package_purchase_btn: //提交搜人脸照片，或者号码牌搜照片。
                // Trace: -1 (ordinary user) and 2 (rejected) fall through to the input check and a
                // new search. 0 (pending review) and any unlisted step return silently. 1 opens
                // the user's album for this race.
                if (processStep != -1) {
                    switch (processStep) {
                        case 0:
                            //待审核
                            return;
                        case 1://跳转用户的赛事的个人相册
                            ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(this,
                                                                           LoginManager.getUserUid(), activityId, 3, this.race);
                            return;
                        case 2://拒绝搜索
                            break;
                        default:
                            return;
                    }
                }
                // TextUtils.isEmpty checks only length, so a plate made of spaces passes this
                // check.
                if (!TextUtils.isEmpty(faceUrl)
                    && !TextUtils.isEmpty(numberPlateEt.getText().toString())) {

                    // The literal 1 is passed to the presenter as given, together with the race
                    // id, the plate text and the confirmed faceId.
                    presenter.getPhotoListByGameNum(activityId, numberPlateEt.getText()
                            .toString(), 1, faceId);

                } else {
                    ToastUtils.show(this, "请输入您的号码牌和人脸照片~");
                }
                break;

            case R.id.iv_face_target:
                // The picker and camera choices come back through onActivityResult, which handles
                // the gallery request codes and the camera code.
                CameraPhotoUtils.showChoosePhotoDialog("上传照片", this);
                break;

        }
    }

    /**
     * 微信付款成功通知
     * 开始轮询订单支付状态
     */
    public void onEventMainThread(WxPayPagerEveBus event) {
        if (payStatusHandler != null) {
            pollCount = 0;
            payStatusHandler.sendEmptyMessage(MSG_FRESH_PAY_STATUS);
            showProgressbar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result is checked before the switch below. A successful crop is what starts the
        // upload.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {//裁剪结果
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                ivFaceTarget.setImageURI(result.getUri());
                try {
                    // File(URI) accepts only a file: URI. A URISyntaxException is only printed,
                    // and imageFile keeps its earlier value.
                    imageFile = new File(new URI(result.getUri().toString()));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                dialog_loading_line.setVisibility(View.VISIBLE);
                // Clearing the previous selection here means the next face list has to be chosen
                // from again.
                selectedFace = null;
                // The uploaded path reaches this screen through showUplodInfoPhoto, which passes
                // it to presenter.saveSearchFaces.
                uploadUtils.getGeneralOssRequestMap(this, imageFile.getPath(), "faceSearch");
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {//裁剪失败
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }

        }
        // This block runs for every request code, including the crop one, so only the codes listed
        // in the switch act here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //上传人脸
                case CHOOSE_REQUEST_COMMONLY:
                    // Each returned item starts its own crop activity, so picking several pictures
                    // produces several crops in turn.
                    for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
                        imagePath = localMedia.getPath();
                        imageFile = new File(imagePath);
                        imageUri = Uri.fromFile(imageFile);
                        CropImage.activity(imageUri).setGuidelines(CropImageView
                                .Guidelines.ON).start(this);
                    }
                    break;
                //上传图片选择方式
                case PictureConfig.CHOOSE_REQUEST://选择图片
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectedMedia) {
                        imagePath = localMedia.getPath();
                        imageFile = new File(imagePath);
                        imageUri = Uri.fromFile(imageFile);
                        CropImage.activity(imageUri).setGuidelines(CropImageView
                                .Guidelines.ON).start(this);
                    }
                    break;
                //拍照
                case 909://拍照
                    // The camera case takes no data from the Intent. It reads the capture path
                    // that CameraPhotoUtils kept.
                    imagePath = CameraPhotoUtils.getCameraPath();
                    imageFile = new File(imagePath);
                    imageUri = Uri.fromFile(imageFile);
                    CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines
                            .ON).start(this);
                    break;

            }
        }
    }


    @Override
    public void refreshToken(int status) {

    }

    @Override
    public void showUplodInfoPhoto(String path) {
        // Callbacks arriving after the view is destroyed are dropped. The same guard opens most
        // view methods below.
        if (mIsViewDestroyed) return;
        if (presenter != null) {

            // Sends the uploaded image path for face detection. The detected faces return in
            // saveSearchFaces.
            presenter.saveSearchFaces(activityId, path);
        }
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) return;
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this,msg);
        }
    }

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBeanList) {
        if (mIsViewDestroyed) return;
        // With exactly one face there is nothing to choose, so it is used at once. Zero faces or
        // several open the selection panel, and an empty list shows an empty panel.
        if (listBeanList.size() == 1) {
            faceUrl = listBeanList.get(0).getUrl();
            faceId = listBeanList.get(0).getId();
            GlideUtils.diskCacheDATA(this, faceUrl, R.drawable.bg_face_detect_window, ivFaceTarget);
        } else {
            phetoSegmentationRela.setVisibility(View.VISIBLE);
            if (faceCuttingAdapter != null) {
                faceCuttingAdapter.showData(listBeanList);
                // Both adapter calls receive the same list. faceCuttingAdapter is created in
                // onCreate, so the null check only matters if this runs earlier.
                faceCuttingAdapter.setNewData(listBeanList);
            }
        }
    }

    private void initFaceAdapter() {
        faceCuttingAdapter = new PhotoSegmentationAdpater(R.layout.itme_photo_segmentation);
        // The face choices are laid out in three vertical columns.
        faceCattingRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(3,
                                                                             StaggeredGridLayoutManager.VERTICAL));
        faceCattingRecyclerview.setAdapter(faceCuttingAdapter);
        faceCuttingAdapter.setPhotoSegmentationDataListener(new PhotoSegmentationAdpater
                                                                    .OnPhotoSegmentationDataListener() {
            @Override
            public void onDataChanged(CuttingSearchFacesBean.ListBean data) {
                // Only records the tap. The choice takes effect when submit_search_tv is clicked.
                selectedFace = data;
            }
        });

    }

    @Override
    public void showYellowProgressbar() {
        if (mIsViewDestroyed) return;
        if (dialog_loading_line != null) {
            dialog_loading_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideYellowProgressbar() {
        if (mIsViewDestroyed) return;
        if (dialog_loading_line != null) {
            dialog_loading_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void noData() {
        // Hides the face selection panel as well as showing the message, so the user returns to
        // the input panel.
        showToast("小咖暂时没有找到您的照片");
        phetoSegmentationRela.setVisibility(View.GONE);
    }

    @Override
    public void getUserPackOrder(UserPackOrderBean.ResultBean body) {
        if (mIsViewDestroyed) return;
        // The panels are reset first, so this callback also returns the screen from the results
        // view after a payment.
        numberPlateRela.setVisibility(View.VISIBLE);
        seachRela.setVisibility(View.GONE);
        dialog_loading_line.setVisibility(View.GONE);
        processStep = body.getProcess_step();
        phetoSegmentationRela.setVisibility(View.GONE);
        // titleMode is never changed, so this sets the "already packaged" text. It stays only when
        // processStep is none of -1, 0, 1 or 2, because each of those branches overwrites it.
        titleInforTv.setText(titleMode==0? "输入您的号码牌和人脸照片，打包本场比赛所有照片":"本次比赛您已打包以下信息照片~");
        if (processStep == -1) {//普通用户
            titleInforTv.setText("输入您的号码牌和人脸照片，打包本场比赛所有照片");
            // Price example: salePrice 1990 (cents) becomes 19.9, and "%.2f" gives "19.90" before
            // subZeroAndDot processes it for the label.
            packagePurchaseBtn.setText("查询照片（套餐售价："+ StringUtils.subZeroAndDot(String.format
                    ("%.2f",
                            salePrice / 100.0))+ "元）");
            tipTv.setText(getResources().getText(R.string.unpackaged_prompt));
            numberPlateEt.setEnabled(true);
            // An ordinary user gets all inputs enabled, while the pending-review branch below
            // locks the plate, the photo and the button.
            ivFaceTarget.setEnabled(true);
            packagePurchaseBtn.setEnabled(true);

        } else if (processStep == 0) {// 0为待审核
            titleInforTv.setText(body.getProcess_msg());
            numberPlateEt.setText(body.getNumber_plate());
            numberPlateEt.setEnabled(false);
            GlideUtils.diskCacheDATA(this, body.getFace_url(), R.drawable.bg_face_detect_window,
                                     ivFaceTarget);
            ivFaceTarget.setEnabled(false);
            packagePurchaseBtn.setText("系统审核照片中...");
            tipTv.setText(getResources().getText(R.string.packaging_approval_in_progress));
            packagePurchaseBtn.setEnabled(false);

        } else if (processStep == 1) { //查询已打包照片
            titleInforTv.setText("本次比赛您已打包以下信息照片~");
            numberPlateEt.setText(body.getNumber_plate());
            numberPlateEt.setEnabled(false);
            GlideUtils.diskCacheDATA(this, body.getFace_url(), R.drawable.bg_face_detect_window,
                                     ivFaceTarget);
            ivFaceTarget.setEnabled(false);
            tipTv.setText(getResources().getText(R.string.unpackaged_prompt));
            packagePurchaseBtn.setText("立即下载");
            packagePurchaseBtn.setEnabled(true);
        } else if (processStep == 2) { //拒绝搜片
            numberPlateEt.setText(body.getNumber_plate());
            numberPlateEt.setEnabled(true);
            GlideUtils.diskCacheDATA(this, body.getFace_url(), R.drawable.bg_face_detect_window,
                                     ivFaceTarget);
            ivFaceTarget.setEnabled(true);
            tipTv.setText(getResources().getText(R.string.unpackaged_prompt));
            systemMonitoringTv.setText(body.getProcess_msg());
            // A rejected order restores faceId and faceUrl from the server. That way "重新提交" passes
            // the search check without a new photo, while the user may still edit the plate or
            // change the photo.
            faceId = body.getFace_id();
            packagePurchaseBtn.setText("重新提交");
            packagePurchaseBtn.setEnabled(true);
            faceUrl = body.getFace_url();
            titleInforTv.setText(body.getProcess_msg());
        }
    }

    @Override
    public void showFaceList(FaceAndGameNumSearchPhotoBean result,String number_plate  ) {
        if (mIsViewDestroyed) return;
        // photos is created in onCreate, so it is cleared here rather than recreated. allPhotos
        // gets a new list on every call and is filled the same way.
        if (photos != null) {
            photos.clear();
        }
        allPhotos = new ArrayList<Photo>();
         FaceAndGameNumSearchPhotoBean.ResultBean bean = result.getResult();
        List<Photo> topicInfoList = bean.getTopicInfoList();
        List<Photo> newTopicInfoList = bean.getNewTopicInfoList();
        if (topicInfoList.size() > 0) {
            photos.addAll(topicInfoList);
            allPhotos.addAll(topicInfoList);
        }
        // newTopicInfoList may be null and is skipped then. The two lists are appended in order,
        // with topic results first.
        if (newTopicInfoList != null) {
            photos.addAll(newTopicInfoList);
            allPhotos.addAll(newTopicInfoList);
        }
        //展示搜人脸得到的照片
        if (searchAdapter != null) {
            searchAdapter.setNewData(photos);
            searchAdapter.showData(photos, photos, 0);
        }
        // Switches from the input panel to the results panel, which the back button can reverse.
        numberPlateRela.setVisibility(View.GONE);
        seachRela.setVisibility(View.VISIBLE);
        dialog_loading_line.setVisibility(View.GONE);

        //展示搜索结果
        int count  = bean.getCount();
        // The count comes from the server's count field, not from the size of the merged list.
        seachNumTv.setText("您确定打包购买本场比赛以下"+count+"张照片");
        palyBtn.setText("确认提交套餐（套餐售价："+StringUtils.subZeroAndDot(String.format
                ("%.2f",
                salePrice / 100.0))+ "元）");
    }

    @Override
    public void enablePayButton() {
        if (mIsViewDestroyed) return;
    }

    @Override
    public void setOutTradeNo(String outTradeNo) {
        if (mIsViewDestroyed) return;
        // The first status fetch uses the parameter directly. The field is stored afterwards, and
        // the later polls from payStatusHandler read it.
        presenter.fetchOrderPayStatus(outTradeNo);
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void showOrderPayStatus(int payStatus) {
        if (mIsViewDestroyed) return;
        // On success the pack order is reloaded, so the new process step updates the panels. Any
        // other status schedules the next poll five seconds later, as long as the budget allows
        // it.
        if(payStatus == 0){//支付成功
            presenter.getUserPackOrder(activityId);
            hideProgressbar();
            seachRela.setVisibility(View.GONE);
            numberPlateRela.setVisibility(View.VISIBLE);
        }else {
            if (payStatusHandler != null) {
                payStatusHandler.sendEmptyMessageDelayed(MSG_FRESH_PAY_STATUS, 5 * 1000);
            }
        }
    }

}
