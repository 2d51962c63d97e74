/*
 * Implements a search screen that shows saved search history until the user searches, then shows
 * paged results from the presenter. onCreateView injects the views, attaches both list adapters,
 * adds a footer for clearing history, binds listeners and loads the stored history. A search comes
 * from the search button or the keyboard's search action and goes through performSearch. That
 * method clears the results, resets the page to 0, asks the presenter for results and saves the
 * keyword to history. Results come back through showSearchResult. That method either adds a
 * load-more footer that requests the next page or, on an empty list, removes that footer.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SearchFragment;
import net.cydaren.iyd.response.model.AlbumSearchHistoryEveBus;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.activitys.MainActivity;
import net.cydaren.iyd.views.adapters.AlbumSearchHistoryAdapter;
import net.cydaren.iyd.views.adapters.SearchListAdapter;
import net.cydaren.iyd.views.iview.View_SearchListFragment;
import net.cydaren.iyd.views.widget.CheckMultiClickListener;

public class SearchFragment extends Fragment implements View.OnClickListener,View_SearchListFragment{

    @InjectView(R.id.search_photo_iv) ImageButton search_photo_iv;
    @InjectView(R.id.cancel_search_photo_tv) TextView cancel_search_tv;
    @InjectView(R.id.clear_content_photo_ib)ImageButton clear_content_ib;
    @InjectView(R.id.photo_name_photo_et) EditText photo_name_et;
    @InjectView(R.id.history_search_home_list_lv) ListView history_search_lv;
    @InjectView(R.id.search_result_list_lv)ListView search_result_lv;
    @InjectView(R.id.search_sports_name_home_progress_pb)ProgressBar pbGroupPhoto;
    @InjectView(R.id.search_sports_name_home_no_data_tv) TextView no_care_data_tv;

    /**
     * Backs history item clicks, so it must match the list given to historyAdapter;
     * loadSearchHistory replaces a null or empty store result with an empty list.
     */
    ArrayList<String> historyList;
    String keyword;

    Activity activity;
    Presenter_SearchFragment presenter = null;

    private SearchListAdapter resultAdapter;
    private AlbumSearchHistoryAdapter historyAdapter;

    /**
     * Footer views are inflated once and kept in fields across view recreation, then reattached to
     * each newly created ListView.
     */
    View resultFooterView;
    View historyFooterView;
    RelativeLayout historyClearLayout;
    ProgressBar loadMoreProgress;
    Button loadMoreButton;

    /**
     * Result page number; performSearch resets it to 0 and each load-more click pre-increments it.
     */
    int pageIndex = 0;


    public static Fragment newInstance() {
        Fragment f = new SearchFragment();
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already stored activity, so the presenter gets a non-null host here.
        if (presenter == null) presenter = new Presenter_SearchFragment(this,activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.inject(this, root);
        // onDestroyView sets presenter to null, so a recreated view builds a new one here.
        if (presenter == null) presenter = new Presenter_SearchFragment(this,activity);
        resultAdapter = new SearchListAdapter(activity);
        historyAdapter = new AlbumSearchHistoryAdapter(activity, 0);
        history_search_lv.setAdapter(historyAdapter);
        search_result_lv.setAdapter(resultAdapter);
        setupHistoryFooter();
        bindListeners();
        loadSearchHistory();
        return root;
    }

    private void setupHistoryFooter() {
        if (historyFooterView == null) {
            historyFooterView = LayoutInflater.from(activity).inflate(R.layout.layout_history_footer, null, false);
            historyClearLayout = ViewsUtil.find(historyFooterView, R.id.history_clear_container_layout);
        }
        // The footer-count check keeps the same footer from being added twice to one ListView.
        if (history_search_lv.getFooterViewsCount() == 0) {
            history_search_lv.addFooterView(historyFooterView);
        }
    }
    private void loadSearchHistory() {
        historyList = SaveListToSP.getHomeSearchHistory(activity);
        if (historyList != null && historyList.size() > 0) {
            history_search_lv.setVisibility(View.VISIBLE);
            historyAdapter.fillData(historyList,false);
        } else {
            historyList = new ArrayList<String>();
            history_search_lv.setVisibility(View.GONE);
            historyAdapter.fillData(null,false);
        }
        // Sets the adapter again after the footer may have been added.
        history_search_lv.setAdapter(historyAdapter);
    }
    
    private void bindListeners() {
        // Handles rapid repeat clicks on the search button by showing a slow-down toast; single
        // clicks go to onClicked, which runs performSearch.
        CheckMultiClickListener.OnMultiClickListener listener = new CheckMultiClickListener.OnMultiClickListener() {
            @Override
            public void onMultiClicked() {
                ToastUtils.show(activity, "点慢点儿呗...");
            }
        };

        search_photo_iv.setOnClickListener(new CheckMultiClickListener(listener) {
            @Override protected void onClicked(View v) {
                performSearch();
            }
        });

        clear_content_ib.setOnClickListener(this);
        cancel_search_tv.setOnClickListener(this);

        historyFooterView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Clears the stored history and hides the list, but historyList and the adapter
                // keep their old contents until loadSearchHistory runs again.
                SaveListToSP.clearHomeSearchHistory(activity);
                history_search_lv.setVisibility(View.GONE);
            }
        });

        history_search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes historyList directly. The selected text is put into the search
                // box and posted on the default EventBus as an AlbumSearchHistoryEveBus event; the
                // search itself is not started.
                String searchHistory = historyList.get(position);
                photo_name_et.setText(searchHistory);
                AlbumSearchHistoryEveBus ev = new AlbumSearchHistoryEveBus(searchHistory);
                EventBus.getDefault().post(ev);
            }
        });
        photo_name_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed; other actions return false so default editor
                // handling continues.
                boolean retValue = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        performSearch();
                        retValue = true;
                        break;
                }
                return retValue;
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
        // The action bar title is set only when the host is MainActivity.
        if (activity instanceof MainActivity) {

            ((MainActivity)activity).setActionBarTitle(ResourceUtils.getString(R.string.search_sport_name));
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped together with the views; presenter callbacks after this find the injected views
        // reset.
        presenter = null;
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search_photo_tv:
               // Cancel closes the whole host activity, not just this fragment.
               activity.finish();
                break;
            case R.id.clear_content_photo_ib:
                photo_name_et.setText("");
                break;
        }
    }
    final void performSearch() {
        InputMethodUtil.hideIMEInThisActivity(activity);
        // The result list is shown and history hidden even when the keyword turns out empty, and
        // the old results are cleared first in both cases.
        history_search_lv.setVisibility(View.GONE);
        search_result_lv.setVisibility(View.VISIBLE);
        no_care_data_tv.setVisibility(View.GONE);
        resultAdapter.fillData(null,true);
        // Whitespace-only input trims to "" and only produces the toast.
        keyword = photo_name_et.getText().toString().trim();
        if (keyword.equals("")) {
            ToastUtils.show(activity, "请输入搜索内容");
        } else {
            pageIndex = 0;
            // The presenter receives the untrimmed text, while history stores the trimmed keyword.
            presenter.searchByContent(photo_name_et.getText().toString(),pageIndex);
            ArrayList<String> list = new ArrayList<>();
            // The saved list holds just this keyword; how it merges with earlier entries is up to
            // SaveListToSP.
            list.add(0,keyword);
            SaveListToSP.saveHomeSearchHistory(activity, list);
        }
    }



    @Override
    public void showSearchResult(List<Race> datas) {
        // A non-empty page shows the load-more footer and hands the rows to the adapter; a null or
        // empty page goes to noMoreData, which removes the footer.
        if (datas != null && datas.size() > 0) {
            showResultFooter();
            resultAdapter.fillData(datas);
        } else {
            noMoreData();
        }
    }

    private void showResultFooter() {
        if (search_result_lv != null) {
            if (resultFooterView == null) {
                resultFooterView = LayoutInflater.from(activity).inflate(R.layout.layout_list_footer_loading, null, false);
                loadMoreButton = ViewsUtil.find(resultFooterView, R.id.btn_load_more);
                loadMoreProgress = ViewsUtil.find(resultFooterView, R.id.more_progessbar);
            }
            // The click listener is set again on each result page; each click asks for pageIndex +
            // 1 using the current box text and shows the footer spinner.
            loadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    presenter.searchByContent(photo_name_et.getText().toString(), ++pageIndex);
                    if (loadMoreProgress != null) loadMoreProgress.setVisibility(View.VISIBLE);
                }
            });
            if (search_result_lv.getFooterViewsCount() <= 0) {
                search_result_lv.addFooterView(resultFooterView);
            }
            // The spinner is hidden once a page has arrived.
            loadMoreProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void noMoreData() {
        // Removes the load-more footer only when one is attached, so repeated empty pages do no
        // harm.
        if (search_result_lv != null && search_result_lv.getFooterViewsCount() > 0) {
            search_result_lv.removeFooterView(resultFooterView);
        }
    }


}
