/*
 * Drives a search screen with a keyword box, two result tabs, a stored list of recent keywords and
 * a list of hot keywords from a presenter. onCreateView injects the views and runs setupViews,
 * which requests hot keywords, paints the tabs, loads history and binds listeners; the presenter's
 * answer comes back through getSearchKeywordList. Searching from the keyboard or tapping a row
 * passes a login check and then calls performSearch. performSearch hides the history and hot
 * blocks, opens the result fragment for currentTab in search_result through showTab, and records
 * the keyword with saveKeyword. currentTab and searchStarted are static, so they outlive one
 * fragment instance; onDetach resets only searchStarted.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_HotSearch;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumSearchHistoryEveBus;
import net.cydaren.iyd.response.model.HotSearchBean;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SearchHistoryAdapter;
import net.cydaren.iyd.views.iview.View_HotSearch;

/**
 * Serves as the click listener for both tab labels and as the View_HotSearch that receives hot
 * keyword results and toast text.
 */
public class SearchFragmentV310 extends Fragment implements View.OnClickListener, View_HotSearch {

    /**
     * Shared by every instance: 0 selects the SearchNumFragment results and 1 the
     * SearchResultRaceV310Fragment results, the same values as TAB_ADAPTER_GAME_NUMBER and
     * TAB_ADAPTER_GAME_RACE. Only onClick assigns it and nothing resets it, so a reopened screen
     * uses the last tab chosen.
     */
    private static int currentTab = 1;        //1 是赛事  0是号码
    /**
     * Set by performSearch and by row taps, cleared in onDetach. setupHistory reads it when
     * choosing the visibility of the history block.
     */
    private static Boolean searchStarted = false;

    /**
     * Assigned only by performSearch and handed to each new result fragment in showTab. It stays
     * null until the first performSearch, so a tab tapped before any search passes null.
     */
    String keyword; // 搜索的关键字

    /**
     * Kept so hideFragments can hide it inside the next transaction. Every showTab(0) replaces it
     * with a new instance.
     */
    private SearchNumFragment gameNumberFragment = null;    //号码搜索
    private SearchResultRaceV310Fragment  raceFragment = null;  //赛事搜索
    FragmentManager fragmentManager;
    /**
     * Set in onAttach and cleared in onDetach. It serves as the Context for adapters, stored
     * history, statistics, login, toasts and the keyboard helper.
     */
    private Activity activity;

    public static Fragment newInstance() {
        Fragment fragment = new SearchFragmentV310();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_content_v310, container, false);
        // Must run before setupViews, because every step there reads injected fields. The matching
        // reset runs in onDestroyView.
        ButterKnife.inject(this, view);
        // The child manager nests the result fragments inside this fragment's search_result
        // container, so they go away with this fragment.
        fragmentManager = getChildFragmentManager();
        setupViews();

