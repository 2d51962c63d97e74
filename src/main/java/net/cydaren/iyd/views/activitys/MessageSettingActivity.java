/*
 * Shows the user's push notification settings as seven switches and sends each change to the
 * server through the presenter. onCreate binds the views, reads the user id, asks the presenter
 * for the current settings and registers the switch listeners. The presenter answers through
 * showPush, which stores each flag in a field and sets the matching switch. A user tap changes one
 * field and sends all seven flags, so the other six are sent as last loaded by showPush. The back
 * arrow finishes the activity.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MessageSettingActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.UserPushBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MessgeSettingActivity;

public class MessageSettingActivity extends BaseActivity implements View_MessgeSettingActivity{
    @InjectView(R.id.tv_left_back)
    ImageView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.switch_message_setting_notice)
    Switch switchMessageSettingNotice;
    @InjectView(R.id.switchmessage_setting_encourage)
    Switch switchmessageSettingEncourage;
    @InjectView(R.id.switchmessage_setting_comment)
    Switch switchmessageSettingComment;
    @InjectView(R.id.switchmessage_setting_follow)
    Switch switchmessageSettingFollow;
    @InjectView(R.id.switchmessage_setting_subscribe)
    Switch switchmessageSettingSubscribe;
    @InjectView(R.id.switch_message_setting_thanks)
    Switch switchMessageSettingThanks;
    @InjectView(R.id.switch_message_setting_buy)
    Switch switchMessageSettingBuy;

    private long userId;
    private Presenter_MessageSettingActivity presenter;
    /**
     * One flag per category, 1 for on and 0 for off; likeEnabled backs the encourage switch and
     * discussEnabled the comment switch. All start at 0 until showPush fills them, so a tap before
     * the first reply sends 0 for every other category.
     */
    long noticeEnabled,discussEnabled,followEnabled,buyEnabled,thanksEnabled,likeEnabled,subscribeEnabled;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        // Must follow setContentView, because the injector looks up the views in the layout just
        // set.
        ButterKnife.inject(this);

        // The same id is the key for both fetching and updating settings.
        userId = LoginManager.getUserThirdPartyUid();

        if(presenter == null){
            presenter = new Presenter_MessageSettingActivity(this,this);
        }
        // The current settings come back through showPush.
        presenter.userpush(userId);
        bindSwitchListeners();
    }

    private void bindSwitchListeners() {
        switchMessageSettingNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // only react to changes made by the user, not to setChecked() in showPush
                if (!buttonView.isPressed()) {
                    return;
                }

                // Maps the switch state to the 1 or 0 flag the update call takes.
                if (isChecked == true) {
                    noticeEnabled = 1;

                }else{
                    noticeEnabled = 0;
                }
                // Sends noticeEnabled in all seven positions, so this switch sets every category
                // at once: turning it off calls userupdatapush(userId, 0, 0, 0, 0, 0, 0, 0). The
                // following userpush re-reads the settings so showPush can bring the other
                // switches and fields in line.
                presenter.userupdatapush(userId, noticeEnabled, noticeEnabled, noticeEnabled, noticeEnabled,
                        noticeEnabled,noticeEnabled, noticeEnabled);
                presenter.userpush(userId);

            }
        });


        // The remaining six listeners share one pattern: ignore changes not made by a press, set
        // their own flag, and send all seven flags with the other six taken from the fields.
        switchMessageSettingBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!buttonView.isPressed()) {
                    return;
                }

                if (isChecked == true) {
                    buyEnabled = 1;

                }else{
                    buyEnabled = 0;
                }
                // Argument order is notice, like, discuss, follow, subscribe, thanks, buy. With
                // fields loaded as 1, 1, 0, 1, 1, 1, 1 and this switch turned off, the call sends
                // 1, 1, 0, 1, 1, 1, 0.
                presenter.userupdatapush(userId, noticeEnabled, likeEnabled, discussEnabled, followEnabled,
                        subscribeEnabled,thanksEnabled, buyEnabled);


            }
        });


        switchMessageSettingThanks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!buttonView.isPressed()) {
                    return;
                }

                if (isChecked == true) {
                    thanksEnabled = 1;

                }else{
                    thanksEnabled = 0;
                }
                presenter.userupdatapush(userId, noticeEnabled, likeEnabled, discussEnabled, followEnabled,
                        subscribeEnabled,thanksEnabled, buyEnabled);

            }
        });


        // Subscribe occupies the fifth flag position in the update call.
        switchmessageSettingSubscribe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!buttonView.isPressed()) {
                    return;
                }

                if (isChecked == true) {
                    subscribeEnabled = 1;

                }else{
                    subscribeEnabled = 0;
                }
                presenter.userupdatapush(userId, noticeEnabled, likeEnabled, discussEnabled, followEnabled,
                        subscribeEnabled,thanksEnabled, buyEnabled);

            }
        });

        // This switch sets likeEnabled, the second flag position.
        switchmessageSettingEncourage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!buttonView.isPressed()) {
                    return;
                }

                if (isChecked == true) {
                    likeEnabled = 1;

                }else{
                    likeEnabled = 0;
                }
                presenter.userupdatapush(userId, noticeEnabled, likeEnabled, discussEnabled, followEnabled,
                        subscribeEnabled,thanksEnabled, buyEnabled);
                // Like the notice switch, and unlike the other five, this one also re-reads the
                // settings after sending the update.
                presenter.userpush(userId);

            }
        });


        switchmessageSettingFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!buttonView.isPressed()) {
                    return;
                }

                if (isChecked == true) {
                    followEnabled = 1;

                }else{
                    followEnabled = 0;
                }
                presenter.userupdatapush(userId, noticeEnabled, likeEnabled, discussEnabled, followEnabled,
                        subscribeEnabled,thanksEnabled, buyEnabled);

            }
        });

        // This switch sets discussEnabled, the third flag position.
        switchmessageSettingComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!buttonView.isPressed()) {
                    return;
                }

                if (isChecked == true) {
                    discussEnabled = 1;

                }else{
                    discussEnabled = 0;
                }
                presenter.userupdatapush(userId, noticeEnabled, likeEnabled, discussEnabled, followEnabled,
                        subscribeEnabled,thanksEnabled, buyEnabled);

            }
        });

    }

    /**
     * Does nothing; the request code is ignored.
     */
    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void showPush(UserPushBean data) {
        // Skips when the base activity reports its views destroyed, so a reply handled after
        // teardown touches no views.
        if (mIsViewDestroyed) return;
        // A null result leaves both the switches and the fields as they were.
        UserPushBean.ResultBean body = data.getResult();
        if(body == null){
            return;
        }

         noticeEnabled = body.getXg_enable();
        // Only the value 1 shows as on; any other value, including 0, shows as off. Each
        // setChecked fires that switch's listener, which returns at its isPressed guard, so
        // loading sends no update.
        if(noticeEnabled == 1){
            switchMessageSettingNotice.setChecked(true);
        }else{
            switchMessageSettingNotice.setChecked(false);
        }
         likeEnabled = body.getXg_like();
        if(likeEnabled == 1){
            switchmessageSettingEncourage.setChecked(true);
        }else{
            switchmessageSettingEncourage.setChecked(false);
        }
         discussEnabled = body.getXg_discuss();
        if(discussEnabled == 1){
            switchmessageSettingComment.setChecked(true);
        }else{
            switchmessageSettingComment.setChecked(false);
        }
         followEnabled = body.getXg_follow();
        if(followEnabled == 1){
            switchmessageSettingFollow.setChecked(true);
        }else{
            switchmessageSettingFollow.setChecked(false);
        }
         // The buy switch is driven by the purchase flag of the result.
         buyEnabled = body.getXg_purchase();
        if(buyEnabled == 1){
            switchMessageSettingBuy.setChecked(true);
        }else{
            switchMessageSettingBuy.setChecked(false);
        }
         thanksEnabled = body.getXg_thank();
        if(thanksEnabled == 1){
            switchMessageSettingThanks.setChecked(true);
        }else{
            switchMessageSettingThanks.setChecked(false);
        }

         subscribeEnabled = body.getXg_subscribe();
        if(subscribeEnabled == 1){
            switchmessageSettingSubscribe.setChecked(true);
        }else{
            switchmessageSettingSubscribe.setChecked(false);
        }

    }

    @Override
    public void showMsg(String msg) {
        // The same destroyed check keeps a late message from showing a toast.
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, msg);
    }



    @OnClick({R.id.tv_left_back})
    public void onViewClicked(View view) {
        // Only the back view is routed here through the injector; any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
        }
    }
}
