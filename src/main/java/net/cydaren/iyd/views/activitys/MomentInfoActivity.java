/*
 * Shows and edits the settings of one moment: title, date, place, visibility, join rule, photo
 * price, watermarks, start page, details, GPS points and private album. onCreate injects the
 * views, reads the intent and builds a Presenter_MomentInfo that fetches the detail, the partner
 * uploads and the user's type and service flags. The presenter reports back through
 * showMomentInfoDetail, GetPertner and GetUtypeAndSysType, which fill the fields and switches.
 * Switch listeners, dialogs, EventBus events and onActivityResult keep the same fields current.
 * The save action in onClick sends them all to SaveMomentInfo, but only when the viewer is the
 * creator.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MomentInfo;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GpsListBean;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.MomentInfoDetailBean;
import net.cydaren.iyd.response.model.MonentInforEveBus;
import net.cydaren.iyd.response.model.PartnerDataBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.response.model.UserGroupAlbumDetailNewBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.FirstEvent;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.MomentInfoDetailUserListAdapter;
import net.cydaren.iyd.views.adapters.ViewPartnerDataAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AlbumInfoActivity;
import net.cydaren.iyd.views.iview.View_MonentInfo;

/**
 * 时刻信息
 */
public class MomentInfoActivity extends BaseActivity implements View.OnClickListener, View_AlbumInfoActivity, View_MonentInfo {

