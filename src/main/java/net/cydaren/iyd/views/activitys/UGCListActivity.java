/*
 * Shows a paged, pull-to-refresh list of contest stories for one activity id taken from intent
 * extras, with a back button and a button into the publishing flow. The presenter is asked for
 * page mPageIndex of mActivityId in every onStart and on each pull gesture, and it answers through
 * the view callbacks such as showUgcList, noMoreData and the progress-bar methods. A non-empty
 * page goes to the adapter, which is then set on the list; an empty or null page narrows the
 * list's refresh mode and adds a footer. mPageIndex grows by one per pull-up and is reset to zero
 * in onStop.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import net.cydaren.iyd.presenters.Presenter_UGCListFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.ThirdPartyControlCenter;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.UgcListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_UGCListFragment;

/**
 * UGC列表(参赛故事)
 */
public class UGCListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, Serializable,
        IContentRaceList, View_UGCListFragment {
    private static final int TypeUgc = 1;  //UGC的类型
    private static final String TAG = "UGCListActivity";
    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;
    @InjectView(R.id.btn_capture)
    Button mBtnCapture;
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.pb_ugc_list)
    ProgressBar pbUgcList;

    /**
     * mActivityId is used for fetching and for publishing, while mTopicId is only passed on to the
     * publishing screen.
     */
    private int mActivityId, mTopicId;
    private int mUid;
    private UgcListAdapter mAdapter;
    private Presenter_UGCListFragment mPresenter;
    /**
     * Intent extra keys read in onCreate; for the int extras a missing key yields 0.
     */
    public static final String TOPIC_ID = "topicid";
    public static final String ACTIVITY_NAME = "activity_name";
    public static final String UID = "uid";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String STORY_COUNT = "story_count";
    String mActivityName;

    /**
     * Zero-based page requested from the presenter; only onPullUpToRefresh raises it and only
     * onStop resets it.
     */
    private int mPageIndex = 0;

    /**
     * Becomes true on the first showUgcList call, even for an empty result, and gates pull-down
     * refreshes until then.
     */
    private boolean mIsInfoGeted = false;  //    当前已获取数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugclist);
        // Must run before bindListener and initView, because both use the injected view fields.
        ButterKnife.inject(this);
        if (mPresenter == null) {
            mPresenter = new Presenter_UGCListFragment(this, this);
        }
        Intent intent = getIntent();
        // Missing extras leave the ids and storyCount at 0 and raceName null, and these values are
        // used unchecked by the fetch, the title and the publish button.
        mUid = intent.getIntExtra(UID, 0);
        mTopicId = intent.getIntExtra(TOPIC_ID, 0);
        mActivityId = intent.getIntExtra(ACTIVITY_ID, 0);
        raceName = intent.getStringExtra(ACTIVITY_NAME);
        storyCount = intent.getIntExtra(STORY_COUNT, 0);
        bindListener();
        initView();

        //向获取到的参赛的故事个数添加单位
        tvTitle.setText(String.valueOf(storyCount) + "个故事");

        mAdapter = new UgcListAdapter(this, this);
        mAdapter.setViewShare(this);
    }

    private String raceName;
    private int storyCount;

    private void initView() {
        // BOTH enables pull-down and pull-up; changeRefreshMode narrows this once a page comes
        // back empty.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// Set a listener to be invoked when the list should be refreshed.
        mPullRefreshListView.setOnRefreshListener(this);
        // Add an end-of-list listener
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        // 点击item
        mPullRefreshListView.setOnItemClickListener(this);
    }

    private void bindListener() {
        leftButton.setOnClickListener(this);
        mBtnCapture.setOnClickListener(this);//点进发布作品新页面
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            // Because onStop resets mPageIndex to 0, coming back to this screen reloads from the
            // first page.
            mPresenter.fetchUgcList(mActivityId, mPageIndex);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPageIndex = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views; showUgcList, noMoreData and the progress-bar callbacks check
        // these fields for null before using them.
        ButterKnife.reset(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {
    }

    @Override
    public void showUgcList(List<UGCInfo> data) {
        // Set before the emptiness check, so an empty first response still enables pull-down.
        mIsInfoGeted = true;
        if (data != null && data.size() > 0) {
            if (mPullRefreshListView != null) {//刷新
                mPullRefreshListView.onRefreshComplete();//结束刷新的动画
                mAdapter.fillData(data);
                mAdapter.setPresenter(mPresenter);
                // The adapter is set on the list again with every non-empty page, after its data
                // and presenter are updated.
                mPullRefreshListView.setAdapter(mAdapter);
            }
        } else {
            // A null or empty page is handled as the end of the data.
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

    @Override
    public void likeToppicSuccess() {

    }

    @Override
    public void contentChanged() {
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void noMoreData() {
        if (mPullRefreshListView != null) {
            mPullRefreshListView.onRefreshComplete();
            // Passing null makes changeRefreshMode inflate a new footer view on each call.
            changeRefreshMode(mPullRefreshListView, null);
        }
    }

    @Override
    public void toLoginPage() {
        ToggleAcitivyUtil.toLoginActivity(this, true);
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down asks for the current mPageIndex again, not for page 0; before the first
        // response arrives the gesture sends no request.
        if (mIsInfoGeted && mPresenter != null) {
            mPresenter.fetchUgcList(mActivityId, mPageIndex);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mPresenter != null) {
            // The index is raised before the request, so after the first load of page 0 the first
            // pull-up asks for page 1.
            mPageIndex += 1;
            mPresenter.fetchUgcList(mActivityId, mPageIndex);
        }

    }

    /**
     * 更改刷新模式为只允许向下拉刷新，并添加加载全部的footViews
     */
    public void changeRefreshMode(PullToRefreshListView mPullRefreshListView, View mFootView) {
        // BOTH becomes PULL_FROM_START, PULL_FROM_START is left as it is, and any other mode, such
        // as PULL_FROM_END, becomes DISABLED. The footer is added as non-selectable, and only
        // while the ListView has fewer than two footers, which limits how many footers repeated
        // empty pages can stack.
        if (mFootView == null) {
            mFootView = getLayoutInflater().inflate(R.layout.cell_item_race_footview, null);
        }
        TextView footText = ((TextView) mFootView.findViewById(R.id.tv_hint));
        if (mPullRefreshListView.getMode() == PullToRefreshBase.Mode.BOTH) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (mPullRefreshListView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (mPullRefreshListView.getRefreshableView().getFooterViewsCount() < 2) {
            mPullRefreshListView.getRefreshableView().addFooterView(mFootView, null, false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button://返回上一页
                finish();
                break;
            case R.id.btn_capture://点击发布作品按钮
                // An anonymous login is sent to the login page instead of publishing; otherwise
                // the publish-mode chooser opens with the activity id, topic id and race name from
                // the intent.
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(this, true);
                } else
                    ToggleAcitivyUtil.toChoicePublishUGCModeActivity(this, mActivityId,mTopicId, raceName);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result on to the ThirdPartyControlCenter singleton, so third-party
        // flows started from this screen receive their results.
        super.onActivityResult(requestCode, resultCode, data);
        /** 第三方onActivityResult 事件传递 */
        ThirdPartyControlCenter.instance().onActivityResult(requestCode, resultCode, data);
    }

}
