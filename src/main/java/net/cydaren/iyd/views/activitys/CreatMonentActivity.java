/*
 * Screen where a user fills in a new moment: title, city, date, visibility, invite-only joining,
 * price, watermark, start page, meeting points, detail settings and the photo vault. It submits
 * them through Presenter_CreatMomentAndPartner. onCreate binds the views, fills in defaults and
 * starts a location request that fills the city once. Each onResume asks the presenter for the
 * user type and service flags, and GetUtypeAndSysType stores them and enables or locks the paid
 * switches. Switch listeners, the date picker, EventBus events and onActivityResult write the
 * chosen options into fields. The create button reads all of these fields in a single creatMoment
 * call, and creatSuccess reports statistics, posts MonentEveBus and closes the screen.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_CreatMomentAndPartner;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.CreatMomentAndPartnerBean;
import net.cydaren.iyd.response.model.MonentEveBus;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.FirstEvent;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_CreatMonentAndPartner;

/**
 * 创建时刻页面
 */

public class CreatMonentActivity extends BaseActivity
        implements View.OnClickListener, View_CreatMonentAndPartner {

    // constants
    private static int REQUEST_START_PAGE = 16;
    /**
     * Request codes for the screens opened from onViewClicked, matched again in onActivityResult
     * to tell the returned results apart.
     */
    private static int REQUEST_WATERMARK = 17;
    private static int REQUEST_ADD_POINT = 9;
    private static int REQUEST_SETTING_DETAILS = 8;         // 花钱设置时刻详细信息
    /**
     * Start-page choice: filled from the REQUEST_START_PAGE result, passed back when that screen
     * is reopened, and sent with creatMoment. The three values keep their defaults of 0 and null
     * if the user never opens that screen.
     */
    private long isStartPage;
    private String startPicUrl;
    /**
     * Set either by a FirstEvent or by a REQUEST_WATERMARK result, whichever arrives last. It is
     * sent unchanged to creatMoment and used as the "water" statistics value.
     */
    private String watermark;
    private int isDefaultStartPic;
    /**
     * The *Server fields are service flags copied from the server reply. onViewClicked and
     * GetUtypeAndSysType compare them with 0 and 1 to decide whether a row opens its screen or
     * shows the service dialog. They stay 0 until the first reply arrives.
     */
    private long activityPrivateServer;
    /**
     * Mirrors photoVaultSbt as 0 or 1. It is sent with creatMoment and selects which statistics
     * event is reported on create.
     */
    private int photoVaultOpen;
    private long activityGpsServer;
    private long activityDetailServer;
    /**
     * Prefix from the watermark result, prepended to watermark when loading the image and passed
     * on to the start-page screen.
     */
    private String aliossBaseUrl;
    /**
     * Membership grade from the server. Grade 2 plus a service flag of 1 is needed to enable the
     * remove-watermark and photo vault switches; grade 1 or 2 plus a flag of 1 opens the details,
     * meeting point and start page screens.
     */
    private long membershipGrade;
    private long iydWatermarkServer;
    private long startPageServer;
    /**
     * User type from the server. Only 3 may pick a watermark picture, set a price or use the
     * signature watermark; any other value gets the photographer dialog.
     */
    private long userType;
    private String serviceTel;
    /**
     * Date shown in timeEt, formatted with DateUtil.FORMAT_SHORT. It starts as today and changes
     * on each picker selection, and " 00:00:00" is appended to it when the moment is submitted.
     */
    String selectedDate;
    /**
     * Created in the first onResume, so it is null before then.
     */
    private Presenter_CreatMomentAndPartner presenter;
    /**
     * Price input inside the price dialog, replaced each time that dialog is built.
     */
    private EditText priceEt;
    /**
     * Watermark position taken from the FirstEvent.
     */
    private int locationType;//水印位置
    /**
     * addPoints and addPointsJson are kept in step: each time the list changes, the JSON is
     * regenerated from it. The empty initial list serialises to "[]", so creatMoment always
     * receives a JSON array.
     */
    private ArrayList<String> addPoints;
    private String addPointsJson;
    private String statisticsParams; // 统计参数
    /**
     * Detail settings returned by REQUEST_SETTING_DETAILS. If it is still empty when the moment is
     * created, it is replaced with "" before submitting.
     */
    private String settingDetails;
    /**
     * Read by the photo vault click check and sent with creatMoment. While it is 0, a click on the
     * vault switch turns the switch back off.
     */
    private long faceRecognized = 0;          //人脸识别 0关闭，1开启


    /**
     * Both flags are set in initViews from the switches' initial states, and after that only by
     * the switch listeners. They are never re-read from the switches at submit time.
     */
    private long openFlag; // 是否公开: 0 不公开，1 公开
    private long inviteUploadFlag; // 是否仅被邀请人可加入：0 否, 1 是
    public long is_need_nickname;
    /**
     * Date-only picker; a back key press closes it before the screen handles back.
     */
    private TimePickerView timePicker;
    private File photoFile;
    private Uri photoUri;
    /**
     * Started in initLocation. The listener stops it after the first non-null location.
     */
    public LocationClient mLocationClient;
    private long removeWatermarkFlag;
    /**
     * Filled by ButterKnife.inject in onCreate and nulled by ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.left_tv)
    ImageView left_tv;
    @InjectView(R.id.right_bank_card)
    TextView creatMonent;
    @InjectView(R.id.title_sample_tv)
    TextView titleSampleTv;
    @InjectView(R.id.title_et)
    EditText titleEt;
    @InjectView(R.id.clear_title_ib)
    ImageButton clearTitleIb;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.address_sample_tv)
    TextView addressSampleTv;
    @InjectView(R.id.address_et)
    EditText addressEt;
    @InjectView(R.id.address_icon)
    ImageButton addressIcon;
    @InjectView(R.id.address_layout)
    RelativeLayout addressLayout;
    @InjectView(R.id.time_sample_tv)
    TextView timeSampleTv;
    @InjectView(R.id.time_et)
    TextView timeEt;
    @InjectView(R.id.creat_monent_open_switch)
    SwitchButton creatMoentOpenSwitch;
    @InjectView(R.id.creat_monent_uploadauth_switch)
    SwitchButton creatMoentUploadauthSwitch;
    @InjectView(R.id.creat_monent_back_photo_Price_tv)
    TextView creatMonentBackPhotoPriceTv;
    @InjectView(R.id.creat_monent_back_photo_watermark_iv)
    ImageView creat_monent_back_photo_watermark_iv;
    @InjectView(R.id.time_layout)
    RelativeLayout timeLayout;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    @InjectView(R.id.tv_free)
    TextView tvFree;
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
    @InjectView(R.id.signature_watermark_rela)
    RelativeLayout signatureWatermarkRela;
    @InjectView(R.id.creat_monent_start_page_rela)
    RelativeLayout creatMonentStartPageRela;
    @InjectView(R.id.remove_watermark_rela)
    RelativeLayout removeWatermarkRela;
    @InjectView(R.id.open_the_number_rela)
    RelativeLayout openTheNumberRela;
    @InjectView(R.id.signature_watermark_tv)
    TextView signatureWatermarkTv;
    @InjectView(R.id.signature_watermark_infor_tv)
    TextView signatureWatermarkInforTv;
    @InjectView(R.id.watermark_infor)
    TextView watermarkInfor;
    @InjectView(R.id.creat_monent_start_page_tv)
    TextView creatMonentStartPageTv;
    @InjectView(R.id.remove_watermark_sb)
    SwitchButton removeWatermarkSb;
    // 照片保险库
    @InjectView(R.id.photoVault_sbt)
    SwitchButton photoVaultSbt;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_monent);
        EventBus.getDefault().register(this);
        // inject must follow setContentView, because it looks up views in the inflated layout. It
        // must also come before the setup calls below, which all dereference the injected fields.
        ButterKnife.inject(this);
        reportCreateStatistics();
        bindClickListeners();
        initViews();
        bindSwitchListeners();
        initPhotoFile();
        initLocation();
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so the user type and service flags are fetched
        // again each time, for example after coming back from the details screen. The presenter
        // itself is created only once.
        super.onResume();
        if (presenter == null) {
            presenter = new Presenter_CreatMomentAndPartner(this, this);
        }
        if (presenter != null) {
            presenter.getUtypeAndSysType();
        }
    }

    /**
     * 几个开关按钮设置监听
     */
    private void bindSwitchListeners() {
        //水印(是否关闭水印)
        removeWatermarkSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Each listener turns the checked state into a 0/1 flag that creatMoment reads.
            // Because the flags are never re-read from the switches, these listeners are the only
            // way those flags change.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    removeWatermarkFlag = 1;
                } else {
                    removeWatermarkFlag = 0;
                }
            }
        });

        // 照片保险库开关监听
        photoVaultSbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    photoVaultOpen = 1;
                } else {
                    photoVaultOpen = 0;
                }
            }
        });

        // 未开启人脸识别时不能开启照片保险库
        photoVaultSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that arrives while faceRecognized is still 0 shows a hint dialog,
                // unchecks the switch and resets photoVaultOpen. A vault therefore cannot be
                // submitted without face recognition.
                if (faceRecognized == 0) {
                    Dialogutils.showOneStageDialog(CreatMonentActivity.this, "提示", "必须开启人脸识别才能使用隐私相册哦~", "确定");
                    photoVaultSbt.setChecked(false);
                    photoVaultOpen = 0;
                }
            }
        });

        signatureWatermarkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_need_nickname = 1;
                } else {
                    is_need_nickname = 0;
                }
            }
        });

        // 公开状态监听
        creatMoentOpenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Public on hides tvFree and shows the everyone-can-view text; off reverses both.
                // initViews sets the same texts for the initial state, so a wording change has to
                // be made in both places.
                if (isChecked) {
                    openFlag = 1;
                    tvFree.setVisibility(View.GONE);
                    creatMonentOpenInforTv.setText("所有人可以查看这个时刻");
                } else {
                    openFlag = 0;
                    tvFree.setVisibility(View.VISIBLE);
                    creatMonentOpenInforTv.setText("仅加入时刻伙伴可见");
                }
            }
        });

        //邀请上传者的 switch
        creatMoentUploadauthSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Invite-only on sets inviteUploadFlag to 1 and shows the invite-only text; off
                // sets 0 and shows the anyone-can-join text.
                if (isChecked) {
                    creatMonentUploadInforTv.setText("仅被邀请人可加入");
                    inviteUploadFlag = 1;
                } else {
                    creatMonentUploadInforTv.setText("所有人能加入");
                    inviteUploadFlag = 0;
                }
            }
        });
    }

    /**
     * 初始化拍照存储图片的路径
     */
    private void initPhotoFile() {
        // Builds a file path under the shared Pictures directory and creates the subfolder first
        // if it is missing. The file name comes from the profile_photo string resource.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File outDir = new File(dir.getAbsolutePath() + "/demoapp/");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        photoFile = new File(outDir, ResourceUtils.getString(R.string.profile_photo));
        photoUri = Uri.fromFile(photoFile);
    }

    private void reportCreateStatistics() {
        // 统计进入创建时刻界面
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t1", "t1", StatisticsUtils.getSelfparams(new HashMap<>()), "0"));
    }

    private void initLocation() {
        MyLocationListener myLocationListener = new MyLocationListener();

        // The listener is registered before start so the first result is delivered to it.
        // setIsNeedAddress(true) is needed because the listener reads getCity, which only comes
        // back with address data.
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");  // 设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//返回地址位置
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void initViews() {
        addPoints = new ArrayList<>();
        // Starting from an empty list makes addPointsJson "[]" even if the add-point screen is
        // never opened.
        addPointsJson = new Gson().toJson(addPoints);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("创建时刻");
        creatMonent.setVisibility(View.VISIBLE);
        creatMonent.setText("创建");

        //初始化时间选择器
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);

        //格式化存储日期
        selectedDate = DateUtil.format(new Date(), DateUtil.FORMAT_SHORT);
        //设置日期
        timeEt.setText(selectedDate);

        //时间选择器
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //日期处理，设置显示
                selectedDate = DateUtil.format(date, DateUtil.FORMAT_SHORT);
                timeEt.setText(selectedDate);
            }
        });

        //显示默认时刻名字：xxx的时刻xx月xx日
        String nickname = PreferencesUtils.getString(this, "user_nick_name", StringUtils.empty());
        Date now = new Date();
        String sampleName = DateUtil.format(now, DateUtil.FORMAT_SHORT_No_year);
        titleEt.setText(nickname + "的时刻" + sampleName);
        // The listeners are not attached yet, so the initial switch states are turned into flags
        // and texts by hand here.
        if (creatMoentOpenSwitch.isChecked()){
            creatMonentOpenInforTv.setText("所有人可以查看这个时刻");
            tvFree.setVisibility(View.GONE);
            openFlag = 1;
        }else {
            creatMonentOpenInforTv.setText("仅加入时刻伙伴可见");
            tvFree.setVisibility(View.VISIBLE);
            openFlag = 0;
        }
        if (creatMoentUploadauthSwitch.isChecked()){
            inviteUploadFlag = 1;
            creatMonentUploadInforTv.setText("仅被邀请人可加入");
        }else {
            inviteUploadFlag = 0;
            creatMonentUploadInforTv.setText("所有人能加入");
        }
    }

    private void bindClickListeners() {
        // These five views use this class's onClick; the remaining rows go through onViewClicked
        // via @OnClick.
        left_tv.setOnClickListener(this);
        creatMonent.setOnClickListener(this);
        clearTitleIb.setOnClickListener(this);
        timeEt.setOnClickListener(this);
        openTheNumberRela.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After reset the view fields are null, which the null checks in the progress methods rely
        // on. Unregistering stops EventBus from delivering FirstEvent to the destroyed screen.
        ButterKnife.reset(this);
        // 实现解除注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加水印后的页面,EventBus返回回来
     *
     * @param event 水印事件
     */
    public void onEventMainThread(FirstEvent event) {
        // EventBus calls this on the main thread because of its method name, and only while
        // registered. The event's message is loaded as the watermark picture without disk caching,
        // and its position replaces locationType.
        watermark = event.getWatermark();
        // 设置水印图片
        GlideUtils.noDiskCache(this, event.getmMsg(), creat_monent_back_photo_watermark_iv);
        // 接受到位置信息
        locationType = event.getLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.clear_title_ib:
                titleEt.setText("");
                break;
            case R.id.left_tv:
                // 统计点击左上角返回键
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t11", "t1", StatisticsUtils.getSelfparams(new HashMap<>()), "0"));
                finish();
                break;
            case R.id.open_the_number_rela:
                showServiceDialog();
                break;
            case R.id.right_bank_card:
                // 处理创建时刻，输入验证通过、开始调取时刻创建API
                if (validateInput()) {
                    // The price comes from the label text up to "元". For example, "5元" gives "5",
                    // and Long.parseLong then sends 5.
                    String priceText = creatMonentBackPhotoPriceTv.getText().toString().trim();
                    String price = priceText.substring(0, priceText.indexOf("元"));
                    Map<String, String> params = new HashMap<>();
                    // Photo vault off reports t12142 and on reports t12141, both under t1214.
                    if (photoVaultOpen == 0) {
                        // 统计照片保险库关闭
                        statisticsParams = StatisticsUtils.getFinalParams(this, "t12142", "t1214",
                                StatisticsUtils.getSelfparams(params), "0");
                    } else {
                        // 统计照片保险库开启
                        statisticsParams = StatisticsUtils.getFinalParams(this, "t12141", "t1214",
                                StatisticsUtils.getSelfparams(params), "0");
                    }
                    StatisticsUtils.fetchDataStatistics(statisticsParams);

                    // 防空
                    if (TextUtils.isEmpty(settingDetails)) {
                        settingDetails = "";
                    }

                    // Every option is read from fields rather than from the views, except the
                    // title and address, which are trimmed straight from their inputs.
                    presenter.creatMoment(titleEt.getText().toString().trim(),
                            selectedDate+" 00:00:00",
                            addressEt.getText().toString().trim(), openFlag, inviteUploadFlag, Long.parseLong(price),
                            watermark, faceRecognized, is_need_nickname, locationType, isStartPage,
                            startPicUrl, removeWatermarkFlag, isDefaultStartPic, addPointsJson, settingDetails, photoVaultOpen);
                }
                break;
            case R.id.time_et:
                // 点击日期控件
                InputMethodUtil.hideIMEInThisActivity(this); // 关闭键盘
                timePicker.show(); // 显示时间选择器
                break;
            default:
                break;
        }

    }

    /**
     * 验证输入的时刻标题和时间是否有效
     *
     * @return 输入是否合法
     */
    private boolean validateInput() {
        boolean valid = true;
        boolean flagTitle = true;
        boolean flagTime = true;
        //判断标题输入长度是否大于15个字符
        String title = String.valueOf(titleEt.getText());
        // Both checks always run, so several toasts can appear together. String.length counts
        // UTF-16 units: a 15-character Chinese title passes and a 16th character fails. An empty
        // title only triggers the empty-title toast.
        int titleLength = title.length();
        if (titleLength > 15) {
            ToastUtils.show(this, R.string.max_title);
            flagTitle = false;
        }
        if (title.isEmpty()) {
            ToastUtils.show(this, "不输入时刻标题，那可是不行的哦!");
            flagTitle = false;
        }
        //时间不能为空
        if (String.valueOf(timeEt.getText()).isEmpty()) {
            ToastUtils.show(this, R.string.time_empty);
            flagTime = false;
        }
        // The result is true only when both the title check and the date check passed.
        if (!flagTitle || !flagTime) {
            valid = false;
        }
        return valid;
    }

    @Override
    public void creatSuccess(CreatMomentAndPartnerBean creatMomntBean) {
        // Presenter callbacks can arrive after the screen is gone, so this returns before touching
        // any views. A null bean leaves the screen open.
        if (mIsViewDestroyed) {
            return;
        }
        if (creatMomntBean != null) {
            String title = titleEt.getText().toString().trim();
            String address = addressEt.getText().toString().trim();
            String priceText = creatMonentBackPhotoPriceTv.getText().toString().trim();
            String price = priceText.substring(0, priceText.indexOf("元"));
            // 统计创建时刻提交信息
            Map<String, String> params = new HashMap<>();
            params.put("activity_id", "" + creatMomntBean.getActivity_id());
            params.put("city", address);
            params.put("title", title);
            // The statistics date is selectedDate without the midnight suffix that creatMoment
            // received.
            params.put("date", selectedDate);
            params.put("is_open", "" + openFlag);
            params.put("invite_uploader", "" + inviteUploadFlag);
            params.put("price", price);
            params.put("water", watermark);
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t12", "t1",
                    StatisticsUtils.getSelfparams(params), "0"));
            // Posts MonentEveBus for other subscribers before this screen finishes.
            EventBus.getDefault().post(new MonentEveBus());
            finish();
        }
    }

    @Override
    public void noMomentData() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void GetUtypeAndSysType(UtypeAndSysTypeBean utypeAndSysTypeBean) {
        // Ignored when the reply is null or the views are gone. A null result leaves all flags
        // unchanged.
        if (utypeAndSysTypeBean != null && !mIsViewDestroyed) {
            UtypeAndSysTypeBean.ResultBean resultBean = utypeAndSysTypeBean.getResult();
            if (resultBean != null) {
                userType = resultBean.getUtype();
                startPageServer = resultBean.getStart_page_server();
                iydWatermarkServer = resultBean.getIydwatermark_server();
                activityPrivateServer = resultBean.getActivity_private_server();
                activityGpsServer = resultBean.getActivity_gps_server();
                activityDetailServer = resultBean.getActivity_detail_server();
                membershipGrade = resultBean.getMembership_grade();

                // The remove-watermark switch is enabled only for grade 2 with iydWatermarkServer
                // 1. For example, grade 1 disables it, and grade 2 with flag 0 also disables it.
                // The photo vault rule below works the same way with activityPrivateServer.
                if (membershipGrade !=2 ){
                    // 会员等级不为2时去水印无法设置
                    removeWatermarkSb.setEnabled(false);
                }else if (membershipGrade == 2&&iydWatermarkServer == 1)
                    removeWatermarkSb.setEnabled(true);
                else {
                    removeWatermarkSb.setEnabled(false);
                }

                if (membershipGrade!=2){
                    // 会员等级不为2时照片保险库无法设置
                    photoVaultSbt.setEnabled(false);
                }else if (membershipGrade == 2&&activityPrivateServer == 1){
                    photoVaultSbt.setEnabled(true);
                }else {
                    photoVaultSbt.setEnabled(false);
                }
                serviceTel = resultBean.getService_tel();
                // The signature watermark switch is enabled only for user type 3.
                if (resultBean.getUtype() == 3) {
                    signatureWatermarkSwitch.setEnabled(true);
                } else {
                    signatureWatermarkSwitch.setEnabled(false);
                }
            }
        }
    }


    @Override
    public void showProgressbar() {
        // The field can be null after onDestroy, so it is checked before use.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
        // Showing a message also hides the loading overlay, so a failed request does not leave it
        // visible.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshToken(int requestType) {

        Presenter_Token presenter_token = new Presenter_Token(this);
        // Only a status of 0 from the token refresh leads to retrying the user type request; any
        // other status ends there.
        int tokenStatus = presenter_token.refreshToken();
        if (tokenStatus == 0) {
            if (presenter != null) {
                presenter.getUtypeAndSysType();
            }
        }
    }

    /**
     * 按下返回键时若时间选择器正在显示则关闭它，
     * 其他情况直接调用父类方法
     *
     * @param keyCode 当前按键
     * @param event   按键事件
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断时间选择
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean timePickerShowing = timePicker.isShowing();
            if (timePickerShowing) {
                timePicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.photoVault_iv, R.id.photoVault_rela, R.id.creat_monent_back_photo_watermark_rela, R.id.setting_details_rela, R.id.creat_monent_start_page_rela, R.id.remove_watermark_rela, R.id.creat_monent_back_photo_Price_rela, R.id.add_pt_rela, R.id.open_face_rela, R.id.signature_watermark_rela})
    public void onViewClicked(View view) {
        // The ids in the annotation must match the listeners installed at inject time, since a
        // listener only exists for ids listed there.
        switch (view.getId()) {
            case R.id.creat_monent_back_photo_watermark_rela:
                // Type 3 opens the single-image picker; any other type gets the photographer
                // dialog.
                if (3 == userType) {
                    openPictureSelector();
                } else {
                    showPhotographerDialog();
                }
                break;
            case R.id.setting_details_rela:
                // Grade 0 with flag 0 shows the service dialog. Grade 1 or 2 with flag 1 reports a
                // statistic and opens the details screen with the current settingDetails. Any
                // other combination, such as grade 1 with flag 0, does nothing.
                if (membershipGrade == 0 && activityDetailServer == 0) {
                    showServiceDialog();
                } else if ((membershipGrade == 1 || membershipGrade == 2) && activityDetailServer == 1) {
                    // 统计花钱可选项--设置详细
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t12131", "t1213", StatisticsUtils.getSelfparams(new HashMap<>()), "0"));

                    ToggleAcitivyUtil.toSettingDetailsActivity(CreatMonentActivity.this, settingDetails, REQUEST_SETTING_DETAILS);
                }
                break;
            case R.id.photoVault_rela:
                // Only shows the service dialog, for grade 0 or 1 while activityPrivateServer is
                // 0. Turning the vault on or off is left to the switch itself.
                if (membershipGrade == 0 && activityPrivateServer == 0) {
                    showServiceDialog();
                } else if (membershipGrade == 1 && activityPrivateServer == 0) {
                    showServiceDialog();
                }
                break;
            case R.id.creat_monent_start_page_rela:
                // The statistic is reported before the check, so it counts every tap. The
                // start-page screen receives the current choice, so it reopens showing the
                // previous selection.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "v1211", "v121",
                        StatisticsUtils.getSelfparams(null), "0"));
                if (membershipGrade == 0 && startPageServer == 0) {
                    showServiceDialog();
                } else if ((membershipGrade == 1 || membershipGrade == 2) && startPageServer == 1) {
                    ToggleAcitivyUtil.toAlbumStartupActivity(CreatMonentActivity.this, REQUEST_START_PAGE,
                            isStartPage, startPicUrl, aliossBaseUrl, 0, isDefaultStartPic);

                }

                break;
            case R.id.remove_watermark_rela:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "v1212", "v121",
                        StatisticsUtils.getSelfparams(null), "0"));
                // Only grade 0 or 1 with iydWatermarkServer 0 gets the service dialog; the switch
                // itself handles the toggle.
                if (membershipGrade == 0 && iydWatermarkServer == 0) {
                    showServiceDialog();
                } else if (membershipGrade == 1 && iydWatermarkServer == 0) {
                    showServiceDialog();
                }

                break;
            case R.id.photoVault_iv:
                // 统计隐私相册
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t12143", "t1214", StatisticsUtils.getSelfparams(new HashMap<>()), "0"));
                // Opens the privacy album description in the in-app web view; the page path comes
                // from a string resource.
                ToggleAcitivyUtil.toWebViewPageActivity(this, "http://m.demoapp.example" + getString(R.string.privacyAlbumDescription), "");
                break;
            case R.id.signature_watermark_rela:
                // Photographers get no action here and use the switch directly.
                if (3 != userType) {
                    showPhotographerDialog();
                }

                break;
            case R.id.open_face_rela:
                // Face recognition can't be turned on from this screen; every tap shows the
                // service dialog.
                showServiceDialog();
                break;

            // 添加集合点位置
            case R.id.add_pt_rela:
                // Same rule as the details row, checked against activityGpsServer. The current
                // addPoints are passed so the screen shows earlier points.
                if (membershipGrade == 0 && activityGpsServer == 0) {
                    showServiceDialog();
                } else if ((membershipGrade == 1 || membershipGrade == 2) && activityGpsServer == 1) {
                    // 统计花钱可选项--添加集合点
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t12101", "t1210", StatisticsUtils.getSelfparams(new HashMap<>()), "0"));
                    ToggleAcitivyUtil.toAddPointPositionActivity(CreatMonentActivity.this, addPoints, REQUEST_ADD_POINT, 0, 0);
                }
                break;

            case R.id.creat_monent_back_photo_Price_rela:
                // Only type 3 may set a price; the dialog is built anew on every tap.
                if (3 == userType) {
                    //定义Dialog布局和参数,自定义布局
                    final Dialog priceDialog = new Dialog(this, R.style.dialog);
                    priceDialog.setContentView(R.layout.layout_price_alertdialog);

                    Window dialogWindow = priceDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = metric.widthPixels;
                    // The dialog width is taken from the screen width in pixels.
                    lp.width = width;
                    dialogWindow.setGravity(Gravity.CENTER);


                    TextView left_text = (TextView) priceDialog.findViewById(R.id.left_text);
                    TextView right_text = (TextView) priceDialog.findViewById(R.id.right_text);
                    priceEt = (EditText) priceDialog.findViewById(R.id.et_alertdialog);
                    String priceText = creatMonentBackPhotoPriceTv.getText().toString().trim();
                    // The input is prefilled with the number from the label, for example "5" from
                    // "5元".
                    String price = priceText.substring(0, priceText.indexOf("元"));
                    priceEt.setText(price);
                    //设置点击监听器
                    left_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != priceDialog) {
                                priceDialog.dismiss();
                            }
                        }
                    });
                    right_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String priceStr = priceEt.getText().toString().trim();
                            // Confirming writes the number back followed by "元", which keeps the
                            // label parseable at submit time. An empty input falls back to "5元".
                            // Cancel leaves the label unchanged.
                            if (priceStr != null && !priceStr.equals("")) {
                                creatMonentBackPhotoPriceTv.setText(priceStr + "元");
                            } else {
                                creatMonentBackPhotoPriceTv.setText("5元");
                            }
                            priceDialog.dismiss();
                        }
                    });
                    priceDialog.show();
                } else {
                    showPhotographerDialog();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is limited to one image, so selectedMedia normally holds one item, and its
        // path is handed to the vertical figure screen. selectedMedia is also what the picker
        // receives as its preselection next time.
        if ((resultCode == RESULT_OK) && (requestCode == PictureConfig.CHOOSE_REQUEST)) {
            // 图片选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedMedia) {
                Log.i("图片-----》", media.getPath());
                // 跳转到竖图界面并将当前图片交给下一界面
                ToggleAcitivyUtil.toVerticalFigureActivity(CreatMonentActivity.this, 0, media.getPath());
            }
        }


        // The image URL is aliossBaseUrl followed by watermark. The load is skipped when watermark
        // is empty or the view has been reset.
        if (requestCode == REQUEST_WATERMARK && resultCode == RESULT_OK) {
            watermark = data.getStringExtra("watermark");
            aliossBaseUrl = data.getStringExtra("alioss_baseurl");

            // 显示水印图片
            if (!TextUtils.isEmpty(watermark) && creat_monent_back_photo_watermark_iv != null) {
                GlideUtils.noDiskCache(this, aliossBaseUrl + watermark, creat_monent_back_photo_watermark_iv);
            }
        }

        // Missing extras fall back to 0 for both numeric values.
        if (requestCode == REQUEST_START_PAGE && resultCode == RESULT_OK) {
            isStartPage = data.getLongExtra("is_start_page", 0);
            startPicUrl = data.getStringExtra("start_pic_url");
            isDefaultStartPic = data.getIntExtra("is_default_start_pic", 0);
        }

        if (requestCode == REQUEST_SETTING_DETAILS && resultCode == RESULT_OK) {
            settingDetails = data.getStringExtra("SET_DETAILS");
        }

        // The JSON is regenerated right away so it matches the returned list.
        if (requestCode == REQUEST_ADD_POINT && resultCode == RESULT_OK) {
            addPoints = data.getStringArrayListExtra("ADD_POINT");
            addPointsJson = new Gson().toJson(addPoints);
        }
    }

    /**
     * 显示不是摄影师提示对话框
     */
    private void showPhotographerDialog() {
        // Single-button dialog shown to users whose type is not 3.
        Dialogutils.showOneStageDialog(this, ResourceUtils.getString(R.string.tips), "您还不是摄影师哦，快去注册吧！", ResourceUtils.getString(R.string.ok));
    }

    /**
     * 提示联系客服开通功能
     */
    private void showServiceDialog() {
        // Single-button dialog asking the user to contact customer service, shown wherever an
        // option is locked for the current grade and service flags.
        String title = "提示";
        String contents = "请联系DemoApp客服开通此功能，\n客服微信：demoapp_service";
        String buttonText = "取消";
        Dialogutils.showOneStageDialog(this, title, contents, buttonText);
    }


    // ************************************
    //
    // 百度地图定位
    //
    // *************************************
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Any non-null location stops the client, so only the first fix is used; a null
            // location leaves it running. getCity can be null when no address data came back. In
            // that case the city is not written, but the client still stops. The city replaces
            // whatever is in the address field.
            if (location != null) {
                String city = location.getCity();
                if (city != null && addressEt != null) {
                    addressEt.setText(city);
                }
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
            }
        }
    }


    /**
     * Passed to the picker as its preselection and replaced by each picker result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    // 打开图片选择
    private void openPictureSelector() {

        // 权限处理
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int readPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If any of the three permissions is missing, all three are requested under code 124 and
        // the method returns. The picker therefore only opens on a tap made once all three are
        // granted.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED
                || readPermission != PackageManager.PERMISSION_GRANTED
                || writePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 124);
            return;
        }
        // Opens an image-only gallery with a camera button, exactly one selection, and no cropping
        // or compression. The result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .theme(R.style.picture_white_style)// 主题样式
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectedMedia)// 传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

}
