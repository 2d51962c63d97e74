/*
 * Shows a paged list of UGC items for one activity in a pull-to-refresh list, acting as the view
 * for Presenter_UGCListFragment. The presenter is asked for pages through fetchUgcList and answers
 * through showUgcList, noMoreData, the progress-bar methods and showToast. Arguments read in
 * onCreate decide whether the start and pull-down fetches run. mClickLoadMoreBtnTime is the page
 * index sent with each fetch: it is reset to 0 on stop and on pull-down, and raised by one on
 * pull-up. Views are injected in onCreateView and cleared in onDestroyView, which is why the
 * callbacks check the views for null.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.presenters.Presenter_UGCListFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.UgcListAdapter;
import net.cydaren.iyd.views.iview.View_UGCListFragment;

/**
 * 页面显示UGC列表
 */
public class UGCListFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        Serializable, IContentRaceList, View_UGCListFragment {

    private static final String TAG = "UGCNewestListFragment";
    @InjectView(R.id.lev_ugc_newest_listview)
    PullToRefreshListView mPullRefreshListView;
    @InjectView(R.id.btn_capture)
    Button mBtnCapture;
    @InjectView(R.id.btnLeft)
    ImageButton leftButton;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.pb_ugc_listview)
    ProgressBar pbUgcList;
    private Activity mContext;
    private static final int TypeUgc = 1;
    private Presenter_UGCListFragment mPresenter;
    private int mUid;// 用户id
    private int mTopicId;// 话题id
    private int mActivityId;
    private UgcListAdapter mAdapter;//列表适配器
    /**
     * Page index passed to fetchUgcList, where 0 is the first page; after two pull-ups without a
     * reset it is 2.
     */
    private int mClickLoadMoreBtnTime = 0;
    /**
     * True only when the arguments hold both "uid" and "topicid"; it gates the fetches in onStart
     * and onPullDownToRefresh.
     */
    private boolean mIsInfoGeted = false;//参数中是否包含用户id和话题id
    private String raceName;
    private int storyCount;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used as the context for the presenter, the adapter, toasts and navigation, and cleared
        // in onDetach, so those calls get null after detach.
        this.mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();//获取参数
        // Both keys must be present; the other three values are read only in this branch, where
        // getInt gives 0 and getString gives null for a missing key.
        if (arguments.containsKey("uid") && arguments.containsKey("topicid")) {//是否包含用户id以及话题id
            mUid = arguments.getInt("uid");
            mTopicId = arguments.getInt("topicid");
            mActivityId = arguments.getInt("activity_id");
            raceName = arguments.getString("activity_name");
            storyCount = arguments.getInt("story_count");
            mIsInfoGeted = true;
        } else {
            mIsInfoGeted = false;
        }
        //初始化presenter
        mPresenter = new Presenter_UGCListFragment(this, mContext);
        mPresenter.setmTopicId(mTopicId);
        //ugc列表适配器初始化
        mAdapter = new UgcListAdapter(mContext, this);
        mAdapter.setViewShare(this);
    }

    private void bindListener() {
        leftButton.setOnClickListener(this);
        mBtnCapture.setOnClickListener(this);
    }


    /**
     * 每次可见时重新请求当前页的UGC列表
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mIsInfoGeted && mPresenter != null) {
            // Fetches the page held in mClickLoadMoreBtnTime; because onStop resets it to 0,
            // returning after a stop reloads the first page.
            mPresenter.fetchUgcList(mActivityId, mClickLoadMoreBtnTime);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mClickLoadMoreBtnTime = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newest_ugc_list, container, false);
        // Injection must come before bindListener and initView, which dereference the injected
        // fields.
        ButterKnife.inject(this, view);
        bindListener();
        initView();
        // With storyCount 12 the title reads "12个故事".
        tvTitle.setText(storyCount + "个故事");
        return view;
    }

    /**
     * 初始化view
     */
    private void initView() {
        // BOTH allows pull-down refresh and pull-up load-more; changeRefreshMode narrows this once
        // no more data arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets the presenter before it is attached to the list.
        mAdapter.setPresenter(mPresenter);
        mPullRefreshListView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, so presenter callbacks arriving after this find null fields.
        ButterKnife.reset(this);
    }

    @Override
    public void showToast(String strMsg) {
        ToastUtils.show(mContext, strMsg);
    }


    @Override
    public void showButton() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        // The status argument is not used; only a new token is requested.
        new Presenter_Token(mContext).refreshToken();
    }

    @Override
    public void showUgcList(List<UGCInfo> ugcInfos) {

        // A non-empty list stops the refresh indicator and goes to the adapter's fillData, but
        // only while the list view still exists. A null or empty list is treated as the end of the
        // data.
        if (ugcInfos != null && ugcInfos.size() > 0) {
            if (mPullRefreshListView != null) {
                mPullRefreshListView.onRefreshComplete();
                mAdapter.fillData(ugcInfos);
            }
        } else {
            noMoreData();
        }
    }

    @Override
    public void showProgressbar() {
        if (pbUgcList != null) {
            pbUgcList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (pbUgcList != null) {
            pbUgcList.setVisibility(View.GONE);
        }
    }

    /**
     * 点赞成功
     */
    @Override
    public void likeToppicSuccess() {

    }

    /**
     * 赛列表数据发生改变
     */
    @Override
    public void contentChanged() {
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void noMoreData() {
        if (mPullRefreshListView != null) {
            mPullRefreshListView.onRefreshComplete();
            // Passing null makes changeRefreshMode inflate the default footer layout.
            changeRefreshMode(mPullRefreshListView, null);
        }
    }

    @Override
    public void toLoginPage() {
        ToggleAcitivyUtil.toLoginActivity(mContext, true);
    }

    @Override
    public Activity getViewActivity() {
        return mContext;
    }


    /**
     * 项 点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLastItemVisible() {

    }

    /**
     * 下拉 刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mIsInfoGeted && mPresenter != null) {
            // Resets mClickLoadMoreBtnTime and requests the first page.
            mClickLoadMoreBtnTime = 0;
            // Resets mClickLoadMoreBtnTime to 0 and requests the first page.
            mPresenter.fetchUgcList(mActivityId, mClickLoadMoreBtnTime);
        }
    }

    /**
     * 上拉 加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mPresenter != null) {
            // Pre-increment, so the first pull-up after a reset asks for page 1.
            mPresenter.fetchUgcList(mActivityId, ++mClickLoadMoreBtnTime);
        }
    }

    /**
     * 到所有内容获取完毕时，改变PULLUP的模式
     *
     * @param prlv 列表
     * @param view 列表底部视图，为空时使用默认布局
     */
    public void changeRefreshMode(PullToRefreshListView prlv, View view) {
        if (view == null) {
            view = getActivity().getLayoutInflater().inflate(R.layout.include_loadmore_list_footer_text, null);
        }
        TextView tv = (TextView) view.findViewById(R.id.no_more_data_tv);
        // BOTH becomes PULL_FROM_START, which keeps pull-down and drops pull-up. PULL_FROM_START
        // stays as it is, and any other mode becomes DISABLED.
        if (prlv.getMode() == PullToRefreshBase.Mode.BOTH) {
            prlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            if (prlv.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                prlv.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        // A footer is added only while the list has fewer than two, so repeated noMoreData calls
        // stop stacking footers once two are present.
        if (prlv.getRefreshableView().getFooterViewsCount() < 2) {
            prlv.getRefreshableView().addFooterView(view, null, false);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                getActivity().finish();
                break;
            case R.id.btn_capture:
                // Anonymous users are sent to login; anyone else opens the publish-mode chooser
                // with the activity id, topic id and race name.
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(mContext, true);
                } else {
                    ToggleAcitivyUtil.toChoicePublishUGCModeActivity(mContext, mActivityId, mTopicId, raceName);
                }
                break;
            default:
                break;
        }
    }

}
