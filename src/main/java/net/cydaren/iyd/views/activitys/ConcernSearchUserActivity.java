/*
 * Searches users by name and shows recommended users, both in one RecyclerView that swaps between
 * two adapters on the same item layout. onCreate binds views, builds the presenter and adapters,
 * and wires listeners; onStart asks the presenter for recommendations at the current page in mode
 * 0 and puts the recommend adapter back. The presenter answers through showRecommendData, whose
 * mode picks replace or append, and showSearchData, which switches to the search adapter. Pull
 * gestures on the refresh layout re-request recommendations with a page number and mode, and
 * onDestroy calls ButterKnife.reset on the bound views.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ConcernSearchUser;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.ConcernsearchUserAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ConcernSearchUser;

/**
 * 关注页面搜索页
 */

public class ConcernSearchUserActivity extends BaseActivity implements View.OnClickListener,
        OnLoadmoreListener, OnRefreshListener, View_ConcernSearchUser {
    @InjectView(R.id.cancel_search_tv)
    TextView cancelSearchTv;
    @InjectView(R.id.search_photo_iv)
    ImageButton searchPhotoIv;
    @InjectView(R.id.clear_content_ib)
    ImageButton clearContentIb;
    @InjectView(R.id.key_word_et)
    EditText keyWordEt;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    @InjectView(R.id.recommend_tv)
    TextView recommendTv;
    @InjectView(R.id.detail_recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    private ConcernsearchUserAdapter searchAdapter;
    private List<User> recommendUsers;
    private List<User> searchUsers;
    /**
     * Page of recommendations last requested; refresh advances it and load-more resets it to 0.
     */
    private long page = 0;
    private Presenter_ConcernSearchUser presenter;
    private ConcernsearchUserAdapter recommendAdapter;
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.concern_search_user_activity);
        ButterKnife.inject(this);
        initAdapters();
        setupListeners();
        bindClickListeners();
        /* 初始化设置 */
        recommendTv.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter is built first because both adapters take it. Each adapter gets its own
     * backing list and tag string, and the same item layout.
     */
    private void initAdapters() {
        recommendUsers = new ArrayList<>();
        searchUsers = new ArrayList<>();
        if (presenter == null) {
            presenter = new Presenter_ConcernSearchUser(this, this);
        }
        recommendAdapter = new ConcernsearchUserAdapter(R.layout.concern_search_users_item,
                recommendUsers, this, presenter, "tag_recommend");
        searchAdapter = new ConcernsearchUserAdapter(R.layout.concern_search_users_item,
                searchUsers, this, presenter, "tag_search");
    }

    private void bindClickListeners() {
        searchPhotoIv.setOnClickListener(this);
        cancelSearchTv.setOnClickListener(this);
        clearContentIb.setOnClickListener(this);
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        keyWordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed; other actions return false so the
                // editor handles them as usual.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        performSearch();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The keyboard and hint views are hidden before the empty check, so a blank query leaves the
     * recommendation hint hidden too. The text is trimmed, so "   " counts as empty and only shows
     * a toast.
     */
    private void performSearch() {
        InputMethodUtil.hideIMEInThisActivity(this);
        recommendTv.setVisibility(View.GONE);
        noDataTv.setVisibility(View.GONE);
        keyword = keyWordEt.getText().toString().trim();
        if (keyword.equals("")) {
            ToastUtils.show(ConcernSearchUserActivity.this, "不输入名称，那可是不行的");
            return;
        }
        presenter.fetchSearchDatas(keyword);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, also when coming back to this screen, so a search list is replaced
        // by recommendations. The current page is reused with mode 0: after two refreshes page is
        // 2, and the list is replaced by page 2 alone.
        if (recommendAdapter != null && presenter != null && recyclerview != null) {
            presenter.fetchRecommendDatas(page, 0);
            recyclerview.setAdapter(recommendAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_photo_iv:
                performSearch();
                break;
            case R.id.cancel_search_tv:
                finish();
                break;
            // Clearing the text leaves whatever list is shown unchanged.
            case R.id.clear_content_ib:
                keyWordEt.setText("");
                break;
        }
    }

    /**
     * Only the view itself is checked here, not mIsViewDestroyed; after ButterKnife.reset the
     * field is null and the call does nothing.
     */
    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null){
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null){
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }


    @Override
    public void refreshToken(int status) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void noRecommendData() {
    }

    @Override
    public void showRecommendData(ArrayList<User> recommendData, int mode) {
        if (mIsViewDestroyed) {
            return;
        }
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        if (mIsViewDestroyed) {
            return;
        }
        // A null list returns before hideProgressbar, so the loading panel stays as it was.
        if (recommendData == null) {
            return;
        }
        hideProgressbar();
        switch (mode) {
            case 0: /*  首次加载  */
            case 1: /*  加载更多：从第一页重新获取  */
                if (recommendData.size() > 0){
                    recyclerview.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                    recommendAdapter.setNewData(recommendData);
                }else {
                    recyclerview.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.VISIBLE);
                    noDataTv.setText("暂无推荐内容");
                }
                break;
            default:
                break;
            // Data is appended even when empty; an empty page leaves the visibility of the list
            // and empty text unchanged.
            case 2: /*  刷新：追加下一页  */
                if (recommendData.size() > 0){
                    recyclerview.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                }
                recommendAdapter.addData(recommendData);
                break;

        }
        // recommendUsers is repointed to the adapter's own list so it follows both replace and
        // append.
        recommendUsers = recommendAdapter.getData();
    }

    @Override
    public void noData() {
        if (mIsViewDestroyed) {
            return;
        }
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
    }

    @Override
    public void noSearchData() {
    }

    @Override
    public void showSearchData(ArrayList<User> searchData) {
        // Null or empty results change nothing on screen; the previous list and adapter stay.
        if (searchData != null && searchData.size() > 0){
            if (searchAdapter != null && recyclerview != null){
                recyclerview.setVisibility(View.VISIBLE);
                recyclerview.setAdapter(searchAdapter);
                searchAdapter.setNewData(searchData);
            }
        }
        searchUsers = searchAdapter.getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    /**
     * Load-more restarts from page 0 in mode 1, replacing the list: after page reached 3 by
     * refreshes, a load-more shows page 0 again and the next refresh asks for page 1.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (mIsViewDestroyed) {
            return;
        }
        page = 0;
        if (presenter != null) {
            presenter.fetchRecommendDatas(page, 1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (mIsViewDestroyed) {
            return;
        }
        if (presenter != null) {
            // The prefix increment raises page before the call, so from 0 the first refresh
            // requests page 1 in mode 2 and appends it.
            presenter.fetchRecommendDatas(++page, 2);
        }
    }
}
