/*
 * Shows the invite code for one activity id and lets the user share it through a share strategy
 * created with "wx". onCreate sets the layout, injects the views, wires the back and share clicks,
 * reads the id and title from the Intent, and then creates the presenter, which requests the code
 * at once. The presenter answers through showInviteCode, which records a statistics event and
 * fills in the code and its expiry text. Most of the other interface callbacks here have empty
 * bodies.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_InviteCode;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.response.model.UserGroupAlbumDetailNewBean;
import net.cydaren.iyd.share.strategy.ShareAlbumInfoStrategyV273;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AlbumInfoActivity;
import net.cydaren.iyd.views.iview.View_InviteCode;

public class InviteCodeActivity extends BaseActivity implements View.OnClickListener, View_AlbumInfoActivity, View_InviteCode {
    public final static String TAG = "InviteCodeActivity";
    public final static String TITLE = "title";
    /**
     * Intent extra key for the id; showInviteCode reuses it as the key for the id in the
     * statistics parameters.
     */
    public final static String ACTIVITY_ID = "activity_id";

    @InjectView(R.id.left_back_ib)
    TextView leftBackIb;
    @InjectView(R.id.top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.invite_code_tv)
    TextView inviteCodeTv;
    @InjectView(R.id.time_over_tv)
    TextView timeOverTv;
    @InjectView(R.id.share_wx_tv)
    ImageView shareWxTv;
    @InjectView(R.id.title_tv)
    TextView titleTv;

    /**
     * Built from the id alone in parseIntent and handed to the share strategy on each share tap.
     */
    private AlbumInfo albumInfo;
    private long activityId;
    private String title;
    private Presenter_InviteCode presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_code);
        // Views are looked up in the layout just set, so this must follow setContentView and come
        // before bindClickListeners and parseIntent, which both use injected views.
        ButterKnife.inject(this);
        bindClickListeners();
        // parseIntent has to run before initPresenter, otherwise fetchInviteCode would be called
        // with the default id of 0.
        parseIntent(getIntent());
        initPresenter();
    }

    private void initPresenter() {
        // The null check means the presenter is created, and the code requested, once per activity
        // instance.
        if (presenter == null) {
            presenter = new Presenter_InviteCode(this, this);
            presenter.fetchInviteCode(activityId);
        }
    }

    private void bindClickListeners() {
        leftBackIb.setOnClickListener(this);
        shareWxTv.setOnClickListener(this);
    }

    private void parseIntent(Intent intent) {
        // A missing extra gives 0, which is still passed on to the presenter.
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        title = intent.getStringExtra(TITLE);
        albumInfo = new AlbumInfo(activityId);
        titleTv.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_ib:
                finish();
                break;
            case R.id.share_wx_tv:
                // A new strategy is built on every tap, and each one shares the same albumInfo.
                ShareAlbumInfoStrategyV273 shareAlbumInfoStrategy = new ShareAlbumInfoStrategyV273(this, this, "wx");
                shareAlbumInfoStrategy.onBtnClicked(albumInfo);
                break;
        }
    }

    @Override
    public void showAlbumInfo(UserGroupAlbumDetailNewBean bean) {

    }

    @Override
    public void toEditPage() {

    }

    @Override
    public void updatePage() {

    }

    @Override
    public void deleteItem() {

    }

    @Override
    public void isBindinfo(ArrayList<LiveNumInfo> bean, boolean status) {

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void refreshToken(int status) {

    }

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
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean bean) {

    }

    @Override
    public void showInviteCode(String code, String overTime) {
        // The presenter can answer after the screen is gone; returning here skips both the
        // statistics call and the view updates.
        if (mIsViewDestroyed) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The id goes in as text, for example 42 becomes "42", alongside the code under "key".
        params.put(ACTIVITY_ID, activityId + "");
        params.put("key", code);
        Map<String, String> selfparams = StatisticsUtils.getSelfparams(params);
        Map<String, Object> finalparams = StatisticsUtils.getFinalParams(this, "c3112", "c311", selfparams, "0");
        StatisticsUtils.fetchDataStatistics(finalparams);
        inviteCodeTv.setText(code);
        // overTime is inserted into the time_over_time format string before it is shown.
        ViewsUtil.showTextInTV(timeOverTv, ResourceUtils.getStringWithFormat(R.string.time_over_time, overTime));
    }

    @Override
    public void showSuccess(ResponseBean bean) {

    }
}
