/*
 * First step of creating a photo album: the user types an album name and it is sent to the
 * presenter. A non-blank name goes to presenter.addPhotoAlbumData. When showPhotoAlbumData
 * receives a non-null album, it reports a statistics event and opens the next step with the
 * album's activity id. The back button and the hardware back key both ask for confirmation before
 * leaving. The activity stays registered on EventBus from onCreate to onDestroy, so a later step
 * can close it by posting FinishCurrentActivityEveBus.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AddPhotoAlbumActivity;
import net.cydaren.iyd.response.model.FinishCurrentActivityEveBus;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddPhotoAlbumActivity;

/**
 * 第一个添加相册的页面
 */
public class AddPhotoAlbumFirstActivity extends BaseActivity implements View.OnClickListener, View_AddPhotoAlbumActivity {

    public static final String TAG_IS_ENTRY_DETAIL = "tag_is_entry_detail";

    private Presenter_AddPhotoAlbumActivity presenter;
    @InjectView(R.id.left_back_ibn)
    ImageButton leftBackIbn;
    @InjectView(R.id.next_operation_button)
    Button nextOperationButton;
    @InjectView(R.id.photo_name_tv)
    EditText photoNameTv;
    private String photoName;
    /**
     * Set from the created album's activity id in showPhotoAlbumData; it stays -1 until then.
     */
    private int activityId = -1;

    // 是否是照片管理进入，进入是3步，否则2步。
    private boolean isEntryDetail;

    @InjectView(R.id.three_step_layout)
    RelativeLayout threeStepLayout;
    @InjectView(R.id.two_step_layout)
    RelativeLayout twoStepLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoalbum_step1);
        ButterKnife.inject(this);
        // Registering in onCreate rather than onResume keeps the subscription active while later
        // steps are in front, which is when the finish event is posted.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which selects the two-step flow.
        isEntryDetail = intent.getBooleanExtra(TAG_IS_ENTRY_DETAIL, false);

        if (presenter == null) {
            presenter = new Presenter_AddPhotoAlbumActivity(this, this);
        }

        nextOperationButton.setText("创建");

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
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.left_back_ibn:
                showExitDialog();

                break;
            //下一步按钮
            case R.id.next_operation_button:
                // Trimming means a whitespace-only name, such as three spaces, becomes empty and
                // is rejected with a toast instead of being sent.
                photoName = photoNameTv.getText().toString().trim();
                if (photoName.equals("")) {
                    ToastUtils.show(this, "不输入相册名称，那可是不行的");
                } else {
                    presenter.addPhotoAlbumData(photoName);
                }
                break;
            default:
                break;
        }
    }

    private void showExitDialog(){
        new AlertDialog.Builder(this)
                .setTitle(R.string.sure_quit)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The cancel button only dismisses the dialog and leaves the user on this
                        // step.
                        return;
                    }
                }).setMessage(R.string.activity_an_album_creat).create().show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and stops the default finish, so leaving by back
        // always goes through the confirmation dialog; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showPhotoAlbumData(GroupPhotoAlbumInfo groupPhotoAlbumInfo) {
        if (groupPhotoAlbumInfo != null) {
            activityId = (int) groupPhotoAlbumInfo.getActivity_id();

            //上报数据统计
            Map<String, String> map = new HashMap<>();
            // The id is sent as a string, so an id of 57 becomes "57" in the statistics
            // parameters.
            map.put("activity_id", "" + activityId);
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "c369", "c3", StatisticsUtils.getSelfparams(map), "0"));


            //跳转
            if (isEntryDetail) {
                ToggleAcitivyUtil.toPhotoSelectActivity(this, null, activityId,isEntryDetail,0);
            } else {
                ToggleAcitivyUtil.toAddPhotoAlbumThirdActivity(this, activityId,isEntryDetail);
            }
        }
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
    public void showButton() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; EventBus keeps a reference to a subscriber
        // until it is unregistered.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    //彻底关闭页面的订阅者
    public void onEventMainThread(FinishCurrentActivityEveBus event) {
        // Runs on the main thread when a later step posts the event. The third step posts it with
        // true just before it finishes, which closes this screen as well.
        if (event.isFinish)
            finish();
    }


    public void onEvent(Boolean event) {

    }
}
