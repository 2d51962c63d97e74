/*
 * Lets the user choose contacts to add to, or remove from, one activity id, and also offers a
 * share strategy, an invite code screen and a search screen. onCreate injects the views, reads the
 * Intent extras, creates the presenter and contacts adapter, and then wires the listeners.
 * onResume then asks the presenter for candidates or current partners, depending on the action.
 * Tapping done may first start a photo upload, then sends the selected uids as one comma-joined
 * string. The presenter reports back through showAddData, noData and AddOrDelSuccess, and
 * addUploadPhotoSuccess returns chosen photo paths to the caller.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_InvitePartner;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.response.model.UserGroupAlbumDetailNewBean;
import net.cydaren.iyd.share.strategy.ShareAlbumInfoStrategyV273;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.adapters.ContactsAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddOrDelPartner;
import net.cydaren.iyd.views.iview.View_AlbumInfoActivity;

public class InvitePartnerActivity extends BaseActivity implements View.OnClickListener, View_AddOrDelPartner, View_AlbumInfoActivity {
    public final static String TAG = "InvitePartnerActivity";
    public static final String TITLE = "title";
    public final static String ACTIVITY_ID = "activity_id";
    public final static String ACTION = "action";
    public final static String TYPE = "type";

    /**
     * These are the two action values onResume acts on; any other non-null value makes it fetch
     * nothing.
     */
    public final static String ADD = "add";
    public final static String DEL = "del";

    public static final String TAG_ACTIVITY_SOURCE = "tag_activity_source";
    public static final String TAG_UPLOAD_INFO = "tag_upload_info";

    @InjectView(R.id.left_back_ib)
    TextView leftBackIb;
    @InjectView(R.id.done_tv)
    TextView doneTv;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.search_partner)
    EditText searchPartner;
    @InjectView(R.id.wx_friend_img)
    ImageView wxFriendImg;
    @InjectView(R.id.wx_friend_tv)
    TextView wxFriendTv;
    @InjectView(R.id.wx_friend_arrow_ib)
    ImageButton wxFriendArrowIb;
    @InjectView(R.id.wx_friend_layout)
    RelativeLayout wxFriendLayout;
    @InjectView(R.id.gen_code_img)
    ImageView genCodeImg;
    @InjectView(R.id.gen_code_tv)
    TextView genCodeTv;
    @InjectView(R.id.gen_code_arrow)
    ImageButton genCodeArrow;
    @InjectView(R.id.gen_code_layout)
    RelativeLayout genCodeLayout;
    @InjectView(R.id.friends_tv)
    TextView friendsTv;
    @InjectView(R.id.friends_recyclerview)
    RecyclerView friendsRecyclerview;
    private long activityId;
    private String title;
    private String action;
    /**
     * Read from the TYPE extra with a default of 0; on done, a value of 1 together with a
     * non-empty photo list starts the upload.
     */
    private long type;

    private int pendingResultCode = -1;
    private Presenter_InvitePartner presenter;
    private ContactsAdapter contactsAdapter;
    private AlbumInfo albumInfo;
    private int activitySource;
    /**
     * Stays null when the TAG_UPLOAD_INFO extra is absent, which the done handler checks before
     * uploading.
     */
    private ArrayList<Photo> uploadPhotos;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_partner);

        ButterKnife.inject(this);
        // parseIntent creates the presenter and the adapter, so it must run before any click or
        // onResume can reach them; it also needs the injected list view.
        parseIntent(getIntent());
        bindListeners();
    }

    private void bindListeners() {
        leftBackIb.setOnClickListener(this);
        doneTv.setOnClickListener(this);
        genCodeLayout.setOnClickListener(this);
        wxFriendLayout.setOnClickListener(this);
        searchPartner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: the trimmed text, the id and the
                // action go to the search screen, and this screen closes, returning true to
                // consume the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchPartner.getText().toString().trim();
                    ToggleAcitivyUtil.toSerachPartnerActivity(InvitePartnerActivity.this, activityId,key, action, true);
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    private void parseIntent(Intent intent) {
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        title = intent.getStringExtra(TITLE);
        action = intent.getStringExtra(ACTION);
        type = intent.getLongExtra(TYPE, 0);
        albumInfo = new AlbumInfo(activityId);

        activitySource = intent.getIntExtra(TAG_ACTIVITY_SOURCE, 0);
        Bundle extras = getIntent().getExtras();
        ArrayList arrayList = extras.getParcelableArrayList(TAG_UPLOAD_INFO);
        if (null != arrayList) {
            // The list read here is expected to hold the whole photo list as its first element,
            // which is why element 0 is cast to ArrayList<Photo>.
            uploadPhotos = (ArrayList<Photo>) arrayList.get(0);
        }

        if (null == presenter) {
            presenter = new Presenter_InvitePartner(this, this);
        }
        // The adapter receives the id as a string, for example 42 becomes "42".
        contactsAdapter = new ContactsAdapter(this, activityId + "");
        friendsRecyclerview.setAdapter(contactsAdapter);
        friendsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * 开始上传本地图片，并记录上传的相册id
     */
    private void startPhotoTransfer() {
        UplodInfoPhotoUtils.startLocalTransfer(this, uploadPhotos,
                activityId);
        ToastUtils.show(this, ResourceUtils.getString(R.string.seeabout_progress_in_noti));
        // The activity id is saved through SaveListToSP once the transfer has been started and the
        // toast shown.
        SaveListToSP.saveUploadAlbumId(this, activityId);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Guards against a missing presenter; parseIntent normally creates it during onCreate,
        // before onResume runs.
        if (null == presenter) {
            return;
        }
        // action must be present in the Intent, since equals is called on it. ADD loads candidates
        // for the current user with an empty third argument, and DEL loads the existing partner
        // list.
        if (action.equals(ADD)) {
            presenter.fetchDatas(activityId, LoginManager.getUserUid(), "");
        } else if (action.equals(DEL)) {
            presenter.fetchPartnersList(activityId);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_ib:
                finish();
                break;
            case R.id.done_tv:
                // A rapid second tap shows a toast and does nothing else.
                if (BtnClickUtils.isFastMultiClick()) {
                    showToast("慢点儿点呗>_<");
                    return;
                }
                // The upload does not depend on the member change below, so it starts even when no
                // contact is selected and the screen then simply closes.
                if (type == 1L && uploadPhotos != null && uploadPhotos.size() > 0) {
                    startPhotoTransfer();
                }
                ArrayList<User> userList = contactsAdapter.getSelectedUserList();
                if (userList != null && !userList.isEmpty()) {
                    LogCus.d("完成选择的联系人列表" + userList.size());
                    StringBuilder uidString = new StringBuilder();
                    // Commas go between uids but not after the last one: uids 11, 22 and 33 give
                    // "11,22,33", and a single uid 11 gives "11".
                    for (int i = 0; i < userList.size(); i++) {
                        //拼接uid
                        if (i == userList.size() - 1) {
                            uidString.append(userList.get(i).getUid());
                        } else {
                            uidString.append(userList.get(i).getUid() + ",");
                        }
                    }
                    LogCus.d("拼接号的uid：：：" + uidString.toString());
                    // The screen stays open until the presenter calls AddOrDelSuccess, which
                    // finishes it.
                    presenter.fetchAddOrReduceMember(activityId, uidString.toString(), action);
                } else {
                    // With nothing selected, done just closes the screen without sending a
                    // request.
                    finish();
                }
                break;
            case R.id.gen_code_layout:
                ToggleAcitivyUtil.toInviteCodeActivity(this, activityId, title);
                break;
            case R.id.wx_friend_layout:
                Map<String, String> params = new HashMap<>();
                params.put(ACTIVITY_ID, activityId + "");
                Map<String, String> selfparams = StatisticsUtils.getSelfparams(params);
                // Logs event "c3111" in group "c311" with the id before sharing;
                // InviteCodeActivity logs "c3112" in the same group when its code arrives.
                Map<String, Object> finalparams = StatisticsUtils.getFinalParams(this, "c3111", "c311", selfparams, "0");
                StatisticsUtils.fetchDataStatistics(finalparams);

                // This is the same share path as the invite code screen, built from the albumInfo
                // that holds only the id.
                ShareAlbumInfoStrategyV273 shareAlbumInfoStrategy = new ShareAlbumInfoStrategyV273(this, this, "wx");
                shareAlbumInfoStrategy.onBtnClicked(albumInfo);
                break;
        }
    }

    @Override
    public void showAlbumInfo(UserGroupAlbumDetailNewBean bean) {

    }

    @Override
    public void toEditPage() {

    }

    @Override
    public void updatePage() {

    }

    @Override
    public void deleteItem() {

    }

    @Override
    public void isBindinfo(ArrayList<LiveNumInfo> bean, boolean status) {

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void refreshToken(int status) {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        // Toasts are dropped once the view is destroyed, since presenter callbacks can arrive
        // late; showMsg has no such check.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean bean) {

    }

    @Override
    public void showSuccess(ResponseBean bean) {

    }

    @Override
    public void showAddData(ArrayList<User> addUsers) {
        // Results that arrive after the screen is destroyed are ignored rather than pushed into
        // the adapter.
        if (mIsViewDestroyed) {
            return;
        }
        contactsAdapter.fillDatas(addUsers);
    }

    @Override
    public void showDelData(ArrayList<User> delUsers) {

    }

    /**
     * A null list is ignored; otherwise the paths go back to the caller under "photo_path_list"
     * with result code 18, and this screen closes.
     */
    @Override
    public void addUploadPhotoSuccess(ArrayList<String> selectedPhotos) {
        if (null == selectedPhotos) {
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("photo_path_list", selectedPhotos);
        setResult(18, intent);
        finish();
    }

    @Override
    public void noData() {
        // Only a toast is shown; the list keeps whatever it already held.
        ToastUtils.show(this, "没有应用内联系人");
    }

    /**
     * Closes the screen once the add or remove request succeeds, which completes the done tap.
     */
    @Override
    public void AddOrDelSuccess() {
        finish();
    }
}
