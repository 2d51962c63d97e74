/*
 * Shows the users linked to one uid by a social relation, fetched through a presenter and shown in
 * a pull-to-refresh list. onCreate reads the uid and social type from the launching Intent and
 * asks LoginManager whether that uid is the logged-in user. It picks the page title from those two
 * facts and builds the adapter with them. The presenter is asked for data once at start and again
 * on each pull-down. It answers through showUserList or showNull, and both end the refresh
 * indicator.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FollowAbout;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.FollowListAdapter;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_FollowAbout;

public class FollowAboutListActivity extends BaseActionbarActivity implements View.OnClickListener, View_FollowAbout {


    /**
     * Intent extra keys read by readIntent; both values are ints and fall back to 0 when the extra
     * is absent.
     */
    public static final String ARG_UID = "FollowAboutListActivity.uid";
    public static final String ARG_SocialType = "FollowAboutListActivity.SocialType";

    Presenter_FollowAbout presenter;
    /**
     * The -1 start value is replaced in onCreate through readIntent, which uses 0 when no uid was
     * passed.
     */
    int uid = -1;
    int socialType = 0;
    private boolean oneself;
    private String title;

    private boolean isSocialTypeOne() {
        return socialType == 1;
    }

    @InjectView(R.id.follow_about_list)
    PullToRefreshListView lvFollowList;
    @InjectView(R.id.no_about_follow)
    ImageView ivNoFollow;

    FollowListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.inject(this);
        findViewById(R.id.refreshLayout).setVisibility(View.GONE);
        // Must run before the adapter is built, because the adapter takes socialType and oneself
        // as they are at this point.
        readIntent(getIntent());
        adapter = new FollowListAdapter(this, this,socialType,oneself);
        lvFollowList.setAdapter(adapter);
        // The listener may use presenter even though it is assigned below, since it only runs when
        // the user pulls, after onCreate has returned.
        lvFollowList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.fetchData(uid,socialType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        presenter = new Presenter_FollowAbout(this, this);
        presenter.fetchData(uid, socialType);

        setPageTitle(title);
    }

    void readIntent(Intent intent) {
        uid = intent.getIntExtra(ARG_UID, 0);
        socialType = intent.getIntExtra(ARG_SocialType,0);

        oneself = LoginManager.isOneself(uid);

        // Title comes from a two-by-two choice: own uid with socialType 1 gives iyd_my_discern,
        // own uid with any other type gives iyd_my_follow, another uid with 1 gives
        // iyd_somebody_fans, otherwise iyd_somebody_my_follow.
        boolean socialTypeOne = isSocialTypeOne();
        if (oneself){
            if (socialTypeOne){
                title = ResourceUtils.getString(R.string.iyd_my_discern);
            }else {
                title = ResourceUtils.getString(R.string.iyd_my_follow);
            }
        }else {
            if (socialTypeOne){
                title = ResourceUtils.getString(R.string.iyd_somebody_fans);
            }else {
                title = ResourceUtils.getString(R.string.iyd_somebody_my_follow);
            }
        }

    }

    @Override
    public void showUserList(List<User> dataList) {
        adapter.fillData(dataList);
        // Ends the pull-down spinner whether the fetch came from onCreate or from a pull.
        lvFollowList.onRefreshComplete();
    }

    @Override
    public void showNull() {
        // Reveals the empty-state image; the refresh is still completed so a pull does not keep
        // spinning.
        ivNoFollow.setVisibility(View.VISIBLE);
        lvFollowList.onRefreshComplete();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_follow, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }
}
