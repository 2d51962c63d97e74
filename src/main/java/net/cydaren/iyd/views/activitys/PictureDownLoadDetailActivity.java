/*
 * Shows the download page for one picture. It loads the price and reward state for a topic, lets
 * the user raise or lower a thank-you amount, pay through a popup or a download coupon, and save
 * the chosen image into the device gallery. onCreate wires the views, reads the ids from the
 * Intent, creates the presenters and sends the first requests. Results come back through the
 * View_DownLoad_Detail callbacks; getTopicInfoRewardStatus fills the shared price, URL and status
 * fields and switches the layout by reward status. A finished payment arrives as an EventBus event
 * that starts a Handler loop polling the order number, and button labels double as state because
 * the pay and coupon buttons pick their action from the text they show.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.Presenter_DownloadNetworkMaterial;
import net.cydaren.iyd.presenters.Presenter_Download_Detail;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ActivityAdBean;
import net.cydaren.iyd.response.model.BindingEmPhEveBus;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DownLoadBean;
import net.cydaren.iyd.response.model.PrinceThanksBean;
import net.cydaren.iyd.response.model.RedirectUrlBean;
import net.cydaren.iyd.response.model.ThanksGivingBean;
import net.cydaren.iyd.response.model.UserFreeCaCount;
import net.cydaren.iyd.response.model.WebViewEveBus;
import net.cydaren.iyd.response.model.WxFreeCaDownloadEveBus;
import net.cydaren.iyd.response.model.WxPayEveBus;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareSinglePicStratrgy;
import net.cydaren.iyd.utils.FileConvert;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.PhotoOneAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IViewShare_Collect;
import net.cydaren.iyd.views.iview.IViewSinglePic;
import net.cydaren.iyd.views.iview.View_DownLoad_Detail;
import net.cydaren.iyd.views.widget.RoundedImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片下载详情
 */
public class PictureDownLoadDetailActivity extends BaseActivity implements View.OnClickListener, IViewShare_Collect, IViewSinglePic, View_DownLoad_Detail {


    @InjectView(R.id.left_tv)
    ImageView leftBackIb;
    @InjectView(R.id.tv_title)
    TextView title_tv;//标题


    /**
     * Preview of the picture. getTopicInfoRewardStatus loads it and resizes it to 100dp wide and
     * 1.6 times as tall.
     */
    @InjectView(R.id.pic_show_iv)//图片展示
            RoundedImageView picShowIv;


    @InjectView(R.id.price_layout)//设置图片的价格
            LinearLayout priceLayout;

    @InjectView(R.id.del_tv)//减
            TextView delTv;
    /**
     * Shows "￥" followed by payAmount. Its TextWatcher rewrites the pay button label when the
     * original-image low price is zero.
     */
    @InjectView(R.id.money_num)//当前的价格
            TextView moneyNum;
    @InjectView(R.id.add_tv)//加
            TextView addTv;
    /**
     * When tapped, downloads urlOrigin with is_origin 1 in the callback string. Only the reward
     * status 2 and 3 layouts make it visible.
     */
    @InjectView(R.id.surplus_dow_photo_tv)//下载跳转
            TextView surplusDowPhotoTv;

    /**
     * Price-cut mark. It is visible only while the original option is selected and
     * download_origin_pic equals 1.
     */
    @InjectView(R.id.tv_cutoffmark_image)
    ImageView tv_cutoffmark_image;//降价标识

    //设置图片的部分

    @InjectView(R.id.thank_getInfor_tv)//悬赏中的文字提示
            TextView thankGetInforTv;


    @InjectView(R.id.download_state_line)//下载的线条
            RelativeLayout downloadStateLine;


    @InjectView(R.id.original_graph_rela)//原图
            RelativeLayout originalGraphRela;

    /**
     * The checked state of this box and of hDefinitionCb decides which prices apply, which coupon
     * text changFreeCaButton shows, and the is_origin value payByFreeca sends (0 for HD, 1 for
     * original).
     */
    @InjectView(R.id.original_graph_cb)
    CheckBox originalGraphCb;

    @InjectView(R.id.original_graph_tv)//原图--显示图标
            TextView originalGraphTv;

    @InjectView(R.id.original_graph_size_tv)//原图的大小
            TextView originalGraphSizeTv;

    @InjectView(R.id.pay_price_difference_tv)//差价
            TextView payPriceDifferenceTv;

    @InjectView(R.id.h_definition_rela)//高清图
            RelativeLayout hDefinitionRela;

    @InjectView(R.id.h_definition_cb)
    CheckBox hDefinitionCb;

    @InjectView(R.id.h_definition_tv)//高清---显示图标
            TextView hDefinitionTv;

    @InjectView(R.id.h_definition_size_tv)//高清的大小
            TextView hDefinitionSizeTv;


    @InjectView(R.id.proposal_tv)
    TextView proposalTv;

    @InjectView(R.id.pay_result_tv)//支付，成功，失败
            TextView payResultTv;

    @InjectView(R.id.pcitur_prompt_info)
    ImageView pciturePromptInfoImage;

    @InjectView(R.id.surplus_infor_tv)//剩余信息
            TextView surplusInforTv;

    @InjectView(R.id.success_infor_tv)
    TextView successInforTv;

    @InjectView(R.id.surplus_infor_rela)
    RelativeLayout surplusInforRela;


    @InjectView(R.id.definition_rela)//图形质量界面的
            RelativeLayout definitionRela;

    @InjectView(R.id.pay_result_rela)
    RelativeLayout payResultRela;

    @InjectView(R.id.tv_unpaid_sucess_pay)//未支付成功信息
            TextView tvUnpaidSucessPay;

    @InjectView(R.id.pay_money_tv)
    TextView payMoneyTv;//金钱

    @InjectView(R.id.tv_unpaid_sucess_rela)//点击支付
            RelativeLayout tvUnpaidSucessRela;
    /**
     * Main pay/download button. onClick compares its visible text, so the labels set by the
     * selection handlers, the TextWatcher, changFreeCaButton and showDownloadDetail also choose
     * what a tap does.
     */
    @InjectView(R.id.tv_download_or_thanks_pay)
    TextView tv_download_or_thanks_pay;

    @InjectView(R.id.download_watermark_rela)//下载带水印单独的界面
            LinearLayout downloadWatermarkRela;
    //下载带水印
    @InjectView(R.id.download_watermark_tv)
    TextView downloadWatermarkTv;
    //下载无水印
    @InjectView(R.id.download_waterless_graph_tv)
    TextView downloadWaterlessGraphTv;

    @InjectView(R.id.download_state_circle)
    ImageView downloadStateCircle;

    /**
     * Spins with rotateAnimation while downloadPicture runs, then stops and shows the
     * download_over image when it finishes or fails.
     */
    @InjectView(R.id.download_state_circle_ing)
    ImageView downloadStateCircleIng;

    /**
     * Loading overlay. It is shown when pay-status polling starts, and hidden on status 0 or by
     * the binding-phone event.
     */
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * These four views show mm:ss as single digits, copied from countdownView in its interval
     * callback; minute0 is hidden for minutes below 10.
     */
    @InjectView(R.id.minute0)
    TextView minute0;
    @InjectView(R.id.minute1)
    TextView minute1;
    @InjectView(R.id.second0)
    TextView second0;
    @InjectView(R.id.second1)
    TextView second1;

    /**
     * Counts down restoreTime in milliseconds. At 00:00 the interval listener hides the countdown
     * and reloads the page data.
     */
    @InjectView(R.id.countdownView)
    CountdownView countdownView;
    @InjectView(R.id.countdown_line)
    LinearLayout countdownLine;
    @InjectView(R.id.countdown_rela)
    RelativeLayout countdownRela;//倒计时的整个

    @InjectView(R.id.picture_timing_tv)
    TextView pictureTimingTv;

    @InjectView(R.id.download_notice_msg_txt)//图片下载提示信息
            TextView downloadNoticeMsgTxt;

    @InjectView(R.id.right_iv)//图片的右键
            ImageView rightIv;


    /**
     * Built in handleIntent before any download can start it: one full turn around the view centre
     * every 5 seconds, restarting forever.
     */
    RotateAnimation rotateAnimation;

    @InjectView(R.id.fl_activity_ad)
    FrameLayout fl_activity_ad;
    @InjectView(R.id.iv_ad_img)
    ImageView iv_ad_img;

    @InjectView(R.id.add_middle_frame)
    FrameLayout addMiddleFrame;
    @InjectView(R.id.add_img_middle)
    RoundedImageView addImgMiddle;

