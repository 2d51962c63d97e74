/*
 * Shows two tab pages, "my moments" and "everyone's moments", in a ViewPager linked to a sliding
 * tab strip, with search, add and back buttons. onCreate binds the views, builds the pager and
 * then asks the presenter for the remaining storage. The presenter answers through
 * getOverplusStorageSpace, which caches storage fields that the popup's create item reads later.
 * The add button toggles a popup with create, join by invite code and scan; each item sends a
 * logged-out user to login instead. refreshToken repeats the storage query after a successful
 * token refresh if no storage flag has been saved.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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

import net.cydaren.iyd.IYDApp;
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
import net.cydaren.iyd.views.adapters.MemberAdapter;
import net.cydaren.iyd.views.fragments.AlltimeFragment;
import net.cydaren.iyd.views.fragments.MomentAndPartnerFragment;
import net.cydaren.iyd.views.iview.View_MonentAndPartnerFragment;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;

public class ConstantlyActivty extends FragmentActivity implements View_MonentAndPartnerFragment {
    /**
     * fragments and titles are filled in pairs by initViewPager, so index i of each list describes
     * the same tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @InjectView(R.id.search_iv)
    ImageView searchIv;
    @InjectView(R.id.tayLayout_constantly)
    SlidingTabLayout tayLayoutConstantly;
    @InjectView(R.id.add_iv)
    ImageView addIv;
    @InjectView(R.id.vp_constantly)
    ViewPager vpConstantly;
    private List<String> titles = new ArrayList<>();
    /**
     * Only onViewClicked flips this flag. A dismissal from a popup item or from an outside touch
     * leaves it true, so the next add tap dismisses an already closed popup and resets the flag,
     * and the tap after that shows the popup again.
     */
    private boolean popupShowing = false;
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_constantly);
        // Injection must come before initViewPager, which reads vpConstantly and
        // tayLayoutConstantly.
        ButterKnife.inject(this);
        initViewPager();
        requestStorageSpace();
    }

    private void requestStorageSpace() {
        // The presenter field has no initializer, so it is first created here during onCreate.
        if (presenter == null) {
            presenter = new Presenter_MomentAndPartnerFragment(ConstantlyActivty.this, this);
        }
        // The answer arrives later through getOverplusStorageSpace. refreshToken repeats this same
        // call with -1L.
        presenter.getOverplusStorageSpace(-1L);
    }


    private void initViewPager() {
        titles.add("我的时刻");
        titles.add("大家的时刻");
        fragments.add(MomentAndPartnerFragment.newInstance());
        fragments.add(AlltimeFragment.newInstance());
        MemberAdapter adapter = new MemberAdapter(getSupportFragmentManager(), fragments, titles);
        if (vpConstantly != null) {
            vpConstantly.setAdapter(adapter);
        }
        // Tabs are linked only when both views exist, and only after setAdapter, so the pager
        // already holds its pages when it is attached.
        if (tayLayoutConstantly != null && vpConstantly != null) {
            tayLayoutConstantly.setViewPager(vpConstantly);
        }
    }

    @OnClick({R.id.search_iv, R.id.add_iv, R.id.left_tv})
    public void onViewClicked(View view) {
        // All three bound ids share this handler, and the clicked view's id selects the action.
        switch (view.getId()) {

            case R.id.search_iv:
                ToggleAcitivyUtil.toSearchPhotoAlbumActivity(this);
                break;
            case R.id.add_iv:
                // Example: the first tap sees false, shows the popup and sets the flag to true; a
                // second tap sees true, dismisses the popup and sets the flag back to false.
                if (popupShowing) {
                    popupWindow.dismiss();
                } else {
                    showPopupWindow(addIv);
                }
                popupShowing = !popupShowing;
                break;
            case R.id.left_tv:
                finish();
                break;
        }
    }

    /**
     * 提供创建，加入时刻功能和扫码
     *
     * @param addIv 弹窗的锚点
     */
    private void showPopupWindow(View addIv) {
        // 实例化
        View view = getLayoutInflater().inflate(R.layout.popupwindow, null);
        TextView creatMonentTv = (TextView) view.findViewById(R.id.creat_monent);
        TextView joinMonentTv = (TextView) view.findViewById(R.id.join_monent);
        TextView scanMonentTv = (TextView) view.findViewById(R.id.scan_monent);

        // 定义popupWindow时，手动设置宽高
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 添加弹出、弹入的动画
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setOutsideTouchable(true); // 设置window以外可以触摸
        // A background drawable is set so that outside touches can dismiss the popup; older
        // PopupWindow versions ignore outside touches without one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // 显示
        popupWindow.showAsDropDown(addIv, 0, 20); // 设置layout的偏移量，使它显示到自定义位置

        //扫码加入时刻
        scanMonentTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Every popup item follows this pattern: act if logged in, otherwise open login,
                // and then dismiss the popup without changing popupShowing.
                if (LoginManager.isThirdPartyUserLogined()) {//已登录
                    ToggleAcitivyUtil.toCaptureActivity(ConstantlyActivty.this);
                } else {
                    IYDApp.toLogin(ConstantlyActivty.this);
                }
                popupWindow.dismiss();
            }
        });

        /**
         *创建时刻
         */
        creatMonentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The storage check reads the fields cached from the last storage reply. Before
                // any reply arrives they are 0, so the condition fails and creation opens
                // directly. The value 0 passed as isCreater differs from the 1 that the storage
                // reply passes for creators.
                if (LoginManager.isThirdPartyUserLogined()) {//已登录
                    //需提醒且不可上传时，提示存储空间已满
                    if (isAttention == 1 && canUpload == 0) {
                        showStorageFullDialog(storagePersent, storageSpace, attention, canUpload, 0, connTel);
                    } else {
                        ToggleAcitivyUtil.toCreatMonentActivity(ConstantlyActivty.this);
                    }
                } else {
                    IYDApp.toLogin(ConstantlyActivty.this);
                }
                popupWindow.dismiss();
            }
        });
        /****
         * 通过邀请码加入时刻
         */
        joinMonentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isThirdPartyUserLogined()) {//已登录
                    showInviteCodeDialog();
                } else {
                    IYDApp.toLogin(ConstantlyActivty.this);
                }
                popupWindow.dismiss();
            }
        });
    }

    public static final int REQUEST_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void showInviteCodeDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.invite_code_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog is widened to the full screen width in pixels and centred.
        params.width = metrics.widthPixels;
        window.setGravity(Gravity.CENTER);
        final EditText inviteCodeEt = (EditText) dialog.findViewById(R.id.invite_code_et);
        TextView join = (TextView) dialog.findViewById(R.id.sure);
        join.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The trimmed code is sent even when it is empty; nothing here validates it before
                // the request.
                String iniviteCode = inviteCodeEt.getText().toString().trim();
                //统计
                Map<String, String> statisticsMap = new HashMap<>();
                statisticsMap.put("invite_code", iniviteCode);
                // The statistics event with the invite code is built and sent before the join
                // request, whatever that request's outcome.
                String selfparams = StatisticsUtils.getSelfparams(statisticsMap);
                String finalParams = StatisticsUtils.getFinalParams(ConstantlyActivty.this, "t31", "t3", selfparams, "0");
                StatisticsUtils.fetchDataStatistics(finalParams);

                // presenter is non-null here because requestStorageSpace created it in onCreate.
                presenter.fetchActivityIdAccodingToInviteCode(iniviteCode);
                dialog.dismiss();
                // MonentEveBus is posted right away, without waiting for the presenter's join
                // result.
                EventBus.getDefault().post(new MonentEveBus());
            }
        });
        dialog.show();
    }


    @Override
    public void showMonentData(ArrayList<GroupPhotoAlbumInfo> albums, int type) {

    }

    /**
     * Created lazily by requestStorageSpace; refreshToken still checks it for null.
     */
    private Presenter_MomentAndPartnerFragment presenter;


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
    public void refreshToken(int type) {
        // The storage query is repeated only when the refresh returns status 0, type is 1, the
        // presenter exists, no "OverplusStorageSpace" flag is stored and the user is logged in.
        int tokenStatus = new Presenter_Token(this).refreshToken();
        if (tokenStatus == 0) {
            if (type == 1) {
                if (presenter != null) {
                    String storageSpace = PreferencesUtils.getString(this, "OverplusStorageSpace", "");
                    if (TextUtils.isEmpty(storageSpace) && LoginManager.isThirdPartyUserLogined()) {
                        presenter.getOverplusStorageSpace(-1L);
                    }
                }
            }
        }
    }

    /**
     * These fields hold the last storage reply. They stay at 0 or null until the first reply
     * arrives.
     */
    private int isAttention;
    private int isCreater;
    private int storagePersent;
    private String storageSpace;
    private String attention;
    private int canUpload;
    private String connTel;

    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean uploadWatermarkBean) {
        // A null reply or a null result returns early and keeps the previously cached values.
        if (uploadWatermarkBean == null) {
            return;
        }
        UploadWatermarkBean.ResultBean resultBean = uploadWatermarkBean.getResult();
        if (resultBean == null) {
            return;
        }
        isAttention = resultBean.getIs_attention();
        isCreater = resultBean.getIs_creater();
        storagePersent = resultBean.getStorage_persent();
        storageSpace = resultBean.getStorage_space();
        attention = resultBean.getAttention();
        canUpload = resultBean.getIs_canUpload();
        connTel = resultBean.getConn_tel();
        // Only isAttention 1 leads to any UI: a creator gets the storage-full dialog and anyone
        // else gets the attention text as a toast.
        if (isAttention == 1) {
            if (isCreater == 1) {//创建者
                String storageFlag = PreferencesUtils.getString(this, "OverplusStorageSpace", "");
                // The dialog appears only while the flag is empty, so at most once per stored
                // preference, and only for a logged-in user.
                if (TextUtils.isEmpty(storageFlag) && LoginManager.isThirdPartyUserLogined()) {
                    showStorageFullDialog(storagePersent, storageSpace
                            , attention, canUpload, 1, connTel);

                }
                // The flag is written whether or not the dialog was shown, so a creator who was
                // logged out at this point never sees the dialog from later replies.
                PreferencesUtils.putString(this, "OverplusStorageSpace", "frist");
            } else {
                showToast(resultBean.getAttention());
            }
        }

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showButton() {

    }

    /**
     * The parameters shadow the cached fields so each caller picks the isCreater value: 0 from the
     * create item, 1 from the storage reply. The button listener closes the dialog through
     * Dialogutils.hideAialog.
     */
    private void showStorageFullDialog(int storagePersent, String storageSpace, String attention, int canUpload, int isCreater, String connTel) {
        Dialogutils.showFullStorageDialog(this, storagePersent, storageSpace, attention, canUpload, isCreater, connTel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogutils.hideAialog();
            }
        });
    }
}
