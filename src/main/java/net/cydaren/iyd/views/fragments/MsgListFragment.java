/*
 * Shows the user's messages in a pull-to-refresh list that loads from both ends, with a progress
 * bar and an empty-state tip. onCreateView binds the views, builds the presenter and asks for the
 * first page with load type 0. MsgListPullRefreshListener later asks for types 1 and 2. Results
 * come back through the View_MsgListFragment callbacks, chiefly showMsgList, which replaces or
 * extends the messages list. The helper classes in this package read the package-private fields
 * activity, presenter and messages, so these are the shared state. activity holds from onAttach to
 * onDetach, and presenter and the views from onCreateView to onDestroyView.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MsgListFragment;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.DownloadUtil;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.MainActivity;
import net.cydaren.iyd.views.activitys.MainV290Activity;
import net.cydaren.iyd.views.adapters.MsgListAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_MsgListFragment;

/**
 * Use the {@link MsgListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MsgListFragment extends BaseFragmentHasItsMenu implements View_MsgListFragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * message_type of the list and mark-read requests: empty asks for every type, as this list
     * shows all kinds of messages.
     */
    static final String MSG_TYPE_ALL = "";

    /**
     * Bound by the view injector in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView.
     */
    @InjectView(R.id.act_msg_ptrlv_msg)
    PullToRefreshListView mListView;
    @InjectView(R.id.pb_msg_list_fragment)
    ProgressBar mPbMsgListFragment;
    @InjectView(R.id.act_msg_tv_msg_disp)
    TextView msg_null_tip;

    /**
     * Rows shown by the adapter. It is replaced on first load and pull-down, extended and
     * re-sorted on load-more, and read by position in MsgListItemClickListener.
     */
    List<Message> messages;

    private String firstParam;
    private String secondParam;
    Activity activity;
    MsgListAdapter adapter;
    Presenter_MsgListFragment presenter;

    public MsgListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MsgListFragment.
     */
    public static MsgListFragment newInstance(String firstParam, String secondParam) {
        MsgListFragment fragment = new MsgListFragment();
        // Arguments go in a Bundle so the system can restore them when it recreates the fragment
        // through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, firstParam);
        args.putString(ARG_PARAM2, secondParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the presenter, the adapter, toasts and the helper listeners, and cleared again
        // in onDetach.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
        // Only these two host types get the message title; any other host keeps its current action
        // bar title.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setActionBarTitle(ResourceUtils.getString(R.string.msg_title));
        } else if (activity instanceof MainV290Activity) {
            ((MainV290Activity) activity).setActionBarTitle(ResourceUtils.getString(R.string.msg_title));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_msg_list, container, false);
        // Views must be injected before initListView and the first fetch, because both touch
        // mListView.
        ButterKnife.inject(this, view);

        presenter = new Presenter_MsgListFragment(activity, this);

        initListView();

        // Load type 0 is the first load; showMsgList treats it like a pull-down and replaces the
        // list.
        presenter.fetchMsgList(0, MSG_TYPE_ALL);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Both pull directions go to one MsgListPullRefreshListener, which maps pull-down to load type
     * 1 and pull-up to load type 2.
     */
    void initListView() {
        adapter = new MsgListAdapter(activity, this);

        mListView.setAdapter(adapter);
        mListView.setMode(Mode.BOTH);// 开启2头刷新方式
        mListView.setOnRefreshListener(new MsgListPullRefreshListener(this));
        mListView.setOnItemClickListener(new MsgListItemClickListener(this));
    }

    /**
     * 下载原图， 本地地址固定，使用DCIM系统目录， 原图文件名格式： iyd + 当前时间 + 后缀
     */
    final void downloadOriginal(String url) {
        ToastUtils.show(activity, "开始下载");

        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String now = DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE);
        String suffix = FileTypeUtil.getSuffixFromUrl(url);
        String fileName = "iyd" + now + suffix;
        String filePath = dcimDir.getAbsolutePath() + File.separator + fileName;

        // The full path is also given to MsgListOriginDownloadCallback, which scans that file and
        // records the first successful download.
        DownloadUtil.download(url, filePath, false, false, new MsgListOriginDownloadCallback(this, filePath));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared together with the view bindings below; the view callbacks that follow check for
        // the nulled views.
        presenter = null;
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here until the next onAttach, activity is null.
        activity = null;
    }

    @Override
    public void showProgressbar() {
        // The bar is null after onDestroyView, so a late callback does nothing.
        if (mPbMsgListFragment != null) {
            mPbMsgListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mPbMsgListFragment != null) {
            mPbMsgListFragment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showButton() {
    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        beaseRefreshToken(activity);
    }

    // 本页不显示未读数
    @Override
    public void showUnreadMsgNum(int[] msgNums) {
    }

    @Override
    public void showMsgList(List<Message> list, int loadType) {
        // mIsViewDestroyed, kept by the base class, stops results that arrive after the view is
        // gone from touching the reset views.
        if (mIsViewDestroyed) return;

        // 需要结束刷新动作
        mListView.onRefreshComplete();

        // 0: 初次加载, 1: 下拉刷新, 2: 上拉加载更多
        switch (loadType) {
            case 0:
            case 1:
                // A first page or pull-down marks every message type as read and replaces the list
                // with the new page, without re-sorting it.
                presenter.setAllMsgAsRead(MSG_TYPE_ALL);
                messages = list;
                break;
            case 2:
                // Load-more appends the page, and a null or empty page leaves the list as it was.
                // For example, 20 shown messages plus a page of 10 gives 30, which are then sorted
                // by Message's natural order.
                if (messages == null) {
                    messages = list;
                } else {
                    if (list != null && list.size() > 0) {
                        messages.addAll(list);
                    }
                }
                if (messages != null) {
                    Collections.sort(messages);
                }
                break;
        }
        // 判空, 无数据则显示文字提示
        if (messages == null || messages.size() <= 0) {
            LogCus.w("信息列表>>>messageList == null || messageList.size() == 0");
            msg_null_tip.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            msg_null_tip.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // The adapter gets the same list object the fragment keeps, and the click listener
            // indexes that list.
            adapter.fillData(messages);
        }
    }

    @Override
    public void toRaceAlbumPageV250(Race race) {
        // A race without a start time passes 0 as its start; the end time is unboxed in both
        // branches.
        if (race.getStart_time() == null) {
            ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(activity, race.getId(), race.getSort(), 0L, race.getTitle(), race.getActivity_type(), race.getIs_live(), race.getEnd_time().longValue());
        } else {
            ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(activity, race.getId(), race.getSort(), race.getStart_time().longValue(), race.getTitle(), race.getActivity_type(), race.getIs_live(), race.getEnd_time().longValue());
        }
    }

}