    /**
     * Coupon button. Text starting with "使用" spends a coupon through payByFreeca; any other text
     * opens the membership web page.
     */
    @InjectView(R.id.tv_pay_freeca)
    TextView tv_pay_freeca;

    /**
     * Created in handleIntent, which runs before initListeners, so the first price and redirect
     * requests there find it non-null.
     */
    Presenter_Download_Detail downloadDetailPresenter;
    /**
     * Filled by showDownloadDetail. A non-null priceTopic turns on the price floor in the minus
     * button and the label logic in the amount TextWatcher.
     */
    DownLoadBean.YdUserBean ydUser;
    DownLoadBean.PriceTopicBean priceTopic;

    /**
     * Read from the Intent with a default of 0 when the extra is missing. It is sent with
     * payments, statistics and ad clicks.
     */
    long activityId;//传递过来的活动ID
    long uid;//发图者的UID
    long topicInfoId; //传递图片的
    /**
     * Read from the Intent and echoed back as quality in the download callback string.
     */
    long quality;

    /**
     * Intent extra keys. handleIntent reads the activity, topic, quality and story-info keys.
     */
    public static final String URL_2 = "url";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String TOPIC_INFO_ID = "topic_info_id";
    public static final String QUALITY = "quality";//图片质量
    public static final String CREATE_STORY_INFOR = "createStoryInfo";//分享

    /**
     * Never null after handleIntent, which builds one from the ids and the logged-in uid when the
     * Intent carries none. Sharing uses it.
     */
    private CreateStoryInfo createStoryInfo;

    private Presenter_DownloadNetworkMaterial downloadNetworkPresenter;

    private String urlOrigin;
    /**
     * lowPrice is the floor and standardPrice the default amount for the original option.
     * getTopicInfoRewardStatus sets both from the price info.
     */
    private long lowPrice;
    private long standardPrice;
    private String urlHq;
    /**
     * Arrives in seconds and is multiplied by 1000 in place just before countdownView.start, so it
     * holds milliseconds afterwards.
     */
    private long restoreTime;//剩余时间
    private String urlNoWatermarkHq;//高清无水印图
    /**
     * Thank-you amount in the whole units shown after "￥". The payment popup multiplies it by 100
     * before sending, and the plus, minus and option handlers change it.
     */
    private long payAmount;//对应的支付金额
    /**
     * Lower bound for the minus button. It is set to lowPrice or hdLowPrice depending on the
     * selected option.
     */
    long selectedPrice;
    /**
     * Server reward status; 0 to 3 pick the layout in getTopicInfoRewardStatus. Download clicks
     * remap it in place before reporting statistics, and the next server response overwrites it.
     */
    private int rewardStatus;//悬赏状态
    /**
     * 0 means the picture is not an original; cases 2 and 3 branch on it to decide which download
     * buttons appear.
     */
    int isOrigin;//当前图片是否是原图
    /**
     * Outstanding amount in hundredths. It is displayed divided by 100 and passed unscaled to
     * fetchWXPay by the pay-difference button.
     */
    private long priceDifference;
    /**
     * Order number from setOutTradeNo, read by the polling Handler for each fetchOrderPayStatus
     * call.
     */
    String outTradeNo;
    private List<RedirectUrlBean.ResultBean.DerivativeListBean> derivativeList;

    /**
     * Created in initListeners and filled in place by initUserFreecaCount. changFreeCaButton reads
     * its counts without a null check, so it must exist before that method runs.
     */
    private UserFreeCaCount freeCaCount = null;

    private String downloadUrl;

    private long hdLowPrice;
    private long hdStandardPrice;
    /**
     * Integer and possibly null. Callers compare with Integer.valueOf(1).equals(...), so null
     * hides the price-cut mark instead of failing on unboxing.
     */
    private Integer download_origin_pic;

    public Integer getDownload_origin_pic() {
        return download_origin_pic;
    }

    public void setDownload_origin_pic(Integer download_origin_pic) {
        this.download_origin_pic = download_origin_pic;
    }

    /**
     * 图片的服务列表
     */
    @InjectView(R.id.e_service_recyclerView)
    RecyclerView eServiceRecyclerView;
    /**
     * Made visible only when getRedirectUrl receives a non-empty derivative list.
     */
    @InjectView(R.id.e_service_linear)
    LinearLayout eServiceLinear;

    private PhotoOneAdapter photoAdapter;

    //当前的图片的处埋状态
    public static final int STATUS_DOWNLOAD_FAILURE = 0;
    /**
     * Match reward_status 0 and 1 in the switch of getTopicInfoRewardStatus; statuses 2 and 3 use
     * literal cases.
     */
    public static final int STATUS_DOWNLOAD_SUCCESS = 1;
    /**
     * Message code the polling Handler reacts to. Any other code is ignored.
     */
    public static final int MSG_FRESH_PAY_STATUS = 17;

    /**
     * Pattern "##0.00" always gives two decimals and at least one integer digit: 0.5 formats as
     * "0.50" and 12.5 as "12.50".
     */
    private DecimalFormat priceFormat;


    /**
     * Setup order matters: the click listeners are bound first, handleIntent reads ids and creates
     * the presenters, initListeners sends the first requests with those ids, and initAdapter
     * passes the ids to the service list adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_download_detail);
        ButterKnife.inject(this);
        // The guard avoids registering twice. onDestroy unregisters, so the onEventMainThread
        // methods only fire while the activity is alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindClickListeners();
        handleIntent(getIntent());
        initListeners();
        initAdapter();

        TextView textView = (TextView) this.findViewById(R.id.tv_download_or_thanks_pay);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a PayPopupWindow with both payment options turned on. The channel the user
                // picks comes back as the index passed to onPayClick.
                PayPopupWindow popupWindow = new PayPopupWindow(PictureDownLoadDetailActivity.this)
                        .setData(20, 30)
                        .haveWXPay(true)
                        .haveAliPay(true).
                                setListener(new PayPopupWindow.OnPayClickListener() {
                                    @Override
                                    public void onPayClick(int payChannel) {
                                        // Channel 0 calls fetchWXPay and channel 1 calls
                                        // fetchACPPay; other values do nothing. The amount is
                                        // payAmount times 100, so ￥8 becomes 800, the same scale
                                        // as priceDifference. payType is 1 unless the
                                        // pay-difference button has already set it to 2.
                                        switch (payChannel) {
                                            case 0:
                                                downloadDetailPresenter.fetchWXPay(topicInfoId, payAmount * 100, activityId, payType);
                                                break;
                                            case 1:
                                                downloadDetailPresenter.fetchACPPay(topicInfoId, payAmount * 100, activityId, payType);
                                                break;
                                        }
                                    }
                                });
                popupWindow.show();
            }
        });
    }

    // 响应付款事件的Handler
    private Handler payStatusHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FRESH_PAY_STATUS) {
                if (downloadDetailPresenter != null) {
                    // Each poll adds 5 to pollCount before fetching. Starting from 0, the twelfth
                    // poll brings it to 60, and later messages do nothing. showOrderPayStatus
                    // reschedules with a 5 second delay, so polling lasts about a minute.
                    if (pollCount < 60) {
                        pollCount += 5;
                        downloadDetailPresenter.fetchOrderPayStatus(outTradeNo);
                    }
                }
            }
        }

    };

    /**
     * derivativeList starts empty and is handed to the adapter. getRedirectUrl later replaces the
     * adapter data and re-reads the list from it.
     */
    private void initAdapter() {
        derivativeList = new ArrayList<>();
        eServiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        photoAdapter = new PhotoOneAdapter(R.layout.item_one_photo, derivativeList, this, activityId, topicInfoId);
        eServiceRecyclerView.setAdapter(photoAdapter);
    }

    private void handleIntent(Intent intent) {
        // Missing extras default to 0, so a bare Intent loads topic 0 under activity 0.
        topicInfoId = intent.getLongExtra(TOPIC_INFO_ID, 0);
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        quality = intent.getLongExtra(QUALITY, 0);
        createStoryInfo = (CreateStoryInfo) intent.getSerializableExtra(CREATE_STORY_INFOR);
        // Fallback story info carries the topic id, the logged-in uid and the activity id, so
        // sharing through right_iv still has an object to work with.
        if (null == createStoryInfo) {
            createStoryInfo = new CreateStoryInfo();
            createStoryInfo.setId(topicInfoId);
            createStoryInfo.setUid(LoginManager.getUserUid());
            createStoryInfo.setUrl(downloadUrl);
            createStoryInfo.setActivity_id(activityId);
        }
        // The animation must exist before downloadPicture calls startAnimation, which can happen
        // as soon as the first reward status arrives.
        initRotateAnimation();
        // Null checks keep an existing presenter if this runs again, so callbacks keep going to a
        // single instance.
        if (downloadDetailPresenter == null) {
            downloadDetailPresenter = new Presenter_Download_Detail(this, this);
        }

        if (downloadNetworkPresenter == null) {
            downloadNetworkPresenter = new Presenter_DownloadNetworkMaterial(this);
        }
        // The ad result comes back through showActivityAd.
        downloadDetailPresenter.fetchActivityAd(activityId);
    }

