/*
 * Hosts the moments screen: a two-tab pager of moment lists, a search icon, and an add icon that
 * toggles a drop-down menu for creating, joining or scanning a moment. When the view is created it
 * injects views, builds the tabs and asks the presenter for the remaining storage space. The
 * presenter answers through the View_MonentAndPartnerFragment callbacks, chiefly
 * getOverplusStorageSpace, which caches the storage and attention fields. When the user taps
 * create in the menu, those cached fields decide whether the storage dialog appears instead of the
 * create screen. Menu actions that need an account send logged-out users to the login options
 * screen.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MomentAndPartnerFragment;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.MonentEveBus;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.CommontTablyoutAdater;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_MonentAndPartnerFragment;

public class ConstantlyFragment extends BaseFragmentHasItsMenu implements View_MonentAndPartnerFragment {
    public static final int REQUEST_CODE = 1;
    @InjectView(R.id.search_iv)
    ImageView searchIv;
    @InjectView(R.id.tayLayout_constantly)
    TabLayout tayLayoutConstantly;
    @InjectView(R.id.add_iv)
    ImageView addIv;
    @InjectView(R.id.top_layout)
    LinearLayout topLayout;
    @InjectView(R.id.vp_constantly)
    ViewPager vpConstantly;
    /**
     * Tracks whether the add menu is open; onViewClicked flips it on each add tap to choose
     * between dismissing the menu and showing it.
     */
    private boolean popupShown = false;
    private PopupWindow popupWindow;
    private Presenter_MomentAndPartnerFragment presenter;
    /**
     * The fields from here through connTel are copied from the storage response in
     * getOverplusStorageSpace. Until that response arrives the ints stay 0, so with attentionState
     * 0 a create tap opens the create screen directly.
     */
    private String storageSpace;
    private int storagePercent;
    private int attentionState;
    private String attentionText;
    private int isCreater, canUpload;
    private String connTel;
    /**
     * Tab contents and titles, matched by index and handed together to the pager adapter;
     * setupTabs clears both before refilling them.
     */
    private ArrayList<Fragment> fragments = new ArrayList();
    private List<String> tabTitles = new ArrayList();
    /**
     * Set in onAttach, which runs before onCreateView, so the presenter and dialogs built there
     * have a context.
     */
    private Activity activity;

    public static ConstantlyFragment newInstance() {
        ConstantlyFragment fragment = new ConstantlyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_constantly, container, false);
        // Injection must come before setupTabs, which uses the injected tab layout and pager.
        ButterKnife.inject(this, view);
        setupTabs();
        fetchStorageSpace();
        return view;
    }

    /**
     * Creates the presenter on first use, with the attached activity and this fragment as its
     * view, then requests storage info; the reply lands in getOverplusStorageSpace.
     */
    private void fetchStorageSpace() {
        if (presenter == null) {
            presenter = new Presenter_MomentAndPartnerFragment(activity, this);
        }
        presenter.getOverplusStorageSpace(-1L);
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = context;
    }

    private void setupTabs() {
        // Clearing first keeps a recreated view from appending a second pair of tabs, because
        // these lists are fields that outlive the view.
        tabTitles.clear();
        fragments.clear();
        tabTitles.add("我的时刻");
        tabTitles.add("大家的时刻");
        fragments.add(MomentAndPartnerFragment.newInstance());
        fragments.add(AlltimeFragment.newInstance());
        tayLayoutConstantly.setTabMode(TabLayout.MODE_FIXED);
        // The adapter gets the activity's fragment manager, not a child manager of this fragment.
        vpConstantly.setAdapter(new CommontTablyoutAdater
                (getActivity().getSupportFragmentManager(), tabTitles, fragments));
        // Linking the tab layout to the pager makes it build one tab per adapter page; the first
        // tab's text is then set again from the first title.
        tayLayoutConstantly.setupWithViewPager(vpConstantly);
        tayLayoutConstantly.getTabAt(0).setText(tabTitles.get(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * Receives clicks from both icons through the injector's listeners. A search tap opens the
     * album search screen. An add tap dismisses the open menu or shows a new one under the icon,
     * then flips popupShown.
     */
    @OnClick({R.id.search_iv, R.id.add_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                ToggleAcitivyUtil.toSearchPhotoAlbumActivity(activity);
                break;
            case R.id.add_iv:
                if (popupShown) {
                    popupWindow.dismiss();
                } else {
                    showPopupWindow(addIv);
                }
                popupShown = !popupShown;
                break;
        }
    }

    /**
     * Inflates a fresh menu view and PopupWindow on each call, replacing the previous popupWindow
     * reference. The window wraps its content and drops 20 pixels below the anchor. It pairs
     * outside-touchable with a background drawable so that taps outside close it. Every menu item
     * closes the window after its action, whether or not the user is logged in.
     */
    private void showPopupWindow(View anchorView) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.popupwindow,
                null);
        TextView creatMonentView = (TextView) view.findViewById(R.id.creat_monent);
        TextView joinMonentView = (TextView) view.findViewById(R.id.join_monent);
        TextView scanMonentView = (TextView) view.findViewById(R.id.scan_monent);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);

        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.showAsDropDown(anchorView, 0, 20);

        scanMonentView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Logged-in third-party users go to the capture screen, started with this
                // fragment; everyone else goes to login options.
                if (LoginManager.isThirdPartyUserLogined()) {
                    ToggleAcitivyUtil.toCaptureActivity(ConstantlyFragment.this, getActivity());
                } else {
                    ToggleAcitivyUtil.toLoginOptActivity(activity, true);
                }
                popupWindow.dismiss();
            }
        });
        creatMonentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isThirdPartyUserLogined()) {
                    // Worked case: with attentionState 1 and canUpload 0 from the last response,
                    // the storage dialog shows with source 0 instead of the create screen. Any
                    // other pair, for example attentionState 1 and canUpload 1, opens the create
                    // screen.
                    if (attentionState == 1 && canUpload == 0) {
                        showStorageDialog(storagePercent, storageSpace, attentionText, canUpload, 0, connTel);
                    } else {
                        ToggleAcitivyUtil.toCreatMonentActivity(activity);
                    }
                } else {
                    ToggleAcitivyUtil.toLoginOptActivity(activity, true);
                }
                popupWindow.dismiss();

            }
        });
        joinMonentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isThirdPartyUserLogined()) {
                    showInviteCodeDialog();
                } else {
                    ToggleAcitivyUtil.toLoginOptActivity(activity, true);
                }
                popupWindow.dismiss();
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a centered invite code dialog. On confirm it trims the entered code and reports a t31
     * statistics event under t3 carrying that code. It then asks the presenter to resolve the
     * activity id for the code, closes the dialog and posts a MonentEveBus event.
     */
    private void showInviteCodeDialog() {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.invite_code_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        lp.width = d.widthPixels;//这里设置dialog宽度为屏幕宽度
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置

        final EditText inCodeEdit = (EditText) dialog.findViewById(R.id.invite_code_et);
        TextView dialog_tv_sure = (TextView) dialog.findViewById(R.id.sure);

        dialog_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //t31 实时: 加入活动按钮
                String invite_code = inCodeEdit.getText().toString().trim();
                Map<String, String> self_params = new HashMap<String, String>();
                self_params.put("invite_code", invite_code);
                String json_param = StatisticsUtils.getSelfparams(self_params);
                Map<String, String> params = StatisticsUtils.getFinalParams(activity, "t31",
                        "t3", json_param, "0");
                StatisticsUtils.fetchDataStatistics(params);
                presenter.fetchActivityIdAccodingToInviteCode(invite_code);
                dialog.dismiss();
                EventBus.getDefault().post(new MonentEveBus());
            }
        });

        dialog.show();

    }

    /**
     * The progress, button, moment data and no-more-data callbacks have empty bodies here.
     */
    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showButton() {

    }

    /**
     * Asks Presenter_Token to refresh the token and acts on the returned code. With 0 and
     * fromWhere 1, it re-requests storage space when the OverplusStorageSpace marker is still
     * empty and the user is logged in. With 2 it opens login options. Any other code or fromWhere
     * does nothing.
     */
    @Override
    public void refreshToken(int fromWhere) {
        Presenter_Token presenter_token = new Presenter_Token(activity);
        switch (presenter_token.refreshToken()) {
            case 0:
                switch (fromWhere) {
                    case 1:
                        if (presenter != null) {
                            String str = PreferencesUtils.getString(activity, "OverplusStorageSpace", "");
                            if (TextUtils.isEmpty(str) && LoginManager.isThirdPartyUserLogined()) {
                                presenter.getOverplusStorageSpace(-1L);
                            }
                        }
                        break;
                }
                break;
            case 2:
                ToggleAcitivyUtil.toLoginOptActivity(activity);
                break;
            default:
                break;
        }

    }

    @Override
    public void showMonentData(ArrayList<GroupPhotoAlbumInfo> results, int totalCount) {

    }

    /**
     * Receives the storage response. It returns early once the view is destroyed or the bean is
     * null, and does nothing more if the result is null. Otherwise it copies the fields, and when
     * attention is 1 it branches on the creator flag.
     */
    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean uploadWatermarkBean) {
        if (mIsViewDestroyed || uploadWatermarkBean == null) {
            return;
        }
        UploadWatermarkBean.ResultBean resultBean = uploadWatermarkBean.getResult();
        if (resultBean != null) {
            attentionState = resultBean.getIs_attention();
            isCreater = resultBean.getIs_creater();
            storagePercent = resultBean.getStorage_persent();
            storageSpace = resultBean.getStorage_space();
            attentionText = resultBean.getAttention();
            canUpload = resultBean.getIs_canUpload();
            connTel = resultBean.getConn_tel();
            if (attentionState == 1) {
                // Creators see the storage dialog (source 1) only while the OverplusStorageSpace
                // preference is empty and they are logged in. The marker is written either way, so
                // later responses skip the dialog. Non-creators get the attention text as a toast
                // instead.
                if (isCreater == 1) {
                    String str = PreferencesUtils.getString(activity, "OverplusStorageSpace", "");
                    if (TextUtils.isEmpty(str) && LoginManager.isThirdPartyUserLogined()) {
                        showStorageDialog(storagePercent, storageSpace, attentionText, canUpload, 1, connTel);
                    }
                    PreferencesUtils.putString(activity, "OverplusStorageSpace", "frist");
                } else {
                    showToast(resultBean.getAttention());
                }
            }
        }
    }

    /**
     * Delegates to Dialogutils with the fragment's activity; the listener passed in only hides
     * that dialog.
     */
    private void showStorageDialog(int storagePercent, String storageSpace, String prompt, int isCanUpload, int source,
                                   String mobile) {
        Dialogutils.showFullStorageDialog(getActivity(), storagePercent, storageSpace, prompt,
                isCanUpload, source, mobile, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialogutils.hideAialog();
                    }
                });
    }

    @Override
    public void noMoreData() {
    }
}
