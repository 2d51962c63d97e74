/*
 * Screen where the user picks a profile photo and a nickname, acting as the view for a presenter
 * that does the real work. onCreate inflates the layout, binds the views, creates the presenter
 * and wires the click listeners. Taps on the photo and on the confirm text go to the presenter.
 * Every activity result is forwarded to it as well. The presenter pushes the chosen picture back
 * through setProfilePhoto.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telrovik.ui.BaseActivity;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Setting_UserProfile_V310;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_Setting_Profile;
import net.cydaren.iyd.views.widget.CircleImageView;

public class SettingProfileActivity extends BaseActivity implements View.OnClickListener, View_Setting_Profile {
    @InjectView(R.id.left_tv)
    TextView left_tv;

    @InjectView(R.id.right_tv)
    TextView right_tv;

    Presenter_Setting_UserProfile_V310 presenter;


    @InjectView(R.id.circleView_profile_photo_registe)
    CircleImageView circleViewProfilePhotoRegiste;


    @InjectView(R.id.et_nickName_regist)
    EditText etNickNameRegist;



    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_profile);
        // Must follow setContentView, because the bound ids only exist once the layout is
        // inflated.
        ButterKnife.inject(this);
        if (presenter == null) {
            presenter = new Presenter_Setting_UserProfile_V310(this, this);
        }
        activity = this;
        // Runs after inject, since the listener targets are null until binding fills them.
        initListeners();

    }

    private void initListeners() {
        left_tv.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        circleViewProfilePhotoRegiste.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            // The right text logs and then submits the nickname through updateUserInfo.
            case R.id.right_tv:
                LogCus.dWithMethod(SettingProfileActivity.class.getSimpleName(), "进入主页");
                updateUserInfo();
                break;
            // The photo tap is handed to the presenter, which later reports the picture back
            // through setProfilePhoto.
            case R.id.circleView_profile_photo_registe:
                presenter.settingProfilePhoto();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the four bound fields so the destroyed activity no longer references its views.
        ButterKnife.reset(this);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on unfiltered, so matching request and result codes is left to the
        // presenter.
        presenter.onActivityResultPresenter(requestCode, resultCode, data);
    }

    @Override
    public void updateUserInfo() {
        // Passes the EditText itself rather than its text, so the presenter reads whatever is
        // typed at the moment of the call.
        presenter.updateUserInfo(etNickNameRegist);
    }

    @Override
    public void setProfilePhoto(Bitmap bitmap) {
        circleViewProfilePhotoRegiste.setImageBitmap(bitmap);
    }
}