    /**
     * 查询用户的下载卷信息
     */
    public void initUserFreecaCount() {
        // Sends a POST form such as "privilege_type=1&uid=12345" using the third-party uid. The
        // response is parsed into the existing freeCaCount object, and changFreeCaButton then
        // redraws the coupon button from it.
        String getUserFreecaCountUrl = RestApi.URL.FreeCa.getUserFreecaCount;
        long uid = LoginManager.getUserThirdPartyUid();

        int privilege_type = 1;
        StringBuilder builder = new StringBuilder();
        builder.append("privilege_type").append("=").append(privilege_type).append("&").append("uid").append("=").append(uid);
        String params = builder.toString();
        LogCus.d("初始化下载卷信息>>>" + builder.toString());

        StringObjectRequest request = new StringObjectRequest(getUserFreecaCountUrl, params,
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleUserFreeCaResponse(response);
                    }

                    public void handleUserFreeCaResponse(JSONObject response) {
                        // Fills the shared freeCaCount in place instead of replacing it, so any
                        // later reader sees the new counts.
                        UserFreeCaCount.InitUserFreeCaCount(freeCaCount, response);
                        changFreeCaButton();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Volley errors only log and show a toast; freeCaCount keeps its previous
                        // counts.
                        ToastUtils.show(PictureDownLoadDetailActivity.this, ResourceUtils.getString(R.string.network_losttouch));
                    }
                }
        );
        // Queues the request through RESTClient. Its lost-connection callback shows the message it
        // is given.
        RESTClient.addQueue(request, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                ToastUtils.show(PictureDownLoadDetailActivity.this, message);
            }
        });
    }

    /**
     * Spends a coupon on the selected option. On success it hides the coupon button, disables both
     * option boxes and the pay button, and reloads the reward status so the download layout
     * appears.
     */
    public void payByFreeca() {
        ToastUtils.show(PictureDownLoadDetailActivity.this, ResourceUtils.getString(R.string.paying));
        String payByFreeCaUrl = RestApi.URL.FreeCa.payByFreeca;
        long uid = LoginManager.getUserThirdPartyUid();

        int privilege_type = 1;
        StringBuilder builder = new StringBuilder();

        // The HD option sends is_origin 0 and the original option sends 1, matching the checkbox
        // the user left selected.
        int is_origin = hDefinitionCb.isChecked() ? 0 : 1;

        // All values are numbers joined into a form body, for example
        // "privilege_type=1&topic_info_id=42&activity_id=3&is_origin=1&uid=7".
        builder.append("privilege_type").append("=").append(privilege_type).append("&")
                .append("topic_info_id").append("=").append(topicInfoId).append("&")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("is_origin").append("=").append(is_origin).append("&")
                .append("uid").append("=").append(uid);


        String params = builder.toString();

        StringObjectRequest request = new StringObjectRequest(payByFreeCaUrl, params,
                Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handlePayByFreecaResponse(response);
                    }

                    public void handlePayByFreecaResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                int status = response.getInt("status");
                                String msg = response.getString("msg");
                                // Success requires both status 0 and msg "ok". Any other reply
                                // shows the server's msg as a toast and changes nothing else.
                                if (status == 0 && msg.equals("ok")) {
                                    if (downloadDetailPresenter != null) {
                                        // 清除角标
                                        tv_pay_freeca.setVisibility(View.GONE);
                                        // Reloading the reward status through fetchThanksTotalFee
                                        // switches the page to the downloaded layout. Disabling
                                        // the controls blocks a second coupon spend in the
                                        // meantime.
                                        downloadDetailPresenter.fetchThanksTotalFee(topicInfoId);
                                        hDefinitionCb.setEnabled(false);
                                        originalGraphCb.setEnabled(false);
                                        tv_download_or_thanks_pay.setEnabled(false);
                                    }
                                } else {
                                    String err = response.getString("msg");
                                    if (err != null) {
                                        ToastUtils.show(PictureDownLoadDetailActivity.this, err);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        ToastUtils.show(PictureDownLoadDetailActivity.this, ResourceUtils.getString(R.string.network_losttouch));
                        // After a network failure the controls are enabled again so the user can
                        // retry.
                        hDefinitionCb.setEnabled(true);
                        originalGraphCb.setEnabled(true);
                        tv_download_or_thanks_pay.setEnabled(true);
                    }
                }
        );
        RESTClient.addQueue(request, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                ToastUtils.show(PictureDownLoadDetailActivity.this, message);
                hDefinitionCb.setEnabled(true);
                originalGraphCb.setEnabled(true);
                tv_download_or_thanks_pay.setEnabled(true);
            }
        });
    }

    /**
     * Sets the title, creates priceFormat before any price response needs it, and sends the first
     * price-difference and redirect-list requests. It also attaches the selection, countdown and
     * download listeners.
     */
    private void initListeners() {
        title_tv.setVisibility(View.VISIBLE);
        title_tv.setText("下载详情");

        if (null == priceFormat) {
            priceFormat = new DecimalFormat("##0.00");
        }

        if (downloadDetailPresenter != null) {
            // Mode 0 here; showPriveInterval sends the same request with 1. The reply arrives in
            // getTopicInfoRewardStatus.
            downloadDetailPresenter.showCheckPriceDifference(topicInfoId, activityId, 0);
            downloadDetailPresenter.getRedirectUrl(topicInfoId, activityId);
            if (null == freeCaCount) {
                freeCaCount = new UserFreeCaCount();
            }
        }
        moneyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only acts once priceTopic is loaded and the original-image low price is 0. An amount
            // of exactly "￥0" turns the button into a direct download; anything else asks for a
            // thank-you.
            @Override
            public void afterTextChanged(Editable s) {

                if (s != null) {
                    if (priceTopic != null) {
                        if (0 == lowPrice) {
                            // Compares with the exact "￥" plus number form written by the plus,
                            // minus and option handlers, so it only matches when the amount is
                            // zero.
                            if ("￥0".equals(s.toString().trim())) {
                                tv_download_or_thanks_pay.setText("下载原图");
                            } else {
                                tv_download_or_thanks_pay.setText("答谢拿原图");
                            }
                            tv_pay_freeca.setText("成为会员");
                        }
                    }
                }
            }
        });
        originalGraphRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the original unchecks HD and swaps the highlighted border.
                // changFreeCaButton then re-reads the checkboxes, so both must be set before it
                // runs.
                originalGraphCb.setChecked(true);
                hDefinitionCb.setChecked(false);
                hDefinitionRela.setBackgroundResource(R.drawable.circle_e0_stroke);
                originalGraphRela.setBackgroundResource(R.drawable.circle_back_ffd821_stroke5);

                // Resets the floor and the amount to the original-image prices, discarding any
                // plus or minus changes. With lowPrice 5 and standardPrice 10, the amount shows
                // "￥10" and cannot go below 5.
                selectedPrice = lowPrice;
                payAmount = standardPrice;
                moneyNum.setText("￥" + standardPrice);
                tv_download_or_thanks_pay.setText("答谢拿原图");
                tv_cutoffmark_image.setVisibility(Integer.valueOf(1).equals(getDownload_origin_pic()) ? View.VISIBLE : View.GONE);
                changFreeCaButton();
            }
        });
        pciturePromptInfoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a statistics event before showing the quality explanation dialog.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(PictureDownLoadDetailActivity.this, "DTS", "DTS", "", ""));
                AlertDialog alertDialog = new AlertDialog.Builder(PictureDownLoadDetailActivity.this)
                        .setMessage(R.string.picture_efinition)

                        .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                alertDialog.show();
            }
        });
        hDefinitionRela.setOnClickListener(new View.OnClickListener() {//选择高清图的时候
            @Override
            public void onClick(View v) {

                hDefinitionCb.setChecked(true);
                originalGraphCb.setChecked(false);
                originalGraphRela.setBackgroundResource(R.drawable.circle_e0_stroke);
                hDefinitionRela.setBackgroundResource(R.drawable.circle_back_ffd821_stroke5);

                // Same reset for the HD option using the HD floor and default amount. The
                // price-cut mark is always hidden for HD.
                selectedPrice = hdLowPrice;
                payAmount = hdStandardPrice;
                moneyNum.setText("￥" + hdStandardPrice);
                tv_download_or_thanks_pay.setText("答谢拿无水印高清图");
                tv_cutoffmark_image.setVisibility(View.GONE);
                changFreeCaButton();
            }
        });

        countdownView.setOnCountdownIntervalListener(1, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                // Minute value as text, for example 12 becomes "12" and 7 becomes "7".
                String currentTime = cv.getMinute() + "";


                // Two digits are split across minute0 and minute1, so 12 shows as "1" and "2". A
                // single digit goes to minute1 and minute0 is hidden, so 7 shows as "7".
                if (currentTime.length() > 1) {
                    String currentTime2 = currentTime.substring(0, 1);//分钟的时间需要做处理

                    minute0.setText(currentTime2);

                    String currentTime3 = currentTime.substring(1, 2);//分钟的时间需要做处理
                    minute1.setText(currentTime3);

                    minute0.setVisibility(View.VISIBLE);
                } else {
                    String currentTime3 = currentTime.substring(0, 1);
                    minute1.setText(currentTime3);
                    minute0.setVisibility(View.GONE);
                }

                String currentTime1 = cv.getSecond() + "";//秒做处理
                // Seconds are always shown as two digits: 45 gives "4" and "5", while 5 gives "0"
                // and "5".
                if (currentTime1.length() > 1) {
                    String currentTime3 = currentTime1.substring(0, 1);
                    second0.setText(currentTime3);

                    String currentTime2 = currentTime1.substring(1, 2);
                    second1.setText(currentTime2);
                } else {
                    String currentTime2 = currentTime1.substring(0, 1);
                    second0.setText("0");

                    second1.setText(currentTime2);
                }

                //倒计时结束之后显示在界面上
                if (cv.getSecond() == 0 && cv.getMinute() == 0) {

                    // At 00:00 the countdown hides, and the price, redirect list and coupon counts
                    // are requested again. The new reward status rebuilds the layout.
                    countdownRela.setVisibility(View.GONE);

                    if (downloadDetailPresenter != null) {
                        downloadDetailPresenter.showCheckPriceDifference(topicInfoId, activityId, 0);
                        downloadDetailPresenter.getRedirectUrl(topicInfoId, activityId);
                        if (null == freeCaCount) {
                            freeCaCount = new UserFreeCaCount();
                        }
                        initUserFreecaCount();
                    }
                }
            }
        });

        // NoDoubleClickListener filters repeated taps. Downloads the watermarked HD URL with
        // is_origin 0, then reports the mapped status.
        downloadWatermarkTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                downloadPicture(urlHq, "带水印图已下载成功", 0);
                reportDownloadStatistics(rewardStatus);
            }
        });

        downloadWaterlessGraphTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Remaps the field itself, not a copy, so repeated taps flip it: a stored 2
                // becomes 1, and the next tap turns 1 into 2.
                if (rewardStatus == 1) {
                    rewardStatus = 2;
                } else if (rewardStatus == 2 || rewardStatus == 3) {
                    rewardStatus = 1;
                }
                // Without a watermark-free HD URL this button downloads the original and reports
                // type "1". Otherwise it downloads the watermark-free HD image and reports type
                // "2".
                if (TextUtils.isEmpty(urlNoWatermarkHq)) {
                    downloadPicture(urlOrigin, "原图已下载成功", 0);
                    reportTypeStatistics("1", rewardStatus);
                } else {
                    reportTypeStatistics("2", rewardStatus);
                    downloadPicture(urlNoWatermarkHq, "无水印高清图已下载成功", 0);
                }
            }
        });

    }

    /**
     * 判断下载券的数量
     */
    public void changFreeCaButton() {
        // Redraws the coupon button for the selected option. HD uses the HD coupon counts, shown
        // as "(used/all)", for example "(2/5)". If no coupon is left and buy_status is 0, the
        // button shows the server's buy text on the buy background; otherwise it is hidden.
        // freeCaCount must not be null.
        if (hDefinitionCb.isChecked()) {
            if (freeCaCount.getHl_count().intValue() > 0) {
                tv_pay_freeca.setText(String.format("使用高清图券下高清图(%d/%d)", freeCaCount.getHl_used_count(), freeCaCount.getHl_all_count()));
                tv_pay_freeca.setTextSize(16);
                tv_pay_freeca.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv_pay_freeca.setTextColor(Color.parseColor("#000000"));
                tv_pay_freeca.setPadding(tv_pay_freeca.getPaddingLeft(), 20, tv_pay_freeca.getPaddingRight(), 40);
                tv_pay_freeca.setBackgroundResource(R.drawable.membership_cutoff_mark);
                tv_pay_freeca.setVisibility(View.VISIBLE);
            } else if (freeCaCount.getBuy_status().intValue() == 0) {
                tv_pay_freeca.getTop();
                tv_pay_freeca.setText(freeCaCount.getBt_buy_freeca_txt());
                tv_pay_freeca.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv_pay_freeca.setTextSize(14);
                tv_pay_freeca.setTextColor(Color.parseColor("#FFFFFF"));
                tv_pay_freeca.setPadding(tv_pay_freeca.getPaddingLeft(), 20, tv_pay_freeca.getPaddingRight(), 40);
                tv_pay_freeca.setBackgroundResource(R.drawable.freeca_buy);
                tv_pay_freeca.setVisibility(View.VISIBLE);

            } else {
                tv_pay_freeca.setVisibility(View.GONE);
            }
            tv_download_or_thanks_pay.setText("答谢拿无水印高清图");

        } else {
            // The original option follows the same three-way rule with the original-image counts.
            // The pay button label then comes from the server text in freeCaCount instead of a
            // fixed string.
            if (freeCaCount.getO_count() > 0) {
                tv_pay_freeca.setText(String.format("使用原图券下原图(%d/%d)",
                        freeCaCount.getO_used_count(), freeCaCount.getO_all_count()));
                tv_pay_freeca.setTextSize(16);
                tv_pay_freeca.setPadding(tv_pay_freeca.getPaddingLeft(), 20, tv_pay_freeca.getPaddingRight(), 40);
                tv_pay_freeca.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv_pay_freeca.setTextColor(Color.parseColor("#000000"));
                tv_pay_freeca.setBackgroundResource(R.drawable.membership_cutoff_mark);
                tv_pay_freeca.setVisibility(View.VISIBLE);

            } else if (freeCaCount.getBuy_status() == 0) {
                tv_pay_freeca.setText(freeCaCount.getBt_buy_freeca_txt());
                tv_pay_freeca.setTextSize(14);
                tv_pay_freeca.setTextColor(Color.parseColor("#FFFFFF"));
                tv_pay_freeca.setPadding(tv_pay_freeca.getPaddingLeft(), 20, tv_pay_freeca.getPaddingRight(), 40);
                tv_pay_freeca.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv_pay_freeca.setBackgroundResource(R.drawable.freeca_buy);
                tv_pay_freeca.setVisibility(View.VISIBLE);
            } else {
                tv_pay_freeca.setVisibility(View.GONE);
            }
            tv_download_or_thanks_pay.setText(freeCaCount.getBt_buy_origin_pic_txt());
        }
    }

    /**
     * Maps the status on a local copy, unlike the click handlers: 1 reports 2, 2 or 3 report 1,
     * and 0 or any other value is reported as is.
     */
    private void reportDownloadStatistics(int rewardStatus) {
        int type = rewardStatus;
        if (rewardStatus == 1) {
            type = 2;
        } else if (rewardStatus == 2 || rewardStatus == 3) {
            type = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityId + "");
        map.put("media_id", topicInfoId + "");
        map.put("type", type + "");
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(PictureDownLoadDetailActivity.this, "DS1", "DS",
                StatisticsUtils.getSelfparams(map), "0"));
    }

    /**
     * 初始化下载动画的相关设置
     */
    private void initRotateAnimation() {
        // Pivots at half the view's width and height, so the icon turns around its own centre.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);// 设置动画持续时间
        rotateAnimation.setRepeatMode(Animation.RESTART);// 设置重复模式
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Reloads the reward status when a WebViewEveBus event is posted, so the page reflects
     * whatever happened in the web view.
     */
    public void onEventMainThread(WebViewEveBus webViewEveBus) {
        if (downloadDetailPresenter != null) {
            downloadDetailPresenter.fetchThanksTotalFee(topicInfoId);
        }
    }

    /**
     * Reloads the coupon counts when a coupon download event is posted.
     */
    public void onEventMainThread(WxFreeCaDownloadEveBus webViewEveBus) {
        initUserFreecaCount();
    }

    /**
     * Routes back, plus, minus, share, pay-difference, pay and coupon taps to onClick. The
     * original-download text gets its own listener.
     */
    private void bindClickListeners() {
        leftBackIb.setOnClickListener(this);
        //加
        addTv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        //减
        delTv.setOnClickListener(this);
        surplusDowPhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads the original with is_origin 1, then applies the same in-place status
                // remap as the waterless download button before reporting.
                downloadPicture(urlOrigin, "原图已经下载成功", 1);
                if (rewardStatus == 1) {
                    rewardStatus = 2;
                } else if (rewardStatus == 2 || rewardStatus == 3) {
                    rewardStatus = 1;
                }
                reportTypeStatistics("1", rewardStatus);
            }
        });
        tvUnpaidSucessRela.setOnClickListener(this);
        tv_download_or_thanks_pay.setOnClickListener(this);
        tv_pay_freeca.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payStatusHandler != null) {
            // Drops any delayed poll so fetchOrderPayStatus cannot run after the activity is
            // destroyed.
            payStatusHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the "pay_result" extra. "success" shows a toast and posts WxPayEveBus, which this
        // activity also receives and which starts the pay-status polling. "fail" and "cancel" only
        // show a toast, and other values do nothing.
        if (data == null) {
            return;
        }
        String msg = "";
        /**
         * 处理支付结果
         */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new WxPayEveBus());
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "您取消了订单支付！";
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts at 1 and is set to 2 by the pay-difference button. The new value stays for later
     * popup payments in the same activity.
     */
    private int payType = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.add_tv://加
                // orderType "1" marks that the user changed the amount, which
                // reportOrderStatistics later sends. Plus adds 3 with no upper limit: 10 becomes
                // 13.
                orderType = "1";
                payAmount += 3;
                if (moneyNum != null) {
                    moneyNum.setText("￥" + payAmount);
                }
                reportPriceStatistics("1", payAmount);
                break;
            case R.id.del_tv://减
                orderType = "1";
                // Minus only works in reward status 0 and subtracts 1. When priceTopic is loaded
                // and the result drops below selectedPrice, the step is undone with a toast: with
                // a floor of 5, an amount of 5 stays 5.
                if (rewardStatus == 0) {
                    payAmount -= 1;
                    if (priceTopic != null) {
                        if (selectedPrice > payAmount) {
                            payAmount += 1;
                            ToastUtils.show(PictureDownLoadDetailActivity.this, "不能再低啦~");
                            moneyNum.setText("￥" + payAmount);
                        } else {
                            moneyNum.setText("￥" + payAmount);
                        }

                    }
                    reportPriceStatistics("2", payAmount);
                }
                break;
            //分享 -->
            case R.id.right_iv:
                // Asks the network-material presenter to handle the story info at standard
                // definition.
                downloadNetworkPresenter.downloadFiles(this, createStoryInfo, CreateStoryInfo.STANDARD_DEFINITION);
                break;

            case R.id.tv_download_or_thanks_pay:
                if (tv_download_or_thanks_pay == null) {
                    return;
                }
                String strOriginDownload = tv_download_or_thanks_pay.getText().toString().trim();
                // The "下载原图" label, set when the low price is zero, requests the original URL with
                // tag 2. showDownloadUrl acts only on that tag.
                if ("下载原图".equals(strOriginDownload)) {
                    downloadDetailPresenter.fetchOriginImgUrl(this.topicInfoId, 2);
                    return;
                }

                // Any other label reports the order statistics and makes the button unclickable
                // until the presenter calls enablePayButton.
                reportOrderStatistics();
                LogCus.d("答谢金额为" + payAmount);
                tv_download_or_thanks_pay.setClickable(false);

                break;

            case R.id.tv_pay_freeca:
                if (null == tv_pay_freeca) {
                    return;
                }
                String buy_freeca = tv_pay_freeca.getText().toString().trim();
                // The "使用" prefix matches the coupon texts written by changFreeCaButton. Any other
                // text is the buy offer, which opens a membership web page with the user's uid
                // appended.
                if (buy_freeca.startsWith("使用")) {
                    payByFreeca();
                } else {
                    // 打开H5页面购买会员
                    String url = "http://m.sports.example" + getString(R.string.freeca_buy) + "&uid=" + LoginManager.getUserUid();
                    ToggleAcitivyUtil.toWebViewPageActivity(this,
                            url, "会员");
                }
                break;

            case R.id.tv_unpaid_sucess_rela://点击支付
                if (downloadDetailPresenter != null) {
                    // Pays the outstanding priceDifference, already in hundredths, with payType 2.
                    payType = 2;
                    downloadDetailPresenter.fetchWXPay(topicInfoId, priceDifference, activityId, payType);
                }
                break;
        }
    }

    /**
     * 答谢统计
     *
     * @param oper 1 加 2减
     * @param fee  当前金额
     */
    private void reportPriceStatistics(String oper, long fee) {
        // Reports a plus or minus tap with the new amount: oper "1" for plus, "2" for minus.
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityId + "");
        map.put("media_id", topicInfoId + "");
        map.put("fee", fee + "");
        map.put("type", oper);
        StatisticsUtils.fetchDataStatistics(
                StatisticsUtils.getFinalParams(PictureDownLoadDetailActivity.this, "s4761",
                        "s476", StatisticsUtils.getSelfparams(map), "0"));
    }

    /**
     * 下载原图统计
     *
     * @param type 1:原图，2：高清图
     * @param a    当前的状态
     */
    private void reportTypeStatistics(String type, int a) {
        // Reports which image kind was downloaded: type "1" for original, "2" for HD. a carries
        // the remapped reward status.
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityId + "");
        map.put("media_id", topicInfoId + "");
        map.put("type", type);
        map.put("a", a + "");
        StatisticsUtils.fetchDataStatistics(
                StatisticsUtils.getFinalParams(PictureDownLoadDetailActivity.this, "s4762",
                        "s476", StatisticsUtils.getSelfparams(map), "0"));
    }

    //答谢订单生成统计

    String orderType = "0";

    /**
     * 上报当前答谢金额和订单类型
     */
    private void reportOrderStatistics() {
        // Sends the current amount and orderType. orderType stays "0" until the plus or minus
        // button is tapped.
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", activityId + "");
        map.put("media_id", topicInfoId + "");
        map.put("fee", payAmount + "");
        map.put("order_type", orderType);
        StatisticsUtils.fetchDataStatistics(
                StatisticsUtils.getFinalParams(PictureDownLoadDetailActivity.this, "s476",
                        "s47", StatisticsUtils.getSelfparams(map), "0"));
    }

    @Override
    public void showDownloadUrl(String downloadUrl, int request_tag) {
        // Only tag 2, the one the direct-download button requests, starts a download, with
        // is_origin 1.
        if (2 == request_tag) {
            downloadPicture(downloadUrl, "图片下载成功~", 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 原图下载
     *
     * @param downloadUrl      图片下载
     * @param message          对应的提示
     * @param is_show_toH5view 回调参数中的 is_origin 值
     */
    private void downloadPicture(final String downloadUrl, final String message, final int is_show_toH5view) {

        // An empty URL only shows a toast. No spinner, request or callback follows.
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtils.show(PictureDownLoadDetailActivity.this, "对应的下载连接为空");
            return;
        }
        //注意: 调用者请自行负责权限处理, 未处理而使用会可能因权限不够, 导致应用程序出错
        if (downloadStateCircleIng != null) {
            // The spinner starts before the request and stops in onError or onComplete.
            downloadStateCircleIng.setVisibility(View.VISIBLE);
            downloadStateCircleIng.startAnimation(rotateAnimation);
        }
        // Built once per download and sent with both outcomes, for example
        // "topic_info_id=42&uid=7&quality=0&is_origin=1".
        final String downloadAppCallbackString = "topic_info_id=" + topicInfoId + "&uid=" + LoginManager.getUserUid() + "&quality=" + quality + "&is_origin=" + is_show_toH5view;

        // Wraps the OkGo file callback in an Observable: progress goes to onNext, success to
        // onComplete and failure to onError. observeOn then moves all three onto the main thread
        // for the UI updates.
        Observable.create(new ObservableOnSubscribe<Progress>() {

            @Override
            public void subscribe(@NonNull final ObservableEmitter<Progress> emitter) {

                // FileConvert decides where the file is written. onComplete later reads the name
                // and directory back from FileConvert's static getters.
                GetRequest<File> request = OkGo.get(downloadUrl);
                request.converter(new FileConvert());
                request.execute(new FileCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        emitter.onError(response.getException());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        emitter.onNext(progress);
                    }
                });
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Progress>() {//回调在主线程
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Progress value) {
                updateProgress(value);
            }

            // A failed download reports status 0 to the presenter's appCallback with the same
            // callback string, and shows a toast.
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                ToastUtils.show(PictureDownLoadDetailActivity.this, "下载失败，请重试");
                // 下载失败
                downloadDetailPresenter.appCallback("download", downloadAppCallbackString, 0, "tagDownloadPictures");


                if (downloadStateCircle != null) {
                    downloadStateCircleIng.clearAnimation();
                    downloadStateCircleIng.setImageResource(R.mipmap.download_over);
                    showToast("下载失败，请重试");
                }

            }

            @Override
            public void onComplete() {
                // 下载成功
                downloadDetailPresenter.appCallback("download", downloadAppCallbackString, 1, "tagDownloadPictures");

                // 最后通知图库更新
                String fileName = FileConvert.getFile();
                // Directory and file name are joined as-is with no separator added, so the
                // directory string must already end with one. insertImage copies the file into the
                // gallery; a missing file is logged and other exceptions are ignored.
                String path = FileConvert.getgetAbsolutePath();
                try {
                    MediaStore.Images.Media.insertImage(
                            getContentResolver(),
                            path + fileName,
                            fileName,
                            null
                    );
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
                scanMediaFile(PictureDownLoadDetailActivity.this, path + fileName);
                // Stops the spinner, shows the finished icon, hides the status circle, and then
                // shows the caller's success message.
                if (downloadStateCircle != null) {
                    downloadStateCircleIng.clearAnimation();
                    downloadStateCircleIng.setImageResource(R.mipmap.download_over);
                    downloadStateCircle.setVisibility(View.GONE);
                    showToast(message);
                }
            }

            private void updateProgress(@NonNull Progress value) {
            }
        });
    }

    /**
     * Runs after status 0 triggers fetchDownloadDetail. It stores the photographer and price data,
     * sets the pay button label from the low price, and redraws the coupon button.
     */
    @Override
    public void showDownloadDetail(DownLoadBean downLoadBean) {

        // Responses that arrive after the base class marks the view destroyed are dropped.
        if (mIsViewDestroyed) {
            return;
        }
        ydUser = downLoadBean.getYdUser();
        priceTopic = downLoadBean.getPriceTopic();
        uid = ydUser.getUid();

        //显示下载的底部文件
        if (priceTopic != null) {
            if (moneyNum != null) {
                // A zero low price makes the button a direct download. Otherwise it asks the user
                // to thank the photographer and may show the price-cut mark.
                if (0 == priceTopic.getLow_price()) {
                    tv_download_or_thanks_pay.setText("下载原图");
                } else {
                    tv_download_or_thanks_pay.setText("答谢摄影师");
                    tv_cutoffmark_image.setVisibility(Integer.valueOf(1).equals(getDownload_origin_pic()) ? View.VISIBLE : View.GONE);
                }
            }
        }
        changFreeCaButton();
    }

    /**
     * Starts a new polling round: pollCount goes back to 0, one poll is sent immediately, and the
     * loading overlay appears.
     */
    public void onEventMainThread(WxPayEveBus wxPayEveBus) {
        if (payStatusHandler != null) {
            pollCount = 0;
            payStatusHandler.sendEmptyMessage(MSG_FRESH_PAY_STATUS);
            showProgressbar();
        }
    }

    /**
     * 绑定手机后付款
     *
     * @param bindingPhBusEveBus
     */
    public void onEventMainThread(BindingEmPhEveBus bindingPhBusEveBus) {
        // Reloads the reward status after the phone-binding event and hides the loading overlay.
        if (downloadDetailPresenter != null) {
            downloadDetailPresenter.fetchThanksTotalFee(this.topicInfoId);
            hideProgressbar();
        }
    }

    /**
     * Counts up by 5 per poll and resets to 0 with each WxPayEveBus event. It stops polling at 60.
     */
    private int pollCount = 0;

    /**
     * Status 0 ends polling by reloading coupon counts and the reward status and hiding the
     * overlay. Any other status schedules the next poll in 5 seconds, and the Handler's cap
     * decides whether it runs.
     */
    @Override
    public void showOrderPayStatus(int status) {
        if (mIsViewDestroyed) {
            return;
        }
        if (status == 0) {
            initUserFreecaCount();
            downloadDetailPresenter.fetchThanksTotalFee(this.topicInfoId);
            hideProgressbar();
        } else {
            if (payStatusHandler != null) {
                payStatusHandler.sendEmptyMessageDelayed(MSG_FRESH_PAY_STATUS, 5000);
            }
        }
    }

    /**
     * Shows the activity ad only when there is an image URL. Position 1 goes to the middle frame
     * and position 0 to the top frame; other positions show nothing. Taps with an empty target URL
     * are ignored; otherwise they report "gg031" and open the web page.
     */
    @Override
    public void showActivityAd(ActivityAdBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        final ActivityAdBean.ResultBean resultBean = bean.getResult();
        if (resultBean == null) {
            return;
        }
        final ActivityAdBean.ResultBean.AdBean adBean = resultBean.getAd();
        if (null == adBean) {
            return;
        }
        final String imgUrl = adBean.getAd_img_url();
        final String url = adBean.getAd_url();
        final int position = adBean.getAd_position();
        if (!TextUtils.isEmpty(imgUrl) && addImgMiddle != null && null != addMiddleFrame && 1 == position) {
            addMiddleFrame.setVisibility(View.VISIBLE);
            GlideUtils.noDiskCache(this, imgUrl, addImgMiddle);/**禁止缓存**/
            addImgMiddle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    reportAdStatistics("gg031", imgUrl, activityId + "", topicInfoId + "", position + "");
                    ToggleAcitivyUtil.toWebViewPageActivity(PictureDownLoadDetailActivity.this,
                            url, "");
                }
            });
        }
        if (!TextUtils.isEmpty(imgUrl) && fl_activity_ad != null && null != iv_ad_img && 0 == position) {
            fl_activity_ad.setVisibility(View.VISIBLE);
            GlideUtils.noDiskCache(this, imgUrl, iv_ad_img);/**禁止缓存**/
            iv_ad_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    reportAdStatistics("gg031", imgUrl, activityId + "", topicInfoId + "", position + "");
                    ToggleAcitivyUtil.toWebViewPageActivity(PictureDownLoadDetailActivity.this,
                            url, "");
                }
            });
        }
    }

    /**
     * Joins the ad fields into one statistics event under group "gg03".
     */
    private void reportAdStatistics(String event_id, String img_url, String activity_id, String media_id, String position) {
        Map<String, String> map = new HashMap<>();
        map.put("img_url", img_url + "");
        map.put("activity_id:", activity_id + "");
        map.put("media_id", media_id + "");
        map.put("position", position + "");
        StatisticsUtils.fetchDataStatistics(
                StatisticsUtils.getFinalParams(PictureDownLoadDetailActivity.this, event_id,
                        "gg03", StatisticsUtils.getSelfparams(map), "0"));
    }

    /**
     * Requests the price data again with mode 1 and makes sure freeCaCount exists before any
     * redraw reads it.
     */
    @Override
    public void showPriveInterval(String interval, boolean isRefreshUI) {
        downloadDetailPresenter.showCheckPriceDifference(topicInfoId, activityId, 1);
        if (null == freeCaCount) {
            freeCaCount = new UserFreeCaCount();
        }
    }

    /**
     * The polling Handler reads this value for each fetchOrderPayStatus call.
     */
    @Override
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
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
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes the setClickable(false) applied when an order is placed from the pay button.
     */
    @Override
    public void enablePayButton() {
        if (mIsViewDestroyed) {
            return;
        }
        if (tv_download_or_thanks_pay != null) {
            tv_download_or_thanks_pay.setClickable(true);
        }
    }

    /**
     * Central state update. It reads prices, status, sizes and URLs into the fields, fills the
     * preview and price texts, and then rebuilds the layout for reward status 0 to 3. Statuses
     * outside 0 to 3 update the fields but leave the layout as it was.
     */
    @Override
    public void getTopicInfoRewardStatus(PrinceThanksBean princeThanksBean, int owner_status) {
        if (mIsViewDestroyed) {
            return;
        }
        if (princeThanksBean.getResult() == null) {
            return;
        }
        PrinceThanksBean.ResultBean result = princeThanksBean.getResult();
        PrinceThanksBean.ResultBean.PriceInfoBean priceInfoBean = result.getPriceInfo();

        // These prices feed the option handlers. For example, lowPrice 5 and standardPrice 10 set
        // the floor to 5 and the amount to 10 in the code below.
        download_origin_pic = result.getDownload_origin_pic();
        lowPrice = priceInfoBean.getLow_price();
        standardPrice = priceInfoBean.getStandard_price();


        hdLowPrice = priceInfoBean.getHd_low_price();
        hdStandardPrice = priceInfoBean.getHd_standard_price();

        PrinceThanksBean.ResultBean.ImgStateBean imgStateBean = result.getImgState();
        String msg = imgStateBean.getImg_state_msg();//弹框提示的信息
        priceDifference = imgStateBean.getPrice_difference();// 还差金额
        rewardStatus = imgStateBean.getReward_status();

        PrinceThanksBean.ResultBean.PicInfoBean picInfoBean = result.getPicInfo();

        isOrigin = picInfoBean.getIs_origin();
        long hqsize = picInfoBean.getHqsize();//高清图的大小
        long osize = picInfoBean.getOsize();//原图的大小
        restoreTime = picInfoBean.getRestore_time();
        urlHq = picInfoBean.getUrlHq();
        urlOrigin = (String) picInfoBean.getUrlOrigin();
        urlNoWatermarkHq = (String) picInfoBean.getUrlNowatermarkHq();

        // Without a watermark-free URL the preview uses the watermarked HD image; otherwise it
        // shows the watermark-free one.
        if (TextUtils.isEmpty(urlNoWatermarkHq)) {
            GlideUtils.diskCacheDATA(this, urlHq, picShowIv);
            downloadUrl = urlHq;
        } else {
            GlideUtils.diskCacheDATA(this, urlNoWatermarkHq, picShowIv);
            if (TextUtils.isEmpty(urlOrigin)) {
                downloadUrl = urlOrigin;
            } else {
                downloadUrl = urlNoWatermarkHq;
            }
        }

        // Every response resets the amount and floor to the original option and discards earlier
        // plus or minus changes.
        selectedPrice = lowPrice;
        payAmount = standardPrice;
        moneyNum.setText("￥" + standardPrice);
        // priceDifference is in hundredths: 1250 shows as "12.50元".
        String price = priceFormat.format(priceDifference / 100f);
        tvUnpaidSucessPay.setText(price + "元");
        // Standard price shown in brackets with a strike-through line.
        payMoneyTv.setText("(" + standardPrice + "元)");
        payMoneyTv.getPaint().setAntiAlias(true);// 抗锯齿
        payMoneyTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The notice text is shown only when the server sends a non-empty message; otherwise it is
        // hidden.
        if (result.getNotice_msg() != null && result.getNotice_msg().length() > 0) {
            downloadNoticeMsgTxt.setText(result.getNotice_msg());
            downloadNoticeMsgTxt.setVisibility(View.VISIBLE);
        } else {
            downloadNoticeMsgTxt.setVisibility(View.GONE);
        }

        if (picShowIv != null) {
            ViewGroup.LayoutParams layoutParams = picShowIv.getLayoutParams();
            // With a density of 2.0, 100dp becomes 200 px wide and 320 px tall.
            int width = Dp2Px(this, 100f);
            layoutParams.height = (int) (width * 1.6);
            layoutParams.width = width;
            picShowIv.setLayoutParams(layoutParams);
        }
        // Byte sizes are shown in megabytes with two decimals: 3145728 bytes gives "(大小:3.00M)".
        hDefinitionSizeTv.setText("(大小:" + priceFormat.format((float) hqsize / (1024 * 1024)) + "M)");
        originalGraphSizeTv.setText("(大小:" + priceFormat.format((float) osize / (1024 * 1024)) + "M)");

        switch (rewardStatus) {//悬赏状态
            case STATUS_DOWNLOAD_FAILURE: {
                // Not yet downloaded: requests the detail used by showDownloadDetail and shows the
                // price and quality selectors.
                downloadDetailPresenter.fetchDownloadDetail(topicInfoId);
                //当图片没有下载成功的时候并且可以允许下载,需要自动执行下载逻辑

                downloadStateLine.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                surplusInforRela.setVisibility(View.GONE);
                definitionRela.setVisibility(View.VISIBLE);

                surplusInforTv.setVisibility(View.GONE);
                surplusDowPhotoTv.setVisibility(View.GONE);
                thankGetInforTv.setVisibility(View.VISIBLE);
                payResultRela.setVisibility(View.GONE);

                tv_download_or_thanks_pay.setVisibility(View.VISIBLE);
                tv_download_or_thanks_pay.setText("答谢拿原图");
                tvUnpaidSucessRela.setVisibility(View.GONE);
                // Starts the watermarked HD download automatically with is_origin 0, then loads
                // the coupon counts that decide the coupon button.
                downloadPicture(urlHq, "高清图已下载成功", 0);

                initUserFreecaCount();

            }
            break;
            // Paid: shows the success and pay-difference rows and the download buttons, and hides
            // pricing and the pay button.
            case STATUS_DOWNLOAD_SUCCESS: {
                thankGetInforTv.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                surplusInforTv.setVisibility(View.GONE);
                payResultRela.setVisibility(View.VISIBLE);
                payResultTv.setVisibility(View.VISIBLE);
                payResultTv.setText("你已支付成功！");
                successInforTv.setVisibility(View.GONE);
                payPriceDifferenceTv.setVisibility(View.VISIBLE);
                downloadWatermarkRela.setVisibility(View.VISIBLE);
                downloadWatermarkTv.setBackgroundResource(R.drawable.circle_b1b15_stroke);
                downloadWaterlessGraphTv.setBackgroundResource(R.drawable.circle_b1b15_stroke);
                tvUnpaidSucessRela.setVisibility(View.VISIBLE);
                downloadStateLine.setVisibility(View.GONE);
                surplusInforRela.setVisibility(View.VISIBLE);
                definitionRela.setVisibility(View.GONE);

                tv_download_or_thanks_pay.setVisibility(View.GONE);
                tv_cutoffmark_image.setVisibility(View.GONE);


                // A positive restore time hides the download rows and starts the countdown
                // instead. 90 seconds becomes 90000 ms and shows as 01:30.
                if (restoreTime > 0) {
                    downloadWatermarkRela.setVisibility(View.GONE);
                    tvUnpaidSucessRela.setVisibility(View.GONE);
                    restoreTime = restoreTime * 1000;//倒计时还原时间，时间戳毫秒值

                    if (countdownView != null) {
                        countdownView.start(restoreTime); // 开始倒计时
                    }
                    if (countdownRela != null) {
                        countdownRela.setVisibility(View.VISIBLE);
                        tv_pay_freeca.setVisibility(View.GONE);
                    }
                }

            }
            break;
            // Original obtained. Pricing is hidden, and the buttons shown depend on isOrigin and
            // on whether a watermark-free URL exists.
            case 2: {
                priceLayout.setVisibility(View.GONE);
                tv_download_or_thanks_pay.setVisibility(View.GONE);

                tv_cutoffmark_image.setVisibility(View.GONE);

                tvUnpaidSucessRela.setVisibility(View.GONE);
                downloadStateLine.setVisibility(View.GONE);
                thankGetInforTv.setVisibility(View.GONE);

                payResultTv.setVisibility(View.GONE);
                payPriceDifferenceTv.setVisibility(View.GONE);
                definitionRela.setVisibility(View.GONE);
                successInforTv.setVisibility(View.VISIBLE);
                successInforTv.setText("恭喜你获得原图！");

                payResultRela.setVisibility(View.VISIBLE);
                surplusInforRela.setVisibility(View.VISIBLE);
                // Not an original: shows the watermarked and waterless buttons in the highlighted
                // style, and shows the server message in surplusInforTv.
                if (isOrigin == 0) {//表示不是原图
                    surplusInforTv.setVisibility(View.VISIBLE);
                    downloadNoticeMsgTxt.setVisibility(View.GONE);
                    downloadWatermarkRela.setVisibility(View.VISIBLE);

                    downloadWatermarkTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                    downloadWaterlessGraphTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                    surplusDowPhotoTv.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(msg)) {
                        // Colours only the first "原路返还" found. In "差价将原路返还" it starts at index 3,
                        // so characters 3 to 6 are coloured.
                        if (!msg.contains("原路返还")) {
                            surplusInforTv.setText(msg);
                        } else {
                            SpannableString spStr = new SpannableString(msg);
                            int i = msg.indexOf("原路返还");
                            int i2 = i + "原路返还".length();
                            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9f00")), i, i2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            surplusInforTv.setText(spStr);
                        }

                    }
                } else {//就表示的是原图
                    // Original without a watermark-free URL: the waterless button is relabelled to
                    // download the original, and the separate original button also shows.
                    if (TextUtils.isEmpty(urlNoWatermarkHq)) {
                        downloadWatermarkRela.setVisibility(View.VISIBLE);
                        downloadWatermarkTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                        downloadWaterlessGraphTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                        downloadWaterlessGraphTv.setText("下载原图");
                        surplusDowPhotoTv.setVisibility(View.VISIBLE);
                    } else {
                        downloadWatermarkRela.setVisibility(View.VISIBLE);
                        downloadWatermarkTv.setBackgroundResource(R.drawable.circle_b1b15_stroke);
                        downloadWaterlessGraphTv.setBackgroundResource(R.drawable.circle_b1b15_stroke);
                        surplusDowPhotoTv.setVisibility(View.VISIBLE);
                        surplusDowPhotoTv.setText("下载原图");
                    }
                    surplusInforTv.setTextSize(12);
                    surplusInforTv.setTextColor(this.getResources().getColor(R.color.text_grayaa));
                    rightIv.setImageResource(R.drawable.icon_share_new);
                    if (!TextUtils.isEmpty(msg)) {
                        surplusInforTv.setText(msg);
                        surplusInforTv.setVisibility(View.VISIBLE);
                        downloadNoticeMsgTxt.setVisibility(View.GONE);
                    }
                }
                // A positive restore time hides the download buttons, the message and the share
                // icon, and starts the countdown. Without one the share icon stays visible.
                if (restoreTime > 0) {
                    surplusInforTv.setVisibility(View.GONE);
                    rightIv.setVisibility(View.GONE);
                    downloadWatermarkRela.setVisibility(View.GONE);
                    surplusDowPhotoTv.setVisibility(View.GONE);
                    restoreTime = restoreTime * 1000;//倒计时还原时间，时间戳毫秒值

                    if (countdownView != null) {
                        countdownView.start(restoreTime); // 开始倒计时
                    }
                    if (countdownRela != null) {
                        countdownRela.setVisibility(View.VISIBLE);
                    }
                } else {
                    rightIv.setVisibility(View.VISIBLE);
                }

                tv_pay_freeca.setVisibility(View.GONE);
            }
            break;

            // Same screen as status 2, except for how the original-download buttons and the
            // message are arranged.
            case 3: {
                payResultRela.setVisibility(View.VISIBLE);
                successInforTv.setVisibility(View.VISIBLE);
                successInforTv.setText("恭喜你获得原图！");
                priceLayout.setVisibility(View.GONE);
                tv_download_or_thanks_pay.setVisibility(View.GONE);


                tv_cutoffmark_image.setVisibility(View.GONE);

                tvUnpaidSucessRela.setVisibility(View.GONE);
                downloadStateLine.setVisibility(View.GONE);

                surplusInforTv.setTextSize(14);
                surplusInforTv.setTextColor(this.getResources().getColor(R.color.text_grayaa));
                definitionRela.setVisibility(View.GONE);

                surplusDowPhotoTv.setVisibility(View.VISIBLE);
                surplusInforRela.setVisibility(View.VISIBLE);
                // Not an original: the message appears only when it is non-empty, with the
                // watermarked and waterless buttons highlighted.
                if (isOrigin == 0) {//表示不是原图
                    if (!TextUtils.isEmpty(msg)) {
                        surplusInforTv.setText(msg);
                        surplusInforTv.setVisibility(View.VISIBLE);
                        downloadNoticeMsgTxt.setVisibility(View.GONE);
                    }
                    downloadWatermarkRela.setVisibility(View.VISIBLE);
                    downloadWatermarkTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                    downloadWaterlessGraphTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                    surplusDowPhotoTv.setVisibility(View.GONE);
                } else {//原图 表示格式
                    // Original: the waterless button downloads the original when no watermark-free
                    // URL exists; otherwise a separate original button is shown.
                    if (TextUtils.isEmpty(urlNoWatermarkHq)) {
                        downloadWatermarkRela.setVisibility(View.VISIBLE);
                        downloadWatermarkTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                        downloadWaterlessGraphTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                        downloadWaterlessGraphTv.setText("下载原图");
                        surplusDowPhotoTv.setVisibility(View.GONE);
                    } else {
                        downloadWatermarkRela.setVisibility(View.VISIBLE);
                        downloadWatermarkTv.setBackgroundResource(R.drawable.circle_b1b15_stroke);
                        downloadWaterlessGraphTv.setBackgroundResource(R.drawable.circle_b1b15_stroke);
                        surplusDowPhotoTv.setVisibility(View.VISIBLE);
                        surplusDowPhotoTv.setText("下载原图");
                    }
                    rightIv.setImageResource(R.drawable.icon_share_new);
                    rightIv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(msg)) {
                        surplusInforTv.setText(msg);
                    }


                }


                // Same restore-time handling as status 2: the countdown replaces the download
                // buttons until it reaches zero.
                if (restoreTime > 0) {
                    surplusInforTv.setVisibility(View.GONE);
                    rightIv.setVisibility(View.GONE);
                    downloadWatermarkRela.setVisibility(View.GONE);
                    surplusDowPhotoTv.setVisibility(View.GONE);
                    restoreTime = restoreTime * 1000;//倒计时还原时间，时间戳毫秒值

                    if (countdownView != null) {
                        countdownView.start(restoreTime); // 开始倒计时
                    }
                    if (countdownRela != null) {
                        countdownRela.setVisibility(View.VISIBLE);
                    }
                } else {
                    rightIv.setVisibility(View.VISIBLE);
                }
                tv_pay_freeca.setVisibility(View.GONE);

            }
            break;
        }
    }

    /**
     * A return value of 0 from refreshToken re-requests the price data and coupon counts with the
     * new token.
     */
    @Override
    public void refreshToken(int homePage) {
        Presenter_Token refreshTokenModel = new Presenter_Token(this);
        int falg = refreshTokenModel.refreshToken();
        //刷新token成功后重新获取数据
        if (falg == 0 && downloadDetailPresenter != null) {
            downloadDetailPresenter.showCheckPriceDifference(topicInfoId, activityId, 0);
            if (null == freeCaCount) {
                freeCaCount = new UserFreeCaCount();
            }
            initUserFreecaCount();
        }
    }

    /**
     * Ignores a missing result or an empty list and leaves the service section unchanged.
     * Otherwise it shows the section and loads the list into the adapter.
     */
    @Override
    public void getRedirectUrl(RedirectUrlBean redirectUrlBean) {
        if (mIsViewDestroyed) {
            return;
        }
        if (redirectUrlBean == null) {
            return;
        }

        RedirectUrlBean.ResultBean resultBean = redirectUrlBean.getResult();
        if (null == resultBean) {
            return;
        }
        List<RedirectUrlBean.ResultBean.DerivativeListBean> dataList = resultBean.getDerivativeList();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (eServiceLinear != null) {
            eServiceLinear.setVisibility(View.VISIBLE);
        }
        // derivativeList is re-read from the adapter so the field and the adapter keep pointing at
        // the same data.
        photoAdapter.setNewData(dataList);
        derivativeList = photoAdapter.getData();
    }

    /**
     * 应用项目通知系统图库新增了图片
     *
     * @param context
     * @param path
     */
    private static void scanMediaFile(Context context, String path) {
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + path)));
    }


    @Override
    public void onDownComplete(String path) {
        // Builds a single-picture share for the downloaded path and runs it with createStoryInfo,
        // which handleIntent made non-null.
        AShareContent<CreateStoryInfo> statrgy = new ShareSinglePicStratrgy(this, this, true, path, 2131689694L);
        if (createStoryInfo != null) {
            statrgy.onBtnClicked(createStoryInfo);
        }
    }


    @Override
    public void refreshData() {

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void updateCollectStatus(long collectFlag, long collectTag, long collectId) {

    }

    @Override
    public void shareSuccess() {

    }

    @Override
    public void showButton() {

    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating: 3dp
     * at density 1.5 gives 4.5, plus 0.5 is 5.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public void getThanksGivingBean(ThanksGivingBean mThanksGiving) {

    }
}
