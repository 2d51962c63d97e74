/*
 * Shows the number plates bound to one activity and lets the user add more, up to ten. onCreate
 * injects the views, sets the click listeners, reads the activity id from the intent and builds
 * the presenter and the grid adapter. onStart then asks the presenter for the bound list each time
 * the screen becomes visible. The presenter reports back through showBindInfo, which replaces the
 * list, and addBindLiveInfo, which appends to it, as well as through the toast, progress,
 * statistics and token methods. liveNumInfos mirrors the grid's contents so the ten-entry limit
 * can be checked locally.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_BindLiveInfoActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.BindLiveInfoAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_BindLiveInfoActivity;
import net.cydaren.iyd.views.widget.CusTextWatcher;

public class BindLiveInfoActivity extends BaseActivity implements View.OnClickListener, View_BindLiveInfoActivity {
    /**
     * Intent extra key for the activity id. If the extra is absent, activityId becomes 0.
     */
    public static final String TAG_ACTIVITY_ID = "BindLiveInfoActivity.tag_activity_id";

    @InjectView(R.id.left_tv)
    ImageView leftBackIbn;
    @InjectView(R.id.add_bind_button)
    TextView addBindButton;
    @InjectView(R.id.add_bind_edit)
    EditText addBindEdit;
    @InjectView(R.id.bind_nums_grid)
    GridView bindNumsGrid;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.bind_tv)
    TextView bindTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    private BindLiveInfoAdapter adapter;
    /**
     * Starts empty, so the ten-entry check works even before the first fetch returns.
     */
    private ArrayList<LiveNumInfo> liveNumInfos = new ArrayList<>();
    private String keyWord;
    private long activityId;
    private Presenter_BindLiveInfoActivity presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_live_info_activity);
        // Must run before initViews and initData, because both read the injected view fields.
        ButterKnife.inject(this);
        initViews();
        initData();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            // onCreate has already created the presenter, so the list is fetched again every time
            // the screen returns to the foreground.
            presenter.fetchBindLiveInfo(activityId);
        }
    }

    private void initData() {
        activityId = getIntent().getLongExtra(TAG_ACTIVITY_ID, 0);
        if (presenter==null) {
            presenter = new Presenter_BindLiveInfoActivity(this, this);
        }
        // The adapter is given the same presenter instance the activity uses.
        adapter = new BindLiveInfoAdapter(this, presenter);
        bindNumsGrid.setAdapter(adapter);
        addBindEdit.addTextChangedListener(new CusTextWatcher(this, addBindEdit));
    }

    private void initViews() {
        leftBackIbn.setOnClickListener(this);
        addBindButton.setOnClickListener(this);
        tvTitle.setText("添加订阅");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.add_bind_button:
                InputMethodUtil.hideIMEInThisActivity(this);
                // The count comes from the list last passed to showBindInfo plus entries added
                // since. Once it reaches 10 entries, nothing is sent.
                if (liveNumInfos.size() >= 10) {
                    ToastUtils.show(this, "最多只能绑定10个号码牌");
                    return;
                }
                keyWord = addBindEdit.getText().toString();
                // Only an exactly empty string is rejected; text made of spaces is sent.
                if (keyWord.equals("")) {
                    ToastUtils.show(this, "请输入号码牌");
                } else {
                    presenter.addBindLiveInfo(activityId, keyWord);
                    Map<String, String> params = new HashMap<>();
                    // Concatenation turns the long into text, for example 0 becomes "0".
                    params.put("activity_id", "" + activityId);
                    params.put("key_word",  keyWord + "");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(BindLiveInfoActivity.this, "b423", "b42",
                            StatisticsUtils.getSelfparams(params), "0"));
                    // The input is cleared as soon as the request is sent, without waiting for its
                    // result.
                    addBindEdit.setText("");
                }
        }
    }

    @Override
    public void showBindInfo(ArrayList<LiveNumInfo> list) {
        // Presenter callbacks can arrive after the activity is destroyed, so every view update
        // first checks the base class's mIsViewDestroyed flag.
        if (mIsViewDestroyed) {
            return;
        }
        // A null result keeps the previous list, grid contents and bindTv state. Any other result,
        // empty too, replaces the list used by the 10-number limit; bindTv shows only over entries.
        if (list != null) {
            // The list is copied so that later appends to liveNumInfos leave the caller's list
            // unchanged. An empty result gives a count of 0 and hides bindTv.
            this.liveNumInfos = new ArrayList<>(list);
            adapter.fillData(list);
            bindTv.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected views. Callbacks that arrive later are stopped by mIsViewDestroyed or
        // by null checks.
        ButterKnife.reset(this);
    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {
        // Passes presenter-supplied event data through the same statistics path the add button
        // uses.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(BindLiveInfoActivity.this, eventId, parentId, StatisticsUtils.getSelfparams(selfParams), state));
    }

    @Override
    public void refreshToken(int flag) {
        int result = new Presenter_Token(this).refreshToken();
        // The list is fetched again only when both the refresh result and flag are 0. Any other
        // combination just performs the token refresh.
        if (result == 0 && flag == 0 && presenter != null)
            presenter.fetchBindLiveInfo(activityId);
    }

    @Override
    public void addBindLiveInfo(ArrayList<LiveNumInfo> list) {
        if (mIsViewDestroyed) {
            return;
        }
        // New entries are appended to the adapter and to liveNumInfos.
        if (list != null && list.size() > 0 && this.adapter != null) {
            this.adapter.addData(list);
            this.liveNumInfos.addAll(list);
            // The list now holds at least one entry, so bindTv is shown.
            bindTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        // The null check covers calls made after ButterKnife.reset has cleared the field.
        if (this.dialogLoadingView != null) this.dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (this.dialogLoadingView != null) this.dialogLoadingView.setVisibility(View.GONE);
    }
}
