/*
 * Builds the settings screen: it binds its views, reads the user id from the arguments, and wires
 * each row either to its own onClick switch or to the @OnClick methods bound by the injector.
 * onCreateView runs the setup in order: bind the views, load the uid, create the presenter, attach
 * listeners, then fill in the version, cache size and photo-row visibility. The presenter drives
 * the rest through the View_SettingFragment callbacks: it sets the account button text, the switch
 * state, update dialogs and toasts, and it is told about each resume.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SettingFragment;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.FileCacheUtils;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_SettingFragment;

/**
 * description:setting.
 */
public class SettingV290Fragment extends BaseFragment implements View.OnClickListener, View_SettingFragment {

    @InjectView(R.id.share_tell)
    TextView shareTell;
    @InjectView(R.id.yundong_info)
    TextView yundongInfo;
    @InjectView(R.id.tvSendFeedback)
    TextView tvSendFeedback;
    @InjectView(R.id.tvhelp)
    TextView tvhelp;
    @InjectView(R.id.personal_information)
    TextView personal_information;
    @InjectView(R.id.current_version_num)
    TextView currentVersionNum;
    @InjectView(R.id.current_version)
    TextView currentVersion;
    @InjectView(R.id.layoutCheckUpdate)
    RelativeLayout layoutCheckUpdate;
    @InjectView(R.id.tvCacheSize)
    TextView tvCacheSize;
    @InjectView(R.id.layoutClearCache)
    RelativeLayout layoutClearCache;
    @InjectView(R.id.layoutUpload)
    RelativeLayout layoutUpload;
    @InjectView(R.id.btnAccountSetting)
    TextView btnAccountSetting;
    @InjectView(R.id.switchSmartUploadOnOff)
    Switch switchSmartUploadOnOff;
    @InjectView(R.id.layoutmessagesetting)
    RelativeLayout layoutmessagesetting;
    @InjectView(R.id.account_setting_tv)
    TextView accountSettingTv;

    private Activity activity;
    /**
     * Read from the "uid" argument; it is only used when opening the message settings screen.
     */
    private long userId;
    private Presenter_SettingFragment presenter;
    /**
     * Last measured cache size. It stays null if the first measurement throws.
     */
    private String cacheSize;
    @InjectView(R.id.setting_ip)
    TextView settingIp;
    @InjectView(R.id.photo_rela)
    RelativeLayout photoRela;
    @InjectView(R.id.xieyi_rela)
    RelativeLayout xieyiRela;

    /**
     * Android recreates fragments through this no-argument constructor, so data must travel
     * through the arguments set by newInstance.
     */
    public SettingV290Fragment() {

    }

    static public SettingV290Fragment newInstance(long userId) {
        SettingV290Fragment fragment = new SettingV290Fragment();
        Bundle args = new Bundle();
        args.putLong("uid", userId);
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_v290, container, false);
        // Binding must come first because the later steps all use the injected views, and
        // initPresenter must run before any listener can call into the presenter.
        ButterKnife.inject(this, view);
        loadUid();
        initPresenter();
        initEmptyViews();
        updateInfo();

