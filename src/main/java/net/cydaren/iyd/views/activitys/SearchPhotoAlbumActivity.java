/*
 * Lets the user search photo albums by name, keeps a most-recent-first search history and shows
 * results in a two-column grid. A search starts from the search button, the keyboard's search
 * action or a history event. performSearch switches from the history list to the grid, logs a
 * statistics event, asks the presenter and saves the history. The presenter answers through
 * showPhotoAlbumData, noData and the progress callbacks. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, and the history footer clears both the stored and the
 * in-memory history.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SearchPhotoAlbumActivity;
import net.cydaren.iyd.response.model.AlbumSearchHistoryEveBus;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.SearchHistoryEveBus;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.AlbumSearchHistoryAdapter;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.MonentAndPartnerGridListAdapters;
import net.cydaren.iyd.views.iview.View_SearchPhotoAlbumActivity;

public class SearchPhotoAlbumActivity extends FragmentActivity implements View.OnClickListener, View_SearchPhotoAlbumActivity {

    @InjectView(R.id.search_photo_iv)
    ImageButton searchPhotoIv;
    @InjectView(R.id.photo_name_et)
    EditText photoNameEt;
    @InjectView(R.id.cancel_search_tv)
    TextView cancelSearchTv;
    @InjectView(R.id.history_search_lv)
    ListView historySearchLv;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.clear_content_ib)
    ImageButton clearContentIb;
    @InjectView(R.id.no_care_data_tv)
    TextView noCareDataTv;
    private AlbumSearchHistoryAdapter historyAdapter;
    private ArrayList<String> searchHistory;
    private Presenter_SearchPhotoAlbumActivity presenter;

    private ArrayList<GroupPhotoAlbumInfo> albumList;
    private MonentAndPartnerGridListAdapters resultAdapter;
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_photo_album_activity);

        ButterKnife.inject(this);
        // Registration delivers events to the onEventMainThread methods below on the main thread;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        if (null == presenter) {
            presenter = new Presenter_SearchPhotoAlbumActivity(this, this);
        }
        albumList = new ArrayList<>();
        // resultAdapter is built over albumList here but is attached to recyclerView only when a
        // search runs.
        resultAdapter = new MonentAndPartnerGridListAdapters(R.layout.display_photo_album_adapter_item, albumList, this);
        recyclerView.setLayoutManager(new Fixed.GridLayoutManager(this, 2));

        // It must exist before loadSearchHistory, which fills it in both branches.
        historyAdapter = new AlbumSearchHistoryAdapter(this, 0);
        noCareDataTv.setVisibility(View.GONE);
        bindListeners();
        loadSearchHistory();

        initHistoryFooter();
    }

    private void bindListeners() {

        searchPhotoIv.setOnClickListener(this);
        cancelSearchTv.setOnClickListener(this);
        clearContentIb.setOnClickListener(this);
        photoNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Only the IME search action is consumed. Other actions return false and keep
                // their default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        performSearch();
                        return true;
                    default:
                        return false;
                }

            }
        });
    }

    private void performSearch() {

        // The screen switches to the grid and clears the old results before the keyword is
        // checked, so an empty keyword still hides the history and leaves an empty grid.
        InputMethodUtil.hideIMEInThisActivity(SearchPhotoAlbumActivity.this);
        historySearchLv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noCareDataTv.setVisibility(View.GONE);
        albumList.clear();
        recyclerView.setAdapter(resultAdapter);

        keyword = photoNameEt.getText().toString().trim();
        if (keyword.equals("")) {
            ToastUtils.show(SearchPhotoAlbumActivity.this, "不输入相册名称，那可是不行的");
            return;
        }

        // Logs the keyword under event "c2" before requesting results.
        Map<String, String> map = new HashMap<>();

        map.put("key_word", keyword);

        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "c2", "c",
                StatisticsUtils.getSelfparams(map), "0"));


        presenter.searchPhotoAlbumData(keyword);

        // Removes any existing copy of the keyword, inserts it at index 0 and saves the list. For
        // example, history [a, b, c] searched with "b" becomes [b, a, c].
        for (int i = 0; i < searchHistory.size(); i++) {
            if (keyword.equals(searchHistory.get(i))) {
                searchHistory.remove(i);
            }
        }
        searchHistory.add(0, keyword);
        SaveListToSP.saveAlbumSearchHistory(SearchPhotoAlbumActivity.this, searchHistory);
    }

    private void loadSearchHistory() {
        searchHistory = SaveListToSP.getAlbumSearchHistory(this);
        // Stored history is shown in the list and the grid is hidden. Otherwise an empty list is
        // used so that performSearch can add to it.
        if (null != searchHistory && searchHistory.size() > 0 && null != historyAdapter) {
            historySearchLv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            historySearchLv.setAdapter(historyAdapter);
            historyAdapter.fillData(searchHistory, true);
            historyAdapter.notifyDataSetChanged();
        } else {
            searchHistory = new ArrayList<>();
            historyAdapter.fillData(searchHistory, true);
        }

    }

    /**
     * Fills the search box with the chosen history text without starting a search.
     */
    public void onEventMainThread(SearchHistoryEveBus event) {
        photoNameEt.setText(event.getSearchHistory());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_photo_iv:
                performSearch();
                break;
            case R.id.cancel_search_tv:
                finish();
                break;
            case R.id.clear_content_ib:
                photoNameEt.setText("");
                break;
        }
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int requestFlag) {

    }

    @Override
    public void showProgressbar() {
        if (null != dialogLoadingView) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (null != dialogLoadingView) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(SearchPhotoAlbumActivity.this, msg);

    }

    @Override
    public void showPhotoAlbumData(ArrayList<GroupPhotoAlbumInfo> albumList) {

        Map<String, String> map = new HashMap<>();

        map.put("has_result", "true");

        // Logs event "c21" with has_result "true" each time this callback runs.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "c21", "c2",
                StatisticsUtils.getSelfparams(map), "0"));

        // A null or empty list leaves the grid as it is. Otherwise the adapter gets the new data,
        // and albumList then refers to the adapter's own list.
        if (null != albumList && albumList.size() > 0 && null != recyclerView) {
            recyclerView.setAdapter(resultAdapter);
            resultAdapter.setNewData(albumList);
            this.albumList = (ArrayList<GroupPhotoAlbumInfo>) resultAdapter.getData();
        }

    }

    @Override
    public void noData() {
        // The hint stays visible until the next performSearch hides it.
        if (null != noCareDataTv) {

            noCareDataTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected views, which is why the callbacks check them for null.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private View footerView;

    private void initHistoryFooter() {
        // The footer is inflated once and added only if the list has none, so a repeat call does
        // not stack footers.
        if (null == footerView) {
            footerView = LayoutInflater.from(this).inflate(R.layout.search_history_footview, null, false);
        }
        if (historySearchLv.getFooterViewsCount() == 0) {
            historySearchLv.addFooterView(footerView);
        }
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the saved and the in-memory history and hides the list.
                SaveListToSP.removeAlbumSearchHistory(SearchPhotoAlbumActivity.this);
                SearchPhotoAlbumActivity.this.searchHistory.clear();
                historySearchLv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Searches the tapped history entry directly through the presenter, skipping performSearch. No
     * statistics event is logged and the history order is unchanged.
     */
    public void onEventMainThread(AlbumSearchHistoryEveBus event) {
        photoNameEt.setText(event.searchHistory);
        historySearchLv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        presenter.searchPhotoAlbumData(event.searchHistory);
    }
}
