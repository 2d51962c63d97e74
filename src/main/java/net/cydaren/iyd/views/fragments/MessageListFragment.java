package net.cydaren.iyd.views.fragments;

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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.CanDeletedNewMessageListAdapter;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_MessageList;

public class MessageListFragment extends BaseFragmentHasItsMenu implements SwipeRefreshLayout.OnRefreshListener, View_MessageList {
    Activity activity;
    public static final String MGS_TYPE = "msg_type";
    public static final String TAG_PERSONAL = "personal";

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
    @InjectView(R.id.rl_msg_notice)
    RelativeLayout rlMsgNotice;

    CanDeletedNewMessageListAdapter adapter;
    private Dialog downloadDialog;

    private List<Message> messages;

    private int[] unreadCounts = {0, 0, 0, 0};

    private Presenter_MsgListFragment presenter;

    public static MessageListFragment newInstance(String type) {
        MessageListFragment messageListFragment = new MessageListFragment();
        Bundle args = new Bundle();

        args.putString(MGS_TYPE, type);
        messageListFragment.setArguments(args);
        return messageListFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "d","", 
                StatisticsUtils.getSelfparams(null), "0"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_list, container, false);
        ButterKnife.inject(this, view);

        fetchMessages();
        bindClickListeners();
        initRecyclerView();
        return view;
    }

    private void fetchMessages() {
        presenter = new Presenter_MsgListFragment(activity, this);
        if (LoginManager.isThirdPartyUserLogined() && presenter != null) {
            presenter.fetchMsgList(0, "8,9,10,11,14");
            presenter.fetchUnReadMsgCount();
        }
    }

    private void bindClickListeners() {
        rlMsgDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(activity, 2l);
            }
        });
        rlMsgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(activity, 3l);
            }
        });
        rlMsgSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(activity, 5l);
            }
        });
        rlMsgNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toMessageListlActivity(activity, 1l);
            }
        });
    }

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int position, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            int count = messages == null ? 0 : messages.size();
            if (position < 0 || position >= count) {
                return;
            }

            Message message = messages.get(position);
            long message_type = message.getMessage_type();
            if (message_type == 9L ||
                    message_type == 14L) {
                deleteMessage(position);
            } else if (message_type == 8L ||
                    message_type == 11L) {
                Dialogutils.showTwoBlueDialog(activity,
                        ResourceUtils.getString(R.string.delete_photo),
                        ResourceUtils.getString(R.string.cancel),
                        ResourceUtils.getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteMessage(position);
                                Dialogutils.hideAialog();
                            }
                        });
            }
        }
    };

    private void deleteMessage(int position) {
        presenter.deleteDatas(LoginManager.getUserThirdPartyUid(), messages.get(position).getId());
        messages.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        presenter.fetchMsgList(2, "8,9,10,11,14");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    void initRecyclerView() {
        adapter = new CanDeletedNewMessageListAdapter(activity, this, 0L);
        recycler_msg_list.setSwipeMenuCreator(menuCreator);
        recycler_msg_list.setSwipeMenuItemClickListener(menuItemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_msg_list.setLayoutManager(layoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recycler_msg_list.setItemAnimator(animator);

        recycler_msg_list.setHasFixedSize(false);
        recycler_msg_list.setAdapter(adapter);

        layout_swipe_refresh.setOnRefreshListener(this);

        LoadMoreOnScrollListener listener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView view) {
                if(presenter!=null) {
                    presenter.fetchMsgList(2,"8,9,10,11,14");
                    LogCus.d("load more >>> onLoadMore");
                }
            }
        }, recycler_msg_list.getContext());

        recycler_msg_list.addOnScrollListener(listener);
    }

    @Override
    public void onRefresh() {
        if (LoginManager.isThirdPartyUserLogined()) {
            presenter.fetchMsgList(1, "8,9,10,11,14");
            presenter.fetchUnReadMsgCount();
        }
    }

    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp90);
            int height = getResources().getDimensionPixelSize(R.dimen.dp70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText(R.string.delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private TransformMessage toTransformMessage(Message message) {
        TransformMessage  transformMessage = new TransformMessage();
        transformMessage.setTotal_fee(message.getTotal_fee());
        transformMessage.setUser_img(message.getUser_img());
        transformMessage.setUser_name(message.getUser_name());
        transformMessage.setPay_type(message.getPay_type());
        return transformMessage;

    }

    private void showDownloadDialog(final Message message) {
        downloadDialog = new Dialog(activity, R.style.dialog);
        final Window window = downloadDialog.getWindow();
        downloadDialog.setContentView(R.layout.dialog_download_tip);
        final WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView download_size = (TextView) downloadDialog.findViewById(R.id.download_size);

        TextView leftTextView = (TextView) downloadDialog.findViewById(R.id.left_text);
        TextView rightTextView = (TextView) downloadDialog.findViewById(R.id.right_text);

        ViewsUtil.showTextInTV(download_size, ResourceUtils.getStringWithFormat(R.string.download_size, formatFileSize(message.getSize())));

        rightTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(message!=null){
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(activity,
                            message.getUrl(),
                            Long.parseLong(message.getTopic_info_id()),
                            Long.parseLong(message.getActivity_id()),
                            message.getQuality(),
                            null);
                }

                if(downloadDialog!=null){
                    downloadDialog.dismiss();
                }
            }
        });

        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(downloadDialog!=null){
                    downloadDialog.dismiss();
                }
            }
        });
        downloadDialog.show();
    }

    private String formatFileSize(double fileSize) {
        DecimalFormat df = new DecimalFormat("###.0");
        String fileSizeString = "";
        if (fileSize == 0) {
            fileSizeString = "";
        } else if (fileSize < 1024 * 1024) {
            fileSizeString = df.format(fileSize / 1024) + "KB";
        } else if (fileSize >= 1024 * 1024) {
            fileSizeString = df.format(fileSize / (1024 * 1024)) + "MB";
        }
        return fileSizeString;
    }

    private void downloadPicture(String path) {
        ToastUtils.show(activity, R.string.start_downloading);
        File fileDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File pictureDirectory = new File(fileDirectory.getAbsolutePath() + "2131230882");
        if (!pictureDirectory.exists()) {
            pictureDirectory.mkdirs();
        }
        String suffix = FileTypeUtil.getSuffixFromUrl(path);
        String fileName = "iyd" + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE) + suffix;
        if (!fileName.endsWith("jpg") && !fileName.endsWith("JPG")) {
            fileName += ".jpg";
        }

        final String filePath = fileDirectory.getAbsolutePath() + File.separator + fileName;

        DownloadUtil.download(path, filePath, false, false,
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        LogCus.d("完成下载，文件保存地址" + responseInfo.result.getPath());
                        ChangePicDegree.fileScan(activity, filePath);
                        ToastUtils.show(activity, R.string.successful_download);
                        SaveListToSP.saveIsGetOriginFirst(activity, true);

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        error.printStackTrace();
                        ToastUtils.show(activity, R.string.fail_download);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showButton() {
    }

    @Override
    public void refreshToken(int loadType) {
        switch (beaseRefreshToken(activity)) {
            case 0:
                switch (loadType) {
                    case 0:
                        if (LoginManager.isThirdPartyUserLogined() && presenter != null) {
                            presenter.fetchMsgList(0, "8,9,10,11,14");
                        }
                        break;
                    case 1:
                        if (LoginManager.isThirdPartyUserLogined() && presenter != null) {
                            presenter.fetchUnReadMsgCount();
                        }
                        break;
                }

                break;
            case 2:
                ToggleAcitivyUtil.toLoginOptActivity(activity);
                break;
        }

    }

    @Override
    public void showMsgList(List<Message> messageList, int loadType) {
        if(mIsViewDestroyed){
            return;
        }
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setRefreshing(false);
        }

        switch (loadType) {
            case 0:
            case 1:
                presenter.setAllMsgAsRead("8,9,10,11,14");
                messages = messageList;
                break;

            case 2:
                if (messages == null) {
                    messages = messageList;
                } else if (messageList != null && messageList.size() > 0) {
                    messages.addAll(messageList);
                }

                if (messages != null) {
                    Collections.sort(messages);
                }
                break;
        }

        adapter.fillData(messages, loadType);
        presenter.setAllMsgAsRead("8,9,10,11,14");
    }

    @Override
    public void showUnreadMsgNum(int[] unreadMsgNums) {
        if(mIsViewDestroyed) {
            return;
        }
        tvMsgDiscussNoreadNum.setText("");
        tvMsgLikeNoreadNum.setText("");
        tvMsgSubscribeNoreadNum.setText("");
        tvMsgNoticeNoreadNum.setText("");

        int length = unreadMsgNums.length;

        if(4<=length) {
            if(unreadMsgNums[0] > 0) {
                tvMsgDiscussNoreadNum.setText(""+unreadMsgNums[0]);
            }
            if(unreadMsgNums[1] > 0) {
                tvMsgLikeNoreadNum.setText(""+unreadMsgNums[1]);
            }
            if(unreadMsgNums[2] > 0) {
                tvMsgSubscribeNoreadNum.setText(""+unreadMsgNums[2]);
            }
            if(unreadMsgNums[3] > 0) {
                tvMsgNoticeNoreadNum.setText(""+unreadMsgNums[3]);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void toRaceAlbumPageV250(Race race) {

        if(mIsViewDestroyed) {
            return;
        }

        if (race.getStart_time() == 0l) {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(activity, race.getId(), race.getSort(), 0l,
                    race.getTitle(), race.getActivity_type(), race.getIs_live(), race.getEnd_time(), race.getIs_subscribe());
        } else {
            ToggleAcitivyUtil.toRaceAlbumActivityV270(activity, race.getId(), race.getSort(), race.getStart_time(),
                    race.getTitle(), race.getActivity_type(), race.getIs_live(), race.getEnd_time(), race.getIs_subscribe());
        }
    }

    public void onItemClick(Message message){
        if(null==message) {
            return;
        }
        long sender_id = message.getSender_id();
        String redirect_uri = message.getRedirect_uri();
        Map<String,String> selfParams = new HashMap<String,String>();
        selfParams.put("sender_id",""+ sender_id);
        selfParams.put("redirect_uri ",redirect_uri);

        Map<String,String> trackImpr = new HashMap<String,String>();
        selfParams.put("activity_id",message.getActivity_id());
        switch (message.getMsgType()) {
            case Activity:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"d22","d2",
                        StatisticsUtils.getSelfparams(trackImpr),"0"));
                break;
            default:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "d12", "d1",
                        StatisticsUtils.getSelfparams(selfParams), "0"));
                break;
        }

        if(null==message) {
            return;
        }

        if(message.getMessage_type() == 11L){
            String photo_path = message.getRedirect_uri();
            if(!TextUtils.isEmpty(photo_path)){
                ToggleAcitivyUtil.toOriginPhotoPresentActivity(activity, photo_path);
            }else{
                ToastUtils.show(activity,R.string.data_error);
            }
            return;
        }

        switch (message.getMsgType()){
            case MsgTypeCommentTopicInfo:
            case TopicInfo:
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, message.getRedirectId(), message.getActivity_id());
                break;

            case UserProfile:
                ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, message.getRedirectId());
                break;

            case Activity:
                presenter.fetchRaceAlbumData(message.getRedirectId());
                break;

            case PerLive:
                ToggleAcitivyUtil.toLivePicturesActivity(activity, Long.parseLong(message.getActivity_id()), message.getGame_number());
                break;

            case MsgTypeBatchThank:
                ToggleAcitivyUtil.toMyAlbumListActivity(activity);
                break;

            case NoWaterOriginPic:
                downloadPicture(message.getUrl());
                if (!SaveListToSP.getIsGetOriginFirst(activity)) {
                    Dialogutils.showThreeStageDialog(activity,
                            "\u8fd9\u662f\u4e2a\u5c0f\u79d8\u5bc6\uff0c\u529f\u80fd\u6b63\u5728\u8bd5\u7528\u671f\uff0c\u53ef\u80fd\u4f1a\u4e0b\u7ebf\uff0c\u544a\u8bc9\u5c0fi\u4f60\u7684\u60f3\u6cd5",
                            "\u53d6\u6d88", "\u5dee\u8bc4",
                            "\u597d\u8bc4",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToggleAcitivyUtil.toFeedbackActivity(activity);
                                    Dialogutils.okDialog.dismiss();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri uri = Uri.parse("2131230900" +
                                            activity.getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Dialogutils.okDialog.dismiss();
                                }
                            });
                }
                break;

            case DynamicPricing:
                Map<String, String> pricingMap = new HashMap<>();
                pricingMap.put("activity_id",""+message.getActivity_id());
                pricingMap.put("topic_info_id",message.getTopic_info_id());
                pricingMap.put("tag",""+message.getTag());
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"s473","s47",
                        StatisticsUtils.getSelfparams(pricingMap),"0"));
                if(!NetWorkUtils.isWifiConnected()){
                    showDownloadDialog(message);
                }else{
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(activity,
                            message.getUrl(),
                            Long.parseLong(message.getTopic_info_id()),
                            Long.parseLong(message.getActivity_id()),
                            message.getQuality(),
                            null);
                }
                break;

            case Redpackage:
                TransformMessage msg = toTransformMessage(message);

                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, Long.parseLong(message.getTopic_info_id()), message.getActivity_id(),msg);
                break;

            case MsgOrder:
                ToggleAcitivyUtil.toDetailsPageActivity(activity, message.getOrder_id(), "用户答谢", message.getOrder_type(), 1l, 1l);
                break;

            default:
                break;
        }
    }
}
