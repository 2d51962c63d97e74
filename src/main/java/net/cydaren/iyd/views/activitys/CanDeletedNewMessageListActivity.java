/*
 * Shows one category of messages in a list where rows can be deleted by swiping, refreshed by
 * pulling and extended by scrolling; the category is chosen by a long intent extra. onCreate
 * inflates and binds the views, initViews wires the list, and initData then reads the type, sets
 * the title, requests the first fetch and calls setAllMsgAsRead. The presenter answers through the
 * View_MessageList callbacks, mainly showMsgList, which replaces or extends the shared messages
 * list and passes it to the adapter. Tapping a row first sends a statistics event and then opens
 * the screen or action that the message's type selects, including downloading an original picture
 * into the public Pictures folder.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MessageListActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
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
import net.cydaren.iyd.views.adapters.CanDeletedNewMessageListAdapter;
import net.cydaren.iyd.views.adapters.profile_works.LoadMoreListener;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MessageList;

public class CanDeletedNewMessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View_MessageList {
    /**
     * These values are compared against the long read from PARAM_MESSAGE_TYPE after it is cast to
     * int in initData. They also decide the PerLive statistics branch in onItemClick.
     */
    public static final int MESSAGE_TYPE_LIKE = 3;
    public static final int MESSAGE_TYPE_DISCUSS = 2;
    public static final int MESSAGE_TYPE_SUBSCRIBE = 5;
    /**
     * Intent extra key whose value is read with getLongExtra, so callers must put a long, not an
     * int, for the lookup to match.
     */
    public static final String PARAM_MESSAGE_TYPE = "param_message_type";
    @InjectView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout layoutSwipeRefresh;
    /**
     * Gives every row a single right-swipe menu item, sized from the dp90 width and dp70 height
     * dimensions. It relies on activity having been assigned in onCreate before the list builds
     * any menus.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp90);
            int height = getResources().getDimensionPixelSize(R.dimen.dp70);
            swipeRightMenu.addMenuItem(new SwipeMenuItem(activity).setBackgroundDrawable(R.drawable.selector_red).setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(height));
        }
    };
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.left_tv)
    ImageView left_tv;
    @InjectView(R.id.msg_null_tip)
    TextView msgNullTip;
    @InjectView(R.id.recycler_msg_list)
    SwipeMenuRecyclerView recyclerMsgList;
    CanDeletedNewMessageListAdapter adapter;
    Presenter_MessageListActivity presenter;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    Dialog downloadDialog;
    long messageType;
    private Activity activity;
    /**
     * List shared by showMsgList, which replaces or extends it, and the swipe-menu listener, which
     * removes from it by adapter position. It stays null until the first showMsgList call.
     */
    private List<Message> messages;
    LinearLayoutManager layoutManager;
    /**
     * Deletion only happens while messages is non-empty. In that case the server delete is
     * requested with the row's id before the row is removed locally, because after the remove the
     * same position refers to another message.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            if (messages.size() > 0) {
                presenter.deleteDatas(LoginManager.getUserThirdPartyUid(), messages.get(adapterPosition).getId()); // 调用接口删除
                messages.remove(adapterPosition);
            }
            adapter.notifyItemRemoved(adapterPosition);
            adapter.notifyDataSetChanged();
            // Issues the same request, with first argument 2, that the load-more listener uses
            // after a row is removed.
            presenter.fetchPersonMeesageList(2, "" + messageType);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deleted_message_list);
        // Injection must follow setContentView, because the injector looks the views up in the
        // inflated layout.
        ButterKnife.inject(this);
        activity = this;
        // initViews runs before initData, so messageType is still 0 when initViews hands it to the
        // adapter.
        initViews();
        initData();

    }

    private void initData() {
        // A missing extra yields 0, which matches no case below, so the title text is left as the
        // layout defines it.
        messageType = getIntent().getLongExtra(PARAM_MESSAGE_TYPE, 0);
        switch ((int) messageType) {
            case MESSAGE_TYPE_DISCUSS:
                tvTitle.setText("评论");
                break;
            case MESSAGE_TYPE_LIKE:
                tvTitle.setText("点赞");
                break;
            case MESSAGE_TYPE_SUBSCRIBE:
                tvTitle.setText("订阅");
                break;
        }
        presenter = new Presenter_MessageListActivity(activity, this);
        // The first argument 0 here and in onRefresh matches the replace branch of showMsgList.
        // The token retry in refreshToken repeats exactly these two calls.
        presenter.fetchPersonMeesageList(0, "" + messageType);
        presenter.setAllMsgAsRead(messageType);

    }

    private void initViews() {
        tvTitle.setVisibility(View.VISIBLE);
        left_tv.setOnClickListener(this);
        adapter = new CanDeletedNewMessageListAdapter(this, this, messageType);
        recyclerMsgList.setSwipeMenuCreator(menuCreator);
        recyclerMsgList.setSwipeMenuItemClickListener(menuItemClickListener);
        layoutManager = new LinearLayoutManager(this);
        recyclerMsgList.setLayoutManager(layoutManager);
        recyclerMsgList.setItemAnimator(new DefaultItemAnimator());
        recyclerMsgList.setHasFixedSize(false);
        recyclerMsgList.setAdapter(adapter);
        // Each time the LoadMoreListener calls onLoadMore, another fetch with first argument 2 is
        // requested, which matches the append branch of showMsgList.
        recyclerMsgList.addOnScrollListener(new LoadMoreListener(layoutManager) {
            @Override
            public void onLoadMore() {
                presenter.fetchPersonMeesageList(2, "" + messageType);
            }
        });
        layoutSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.fetchPersonMeesageList(0, "" + messageType);
    }

    @Override
    public void showProgressbar() {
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
    public void showToast(String toastContent) {
        ToastUtils.show(this, toastContent);
    }

    @Override
    public void showButton() {
        //暂无控件
    }

    @Override
    public void refreshToken(int request_type) {
        Presenter_Token tokenPresenter = new Presenter_Token(this);
        boolean success = tokenPresenter.refreshToken() == 0;
        if (success) {
            switch (request_type) {
                case 0:
                    if (this.presenter != null) {
                        this.presenter.fetchPersonMeesageList(0, "" + messageType);
                    }
                    break;
                case 1:
                    if (this.presenter != null) {
                        this.presenter.setAllMsgAsRead(messageType);
                    }
                    break;
            }


        }
    }

    @Override
    public void showMsgList(List<Message> messages, int dataTrans) {
        // The refresh indicator is stopped before the destroyed-view check, so it is cleared even
        // when the data is then discarded.
        layoutSwipeRefresh.setRefreshing(false);
        if (mIsViewDestroyed) {
            return;
        }
        // Modes 0 and 1 replace the list and show the empty tip for a null or empty batch. Mode 2
        // appends a non-empty batch, or adopts the batch when no list is held yet, and then
        // re-sorts by Message's natural order; it leaves the empty tip untouched. For any other
        // mode the list is unchanged, but fillData is still called with it.
        switch (dataTrans) {
            case 0:
            case 1:
                this.messages = messages;
                if (messages == null || messages.size() == 0) {
                    msgNullTip.setVisibility(View.VISIBLE);
                } else {
                    msgNullTip.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (this.messages == null) {
                    this.messages = messages;
                } else {
                    if (messages != null && messages.size() > 0)
                        this.messages.addAll(messages);
                }
                if (this.messages != null)
                    Collections.sort(this.messages);
                break;
        }
        // this.messages may still be null here, for example when mode 0 delivers null.
        adapter.fillData(this.messages, dataTrans);
    }

    @Override
    public void toRaceAlbumPageV250(Race race) {
        // A start time of 0 is passed on as the literal 0L; otherwise the race's own start time is
        // used. All other arguments are the same in both calls.
        if (race.getStart_time() == 0) {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(this, race.getId(), race.getSort(), 0L, race.getTitle(), race.getActivity_type(), race.getIs_live(), race.getEnd_time(), race.getIs_subscribe());
        } else {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(this, race.getId(), race.getSort(), race.getStart_time(), race.getTitle(), race.getActivity_type(), race.getIs_live(), race.getEnd_time(), race.getIs_subscribe());
        }
    }

    @Override
    public void showUnreadMsgNum(int[] num) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_tv) {
            finish();
        }
    }

    /**
     * Null messages are ignored. Otherwise a statistics event is sent first, using the d22/d2
     * codes for Activity messages and d12/d1 with sender, redirect and activity ids for the rest.
     * The second switch then picks the navigation. Message types not listed there only produce the
     * statistics event.
     */
    public void onItemClick(Message message) {
        if (message == null) {
            return;
        }
        Map<String, String> extraParams = new HashMap<>();
        long sender_id = message.getSender_id();
        String redirect_uri = message.getRedirect_uri();
        extraParams.put("sender_id", "" + sender_id);
        extraParams.put("redirect_uri ", redirect_uri);
        Map<String, String> params04 = new HashMap<>();
        extraParams.put("activity_id", message.getActivity_id());
        switch (message.getMsgType()) {
            case Activity:
                String getSelfparams4 = StatisticsUtils.getSelfparams(params04);
                String finalParams4 = StatisticsUtils.getFinalParams(this, "d22", "d2", getSelfparams4, "0");
                StatisticsUtils.fetchDataStatistics(finalParams4);
                break;
            default:
                String getSelfparams3 = StatisticsUtils.getSelfparams(extraParams);
                String finalParams3 = StatisticsUtils.getFinalParams(this, "d12", "d1", getSelfparams3, "0");
                StatisticsUtils.fetchDataStatistics(finalParams3);
                break;
        }
        switch (message.getMsgType()) {
            case Activity:
                presenter.fetchRaceAlbumData(message.getRedirectId());
                break;
            case MsgTypeCommentTopicInfo:
            case TopicInfo:
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(this, message.getRedirectId(), message.getActivity_id());
                break;
            case MsgTypeBatchThank:
                ToggleAcitivyUtil.toMyAlbumListActivity(this);
                break;
            case UserProfile:
                ToggleAcitivyUtil.toPersonalHomeActivity(this, 1, message.getRedirectId());
                break;
            case PerLive:
                if (messageType==MESSAGE_TYPE_SUBSCRIBE) {
                    Map<String, String> params23 = new HashMap<>();
                    params23.put("activity_id",message.getActivity_id());
                    params23.put("uid",""+LoginManager.getUserThirdPartyUid());
                    String getSelfparams23 = StatisticsUtils.getSelfparams(params23);
                    String finalParams2 = StatisticsUtils.getFinalParams(this, "d231", "d23", getSelfparams23, "0");
                    StatisticsUtils.fetchDataStatistics(finalParams2);
                }
                // activity_id must be a decimal long string, or Long.parseLong throws
                // NumberFormatException. The extra d231 event is sent only when this list is the
                // subscription type.
                ToggleAcitivyUtil.toSearchResultActivity(this, message.getGame_number(), Long.parseLong(message.getActivity_id()), message.getGame_number(), -1L);
                break;
            case NoWaterOriginPic:
                // The download starts on every tap. The dialog is shown only while the stored
                // first-origin flag is false, and downloadOriginalPicture sets that flag only
                // after a successful download, so failed attempts keep showing it.
                downloadOriginalPicture(message.getUrl());
                if(!SaveListToSP.getIsGetOriginFirst(this)){
                    Dialogutils.showThreeStageDialog(this,"这是个小秘密，功能正在试用期，可能会下线，告诉小i你的想法", "取消", "差评", "好评",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToggleAcitivyUtil.toFeedbackActivity(CanDeletedNewMessageListActivity.this);
                                    Dialogutils.okDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens this app's store page through a market URI. If no
                                    // installed app handles that scheme, startActivity throws
                                    // ActivityNotFoundException. Both dialog listeners dismiss the
                                    // shared Dialogutils.okDialog, not a local reference.
                                    Uri uri = Uri.parse("market://details?id=" + CanDeletedNewMessageListActivity.this.getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    CanDeletedNewMessageListActivity.this.startActivity(intent);
                                    Dialogutils.okDialog.dismiss();
                                }
                            });

                }
                break;
            case DynamicPricing:
                Map<String, String> params02 = new HashMap<>();
                params02.put("activity_id",""+message.getActivity_id());
                params02.put("topic_info_id",""+message.getTopic_info_id());
                params02.put("tag",""+message.getTag());
                String getSelfparams2 = StatisticsUtils.getSelfparams(params02);
                String finalParams2 = StatisticsUtils.getFinalParams(this, "s473", "s47", getSelfparams2, "0");
                StatisticsUtils.fetchDataStatistics(finalParams2);
                // Off Wi-Fi, the user first sees the size confirmation dialog. On Wi-Fi, the
                // download detail screen opens at once with the same arguments that the dialog's
                // confirm button uses.
                if (!NetWorkUtils.isWifiConnected()) {
                    showDownloadDialog(message);
                } else {
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(this, message.getUrl(), Long.parseLong(message.getTopic_info_id()), Long.parseLong(message.getActivity_id()), message.getQuality(), null);
                }
                break;
            case Redpackage:
                TransformMessage transformMessage = toTransformMessage(message);
                // topic_info_id must parse as a long. The fee and the sender's image and name
                // travel to the next screen in the TransformMessage built below.
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(this, Long.parseLong(message.getTopic_info_id()), message.getActivity_id(), transformMessage);
                break;
        }
    }

    /**
     * Copies only the total fee, user image and user name; every other TransformMessage field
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
     * The dialog is kept in downloadDialog so both button listeners can dismiss it. Its width is
     * set to the full screen width in pixels and it is centred. The size line shows the message
     * size formatted by formatSize.
     */
    private void showDownloadDialog(final Message message) {
        downloadDialog = new Dialog(this, R.style.dialog);
        downloadDialog.setContentView(R.layout.dialog_download_tip);
        Window window = downloadDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView tv_size = (TextView) downloadDialog.findViewById(R.id.download_size);
        TextView cancel = (TextView) downloadDialog.findViewById(R.id.left_text);
        TextView reTry = (TextView) downloadDialog.findViewById(R.id.right_text);
        ViewsUtil.showTextInTV(tv_size, ResourceUtils.getStringWithFormat(R.string.download_size, formatSize(message.getSize())));
        reTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message != null) {
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(CanDeletedNewMessageListActivity.this, message.getUrl(), Long.parseLong(message.getTopic_info_id()), Long.parseLong(message.getActivity_id()), message.getQuality(), null);
                }
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        });
        downloadDialog.show();
    }

    /**
     * Size is in bytes, and 0 gives an empty string. Below 1048576 bytes the result is in KB,
     * otherwise in MB, always with one decimal digit and no forced leading zero: 512000 gives
     * 500.0KB, 3145728 gives 3.0MB, and 512 gives .5KB.
     */
    private String formatSize(double size) {
        String kb = Long.toString(1024);
        String mb = Long.toString(1024 * 1024);
        DecimalFormat df = new DecimalFormat("###.0");
        String sizeTo = "";
        if (size != 0) {
            if (size < 1024 * 1024) {
                sizeTo = df.format(size / Double.valueOf(kb)) + "KB";//通过换算获取以KB为单位的值
            } else if (size >= 1024 * 1024) {
                sizeTo = df.format(size / Double.valueOf(mb)) + "MB";//通过换算获取以MB为单位的值
            }

        }
        return sizeTo;
    }
    /**
     * Files go into an aiyundong folder under the public Pictures directory, which is created when
     * absent.
     */
    private void downloadOriginalPicture(String url) {
        ToastUtils.show(this, "开始下载");
        File SDPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File rootFile = new File(SDPath.getAbsolutePath() + "/" + "aiyundong" + "/");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        String nowTime = DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE);
        String mediaResourceIndex = FileTypeUtil.getSuffixFromUrl(url);
        String iydIndex = "iyd";
        // Name is iyd, then the current time, then the URL's suffix. Anything not already ending
        // in jpg or JPG gets .jpg appended, so a .png suffix yields a name ending .png.jpg.
        String fileName = iydIndex + nowTime + mediaResourceIndex;
        if (!fileName.endsWith("jpg") && !fileName.endsWith("JPG")) {
            fileName += ".jpg";
        }
        final String filePath = rootFile.getAbsolutePath() + File.separator + fileName;
        // filePath is final so the callback can pass the same path to the media scan that makes
        // the picture appear in the gallery.
        DownloadUtil.download(url, filePath, false, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                LogCus.d("完成下载，文件保存地址" + responseInfo.result.getPath());
                ChangePicDegree.fileScan(CanDeletedNewMessageListActivity.this, filePath);//通知相册刷新
                ToastUtils.show(CanDeletedNewMessageListActivity.this, "原图下载成功,请到相册查看");
                // Setting the flag only on success is what stops onItemClick from showing the
                // feedback dialog on later taps.
                SaveListToSP.saveIsGetOriginFirst(CanDeletedNewMessageListActivity.this,true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                ToastUtils.show(CanDeletedNewMessageListActivity.this, "原图下载失败，请重试");
            }
        });
    }
}
