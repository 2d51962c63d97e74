/*
 * Lets the user pick contacts to add to, or remove from, the partners of one activity, with the
 * mode and activity id taken from the launching intent. handleIntent starts the presenter fetch
 * for that mode, and its results reach a ContactsAdapter through showAddData or showDelData.
 * Tapping done joins the selected users' uids into a comma-separated list and sends it with the
 * mode to fetchAddOrReduceMember; AddOrDelSuccess then closes the screen. After a successful token
 * refresh, refreshToken replays whichever of the three requests its type names.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_InvitePartner;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.ContactsAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddOrDelPartner;

public class AddOrDelPartnerActivity extends BaseActivity implements View.OnClickListener,View_AddOrDelPartner {

    /**
     * Intent extra keys; ACTION is compared against "add" and "del", and ACTIVITY_ID is read as a
     * long that defaults to 0 when absent.
     */
    public static final String ACTION = "action";
    public static final String ACTIVITY_ID = "activity_id";
    @InjectView(R.id.left_back_ib)
    TextView leftBackIb;
    @InjectView(R.id.done_tv)
    TextView doneTv;
    @InjectView(R.id.friends_recyclerview)
    RecyclerView friendsRecyclerview;
    private Presenter_InvitePartner presenter;
    private String action; //用来区分是添加伙伴还是删除伙伴
    private long activityId;//相册id
    private ContactsAdapter contactsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_del_partner);
        ButterKnife.inject(this);
        handleIntent(getIntent());
        // Back and done are wired to this activity's onClick; the injector attaches no listeners.
        bindClickListeners();
    }

    private void bindClickListeners() {
        leftBackIb.setOnClickListener(this);
        doneTv.setOnClickListener(this);
    }

    private void handleIntent(Intent intent) {
        activityId = intent.getLongExtra(ACTIVITY_ID,0);
        action = intent.getStringExtra(ACTION);
        if (presenter == null){
            presenter = new Presenter_InvitePartner(AddOrDelPartnerActivity.this,this);
        }
        // Any other action value, including a missing one, starts no fetch and leaves the list
        // empty.
        if ("add".equals(action)){
            presenter.fetchDatas(activityId, LoginManager.getUserUid(),"");
        }else if ("del".equals(action)){
            presenter.fetchPartnersList(activityId);
        }
        // The adapter receives the id as text, so 42 becomes "42".
        contactsAdapter = new ContactsAdapter(this,activityId+"");
        friendsRecyclerview.setAdapter(contactsAdapter);
        friendsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.left_back_ib:
                // Back opens the info screen for the same activity id before finishing, rather
                // than only closing.
                ToggleAcitivyUtil.toAlbumInfoActivityV273(this,activityId);
                finish();
                break;
            case R.id.done_tv:
                // Rapid repeat taps get a toast and send no request.
                if (BtnClickUtils.isFastMultiClick()){
                    showToast("慢点儿点呗>_<");
                    return;
                }
                ArrayList<User> selectedUserList = contactsAdapter.getSelectedUserList();
                // With nothing selected, done just closes without calling the presenter.
                if (selectedUserList == null || selectedUserList.isEmpty()){
                    finish();
                }else {
                    LogCus.d("完成选择的联系人列表" + selectedUserList.size());
                    StringBuilder sb = new StringBuilder();
                    // The last uid is appended without a trailing comma, so uids 7, 9 and 12 give
                    // "7,9,12".
                    for (int i = 0; i < selectedUserList.size(); i++) {
                        if (i==selectedUserList.size()-1){
                            sb.append(selectedUserList.get(i).getUid());
                        }else
                            sb.append(selectedUserList.get(i).getUid()+",");
                    }
                    LogCus.d("拼接号的uid：：："+sb.toString());
                    // The action string from the intent is passed through unchanged alongside the
                    // joined uids.
                    presenter.fetchAddOrReduceMember(activityId,sb.toString(),action);
                }
                break;
        }
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void refreshToken(int requestType) {
        int tokenStatus = super.beaseRefreshToken(AddOrDelPartnerActivity.this);
        // Requests are replayed only when the refresh returns 0: type 0 reloads the add list, 1
        // the partner list, and 2 resubmits the current selection.
        if (tokenStatus == 0) {
            switch (requestType) {
                case 0:
                    if (presenter !=null){
                        presenter.fetchDatas(activityId, LoginManager.getUserUid(),"");
                    }
                    break;
                case 1:
                    if (presenter !=null){
                        presenter.fetchPartnersList(activityId);
                    }
                    break;
                case 2:
                    if (presenter !=null){
                        ArrayList<User> selectedUserList = contactsAdapter.getSelectedUserList();
                        // Here an empty selection returns without finishing, unlike the done
                        // button.
                        if (selectedUserList == null || selectedUserList.isEmpty()){
                            return;
                        }else {
                            LogCus.d("完成选择的联系人列表" + selectedUserList.size());
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < selectedUserList.size(); i++) {
                                if (i==selectedUserList.size()-1){
                                    sb.append(selectedUserList.get(i).getUid());
                                }else
                                    sb.append(selectedUserList.get(i).getUid()+",");
                            }
                            presenter.fetchAddOrReduceMember(activityId,sb.toString(),action);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void showAddData(ArrayList<User> data) {
        // mIsViewDestroyed is inherited; results that arrive after teardown are dropped instead of
        // being given to the adapter.
        if (mIsViewDestroyed)return;
        contactsAdapter.fillDatas(data);
    }

    @Override
    public void showDelData(ArrayList<User> data) {
        if (mIsViewDestroyed)return;
        contactsAdapter.fillDatas(data);
    }

    @Override
    public void noData() {
        ToastUtils.show(this,"没有应用内联系人");
    }

    @Override
    public void AddOrDelSuccess() {
        // Closes without the info-screen navigation that the back button performs.
        finish();
    }

    @Override
    public void showButton() {

    }

    @Override
    public void addUploadPhotoSuccess(ArrayList<String> uploadImageList) {

    }
}
