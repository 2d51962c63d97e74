/*
 * Lets the user build a list of at most five point names, shown as tags in a flow layout, starting
 * from the list passed in the extra named by ADD_POINT. When the TYPE extra is 0, every add or
 * delete changes the list at once. For any other type, the change is sent through the presenter
 * with the ACTIVITY_ID value, and the list changes only when showSuccess reports back. Every
 * change rebuilds the screen through initViews. The current list goes back on the launching intent
 * under the literal key "ADD_POINT" after each add and when leaving by the left title view or the
 * back key.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AddPointPositionActivity;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddPointPositionActivit;

/**
 * 类描述：添加点位 AddPointPositionActivity
 */
public class AddPointPositionActivity extends BaseActivity implements View_AddPointPositionActivit {
    /**
     * Filled by the view injector during onCreate and set back to null by ButterKnife.reset in
     * onDestroy.
     */
    @InjectView(R.id.add_point_num_tv)
    TextView addPointNumTv;
    @InjectView(R.id.add_point_et)
    EditText addPointEt;
    @InjectView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @InjectView(R.id.add_point_btn)
    Button addPointBtn;
    @InjectView(R.id.add_delete_tv)
    TextView addDeleteTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private Presenter_AddPointPositionActivity presenter;
    /**
     * The working list that backs the tag adapter. It is a separate list from the intent's one,
     * and it is what gets returned as the result.
     */
    private ArrayList<String> pointNames;
    private ArrayList<String> intentPoints;
    /**
     * The name last sent to the server for adding.
     */
    private String pendingAdd;
    /**
     * Set by either rejection check. onViewClicked clears it before each add attempt, and addPoint
     * relies on that reset having happened.
     */
    private boolean duplicateFound = false;
    /**
     * Both activityId and pointType default to 0 when their extra is absent, so a missing TYPE
     * selects local-only editing.
     */
    private long activityId;
    private int pointType;
    public static final String TYPE = "type";
    public static final String ADD_POINT = "add_point";
    public static final String ACTIVITY_ID = "activity_id";
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point_position);
        ButterKnife.inject(this);
        // readIntent has to run before initViews, which reads pointNames.size() and hands the list
        // to the adapter. The presenter is only needed once the user acts.
        readIntent(getIntent());
        initViews();
        initPresenter();
    }

    private void readIntent(Intent intent) {
        // A fresh list is made on every call. With no ADD_POINT extra it stays empty and the hint
        // shows 0/5.
        pointNames = new ArrayList<>();
        intentPoints = intent.getStringArrayListExtra(ADD_POINT);
        pointType = intent.getIntExtra(TYPE, 0);
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        // 点位名称
        if (intentPoints != null) {
            if (pointNames != null) {
                pointNames.clear();
            }
            if (intentPoints.size() > 0) {
                for (int i = 0; i < intentPoints.size(); i++) {
                    pointNames.add(intentPoints.get(i));
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * 初始化P层
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_AddPointPositionActivity(this, this);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        tvTitle.setText("添加点位");
        if (pointNames.size() <= 0) {
            addDeleteTv.setVisibility(View.GONE);
        } else {
            addDeleteTv.setVisibility(View.VISIBLE);
        }
        /* 显示点位文字*/
        addPointNumTv.setText("请输入您要添加的点位（" + pointNames.size() + "/5）");
        // At most one tag can be selected at a time.
        idFlowlayout.setMaxSelectCount(1);
        idFlowlayout.setAdapter(new TagAdapter<String>(pointNames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return createTagView(parent, position, s);

            }

            /*
            * 创建点位标签
            * */
            public View createTagView(FlowLayout parent, int position, String s) {
                // Each tag is a TextView inflated from its own layout without being attached,
                // since the flow layout adds it itself.
                TextView tv = (TextView) LayoutInflater.from(AddPointPositionActivity.this).inflate(R.layout.id_flowlayout_black_itme,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        /* 点击删除点位*/
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                Dialogutils.showTwoBlueDialog(AddPointPositionActivity.this,
                        "删除点位里的照片在全部照片内可以继续查看",
                        "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pointNames != null && pointNames.size() > 0) {
                                    // Local mode deletes at once and closes the dialog here.
                                    // Otherwise the name and its index go to the server with
                                    // action 0, and both the removal and the dialog close wait for
                                    // showSuccess.
                                    if (pointType == 0) {
                                        pointNames.remove(position);
                                        initViews();
                                        Dialogutils.hideAialog();
                                    } else {
                                        presenter.updateActivityGps(activityId, pointNames.get(position), 0, position);
                                    }
                                }
                            }
                        });
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    /**
     * 显示加载数据
     */
    @Override
    public void showProgressbar() {
        // The null check covers calls that arrive after reset has cleared the field.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载数据
     */
    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 此界面不处理
     */
    @Override
    public void refreshToken(int requestType) {

    }

    /**
     * 此界面不处理
     */
    @Override
    public void showButton() {

    }

    /**
     * 显示提示
     *
     * @param msg
     */
    @Override
    public void showToast(String msg) {
        // Skips the toast once the base activity has flagged the view as destroyed, for example
        // when a server reply arrives after the screen has closed.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(AddPointPositionActivity.this, msg);
    }

    @OnClick({R.id.add_point_num_tv, R.id.add_point_btn, R.id.left_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.add_point_num_tv:
                // Opens a web page whose address is a fixed base followed by the pointThat string
                // resource.
                ToggleAcitivyUtil.toWebViewPageActivity(this,
                        "http://m.photo-events.example" + getString(R.string.pointThat), "");
                break;
            case R.id.add_point_btn:
                // The statistics event is sent before any validation, so rejected taps are counted
                // too.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t12102", "t1210", StatisticsUtils.getSelfparams(new HashMap<String, String>()), "0"));
                duplicateFound = false;
                if (!TextUtils.isEmpty(addPointEt.getText().toString().trim())) {
                    if (pointType == 0) {
                        addPoint();
                    } else {
                        // The count check comes first. With five names already present, the limit
                        // toast shows and no name check runs; with four, a new name can still
                        // bring the list to five.
                        if (pointNames.size() < 5) {
                            for (int i = 0; i < pointNames.size(); i++) {
                                if (addPointEt.getText().toString().trim().equals(pointNames.get(i))) {
                                    showToast("不能添加相同的点位哦~");
                                    duplicateFound = true;
                                }
                            }
                            // The name 全部照片 is rejected just like a duplicate.
                            if (addPointEt.getText().toString().trim().equals("全部照片")) {
                                showToast("此点位名称不能使用哦~");
                                duplicateFound = true;
                            }
                            if (!duplicateFound) {
                                String addGps = addPointEt.getText().toString().trim();
                                // Kept so that showSuccess adds the name that was actually
                                // submitted, even if the text box changes before the reply
                                // arrives.
                                pendingAdd = addGps;
                                // Sends action 1 with position -1; showSuccess takes its add
                                // branch for any negative position.
                                presenter.updateActivityGps(activityId, addGps, 1, -1);
                            }
                        } else {
                            showToast("最多只能添加五个点位哦~");
                        }
                    }
                } else {
                    showToast("请输入您要保存的点位");
                }
                break;
            // Leaving by the title view returns the current list in the same way as the back key.
            case R.id.left_tv:
                Intent intent = getIntent();
                intent.putStringArrayListExtra("ADD_POINT", pointNames);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /**
     * 添加点位
     */
    private void addPoint() {
        // A local-mode add that follows the same rules as the server path: under five names, not a
        // duplicate and not 全部照片. With [A, B] and input A, the duplicate toast shows and nothing
        // changes. With input C, the list becomes [A, B, C].
        String addPoint = addPointEt.getText().toString().trim();
        if (pointNames.size() < 5) {
            for (int i = 0; i < pointNames.size(); i++) {
                if (addPoint.equals(pointNames.get(i))) {
                    showToast("不能重复添加相同的点位哦~");
                    duplicateFound = true;
                }
            }
            if (addPoint.equals("全部照片")) {
                showToast("此点位名称不能使用哦~");
                duplicateFound = true;
            }
            if (!duplicateFound) {
                pointNames.add(addPoint);
                // The result is set right away, so the added name is returned however the screen
                // is later closed.
                Intent intent = getIntent();
                intent.putStringArrayListExtra("ADD_POINT", pointNames);
                setResult(RESULT_OK, intent);
                // Clearing the box and calling initViews refreshes both the count and the tags.
                addPointEt.setText("");
                showToast("添加成功");
                initViews();
            }
        } else {
            showToast("最多只能添加五个点位哦~");
        }
    }

    /**
     * This is the server success callback. A position of 0 or more deletes that index and -1 adds;
     * the added name is the one last submitted in onViewClicked.
     */
    @Override
    public void showSuccess(final int position) {
        if (mIsViewDestroyed) {
            return;
        }
        // Type 0 adds whatever is in the text box when the reply arrives. Other types decide by
        // position: an index of 0 or more with a non-empty list removes that name and closes the
        // confirm dialog, and anything else adds pendingAdd. For example, a reply of 2 on [A, B,
        // C] leaves [A, B].
        if (pointType == 0) {
            String addPoint = addPointEt.getText().toString().trim();
            pointNames.add(addPoint);
            Intent intent = getIntent();
            intent.putStringArrayListExtra("ADD_POINT", pointNames);
            setResult(RESULT_OK, intent);
            addPointEt.setText("");
            showToast("添加成功");
            initViews();
        } else {
            if (position >= 0 && pointNames.size() > 0) {
                pointNames.remove(position);
                initViews();
                Dialogutils.hideAialog();
            } else {
                String addPoint = pendingAdd;
                pointNames.add(addPoint);
                Intent intent = getIntent();
                intent.putStringArrayListExtra("ADD_POINT", pointNames);
                setResult(RESULT_OK, intent);
                addPointEt.setText("");
                showToast("添加成功");
                initViews();
            }
        }
    }

    /* 拦截返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is handled here. The list is returned, and true
        // stops the default back handling; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = getIntent();
            intent.putStringArrayListExtra("ADD_POINT", pointNames);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
