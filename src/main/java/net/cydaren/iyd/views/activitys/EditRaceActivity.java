/*
 * Edits an existing race, using the add-race presenter and the add-race layout. onCreate binds
 * views, registers with EventBus, builds Presenter_AddRaceFragment and requires a Race extra,
 * whose fields fill the form. Clicks go to the presenter for cover choice and time pickers, or
 * open a popup for channel choice, whose result arrives as a ChannelAddEveBus event. Submit hands
 * the required field ids to the presenter. etShouldInputText prompts for one of them, and
 * canPublishRace gathers the form into params and calls editRace. editRaceSuccess opens the photo
 * style step and finishes.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AddRaceFragment;
import net.cydaren.iyd.presenters.Presenter_AddRaceFragment.TimeType;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ChannelAddEveBus;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_AddRaceFragment;
import net.cydaren.iyd.views.widget.SelectPicPopupWindow;

import org.json.JSONObject;

/**
 * 编辑赛事活动
 */
public class EditRaceActivity extends BaseActionbarActivity
        implements View.OnClickListener, View_AddRaceFragment {

    /**
     * Keys of the params map sent through editRace.
     */
    public static final String KEY_RACE_ID = "race_id";
    public static final String KEY_USER_NAME_RACE = "user_name";
    public static final String KEY_TITLE_RACE = "title";
    public static final String KEY_BEGIN_TIME_RACE = "begin_time";
    public static final String KEY_END_TIME_RACE = "end_time";
    public static final String KEY_LOC_RACE = "loc";
    public static final String KEY_DETAIL_RACE = "detail";
    public static final String KEY_ADD_CHANNEL = "add_channel";
    /**
     * Intent extra key for the serialized Race being edited. It is mandatory.
     */
    public static final String TAG_RACE_KEY = "tag_race_info";

    @InjectView(R.id.iv_race_cover_img) ImageView mIvRaceCoverImg;
    @InjectView(R.id.btn_change_race_cover_img) RadioButton mBtnChangeRaceCoverImg;
    @InjectView(R.id.tv_user_name) TextView mTvUserName;
    @InjectView(R.id.et_race_title) EditText mEtRaceTitle;
    @InjectView(R.id.et_begin_time) TextView mEtBeginTime;
    @InjectView(R.id.et_end_time) TextView mEtEndTime;
    @InjectView(R.id.et_race_loc) EditText mEtRaceLoc;
    @InjectView(R.id.et_race_detail) EditText mEtRaceDetail;
    @InjectView(R.id.et_add_channel) TextView mEtAddChannel;
    private Presenter_AddRaceFragment presenter;
    Race race;
    /**
     * Both stay null until a picker sets them; showRace does not fill them from the race. Each one
     * is passed as the bound when the other picker opens.
     */
    Date beginTime;
    Date endTime;
    private JSONObject classificationInfo;

    /**
     * A single map reused across submits. Every submit overwrites the same eight keys.
     */
    private Map<String,String> params = new HashMap<>();

    private String coverImgPath = StringUtils.empty();

    private String channelName = "";
    /**
     * -1 means no channel was picked on this screen. canPublishRace then falls back to the race's
     * own tag id.
     */
    private long channelId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_race_add);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so the event handlers below only run
        // while the activity lives.
        EventBus.getDefault().register(this);

        presenter = new Presenter_AddRaceFragment(this,this);
        //设置fragment管理器
        presenter.setFragmentManager(getSupportFragmentManager());
        initCustomActionbar(ResourceUtils.getString(R.string.toolbar_title_create_activity));
        //绑定事件
        bindClickListeners();
        // Opening this page without a Race extra is rejected with an IllegalArgumentException.
        Intent intent = getIntent();
        if(intent.hasExtra(TAG_RACE_KEY)){
             race = (Race) intent.getSerializableExtra(TAG_RACE_KEY);
            showRace(race);
        }else{
            throw new IllegalArgumentException("这是编辑页，需要传进race");
        }
    }

    /**
     * A null race leaves the layout as inflated. The user name comes from LoginManager, not the
     * race, and each time is formatted only when the race has one.
     */
    private void showRace(Race race) {
        if(race != null){
            ImageUtils.showImgViaNet(mIvRaceCoverImg,race.getPoster_title_page(), R.mipmap.default_race_cover, R.mipmap.default_race_cover);
            String userName = LoginManager.getUserName();
            if(userName != null){
                mTvUserName.setText(userName);
            }
            mEtRaceTitle.setText(race.getTitle());
            if(race.getStart_time() != null)
            mEtBeginTime.setText(DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_LONG_No_Second));
            if(race.getEnd_time() != null )
            mEtEndTime.setText(DateUtil.formatDateLong(race.getEnd_time(), DateUtil.FORMAT_LONG_No_Second));
            mEtRaceLoc.setText(race.getField());
            mEtRaceDetail.setText(race.getDescription());
            mEtAddChannel.setText(race.getTag_name()+" 频道");
        }
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded unchanged to the presenter after the superclass has
        // handled it.
        presenter.onActivityResultPresenter(requestCode,resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_submit_race, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_submit:
                // Only the title and the two time fields are named as required; location, detail
                // and channel are not checked here.
                presenter.determainWhetherAllNeedEntered(R.id.et_race_title,R.id.et_begin_time,R.id.et_end_time);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // The begin picker receives endTime and the end picker receives beginTime, and each
        // listener writes its field back. The user name and location views are registered as
        // listeners but have no case, so clicks on them do nothing.
        switch (v.getId()){
            case R.id.btn_change_race_cover_img://弹窗选择封面
                presenter.showChooseImgDialog();
                break;
            case R.id.et_begin_time://选择开始时间
                presenter.showTimePicker(endTime, TimeType.BEGIN, beginTimeListener);
                break;
            case R.id.et_end_time://选择结束时间
                presenter.showTimePicker(beginTime, TimeType.END, endTimeListener);
                break;
            case R.id.et_add_channel://选择频道
                // classificationInfo stays null until showAllClassificationInfo delivers a
                // non-null value. Setting it earlier does not depend on popup state.
                SelectPicPopupWindow menuWindow = new SelectPicPopupWindow(EditRaceActivity.this,classificationInfo);
                menuWindow.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                menuWindow.setData("上天","跳伞");
                break;
        }
    }


    @Override
    public void saveState() {

    }

    /**
     * 弹吐司
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * 值不符合，添加提醒
     */
    @Override
    public void etShouldInputText(int viewId) {
        // Shows a prompt for the title or one of the two times. Any other id shows nothing.
        switch (viewId) {
            case R.id.et_race_title:
                ToastUtils.show(this,"请输入活动标题");
                break;
            case R.id.et_begin_time:
                ToastUtils.show(this,"请输入活动开始时间");
                break;
            case R.id.et_end_time:
                ToastUtils.show(this,"请输入活动结束时间");
                break;

        }
    }


    /**
     * 可以发布活动了，先把参数准备好
     */
    @Override
    public void canPublishRace() {
        // Race id comes from the original race, and every text is taken as currently displayed.
        // The times are therefore sent as text in FORMAT_LONG_No_Second form, not as Date values.
        params.put(KEY_RACE_ID,String.valueOf(race.getId()));
        params.put(KEY_USER_NAME_RACE,String.valueOf(mTvUserName.getText()));
        params.put(KEY_TITLE_RACE,String.valueOf(mEtRaceTitle.getText()));
        params.put(KEY_BEGIN_TIME_RACE,String.valueOf(mEtBeginTime.getText()));
        params.put(KEY_END_TIME_RACE,String.valueOf(mEtEndTime.getText()));
        params.put(KEY_LOC_RACE,String.valueOf(mEtRaceLoc.getText()));
        params.put(KEY_DETAIL_RACE,String.valueOf(mEtRaceDetail.getText()));
        // With no ChannelAddEveBus received, channelId is still -1 and the race's tag id is sent.
        // After an event carrying tag id 7, "7" is sent.
        if(channelId == -1){
            params.put(KEY_ADD_CHANNEL,String.valueOf(race.getTag_id()));
        }else{
            params.put(KEY_ADD_CHANNEL,String.valueOf(channelId));
        }


        this.presenter.editRace(params);
    }

    private void bindClickListeners(){
        mBtnChangeRaceCoverImg.setOnClickListener(this);
        mTvUserName.setOnClickListener(this);
        mEtBeginTime.setOnClickListener(this);
        mEtEndTime.setOnClickListener(this);
        mEtRaceLoc.setOnClickListener(this);
        mEtAddChannel.setOnClickListener(this);
    }

    /**
     * 更新活动封面
     * @param filePath 选择的图片路径
     */
    @Override
    public void showChoosedCoverImg(String filePath) {
        // A blank path is ignored. Otherwise the rotation degree is read from the file and the
        // image is decoded at the view's current size. It is rotated by that degree and displayed
        // only when the view and the rotated bitmap are both non-null.
        if(!StringUtils.isBlank(filePath)) {

            int degree = ChangePicDegree.readPictureDegree(filePath);
            coverImgPath = filePath;
            Bitmap bitmap = ImageUtils.decodeBitmap(filePath,
                    mIvRaceCoverImg.getWidth(),mIvRaceCoverImg.getHeight());
            //对图片进行反向旋转一定角度
            Bitmap rotatedBitmap =ChangePicDegree.rotaingImageView(degree,bitmap);
            LogCus.d("updateUserBgImgViaFilePath");
            if(mIvRaceCoverImg != null && rotatedBitmap != null) {
                mIvRaceCoverImg.setImageBitmap(rotatedBitmap);
            }
        }
    }

    /**
     * 发布成功
     */
    @Override public void publishRaceSuccess(Race race) {
    }

    /**
     * 编辑后发布成功了
     */
    @Override public void editRaceSuccess(Race race) {
        //跳转到照片编辑

        net.cydaren.iyd.utils.ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(this,race.getId(),race.getSort(),race.getStart_time(),race.getTitle(),race.getActivity_type());

        this.finish();
    }

    public void onEvent(Boolean hasNewItem) {
    }

    /**
     * EventBus delivers this on the main thread, so the label can be updated directly. The id is
     * stored before the name check, so an empty or "null" name still replaces channelId while the
     * label keeps its old text.
     */
    public void onEventMainThread(ChannelAddEveBus event) {
        channelName = event.label.getTag_name();
        channelId = event.label.getTag_id();
        if(channelName.equals("") || channelName.equals("null"))
            return;
        mEtAddChannel.setText(channelName+" 频道");
    }
    @Override
    public void showAllClassificationInfo(JSONObject classificationInfo) {
        // A null argument is ignored, so earlier classification data is kept.
        if(classificationInfo != null){
            this.classificationInfo = classificationInfo;
        }
    }

    /**
     * reset releases the bound views, and unregister stops events from reaching a destroyed
     * activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the picked begin date and shows it in FORMAT_LONG_No_Second. That displayed text is
     * what canPublishRace later sends.
     */
    private SlideDateTimeListener beginTimeListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            beginTime = date;

            String dateString = DateUtil.format(date, DateUtil.FORMAT_LONG_No_Second);
            LogCus.d("设置了开始时间 date+++:"+dateString);
            mEtBeginTime.setText(dateString);
        }
    };
    /**
     * Mirrors the begin listener for the end time. Cancelling the picker changes nothing.
     */
    private SlideDateTimeListener endTimeListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            endTime = date;

            String dateString = DateUtil.format(date, DateUtil.FORMAT_LONG_No_Second);
            LogCus.d("设置了结束时间 date---:"+dateString);
            mEtEndTime.setText(dateString);
        }

        @Override
        public void onDateTimeCancel() {
        }
    };
}