        return view;
    }

    @InjectView(R.id.search_keyword)//赛事编号／关键字
    EditText search_keyword_et;

    @InjectView(R.id.cancel_search_tv)//取消搜索按钮
    TextView cancel_search_tv;

    @InjectView(R.id.rg_num_act_tag)//赛事编号/活动标签的一个线性布局
    LinearLayout tag_rg;

    @InjectView(R.id.rb_game_number)//赛事编号
    TextView game_number_rb;

    @InjectView(R.id.rb_race)//活动标签
    TextView race_rb;

    @InjectView(R.id.history_search_lv)//最近搜索
    RecyclerView history_search_lv;

    @InjectView(R.id.search_result)//搜索结果，就是刚才两个fragment啦
            RelativeLayout search_result;

    @InjectView(R.id.serach_his_tv)//最近搜索
            TextView serachHisTv;

    @InjectView(R.id.view_flowlayout)//最近搜索的歌横线玩意
            View viewFlowlayout;

    @InjectView(R.id.hot_serach_tv)//热门搜索
            TextView hotSerachTv;

    @InjectView(R.id.hot_serach_lv)//热门搜索底下那个的listview
            RecyclerView hotSerachLv;

    @InjectView(R.id.history_infor_lv)//全部搜索记录
            TextView historyInforLv;

    @InjectView(R.id.hot_infor_lv)//更多热门搜索
            TextView hotInforLv;

    @InjectView(R.id.nestedScrollView)//要隐藏的布局，放在一起方便隐藏
            NestedScrollView nestedScrollView;

    @InjectView(R.id.rb_race_view)//要变色的view,用于点击事件的时候进行变色活动标签底下
            View rbRaceView;

    @InjectView(R.id.rb_game_number_view)//要变色的view,用于点击事件的时候进行变色赛事编号底下
            View rbGameNumberView;

    /**
     * Loaded in setupHistory. The same list object goes to the history adapter, so deletes there
     * change this list too. saveKeyword puts the newest keyword at index 0 and drops index 9 when
     * the list already holds ten or more.
     */
    private ArrayList<String> historyKeywords;//最近搜索的列表，从xml取出来的
    /**
     * Null until getSearchKeywordList gets a non-null result. Each response replaces it with a new
     * list in the server's order.
     */
    private ArrayList<String> hotKeywords;//热门搜索的列表

    /**
     * Sends the hot keyword request first, so it is under way while tab colours, history and
     * listeners are set up.
     */
    private void setupViews() {
        loadHotKeywords();
        updateTabColors();
        setupHistory();
        bindListeners();

    }


    /**
     * 热门搜索列表
     */
    private void setupHotList(final RecyclerView recyclerView, int displayMode, final List<String> m) {
        // HOT_ADAPTER_TYPE tells the adapter these are hot rows. Each call builds a new adapter,
        // so every expand or collapse toggle rebuilds the list.
        final SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(activity, R.layout.album_search_history_item, m,HOT_ADAPTER_TYPE);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(searchHistoryAdapter);
        // A tapped hot row is logged to statistics with its keyword under "bb23", copied into the
        // box and posted on the EventBus. The search runs only when LoginManager reports a
        // third-party login; otherwise IYDApp.toLogin opens login and the search waits.
        searchHistoryAdapter.setOnItemsClickListener(new SearchHistoryAdapter.OnItemsClickListener() {
            @Override
            public void onItemsClick(View v, int position) {
                String hotKeyword = hotKeywords.get(position);

                HashMap<String,String> params = new HashMap<>();
                params.put("key_word",hotKeyword);
                HashMap<String,Object>p = StatisticsUtils.getSelfparams(params);
                HashMap<String,Object>map = StatisticsUtils.getFinalParams(activity, "bb23", "bb2",p,"0");
                StatisticsUtils.fetchDataStatistics(map);

                search_keyword_et.setText(hotKeyword);
                EventBus.getDefault().post(new AlbumSearchHistoryEveBus(hotKeyword));
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(activity);
                } else {
                    performSearch();
                }
                // Set in both branches, so sending the user to log in also counts as a started
                // search for setupHistory.
                searchStarted = true;
            }

            // Hot rows have no delete handling.
            @Override
            public void onItemDelete(View v, int position) {

            }
        });
        // With more than five keywords the footer shows and is relabelled with the expand text.
        // The toggle in getSearchKeywordList sets the collapse label only after this call, so its
        // setText must stay after the rebuild.
        if (hotKeywords.size()>5){
            hotInforLv.setVisibility(View.VISIBLE);
            hotInforLv.setText("更多热门搜索");
        }else {
            hotInforLv.setVisibility(View.GONE);
        }
        searchHistoryAdapter.setNewData(m);//更新数据
        // The height is fixed at the next layout, when the adapter's count is known. displayMode
        // picks the collapsed or full height.
        limitHotHeight(recyclerView,searchHistoryAdapter,displayMode);
    }

    /**
     * 开始热门搜索
     */
    private Presenter_HotSearch hotPresenter;
    /**
     * Creates the presenter once and reuses it, passing this fragment as its view. Each call asks
     * for the keyword list again, and getSearchKeywordList handles the result.
     */
    private void loadHotKeywords() {
        if (hotPresenter == null) {
            hotPresenter = new Presenter_HotSearch(activity, this);
        }
        hotPresenter.getSearchKeywordList();
    }

    /**
     * 记录上次操作的颜色变化
     */
    private void updateTabColors() {

        // Gives the tab stored in currentTab the unselected look: a white underline and gray
        // label. Values other than 0 and 1 change nothing. The highlight itself only comes from
        // showTab.
        switch (currentTab) {       //记录上次操作的tab
            case 0:
                rbGameNumberView.setBackgroundResource(R.color.white);
                game_number_rb.setTextColor(getResources().getColor(R.color.text_grayaa));
                break;
            case 1:
                rbRaceView.setBackgroundResource(R.color.white);
                race_rb.setTextColor(getResources().getColor(R.color.text_grayaa));
                break;
        }

    }


    /**
     * 从sharepreference中读出历史纪录（最大10条）并且显示
     */
    private void setupHistory() {

        // Reads history from SharedPreferences. A null or empty result takes the else branch
        // below.
        historyKeywords = SaveListToSP.getHomeSearchNumberHistory(activity);
        if (historyKeywords != null && historyKeywords.size() > 0) {
            if (searchStarted) {//如果开始了搜索就不显示历史列表记录
                history_search_lv.setVisibility(View.GONE);
                historyInforLv.setVisibility(View.GONE);
                serachHisTv.setVisibility(View.GONE);
                viewFlowlayout.setVisibility(View.GONE);
            } else {//未开始搜索则显示历史纪录
                history_search_lv.setVisibility(View.VISIBLE);
                serachHisTv.setVisibility(View.VISIBLE);
                viewFlowlayout.setVisibility(View.VISIBLE);
            }
            // Builds the list in collapsed mode, so three or more entries get the 135dp height.
            setupHistoryList(history_search_lv, ITEM_COUNT_3, historyKeywords);
        } else {
            viewFlowlayout.setVisibility(View.GONE);
            history_search_lv.setVisibility(View.GONE);
            historyInforLv.setVisibility(View.GONE);
            serachHisTv.setVisibility(View.GONE);
            // Uses an empty list instead of null so saveKeyword and later adapters can add to it.
            historyKeywords = new ArrayList<String>();
        }

        // The footer acts as a two-step button chosen by its label. The first tap expands to all
        // entries and relabels it as clear; the next tap erases the history. setupHistoryList sets
        // the expand label when more than three entries exist, so the clear label must be set
        // after that call.
        historyInforLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = (String) historyInforLv.getText();
                if(action.equals("全部搜索记录")){//展开
                    setupHistoryList(history_search_lv, ITEM_COUNT_ALL, historyKeywords);
                    historyInforLv.setText("清除搜索记录");

                }else if(action.equals("清除搜索记录")){//清除
                    // Clears storage and the shared list object, so the adapter and saveKeyword
                    // both see empty history.
                    SaveListToSP.clearHomeSearchNumberHistory(activity);
                    historyKeywords.clear();
                    history_search_lv.getAdapter().notifyDataSetChanged();
                    history_search_lv.setVisibility(View.GONE);
                    historyInforLv.setVisibility(View.GONE);
                    serachHisTv.setVisibility(View.GONE);
                    viewFlowlayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * @param recyclerView 数据要添加到的控件去
     * @param m            数据
     */
    private void setupHistoryList(final RecyclerView recyclerView, int displayMode, final ArrayList<String> m) {

        if(m.size()>=0){
            history_search_lv.setVisibility(View.VISIBLE);
            serachHisTv.setVisibility(View.VISIBLE);
            viewFlowlayout.setVisibility(View.VISIBLE);
        }
         // Each call builds a new layout manager and adapter over m, so expanding replaces the old
         // adapter rather than changing its mode.
         recyclerView.setLayoutManager(new LinearLayoutManager(activity));
           final SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(activity,
                  R.layout.album_search_history_item,m,HISTORY_ADAPTER_TYPE);
        recyclerView.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setNewData(m);
        searchHistoryAdapter.notifyDataSetChanged();

        // More than three entries show the expand footer; three or fewer hide it.
        if(m.size()>3){
            historyInforLv.setVisibility(View.VISIBLE);
            historyInforLv.setText("全部搜索记录");
        }else {
            historyInforLv.setVisibility(View.GONE);
        }
        searchHistoryAdapter.setOnItemsClickListener(new SearchHistoryAdapter.OnItemsClickListener() {
            @Override
            public void onItemsClick(View v, int position) {
                // m is the same object as historyKeywords when passed from setupHistory or the
                // expand click, so position indexes the current history. The tap is logged under
                // "bb22" and otherwise follows the same path as a hot row tap.
                String text = m.get(position);

                HashMap<String,String> params = new HashMap<>();
                params.put("key_word",text);
                HashMap<String,Object>p = StatisticsUtils.getSelfparams(params);
                HashMap<String,Object>map = StatisticsUtils.getFinalParams(activity, "bb22", "bb2",p,"0");
                StatisticsUtils.fetchDataStatistics(map);

                search_keyword_et.setText(text);
                EventBus.getDefault().post(new AlbumSearchHistoryEveBus(text));
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(activity);
                } else {
                    performSearch();
                }
                searchStarted = true;
            }

            @Override
            public void onItemDelete(View v, int position) {
                // Removes the row from the shared list, then rewrites storage by clearing it and
                // saving the whole list. Example: four entries minus one leaves three, so the
                // footer hides but the rows stay; deleting the last one hides the whole history
                // block.
                if (m.size() > 0) {
                    m.remove(position);
                    recyclerView.setVisibility(View.VISIBLE);
                    viewFlowlayout.setVisibility(View.VISIBLE);
                    serachHisTv.setVisibility(View.VISIBLE);
                    searchHistoryAdapter.notifyDataSetChanged();
                    SaveListToSP.clearHomeSearchNumberHistory(activity);
                    SaveListToSP.saveHomeSearchNumberHistory(activity, m);
                    if(m.size()>3){
                        historyInforLv.setVisibility(View.VISIBLE);
                        historyInforLv.setText("全部搜索记录");
                    }else if(m.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        historyInforLv.setVisibility(View.GONE);
                        viewFlowlayout.setVisibility(View.GONE);
                        serachHisTv.setVisibility(View.GONE);
                    }else {
                        historyInforLv.setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    historyInforLv.setVisibility(View.GONE);
                    viewFlowlayout.setVisibility(View.GONE);
                    serachHisTv.setVisibility(View.GONE);
                }
            }
        });
        limitHistoryHeight(recyclerView,searchHistoryAdapter,displayMode);
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // Both tab labels go to onClick below. Cancel closes the host activity.
        game_number_rb.setOnClickListener(this);
        race_rb.setOnClickListener(this);
        cancel_search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        search_keyword_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The statistics call runs for every editor action, before the action id is
                // checked.
                HashMap<String,Object> map = StatisticsUtils.getFinalParams(activity, "b2", "b2", StatisticsUtils.getSelfparams(null),"0");
                StatisticsUtils.fetchDataStatistics(map);
                // Returning false leaves other actions to default handling. The search action is
                // consumed with true whether it searched or opened login.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(activity);
                } else {
                    performSearch();
                }
                return true;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field. That is why getSearchKeywordList checks its views for null
        // before use.
        ButterKnife.reset(this);
    }

    /**
     * 执行搜素操作（包括展示数据的操作）
     */
    private void performSearch() {

        if (tag_rg != null) {
            tag_rg.setVisibility(View.VISIBLE);
        }
        if (viewFlowlayout != null) {
            viewFlowlayout.setVisibility(View.GONE);
        }

        // The keyboard is hidden and searchStarted is set before the blank check, so an empty box
        // still ends in that state.
        InputMethodUtil.hideIMEInThisActivity(activity);

        searchStarted = true;
        keyword = search_keyword_et.getText().toString().trim();
        // A blank or whitespace-only box stops here, leaving the results and history unchanged.
        if (keyword.equals("")) return;

        // Both handled tabs hide the history and hot blocks and their scroll container. Any other
        // value goes straight to saveKeyword without showing results.
        switch (currentTab) {
            case 0: //赛事编号
                showTab(TAB_ADAPTER_GAME_NUMBER);
                history_search_lv.setVisibility(View.GONE);
                historyInforLv.setVisibility(View.GONE);
                serachHisTv.setVisibility(View.GONE);
                hotSerachLv.setVisibility(View.GONE);
                hotInforLv.setVisibility(View.GONE);
                hotSerachTv.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.GONE);
                break;
            case 1: //活动标签

                showTab(TAB_ADAPTER_GAME_RACE);
                history_search_lv.setVisibility(View.GONE);
                historyInforLv.setVisibility(View.GONE);
                hotSerachLv.setVisibility(View.GONE);
                serachHisTv.setVisibility(View.GONE);
                hotInforLv.setVisibility(View.GONE);
                hotSerachTv.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.GONE);
                break;

        }
        // Reached only for a non-blank keyword, after showTab has committed the result
        // transaction.
        saveKeyword();
    }

    /**
     * 保存数据之历史关键字
     */
    private void saveKeyword() {
        // Removes a keyword already in the list, so it appears once and moves to the front.
        // Example: ten entries without it drop index 9 and insert at 0, leaving ten. If it was
        // already present, the removal leaves nine and the insert brings the list back to ten.
        int index = historyKeywords.indexOf(keyword);
        if (index != -1) historyKeywords.remove(index);

        if (historyKeywords.size() >= 10) {
            historyKeywords.remove(9);
            historyKeywords.add(0, keyword);
        } else {
            historyKeywords.add(0, keyword);
        }
        // 保存数据
        SaveListToSP.saveHomeSearchNumberHistory(activity, historyKeywords);
    }

    /**
     * 展示指定TAB的fragment
     *
     * @param index
     */
    private void showTab(int index) {
        // Both tabs go back to the unselected look before the chosen one is highlighted.
        resetTabs();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 0: // 赛事编号
                 rbGameNumberView.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                game_number_rb.setTextColor(getResources().getColor(R.color.white_black));

                hideFragments(ft);
                // Builds a new result fragment from the current keyword on every call. replace
                // then swaps out whatever sits in search_result.
                gameNumberFragment = SearchNumFragment.newInstance(keyword);
                ft.replace(R.id.search_result, gameNumberFragment);
                break;
            case 1: // 活动约跑标签
                rbRaceView.setBackgroundResource(R.drawable.back_f8e11c_button_shape5);
                race_rb.setTextColor(getResources().getColor(R.color.white_black));
                hideFragments(ft);
                raceFragment = SearchResultRaceV310Fragment.newInstance(keyword);
                ft.replace(R.id.search_result, raceFragment);
                break;

        }
        ft.commit();
    }

    /**
     * 设置为未选中的颜色
     */
    private void resetTabs() {
        rbGameNumberView.setBackgroundResource(R.color.white);
        rbRaceView.setBackgroundResource(R.color.white);
        race_rb.setTextColor(getResources().getColor(R.color.text_grayaa));
        game_number_rb.setTextColor(getResources().getColor(R.color.text_grayaa));
    }

    /**
     * 隐藏Fragment
     *
     * @param ft
     */
    private void hideFragments(FragmentTransaction ft) {
        if (gameNumberFragment != null) ft.hide(gameNumberFragment);
        if (gameNumberFragment != null) ft.hide(gameNumberFragment);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference and resets the static flag so the next instance starts
        // unsearched. currentTab keeps its value.
        activity = null;
        searchStarted = false;
    }


    @Override
    public void onClick(View v) {
        // A tab tap stores the tab and shows its results for the current keyword with no login
        // check. It also hides the history, hot and divider views and the scroll container.
        switch (v.getId()) {
            case R.id.rb_race: // 赛事约跑
                currentTab = 1;
                showTab(TAB_ADAPTER_GAME_RACE);
                history_search_lv.setVisibility(View.GONE);
                historyInforLv.setVisibility(View.GONE);
                serachHisTv.setVisibility(View.GONE);
                hotSerachLv.setVisibility(View.GONE);
                hotInforLv.setVisibility(View.GONE);
                hotSerachTv.setVisibility(View.GONE);
                viewFlowlayout.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.GONE);
                break;
            case R.id.rb_game_number: // 赛事编号
                currentTab = 0;
                showTab(TAB_ADAPTER_GAME_NUMBER);
                history_search_lv.setVisibility(View.GONE);
                historyInforLv.setVisibility(View.GONE);
                serachHisTv.setVisibility(View.GONE);
                hotSerachLv.setVisibility(View.GONE);
                hotInforLv.setVisibility(View.GONE);
                hotSerachTv.setVisibility(View.GONE);
                viewFlowlayout.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Tab indexes stored in currentTab and passed to showTab, whose cases use the same numbers.
     */
    private static final int TAB_ADAPTER_GAME_NUMBER = 0;
    private static final int TAB_ADAPTER_GAME_RACE = 1;

    @Override
    public void showToast(String toast) {
        // Shows presenter messages through the stored activity.
        ToastUtils.show(activity, toast);
    }

    @Override
    public void getSearchKeywordList(HotSearchBean model) {
        // A null model or result returns early, leaving hotKeywords and the views unchanged.
        if (model == null) return;
        HotSearchBean.ResultBean result = model.getResult();
        if (result == null) return;
        hotKeywords = new ArrayList<String>();
        List<HotSearchBean.ResultBean.KeywordListBean> keywordList = result.getKeywordList();

        if(keywordList!=null&&keywordList.size()>0){
            // Views are null-checked because the response can arrive after onDestroyView has reset
            // them.
            if(hotSerachLv!=null){
                hotSerachLv.setVisibility(View.VISIBLE);
            }
            if(hotSerachTv!=null){
                hotSerachTv.setVisibility(View.VISIBLE);
            }
            if(viewFlowlayout!=null){
                viewFlowlayout.setVisibility(View.VISIBLE);
            }
        }else{
            if(hotSerachLv!=null){
                hotSerachLv.setVisibility(View.GONE);
            }
            if(hotSerachTv!=null){
                hotSerachTv.setVisibility(View.GONE);
            }
            if(viewFlowlayout!=null){
                viewFlowlayout.setVisibility(View.GONE);
            }
        }

            if (keywordList != null) {
                // Walking backward and inserting at index 0 keeps the server's order. Example: a,
                // b, c gives [c], then [b, c], then [a, b, c].
                for (int i = keywordList.size() - 1; i >= 0; i--) {
                    hotKeywords.add(0, keywordList.get(i).getKeyword());
                }
            }
            // The hot list starts collapsed with ITEM_COUNT_3.
            if(hotSerachLv!=null&&hotKeywords!=null){
            setupHotList(hotSerachLv,ITEM_COUNT_3,hotKeywords);
            }

            if(hotInforLv!=null&&hotSerachLv!=null&&hotKeywords!=null){
                // The label picks the action: expand to full height and relabel as collapse, or
                // rebuild collapsed and restore the expand label. setupHotList resets the label
                // itself, so each setText must follow its rebuild.
                hotInforLv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String action = (String) hotInforLv.getText();
                        if(action.equals("更多热门搜索")){
                            setupHotList(hotSerachLv,ITEM_COUNT_ALL,hotKeywords);
                            hotInforLv.setText("收起");
                        }else if(action.equals("收起")){
                            setupHotList(hotSerachLv,ITEM_COUNT_3,hotKeywords);
                            hotInforLv.setText("更多热门搜索");
                        }
                    }
                });
            }


    }

    /**
     * Passed to SearchHistoryAdapter to tell history rows from hot rows.
     */
    private static final int HISTORY_ADAPTER_TYPE = 1;//最近搜索
    private static final int HOT_ADAPTER_TYPE = 2;//热门搜索

    /**
     * Display modes compared with displayMode in limitHistoryHeight and limitHotHeight.
     * ITEM_COUNT_3 gives the collapsed height; any other value gives MATCH_PARENT for long lists.
     */
    private static final int ITEM_COUNT_3 = 1;//只显示前几个
    private static final int ITEM_COUNT_ALL = 2;//显示全部

    /**
     * 限制RecyclerView的高度，高度最高只能显示3个item（最近搜索）
     */
    private void limitHistoryHeight(final RecyclerView recyclerView, final SearchHistoryAdapter adapter, final long displayMode){
        recyclerView.setNestedScrollingEnabled(false);
        // The listener waits for the next layout pass, when the new adapter reports its count.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){//历史纪录高度
            @Override
            public void onGlobalLayout() {
                // Sized once per call: setting the height lays out again, so a lasting listener would loop.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Exactly three rows get 135dp. More than three get 135dp when collapsed and
                // MATCH_PARENT otherwise, and fewer than three get MATCH_PARENT.
                int itemCount = adapter.getItemCount();
                switch (itemCount){
                    case 3:
                        setViewHeight(activity,135,recyclerView);
                        break;
                    default:
                        if(itemCount>3){
                            if(displayMode==ITEM_COUNT_3){
                                setViewHeight(activity,135,recyclerView);
                            }else {
                                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                recyclerView.setLayoutParams(layoutParams);
                            }
                        }else {
                            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            recyclerView.setLayoutParams(layoutParams);
                        }
                        break;
                }
            }

            private void setViewHeight(Context context,float dp,RecyclerView recyclerView){
                float scale = context.getResources().getDisplayMetrics().density;
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // Example: 135dp at density 2.0 gives 270.5, which the int cast cuts to 270 px.
                layoutParams.height = (int) (dp * scale + 0.5f); // dp转px
                recyclerView.setLayoutParams(layoutParams);
            }
        });
    }
    private void limitHotHeight(final RecyclerView recyclerView, final SearchHistoryAdapter adapter, final long displayMode){
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){//热门搜索高度
            @Override
            public void onGlobalLayout() {
                // Sized once per call: setting the height lays out again, so a lasting listener would loop.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Uses the history rules with five rows and 225dp: exactly five rows, or more than
                // five when collapsed, get 225dp; all other counts get MATCH_PARENT.
                int itemCount = adapter.getItemCount();
                switch (itemCount){
                    case 5:
                        setViewHeight(activity,225,recyclerView);
                        break;
                    default:
                        if(itemCount>5){
                            if(displayMode==ITEM_COUNT_3){
                                setViewHeight(activity,225,recyclerView);
                            }else {
                                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                recyclerView.setLayoutParams(layoutParams);
                            }
                        }else {
                            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            recyclerView.setLayoutParams(layoutParams);
                        }
                        break;
                }
            }

            private void setViewHeight(Context context,float dp,RecyclerView recyclerView){
                float scale = context.getResources().getDisplayMetrics().density;
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // Example: 225dp at density 3.0 gives 675.5, which the int cast cuts to 675 px.
                layoutParams.height = (int) (dp * scale + 0.5f); // dp转px
                recyclerView.setLayoutParams(layoutParams);
            }
        });
    }
}