    /**
     * Intent extra keys read in readIntentExtras. A missing long extra reads as 0.
     */
    public static final String ACTIVITY_ID = "activity_id";
    public static final String CREATOR_ID = "creator_id";
    public static final String TITLE = "title";
    public static final String IS_FOCUS = "is_focus";
    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.left_title_tv)
    TextView tvTitle;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.partners_recyclerview)
    RecyclerView partnersRecyclerview;
    @InjectView(R.id.title_et)
    EditText titleEt;
    @InjectView(R.id.time_et)
    TextView timeEt;
    @InjectView(R.id.address_et)
    EditText addressEt;
    @InjectView(R.id.more_partners_ll)
    LinearLayout more_partners_ll;
    @InjectView(R.id.exit_moment_tv)
    TextView exitMomentTv;
    @InjectView(R.id.creat_monent_open_switch)
    SwitchButton creatMontOpenSwitch;
    @InjectView(R.id.creat_monent_uploadauth_switch)
    SwitchButton creatMonentUploadauthSwitch;
    @InjectView(R.id.mone_info_linear)
    LinearLayout moneInfoLinear;
    @InjectView(R.id.creat_monent_back_photo_Price_tv)
    TextView creatMonentBackPhotoPriceTv;
    @InjectView(R.id.creat_monent_back_photo_watermark_iv)
    ImageView creatMonentBackPhotoWatermarkIv;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.title_sample_tv)
    TextView titleSampleTv;
    @InjectView(R.id.clear_title_ib)
    ImageButton clearTitleIb;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.address_sample_tv)
    TextView addressSampleTv;
    @InjectView(R.id.address_layout)
    RelativeLayout addressLayout;
    @InjectView(R.id.time_sample_tv)
    TextView timeSampleTv;
    @InjectView(R.id.time_layout)
    RelativeLayout timeLayout;
    @InjectView(R.id.creat_monent_open_tv)
    TextView creatMonentOpenTv;
    @InjectView(R.id.creat_monent_open_infor_tv)
    TextView creatMonentOpenInforTv;
    @InjectView(R.id.creat_monent_upload_tv)
    TextView creatMonentUploadTv;
    @InjectView(R.id.creat_monent_upload_infor_tv)
    TextView creatMonentUploadInforTv;
    @InjectView(R.id.creat_monent_photo_mone_tv)
    TextView creatMonentPhotoMoneTv;
    @InjectView(R.id.creat_monent_back_photo_iv)
    ImageView creatMonentBackPhotoIv;
    @InjectView(R.id.creat_monent_back_photo_Price_rela)
    RelativeLayout creatMonentBackPhotoPriceRela;
    @InjectView(R.id.creat_monent_watermark_tv)
    TextView creatMonentWatermarkTv;
    @InjectView(R.id.creat_monent_back_photo_watermark_rela)
    RelativeLayout creatMonentBackPhotoWatermarkRela;
    @InjectView(R.id.open_face_rela)
    RelativeLayout openFaceRela;
    @InjectView(R.id.open_face_tv)
    TextView openFaceTv;
    @InjectView(R.id.open_face_infor_tv)
    TextView openFaceInforTv;
    @InjectView(R.id.open_the_number_card_tv)
    TextView openTheNumberCardTv;
    @InjectView(R.id.open_the_number_card_infor_tv)
    TextView openTheNumberCardInforTv;
    @InjectView(R.id.signature_watermark_switch)
    SwitchButton signatureWatermarkSwitch;
    @InjectView(R.id.remove_watermark_sb)
    SwitchButton removeWatermarkSb;
    @InjectView(R.id.right_num_tv)
    TextView rightNumTv;
    @InjectView(R.id.photoVault_sbt)
    SwitchButton photoVaultSbt;
    /**
     * GPS point strings for this moment. trackMomentView creates the list before any presenter
     * call. showMomentInfoDetail appends to it, the add-point result replaces its contents, the
     * add-point screen receives it, and the save action serializes it to JSON.
     */
    private ArrayList<String> gpsLocations;
    /**
     * Request codes matched in onActivityResult, which tests each with its own if. Every code must
     * therefore differ from the others and from PictureConfig.CHOOSE_REQUEST, so that a result
     * reaches only one branch.
     */
    private static int watermarkRequestCode = 17;
    private long canInvite;
    private long utype;
    private EditText priceEt;
    private String activityTitle;
    private long creatorId;
    private long activityId;
    /**
     * authority, joinType, nicknameWatermark, removeWatermark and isPhotoVault hold 0 or 1. They
     * are set both by the switch listeners and by showMomentInfoDetail, and are sent as they stand
     * by SaveMomentInfo.
     */
    private long authority;
    private long joinType;
    private long followState;
    private String watermark;
    private MomentInfoDetailUserListAdapter partnersAdapter;
    private String time;
    private String address;
    private int location;
    /**
     * Set to 1 when the fetched moment supports face search. The photo-vault switch turns itself
     * back off on tap while this is 0, including before the detail has arrived.
     */
    private long faceSearch = 0;
    private long isStartPage;
    private String startPicUrl;
    private List<PartnerDataBean.ResultBean.UploadDataBean> uploadData;
    private long nicknameWatermark;
    private long removeWatermark;

    private Presenter_MomentInfo presenter;
    /**
     * membershipGrade and the server flags come from GetUtypeAndSysType and stay 0 until that
     * callback runs. onViewClicked and the enabled state of two switches are decided from them.
     */
    private long iydWatermarkServer;
    private long startPageServer;
    private long activityPrivateServer;
    private long activityGpsServer;
    private long activityDetailServer;
    private long membershipGrade;
    private String serviceTel;
    private int isDefaultStartPic;
    private String baseUrl;
    private static int startPageRequestCode = 16;
    private static int addPointRequestCode = 9;
    private static int settingDetailsRequestCode = 8;
    private String gpsJson;
    private String activityDetail;
    private int isPhotoVault;
    /**
     * The picker chooses a date only. shownDate is the date it last produced or the start time
     * from the detail, and it is null until one of those arrives.
     */
    private TimePickerView timePicker;
    private Date shownDate;
    /**
     * The last picture-selector result. It is passed back to the selector as preselected media and
     * replaced on each successful pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();


    /**
     * The order matters. Views must be injected before readIntentExtras changes their visibility,
     * and activityId must be read before the presenter fetches by it. EventBus registration comes
     * before the post at the end and before any FirstEvent reaches onEventMainThread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_info);
        ButterKnife.inject(this);
        clearTitleIb.setVisibility(View.GONE);
        // Besides sending the view statistics event, this allocates gpsLocations, which must exist
        // before showMomentInfoDetail appends to it.
        trackMomentView();
        EventBus.getDefault().register(this);
        readIntentExtras(getIntent());
        bindClickListeners();
        initPresenterAndListeners();
        EventBus.getDefault().post(new MonentInforEveBus());
    }


    private void trackMomentView() {
        gpsLocations = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId + "");
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "c31",
                "c3", StatisticsUtils.getSelfparams(params), "0"));
    }

    /**
     * Refetches the user type and service flags each time the screen returns to the foreground, so
     * gating reflects changes made on screens opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.getUtypeAndSysType();
        }
    }

    /**
     * Starts the detail, partner and type requests for activityId. It then sets up the switch
     * listeners and the date picker that the responses later update. showMomentInfoDetail calls
     * timePicker.setTime, so the picker must exist by the time that response is handled.
     */
    private void initPresenterAndListeners() {
        presenter = new Presenter_MomentInfo(this, this);
        if (presenter != null) {
            presenter.fetchMomentInfo(activityId);
            presenter.getPartnerData(activityId);
        }

        if (presenter != null) {
            presenter.getUtypeAndSysType();
        }

        // Each switch listener mirrors its checked state into a 0/1 long that the save request
        // reads. For example, turning removeWatermarkSb on sets removeWatermark to 1.
        removeWatermarkSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    removeWatermark = 1;
                } else {
                    removeWatermark = 0;
                }
            }
        });
        photoVaultSbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isPhotoVault = 1;
                } else {
                    isPhotoVault = 0;
                }
            }
        });

        // A click listener runs on taps only, not on setChecked. When faceSearch is 0 it shows a
        // notice and turns the switch back off with isPhotoVault reset to 0.
        photoVaultSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faceSearch == 0) {
                    Dialogutils.showOneStageDialog(MomentInfoActivity.this, "提示", "必须开启人脸识别才能使用隐私相册哦~", "确定");
                    photoVaultSbt.setChecked(false);
                    isPhotoVault = 0;
                }
            }
        });

        signatureWatermarkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nicknameWatermark = 1;
                } else {
                    nicknameWatermark = 0;
                }
            }
        });

        // Besides setting the flag, these two listeners rewrite the explanatory text under each
        // switch, matching the texts showMomentInfoDetail sets for the same states.
        creatMontOpenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    authority = 1;
                    creatMonentOpenInforTv.setText("所有人可以查看这个时刻");
                } else {
                    authority = 0;
                    creatMonentOpenInforTv.setText("仅加入时刻伙伴可见");
                }
            }
        });

        creatMonentUploadauthSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    creatMonentUploadInforTv.setText("仅被邀请人可加入");
                    joinType = 1;
                } else {
                    creatMonentUploadInforTv.setText("所有人能加入");
                    joinType = 0;
                }
            }
        });

        // setCyclic(false) keeps the wheels from wrapping around. A selection updates both
        // shownDate, used on save, and the FORMAT_SPRIT text in timeEt.
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);

        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                shownDate = date;
                timeEt.setText(DateUtil.format(date, DateUtil.FORMAT_SPRIT));
            }
        });
    }

    /**
     * Reads the ids, the title and the follow state, and shows the save and query actions. Anyone
     * but the creator then gets a read-only screen: no save text, a hidden settings block and
     * disabled title and address fields. That viewer sees the exit action only when followState is
     * nonzero.
     */
    private void readIntentExtras(Intent intent) {
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        creatorId = intent.getLongExtra(CREATOR_ID, 0);
        activityTitle = intent.getStringExtra(TITLE);
        followState = intent.getLongExtra(IS_FOCUS, 0);

        rightBankCard.setVisibility(View.VISIBLE);
        rightBankCard.setText("保存");
        rightNumTv.setVisibility(View.VISIBLE);
        rightNumTv.setText("查询数据");

        // Example: creatorId 42 with a logged-in uid of 7 takes the read-only branch. With
        // followState 1 the exit action is also shown, and with 0 it stays hidden.
        if (creatorId != LoginManager.getUserUid()) {
            rightBankCard.setText("");
            moneInfoLinear.setVisibility(View.GONE);
            addressEt.setEnabled(false);
            titleEt.setEnabled(false);
            if (0 == followState) {
                exitMomentTv.setVisibility(View.GONE);

            } else {
                exitMomentTv.setVisibility(View.VISIBLE);
            }

        } else {
            rightBankCard.setVisibility(View.VISIBLE);
            moneInfoLinear.setVisibility(View.VISIBLE);
            exitMomentTv.setVisibility(View.GONE);

        }
    }

    private void bindClickListeners() {
        leftTv.setOnClickListener(this);
        rightBankCard.setOnClickListener(this);
        more_partners_ll.setOnClickListener(this);
        exitMomentTv.setOnClickListener(this);
    }

    /**
     * EventBus delivers FirstEvent here on the main thread because of the onEventMainThread name.
     * The handler replaces the watermark name and its location, and loads the picture named by
     * getmMsg into the watermark image through GlideUtils.noDiskCache.
     */
    public void onEventMainThread(FirstEvent event) {
        watermark = event.getWatermark();
        GlideUtils.noDiskCache(this, event.getmMsg(), creatMonentBackPhotoWatermarkIv);
        location = event.getLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_bank_card:
                String title = titleEt.getText().toString().trim();
                // address and time are stored in fields before trackSaveEvent runs, because that
                // method reads both fields for its event.
                address = addressEt.getText().toString().trim();
                // The time sent is the date shown in timeEt, in FORMAT_LONG, or the current
                // moment if no date has been shown yet.
                time = DateUtil.format(shownDate != null ? shownDate : new Date(), DateUtil.FORMAT_LONG);

                // Strips the price suffix. For example, "12元" gives "12", which is parsed to 12
                // for the request.
                String price = creatMonentBackPhotoPriceTv.getText().toString().trim();
                int indexPcice = price.indexOf("元");  //去除元
                String low_price = price.substring(0, indexPcice);
                trackSaveEvent();
                // Only the creator's save reaches the presenter. For other viewers the statistics
                // above are still sent and nothing else happens.
                if (creatorId == LoginManager.getUserUid()) {
                    if (gpsLocations != null) {
                        Gson gson = new Gson();
                        String s = gson.toJson(gpsLocations);
                        gpsJson = s;
                    }
                    // A failed title check shows its own toast and skips the request.
                    if (isTitleValid()) {
                        // A null or empty detail is sent as an empty string.
                        if (TextUtils.isEmpty(activityDetail)) {
                            activityDetail = "";
                        }
                        presenter.SaveMomentInfo(activityId, title, time, address, authority, joinType, (Long.parseLong(low_price)), faceSearch, watermark, nicknameWatermark, location, isStartPage, startPicUrl, removeWatermark, isDefaultStartPic, activityDetail, isPhotoVault);
                    }
                }

                break;
            case R.id.exit_moment_tv:
                Map<String, String> map = new HashMap<>();
                map.put("activity_id", activityId + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "c314",
                        "c31", StatisticsUtils.getSelfparams(map), "0"));
                showExitConfirmDialog();
                break;
            case R.id.more_partners_ll:
                ToggleAcitivyUtil.toAllPartnerActivity(this, activityId);
                break;
        }
    }

    /**
     * Sends two statistics events. The first carries the id, activityTitle from the intent, the
     * time and place fields and authority. The second carries the price, stripped of its suffix
     * the same way onClick does it.
     */
    private void trackSaveEvent() {
        String price = creatMonentBackPhotoPriceTv.getText().toString().trim();
        int indexPcice = price.indexOf("元");  //去除元
        String low_price = price.substring(0, indexPcice);
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityId + "");
        map.put("title", activityTitle);
        map.put("time", time);
        map.put("site", address);
        map.put("type", authority + "");
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "c313",
                "c31", StatisticsUtils.getSelfparams(map), "0"));

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("money", low_price);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t131",
                "t31", StatisticsUtils.getSelfparams(paramsMap), "0"));
    }

    /**
     * Clears the injected views, stops EventBus delivery and hides any dialog shown through
     * Dialogutils.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        Dialogutils.hideAialog();
    }

    /**
     * Only the positive button acts: it asks the presenter to change the follow state using the
     * current followState and activityId. The negative button just closes the dialog.
     */
    private void showExitConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setPositiveButton(R.string.exit_moment, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.changeFollowState(followState, activityId);
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }

                }).setMessage(R.string.exit_moment_msg)
                .create()
                .show();
    }

    @Override
    public void showToast(String msg) {
        // Responses can arrive after the screen is gone. The mIsViewDestroyed check from the base
        // class drops the toast in that case.
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, msg);
    }

    /**
     * Refreshes the token synchronously. When that returns 0 and codeState is 1, it repeats the
     * user-type request; any other combination does nothing more.
     */
    @Override
    public void refreshToken(int codeState) {
        Presenter_Token presenter_token = new Presenter_Token(this);
        int token = presenter_token.refreshToken();
        if (token == 0) {
            if (codeState == 1) {
                if (presenter != null) {
                    presenter.getUtypeAndSysType();
                }
            }
        }
    }


    /**
     * This and the other empty callbacks below satisfy the two view interfaces. Calls to them have
     * no effect on this screen.
     */
    @Override
    public void deleteItem() {

    }

    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean uploadWatermarkBean) {

    }

    @Override
    public void updatePage() {

    }

    @Override
    public void showButton() {

    }

    /**
     * Returns this activity to callers of the view interface.
     */
    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void isBindinfo(ArrayList<LiveNumInfo> liveNumInfos, boolean isBind) {

    }

    @Override
    public void showAlbumInfo(UserGroupAlbumDetailNewBean albumDetail) {

    }

    @Override
    public void toEditPage() {

    }

    /**
     * Fills the whole screen from the fetched detail. It builds a fresh partner adapter and
     * restores every switch with its field, the title, date, place, price and watermark, then
     * appends the GPS points. Nothing here checks who the viewer is; read-only mode was already
     * set in readIntentExtras.
     */
    @Override
    public void showMomentInfoDetail(MomentInfoDetailBean momentinfor) {
        if (mIsViewDestroyed) return;
        canInvite = momentinfor.getIs_can_invite();
        // Each call creates a new adapter using canInvite from this response, replacing any
        // earlier one.
        partnersAdapter = new MomentInfoDetailUserListAdapter(this, creatorId, activityId, activityTitle, canInvite);
        // The grid has four columns. An empty list is set first, and the real user list is filled
        // in at the end of this method.
        partnersRecyclerview.setLayoutManager(new Fixed.FullyGridLayoutManager(this, 4));
        partnersRecyclerview.setAdapter(partnersAdapter);
        partnersAdapter.fillDatas(new ArrayList<>());
        utype = momentinfor.getUtype(); // 用户类型
        // Only utype 3 keeps the signature switch usable. GetUtypeAndSysType applies the same rule
        // from its own result, so whichever response arrives last decides.
        if (utype != 3) {   //不是摄影师
            signatureWatermarkSwitch.setEnabled(false);
        }
        // This local shadows the field, which is why the branch below writes this.authority
        // explicitly.
        long authority = momentinfor.getAuthority(); //公开标识【0：仅加入时刻伙伴可见 1：所有人都可查看】
        long is_faceSearch = momentinfor.getIs_faceSearch();  //人脸识别【0：不支持人脸识别，1:支持人脸识别】
        long join_type = momentinfor.getJoin_type();        // 上传权限【0：所有人能加入 1：仅被邀请人可加入】
        long is_need_iydwatermark = momentinfor.getIs_need_iydwatermark();
        isDefaultStartPic = momentinfor.getIs_default_start_pic();//是否为默认起始图
        isStartPage = momentinfor.getIs_start_page();//是否需要起始页
        baseUrl = momentinfor.getBase_url();
        startPicUrl = momentinfor.getStart_pic_url();
        activityDetail = momentinfor.getActivity_detail();
        int isPrivate = momentinfor.getIs_private();      //是否为隐私相册
        // Each switch below is set together with its field, so the field holds the right value
        // whether or not setChecked fires the listener.
        if (isPrivate == 1) {
            isPhotoVault = 1;
            photoVaultSbt.setChecked(true);
        } else {
            isPhotoVault = 0;
            photoVaultSbt.setChecked(false);
        }

        if (is_need_iydwatermark == 1) {
            removeWatermarkSb.setChecked(true);
            removeWatermark = 1;
        } else {
            removeWatermarkSb.setChecked(false);
            removeWatermark = 0;
        }

        if (momentinfor.getIs_need_nickname() == 1) {
            signatureWatermarkSwitch.setChecked(true);
            nicknameWatermark = 1;
        } else {
            signatureWatermarkSwitch.setChecked(false);
            nicknameWatermark = 0;
        }

        if (authority == 0) {
            creatMontOpenSwitch.setChecked(false);
            this.authority = 0;
            creatMonentOpenInforTv.setText("仅加入时刻伙伴可见");
        } else {
            creatMontOpenSwitch.setChecked(true);
            this.authority = 1;
            creatMonentOpenInforTv.setText("所有人可以查看这个时刻");
        }

        if (join_type == 0) {
            creatMonentUploadauthSwitch.setChecked(false);
            creatMonentUploadInforTv.setText("所有人能加入");
            joinType = 0;
        } else {
            creatMonentUploadauthSwitch.setChecked(true);
            joinType = 1;
            creatMonentUploadInforTv.setText("仅被邀请人可加入");
        }
        // Any nonzero is_faceSearch is treated as 1.
        if (is_faceSearch == 0) {   //不支持人脸识别
            faceSearch = 0;

        } else {
            faceSearch = 1;    //支持人脸识别
        }

        // The watermark picture is the base URL joined to the qrcode path. It is loaded only when
        // both are non-empty; otherwise the label falls back to the plain caption.
        if (creatMonentBackPhotoWatermarkIv != null && !TextUtils.isEmpty(momentinfor.getQrcode()) && !TextUtils.isEmpty(momentinfor.getBase_url())) {
            creatMonentWatermarkTv.setText("更换水印");
            GlideUtils.noDiskCache(this, momentinfor.getBase_url() + momentinfor.getQrcode(), creatMonentBackPhotoWatermarkIv);

        } else {
            creatMonentWatermarkTv.setText("水印");
        }

        int num = momentinfor.getUserList().size();
        tvTitle.setText(momentinfor.getTitle());//标题
        titleEt.setText(momentinfor.getTitle());
        // More than 20 users shows the link to the full list. For example, 21 users shows it and
        // 20 hides it.
        if (num > 20) {
            more_partners_ll.setVisibility(View.VISIBLE);
        } else {
            more_partners_ll.setVisibility(View.GONE);
        }
        // start_time is used as milliseconds since the epoch. It seeds the picker, shownDate and
        // timeEt, so a save without picking a new date keeps this one.
        final Date date = new Date(momentinfor.getStart_time());// 时间
        timePicker.setTime(date);
        shownDate = date;
        timeEt.setText(DateUtil.format(date, DateUtil.FORMAT_SPRIT));
        addressEt.setText(momentinfor.getField());
        // Shown with the 元 suffix, which the save path and the price dialog later strip off.
        long low_price = momentinfor.getLow_price();//照片价格

        creatMonentBackPhotoPriceTv.setText(low_price + "元");
        partnersAdapter.fillDatas(momentinfor.getUserList());

        // Points are added to whatever gpsLocations already holds.
        List<GpsListBean> gpsList = momentinfor.getGpsList();
        if (gpsList != null && gpsList.size() > 0) {
            for (GpsListBean bean : gpsList) {  //坐标经纬度集合
                gpsLocations.add(bean.getLocation());
            }
        }
    }

    /**
     * Stores the user type, membership grade and service flags. It enables the two paid switches
     * only for grade 2 with the matching server flag set to 1, and the signature switch only for
     * utype 3. A null bean or null result leaves everything as it was.
     */
    @Override
    public void GetUtypeAndSysType(UtypeAndSysTypeBean utypeAndSysType) {
        if (mIsViewDestroyed) return;
        if (utypeAndSysType == null) return;
        UtypeAndSysTypeBean.ResultBean result = utypeAndSysType.getResult();
        if (result != null) {

            utype = result.getUtype(); //用户类型，3摄影师

            startPageServer = result.getStart_page_server();
            iydWatermarkServer = result.getIydwatermark_server();
            activityPrivateServer = result.getActivity_private_server();
            activityGpsServer = result.getActivity_gps_server();
            activityDetailServer = result.getActivity_detail_server();
            membershipGrade = result.getMembership_grade();

            // Example: grade 2 with iydwatermark_server 1 enables removeWatermarkSb, while grade 1
            // with 1, or grade 2 with 0, disables it.
            if (membershipGrade == 2 && iydWatermarkServer == 1) {
                removeWatermarkSb.setEnabled(true);
            } else {
                removeWatermarkSb.setEnabled(false);
            }

            if (membershipGrade == 2 && activityPrivateServer == 1) {
                photoVaultSbt.setEnabled(true);
            } else {
                photoVaultSbt.setEnabled(false);
            }

            serviceTel = result.getService_tel();
            if (result.getUtype() == 3) {
                signatureWatermarkSwitch.setEnabled(true);
            } else {
                signatureWatermarkSwitch.setEnabled(false);
            }
        }
    }

    /**
     * Keeps the upload list used by the partner data dialog. A null result leaves the old list in
     * place, while a null upload list overwrites it with null.
     */
    @Override
    public void GetPertner(PartnerDataBean pertner) {
        if (mIsViewDestroyed) return;
        PartnerDataBean.ResultBean result = pertner.getResult();
        if (result == null) return;
        uploadData = result.getUpload_data();
        if (uploadData == null) return;

    }

    @Override
    public void showMsg(String s) {

    }


    /**
     * Reports a successful save and closes the screen.
     */
    @Override
    public void showSuccess() {
        showToast("时刻信息保存成功");
        finish();
    }

    @Override
    public void showSuccess(ResponseBean responseBean) {

    }

    //标题验证
    private boolean isTitleValid() {
        String title = titleEt.getText().toString().trim();
        if (!title.isEmpty() && title.length() <= 15) {
            return true;
        } else {
            ToastUtils.show(this, R.string.max_title);
        }
        return false;
    }

    /**
     * While the date picker is open, Back closes it and is consumed. Otherwise the key reaches the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && timePicker.isShowing()) {
            timePicker.dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles every row bound for clicks in the injector. Several cases depend on utype,
     * membershipGrade and the server flags, which keep their defaults until the presenter
     * responses arrive.
     */
    @OnClick({R.id.creat_monent_start_page_rela, R.id.creat_monent_back_photo_Price_rela, R.id.creat_monent_back_photo_watermark_rela,
            R.id.signature_watermark_rela, R.id.open_face_rela, R.id.remove_watermark_rela, R.id.open_the_number_rela, R.id.right_num_tv, R.id.add_pt_rela, R.id.setting_details_rela, R.id.photoVault_rela, R.id.photoVault_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.creat_monent_back_photo_Price_rela:  //设置照片价格
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t13",
                        "t1", StatisticsUtils.getSelfparams(new HashMap<String, String>()), "0"));
                // Only utype 3 may set the price; everyone else gets the not-photographer notice.
                if (3 == utype) { //是否为摄影师
                    final Dialog priceDialog = new Dialog(this, R.style.dialog);
                    priceDialog.setContentView(R.layout.layout_price_alertdialog);

                    Window dialogWindow = priceDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    DisplayMetrics d = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getMetrics(d);

                    // The dialog's layout params are set to the full screen width, with the window
                    // centred.
                    lp.width = d.widthPixels; // 宽度
                    dialogWindow.setGravity(Gravity.CENTER);

                    TextView cancel = (TextView) priceDialog.findViewById(R.id.left_text);
                    TextView queding = (TextView) priceDialog.findViewById(R.id.right_text);
                    priceEt = (EditText) priceDialog.findViewById(R.id.et_alertdialog);
                    String price = creatMonentBackPhotoPriceTv.getText().toString().trim();
                    // Prefills the editor with the current price without its suffix. For example,
                    // "12元" gives "12".
                    int i = price.indexOf("元");  //去除元
                    String low_price = price.substring(0, i);
                    priceEt.setText(low_price);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (priceDialog != null) priceDialog.dismiss();
                        }
                    });
                    queding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String money = priceEt.getText().toString().trim();
                            // Blank input sets the price to 5. Otherwise the typed text is shown
                            // with the suffix, and it is parsed as a number only when the moment
                            // is saved.
                            if (money == null || money.equals("")) {  //默认价格
                                creatMonentBackPhotoPriceTv.setText("5元");
                            } else {
                                creatMonentBackPhotoPriceTv.setText(money + "元");

                            }
                            priceDialog.dismiss();
                        }
                    });
                    priceDialog.show();
                } else {
                    showNotPhotographerDialog();
                }
                break;
            case R.id.creat_monent_back_photo_watermark_rela://时刻封面水印
                // Photographers pick a new picture; the choice comes back through
                // onActivityResult.
                if (3 == utype) { //是否为摄影师
                    openImagePicker();
                } else {
                    showNotPhotographerDialog();
                }
                break;
            case R.id.signature_watermark_rela:
                // Tapping the row never toggles the switch itself. It only tells non-photographers
                // why the switch is disabled.
                if (3 != utype) {
                    showNotPhotographerDialog();
                }
                break;
            case R.id.open_face_rela:
                showContactServiceDialog();
                break;
            case R.id.remove_watermark_rela:
                // Grades 0 and 1 without the watermark service get the contact dialog. Grade 2, or
                // an enabled service, gets nothing here, leaving the switch to act.
                if (membershipGrade == 1 && iydWatermarkServer == 0) {
                    showContactServiceDialog();
                } else if (membershipGrade == 0 && iydWatermarkServer == 0) {
                    showContactServiceDialog();
                }
                break;
            case R.id.creat_monent_start_page_rela:

                // Three outcomes. Grade 0 without the service shows the contact dialog, and grade
                // 1 or 2 with the service opens the start-page screen. Any other pair, for example
                // grade 2 with the service off, does nothing.
                if (membershipGrade == 0 && startPageServer == 0) {
                    showContactServiceDialog();
                    return;
                }
                if ((membershipGrade == 1 || membershipGrade == 2) && startPageServer == 1) {
                    // The start-page screen's result comes back under startPageRequestCode with
                    // the new flag, URL and default marker.
                    ToggleAcitivyUtil.toAlbumStartupActivity(MomentInfoActivity.this, startPageRequestCode, isStartPage, startPicUrl,baseUrl,1,isDefaultStartPic);
                }
                break;
            case R.id.open_the_number_rela:

                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t1213",
                        "t121", StatisticsUtils.getSelfparams(null), "0"));
                showContactServiceDialog();
                break;
            case R.id.right_num_tv:
                showPartnerListDialog();
                break;
            case R.id.add_pt_rela:
                // Same three outcomes as the start page, using activityGpsServer. The add-point
                // screen receives the current points and returns a replacement list.
                if (membershipGrade == 0 && activityGpsServer == 0) {
                    showContactServiceDialog();
                    return;
                } else if((membershipGrade == 1 || membershipGrade == 2) && activityGpsServer == 1)
                    ToggleAcitivyUtil.toAddPointPositionActivity(this, gpsLocations, addPointRequestCode, 1, activityId);
                break;
            case R.id.setting_details_rela:
                // Same rule, using activityDetailServer. The details screen returns its text under
                // SET_DETAILS.
                if (membershipGrade == 0 && activityDetailServer == 0) {
                    showContactServiceDialog();
                    return;
                }
                if ((membershipGrade == 1 || membershipGrade == 2) && activityDetailServer == 1) {
                    ToggleAcitivyUtil.toSettingDetailsActivity(this, activityDetail, settingDetailsRequestCode);
                }
                break;
            case R.id.photoVault_rela:
                // Shows the contact dialog only for grades 0 or 1 without the service. Turning the
                // vault on is left to the switch, whose enabled state GetUtypeAndSysType decides.
                if (membershipGrade == 0 && activityPrivateServer == 0) {
                    showContactServiceDialog();
                } else if (membershipGrade == 1 && activityPrivateServer == 0) {
                    showContactServiceDialog();
                }
                break;
            case R.id.photoVault_iv:
                // Opens the private album description page in a web view.
                ToggleAcitivyUtil.toWebViewPageActivity(this, "http://m.moments.example" + getString(R.string.privacyAlbumDescription), "");
                break;
        }
    }


    /**
     * Sends a statistics event and shows the upload data from GetPertner in a dialog. uploadData
     * is null until that response arrives.
     */
    private void showPartnerListDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityId + "");
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "tt111",
                "tt11", StatisticsUtils.getSelfparams(map), "0"));
        ViewPartnerDataAdapter adapter = new ViewPartnerDataAdapter(this, uploadData);
        Dialogutils.showPhotographerDialog(this, adapter);
    }


    /**
     * Each block below tests its own request code together with RESULT_OK, so results under other
     * codes, or from cancelled screens, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureConfig.CHOOSE_REQUEST is the code given to forResult in openImagePicker. With
        // maxSelectNum(1), the loop normally opens a single follow-up screen.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectedMedia) {
                Log.i("图片-----》", localMedia.getPath());
                ToggleAcitivyUtil.toVerticalFigureActivity(this, 0, localMedia.getPath());
            }
        }
        // The watermark name and base URL come back as extras. The field is overwritten either
        // way, but the picture is reloaded only when the name is non-empty.
        if (requestCode == watermarkRequestCode && resultCode == Activity.RESULT_OK) {    //专辑水印
            watermark = data.getStringExtra("watermark");
            String aliossBaseUrl = data.getStringExtra("alioss_baseurl");
            if (!TextUtils.isEmpty(watermark) && creatMonentBackPhotoWatermarkIv != null) {
                GlideUtils.noDiskCache(this, aliossBaseUrl + watermark, creatMonentBackPhotoWatermarkIv);
            }
        }

        if (requestCode == startPageRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing is_start_page extra gives -1 and a missing default marker gives 0. Both
            // are saved as they stand.
            isStartPage = data.getLongExtra("is_start_page", -1);
            startPicUrl = data.getStringExtra("start_pic_url");
            isDefaultStartPic = data.getIntExtra("is_default_start_pic", 0);

        }
        if (requestCode == settingDetailsRequestCode && resultCode == Activity.RESULT_OK) {

            activityDetail = data.getStringExtra("SET_DETAILS");

        }
        if (requestCode == addPointRequestCode && resultCode == Activity.RESULT_OK) {

            ArrayList<String> SpotInfoAddPoint = data.getStringArrayListExtra("ADD_POINT");
            if (SpotInfoAddPoint != null && gpsLocations != null) {
                // The returned list replaces the points entirely, so an empty list clears them. A
                // null list keeps the old points.
                gpsLocations.clear();
                int size = SpotInfoAddPoint.size();
                if (size > 0)
                    gpsLocations.addAll(SpotInfoAddPoint);
            }
        }
    }


    /**
     * Notice shown for users whose utype is not 3.
     */
    private void showNotPhotographerDialog() {
        Dialogutils.showOneStageDialog(this, ResourceUtils.getString(R.string.tips), "您还不是摄影师哦，快去注册吧！", ResourceUtils.getString(R.string.ok));


    }

    /**
     * Notice for services that are not enabled. Its button closes it through
     * Dialogutils.hideAialog.
     */
    private void showContactServiceDialog() {
        Dialogutils.showOneDialog(this, "提示", "请联系示例应用客服开通此功能，\n客服微信：example_service", ResourceUtils.getString(R.string.cancel_infor), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialogutils.hideAialog();
            }
        });
    }

    //打开图片选择
    private void openImagePicker() {

        // All three permissions must be granted. If any is missing, all three are requested under
        // code 124 and the picker does not open on this tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 124);
        } else {

            // One image only, with no crop and no compression. The result comes back to
            // onActivityResult under PictureConfig.CHOOSE_REQUEST. selectedMedia preselects the
            // previous pick.
            PictureSelector.create(MomentInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())//图片
                    .theme(R.style.picture_white_style)//主题样式
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectedMedia)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }


    }
}
