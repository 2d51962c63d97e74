/*
 * Last step of creating a photo album: the user picks a time and types a location, and the finish
 * button saves them, marks the album complete and closes the creation flow. onCreate reads the
 * activity id and entry mode from the intent and gives the presenter the support fragment manager.
 * The time picker reports back through timeListener, which writes the formatted date into the time
 * field. The finish click parses that text back into a time value. After the presenter updates, it
 * navigates or posts an event depending on the entry mode, then posts FinishCurrentActivityEveBus
 * and finishes.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import de.greenrobot.event.EventBus;

import java.util.Date;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AddPhotoAlbumActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.FinishCurrentActivityEveBus;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.PublishAddEveBus;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.View_AddPhotoAlbumActivity;

/**
 * 第三个添加相册的页面
 */
public class AddPhotoAlbumThirdActivity extends FragmentActivity implements View.OnClickListener, View_AddPhotoAlbumActivity {

    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_IS_ENTRY_DETAIL = "tag_is_entry_detail";
    @InjectView(R.id.left_back_ibn)
    ImageButton leftBackIbn;
    @InjectView(R.id.next_operation_button)
    Button nextOperationButton;
    @InjectView(R.id.photo_time_et)
    TextView photoTimeEt;
    @InjectView(R.id.photo_location_et)
    EditText photoLocationEt;
    @InjectView(R.id.three_step_layout)
    RelativeLayout threeStepLayout;
    @InjectView(R.id.two_step_layout)
    RelativeLayout twoStepLayout;
    private Presenter_AddPhotoAlbumActivity presenter;

    private int activityId;
    /**
     * Stays null when no time was picked, and that null is what updatePhotoAlbumData receives.
     */
    private Long photoTime;
    private String location;
    // 是否是照片管理进入，进入是3步，否则2步。
    private boolean isEntryDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoalbum_step3);
        ButterKnife.inject(this);

        if (presenter == null) {
            presenter = new Presenter_AddPhotoAlbumActivity(this, this);
        }

        Intent intent = getIntent();
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        isEntryDetail = intent.getBooleanExtra(TAG_IS_ENTRY_DETAIL, false);

        nextOperationButton.setText("完成");
        // Set in onCreate, so it is already in place before any click on the time field calls
        // showTimePicker.
        presenter.setFragmentManager(getSupportFragmentManager());

        setClickListeners();
        //初始化第三个标题
        if (isEntryDetail) {
            threeStepLayout.setVisibility(View.VISIBLE);
        } else {
            twoStepLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setClickListeners() {
        leftBackIbn.setOnClickListener(this);
        nextOperationButton.setOnClickListener(this);
        photoTimeEt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    Date photoDate;

    /**
     * 时间回调类
     */
    private SlideDateTimeListener timeListener = new SlideDateTimeListener()
    {
        // 时间选择器回调
        @Override
        public void onDateTimeSet(Date date)
        {
            // Formatted without seconds. The finish click parses this same text back, so the field
            // text, not photoDate, decides the saved time.
            photoDate = date;
            String d = DateUtil.format(date, DateUtil.FORMAT_LONG_No_Second);
            LogCus.d("设置了开始时间 date+++:" + d);
            photoTimeEt.setText(d);
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.left_back_ibn:
                finish();
                break;
            //完成按钮
            case R.id.next_operation_button:
                // Empty text is skipped rather than parsed, which leaves photoTime null.
                if (!photoTimeEt.getText().toString().equals("")) {
                    photoTime = Long.parseLong(DateUtil.strToLongStr(photoTimeEt.getText().toString(),DateUtil.FORMAT_LONG_No_Second));
                }
                // Location is sent as typed, including an empty string when the field is blank.
                location = photoLocationEt.getText().toString();
                presenter.updatePhotoAlbumData(activityId, location, photoTime);
                //将活动设置为完成状态
                presenter.updatePhotoAlbumStatus(activityId, 0);

                // When entered from photo management, the user goes to the album info screen with
                // a success toast; otherwise PublishAddEveBus carries the activity id to its
                // subscribers.
                if (isEntryDetail) {
                    ToggleAcitivyUtil.toAlbumInfoActivityV273(this, activityId);
                    ToastUtils.show(this, ResourceUtils.getString(R.string.publish_success));
                } else {
                    EventBus.getDefault().post(new PublishAddEveBus(activityId));
                }
                // Posted in both modes, so the first step, which is still registered on EventBus,
                // finishes too and back navigation does not lead back to the name step.
                EventBus.getDefault().post(new FinishCurrentActivityEveBus(true));

                finish();

                break;
            //选择时间
            case R.id.photo_time_et:
                presenter.showTimePicker(timeListener);
                break;
            default:
                break;
        }


    }

    @Override
    public void showPhotoAlbumData(GroupPhotoAlbumInfo groupPhotoAlbumInfo) {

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
    public void refreshToken(int status) {
        // Each call builds a new Presenter_Token bound to this activity and asks it to refresh the
        // token.
        new Presenter_Token(this).refreshToken();
    }

    @Override
    public void showButton() {

    }
}
