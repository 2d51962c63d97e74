/*
 * Searches contacts by keyword and sends the users picked in the list to the presenter as a
 * comma-separated uid string, to add them to or remove them from an activity. onCreate reads the
 * intent extras, builds the presenter and adapter, wires the listeners and can run a search at
 * once. doSearch clears the list and asks the presenter for matches, which come back through
 * showAddData or noData. Tapping done submits the adapter's selected users with the intent's
 * action type, and AddOrDelSuccess then closes the screen. Callbacks that touch the UI return
 * early once mIsViewDestroyed is set.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_InvitePartner;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.ContactsAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddOrDelPartner;

public class SerachPartnerActivity extends BaseActivity implements View.OnClickListener, View_AddOrDelPartner {

    /**
     * Intent extra keys: ACTION is passed unchanged to fetchAddOrReduceMember, RIGHT_NOW makes
     * onCreate search at once with the NAME extra, and ACTIVITY_ID names the activity whose
     * members change.
     */
    public static final String ACTION = "action";

    public static final String RIGHT_NOW = "right_now";
    public static final String NAME = "name";
    public static final String ACTIVITY_ID = "activity_id";
    private String actionType;
    @InjectView(R.id.left_back_ib)
    TextView leftBackIb;
    @InjectView(R.id.search_partner)
    EditText searchPartner;
    @InjectView(R.id.friends_recyclerview)
    RecyclerView friendsRecyclerview;
    @InjectView(R.id.done_tv)
    TextView doneTv;
    private Presenter_InvitePartner presenter;
    private String keyword;
    private ContactsAdapter adapter;
    private boolean rightNow = false;
    /**
     * Stays 0 when the intent has no ACTIVITY_ID extra, because getLongExtra falls back to its
     * default.
     */
    private long activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_partner);
        // Injection must come before readIntent, which sets the adapter and layout manager on
        // friendsRecyclerview.
        ButterKnife.inject(this);
        readIntent(getIntent());
        setListeners();
        if (rightNow) {
            // The keyword has to go into the field because doSearch reads the text back from the
            // EditText. A null NAME extra shows as empty text, so doSearch then only shows the
            // empty-input toast.
            searchPartner.setText(keyword);
            doSearch();
        }
    }

    private void readIntent(Intent intent) {
        keyword = intent.getStringExtra(NAME);
        actionType = intent.getStringExtra(ACTION);
        rightNow = intent.getBooleanExtra(RIGHT_NOW, false);
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        // The presenter is built once and reused for both searching and submitting.
        if (presenter == null) {
            presenter = new Presenter_InvitePartner(this, this);
        }
        // The adapter gets the activity id as a string, for example "0" when the extra was absent.
        adapter = new ContactsAdapter(this, activityId + "");
        friendsRecyclerview.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        friendsRecyclerview.setLayoutManager(layoutManager);
    }

    private void setListeners() {
        leftBackIb.setOnClickListener(this);
        doneTv.setOnClickListener(this);
        searchPartner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void doSearch() {
        InputMethodUtil.hideIMEInThisActivity(this);
        // The list is cleared before the keyword is checked, so an empty search also leaves the
        // list empty.
        adapter.fillDatas(null);// 清空列表。
        // Trimming makes input of only spaces count as empty.
        keyword = searchPartner.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtils.show(this, "请输入要搜索的内容");
            return;
        }

        presenter.fetchDatas(activityId, LoginManager.getUserUid(), keyword);
    }

    @Override
    public void showToast(String warn) {
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, warn);
    }

    @Override
    public void showAddData(ArrayList<User> data) {
        if (mIsViewDestroyed) return;
        adapter.fillDatas(data);
    }

    @Override
    public void showDelData(ArrayList<User> data) {

    }

    @Override
    public void refreshToken(int fromType) {

    }

    @Override
    public void noData() {
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, "没有此联系人~");
    }

    @Override
    public void AddOrDelSuccess() {
        // Unlike the other callbacks, this one does not check mIsViewDestroyed before finishing.
        finish();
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
    public void addUploadPhotoSuccess(ArrayList<String> newDatas) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_back_ib) {
            finish();

        } else if (id == R.id.done_tv) {
            // Nothing happens when no user is selected or the adapter returns null.
            ArrayList<User> userList = adapter.getSelectedUserList();
            if (userList != null && !userList.isEmpty()) {
                LogCus.d("完成选择的联系人列表"+userList.size());

                // join the selected uids with commas
                StringBuilder s = new StringBuilder();
                // For uids 5, 9 and 12 the loop builds "5,9,12"; only the last element is appended
                // without a trailing comma.
                for (int i = 0; i < userList.size(); i++) {
                    if (i ==userList.size()-1){
                        s.append(userList.get(i).getUid());
                    }else{
                        s.append(userList.get(i).getUid()+",");

                    }
                }
                LogCus.d("拼接号的uid：：："+s.toString());
                presenter.fetchAddOrReduceMember(activityId, s.toString(), actionType);
            }
        }
    }
}
