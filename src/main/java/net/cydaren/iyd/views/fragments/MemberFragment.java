/*
 * Shows one membership tier's page: a privilege grid whose header holds the price packages,
 * storage usage, notes and a purchase button, all filled from the MembershipInfoBean given to
 * getInstance. onCreateView builds these in a fixed order, since each step reads fields the step
 * before it set, and creates the presenter last. Clicking purchase asks the presenter to save an
 * order for the selected package. A WxPayEveBus event starts polling the presenter for payment
 * status with the trade number stored through setOutTradeNo. Polling ends when showOrderPayStatus
 * reports success, which removes the fragment and posts PublishVipEveBus.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MemberCenter;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.MemberBean;
import net.cydaren.iyd.response.model.PublishVipEveBus;
import net.cydaren.iyd.response.model.WxPayEveBus;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.MemberPriceAdapter;
import net.cydaren.iyd.views.adapters.MemberPrivileAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_MemberCenter;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;

/**
 * 会员fragment
 */
public class MemberFragment extends BaseFragment implements View_MemberCenter {

    /**
     * Injected in onCreateView and nulled on reset; the header with prices and the purchase button
     * is attached to this recycler as an adapter header.
     */
    @InjectView(R.id.vip_privilege_recycler) RecyclerView vipPrivilegeRecycler;
    private View headerView;
    private RecyclerView priceRecyclerView;
    private TextView privilegeTextView;
    private TextView storageTextView;
    private TextView remindingTextView;
    private TextView rulesTextView;
    private TextView spaceTextView;
    private TextView agreementTextView;
    private Button purchaseButton;
    private ProgressBar storageProgressBar;

    /**
     * Source for every list, label and button state; getInstance must set it before onCreateView
     * reads it.
     */
    private MemberBean.ResultBean.MembershipInfoBean membershipInfo;
    /**
     * Membership ID sent when an order is saved; it starts as the first package's ID and changes
     * on each price-item click.
     */
    private long selectedMembershipId;
    /**
     * Trade number handed over by the presenter and passed back on each payment-status poll.
     */
    private String outTradeNo;
    /**
     * Selects the statistics codes in trackPriceClick, where only 0 and 1 send anything.
     */
    private int memberType;
    /**
     * 0 hides the storage row; 1, together with membership grade 1, makes the purchase button go
     * through the upgrade dialog check first.
     */
    private int showStorage;
    private String storageSummary;
    /**
     * Progress value for the storage bar; 90 or more switches the bar to a different drawable.
     */
    private int storageProgress;
    private Activity activity;

    private Presenter_MemberCenter presenter;
    private MemberPriceAdapter priceAdapter;
    private MemberPrivileAdapter privilegeAdapter;
    /**
     * The only message code the poll handler acts on.
     */
    public static final int MSG_FRESH_PAY_STATUS = 18;
    /**
     * Advances by 5 per poll, and polling stops once it reaches 60, so one payment event leads to
     * at most 12 status requests (0, 5, … 55).
     */
    private int pollCount = 0;
    @InjectView(R.id.dialog_loading_view) LinearLayout dialogLoadingView;
    /**
     * Tab strip of the hosting screen; the upgrade dialog's confirm button switches it to tab 1.
     */
    private SlidingTabLayout tabLayout;
    /**
     * Set once any package's total_fee exceeds 9999 and passed to the price adapter; nothing sets
     * it back to false.
     */
    private boolean hasExpensivePackage = false;


    /**
     * Fields are assigned directly on the new instance, and onCreateView depends on membershipInfo
     * being non-null.
     */
    public static MemberFragment getInstance(int memberType,
                                             MemberBean.ResultBean.MembershipInfoBean membershipInfo,
                                             String storageSummary, int storageProgress,
                                             int showStorage,Activity context,SlidingTabLayout tabLayout) {
        MemberFragment fragment = new MemberFragment();
        fragment.activity=context;
        fragment.memberType = memberType;
        fragment.membershipInfo = membershipInfo;
        fragment.storageProgress = storageProgress;
        fragment.storageSummary = storageSummary;
        fragment.showStorage = showStorage;
        fragment.tabLayout = tabLayout;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        // The guard keeps a second view creation from registering twice; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: injection fills vipPrivilegeRecycler, initPrivilegeList inflates
        // headerView, bindViews searches headerView, initPriceList needs priceRecyclerView, and
        // bindPurchaseSection needs the header's button and labels.
        ButterKnife.inject(this, view);
        initPrivilegeList();
        bindViews();
        // Position 0 marks the first package as selected, which matches the default ID that
        // bindPurchaseSection picks.
        initPriceList(0);
        bindPurchaseSection();
        initEmptyViews();
        return view;
    }