        return view;
    }


    private void updateInfo() {
        String chaoji = PreferencesUtils.getString(activity, "freeca_name");
        // The photo row is shown only when the stored "freeca_name" equals "黄金会员". A missing
        // value, an empty value or any other value hides it.
        if(!TextUtils.isEmpty(chaoji)&&chaoji.equals("黄金会员")){
            photoRela.setVisibility(View.VISIBLE);
        }else{
            photoRela.setVisibility(View.GONE);
        }
        currentVersionNum.setText(AppUtils.getVersionName(activity));
        // If measuring the cache throws, cacheSize keeps its earlier value, and that value is what
        // the label shows.
        try {
            cacheSize = FileCacheUtils.getCacheSize(activity.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(cacheSize);
    }

    private void initPresenter() {
        // Creating the presenter only when it is null lets it survive a view recreation, when
        // onCreateView runs again.
        if (presenter == null) presenter = new Presenter_SettingFragment(this,
                activity);
    }

    private void loadUid() {
        // The fragment must be created through newInstance: getArguments() returning null would
        // throw here, and a missing "uid" reads as 0.
        userId = getArguments().getLong("uid");
    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResumePresenter();
    }

    void initEmptyViews() {

        // The message, photo and agreement rows are not registered here; their clicks arrive
        // through the @OnClick methods.
        personal_information.setOnClickListener(this);
        btnAccountSetting.setOnClickListener(this);
        shareTell.setOnClickListener(this);
        yundongInfo.setOnClickListener(this);
        layoutCheckUpdate.setOnClickListener(this);
        tvSendFeedback.setOnClickListener(this);
        layoutClearCache.setOnClickListener(this);
        accountSettingTv.setOnClickListener(this);
        settingIp.setOnClickListener(this);
        tvhelp.setOnClickListener(this);
        // Android also fires this listener when smartUploadStates calls setChecked and the state
        // actually changes, so presenter updates come back through smartUploadSwitchChanged.
        switchSmartUploadOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.smartUploadSwitchChanged(isChecked);
            }
        });

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.account_setting_tv:
                ToggleAcitivyUtil.toAccountSettingActivity(activity);
                break;
            case R.id.personal_information:
                ToggleAcitivyUtil.toPersonalInformationActivity(activity);
                break;

            case R.id.setting_ip:
                ToggleAcitivyUtil.toLodingActivity(activity);

                break;
            case R.id.share_tell:
                ToggleAcitivyUtil.toShareToFriendsActivity(activity);
                break;

            case R.id.tvSendFeedback:
                ToggleAcitivyUtil.toFeedbackActivity(activity);
                break;

            case R.id.btnAccountSetting:
                if (presenter != null) {
                    presenter.btnAccountSettingClicked();
                }
                break;
            case R.id.yundong_info:
                ToggleAcitivyUtil.toAboutIYDActivity(activity);
                break;

            case R.id.layoutCheckUpdate:
                if (presenter != null) presenter.checkUpdate();
                break;

            case R.id.layoutClearCache:

                // After the data is cleared, the size is measured again into cacheSize, but the
                // label is set to the fixed text "0M". A new Presenter_Token then requests a token
                // refresh.
                FileCacheUtils.cleanApplicationData(activity);
                try {
                    cacheSize = FileCacheUtils.getCacheSize(activity.getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvCacheSize.setText("0M");
                Presenter_Token mPresenter_token=new Presenter_Token(activity);
                mPresenter_token.refreshToken();
                break;

            case R.id.tvhelp:
                // The help page address is a fixed host prefix joined with the help_center string
                // resource.
                ToggleAcitivyUtil.toWebViewPageActivity(activity, "http://m.sportsapp.example" + activity.getString(R.string.help_center), "");
                break;
        }

    }

    @Override
    public void btnAccountShow(String text) {
        btnAccountSetting.setText(text);
    }

    @Override
    public void showDownloadDialog(final String url, String version) {
        // version is formatted into the download_sure message.
        String msg = activity.getResources().getString(R.string.download_sure, version);
        // The positive button opens the download url in a browser; the null negative listener only
        // dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips).setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToggleAcitivyUtil.toBrowserWithThisUrl(activity, url);
                    }
                })
                .setNegativeButton(R.string.cancle, null)
                .create().show();
    }

    @Override
    public void smartUploadStates(boolean state) {
        // Because of the switch listener, this call can send the new state back to the presenter.
        switchSmartUploadOnOff.setChecked(state);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void refreshToken(int mode) {

    }

    @OnClick(R.id.layoutmessagesetting)
    public void onViewClicked() {
        // Passes the user id taken from the arguments in loadUid.
        ToggleAcitivyUtil.toMessageSettingActivity(activity,userId);
    }

    @OnClick({R.id.photo_rela, R.id.xieyi_rela})
    public void onViewClicked(View view) {
        // This switch dispatches on the view id that the injector passed in; ids other than these
        // two do nothing.
        switch (view.getId()) {
            case R.id.photo_rela:
                ToggleAcitivyUtil.toPhotoPresentationManagActivity(activity);
                break;
            case R.id.xieyi_rela:
                ToggleAcitivyUtil.toAgreementCenterActivity(activity);
                break;
        }
    }
}
