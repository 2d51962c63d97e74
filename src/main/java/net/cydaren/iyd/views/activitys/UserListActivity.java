/*
 * Shows the users who liked something for the uid passed in the intent. onCreate injects the
 * views, asks the presenter for the liked-user list and attaches an adapter built with the same
 * uid. The presenter replies through showUserList, showNull and the progress-bar callbacks, and
 * the adapter fills the list.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UserListActivity;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.UserListAdapter;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_UserListActivity;

public class UserListActivity extends BaseActionbarActivity implements View_UserListActivity {


    private Activity mActivity;
    private UserListAdapter mAdapter;
    private Presenter_UserListActivity mPresenter;

    public static final String TAG_UID = "tag_uid";
    private int mUid;
    @InjectView(R.id.listview)
    ListView mListview;
    @InjectView(R.id.pb_loading_user_list_activity)
    ProgressBar mPbLoadingUserListActivity;

    //显示无用户喜欢的图片
    @InjectView(R.id.iv_no_user_liked)
    ImageView mIvNoUserLiked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so mActivity is already available to the adapter and to
        // showToast.
        mActivity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ButterKnife.inject(this);
        initActionbar();

        //获取用户的uid
        Intent intent = getIntent();
        // Without the extra, mUid keeps its field default of 0 and the fetch still runs; only an
        // explicit -1 skips it.
        if (intent.hasExtra(TAG_UID)) {
            mUid = intent.getIntExtra(TAG_UID, -1);
        }
        mPresenter = new Presenter_UserListActivity(this, this);
        if (mUid != -1) {
            mPresenter.fetchLikedUserList(mUid);
        }

        setupAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //设置适配器
    void setupAdapter() {
        // The adapter receives the same uid that was used for the fetch.
        mAdapter = new UserListAdapter(mActivity, this, mUid);
        if (mListview != null) {
            mListview.setAdapter(mAdapter);
        } else {
            LogCus.d("mListview 为空");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference once the activity is destroyed.
        mPresenter = null;
    }

    @Override
    public void showUserList(List<User> data) {
        mAdapter.fillData(data);
    }

    @Override
    public void showNull() {
        //显示无用户喜欢的图片
        mIvNoUserLiked.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressbar() {
        if (mPbLoadingUserListActivity != null) {
            mPbLoadingUserListActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mPbLoadingUserListActivity != null) {
            mPbLoadingUserListActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showButton() {

    }
}
