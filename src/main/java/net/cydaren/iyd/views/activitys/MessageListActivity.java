/*
 * Shows one category of personal messages in a pull-to-refresh list and routes a chosen message to
 * the screen it refers to. onCreate injects the views and wires the list, the scroll loader and
 * the refresh listener. It then reads the category from the intent, sets the title, and asks the
 * presenter for the first batch and to mark the category read. The presenter answers through the
 * View_MessageList callbacks, chiefly showMsgList, which replaces or extends the shared messages
 * list before handing it to the adapter. onItemClick reports a statistics event and then opens a
 * page, requests race data, or downloads an original image to public storage.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MessageListActivity;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.TransformMessage;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.DownloadUtil;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.NewMessageListAdapter;
import net.cydaren.iyd.views.adapters.profile_works.LoadMoreListener;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MessageList;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        View_MessageList {

    /**
     * Created in initData, so it is null until then; the scroll loader and onRefresh dereference
     * it when they fire.
     */
    Presenter_MessageListActivity presenter;

    /**
     * Category id from the intent. It is sent to the presenter as a decimal string for fetching
     * and as a number to setAllMsgAsRead, and it is 0 when the intent carried none.
     */
    long messageType;

    NewMessageListAdapter adapter;
    LinearLayoutManager layoutManager;

    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.ib_left_back)
    ImageButton ibLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.msg_null_tip)
    TextView msgNullTip;
    @InjectView(R.id.recycler_msg_list)
    RecyclerView recyclerMsgList;
    @InjectView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout layoutSwipeRefresh;

    /**
     * List handed to the adapter; showMsgList replaces it on states 0 and 1 and appends to it on
     * state 2, so it may be the very list object the presenter passed in.
     */
    private List<Message> messages;
    //消息id
    public static final int MESSAGE_TYPE_DISCUSS = 2;       //评论(帖子内所有的评论)
    public static final int MESSAGE_TYPE_LIKE = 3;          //赞
    public static final int MESSAGE_TYPE_SUBSCRIBE = 5;         //订阅(赛事)
    public static final int MESSAGE_TYPE_NOTICE = 9;                           //最新消息

    /**
     * Intent extra key for the category; initData reads it with getLongExtra, so callers must
     * store a long, and a missing key yields 0.
     */
    public static final String PARAM_MESSAGE_TYPE = "param_message_type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Must follow setContentView and precede initViews, which dereferences the injected
        // fields.
        ButterKnife.inject(this);
        initViews();
        // Runs after initViews because it sets the title text and creates the presenter that the
        // listeners wired there call later.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        messageType = intent.getLongExtra(PARAM_MESSAGE_TYPE, 0);
        // Only 2, 3, 5 and 9 set a title; any other value, including the default 0, leaves the
        // layout's title as it is but is still fetched and marked read.
        switch ((int) messageType) {
            case MESSAGE_TYPE_DISCUSS:
                tvTitle.setText("评论");
                break;
            case MESSAGE_TYPE_LIKE:         //点赞
                tvTitle.setText("点赞");
                break;
            case MESSAGE_TYPE_SUBSCRIBE:            //订阅
                tvTitle.setText("订阅");
                break;
            case MESSAGE_TYPE_NOTICE:          //最新消息
                tvTitle.setText("答谢");
                break;
            default:
                break;
        }

        presenter = new Presenter_MessageListActivity(this, this);
        // The first argument 0 is also what onRefresh passes, while the scroll loader passes 2;
        // showMsgList treats 0 and 1 as replace and 2 as append.
        presenter.fetchPersonMeesageList(0, messageType + "");
        presenter.setAllMsgAsRead(messageType);
    }

    private void initViews() {
        ibLeftBack.setOnClickListener(this);
        adapter = new NewMessageListAdapter(this, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerMsgList.setLayoutManager(layoutManager);
        recyclerMsgList.setItemAnimator(new DefaultItemAnimator());
        recyclerMsgList.setHasFixedSize(false);
        recyclerMsgList.setAdapter(adapter);
        // The anonymous listener overrides only onLoadMore, which requests the next batch for the
        // same category with state 2.
        recyclerMsgList.addOnScrollListener(new LoadMoreListener(layoutManager) {
            @Override
            public void onLoadMore() {
                presenter.fetchPersonMeesageList(2, messageType + "");
            }
        });

        layoutSwipeRefresh.setOnRefreshListener(this);

    }

    @Override
    public void onRefresh() {
        // Reloads from the start with state 0, so a matching showMsgList call replaces the list
        // rather than appending to it.
        presenter.fetchPersonMeesageList(0, messageType + "");
    }

    @Override
    public void showToast(String toastValue) {

    }

    @Override
    public void refreshToken(int index) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {
        // Guards against the field being unset, as it is before injection.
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
    public void showUnreadMsgNum(int[] unreadMsgNum) {

    }

    @Override
    public void showMsgList(List<Message> mList, int loadMoreState) {

        // The refresh spinner stops before the destroyed check, so this runs even when the rest is
        // skipped.
        layoutSwipeRefresh.setRefreshing(false);
        if (mIsViewDestroyed) {
            return;
        }

        // Example: with 10 messages shown, a state-2 batch of 5 is added to the same list, giving
        // 15, which is then sorted; a state-0 batch of 5 replaces the list, giving 5. Any other
        // state leaves messages unchanged but still calls fillData.
        switch (loadMoreState) {
            case 0:
            case 1:
                messages = mList;

                // messages was just set to mList, so this tests the new batch: null or empty shows
                // the empty-list tip.
                if (messages == null || mList.size() == 0) {
                    msgNullTip.setVisibility(View.VISIBLE);
                } else {
                    msgNullTip.setVisibility(View.GONE);
                }
                break;
            case 2:
                // An append before any first batch adopts the incoming list as it is; a null or
                // empty batch leaves the existing list unchanged.
                if (messages == null) {
                    messages = mList;
                } else {
                    if (mList != null && mList.size() > 0) {
                        messages.addAll(mList);
                    }
                }
                if (messages != null) {
                    // Collections.sort needs Message to be Comparable and reorders the shared list
                    // in place.
                    Collections.sort(messages);
                }
                break;
        }

        // The state is passed through so the adapter receives the same replace-or-append signal.
        adapter.fillData(messages, loadMoreState);
    }

    //进入板块赛事
    @Override
    public void toRaceAlbumPageV250(Race raceInfors) {
        // A race with start time 0 opens with 0 as its start time; otherwise its own start time is
        // passed, with the same other fields in both cases.
        if (raceInfors.getStart_time() == 0) {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(this,
                    raceInfors.getId(), raceInfors.getSort(), 0,
                    raceInfors.getTitle(), raceInfors.getActivity_type(),
                    raceInfors.getIs_live(), raceInfors.getEnd_time(), raceInfors.getIs_subscribe());
        } else {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(this,
                    raceInfors.getId(), raceInfors.getSort(), raceInfors.getStart_time(),
                    raceInfors.getTitle(), raceInfors.getActivity_type(),
                    raceInfors.getIs_live(), raceInfors.getEnd_time(), raceInfors.getIs_subscribe());
        }
    }
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, in initViews.
        switch (v.getId()) {
            case R.id.ib_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing for a null message. Otherwise it makes two passes over getMsgType: first a
     * statistics event, then navigation.
     */
    public void onItemClick(Message message) {
        if (message == null) {
            return;
        }
        // params describes the chosen message for the detail-view event; params1 is the map passed
        // for the race-home event.
        Map<String, String> params = new HashMap<>();
        long user_id = message.getSender_id();
        String  redirect_uri = message.getRedirect_uri();
        params.put("sender_id", user_id + "");
        params.put("redirect_uri ", redirect_uri);
        Map<String, String> params1 = new HashMap<>();

        params.put("activity_id", message.getActivity_id());

        // Activity messages report event d22 in group d2; every other type reports d12 in group d1
        // with the sender id, redirect uri and activity id.
        switch (message.getMsgType()) {
            case Activity:          //点击消息进入:比赛主页/赛事主页-动态
                StatisticsUtils.fetchDataStatistics(StatisticsUtils
                        .getFinalParams(this, "d22", "d2",
                                StatisticsUtils.getSelfparams(params1), "0"));
                break;
            //点击消息进入：动态详细
            default:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils
                        .getFinalParams(this, "d12", "d1",
                                StatisticsUtils.getSelfparams(params), "0"));
                break;
        }

        if (message == null) {
            return;
        }
        // Types not listed here produce only the statistics event.
        switch (message.getMsgType()) {
            case MsgTypeCommentTopicInfo: // 2. 点评论进入动态aa详情
                // Comment and like messages both open the sliding detail page with the redirect id
                // and the activity id.
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(this, message.getRedirectId(), message.getActivity_id());
                break;
            case TopicInfo:    //  3.点赞进入动态页面
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(this, message.getRedirectId(), message.getActivity_id());
                break;
            case MsgTypeBatchThank:
                ToggleAcitivyUtil.toMyAlbumListActivity(this);
                break;
            case Activity: // 4. 点击消息进入:比赛主页/赛事主页-动态
                // Only requests race data here; toRaceAlbumPageV250 is the callback in this class
                // that opens the race page from a Race.
                presenter.fetchRaceAlbumData(message.getRedirectId());
                break;
            case UserProfile:    //  5. 个人主页-动态
                ToggleAcitivyUtil.toPersonalHomeActivity(this, 1, message.getRedirectId());
                break;
            case PerLive://6.直播页面
                // Integer.parseInt throws NumberFormatException if the activity id is not a plain
                // integer.
                ToggleAcitivyUtil.toLivePicturesActivity(this,
                        Integer.parseInt(message.getActivity_id()), message
                                .getGame_number());
                break;
            case NoWaterOriginPic://8.下载原图功能页面
                // The download starts before the prompt. The flag read here is set only in the
                // download's success callback, so the prompt appears on each such tap until one
                // download has succeeded.
                downloadOriginImage(message.getUrl());
                if (!SaveListToSP.getIsGetOriginFirst(this)) {
                    Dialogutils.showThreeStageDialog(this, "这是个小秘密，功能正在试用期，可能会下线，告诉小i你的想法", "取消", "差评", "好评",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToggleAcitivyUtil.toFeedbackActivity(MessageListActivity.this);
                                    Dialogutils.okDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the store's details page for this app's package,
                                    // adding the new-task flag before starting it.
                                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Dialogutils.okDialog.dismiss();
                                }
                            });
                }
                break;
            case DynamicPricing://10.购买原图：进入付款页面
                Map<String, String> params3 = new HashMap<String, String>();
                params3.put("activity_id", message.getActivity_id() + "");
                params3.put("topic_info_id", message.getTopic_info_id() + "");
                params3.put("tag", message.getTag() + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils
                        .getFinalParams(this, "s473", "s47",
                                StatisticsUtils.getSelfparams(params3), "0"));
                // On Wi-Fi the download detail page opens at once; on any other connection the
                // user first confirms in a dialog that shows the file size.
                if (NetWorkUtils.isWifiConnected()) {
                    // Both ids are strings parsed to long here, so a non-numeric value throws
                    // NumberFormatException.
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(this,
                            message.getUrl(), Long.parseLong(message.getTopic_info_id()),
                            Long.parseLong(message.getActivity_id()), message.getQuality(), null);
                } else {

                    showDownloadDialog(message);
                }

                break;
            case Redpackage://11.红包功能跳转页面
                // The red-packet message's fee, user image and user name travel to the detail page
                // as a TransformMessage, and the topic id is parsed from its string.
                TransformMessage transformMessage = toTransformMessage(message);
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(this, Long.parseLong(message.getTopic_info_id()), message.getActivity_id(), transformMessage);
                break;
            default:
                break;
        }

    }


    /**
     * Copies only the total fee, user image and user name; every other field of the new object
     * keeps its default.
     */
    private TransformMessage toTransformMessage(Message message) {
        TransformMessage transformMessage = new TransformMessage();
        transformMessage.setTotal_fee(message.getTotal_fee());
        transformMessage.setUser_img(message.getUser_img());
        transformMessage.setUser_name(message.getUser_name());
        return transformMessage;
    }

    /**
     * Holds the latest download dialog. Its buttons dismiss through this field, so a second
     * showDownloadDialog call replaces the dialog they close.
     */
    Dialog dialog;

    private void showDownloadDialog(final Message message) {
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_download_tip);
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        // 获取手机当前的屏幕的尺寸
        getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        // Sets the dialog width to the full screen width in pixels, read from the default display.
        lp.width = d.widthPixels;
        dialogWindow.setGravity(Gravity.CENTER);

        TextView tvDownloadTip = (TextView) dialog.findViewById(R.id.download_size);
        TextView tvLeft = (TextView) dialog.findViewById(R.id.left_text);
        TextView tvRight = (TextView) dialog.findViewById(R.id.right_text);

        // The size text is the download_size string resource formatted with formatSize's result,
        // which is an empty string for size 0.
        ViewsUtil.showTextInTV(tvDownloadTip,
                ResourceUtils.getStringWithFormat(R.string.download_size, formatSize(message.getSize())));
        // Confirm button: opens the download detail page with the same arguments as the Wi-Fi
        // path, then closes the dialog.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message != null) {
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(MessageListActivity.this,
                            message.getUrl(), Long.parseLong(message.getTopic_info_id()),
                            Long.parseLong(message.getActivity_id()), message.getQuality(), null);
                }
                if (MessageListActivity.this.dialog != null) {
                    MessageListActivity.this.dialog.dismiss();
                }
            }
        });

        // The cancel button only closes the dialog.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MessageListActivity.this.dialog != null) {
                    MessageListActivity.this.dialog.dismiss();
                }
            }
        });

        dialog.show();

    }



    /**
     * 格式化总图片的大小
     */
    private String formatSize(double size) {
        // 格式化小数
        DecimalFormat df = new DecimalFormat("###.0");
        // Zero gives an empty string rather than 0KB.
        if (size == 0) {
            return "";
        }
        // Below 1048576 the size is shown in KB, otherwise in MB. The pattern requires no integer
        // digit, so 512 gives .5KB, 1536 gives 1.5KB and 3145728 gives 3.0MB.
        if (size < 1024 * 1024) {
            size = size / 1024;
            return df.format(size) + "KB";
        } else if (size >= 1024 * 1024) {
            size = size / (1024 * 1024);
            return df.format(size) + "MB";
        } else {
            return "";
        }
    }


    private void downloadOriginImage(String downurl) {
        ToastUtils.show(this, "开始下载");
        //保存的文件夹
        File picFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Files go to an aiyundong folder under the public Pictures directory, created with any
        // missing parents.
        File down_load_root_bulk = new File(picFile.getAbsolutePath() + "/aiyundong/");
        if (!down_load_root_bulk.exists()) {
            down_load_root_bulk.mkdirs();
        }

        // The name joins iyd, the current time in DateUtil's media format and the suffix taken
        // from the URL.
        String name = "iyd" +
                DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE)
                + FileTypeUtil.getSuffixFromUrl(downurl);

        // Names not ending in jpg or JPG get .jpg appended, so a name ending in .png becomes
        // .png.jpg.
        if (!name.endsWith("jpg") && !name.endsWith("JPG")) {
            name = name + ".jpg";
        }
        // Final so the callback below can pass it to the media scan.
        final String savePath = down_load_root_bulk.getAbsolutePath()
                + File.separator + name;

        DownloadUtil.download(downurl, savePath, false, false,
                new RequestCallBack<File>() {

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {

                        LogCus.d("完成下载，文件保存地址" + responseInfo.result.getPath());
                        // Any exception from the scan is swallowed, so the success toast and the
                        // flag update still follow.
                        try {
                            ChangePicDegree.fileScan(MessageListActivity.this,
                                    savePath);        //这个应该是刷新下，否则图库中看不见
                        } catch (Exception e) {
                        }
                        ToastUtils.show(MessageListActivity.this, "原图下载成功,请到相册查看");
                        // Records that an original image has been downloaded, which stops the
                        // feedback prompt in onItemClick from showing again.
                        SaveListToSP.saveIsGetOriginFirst(MessageListActivity.this, true);

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                        // A failure only logs and shows a toast; the flag stays unset.
                        error.printStackTrace();
                        ToastUtils.show(MessageListActivity.this, "原图下载失败，请重试");
                    }
                });

    }
}
