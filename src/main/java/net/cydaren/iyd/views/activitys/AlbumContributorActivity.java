/*
 * Shows the contributors of an album, identified by an id and titled from the launching intent. On
 * create it sets the toolbar as action bar with a back button, reads the arguments, sets up the
 * list and asks the presenter for contributors. The presenter answers through showContributorList
 * with an update mode saying whether the result replaces or extends the held list. The whole list
 * is then handed to the adapter again.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumContributor;
import net.cydaren.iyd.response.model.AlbumContributor;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.AlbumContributorAdapter;
import net.cydaren.iyd.views.iview.View_AlbumContributor;

public class AlbumContributorActivity extends AppCompatActivity implements View_AlbumContributor {

    /**
     * Extra keys for the id and the title; a missing id becomes 0, and a missing title becomes
     * null.
     */
    public static final String ARG_ACTIVITY_ID = "AlbumContributorActivity.arg_activity_id";
    public static final String ARG_TITLE = "AlbumContributorActivity.arg_title";

    @InjectView(R.id.tv_actionBarTitle)
    TextView mTvTitle;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.list_view)
    RecyclerView mRecyclerView;

    /**
     * Held list that load-more results are appended to. After the first answer it is the very list
     * the presenter passed in, so appends change that list too.
     */
    List<AlbumContributor> contributors;
    AlbumContributorAdapter contributorAdapter;

    /**
     * Recomputed after every update: true when the held list is null or empty.
     */
    private boolean isListEmpty = true;
    private int activityId = 0;

    private Presenter_AlbumContributor presenter;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_contributor);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ab_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumContributorActivity.this.onBackPressed();
            }
        });
        // Arguments are read before initViews, which shows the title, and the adapter exists
        // before the fetch whose answer fills it.
        readIntentArgs(getIntent());
        initViews();
        fetchContributors();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_contributors, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // init



    private void fetchContributors() {
        presenter = new Presenter_AlbumContributor(this, this);
        // The presenter is created only here, so nothing may call into it before onCreate reaches
        // this point.
        presenter.fetchContributorList(activityId, 0);
    }

    private void initViews() {
        contributorAdapter = new AlbumContributorAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mRecyclerView.setAdapter(contributorAdapter);

        mTvTitle.setText(title);

    }

    private void readIntentArgs(Intent intent) {
        activityId = intent.getIntExtra(ARG_ACTIVITY_ID, 0);
        title = intent.getStringExtra(ARG_TITLE);
    }

    // implements

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showContributorList(int updateMode, List<AlbumContributor> list) {
        // Mode 2 appends a non-empty list, or adopts it when nothing is held yet, and ignores an
        // empty one. Modes 0 and 1 replace the held list even with null or empty, and other modes
        // keep it. For example, 10 held plus a mode 2 answer of 5 gives 15, while a mode 0 answer
        // of 3 gives 3.
        boolean isNewListEmpty = (list == null || list.size() == 0);

        // modes 0 and 1 replace the list, mode 2 appends to it
        switch (updateMode) {
            case 2:
                LogCus.d("showList>>>  FETCH_LOAD_MORE");
                if (isNewListEmpty) {
                } else {
                    if (contributors == null) {
                        this.contributors = list;
                    } else {
                        contributors.addAll(list);
                    }
                }
                break;
            case 1:
            case 0:
                LogCus.d("showList>>>  FETCH_INIT");

                this.contributors = list;
                break;
            default:
                break;
        }
        LogCus.d("showList>>> size" + (contributors == null ? 0 : contributors.size()));

        if (contributors == null || contributors.size() == 0) {
            isListEmpty = true;
        } else {
            isListEmpty = false;
        }
        // The adapter is refilled with the whole held list after every answer, including when that
        // list is null.
        contributorAdapter.fillData(contributors);
    }
}
