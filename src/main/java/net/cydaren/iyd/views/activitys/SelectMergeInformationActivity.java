/*
 * Shows the candidate accounts that a phone number (optionally with WeChat credentials) can merge
 * into, lets the user pick one, and submits the merge. onCreate reads the launch extras, sets up
 * the mutually exclusive checkboxes, and asks the presenter for the account list. The presenter
 * answers through showSelectMergeInformation, which fills one or two account panels and records
 * their ids in firstAccountId and secondAccountId. Confirming the dialog sends the chosen id and
 * uid through submitMergeUserInfo. Success arrives in showsubmitMergeUserInfo, which shows a timed
 * message, marks the app logged out and opens the login screen.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SelectMergeInformationActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.SelectMergeInformationBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_SelectMergeInformationActivity;

public class SelectMergeInformationActivity extends BaseActivity implements View_SelectMergeInformationActivity {

    /**
     * Intent extra keys that a caller uses when starting this screen; readIntentExtras reads the
     * same keys.
     */
    public static final String TEL = "tel";

    public static final String WX_OPEN = "wx_open";

    public static final String WX_ACCESS_TOKEN = "wx_access_token";

    /**
     * Read as a long extra. An absent value comes back as 0.
     */
    public static final String UID = "uid";
    @InjectView(R.id.user_name_tv_one)
    TextView userNameTvOne;
    @InjectView(R.id.user_id_card_tv_one)
    TextView userIdCardTvOne;
    @InjectView(R.id.user_bank_card_tv_one)
    TextView userBankCardTvOne;
    @InjectView(R.id.user_uid_tv_one)
    TextView userUidTvOne;
    @InjectView(R.id.user_photo_num_one)
    TextView userPhotoNumOne;
    @InjectView(R.id.user_infor_rela_one)
    RelativeLayout userInforRelaOne;
    @InjectView(R.id.user_name_tv_two)
    TextView userNameTvTwo;
    @InjectView(R.id.user_id_card_tv_two)
    TextView userIdCardTvTwo;
    @InjectView(R.id.user_bank_card_tv_two)
    TextView userBankCardTvTwo;
    @InjectView(R.id.user_uid_tv_two)
    TextView userUidTvTwo;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.merger_prompt_m1_tv_two)
    TextView mergerPromptM1TvTwo;
    @InjectView(R.id.loading_iv)
    ImageView loadingIv;
    @InjectView(R.id.loading_infor_tv)
    TextView loadingTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.merge_informatoin_cb_one)
    CheckBox mergeInformatoinCbOne;
    @InjectView(R.id.user_photo_num_two)
    TextView userPhotoNumTwo;
    @InjectView(R.id.user_infor_rela_two)
    RelativeLayout userInforRelaTwo;
    @InjectView(R.id.merge_btn)
    Button mergeBtn;
    @InjectView(R.id.merge_informatoin_cb_two)
    CheckBox mergeInformatoinCbTwo;
    @InjectView(R.id.merger_prompt_m1_tv_one)
    TextView mergerPromptM1TvOne;


    /**
     * Created on first use in requestMergeUserInfo. Both the initial request and the refreshToken
     * retry go through this one instance.
     */
    private Presenter_SelectMergeInformationActivity presenter;
    private String phone;
    private String wxOpen;
    private String wxAccessToken;
    /**
     * Third-party user id sent with both the account query and the merge submission. When the
     * extra is 0, it is taken from LoginManager.
     */
    private long uid;
    /**
     * Set by bindFirstAccount and sent by the merge dialog when the first checkbox is checked. It
     * stays 0 until an account list binds.
     */
    private long firstAccountId;
    private long secondAccountId;
    @InjectView(R.id.user_identity_tv_one)
    TextView userIdentityTvOne;
    @InjectView(R.id.user_identity_tv_two)
    TextView userIdentityTvTwo;
    @InjectView(R.id.loading_infor_liner)
    LinearLayout loadingInforLiner;
    /**
     * Holds the running message timer so that showMsg can cancel a previous one before starting
     * another.
     */
    private CountDownTimer countDownTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. Injection must precede initViews, which touches the fields, and the
        // extras must be read before requestMergeUserInfo uses phone and uid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_merge_information);
        ButterKnife.inject(this);
        readIntentExtras();   //1.获取上个页面传递过来的参数
        initViews();  //2.控件初始化
        requestMergeUserInfo();  //3.请求合并之前的帐号
    }

    //1.获取上个页面传递过来的参数
    private void readIntentExtras() {
        Intent intent = getIntent();

        phone = intent.getStringExtra(TEL);
        wxOpen = intent.getStringExtra(WX_OPEN);
        wxAccessToken = intent.getStringExtra(WX_ACCESS_TOKEN);
        // The default 0 doubles as "not supplied", which triggers the fallback below.
        uid = intent.getLongExtra(UID, 0);
        if (uid == 0) {
            uid = LoginManager.getUserThirdPartyUid();
        }
    }

    //3.请求合并之前的帐号
    private void requestMergeUserInfo() {
        // The constructor receives this activity twice, apparently as the context and as the view
        // callback.
        if (presenter == null) {
            presenter = new Presenter_SelectMergeInformationActivity(SelectMergeInformationActivity.this, SelectMergeInformationActivity.this);
        }
        // With no phone, no request is made and both panels keep their layout state.
        if (!TextUtils.isEmpty(phone)) {
            // The WeChat values are sent only as a pair. If either is empty, both go as null, so a
            // half-filled pair never reaches the presenter.
            if (!TextUtils.isEmpty(wxOpen) && !TextUtils.isEmpty(wxAccessToken)) {
                presenter.getMergeUserInfo(phone, wxOpen, wxAccessToken, uid);
            } else {
                presenter.getMergeUserInfo(phone, null, null, uid);
            }
        }
    }

    //2.控件初始化
    private void initViews() {
        tvTitle.setText("选择信息");
        mergeInformatoinCbTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed filters out programmatic changes. When setChecked(false) on the other
                // box fires its listener, that box is not pressed, so it does nothing and the two
                // listeners cannot bounce off each other.
                if (compoundButton.isPressed()){
                    if (b) {
                        // Keeps at most one box checked through user taps. Checking this one
                        // unchecks the first and moves the highlight stroke to this panel.
                        mergeInformatoinCbOne.setChecked(false);
                        userInforRelaOne.setBackgroundResource(R.drawable.circle_black9_stroke);
                        userInforRelaTwo.setBackgroundResource(R.drawable.circle_yelloy9_stroke);
                    } else {
                        // Unchecking by hand only removes this panel's highlight. The other panel
                        // keeps whatever stroke it already had.
                        userInforRelaTwo.setBackgroundResource(R.drawable.circle_black9_stroke);
                    }
                }


            }
        });
        mergeInformatoinCbOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()){
                    if (b) {
                        mergeInformatoinCbTwo.setChecked(false);
                        userInforRelaTwo.setBackgroundResource(R.drawable.circle_black9_stroke);
                        userInforRelaOne.setBackgroundResource(R.drawable.circle_yelloy9_stroke);
                    } else{
                        // Mirror of the second box's listener, with the roles of the two panels
                        // swapped.
                        userInforRelaOne.setBackgroundResource(R.drawable.circle_black9_stroke);
                }
            }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected fields. The null checks in the progress and message methods rely on
        // this after destruction.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.left_tv, R.id.merge_btn, R.id.merge_informatoin_cb_two})
    public void onViewClicked(View view) {
        // The second checkbox also routes here but matches no case, so its behaviour comes only
        // from the check-change listener.
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.merge_btn:
                boolean firstChecked = mergeInformatoinCbOne.isChecked();
                boolean secondChecked = mergeInformatoinCbTwo.isChecked();
                // If both were somehow checked, the first account wins, because it is tested
                // first.
                if (firstChecked) {  //1.提交第一个账户的合并

                    Dialogutils.showTwoRedDialog(this, "账户合并", "1.可用手机号登录\n2.所有信息会展示在选择的账户\n3.账户余额会在次月3号结算后同步", ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's confirm action submits the chosen account id with uid
                            // and then closes the dialog. Cancelling submits nothing.
                            presenter.submitMergeUserInfo(firstAccountId, uid);
                            Dialogutils.hideAialog();
                        }
                    });
                } else if (secondChecked) {  //2.提交第二个账户的合并
                    Dialogutils.showTwoRedDialog(this, "账户合并", "1.可用手机号登录\n2.所有信息会展示在选择的账户\n3.账户余额会在次月3号结算后同步", ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.submitMergeUserInfo(secondAccountId, uid);
                            Dialogutils.hideAialog();                        }
                    });

                } else {
                    // Reached when neither box is checked, including when the isCheck flags in
                    // bindSecondAccount disabled both.
                    ToastUtils.show(SelectMergeInformationActivity.this, "请选择要合并的账户");
                }
        }
    }

    @Override
    public void showProgressbar() {
        // After reset the field is null, so a late presenter callback becomes a no-op instead of
        // failing.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override

    public void showToast(String msg) {
        // mIsViewDestroyed is inherited from BaseActivity. Checking it stops callbacks that arrive
        // after teardown from touching the UI.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(SelectMergeInformationActivity.this, msg);
    }

    @Override
    public void showButton() {
    }

    @Override
    public void refreshToken(int error) {
        // Retries the account query only when refreshToken returns 0 and the caller passed error
        // 0. Any other result or error code leaves the screen as it is.
        int result = new Presenter_Token(this).refreshToken();
        if (result == 0) {
            // Uses the same phone and WeChat-pair rules as requestMergeUserInfo, so the retry
            // sends an identical request.
            if (error == 0 && presenter != null && !TextUtils.isEmpty(phone)) {
                if (!TextUtils.isEmpty(wxOpen) && !TextUtils.isEmpty(wxAccessToken)) {
                    presenter.getMergeUserInfo(phone, wxOpen, wxAccessToken, uid);
                } else {
                    presenter.getMergeUserInfo(phone, null, null, uid);
                }
            }
        }
    }

    @Override
    public void showSelectMergeInformation(SelectMergeInformationBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null bean, result or list ends the call silently, with no message to the user.
        if (bean == null || bean.getResult() == null || bean.getResult().getAccount_list() == null) {
            return;
        }
        List<SelectMergeInformationBean.ResultBean.AccountListBean> account_list = bean.getResult().getAccount_list();
        int size = account_list.size();
        // Only sizes 1 and 2 are displayed. An empty list, or one with more than two entries,
        // leaves both panels unchanged.
        if (size == 0) {
            return;
        } else if (size == 1) {
            userInforRelaOne.setVisibility(View.VISIBLE);
            bindFirstAccount(account_list);
        } else if (size == 2) {
            userInforRelaOne.setVisibility(View.VISIBLE);
            userInforRelaTwo.setVisibility(View.VISIBLE);
            bindFirstAccount(account_list);
            bindSecondAccount(account_list);
        }
    }

    /**
     * 绑定第二个账户
     *
     * @param account_list
     */
    private void bindSecondAccount(List<SelectMergeInformationBean.ResultBean.AccountListBean> account_list) {
        // Index 1 is the second account. The caller only calls this when the list has exactly two
        // entries.
        SelectMergeInformationBean.ResultBean.AccountListBean accountListBean = account_list.get(1);
        long upload_count = accountListBean.getUpload_count();//上传
        String name = accountListBean.getName();
        String identity_code = accountListBean.getIdentity_code();
        String bankNo = accountListBean.getBank_account();
        secondAccountId = accountListBean.getId();
        String role = accountListBean.getRole();

        long download_count = accountListBean.getDownload_count();//下载

        if (!TextUtils.isEmpty(name)) {
            userNameTvTwo.setVisibility(View.VISIBLE);
            userNameTvTwo.setText("姓名：　　" + name);
        } else {
            userNameTvTwo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(identity_code)) {
            userIdCardTvTwo.setVisibility(View.VISIBLE);
            userIdCardTvTwo.setText("身份证号：" + identity_code);
        } else {
            userIdCardTvTwo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bankNo)) {
            userBankCardTvTwo.setVisibility(View.VISIBLE);
            userBankCardTvTwo.setText("银行卡号：" + bankNo);
        } else {
            userBankCardTvTwo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secondAccountId + "")) {
            userUidTvTwo.setVisibility(View.VISIBLE);
            userUidTvTwo.setText("UID:　　　" + secondAccountId);
        } else {
            userUidTvTwo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(download_count + "") && TextUtils.isEmpty(upload_count + "")) {
            userPhotoNumTwo.setVisibility(View.GONE);
        } else {
            userPhotoNumTwo.setVisibility(View.VISIBLE);
            userPhotoNumTwo.setText("上传" + upload_count + "张照片　　下载" + download_count + "张照片");
        }
        if (!TextUtils.isEmpty(role)) {
            userIdentityTvTwo.setVisibility(View.VISIBLE);
            userIdentityTvTwo.setText("身份：　　" + role);
        } else {
            userIdentityTvTwo.setVisibility(View.GONE);
        }
        // Both accounts' isCheck values decide how the two checkboxes are enabled. That is why
        // this method also configures the first box.
        SelectMergeInformationBean.ResultBean.AccountListBean firstAccountBean = account_list.get(0);
        long checkedFirst = firstAccountBean.getIsCheck();
        long checkedSecond = accountListBean.getIsCheck();
        // For example, first isCheck 0 and second 1: the second box becomes disabled but checked,
        // its reason is shown, and the first panel is greyed. The first box is then disabled and
        // unchecked below. When both are 0, both boxes are disabled and unchecked. When both are
        // nonzero, both are enabled for the user to choose.
        if (checkedSecond == 0) {//不可合并
            mergeInformatoinCbTwo.setEnabled(false);
            mergeInformatoinCbTwo.setChecked(false);
        } else {
            // Only the second account can be selected here, so it is pre-selected and locked, and
            // its own reason text is shown.
            if (checkedFirst == 0) {
                mergerPromptM1TvTwo.setText(accountListBean.getReason());
                mergeInformatoinCbTwo.setEnabled(false);
                mergeInformatoinCbTwo.setChecked(true);
                mergerPromptM1TvTwo.setVisibility(View.VISIBLE);
                mergerPromptM1TvOne.setVisibility(View.GONE);
                userInforRelaOne.setBackgroundResource(R.drawable.background_eee_shape);
                userInforRelaTwo.setBackgroundResource(R.drawable.circle_yelloy9_stroke);
            } else {
                mergeInformatoinCbTwo.setEnabled(true);

            }
        }
        // Mirror of the block above. When the second isCheck is 0 and the first is not, the first
        // account is pre-selected and locked and shows the first account's reason.
        if (checkedFirst == 0) {
            mergeInformatoinCbOne.setEnabled(false);
            mergeInformatoinCbOne.setChecked(false);
        } else {
            if (checkedSecond == 0) {
                mergerPromptM1TvTwo.setVisibility(View.GONE);
                mergerPromptM1TvOne.setVisibility(View.VISIBLE);
                mergerPromptM1TvOne.setText(firstAccountBean.getReason());
                mergeInformatoinCbOne.setEnabled(false);
                mergeInformatoinCbOne.setChecked(true);
                userInforRelaTwo.setBackgroundResource(R.drawable.background_eee_shape);
                userInforRelaOne.setBackgroundResource(R.drawable.circle_yelloy9_stroke);
            } else {
                mergeInformatoinCbOne.setEnabled(true);

            }
        }
    }


    /**
     * 绑定第一个账户
     *
     * @param account_list
     */
    private void bindFirstAccount(List<SelectMergeInformationBean.ResultBean.AccountListBean> account_list) {
        // Index 0 exists because the caller has already rejected an empty list.
        SelectMergeInformationBean.ResultBean.AccountListBean accountListBean = account_list.get(0);
        String name = accountListBean.getName();
        String identity_code = accountListBean.getIdentity_code();
        String bank_account = accountListBean.getBank_account();
        long download_count = accountListBean.getDownload_count();
        // Stored for the merge dialog, which submits this id when the first box is checked.
        firstAccountId = accountListBean.getId();
        long upload_count = accountListBean.getUpload_count();
        String role = accountListBean.getRole();
        if (!TextUtils.isEmpty(name)) {
            userNameTvOne.setVisibility(View.VISIBLE);
            userNameTvOne.setText("姓名：　　" + name);
        } else {
            userNameTvOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(identity_code)) {
            userIdCardTvOne.setVisibility(View.VISIBLE);
            userIdCardTvOne.setText("身份证号：" + identity_code);
        } else {
            userIdCardTvOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bank_account)) {
            userBankCardTvOne.setVisibility(View.VISIBLE);
            userBankCardTvOne.setText("银行卡号：" + bank_account);
        } else {
            userBankCardTvOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(firstAccountId + "")) {
            userUidTvOne.setVisibility(View.VISIBLE);
            userUidTvOne.setText("UID:　　　" + firstAccountId);
        } else {
            userUidTvOne.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(download_count + "") && TextUtils.isEmpty(upload_count + "")) {
            userPhotoNumOne.setVisibility(View.GONE);
        } else {
            userPhotoNumOne.setVisibility(View.VISIBLE);
            userPhotoNumOne.setText("上传" + upload_count + "张照片　　下载" + download_count + "张照片");
        }
        if (!TextUtils.isEmpty(role)) {
            userIdentityTvOne.setVisibility(View.VISIBLE);
            userIdentityTvOne.setText("身份：　　" + role);
        } else {
            userIdentityTvOne.setVisibility(View.GONE);
        }
    }

    @Override
    public void showsubmitMergeUserInfo(ResponseBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null response is ignored: no message is shown and there is no logout.
        if (bean == null) {
            return;
        }
        // Type 1 selects the success image in showMsg.
        showMsg("合并成功,请重新登录！", 1);
        //当账号合并成功后，退出登陆
        IYDApp.mIsLogout = true;
        IYDApp.toLogin(SelectMergeInformationActivity.this);
        finish();
    }

    @Override
    public void showMsg(final String text, final int type) {
        if (mIsViewDestroyed) {
            return;
        }
        // Cancelling the previous timer stops its onFinish from hiding the new message early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (loadingInforLiner != null) {
            loadingInforLiner.setVisibility(View.VISIBLE);
        }
        // The timer runs for 2000 ms with 1000 ms ticks. onTick sets the text and image, and
        // onFinish hides the panel about two seconds after start.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (loadingInforLiner != null) {
                    loadingTv.setText(text);
                    // Type 0 shows dialog_loading and 1 shows merge_success. Any other value shows
                    // merge_f.
                    if (type == 0) {
                        loadingIv.setImageResource(R.drawable.dialog_loading);
                    } else if (type == 1) {
                        loadingIv.setImageResource(R.drawable.merge_success);
                    } else {
                        loadingIv.setImageResource(R.drawable.merge_f);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (loadingInforLiner != null) {
                    loadingInforLiner.setVisibility(View.GONE);
                }
            }
        }.start();
    }

}
