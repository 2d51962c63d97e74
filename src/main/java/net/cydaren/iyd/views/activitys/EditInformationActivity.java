/*
 * Lets the signed-in user edit their profile: real name, signature (nickname), personal
 * explanation and avatar. It also shows their selected albums and a grid of selected photos.
 * onCreate binds the views, registers with EventBus and sets the editing rules, then asks the
 * presenter for three data sets keyed by the user's third-party uid. The show callbacks fill the
 * views and store nickname, userType, weChat and nicknameChangeCount, which later decide how
 * clicks and save behave. Saving checks the fields, then either sends them at once or first
 * uploads a new avatar, whose completion callback sends them along with the photo.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ModifyPersonalInfo;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.EditInformationEveBus;
import net.cydaren.iyd.response.model.PhotoListBean;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;
import net.cydaren.iyd.response.model.SetSelectedAlbumsEvent;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.EmojiUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.adapters.SelectedAlbumsAdapter;
import net.cydaren.iyd.views.adapters.SelectedPhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.cropImage.CropImage;
import net.cydaren.iyd.views.cropImage.CropImageView;
import net.cydaren.iyd.views.iview.View_ModifyPersonalInfo;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 修改我的信息界面
 */
public class EditInformationActivity extends BaseActivity implements View_ModifyPersonalInfo, View_UplodInfoPhoto {

    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.user_head_tv)
    TextView userHeadTv;
    @InjectView(R.id.user_head_image)
    CircleImageView userHeadImage;
    @InjectView(R.id.title_head_rela)
    RelativeLayout titleHeadRela;
    @InjectView(R.id.title_head_view)
    View titleHeadView;
    @InjectView(R.id.user_name_title_tv)
    TextView userNameTitleTv;
    @InjectView(R.id.user_name_tv)
    EditText userNameTv;
    @InjectView(R.id.user_name_rela)
    RelativeLayout userNameRela;
    @InjectView(R.id.view_user_name)
    View viewUserName;
    @InjectView(R.id.user_nickname_title_tv)
    TextView userNicknameTitleTv;
    @InjectView(R.id.user_nickname_tv)
    EditText userNicknameTv;
    @InjectView(R.id.user_nickname_rela)
    RelativeLayout userNicknameRela;
    @InjectView(R.id.view_user_nickname)
    View viewUserNickname;
    @InjectView(R.id.user_explain_title_tv)
    TextView userExplainTitleTv;
    @InjectView(R.id.user_explain_tv)
    EditText userExplainTv;
    @InjectView(R.id.user_explain_rela)
    RelativeLayout userExplainRela;
    @InjectView(R.id.view_explain)
    View viewExplain;
    @InjectView(R.id.user_data_title_tv)
    TextView userDataTitleTv;
    @InjectView(R.id.user_data_rela)
    RelativeLayout userDataRela;
    @InjectView(R.id.view_data)
    View viewData;
    @InjectView(R.id.user_pubuil_number_title_tv)
    TextView userPubuilNumberTitleTv;
    @InjectView(R.id.user_pubuil_number_rela)
    RelativeLayout userPubuilNumberRela;
    @InjectView(R.id.view_pubuil_number)
    View viewPubuilNumber;
    @InjectView(R.id.user_data_show_title_tv)
    TextView userDataShowTitleTv;
    @InjectView(R.id.user_data_show_rela)
    RelativeLayout userDataShowRela;
    @InjectView(R.id.view_data_show)
    View viewDataShow;
    @InjectView(R.id.user_photo_title_tv)
    TextView userPhotoTitleTv;
    @InjectView(R.id.photo_rela)
    RelativeLayout photoRela;
    @InjectView(R.id.photo_recyclerView)
    RecyclerView photoRecyclerView;
    @InjectView(R.id.photo_view)
    View photoView;
    @InjectView(R.id.user_album_title_tv)
    TextView userAlbumTitleTv;
    @InjectView(R.id.album_rela)
    RelativeLayout albumRela;
    @InjectView(R.id.album_recyclerView)
    RecyclerView albumRecyclerView;
    @InjectView(R.id.album_view)
    View albumView;
    @InjectView(R.id.no_photo_tv)
    TextView noPhotoTv;
    @InjectView(R.id.no_photo_iv)
    ImageView noPhotoIv;
    @InjectView(R.id.photo_add_iv)
    ImageView photoAddIv;
    @InjectView(R.id.no_album_tv)
    TextView noAlbumTv;
    @InjectView(R.id.no_album_iv)
    ImageView noAlbumIv;
    @InjectView(R.id.album_add_iv)
    ImageView albumAddIv;

    /**
     * Created lazily in loadUserInfo and reused for every later request and for saving; the calls
     * that use it check for null first.
     */
    private Presenter_ModifyPersonalInfo presenter;
    /**
     * photoList and albumList start as fresh empty lists in initPhotoGrid and initAlbumList, then
     * point at the adapter's data after each non-empty response.
     */
    private List<PhotoListBean> photoList;
    private List<SelectedAlbumsBean.ResultBean.AlbumListBean> albumList;
    private SelectedAlbumsAdapter albumAdapter;
    private SelectedPhotoAdapter photoAdapter;
    private String nickname;
    private String signature;
    /**
     * Copied from the server's utype in showBasicInfoNew. The value 3 unlocks the
     * photographer-only rows and the signature branch in save; before that response arrives the
     * field holds its default 0.
     */
    private int userType;
    /**
     * Taken from the basic info response and handed to the WeChat association screen when that row
     * is tapped.
     */
    private String weChat;
    /**
     * photoPath, photoUri and photoFile describe the chosen avatar. Every gallery pick, camera
     * shot or crop result overwrites all three, and save uploads photoFile.
     */
    private String photoPath;
    private Uri photoUri;
    private File photoFile;
    /**
     * Static, so one flag is shared by every instance and outlives this activity. It is set when
     * an avatar is picked or shot and cleared only in showUplodInfoPhoto; save uploads only while
     * it is true and photoFile is non-null.
     */
    public static boolean photograph;
    /**
     * Built during construction, before onCreate, and given this activity, which implements
     * View_UplodInfoPhoto.
     */
    final UplodInfoPhotoUtils uploadPhotoUtils = new UplodInfoPhotoUtils(this);
    /**
     * Sent as the second argument of updateUserInfo. showBasicInfoNew seeds it from the server
     * nickname, and checkPhotographerName overwrites it with the trimmed field text.
     */
    private String photographerName;
    private long nicknameChangeCount;     //判断修改次数的，如果等于1是修改过一次，就不让修改了
    /**
     * Kept as fields because showUplodInfoPhoto sends them after the avatar upload finishes, long
     * after save() has returned.
     */
    private String userName;
    private String userExplain;

    /**
     * ButterKnife.inject must come before initViews, because initViews uses the injected fields.
     * The registration check skips a second register on the same instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        ButterKnife.inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadUserInfo();
        initAlbumList();
        initPhotoGrid();
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. A
     * SetSelectedAlbumsEvent asks again for all three data sets and rebuilds both adapters over
     * empty lists.
     */
    public void onEventMainThread(SetSelectedAlbumsEvent event) {
        loadUserInfo();
        initAlbumList();
        initPhotoGrid();
    }


    /**
     * Three-column grid whose adapter starts on an empty list. Tapping any item opens the photo
     * selection screen, whichever position was tapped.
     */
    private void initPhotoGrid() {
        photoList = new ArrayList<>();
        photoRecyclerView.setLayoutManager(new GridLayoutManager(EditInformationActivity.this, 3));
        photoAdapter = new SelectedPhotoAdapter(EditInformationActivity.this, R.layout.selected_photo_itme, photoList, 2, 1);
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToggleAcitivyUtil.toSelectPhotoActivity(EditInformationActivity.this);
            }
        });
    }

    /**
     * Vertical list whose adapter also receives the user's uid; it stays empty until
     * showSelectedAlbums supplies data.
     */
    private void initAlbumList() {
        albumList = new ArrayList<>();
        albumRecyclerView.setLayoutManager(new LinearLayoutManager(EditInformationActivity.this));
        albumAdapter = new SelectedAlbumsAdapter(R.layout.selected_ablum_itme, albumList, this, LoginManager.getUserThirdPartyUid(), 0);
        albumRecyclerView.setAdapter(albumAdapter);
    }

    /**
     * Issues the three reads for the current uid. refreshToken can later repeat any one of them
     * alone, by type 0, 1 or 2.
     */
    private void loadUserInfo() {
        if (presenter == null) {
            presenter = new Presenter_ModifyPersonalInfo(EditInformationActivity.this, EditInformationActivity.this);
        }
        presenter.getUserBasicInfoNew(LoginManager.getUserThirdPartyUid());
        presenter.getSelectedAlbums(0, 0, LoginManager.getUserThirdPartyUid());
        presenter.getSelectedPhotos(0, 0, LoginManager.getUserThirdPartyUid());
    }

    /**
     * Sets the title and the save button, and puts EmojiUtils watchers on the name and nickname
     * fields. The explanation field is edited only through a dialog, not by typing.
     */
    private void initViews() {
        rightBankCard.setVisibility(View.VISIBLE);
        rightBankCard.setText("保存");
        tvTitle.setText("编辑信息");
        //屏蔽掉输入表情
        userNicknameTv.addTextChangedListener(new EmojiUtils(userNicknameTv));
        userNameTv.addTextChangedListener(new EmojiUtils(userNameTv));
        // Not focusable, so a tap reaches the click listener, which opens
        // Dialogutils.showExplainDialog on this field.
        userExplainTv.setFocusable(false); //设置不能编辑
        userNicknameTv.setText(nickname);
        // nicknameChangeCount is read as it stands when initViews runs. A count of 1 or more
        // disables the field; otherwise a length-limiting watcher is added.
        if (1 <= nicknameChangeCount) {
            //表示改过昵称了，无法修改了
            userNicknameTv.setEnabled(false);
        } else {
            //表示没改过昵称，可以编辑
            userNicknameTv.setEnabled(true);
            //设置限制
            userNicknameTv.addTextChangedListener(new TextWatcher() {
                private int editStart;
                private int editEnd;
                private int maxLength = 12;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The caret positions are read before any change, because the loop deletes
                    // backwards from the caret.
                    editStart = userNicknameTv.getSelectionStart();
                    editEnd = userNicknameTv.getSelectionEnd();
                    // 先去掉监听器。否则会出现栈溢出
                    userNicknameTv.removeTextChangedListener(this);
                    // Each pass removes the character just before the caret until the text fits.
                    // Example: with eleven ASCII letters (length 11), a Chinese character typed at
                    // the end gives 13. The character at editStart-1 is deleted, the caret moves
                    // back to 11, and the next check passes.
                    while (true) {
                        //内容为空时不再截取
                        if (TextUtils.isEmpty(userNicknameTv.getText())) {
                            break;
                        }
                        //按显示长度限制，中文算两位，最长12
                        if (getDisplayLength(s.toString()) <= this.maxLength) {
                            break;
                        }
                        s.delete(editStart - 1, editEnd);
                        editStart--;
                        editEnd--;
                        Log.d("TextChanged", "editStart = " + editStart + " editEnd = " + editEnd);
                    }
                    // Writes the trimmed Editable back and puts the caret at editStart, where the
                    // last deletion ended.
                    userNicknameTv.setText(s);
                    userNicknameTv.setSelection(editStart);
                    // 恢复监听器
                    userNicknameTv.addTextChangedListener(this);
                }
            });
        }
    }

    /**
     * ButterKnife.reset nulls the bound view fields after the base class teardown. Unregistering
     * stops further SetSelectedAlbumsEvent deliveries to this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One handler serves the eleven ids the injector wired up. Most rows act only when userType is
     * 3 and otherwise show the registration prompt. The pi16, pi18 and pi19 statistics are
     * recorded before that check, so taps by non-photographers are counted too.
     */
    @OnClick({R.id.left_tv, R.id.right_bank_card, R.id.title_head_rela, R.id.user_nickname_rela,
            R.id.user_data_rela, R.id.user_explain_tv, R.id.user_pubuil_number_rela
            , R.id.user_data_show_rela, R.id.photo_rela, R.id.album_rela, R.id.user_nickname_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_bank_card:
                save();
                break;
            case R.id.title_head_rela:
                //设置头像
                CameraPhotoUtils.showChoosePhotoDialog("上传头像", this);
                break;
            case R.id.user_nickname_rela://摄影师才能编辑名称
            case R.id.user_nickname_tv://摄影师才能编辑名称
                // For a photographer this case does nothing; typing in the field then depends on
                // the focusability set in showBasicInfoNew.
                if (userType != 3) {
                    showRegisterPhotographerDialog();
                }
                break;
            case R.id.user_pubuil_number_rela://只有摄影师才能编辑
                //关联微信公众号
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "pi16", "pi1",
                        StatisticsUtils.getSelfparams(null), "0"));
                if (userType == 3) {
                    ToggleAcitivyUtil.toAssociatedWeChatActivity(this, weChat);
                } else {
                    showRegisterPhotographerDialog();
                }
                break;
            case R.id.user_data_show_rela://只有摄影师才能编辑
                //数据展示
                if (userType == 3) {
                    ToggleAcitivyUtil.toSettingDataActivity(this);
                } else {
                    showRegisterPhotographerDialog();
                }
                break;
            case R.id.photo_rela://只有摄影师才能编辑
                //统计点击，不区分用户类型
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "pi18", "pi1",
                        StatisticsUtils.getSelfparams(null), "0"));
                if (userType == 3) {
                    //精选照片
                    ToggleAcitivyUtil.toSetPhotoActivity(this);
                } else {
                    //跳转提示注册摄影师对话框
                    showRegisterPhotographerDialog();
                }
                break;
            case R.id.album_rela:
                //统计点击，不区分用户类型
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "pi19", "pi1",
                        StatisticsUtils.getSelfparams(null), "0"));
                if (userType == 3) {
                    ToggleAcitivyUtil.toSetSelectedAlbumsActivity(this);
                } else {
                    //跳转提示注册摄影师对话框
                    showRegisterPhotographerDialog();
                }
                break;
            case R.id.user_data_rela:
                //只有摄影师能编辑个人信息
                if (userType == 3) {
                    ToggleAcitivyUtil.toModifyPhotographerInfoActivity(this);
                } else {
                    //跳转提示注册摄影师对话框
                    showRegisterPhotographerDialog();
                }
                break;
            case R.id.user_explain_tv:
                //个人说明
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                Dialogutils.showExplainDialog(this, userExplainTv);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 提示注册摄影师，确认后进入注册页面
     */
    private void showRegisterPhotographerDialog() {

        // Two-button dialog, with a handler only on the confirm button. That handler builds the
        // page address from a fixed base, the photographer_registration string resource and an
        // appended uid parameter. It then opens the address in the app's web view screen and hides
        // the dialog.
        Dialogutils.showTwoBlueDialog(this, "提示", "成为摄影师才能使用该功能哦", "取消", "注册摄影师", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转注册页面
                String url = "http://m.sports-photo.example" + getString(R.string.photographer_registration) + "&uid=" + LoginManager.getUserThirdPartyUid();
                ToggleAcitivyUtil.toWebViewPageActivity(EditInformationActivity.this, url, "摄影师加盟通道");
                Dialogutils.hideAialog();
            }
        });
    }

    /**
     * Checks the name first: it must not be blank and, after trimming, must be 1 to 10 characters.
     * Example: "  李四  " trims to two characters and passes; eleven characters are rejected with
     * nick_name_rule. In every accepted path a pending avatar is uploaded first and the text
     * follows in showUplodInfoPhoto. Without a pending avatar, updateUserInfo is sent at once with
     * an empty photo argument.
     */
    private void save() {
        /*修改个人信息*/
        userName = userNameTv.getText().toString().trim();
        userExplain = userExplainTv.getText().toString();
        if (StringUtils.isBlank(userName)) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.please_input_nick_name));
            return;
        }
        //1-10的限制
        if (userName.length() > 10 || userName.length() < 1) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.nick_name_rule));
            return;
        }
        // For a photographer with nicknameChangeCount 1, the signature was already changed once.
        // It is not checked again, and the stored photographerName is sent trimmed.
        if (3 == userType) {
            // The avatar upload passes the local path with the "userImg" tag, and save returns
            // straight away. The text update waits for the upload helper to call
            // showUplodInfoPhoto.
            if (1 == nicknameChangeCount) {
                ToastUtils.show(this, ResourceUtils.getString(R.string.is_saving));
                //有图片上传图片，没图片直接上传文字
                if (photograph && photoFile != null) {
                    //先上传头像
                    uploadPhotoUtils.getGeneralOssRequestMap(EditInformationActivity.this, photoFile.getPath(), "userImg");
                } else {
                    if (presenter != null) {
                        //没有新头像，第四个参数传空字符串
                        presenter.updateUserInfo(userName, photographerName == null ? null : photographerName.trim(), userExplainTv.getText().toString(), "");
                    }
                }
            } else {
                // Any count other than 1, including 0, requires the signature to pass
                // checkPhotographerName. That call also refreshes photographerName from the field.
                if (!checkPhotographerName()) return;
                ToastUtils.show(this, ResourceUtils.getString(R.string.is_saving));
                //有图片上传图片，没图片直接上传文字
                if (photograph && photoFile != null) {
                    //先上传头像
                    uploadPhotoUtils.getGeneralOssRequestMap(EditInformationActivity.this, photoFile.getPath(), "userImg");
                } else {
                    if (presenter != null) {
                        //没有新头像，第四个参数传空字符串
                        presenter.updateUserInfo(userName, photographerName, userExplainTv.getText().toString(), "");
                    }
                }
            }
        } else {
            ToastUtils.show(this, ResourceUtils.getString(R.string.is_saving));
            //有图片上传图片，没图片直接上传文字
            if (photograph && photoFile != null) {
                //先上传头像
                uploadPhotoUtils.getGeneralOssRequestMap(EditInformationActivity.this, photoFile.getPath(), "userImg");
            } else {
                if (presenter != null) {
                    //没有新头像，第四个参数传空字符串
                    presenter.updateUserInfo(userName, photographerName == null ? null : photographerName.trim(), userExplainTv.getText().toString(), "");
                }
            }
        }
    }


    @Override
    public void showToast(String msg) {
        // Returns without a toast once the base class flag mIsViewDestroyed is set.
        if (mIsViewDestroyed) {//view destoryed
            return;
        }
        ToastUtils.show(this, msg);
    }


    @Override
    public void showButton() {
    }

    /**
     * Posts EditInformationEveBus to any EventBus subscribers before closing this screen.
     */
    @Override
    public void modifySuccess() {
        showToast("保存成功~");
        EventBus.getDefault().post(new EditInformationEveBus());
        finish();
    }

    @Override
    public void refreshToken(int type) {
        // Retries only when Presenter_Token.refreshToken() returns 0. type picks the request to
        // repeat: 0 for basic info, 1 for albums, 2 for photos. Any other value repeats nothing.
        if (new Presenter_Token(this).refreshToken() == 0)
            switch (type) {
                case 0:
                    if (presenter != null) {
                        presenter.getUserBasicInfoNew(LoginManager.getUserThirdPartyUid());
                    }
                    break;
                case 1:
                    if (presenter != null) {
                        presenter.getSelectedAlbums(0, 0, LoginManager.getUserThirdPartyUid());
                    }
                    break;
                case 2:
                    if (presenter != null) {
                        presenter.getSelectedPhotos(0, 0, LoginManager.getUserThirdPartyUid());
                    }
                    break;
            }
    }

    /**
     * Copies the trimmed nickname field into photographerName before any check, so the field holds
     * the text even when a check fails. Checks run in this order: not blank, the
     * StringUtils.hasWhiteSpace test, 1 to 6 characters, then the sensitive-word test. Example:
     * "光影捕手阿明哥" has 7 characters and fails the length check.
     */
    private boolean checkPhotographerName() {
        photographerName = userNicknameTv.getText().toString().trim();
        if (StringUtils.isBlank(photographerName)) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.please_input_photographer_name));
            return false;
        }
        if (StringUtils.hasWhiteSpace(photographerName)) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.has_white_space));
            return false;
        }
        //1-6的限制
        if (photographerName.length() > 6 || photographerName.length() < 1) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.rule_photographer_signature));
            return false;
        }
        // Passes only when PhoneUtil.isSensitive returns a value equal to the empty string. Any
        // other value is quoted back to the user in the toast.
        String sensitive = PhoneUtil.isSensitive(photographerName);
        if (Objects.equals(sensitive, "")) {
            return true;
        } else {
            ToastUtils.show(this, "署名中不可以使用“" + sensitive + "”字样哦");
            return false;
        }

    }

    /**
     * Stores nickname, signature, weChat, nicknameChangeCount and userType, then refreshes the
     * views. A null result leaves every field and view untouched.
     */
    @Override
    public void showBasicInfoNew(UserBasicInfoNewBean basicInfoBean) {
        if (mIsViewDestroyed) {//view destoryed
            return;
        }
        UserBasicInfoNewBean.ResultBean data = basicInfoBean.getResult();
        if (data == null) {
            return;
        }
        // 昵称 -> 摄影师名
        nickname = data.getNickname();
        //个人说明
        signature = data.getSignature();
        //真实姓名
        final String name = data.getUser_name();
        //用户头像
        String profile_photo = data.getUser_img();
        //关联的微信公众号
        weChat = data.getWeChat();
        //昵称修改的次数，只能修改一次
        nicknameChangeCount = data.getNicknamechangecount();
        //判断是否摄影师，不同状况可编辑次数不同
        int utype = data.getUtype();
        // Only utype 3 with a change count of exactly 0 makes the signature field focusable. Every
        // other combination, including a count of 2, locks it.
        if (utype == 3 && 1 == nicknameChangeCount) {
            userNicknameTv.setFocusable(false);//摄影师，并且已修改过1次，则不可编辑
        } else if (utype == 3 && 0 == nicknameChangeCount) {
            userNicknameTv.setFocusable(true);//摄影师，并且未修改过，则可以编辑
        } else {
            userNicknameTv.setFocusable(false);//其他都不可编辑
        }
        userType = data.getUtype();
        //真实姓名
        if (!TextUtils.isEmpty(name)) {
            userNameTv.setText(name);
        }
        //昵称 -> 摄影师名
        if (!TextUtils.isEmpty(nickname)) {
            userNicknameTv.setText(nickname);
            // Seeding photographerName here lets save send the current signature unchanged when
            // checkPhotographerName is skipped.
            photographerName = nickname;
        } else {
            userNicknameTv.setHint("请输入署名");
        }
        //个人介绍
        if (!TextUtils.isEmpty(signature)) {
            userExplainTv.setText(signature);
        } else {
            // With no signature, this fallback sentence is written into the field itself. Saving
            // without editing then sends that sentence as the explanation.
            userExplainTv.setText("该用户比较懒，还没有设置个人说明哦~");
        }
        //用户头像
        ImageUtils.showCircleImgViaNet(userHeadImage, profile_photo, R.mipmap.iyd_default_profile_photo);
    }

    /**
     * A missing or empty album list shows the placeholder icon and text and hides the list and add
     * icon; otherwise the reverse. In that case the new list replaces the adapter data, and
     * albumList follows it.
     */
    @Override
    public void showSelectedAlbums(SelectedAlbumsBean selectedAlbumsBean, final int type) {
        if (mIsViewDestroyed) {//view destoryed
            return;
        }
        SelectedAlbumsBean.ResultBean dbean = selectedAlbumsBean.getResult();
        if (dbean == null) {
            return;
        }
        List<SelectedAlbumsBean.ResultBean.AlbumListBean> albumListBean = dbean.getAlbumList();
        if (albumListBean == null || albumListBean.size() == 0) {
            noAlbumIv.setVisibility(View.VISIBLE);
            noAlbumTv.setVisibility(View.VISIBLE);
            albumAddIv.setVisibility(View.GONE);
            albumRecyclerView.setVisibility(View.GONE);
        } else {
            noAlbumIv.setVisibility(View.GONE);
            noAlbumTv.setVisibility(View.GONE);
            albumAddIv.setVisibility(View.VISIBLE);
            albumRecyclerView.setVisibility(View.VISIBLE);
            albumAdapter.setNewData(albumListBean);
            albumList = albumAdapter.getData();
        }
    }

    /**
     * Uses the same visibility switch as the albums, but passes a copy of at most the first six
     * photos to the grid.
     */
    @Override
    public void showSelectedPhotos(SelectedPhotosBean selectedPhotosBean, final int type) {
        if (mIsViewDestroyed) {//view destoryed
            return;
        }
        SelectedPhotosBean.ResultBean dbean = selectedPhotosBean.getResult();
        if (dbean == null) {
            return;
        }
        List<PhotoListBean> photoListBean = dbean.getPhotoList();//照片列表
        if (photoListBean == null || photoListBean.size() == 0) {
            noPhotoIv.setVisibility(View.VISIBLE);
            noPhotoTv.setVisibility(View.VISIBLE);
            photoAddIv.setVisibility(View.GONE);
            photoRecyclerView.setVisibility(View.GONE);
        } else {
            noPhotoIv.setVisibility(View.GONE);
            noPhotoTv.setVisibility(View.GONE);
            photoAddIv.setVisibility(View.VISIBLE);
            photoRecyclerView.setVisibility(View.VISIBLE);
            List<PhotoListBean> newPhotoList = new ArrayList<PhotoListBean>();
            // Example: 9 photos put items 0 to 5 into two rows of three; 4 photos are copied
            // whole.
            if (photoListBean.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    newPhotoList.add(photoListBean.get(i));
                }
            } else {
                for (int i = 0; i < photoListBean.size(); i++) {
                    newPhotoList.add(photoListBean.get(i));
                }
            }
            photoAdapter.setNewData(newPhotoList);
            photoList = photoAdapter.getData();
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A gallery pick (PictureConfig.CHOOSE_REQUEST) or
     * request code 909 sets the avatar fields, marks photograph, previews the image and starts the
     * crop screen with guidelines.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //如果是直接从相册获取
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : mSelectList) {
                        //设置图片路径
                        photoPath = media.getPath();
                        photoFile = new File(photoPath);
                        photoUri = Uri.fromFile(photoFile);
                        photograph = true;
                        userHeadImage.setImageURI(photoUri);
                        CropImage.activity(photoUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }
                    break;
                //拍照返回
                case 909:
                    // The path comes from CameraPhotoUtils.getCameraPath rather than from the
                    // result Intent.
                    photoPath = CameraPhotoUtils.getCameraPath();
                    photoFile = new File(photoPath);
                    photoUri = Uri.fromFile(photoFile);
                    photograph = true;
                    LogCus.d("设置背景 拍照之后");
                    userHeadImage.setImageURI(photoUri);
                    CropImage.activity(photoUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    break;
                //裁剪返回，上传裁剪后的图片
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // The cropped file replaces the fields, so it is what save uploads. photograph
                    // is not touched here and stays true from the pick or shot that led to the
                    // crop.
                    photoUri = CropImage.getActivityResult(data).getUri();
                    photoFile = new File(photoUri.getPath());
                    photoPath = photoFile.getPath();
                    userHeadImage.setImageURI(photoUri);
                    break;
            }
        }

    }

    /**
     * 取得字符串的显示长度，中文等字符按两位算
     */
    private int getDisplayLength(final String str) {
        // Returns the display length used by the nickname watcher; null gives 0.
        if (str == null) {
            return 0;
        }
        char[] temp = str.toCharArray();
        int varlength = 0;
        for (int i = 0; i < temp.length; i++) {
            // 判断是否为中文字符
            if ((temp[i] >= '\u2E80' && temp[i] <= '\uFE4F')
                    || (temp[i] >= '\uA13F' && temp[i] <= '\uAA40') || temp[i] >= '\u0080') {
                // 中文的数量
                varlength += 2;
            } else {
                // 英文字符的数量
                varlength += 1;
            }
        }
        Log.d("TextChanged", "varlength = " + varlength);
        return varlength;
    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showProgressbar() {

    }

    /**
     * The second half of save() when a new avatar was chosen; the name and explain fields it reads
     * were set there, so it touches no view.
     */
    @Override
    public void showUplodInfoPhoto(String photo) {

        // photo, as delivered by the upload helper, is the fourth argument, where the path without
        // an avatar passes an empty string.
        if (presenter != null) {
            //头像上传完成后提交信息
            presenter.updateUserInfo(userName, photographerName, userExplain, photo);
        }
        // Clearing the flag means a later save sends only text unless a new avatar is chosen.
        photograph = false;
    }
}
