/*
 * Shows the state of a request to switch the user's system, and lets the user submit a new request
 * or withdraw a pending one. onCreate reads the current system from the launch intent, derives the
 * other system as the target and asks the presenter for the request state. showChangeStatusBean
 * then lays out either the entry form (status 0) or the pending request with its countdown and
 * referrer (status 1). The confirm button's text picks the action: on success, a submit reloads
 * the state through showChangeSys and a withdrawal closes the screen through CancelChangeSystem.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ReplacementSystemActivity;
import net.cydaren.iyd.response.model.ChangeStatusBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ReplacementSystemActivity;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 转换体系
 */
public class ReplacementSystemActivity extends BaseActivity implements View_ReplacementSystemActivity {
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.explain_liner)
    LinearLayout explainLiner;
    @InjectView(R.id.change_title)
    TextView changeTitle;
    @InjectView(R.id.change_infor_et)
    EditText changeInforEt;
    @InjectView(R.id.num_tv)
    TextView numTv;
    @InjectView(R.id.referee_title)
    TextView refereeTitle;
    @InjectView(R.id.referee_infor_et)
    EditText refereeInforEt;
    @InjectView(R.id.determine_btn)
    Button determineBtn;
    @InjectView(R.id.explain_infor)
    TextView explainInfor;
    @InjectView(R.id.view_explain)
    View viewExplain;
    @InjectView(R.id.view_title)
    View viewTitle;
    @InjectView(R.id.explain_title)
    TextView explainTitle;
    @InjectView(R.id.change_infor_tv)
    TextView changeInforTv;
    @InjectView(R.id.rela_change)
    RelativeLayout relaChange;
    @InjectView(R.id.user_head_image)
    CircleImageView userHeadImage;
    @InjectView(R.id.user_name_tv)
    TextView userNameTv;
    @InjectView(R.id.user_position_tv)
    TextView userPositionTv;
    @InjectView(R.id.user_uid_tv)
    TextView userUidTv;
    @InjectView(R.id.uesr_all_infor_rala)
    RelativeLayout uesrAllInforRala;
    @InjectView(R.id.uesr_all_infor_view)
    View uesrAllInforView;
    @InjectView(R.id.count_down_tv)
    TextView countDownTv;
    @InjectView(R.id.surplus_time_tv)
    CountdownView surplusTimeTv;
    @InjectView(R.id.now_time_tv)
    TextView nowTimeTv;
    @InjectView(R.id.referee_infor_relative)
    RelativeLayout refereeInforRelative;
    @InjectView(R.id.change_infor_view)
    View changeInforView;
    @InjectView(R.id.time_linear)
    LinearLayout timeLinear;
    @InjectView(R.id.rela_repla)
    RelativeLayout relaRepla;
    @InjectView(R.id.time_view)
    View timeView;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    //点亮体系
    private long systemType;
    //点亮体系
    private int targetSystem;
    //点亮体系key
    public static final String SYSTEM = "system";
    //P层
    private Presenter_ReplacementSystemActivity presenter;

    /**
     * Last referee uid parsed from refereeInforEt; it is written only when that field holds
     * non-empty text.
     */
    private long refereeUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement_system);
        // Views must be bound before the following calls, which all use injected fields such as
        // changeInforEt.
        ButterKnife.inject(this);
        // readSystemExtra runs before loadReplacement so the presenter request carries the
        // intent's systemType rather than 0.
        readSystemExtra();
        loadReplacement();
        addCharCountWatcher();
    }

    /**
     * 获取启动数据
     */
    private void readSystemExtra() {
        // systemType defaults to 0 when the SYSTEM extra is absent, and callers must store a long
        // because getLongExtra returns the default for other types. targetSystem becomes the
        // opposite system, so 1 gives 2 and 2 gives 1. Any other value leaves targetSystem at 0,
        // and setReplacementSystem then receives that 0.
        systemType = getIntent().getLongExtra(SYSTEM, 0l);
        if (systemType == 1l) {
            this.targetSystem = 2;
        } else if (systemType == 2l) {
            this.targetSystem = 1;
        }
    }

    /**
     * 获取刷新数据
     */
    private void loadReplacement() {
        // The presenter is created once and reused, because showChangeSys calls loadReplacement
        // again after a successful submit.
        if (presenter == null) {
            presenter = new Presenter_ReplacementSystemActivity(this, this);
        }
        presenter.getReplacement(systemType);
        // The touch listener is set again on every reload, but setOnTouchListener keeps only one
        // listener, so repeat calls replace it rather than stack.
        changeInforEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the text field, the parent is told not to take over the
                // gesture, so a drag scrolls the text instead of the enclosing container. On
                // ACTION_UP the parent may intercept again. Returning false keeps the EditText's
                // own touch handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /**
     * EditText监听器
     */
    private void addCharCountWatcher() {
        changeInforEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                String txt = s.toString();
                // Shows the current length against 120, so typing "hello" shows 5/120. This
                // listener only displays the count; nothing here limits the input.
                numTv.setText(txt.length() + "/" + 120);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After reset the injected fields are null, which is why showProgressbar and
        // hideProgressbar check dialogLoadingView first.
        ButterKnife.reset(this);
    }

    @Override
    public void showProgressbar() {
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
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }


    @Override
    public void showChangeStatusBean(ChangeStatusBean entity) {
        // getResult is read before the destroyed check, so entity itself must not be null even
        // when the screen is already gone.
        ChangeStatusBean.ResultBean resultBean = entity.getResult();
        if (mIsViewDestroyed) {
            return;
        }

        // A null result leaves every view unchanged; relaRepla becomes visible only once a result
        // arrives.
        if (resultBean != null) {
            relaRepla.setVisibility(View.VISIBLE);
            explainInfor.setText(resultBean.getIntroduction());
            // Only statuses 0 and 1 change the layout; any other value just shows the introduction
            // text.
            switch (resultBean.getStatusX()) {
                case 0:
                    //状态显示
                    if (systemType == 1) {
                        // In status 0 the referee prompt and field appear only for systemType 1
                        // and are hidden for 2. With any other systemType they keep the visibility
                        // they already have.
                        refereeTitle.setVisibility(View.VISIBLE);
                        refereeInforEt.setVisibility(View.VISIBLE);
                    } else if (systemType == 2) {
                        refereeTitle.setVisibility(View.GONE);
                        refereeInforEt.setVisibility(View.GONE);
                    }
                    tvTitle.setText("转换体系");
                    // 统计已经输入的字数
                    numTv.setVisibility(View.VISIBLE);
                    // Status 0 is the entry form: the editable reason and its counter are shown,
                    // while the read-only reason, referrer card and countdown rows are hidden. The
                    // button text is not set here, so the confirm branch in onViewClicked relies
                    // on the button already reading 确认更换.
                    changeInforEt.setVisibility(View.VISIBLE);
                    changeInforTv.setVisibility(View.GONE);
                    changeInforView.setVisibility(View.GONE);
                    uesrAllInforRala.setVisibility(View.GONE);
                    uesrAllInforView.setVisibility(View.GONE);
                    countDownTv.setVisibility(View.GONE);
                    timeLinear.setVisibility(View.GONE);
                    timeView.setVisibility(View.GONE);
                    break;
                case 1:
                    //转入中
                    tvTitle.setText("转换中");
                    // 统计已经输入的字数
                    numTv.setVisibility(View.GONE);
                    // Status 1 is a pending request: the reason becomes read-only text, and the
                    // change time and countdown rows appear.
                    changeInforEt.setVisibility(View.GONE);
                    changeInforTv.setVisibility(View.VISIBLE);
                    changeInforView.setVisibility(View.VISIBLE);
                    refereeInforEt.setVisibility(View.GONE);
                    countDownTv.setVisibility(View.VISIBLE);
                    timeLinear.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.VISIBLE);
                    //当前时间
                    nowTimeTv.setText(resultBean.getChange_time());
                    //剩余时间
                    surplusTimeTv.start(resultBean.getChange_countdown());
                    // When the countdown finishes, the button is disabled and restyled, so it can
                    // no longer trigger the withdrawal.
                    surplusTimeTv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            determineBtn.setEnabled(false);
                            determineBtn.setBackgroundResource(R.drawable.add_photo_album_edit_text_shape);
                        }
                    });
                    //选择理由
                    changeInforTv.setText(resultBean.getReason());
                    ChangeStatusBean.ResultBean.ReferrerBean referrer = resultBean.getReferrer();
                    // The referee title is hidden first and shown again only when a referrer
                    // exists, so a request without one shows neither the title nor the card. For
                    // example, referrer uid 123 with title X shows "uid:123" and "[X]".
                    refereeTitle.setVisibility(View.GONE);
                    if (referrer != null) {
                        uesrAllInforView.setVisibility(View.VISIBLE);
                        refereeTitle.setVisibility(View.VISIBLE);
                        uesrAllInforRala.setVisibility(View.VISIBLE);
                        userNameTv.setText(referrer.getName());
                        userPositionTv.setText("[" + referrer.getTitle() + "]");
                        userUidTv.setText("uid:" + referrer.getUid());
                        ImageUtils.showCircleImgViaNet(userHeadImage,
                                referrer.getImg_url(),
                                R.mipmap.iyd_default_profile_photo);
                    }
                    // Setting the text to 撤销更换 switches onViewClicked to the withdraw branch.
                    // Enabling the button here re-enables it if an earlier countdown end had
                    // disabled it.
                    determineBtn.setEnabled(true);
                    determineBtn.setBackgroundResource(R.drawable.back_yellow_button_shape);
                    determineBtn.setText("撤销更换");
                    break;
            }
        }
    }


    @Override
    public void showChangeSys(ResponseBean entity) {
        if (mIsViewDestroyed) return;
        Dialogutils.hideAialog();
        // Status 0 means success, and the state is then fetched again; any other status shows the
        // server message instead.
        if (entity.getStatus() != 0) {
            showMsg(entity.getMsg());
        } else {
            loadReplacement();
        }
    }

    @Override
    public void CancelChangeSystem(ResponseBean entity) {
        if (mIsViewDestroyed) return;
        Dialogutils.hideAialog();
        if (entity.getStatus() != 0) {
            showMsg(entity.getMsg());
        } else {
            // A successful withdrawal closes the screen instead of reloading the state.
            finish();

        }
    }

    @OnClick({R.id.left_back_tv, R.id.determine_btn})
    public void onViewClicked(View view) {
        // Both bound views route here. The confirm button's action is chosen by its current text
        // rather than by a stored field, so the text set in showChangeStatusBean effectively holds
        // the screen's mode.
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.determine_btn:
                //确认更换
                if (determineBtn.getText().equals("撤销更换")) {
                    //统计
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "n241", "n24", "", "0"));
                    //点击确定取消更换
                    Dialogutils.showTwoBlueDialog(this, ResourceUtils.getString(R.string.tips), "确定取消更换？", ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.ok), new View.OnClickListener() {
                        // In the withdraw branch the first listener records confirm 0 and calls
                        // setAnnul, while the second listener records confirm 1 and only closes
                        // the dialog. On this path, Dialogutils.hideAialog runs later in
                        // CancelChangeSystem.
                        @Override
                        public void onClick(View v) {
                            //统计
                            Map<String, String> map = new HashMap<>();
                            map.put("confirm", "0");
                            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(ReplacementSystemActivity.this, "n242", "n24", StatisticsUtils.getSelfparams(map), "0"));
                            //取消更换
                            presenter.setAnnul();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //统计
                            Map<String, String> map = new HashMap<>();
                            map.put("confirm", "1");
                            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(ReplacementSystemActivity.this, "n242", "n24", StatisticsUtils.getSelfparams(map), "0"));
                            Dialogutils.hideAialog();
                        }
                    });
                } else if (determineBtn.getText().equals("确认更换")) {
                    //统计
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "n22", "n2", "", "0"));
                    //点击确定确认更换体系
                    Dialogutils.showTwoBlueDialog(this, ResourceUtils.getString(R.string.tips), "确定更换体系？", ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.ok), new View.OnClickListener() {
                        // In the submit branch the acting listener records confirm 1 and the other
                        // listener records 0, the reverse of the values used in the withdraw
                        // branch.
                        @Override
                        public void onClick(View v) {
                            //统计
                            Map<String, String> map = new HashMap<>();
                            map.put("confirm", "1");
                            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(ReplacementSystemActivity.this, "n23", "n2", StatisticsUtils.getSelfparams(map), "0"));
                            //确认转换体系
                            if (refereeInforEt != null) {
                                // The trimmed referee text must consist only of digits for
                                // Long.parseLong to succeed; for example " 42 " sends 42. An empty
                                // field sends 0 as the referee uid. The reason text is sent
                                // untrimmed.
                                String s = refereeInforEt.getText().toString().trim();
                                if (!TextUtils.isEmpty(s)) {
                                    refereeUid = Long.parseLong(s);
                                    presenter.setReplacementSystem(targetSystem, refereeUid, changeInforEt.getText().toString());
                                } else {
                                    presenter.setReplacementSystem(targetSystem, 0l, changeInforEt.getText().toString());
                                }
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //统计
                            Map<String, String> map = new HashMap<>();
                            map.put("confirm", "0");
                            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(ReplacementSystemActivity.this, "n23", "n2", StatisticsUtils.getSelfparams(map), "0"));
                            Dialogutils.hideAialog();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void refreshToken(int token) {
    }
}
