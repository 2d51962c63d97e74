/*
 * Shows the partners of one activity in a four-column grid. onCreate binds the views, reads the
 * activity id, creates the presenter, starts the fetch, and sets up the adapter. The presenter
 * answers through the View_AddOrDelPartner callbacks. showDelData fills the grid and the count
 * label, and noData shows a toast. refreshToken renews the token and fetches again. The back view
 * closes the screen.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_InvitePartner;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.AllPartnersAdapter;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddOrDelPartner;

public class AllPartnerActivity extends BaseActivity implements View.OnClickListener, View_AddOrDelPartner {
    public static final String TAG = "AllPartnerActivity";
    @InjectView(R.id.left_back_ib)
    TextView leftBackIb;
    @InjectView(R.id.all_friends_recyclerview)
    RecyclerView allFriendsRecyclerview;
    @InjectView(R.id.partner_num)
    TextView partnerNum;

    private Presenter_InvitePartner presenter;
    private AllPartnersAdapter adapter;
    /**
     * Taken from the ACTIVITY_ID extra, and 0 when the extra is absent. It is reused for the retry
     * in refreshToken.
     */
    private long activityId;
    public static final String ACTIVITY_ID = "activity_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allpartner);
        ButterKnife.inject(this);
        initData(getIntent());
        initListeners();
    }


    private void initListeners() {
        leftBackIb.setOnClickListener(this);
    }


    private void initData(Intent intent) {
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        if (presenter == null) {
            presenter = new Presenter_InvitePartner(this, this);
        }

        // The fetch starts before the adapter is created. showDelData uses adapter, so the list
        // has to arrive after initData returns.
        presenter.fetchPartnersList(activityId);

        //初始化适配器
        adapter = new AllPartnersAdapter(this);
        allFriendsRecyclerview.setAdapter(adapter);
        // The grid uses four columns per row.
        allFriendsRecyclerview.setLayoutManager(
                new Fixed.FullyGridLayoutManager(AllPartnerActivity.this, 4));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_ib:
                finish();
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void refreshToken(int which) {
        Presenter_Token presenter_token = new Presenter_Token(this);
        int state = presenter_token.refreshToken();
        // Unlike the album screen, this retries for any value of which, as long as the refresh
        // returns 0.
        if (state == 0) {
            if (presenter != null) {
                presenter.fetchPartnersList(activityId);
            }
        }
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showButton() {

    }


    @Override
    public void addUploadPhotoSuccess(ArrayList<String> successList) {

    }

    @Override
    public void showAddData(ArrayList<User> addList) {

    }

    /**
     * Sets the count label, for example a list of three users gives 伙伴(3人), and then hands the
     * list to the adapter.
     */
    @Override
    public void showDelData(ArrayList<User> delList) {
        if (mIsViewDestroyed) {
            return;
        }
        partnerNum.setText("伙伴" + "(" + delList.size() + "人)");
        adapter.fillDatas(delList);
    }

    @Override
    public void noData() {
        if (mIsViewDestroyed) {
            return;
        }
        // Only a toast is shown. The count label and grid keep whatever they showed before.
        ToastUtils.show(AllPartnerActivity.this, "没有应用内联系人");
    }

    @Override
    public void AddOrDelSuccess() {

    }
}
