/*
 * Lists either the user's own videos or the videos tied to one activity id in a pull-to-refresh
 * list driven by Presenter_MyVoideActivity. The intent supplies the title, a type and the activity
 * id. Type 0 selects getUserVideo, and any other value selects getUserrActivityVideo with
 * activityId. Each call carries a page type: 0 for the first load, 1 for refresh and 2 for
 * load-more. The presenter replies through showUserSubmit, which replaces or appends adapter data,
 * and through the progress and toast callbacks.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyVoideActivity;
import net.cydaren.iyd.response.model.UserVideoBean;
import net.cydaren.iyd.response.model.UserVideoListBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.MyVoideAdapet;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MyVoideActivity;

public class MyVoideActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View_MyVoideActivity {

    /**
     * Intent extra keys: callers put the title string, an int type and a long activity id under
     * these names.
     */
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String ACTIVITY_ID = "activity_id";
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Reassigned to the adapter's own data list after every reply.
     */
    private List<UserVideoListBean> videoList;
    private MyVoideAdapet adapter;
    private Presenter_MyVoideActivity presenter;
    private String titleText;
    private int type;
    private long activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voide);
        // Injection must follow setContentView because it looks the fields up in the inflated
        // layout.
        ButterKnife.inject(this);
        parseIntent(getIntent());
        showTitle();
        // loadData runs before initView, so the adapter exists only once initView has finished.
        loadData();
        initView();
    }

    private void parseIntent(Intent intent) {
        titleText = intent.getStringExtra(TITLE);
        // A missing type extra defaults to 0, which selects the user-video request.
        type = intent.getIntExtra(MyVoideActivity.TYPE, 0);
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
    }

    private void initView() {
        videoList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(MyVoideActivity.this);
        refreshLayout.setOnLoadmoreListener(MyVoideActivity.this);
        initRefreshLayout(refreshLayout, MyVoideActivity.this);
        adapter = new MyVoideAdapet(R.layout.my_voide_itme, videoList, MyVoideActivity.this, type);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    private void loadData() {
        if (presenter == null) {
            presenter = new Presenter_MyVoideActivity(this, this);
        }
        // Example: type 3 with activityId 42 issues getUserrActivityVideo(0, 42); type 0 ignores
        // activityId.
        if (type == 0) {
            presenter.getUserVideo(0);
        } else {
            presenter.getUserrActivityVideo(0, activityId);
        }
    }

    private void showTitle() {
        tvTitle.setText(titleText);
    }

    @OnClick(R.id.left_tv)
    public void onViewClicked() {
        finish();
    }

    /**
     * No page number is passed from here; only page type 2 is sent, so paging position is left to
     * the presenter.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            if (type == 0) {
                presenter.getUserVideo(2);
            } else {
                presenter.getUserrActivityVideo(2, activityId);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter != null) {
            if (type == 0) {
                presenter.getUserVideo(1);
            } else {
                presenter.getUserrActivityVideo(1, activityId);
            }
        }
    }

    @Override
    public void showProgressbar() {
        if(mIsViewDestroyed) return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if(mIsViewDestroyed) return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showToast(String msg) {
        if(mIsViewDestroyed) return;
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        ToastUtils.show(MyVoideActivity.this, msg);
    }

    @Override
    public void refreshToken(int type) {
        // On a 0 result the failed request is retried. Here type is the parameter, which shadows
        // the field: 0 repeats the first user-video load, 1 repeats the activity-video request as
        // a refresh, and other values do nothing.
        if (beaseRefreshToken(this) == 0) {
            switch (type) {
                case 0:
                    if (presenter != null) {
                        presenter.getUserVideo(0);
                    }
                    break;
                case 1:
                    if (presenter != null) {
                        presenter.getUserrActivityVideo(1, activityId);
                    }
                    break;

            }
        }

    }

    @Override
    public void showUserSubmit(UserVideoBean infor, int pageType) {
        if(mIsViewDestroyed) return;
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        List<UserVideoListBean> list = infor.getList();
        if (list==null) {
            return;
        }
        switch (pageType) {
            case 0:
            case 1:
                // The list is non-null here, so the size check alone decides between the empty
                // view and new data.
                if (list==null||list.size() == 0) {
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.setNewData(list);
                }
                break;
            case 2:
                if (list==null) {
                    return;
                }
                adapter.addData(list);
                break;
        }
        // Keeps videoList pointing at the list the adapter now holds.
        videoList = adapter.getData();
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showSuccess() {

    }
}