    /**
     * Creates the presenter only once, after the views; the purchase click does nothing while it
     * is null.
     */
    private void initEmptyViews() {
        if (presenter==null){
            presenter=new Presenter_MemberCenter(getActivity(),this);
        }
    }

    /**
     * Finds the header's widgets and shows each optional text only when its field is non-empty.
     */
    private void bindViews() {
        priceRecyclerView = (RecyclerView) headerView.findViewById(R.id.vip_price_recyclerview);
        privilegeTextView = (TextView) headerView.findViewById(R.id.vip_privilege_tv);
        storageTextView = (TextView) headerView.findViewById(R.id.vip_storage_tv);
        remindingTextView = (TextView) headerView.findViewById(R.id.vip_reminding_tv);
        rulesTextView = (TextView) headerView.findViewById(R.id.vip_rules_tv);
        spaceTextView = (TextView) headerView.findViewById(R.id.vip_space_tv);
        agreementTextView = (TextView) headerView.findViewById(R.id.vip_agreement_tv);
        purchaseButton = (Button) headerView.findViewById(R.id.vip_btn);
        View view = headerView.findViewById(R.id.vip_view);
        storageProgressBar = (ProgressBar) headerView.findViewById(R.id.vip_storage_sb);
        String memberType_one_year_description = (String) membershipInfo.getAgreement_description();
        if (TextUtils.isEmpty(memberType_one_year_description)){
            agreementTextView.setVisibility(View.GONE);
            }else {
            agreementTextView.setVisibility(View.VISIBLE);
            agreementTextView.setText(memberType_one_year_description);
        }
        final String upgradeIntroduction=( String) membershipInfo.getUpgrade_introduction();
        final String upgradeIntroductionBold = (String) membershipInfo.getUpgrade_introduction_bold();
        // The rules label stays visible if either introduction text exists, and its click shows
        // both texts in an upgrade dialog.
        if (TextUtils.isEmpty(upgradeIntroduction)&&TextUtils.isEmpty(upgradeIntroductionBold)){
            rulesTextView.setVisibility(View.GONE);
        }else{
            rulesTextView.setVisibility(View.VISIBLE);
            rulesTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialogutils.showUpgradeDialog(getActivity(),"升级规则",upgradeIntroductionBold,upgradeIntroduction,0);
                }
            });
        }
        String memberType_one_year_price_description = membershipInfo.getPurchase_description();
        if (TextUtils.isEmpty(memberType_one_year_price_description)){
            remindingTextView.setVisibility(View.GONE);
        }else{
            remindingTextView.setVisibility(View.VISIBLE);
            remindingTextView.setText(memberType_one_year_price_description);
        }
        // The storage label, space label, divider view and bar are hidden or shown together.
        if (showStorage == 0) {
            storageTextView.setVisibility(View.GONE);
            spaceTextView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            storageProgressBar.setVisibility(View.GONE);
        } else {
            storageTextView.setVisibility(View.VISIBLE);
            spaceTextView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            storageTextView.setText(storageSummary);
            storageProgressBar.setVisibility(View.VISIBLE);
            storageProgressBar.setProgress(storageProgress);
            // Example: storageProgress 92 uses the seekber_vip_bager drawable, and 89 uses
            // seekber_vip.
            if (storageProgress >=90){
                storageProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekber_vip_bager));
            }else {
                storageProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekber_vip));
            }
        }
    }

    /**
     * Builds the three-column privilege grid and attaches the header that bindViews and
     * initPriceList then work on.
     */
    private void initPrivilegeList() {
        List<MemberBean.ResultBean.MembershipInfoBean.PrivilegesBean> privilegesBeen = membershipInfo.getPrivileges();
        vipPrivilegeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        privilegeAdapter = new MemberPrivileAdapter(getActivity(), R.layout.member_privile_itme, privilegesBeen);
        vipPrivilegeRecycler.setAdapter(privilegeAdapter);
        // Passing the parent with attach false lets the header take layout params from the parent
        // without being added to it; the adapter adds it.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.fragment_member_heand, (ViewGroup) vipPrivilegeRecycler.getParent(), false);
        privilegeAdapter.addHeaderView(headerView);
    }

    /**
     * Builds a fresh price adapter with the given position as the selected one; each item click
     * calls this again with the clicked position, replacing the adapter and its listener.
     */
    private void initPriceList(int position) {
        final List<MemberBean.ResultBean.MembershipInfoBean.PackagesBean> membershipsInfoBeanList = membershipInfo.getPackages();
        priceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Example: fees 600, 12000 and 300 set the flag, because 12000 is over 9999.
        for (MemberBean.ResultBean.MembershipInfoBean.PackagesBean packages : membershipsInfoBeanList){
            long total_fee = packages.getTotal_fee();
            if (total_fee>9999){
                hasExpensivePackage=true;
            }
        }
        priceAdapter = new MemberPriceAdapter(R.layout.member_price_itme, membershipsInfoBeanList, position,hasExpensivePackage);
        priceRecyclerView.setAdapter(priceAdapter);

        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Click order: record statistics, outline the tapped item, remember its membership
                // ID, then rebuild the list so the adapter marks the new position as selected.
                trackPriceClick(position);
                RelativeLayout imageView= (RelativeLayout) view.findViewById(R.id.vip_line);
                imageView.setBackgroundResource(R.drawable.brown_stroke_btn);
                selectedMembershipId=membershipsInfoBeanList.get(position).getMembership_id();
                initPriceList(position);
            }
        });
    }

    /**
     * 点击不同会员套餐埋点
     * @param position 点击的列表位置
     */
    private void trackPriceClick(int position) {
        // Sends one statistics record for positions 0 to 2; any other position or member type
        // records nothing.
        if (memberType == 0){
            switch (position){
                case 0:
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"v111","v11",StatisticsUtils.getSelfparams(null),"0"));
                    break;
                case 1:
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"v112","v11",StatisticsUtils.getSelfparams(null),"0"));
                    break;
                case 2:
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"v113","v11",StatisticsUtils.getSelfparams(null),"0"));
                    break;
            }
        }else if (memberType ==1){
            switch (position){
                case 0:
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"v121","v12",StatisticsUtils.getSelfparams(null),"0"));
                    break;
                case 1:
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"v122","v12",StatisticsUtils.getSelfparams(null),"0"));
                    break;
                case 2:
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"v123","v12",StatisticsUtils.getSelfparams(null),"0"));
                    break;
            }
        }
    }

    /**
     * Defaults the order to the first package, then sets the privilege title, storage values,
     * button label and button state.
     */
    private void bindPurchaseSection() {
        if (membershipInfo.getPackages() != null && membershipInfo.getPackages().get(0) != null) {
            selectedMembershipId = membershipInfo.getPackages().get(0).getMembership_id();
        }
        if (!TextUtils.isEmpty(membershipInfo.getPrivilege_title())) {
            if (privilegeTextView != null) {
                privilegeTextView.setVisibility(View.VISIBLE);
                privilegeTextView.setText(membershipInfo.getPrivilege_title());
            }
        }
        storageTextView.setText(storageSummary);
        storageProgressBar.setProgress(storageProgress);
        // An is_canbuy of 0 greys out and disables the purchase button; any other value enables
        // it.
        int is_canbuy = membershipInfo.getIs_canbuy();
        if (!TextUtils.isEmpty(membershipInfo.getPurchase_title())) {
            String buyBtnNameOne = membershipInfo.getPurchase_title();
            purchaseButton.setText(buyBtnNameOne);
        }
        if (is_canbuy == 0) {
            purchaseButton.setBackgroundResource(R.drawable.background_gray_button_shape);
            purchaseButton.setEnabled(false);
            purchaseButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            purchaseButton.setBackgroundResource(R.drawable.brow_btn_back);
            purchaseButton.setEnabled(true);
            purchaseButton.setTextColor(getResources().getColor(R.color.brown_tv));
        }
        agreementTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"v114","v11",StatisticsUtils.getSelfparams(null),"0"));
                // Opens the member agreement page in the in-app web view; the address is built
                // from a base and a string resource.
                ToggleAcitivyUtil.toWebViewPageActivity(getActivity(), "http://m.sports-app.example" +
                        getActivity().getString(R.string.memberAgreement), "示例应用会员服务协议");
            }
        });
        purchaseButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (presenter != null) {
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"v115","v11",StatisticsUtils.getSelfparams(null),"0"));
                    // For grade 1 with storage shown, the order goes through at once only if the
                    // dialog_center preference is set, which the dialog stores when its checkbox
                    // is ticked; otherwise the upgrade dialog lets the user choose.
                    if (membershipInfo.getMembership_grade()==1&&showStorage==1){
                        String string = PreferencesUtils.getString(activity, "dialog_center");
                        if (!TextUtils.isEmpty(string)){
                            presenter.saveMembershipOrderInfo(selectedMembershipId, 0,null);
                        }else{
                        showTwoBlueDialog(activity, "普通会员续费不会提升内存等级哦, 建议升级黄金会员", "继续", "升级");
                        }
                    }else{
                        presenter.saveMembershipOrderInfo(selectedMembershipId, 0,null);
                    }
                }
            }
        });
    }


    /**
     * Repeats the view teardown: the handler drops pending polls and the bus registration is
     * removed only if still present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (this.pollHandler != null) {
            this.pollHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Stops polling and leaves the event bus when the view goes, so no queued status request or
     * event reaches a view that no longer exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showButton() {}

    @Override
    public void enablePayButton() {}

    @Override
    public void showProgressbar() {
        // The null check covers calls made after reset has nulled the injected view.
        if (dialogLoadingView!=null)
            dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView!=null)
            dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void getVIPInfo(MemberBean info) {}

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not need this fragment to be attached.
        ToastUtils.show(IYDApp.getContext(), msg);
    }

    @Override
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
    /**
     * Each MSG_FRESH_PAY_STATUS triggers one status request while pollCount is below 60; the next
     * poll is queued by showOrderPayStatus, not here.
     */
    private  Handler pollHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if((message.what==MSG_FRESH_PAY_STATUS)&&(presenter!=null)){
                if (pollCount<60){
                    pollCount+=5;
                    presenter.getPaymentStatus(outTradeNo);
                }
            }
        }
    };

    /**
     * EventBus calls this on the main thread for each WxPayEveBus event: it resets the counter,
     * polls at once and shows the loading view.
     */
    public void onEventMainThread(WxPayEveBus eve) {
        if (pollHandler != null) {
            pollCount = 0;
            pollHandler.sendEmptyMessage(MSG_FRESH_PAY_STATUS);
            showProgressbar();
        }
    }

    /**
     * Refreshes the token synchronously; when that returns 0 and type is 0, the order for the
     * selected package is submitted again.
     */
    @Override
    public void refreshToken(int type) {
        Presenter_Token presenterToken = new Presenter_Token(activity);
        int result = presenterToken.refreshToken();
        if (result==0&& type==0){
            if (presenter!=null){
                presenter.saveMembershipOrderInfo(selectedMembershipId,0,null);
            }
        }
    }

    /**
     * Status 0 ends polling: the fragment removes itself and posts PublishVipEveBus. Any other
     * status queues another poll after 5000 ms, which pollHandler runs only while pollCount is
     * below 60.
     */
    @Override
    public void showOrderPayStatus(int status) {
        // mIsViewDestroyed comes from BaseFragment; returning here keeps a late response from
        // touching the fragment manager after the view is gone.
        if (mIsViewDestroyed) return;
        if (status == 0) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(MemberFragment.this).commit();
            PublishVipEveBus eveBus = new PublishVipEveBus();
            EventBus.getDefault().post(eveBus);
        } else {
            if (pollHandler != null) {
                pollHandler.sendEmptyMessageDelayed(MSG_FRESH_PAY_STATUS, 5000);
            }
        }
    }
    /**
     * Shows a full-width dialog with a checkbox; ticking it before pressing either button stores
     * dialog_center, so later purchase clicks skip this dialog. The context must be an Activity,
     * because it is cast to read the screen width.
     */
    public void showTwoBlueDialog(final Context context, String message, String cancel, String comfirm) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_ok_cancel_blue_two_stage);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);
        TextView messageTV = (TextView) dialog.findViewById(R.id.blue_prompt_message_infor);
        TextView cancelTV = (TextView) dialog.findViewById(R.id.blue_left_text);
        TextView comfirmTV = (TextView) dialog.findViewById(R.id.blue_right_text);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.check_agreement);
        checkBox.setVisibility(View.VISIBLE);
        messageTV.setText(message);
        cancelTV.setText(cancel);
        comfirmTV.setText(comfirm);
        // Confirm switches the tab strip to tab 1 without placing an order.
        comfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()){
                    PreferencesUtils.putString(context,"dialog_center","frist");
                }
                tabLayout.setCurrentTab(1);
                if (dialog!=null) dialog.dismiss();
            }
        });
        // Cancel places the order for the selected package anyway.
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()){
                    PreferencesUtils.putString(context,"dialog_center","frist");
                }
                presenter.saveMembershipOrderInfo(selectedMembershipId,0,null);
                if (dialog!=null) dialog.dismiss();
            }
        });
        dialog.show();
    }


}
