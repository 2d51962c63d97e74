/*
 * Shows a promotion assessment screen: avatar, name, level titles, a countdown split into single
 * digits, an assessment list and a display-only progress bar. The fragment reads page type and
 * role from its arguments, asks Presenter_AssessmentDataActivity for data and sends a statistics
 * event. The presenter receives this fragment as its IView_AssessmentDataActivity, and
 * showAssessmentDataBean fills the bound views. After filling them, scheduleTick starts a
 * MyHandler loop that applies targetProgress to the seek bar once a second. onDestroyView unbinds
 * the views and removes all pending handler work.
 */
package net.cydaren.iyd.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AssessmentDataActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.AssessmentDataBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.PromotionItemAdapter;
import net.cydaren.iyd.views.iview.IView_AssessmentDataActivity;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 晋升fragment
 */
public class PromotionFragment extends Fragment implements IView_AssessmentDataActivity {
    /**
     * Argument keys written by getInstance and read back in onActivityCreated. TYPE holds the int
     * page type and SYS_TYPE holds the long role.
     */
    public static final String TYPE = "type";
    public static final String SYS_TYPE = "sys_type";

    private View rootView;
    /**
     * The injector fills these fields in onCreateView and nulls them in onDestroyView. Code that
     * can run outside that window must null-check them.
     */
    @InjectView(R.id.user_head_image)
    CircleImageView userHeadImage;
    @InjectView(R.id.assessment_Name)
    TextView assessmentName;
    @InjectView(R.id.assessmengt_title)
    TextView assessmengtTitle;
    @InjectView(R.id.assessmengt_superior_title)
    TextView assessmengtSuperiorTitle;
    @InjectView(R.id.toplinearLayout)
    RelativeLayout toplinearLayout;
    @InjectView(R.id.seekbar_proges)
    SeekBar seekbarProges;
    @InjectView(R.id.progesssText)
    TextView progesssText;
    @InjectView(R.id.seekBarLinear)
    LinearLayout seekBarLinear;
    @InjectView(R.id.assessmengt_time)
    TextView assessmengtTime;
    @InjectView(R.id.hide_Linear)
    LinearLayout hideLinear;
    @InjectView(R.id.noView_tv)
    TextView noViewTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.text_numberA)
    TextView textNumberA;
    @InjectView(R.id.text_numberB)
    TextView textNumberB;
    @InjectView(R.id.text_numberC)
    TextView textNumberC;
    @InjectView(R.id.mine_linear_rank)
    LinearLayout mineLinearRank;
    @InjectView(R.id.text_numberD)
    TextView textNumberD;
    @InjectView(R.id.text_numberE)
    TextView textNumberE;
    @InjectView(R.id.mine_linear_ran)
    LinearLayout mineLinearRan;
    @InjectView(R.id.bigpicture_Image)
    ImageView bigpictureImage;
    @InjectView(R.id.back_image)
    RelativeLayout backImage;
    @InjectView(R.id.recycler_prone)
    RecyclerView recyclerProne;
    @InjectView(R.id.recycler_title)
    RelativeLayout recyclerTitle;
    @InjectView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Created on first use in loadAssessmentData. refreshToken reuses it and does nothing while it
     * is still null.
     */
    private Presenter_AssessmentDataActivity presenter;
    /**
     * A value of 1 or 2 selects the statistics event and the title and image layout. Any other
     * value still requests data but sends no statistics event.
     */
    private int pageType;

    /**
     * Starts as the list given to the adapter. After data arrives it is reassigned to whatever
     * promotionAdapter.getData() returns.
     */
    private List<AssessmentDataBean.ResultBean.AssessmentBean> assessmentList;
    private PromotionItemAdapter promotionAdapter;
    /**
     * Role 1 sends ownIdentity in statistics, and any other role sends otherIdentity. Role 2 picks
     * the big_picture drawable when the top level is reached.
     */
    private long role;
    /**
     * Created with the fragment, so it uses the looper of the thread that constructs the fragment.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * targetProgress is the value pushed to the seek bar on every tick. progressTick starts from
     * the same mInfo progress and goes up by one per message.
     */
    private long targetProgress;
    private long progressTick;
    private int lookahead = 2;
    private int ownIdentity = 1;
    private int otherIdentity = 0;

    /**
     * Stores both values in the argument Bundle rather than in fields, so they are still available
     * when the framework re-creates the fragment.
     */
    public static PromotionFragment getInstance(int pageType, long role) {
        PromotionFragment fragment = new PromotionFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, pageType);
        args.putLong(SYS_TYPE, role);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container is not used. The inject call that follows
        // must run before any bound field is touched.
        rootView = View.inflate(getActivity(), R.layout.promotion_fragment, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, pageType and role stay 0. The request then goes out for type 0 and no
        // statistics event is sent.
        if (getArguments() != null) {
            pageType = getArguments().getInt(TYPE);
            role = getArguments().getLong(SYS_TYPE);
        }
        // showAssessmentDataBean dereferences promotionAdapter, which setupRecycler creates on the
        // next line.
        loadAssessmentData(pageType);

        setupRecycler();

    }


    /**
     * Issues the data request first, then reports a statistics event. Example: type 2 with role 1
     * puts identy = "1" and sends event n32; type 1 with role 3 puts identy = "0" and sends n33.
     */
    private void loadAssessmentData(int type) {
        if (presenter == null) {
            presenter = new Presenter_AssessmentDataActivity(getActivity(), this);
        }
        presenter.showAssessmentdata(type);
        Map<String, String> params = new HashMap<>();
        if (type == 2) {
            if (role == 1) {
                params.put("identy", ownIdentity + "");

                // The map is wrapped by getSelfparams and then by getFinalParams together with the
                // event codes. The role branches differ only in the identy value.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(getActivity(), "n32", "n3", StatisticsUtils.getSelfparams(params), "0"));
            } else {
                params.put("identy", otherIdentity + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(getActivity(), "n32", "n3", StatisticsUtils.getSelfparams(params), "0"));
            }

        } else if (type == 1) {
            if (role == 1) {
                params.put("identy", ownIdentity + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(getActivity(), "n33", "n3", StatisticsUtils.getSelfparams(params), "0"));
            } else {
                params.put("identy", otherIdentity + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(getActivity(), "n33", "n3", StatisticsUtils.getSelfparams(params), "0"));
            }
        }
    }

    /**
     * 初始化晋升列表控件
     */
    private void setupRecycler() {
        assessmentList = new ArrayList<>();
        // Nested scrolling is turned off on the next lines, so the list does not take part in
        // nested scrolling with its parents.
        recyclerProne.setLayoutManager(new Fixed.LinearLayoutManager(getActivity()));
        promotionAdapter = new PromotionItemAdapter(R.layout.promotionitem_adpater, assessmentList, getActivity());
        recyclerProne.setAdapter(promotionAdapter);
        recyclerProne.setNestedScrollingEnabled(false);
    }

    @Override
    public void showProgressbar() {
        // A null check is needed because the presenter can call back after onDestroyView has reset
        // the bound views.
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
    public void showButton() {

    }

    @Override
    public void showToast(String message) {
        // Messages appear in the empty-state text view instead of a toast. A null message leaves
        // the view as it was.
        if (message != null && noViewTv != null) {
            noViewTv.setVisibility(View.VISIBLE);
            noViewTv.setText(message);
        }

    }

    @Override
    public void refreshToken(int pageType) {
        // Repeats the request only when refreshToken returns 0. It uses the pageType passed in,
        // not the field.
        if (new Presenter_Token(getActivity()).refreshToken() == 0) {
            if (presenter != null) {
                presenter.showAssessmentdata(pageType);
            }
        }
    }

    @Override
    public void showFaile(Exception e) {

    }

    @Override
    public void showAssessmentDataBean(final AssessmentDataBean bean) {
        // noViewTv is hidden first. A null result, a null m_info or already-reset views then end
        // the method early, leaving the rest of the screen as it was.
        if (bean != null) {
            if (noViewTv != null) {
                noViewTv.setVisibility(View.GONE);
            }
            if (bean.getResult() == null) {
                return;
            }
            AssessmentDataBean.ResultBean.MInfoBean mInfo = bean.getResult().getM_info();

            if (mInfo == null) {
                return;
            }
            if (userHeadImage == null) {
                return;
            }
            GlideUtils.diskCacheFragmentDATA(this, mInfo.getImg_url(), userHeadImage);
            assessmentName.setText(mInfo.getName());

            long is_highest = bean.getResult().getIs_highest();
            // Only is_highest == 1 changes these views. Page type 1 shows hideLinear; any other
            // page type shows backImage with a drawable chosen by role. Otherwise the layout's own
            // visibility stays.
            if (is_highest == 1) {
                if (pageType == 1) {
                    hideLinear.setVisibility(View.VISIBLE);
                    backImage.setVisibility(View.GONE);
                } else {
                    hideLinear.setVisibility(View.GONE);
                    backImage.setVisibility(View.VISIBLE);
                    if (role == 2) {
                        bigpictureImage.setBackgroundResource(R.drawable.big_picture);
                    } else {
                        bigpictureImage.setBackgroundResource(R.drawable.picture_big);
                    }
                }
            }
            // Splits the countdown into digits. For "120", A=1, B=2, C=0 and the three-digit row
            // is shown. For "12", D=1 and E=2; for "5", E=5; both show the other row. Other
            // lengths change nothing. Each loop pass writes the same values, so an empty string
            // leaves the digits unchanged.
            String assessCountdownMonth = bean.getResult().getAssess_countdown();
            for (int i = 0; i < assessCountdownMonth.length(); i++) {

                if (assessCountdownMonth.length() == 3) {
                    String textA = assessCountdownMonth.substring(0, 1);
                    String textB = assessCountdownMonth.substring(1, 2);
                    String textC = assessCountdownMonth.substring(2, 3);
                    mineLinearRan.setVisibility(View.GONE);
                    mineLinearRank.setVisibility(View.VISIBLE);
                    textNumberA.setText(textA);
                    textNumberB.setText(textB);
                    textNumberC.setText(textC);
                } else if (assessCountdownMonth.length() == 1) {
                    String textE = assessCountdownMonth.substring(0, 1);
                    textNumberE.setText(textE);
                    mineLinearRan.setVisibility(View.VISIBLE);
                    mineLinearRank.setVisibility(View.GONE);
                } else if (assessCountdownMonth.length() == 2) {
                    String textD = assessCountdownMonth.substring(0, 1);
                    String textE = assessCountdownMonth.substring(1, 2);
                    mineLinearRan.setVisibility(View.VISIBLE);
                    mineLinearRank.setVisibility(View.GONE);
                    textNumberD.setText(textD);
                    textNumberE.setText(textE);
                }
            }
            List<AssessmentDataBean.ResultBean.AssessmentBean> assessment = bean.getResult().getAssessment();
            // An empty list keeps the adapter's previous data. assessmentList then points at the
            // adapter's current data either way.
            if (assessment.size() != 0) {
                promotionAdapter.setNewData(assessment);
            }
            assessmentList = promotionAdapter.getData();
            promotionAdapter.notifyDataSetChanged();
            progressTick = mInfo.getProgress();

            // Titles are built as "LV" + level + title, for example level 3 → "LV3" followed by
            // the title. On page type 1 only the superior title view is written.
            if (pageType == 1) {
                assessmengtSuperiorTitle.setText("LV" + mInfo.getLevel() + mInfo.getTitle());
            } else {
                if (is_highest == 1) {
                    assessmengtTitle.setVisibility(View.GONE);
                    assessmengtSuperiorTitle.setText(mInfo.getSuperior_title());
                } else {
                    assessmengtTitle.setVisibility(View.VISIBLE);
                    assessmengtTitle.setText("LV" + mInfo.getLevel() + mInfo.getTitle());
                    assessmengtSuperiorTitle.setText("LV" + mInfo.getSuperior_level() + mInfo.getSuperior_title());
                }
            }
            String period = bean.getResult().getAssess_period();
            assessmengtTime.setText("考核周期:" + period);
            // Setting targetProgress and then adding the listener below means the first handler
            // tick positions the label.
            targetProgress = mInfo.getProgress();


            seekbarProges.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label shows the bean's progress, not the slider's progress argument.
                    progesssText.setText(bean.getResult().getM_info().getProgress() + "%");

                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    progesssText.measure(w, h);
                    int textWidth = progesssText.getMeasuredWidth();

                    int seekbarWidth = seekbarProges.getMeasuredWidth();

                    // The cast requires progesssText to sit directly in a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progesssText.getLayoutParams();

                    // keep the label above the thumb, shifted by its own width share
                    double i = ((double) progress / (double) seekbarProges.getMax()) * seekbarWidth - ((double) textWidth * (double) progress / (double) seekbarProges.getMax());

                    layoutParams.leftMargin = (int) i - 20;
                    progesssText.setLayoutParams(layoutParams);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

            });


            // the progress bar is display-only
            seekbarProges.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            scheduleTick();
        }

    }

    /**
     * The second argument to postAtTime is an absolute SystemClock.uptimeMillis time, not a delay.
     * The runnable increments progressTick and sends the first message, which starts MyHandler's
     * resend loop. Each call to showAssessmentDataBean schedules one more such runnable.
     */
    private void scheduleTick() {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = (int) ++progressTick;
                handler.sendMessage(message);
                PromotionFragment.this.onTick();
            }
        }, 1000);
    }

    private void onTick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are reset before the handler is cleared. Both steps run on the main thread, so no
        // message can run between them. A null token removes every pending runnable and message,
        // which stops a tick from touching a null seekbarProges.
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Holds the fragment only through a WeakReference, so messages still in the queue do not keep
     * the fragment from being collected.
     */
    static class MyHandler extends Handler {
        private final WeakReference<PromotionFragment> fragmentRef;

        public MyHandler(PromotionFragment fragment) {
            fragmentRef = new WeakReference<PromotionFragment>(fragment);

        }

        @Override
        public void handleMessage(Message msg) {

            PromotionFragment fragment = fragmentRef.get();
            // Once the fragment has been collected, the message is dropped and the loop ends.
            if (fragment == null) {
                return;
            }
            // With lookahead 2 and tick 40, the check is 40 <= 42, so the progress is applied and
            // the tick becomes 41. setProgress fires onProgressChanged, which repositions the
            // label.
            if (fragment.progressTick <= (fragment.progressTick + fragment.lookahead)) {
                fragment.seekbarProges.setProgress((int) (fragment.targetProgress));
                Message message = Message.obtain();
                message.what = (int) ++fragment.progressTick;

                // Once a second, not at once: an undelayed re-send would keep the main thread busy.
                fragment.handler.sendMessageDelayed(message, 1000);
            }
        }
    }
}
