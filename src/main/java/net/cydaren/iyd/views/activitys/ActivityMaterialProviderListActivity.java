/*
 * Shows a paged, pull-to-refresh list of uploaders for one activity, with the uploader count in
 * the title bar. onCreate reads the activity id and the count from the intent, wires up the list
 * and the back button, and attaches the adapter. onStart then asks the presenter for the current
 * page. The presenter's results arrive through showMaterialProviderInfo, or through noMoreData
 * when a page is empty. Pulling down resets page to 0 and pulling up advances it, and every fetch
 * passes activityId with that page.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ActivityMaterialProviderList;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.ActivityMaterialProviderListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ActivityMaterialProviderList;

public class ActivityMaterialProviderListActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, View_ActivityMaterialProviderList {
    /**
     * Intent extra keys; TAG_BAR_TITLE carries the uploader count shown in the title, not title
     * text.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_BAR_TITLE = "tag_bar_title";

    @InjectView(R.id.left_back_ibn)
    ImageButton leftButton;
    @InjectView(R.id.ptrlv_content)
    PullToRefreshListView providerInfoLv;
    @InjectView(R.id.progressbar)
    ProgressBar progressBarPb;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    private Presenter_ActivityMaterialProviderList presenter;
    private ActivityMaterialProviderListAdapter adapter;
    /**
     * Starts at -1, but onCreate always overwrites it with the intent extra, which falls back to 0
     * when absent.
     */
    private int activityId=-1;
    /**
     * Zero-based page index sent with every fetch. It is reset in onStop and on pull-down, so the
     * next onStart or refresh reloads from the first page.
     */
    private int page = 0;
    private int providerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_provider_list);
        ButterKnife.inject(this);

        if (presenter == null) {
            presenter = new Presenter_ActivityMaterialProviderList(this, this);
        }
        Intent intent = getIntent();
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        providerCount = intent.getIntExtra(TAG_BAR_TITLE,0);
        // For example, a count of 12 shows as 12 followed by the uploader suffix; a missing extra
        // shows 0.
        tvTitle.setText(providerCount+"个上传者");

        setupRefreshList();
        setLeftButtonListener();

        adapter = new ActivityMaterialProviderListAdapter(this);
        providerInfoLv.setAdapter(adapter);
    }

    private void setLeftButtonListener() {
        leftButton.setOnClickListener(this);
    }

    private void setupRefreshList() {
        // BOTH enables both pull-down refresh and pull-up load-more; noMoreData later narrows
        // this.
        providerInfoLv.setMode(PullToRefreshBase.Mode.BOTH);
        providerInfoLv.setOnRefreshListener(this);
        providerInfoLv.setOnLastItemVisibleListener(this);
        providerInfoLv.setOnItemClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches each time the screen becomes visible. Because onStop resets page, coming back
        // from another screen reloads page 0 rather than the last page loaded.
        if (presenter != null) {
            presenter.fetchData(activityId, page);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        page = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.left_back_ibn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgressbar() {
        if (progressBarPb != null) {
            progressBarPb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (progressBarPb != null) {
            progressBarPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showMaterialProviderInfo(ArrayList<Race> data) {
        // A null or empty page counts as the end of the data, so it goes to noMoreData instead of
        // the adapter.
        if (data != null && data.size() > 0) {
            if (providerInfoLv != null) {
                    // Ends the pull animation before touching the list, so the spinner stops
                    // whichever direction triggered the fetch.
                    providerInfoLv.onRefreshComplete();
                // A first page that arrives with data restores both pull directions, undoing any
                // narrowing made by an earlier empty page.
                if (page == 0) {
                    providerInfoLv.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.notifyDataSetChanged();
                adapter.fillData(data);
            }
        } else {
            noMoreData();
        }
    }

    @Override
    public void noMoreData() {
        if (providerInfoLv != null) {
            providerInfoLv.onRefreshComplete();
            // Passing null makes changeRefreshMode inflate a new footer view.
            changeRefreshMode(providerInfoLv, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from the first page.
        page = 0;
        presenter.fetchData(activityId,page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // page is advanced before the fetch, so after pages 0 and 1 have loaded, a pull-up
            // requests page 2.
            page++;
            presenter.fetchData(activityId, page);
        }
    }

    /**
     * Narrows the list's pull directions once the data runs out and appends an end-of-list footer.
     * The mode moves from BOTH to PULL_FROM_START, stays at PULL_FROM_START, and any other mode
     * becomes DISABLED. For example, a first empty page in BOTH leaves only pull-down refresh, and
     * a second empty page keeps it that way.
     */
    public void changeRefreshMode(PullToRefreshListView listView, View footerView) {
        if (null == footerView) {
            footerView = getLayoutInflater().inflate(R.layout.listview_footer_ptrlv, null);
        }
        TextView fMsg = (TextView) footerView.findViewById(R.id.footLabel);
        if (listView.getMode() == PullToRefreshBase.Mode.BOTH) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (listView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Adds the footer only while the list has fewer than two footers, so repeated empty pages
        // do not stack more footer views. The false argument makes the footer unselectable.
        if (listView.getRefreshableView().getFooterViewsCount() < 2) {
            listView.getRefreshableView().addFooterView(footerView, null, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound widget fields. The null checks in the view callbacks let a presenter
        // reply that arrives after this point skip the cleared widgets.
        ButterKnife.reset(this);
    }
}
