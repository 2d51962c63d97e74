/*
 * Lets a user enter, view and change a number bound to one event, whose id arrives in the intent.
 * onCreate injects views, creates the presenter and reads the event id, and onStart asks the
 * presenter for the user's existing binding each time the screen becomes visible. showBindInfo
 * receives that binding and sets bindInfoId, using -1 when there is none. It also picks one of two
 * modes: input (edit box plus confirm button) or display (number text plus edit link). onClick
 * switches between the modes, and on confirm it calls add or update on the presenter depending on
 * the sign of bindInfoId.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_BindPersonalInfoActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_BindPersonalInfoActivity;
import net.cydaren.iyd.views.widget.CusTextWatcher;

public class BindPersonalInformationActivity extends BaseActivity implements View.OnClickListener, View_BindPersonalInfoActivity {
    private Presenter_BindPersonalInfoActivity presenter;

    @InjectView(R.id.button_back)
    TextView backButton;//返回按钮

    @InjectView(R.id.activity_photo_title_iv)
    ImageView activityPhotoTitleIv;//头部图片

    @InjectView(R.id.input_number_tv)
    EditText inputNumberTv;

    @InjectView(R.id.show_number_tv)
    TextView showNumberTv;//显示号码

    @InjectView(R.id.make_sure_button)
    Button makeSureButton;//输入完成按钮

    @InjectView(R.id.update_information_tv)
    TextView updateInformationTv;//修改信息

    /**
     * Defaults to 0 when the caller passes no id under TAG_ACTIVITY_ID.
     */
    private int activityId; // 接收上个界面传递过来的赛事id
    /**
     * -1 means no binding exists yet, so confirm adds one. Any other value is the binding id sent
     * with an update.
     */
    private  int bindInfoId;// 用户绑定信息id
    /**
     * The last number confirmed or loaded, written back into the edit box when the user switches
     * to edit mode.
     */
    private  String gameNumber;//比赛号码
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_info);
        ButterKnife.inject(this);
        // Creates the presenter only once; it receives this activity both as context and as the
        // view callback target.
        if (presenter == null) {
            presenter = new Presenter_BindPersonalInfoActivity(this, this);
        }
        activityId = getIntent().getIntExtra(TAG_ACTIVITY_ID, 0);
        inputNumberTv.addTextChangedListener(new CusTextWatcher(this,inputNumberTv));
        setClickListeners();
    }

    //添加点击事件
    private void setClickListeners() {
        backButton.setOnClickListener(this);
        makeSureButton.setOnClickListener(this);
        updateInformationTv.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so returning to the screen reloads the
        // binding and resets the mode.
        presenter.fetchUserBindInfo(activityId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.make_sure_button:
               //是匿名用户跳转到登录界面
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(this, true);
                    return;
                }
                gameNumber = inputNumberTv.getText().toString();
                // Only an exactly empty string is rejected. Whitespace such as "  " passes and is
                // submitted.
                if (gameNumber.equals("")) {
                    ToastUtils.show(this,"请输入号码牌");
                } else {
                    // A negative id (no binding, set to -1 in showBindInfo) adds a new binding.
                    // Otherwise the existing one is updated by id.
                    if (bindInfoId < 0) {
                        presenter.addUserBindInfo(activityId, gameNumber);
                    } else {
                        presenter.updateUserBindInfo(activityId, gameNumber, bindInfoId);
                    }
                    // Switches to display mode right after calling the presenter, without waiting
                    // for its result.
                    inputNumberTv.setVisibility(View.GONE);
                    makeSureButton.setVisibility(View.GONE);
                    showNumberTv.setVisibility(View.VISIBLE);
                    updateInformationTv.setVisibility(View.VISIBLE);
                    showNumberTv.setText(gameNumber);
                }
                break;

            case R.id.update_information_tv:
                updateInformationTv.setVisibility(View.GONE);
                showNumberTv.setVisibility(View.GONE);
                inputNumberTv.setVisibility(View.VISIBLE);
                makeSureButton.setVisibility(View.VISIBLE);
                // Refills the edit box with the last confirmed or loaded number so the user edits
                // it rather than retyping it.
                inputNumberTv.setText(gameNumber);
                break;


        }
    }

    @Override
    public void showActivityInfo(Race resultsDto) {
        ChangePicDegree.showImgTitle(activityPhotoTitleIv,resultsDto.getPortal_pic());
    }

    @Override
    public void showBindInfo(CreateStoryInfo info) {

        // A null info means the user has no binding for this event: show input mode and mark the
        // id -1 so the next confirm adds one.
        if (info == null) {
            updateInformationTv.setVisibility(View.GONE);
            showNumberTv.setVisibility(View.GONE);
            inputNumberTv.setVisibility(View.VISIBLE);
            makeSureButton.setVisibility(View.VISIBLE);
            bindInfoId = -1;

        } else {
            inputNumberTv.setVisibility(View.GONE);
            makeSureButton.setVisibility(View.GONE);
            showNumberTv.setVisibility(View.VISIBLE);
            updateInformationTv.setVisibility(View.VISIBLE);
            showNumberTv.setText(info.getGame_number());
            // The id is cast to int and later passed to updateUserBindInfo. Together with
            // gameNumber it is kept so edits and updates refer to this binding.
            bindInfoId = (int) info.getId();
            gameNumber = info.getGame_number();

        }
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    protected void onDestroy() {
        // Nulls the injected view fields after the superclass teardown.
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
