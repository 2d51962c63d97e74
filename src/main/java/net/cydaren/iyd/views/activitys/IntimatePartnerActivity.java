/*
 * Shows a user's intimate-partner list with a filter dropdown and a sort dropdown, plus
 * pull-to-refresh and load-more paging. onCreate reads the uid, asks the presenter for the first
 * list page and for the header, then builds the three adapters. The presenter answers through
 * showIntimatePartnerBean and showIntimatePartnerHeadBean. Every list request carries the shared
 * levelValue, sortValue and pageIndex, plus a type code. Type 0 marks the first load or a changed
 * filter or sort, 1 a pull refresh and 2 a load-more; 0 and 1 replace the rows and 2 appends.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_IntimatePartnerActivity;
import net.cydaren.iyd.response.model.IntimatePartnerBean;
import net.cydaren.iyd.response.model.IntimatePartnerBean.ResultBean.PartnerListBean;
import net.cydaren.iyd.response.model.IntimatePartnerHeadBean;
import net.cydaren.iyd.response.model.IntimatePartnerHeadBean.ResultBean.LevelFilterBean;
import net.cydaren.iyd.response.model.IntimatePartnerHeadBean.ResultBean.SortTypeBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.IntimatePartnerAdapter;
import net.cydaren.iyd.views.adapters.IntimatePartnerpupowinAdapter;
import net.cydaren.iyd.views.adapters.IntimatePartnerpupowinyouAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IView_IntimatePartnerActivity;

/**
 * 功能描述：好友页面
 */

