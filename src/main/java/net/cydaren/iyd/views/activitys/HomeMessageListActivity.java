package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import net.cydaren.iyd.presenters.Presenter_MsgListFragment;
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
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.CanDeletedNewMessageListAdapter;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MessageList;

public class HomeMessageListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View_MessageList {

    @InjectView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout layout_swipe_refresh;
    @InjectView(R.id.recycler_msg_list)
    SwipeMenuRecyclerView recycler_msg_list;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.tv_msg_discuss_noread_num)
    TextView tvMsgDiscussNoreadNum;
    @InjectView(R.id.rl_msg_discuss)
    RelativeLayout rlMsgDiscuss;
    @InjectView(R.id.tv_msg_like_noread_num)
    TextView tvMsgLikeNoreadNum;
    @InjectView(R.id.rl_msg_like)
    RelativeLayout rlMsgLike;
    @InjectView(R.id.tv_msg_subscribe_noread_num)
    TextView tvMsgSubscribeNoreadNum;
    @InjectView(R.id.rl_msg_subscribe)
    RelativeLayout rlMsgSubscribe;
    @InjectView(R.id.tv_msg_notice_noread_num)
    TextView tvMsgNoticeNoreadNum;
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.rl_msg_notice)
    RelativeLayout rlMsgNotice;

    CanDeletedNewMessageListAdapter adapter;
    private List<Message> messageList;

    private Presenter_MsgListFragment presenter;

    private OnSwipeMenuItemClickListener swipeMenuItemClickListener = new OnSwipeMenuItemClickListener() {

        @Override
        public void onItemClick(Closeable closeable, final int position, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            if (position >= 0 && position < (messageList == null ? 0 : messageList.size())) {
                long message_type = messageList.get(position).getMessage_type();
                if (9L == message_type ||
                        14L == message_type ||
                        15L == message_type) {
                    deleteMessage(position);
                }

                // these message types ask for confirmation before deleting
                if (8L == message_type ||
                        11L == message_type) {
                    Dialogutils.showTwoBlueDialog(
                            HomeMessageListActivity.this,
                            ResourceUtils.getString(R.string.delete_photo),
                            ResourceUtils.getString(R.string.cancel),
                            ResourceUtils.getString(R.string.ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteMessage(position);
                                    Dialogutils.hideAialog();
                                }
                            });

                }
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_msg_list);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,
                "d", "", StatisticsUtils.getSelfparams(null), "0"));
        ButterKnife.inject(this);
        initPresenter();
        initClickListeners();

        initRecyclerView();
    }

    private void initPresenter() {
        presenter = new Presenter_MsgListFragment(this, this);
        if (LoginManager.isThirdPartyUserLogined()) {
            if (presenter != null) {
                presenter.fetchSystemMeesageList(0);
                presenter.fetchUnReadMsgCount();
            }
        }
    }

    private void initClickListeners() {

        rlMsgDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(HomeMessageListActivity.this,
                        2L);

            }
        });

        rlMsgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(HomeMessageListActivity.this,
                        3L);

            }
        });

        rlMsgSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(HomeMessageListActivity.this,
                        5L);
            }
        });

        rlMsgNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toMessageListlActivity(HomeMessageListActivity.this,
                        9L);
            }
        });

        leftBackTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void deleteMessage(final int position) {

        presenter.deleteDatas(LoginManager.getUserThirdPartyUid(), messageList.get(position).getId());

        messageList.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        presenter.fetchSystemMeesageList(2);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            Resources resources = getResources();
            int width = resources.getDimensionPixelSize(R.dimen.dp90);
            int height = resources.getDimensionPixelSize(R.dimen.dp70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(HomeMessageListActivity.this)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText(R.string.delete)

                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };


    void initRecyclerView() {
        adapter = new CanDeletedNewMessageListAdapter(this, this, 0L);
        recycler_msg_list.setSwipeMenuCreator(swipeMenuCreator);
        recycler_msg_list.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        recycler_msg_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_msg_list.setItemAnimator(new DefaultItemAnimator());
        recycler_msg_list.setHasFixedSize(false);
        recycler_msg_list.setAdapter(adapter);
        layout_swipe_refresh.setOnRefreshListener(HomeMessageListActivity.this);


        LoadMoreOnScrollListener onScrollListener = new LoadMoreOnScrollListener(
                new LoadMoreOnScrollListener.Listener() {

                    @Override
                    public void onLoadMore(RecyclerView recyclerView) {
                        if (presenter != null) {
                            presenter.fetchSystemMeesageList(2);
                            LogCus.d("load more >>> onLoadMore");
                        }
                    }
                },
                recycler_msg_list.getContext()

        );
        recycler_msg_list.addOnScrollListener(onScrollListener);

    }

    @Override
    public void onRefresh() {
        if (LoginManager.isThirdPartyUserLogined()) {
            presenter.fetchSystemMeesageList(1);
            presenter.fetchUnReadMsgCount();
        }
    }

    private TransformMessage convertToTransformMessage(Message message) {
        TransformMessage transformMessage = new TransformMessage();
        transformMessage.setTotal_fee(message.getTotal_fee());
        transformMessage.setUser_img(message.getUser_img());
        transformMessage.setUser_name(message.getUser_name());
        transformMessage.setPay_type(message.getPay_type());
        return transformMessage;
    }

    private Dialog downloadDialog;

    private void showDownloadTipDialog(final Message message) {
        downloadDialog = new Dialog(this, R.style.dialog);
        downloadDialog.setContentView(R.layout.dialog_download_tip);
        Window window = downloadDialog.getWindow();
        WindowManager.LayoutParams windoParams = window.getAttributes();
        DisplayMetrics dMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
        windoParams.width = dMetrics.widthPixels;
        window.setGravity(Gravity.CENTER);

        final TextView downloadTv = (TextView) downloadDialog.findViewById(R.id.download_size);
        TextView left = (TextView) downloadDialog.findViewById(R.id.left_text);
        TextView right = (TextView) downloadDialog.findViewById(R.id.right_text);
        ViewsUtil.showTextInTV(downloadTv,ResourceUtils.getStringWithFormat(R.string.download_size, formatFileSize(message.getSize())));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message != null) {
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(
                            HomeMessageListActivity.this,
                            message.getUrl(),
                            Long.parseLong(message.getTopic_info_id()),
                            Long.parseLong(message.getActivity_id()),
                            message.getQuality(), null);
                }
                if (downloadDialog != null)
                    downloadDialog.dismiss();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog != null)
                    downloadDialog.dismiss();
            }
        });
        downloadDialog.show();
    }

    private String formatFileSize(double size) {
        DecimalFormat df = new DecimalFormat("###.0");
        if (size == 0) {
            return "";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024) + "KB";
        } else if (size >= 1024 * 1024) {
            return df.format(size / (1024 * 1024)) + "MB";
        }
        return "";
    }

    private void downloadPicture(String url) {

        ToastUtils.show(this, R.string.start_downloading);
        final File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(externalStoragePublicDirectory.getAbsolutePath() + "2131689533");

        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "iyd" + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE)
                + FileTypeUtil.getSuffixFromUrl(url);

        if (!name.endsWith("jpg") && !name.endsWith("JPG")) {
            name += ".jpg";
        }

        final String filePath = externalStoragePublicDirectory.getAbsolutePath()
                + File.separator + name;

        DownloadUtil.download(url, filePath, false, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                LogCus.d("完成下载，文件保存地址" + responseInfo.result.getPath());

                ChangePicDegree.fileScan(HomeMessageListActivity.this, filePath);
                ToastUtils.show(HomeMessageListActivity.this, R.string.successful_download);
                SaveListToSP.saveIsGetOriginFirst(HomeMessageListActivity.this, true);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                ToastUtils.show(HomeMessageListActivity.this, R.string.fail_download);
            }
        });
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
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int which) {


        int tokenStatus = beaseRefreshToken(this);
        if (tokenStatus != 0) {
            return;
        }

        switch (which) {
            case 1:
                if (LoginManager.isThirdPartyUserLogined()) {
                    if (presenter != null) {
                        presenter.fetchUnReadMsgCount();
                    }
                }
                break;

            case 0:
                if (LoginManager.isThirdPartyUserLogined()) {
                    if (presenter != null) {
                        presenter.fetchSystemMeesageList(0);
                    }
                }
                break;
        }

    }

    @Override
    public void showMsgList(List<Message> list, int loadType) {

        if (mIsViewDestroyed == true) {
            return;
        }
        //隐藏刷新图标
        if (null != layout_swipe_refresh) {
            layout_swipe_refresh.setRefreshing(false); // 停止加载动画
        }
        switch (loadType) {
            case 0:
            case 1:
                presenter.setAllMsgAsRead("8,9,10,11,14,15");
                // 填充数据
                messageList = list;
                break;
            case 2:
                if (null == messageList) {
                    messageList = list;
                } else {
                    if (null != list && list.size() > 0) {
                        messageList.addAll(list);
                    }
                }
                Collections.sort(messageList);
                break;
        }
        adapter.fillData(messageList, loadType);
        presenter.setAllMsgAsRead("8,9,10,11,14,15");
    }

    @Override
    public void showUnreadMsgNum(int[] noread_nums) {
        if (mIsViewDestroyed == true) {
            return;
        }

        tvMsgDiscussNoreadNum.setText("");
        tvMsgLikeNoreadNum.setText("");
        tvMsgSubscribeNoreadNum.setText("");
        tvMsgNoticeNoreadNum.setText("");
        if (4 <= noread_nums.length) {
            //评论消息
            if (noread_nums[0] > 0) {
                tvMsgDiscussNoreadNum.setText(noread_nums[0] + "");
            }
            //点赞消息
            if (noread_nums[1] > 0) {
                tvMsgLikeNoreadNum.setText("" + noread_nums[1]);
            }

            //关注消息
            if (noread_nums[2] > 0) {
                tvMsgSubscribeNoreadNum.setText("" + noread_nums[2]);
            }

            //系统消息
            if (noread_nums[3] > 0) {
                tvMsgNoticeNoreadNum.setText("" + noread_nums[3]);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void toRaceAlbumPageV250(Race race) {
        if (mIsViewDestroyed == true) {
            return;
        }
        if (race.getStart_time() == 0) {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(this, race.getId(), race.getSort(), 0,
                    race.getTitle(), race.getActivity_type(), race.getIs_live(), race.getEnd_time(), race.getIs_subscribe());

        } else {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(this, race.getId(), race.getSort(),
                    race.getStart_time(), race.getTitle(), race.getActivity_type(), race.getIs_live(), race.getEnd_time(), race.getIs_subscribe());

        }
    }

    public void onItemClick(Message message) {
        if (message == null) return;
        Map<String, String> map = new HashMap<>();
        long sender_id = message.getSender_id();
        String redirect_uri = message.getRedirect_uri();
        map.put("sender_id", sender_id + "");
        map.put("redirect_uri ", redirect_uri);
        final HashMap<String, String> params = new HashMap<>();
        map.put("activity_id", message.getActivity_id());
        switch (message.getMsgType()) {
            case Activity:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(
                        HomeMessageListActivity.this, "d22", "d2", StatisticsUtils.getSelfparams(params), "0"));
                break;
            default:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(
                        HomeMessageListActivity.this, "d12", "d1", StatisticsUtils.getSelfparams(map), "0"));
                break;
        }

        if (message == null) return;
        if (message.getMessage_type() == 11L) {
            String redirect_uri1 = message.getRedirect_uri();

            if (TextUtils.isEmpty(redirect_uri1)) {
                ToastUtils.show(this, R.string.data_error);
                return;
            }
            ToggleAcitivyUtil.toOriginPhotoPresentActivity(HomeMessageListActivity.this, redirect_uri1);
            return;
        }

        switch (message.getMsgType()) {
            //跳转赛事专辑页
            case Activity:
                presenter.fetchRaceAlbumData(message.getRedirectId());
                break;

            //前往评论详情页
            case MsgTypeCommentTopicInfo:
            case TopicInfo:
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(this, message.getRedirectId(), message.getActivity_id());
                break;

            //批量打赏感谢:
            case MsgTypeBatchThank:
                ToggleAcitivyUtil.toMyAlbumListActivity(this);
                break;

            //个人主页
            case UserProfile:
                ToggleAcitivyUtil.toPersonalHomeActivity(HomeMessageListActivity.this,
                        1, message.getRedirectId());

                break;

            case PerLive:
                ToggleAcitivyUtil.toLivePicturesActivity(HomeMessageListActivity.this,
                        Long.parseLong(message.getActivity_id()), message.getGame_number());//直播图片
                break;

            //直接下载原图
            case NoWaterOriginPic:
                downloadPicture(message.getUrl());
                if (!SaveListToSP.getIsGetOriginFirst(this)) {
                    Dialogutils.showThreeStageDialog(
                            HomeMessageListActivity.this,
                            "这是个小秘密，功能正在试用期，可能会下线，告诉小i你的想法",
                            "取消", "差评", "好评",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToggleAcitivyUtil.toFeedbackActivity(HomeMessageListActivity.this);
                                    Dialogutils.okDialog.dismiss();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri uri = Uri.parse("2131689636" + getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Dialogutils.okDialog.dismiss();
                                }
                            });
                }


                break;

            //动态计价图片详情页
            case DynamicPricing:
                Map<String, String> params2 = new HashMap<>();
                params2.put("activity_id", message.getActivity_id() + "");
                params2.put("topic_info_id", message.getTopic_info_id());
                params2.put("tag", message.getTag() + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(
                        HomeMessageListActivity.this, "s473", "s47", StatisticsUtils.getSelfparams(params2), "0"));

                boolean result = NetWorkUtils.isWifiConnected();
                if (!result) {
                    //显示确认下载该原图的弹框
                    showDownloadTipDialog(message);
                } else {
                    //跳转动态的图片详情页
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(
                            HomeMessageListActivity.this,
                            message.getUrl(),
                            Long.parseLong(message.getTopic_info_id()),
                            Long.parseLong(message.getActivity_id()),
                            message.getQuality(), null);
                }

                break;

            // 红包消息
            case Redpackage:
                TransformMessage transformMessage = convertToTransformMessage(message);
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(HomeMessageListActivity.this,
                        Long.parseLong(message.getTopic_info_id()),
                        message.getActivity_id(), transformMessage);
                break;

            //查看订单详情
            case MsgOrder:
                ToggleAcitivyUtil.toDetailsPageActivity(
                        this,
                        message.getOrder_id(),
                        "用户答谢",
                        message.getOrder_type(),
                        1L,
                        1L);

                break;

            //视频处理完成页
            case MsgVideo:
                Map<String, String> params1 = new HashMap<>();
                params1.put("activity_id", message.getActivity_id());
                params1.put("video_id", message.getBatch_no() + "");

                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(HomeMessageListActivity.this, "dvd1",
                        "dvd1", StatisticsUtils.getSelfparams(params1), "0"));
                ToggleAcitivyUtil.toShowVideoActivity(this, message.getActivity_name(),
                        message.getBatch_no(), message.getActivity_id());
                break;
        }


    }

}