public class IntimatePartnerActivity extends BaseActivity implements View.OnClickListener,
        OnLoadmoreListener, OnRefreshListener, IView_IntimatePartnerActivity {

    //  用户id的键值
    public static final String UID = "uid";
    //  存储uid
    private long userId;
    //  分页加载索引
    private long pageIndex = 0;
    //  亲密好友的头部数据模型
    private IntimatePartnerHeadBean headBean;
    //  亲密好友列表的数据模型
    private List<PartnerListBean> partners;
    //  亲密好友列表的适配器
    private IntimatePartnerAdapter partnerAdapter;
    //  筛选条件列表数据集合
    private List<LevelFilterBean> levelFilters;
    //  筛选条件列表数据适配器
    private IntimatePartnerpupowinAdapter levelFilterAdapter;
    //  排序条件列表数据集合
    private List<SortTypeBean> sortTypes;
    //  排序条件列表数据适配器
    private IntimatePartnerpupowinyouAdapter sortTypeAdapter;
    //  头部数据中的筛选条件列表
    private List<LevelFilterBean> selectedLevelFilters;
    //  通过presenter加载亲密好友的数据
    private Presenter_IntimatePartnerActivity presenter;
    //  用户选择的筛选条件数据的值
    private long levelValue;
    //  用户选择的排序条件数据的值
    private long sortValue;

    /**
     * These view fields are filled by the view injector during ButterKnife.inject and nulled again
     * by its reset.
     */
    @InjectView(R.id.recycler_intimate)
    RecyclerView recyclerIntimate;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.view_title)
    View viewTitle;
    @InjectView(R.id.view_titlea)
    View viewTitlea;
    @InjectView(R.id.text_name_data)
    TextView textNameData;
    @InjectView(R.id.date_text)
    TextView dateText;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.left_name_text)
    TextView leftnametext;
    @InjectView(R.id.relative_back)
    RelativeLayout relativeBack;
    @InjectView(R.id.IntimatePartnerExhibiti)
    RelativeLayout IntimatePartnerExhibiti;
    @InjectView(R.id.backText)
    TextView backText;
    @InjectView(R.id.recycler_intimatea)
    RecyclerView recyclerIntimatea;
    @InjectView(R.id.whole_Image)
    ImageView wholeImage;
    @InjectView(R.id.linearLayout_item)
    LinearLayout linearLayoutItem;
    @InjectView(R.id.wholea_Right_text)
    TextView wholeaRightText;
    @InjectView(R.id.wholea_Right_Image)
    ImageView wholeaRightImage;
    @InjectView(R.id.recycler_intimateb)
    RecyclerView recyclerIntimateb;
    @InjectView(R.id.TextPartnerb)
    TextView TextPartnerb;
    @InjectView(R.id.RelativaPopupwindow)
    RelativeLayout RelativaPopupwindow;
    @InjectView(R.id.no_datas_tv)
    TextView noDatasTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.left_back_close)
    TextView leftBackClose;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.backgroup_text)
    TextView backgroupText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before inject, because the injector looks the ids up in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intimate_partner);
        ButterKnife.inject(this);
        // userId must be set before loadData, since both requests send it.
        loadUidFromIntent(getIntent());
        loadData();
        initViews();
    }

    /**
     * 功能描述：真正的初始化页面控件
     */
    private void initViews() {
        // Load-more goes to this activity's onLoadmore. The activity is also passed to the base
        // class's refresh setup as the OnRefreshListener.
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        // The adapter starts on this empty list; after the first reply, partners is re-pointed to
        // the adapter's own data list.
        partners = new ArrayList<>();
        recyclerIntimate.setLayoutManager(new Fixed.LinearLayoutManager(this));
        partnerAdapter = new IntimatePartnerAdapter(R.layout.intimatepartneradapter,
                partners, this, false);
        recyclerIntimate.setAdapter(partnerAdapter);
        partnerAdapter.notifyDataSetChanged();
        levelFilters = new ArrayList<>();
        recyclerIntimatea.setLayoutManager(new Fixed.LinearLayoutManager(this));
        levelFilterAdapter = new IntimatePartnerpupowinAdapter(R.layout.opupwindow_intimate,
                levelFilters, this);
        recyclerIntimatea.setAdapter(levelFilterAdapter);
        sortTypes = new ArrayList<>();
        // Vertical and not reversed, the same layout as the other two lists.
        recyclerIntimateb.setLayoutManager(new Fixed.LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        sortTypeAdapter = new IntimatePartnerpupowinyouAdapter(R.layout.opupwindow_intimate,
                sortTypes, this);
        recyclerIntimateb.setAdapter(sortTypeAdapter);
    }

    /**
     * 功能描述：加载用户id
     * 参数：intent
     */
    private void loadUidFromIntent(Intent intent) {
        // A missing extra gives 0, which is then sent as the user id.
        userId = intent.getLongExtra(UID, 0);
    }

    /**
     * 功能描述：加载数据
     */
    private void loadData() {
        // headBean starts as an empty model, so the null guards in onViewClicked pass before the
        // header reply arrives. The item listeners are still only installed once getResult is
        // non-null.
        headBean = new IntimatePartnerHeadBean();
        // The presenter is created once and reused by refresh, load-more and filter or sort
        // changes.
        if (presenter == null) {
            presenter = new Presenter_IntimatePartnerActivity(this, this);
        }
        // First page request: page 0, filter and sort still at their default 0, type 0 so the rows
        // replace the adapter's data.
        presenter.showIntimatePartnerItem(userId, levelValue, sortValue, pageIndex, 0);
        presenter.showIntimatePartnerHeadItem(userId);
    }

    @OnClick({R.id.left_back_close, R.id.left_name_text, R.id.wholea_Right_text,
            R.id.backgroup_text})
    public void onViewClicked(View view) {
        // Dispatches the four injected click targets by id.
        switch (view.getId()) {
            case R.id.left_back_close://  关闭当前的页面
                finish();
                break;
            case R.id.left_name_text://  筛选条件列表的显示与关闭
                if (headBean == null) {
                    return;
                }

                // Stops the main list from taking nested scroll events while a dropdown covers it.
                recyclerIntimate.setNestedScrollingEnabled(false);
                recyclerIntimatea.setVisibility(View.VISIBLE);
                recyclerIntimateb.setVisibility(View.GONE);
                // The dimming layer shows under the open list, and tapping it runs the
                // backgroup_text case below.
                backgroupText.setVisibility(View.VISIBLE);
                // Draws the filter list above its sibling views so the dimming layer does not
                // cover it.
                recyclerIntimatea.bringToFront();
                if (headBean == null) {
                    return;
                }
                // The item listener is installed again on every open; each call replaces the
                // adapter's previous listener.
                setLevelFilterClickListener();
                break;
            case R.id.wholea_Right_text://  排序条件列表的显示与关闭
                if (headBean == null) {
                    return;
                }
                recyclerIntimate.setNestedScrollingEnabled(false);
                recyclerIntimateb.setVisibility(View.VISIBLE);
                recyclerIntimatea.setVisibility(View.GONE);
                backgroupText.setVisibility(View.VISIBLE);
                if (headBean == null) {
                    return;
                }
                setSortTypeClickListener();
                break;
            case R.id.backgroup_text://  关闭筛选条件列表和排序列表
                recyclerIntimatea.setVisibility(View.GONE);
                recyclerIntimateb.setVisibility(View.GONE);
                backgroupText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showProgressbar() {
        // Views can be null after the injector's reset, so each one is checked before use.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (refreshLayout != null) {
            // Ends any running refresh or load-more animation once a reply has arrived.
            stopRefreshLayout(refreshLayout);
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        // An error message also ends the pull animation so the spinner does not keep running.
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showIntimatePartnerBean(IntimatePartnerBean bean, int type) {
        // Ignores replies that arrive after the view is destroyed, or that carry no bean.
        if (!(mIsViewDestroyed || bean == null)) {
            if (bean.getResult() == null) {
                return;
            }
            noDatasTv.setVisibility(View.GONE);
            List<PartnerListBean> partner_list = bean.
                    getResult()
                    .getPartner_list();
            hideProgressbar();
            if (partner_list != null) {
                // Types 0 and 1 replace the rows. An empty page only shows the no-data label and
                // leaves the adapter's current rows as they are.
                switch (type) {
                    case 0:
                    case 1:
                        if (partner_list.size() == 0) {
                            noDatasTv.setVisibility(View.VISIBLE);
                        } else {
                            partnerAdapter.setNewData(partner_list);
                        }

                        break;
                    case 2:
                        // Type 2 appends the page. An empty page adds nothing and shows no label.
                        partnerAdapter.addData(partner_list);
                        break;
                }
                // Re-points partners to the adapter's live list, so a later partners.clear()
                // empties exactly what is on screen.
                partners = partnerAdapter.getData();
                partnerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showIntimatePartnerHeadBean(IntimatePartnerHeadBean headBean) {
        if (!(mIsViewDestroyed || headBean == null)) {
            // The reply is stored before the result check, so the click handlers always see the
            // latest header.
            this.headBean = headBean;
            if (headBean.getResult() == null) {
                return;
            }
            IntimatePartnerHeadBean.ResultBean result = headBean.getResult();
            textNameData.setText(result.getStr_assess_data());
            dateText.setText(result.getAssess_period());
            IntimatePartnerHeadBean.ResultBean bean = headBean.getResult();
            if (bean == null) {
                return;
            }
            List<LevelFilterBean> level_filter = bean.getLevel_filter();
            if (level_filter.size() == 0) {
                // An empty filter list shows the base class's notDataView in the dropdown instead
                // of rows.
                levelFilterAdapter.setEmptyView(notDataView);
            } else {
                levelFilterAdapter.setNewData(level_filter);
            }
            // After setNewData the adapter's list is the header's level_filter list, so the item
            // click edits the objects the adapter draws.
            levelFilters = levelFilterAdapter.getData();
            levelFilterAdapter.notifyDataSetChanged();
            List<SortTypeBean> sort_type = bean.getSort_type();
            if (sort_type.size() == 0) {
                sortTypeAdapter.setEmptyView(notDataView);
            } else {
                sortTypeAdapter.setNewData(sort_type);
            }
            // Same re-pointing for sort types, so selection flags set on click show in the sort
            // adapter.
            sortTypes = sortTypeAdapter.getData();
            sortTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void refreshToken(int key) {

    }

    @Override
    public void showFaile(Exception e) {

    }

    /**
     * 功能描述：筛选条件每一项的点击事件
     */
    private void setLevelFilterClickListener() {
        if (headBean.getResult() == null) {
            return;
        }
        levelFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Single selection: clears the flag on every item, then sets it only on the tapped
                // position.
                for (int i = 0; i < levelFilters.size(); i++) {
                    LevelFilterBean filterBean = levelFilters.get(i);
                    levelFilters.get(i).setFaiil(false);
                    levelFilters.set(i, filterBean);
                }
                LevelFilterBean filterBean = levelFilters.get(position);
                levelFilters.get(position).setFaiil(true);
                levelFilters.set(position, filterBean);
                backgroupText.setVisibility(View.GONE);
                recyclerIntimateb.setVisibility(View.GONE);
                recyclerIntimatea.setVisibility(View.GONE);
                // The switching icon and orange text mark the filter header as having an active
                // choice.
                Drawable drawable = IntimatePartnerActivity.this.getApplicationContext()
                        .getResources().getDrawable(R.mipmap.switching);
                wholeImage.setBackgroundDrawable(drawable);
                leftnametext.setTextColor(Color.parseColor("#ff9011"));
                if (headBean.getResult() == null) {
                    return;
                }
                // Key and value come from the header's list at the tapped position. The key
                // becomes the header label and the value becomes the filter used by every later
                // request.
                selectedLevelFilters = headBean.getResult().getLevel_filter();
                leftnametext.setText(selectedLevelFilters.get(position).getKey());
                levelValue = selectedLevelFilters.get(position).getValue();
                // Restarts from page 0 and sends it, together with the new filter and the
                // current sort, as a type 0 load.
                pageIndex = 0;
                loadPartners(levelValue, sortValue, pageIndex);
                levelFilterAdapter.notifyDataSetChanged();
                // Empties the visible rows at once; the type 0 reply then fills the adapter
                // through setNewData.
                partners.clear();
                partnerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 功能描述：排序条件列表的每一项的点击事件
     */
    private void setSortTypeClickListener() {
        if (headBean.getResult() == null) {
            return;
        }
        sortTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same single-select marking for the sort list.
                for (int i = 0; i < sortTypes.size(); i++) {
                    SortTypeBean sortTypeBean = sortTypes.get(i);
                    sortTypes.get(i).setFaile(false);
                    sortTypes.set(i, sortTypeBean);
                }
                SortTypeBean sortTypeBean = sortTypes.get(position);
                sortTypes.get(position).setFaile(true);
                sortTypes.set(position, sortTypeBean);
                backgroupText.setVisibility(View.GONE);
                Drawable drawable = IntimatePartnerActivity.this.getApplicationContext().getResources()
                        .getDrawable(R.mipmap.switching);
                wholeaRightImage.setBackgroundDrawable(drawable);
                wholeaRightText.setTextColor(Color.parseColor("#ff9011"));
                if (headBean.getResult() == null) {
                    return;
                }
                // sortTypes now points at the header's sort list, and the label and value are read
                // from it at the tapped position.
                sortTypes = headBean.getResult().getSort_type();
                wholeaRightText.setText(sortTypes.get(position).getKey());
                recyclerIntimatea.setVisibility(View.GONE);
                recyclerIntimateb.setVisibility(View.GONE);
                sortValue = sortTypes.get(position).getValue();
                // A new sort restarts paging. The current levelValue is kept, so filter and sort
                // combine in the request.
                pageIndex = 0;
                loadPartners(levelValue, sortValue, pageIndex);
                partners.clear();
                sortTypeAdapter.notifyDataSetChanged();
                partnerAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull refresh keeps the chosen filter and sort and reloads page 0 as type 1, which
        // replaces the rows.
        pageIndex = 0;
        presenter.showIntimatePartnerItem(userId, levelValue, sortValue, pageIndex, 1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pages are zero-based and the counter is bumped before the request. From page 0, two
        // load-mores ask for pages 1 then 2, and a refresh or a new choice resets it to 0.
        pageIndex++;
        presenter.showIntimatePartnerItem(userId, levelValue, sortValue, pageIndex, 2);
    }

    /**
     * 功能描述：亲密好友的加载
     * 参数：filter 筛选条件
     * sort 排序条件
     * page 页码
     */
    private void loadPartners(long filter, long sort, long page) {
        // Always type 0, so the reply replaces the list instead of appending to it.
        presenter.showIntimatePartnerItem(userId, filter, sort, page, 0);
    }
}
