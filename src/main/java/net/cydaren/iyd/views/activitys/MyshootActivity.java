/*
 * Shows a user's photo statistics for one activity as four tabs, each a SimpleCardFragment, plus a
 * dialog of profile data. onCreate injects views and reads the intent, then initView fires two
 * presenter requests. The upload-data reply arrives in showUploadData(Photo), which builds the tab
 * titles, fragments and ViewPager. The profile reply appends to dataList, which the "数据详情" dialog
 * displays. tabTitles, fragments and dataList are shared lists that these callbacks fill after
 * onCreate has returned.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyShootActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.UserDataBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.views.adapters.CommontTablyoutAdater;
import net.cydaren.iyd.views.adapters.ViewdataAdapter;
import net.cydaren.iyd.views.fragments.SimpleCardFragment;
import net.cydaren.iyd.views.iview.View_ShootActivity;

public class MyshootActivity extends FragmentActivity implements View_ShootActivity {

    public static final String UID = "uid";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String TYPE = "type";

    public static final String STAR_TIME = "startTime";

    @InjectView(R.id.left_tv)
    ImageView left_tv;
    @InjectView(R.id.tv_title)
    TextView idshootTvTitleInfor;
    @InjectView(R.id.right_bank_card)
    TextView shootRightTv;
    @InjectView(R.id.tayLayout)
    TabLayout tayLayout;
    @InjectView(R.id.vp)
    ViewPager vp;

    /**
     * Read from the intent with a default of -1 when the extra is absent, the same as type.
     */
    private long uid;
    private long activityId;
    private long type;
    private int currentTab = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Presenter_MyShootActivity presenter;
    private String title;
    private long sign;
    private long startTime;
    private List<UserDataBean.ResultBean> dataList;

    private List<String> tabTitles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshoot);
        ButterKnife.inject(this);
        parseIntent(getIntent());
        initView();
    }

    private void parseIntent(Intent intent) {
        uid = intent.getLongExtra(MyshootActivity.UID, -1);
        activityId = intent.getLongExtra(MyshootActivity.ACTIVITY_ID, 0);
        type = intent.getLongExtra(MyshootActivity.TYPE, -1);
        title = intent.getStringExtra("title");

        // sign defaults to 1, which makes the profile request use the logged-in user's uid as its
        // second argument.
        sign = intent.getLongExtra("sign", 1);

        startTime = intent.getLongExtra(STAR_TIME, 1);

    }

    /**
     * Each title is a label, a newline and a count, so an upload count of 12 gives "上传\n12张".
     * Titles and fragments are paired by index, so the first tab gets fragment kind 3 and the rest
     * get 0, 1 and 2. Reordering one list without the other mislabels the tabs. currentTab is 0
     * here.
     */
    private void bindPhotoData(Photo photo) {
        if (photo.getResult() == null) {
            return;
        }

        tabTitles.add("上传" + "\n" + photo.getResult().getPhotoSum_upload() + "张");
        tabTitles.add("被答谢" + "\n" + photo.getResult().getPhotoSum_ordered() + "次");
        tabTitles.add("被下载" + "\n" + photo.getResult().getPhotoSum_downloaded() + "张");
        tabTitles.add("被点赞" + "\n" + photo.getResult().getPhotoSum_fav() + "张");

        fragments.add(
                SimpleCardFragment.getInstance(3,
                        uid, activityId, currentTab, title, startTime));
        fragments.add(
                SimpleCardFragment.getInstance(0,
                        uid, activityId, currentTab, title, startTime));
        fragments.add(
                SimpleCardFragment.getInstance(1,
                        uid, activityId, currentTab, title, startTime));
        fragments.add(
                SimpleCardFragment.getInstance(2,
                        uid, activityId, currentTab, title, startTime));
        tayLayout.setTabMode(TabLayout.MODE_FIXED);
        vp.setAdapter(new CommontTablyoutAdater(getSupportFragmentManager(),
                tabTitles, fragments));
        // With four pages, a limit of 3 keeps every fragment alive whichever tab is selected.
        vp.setOffscreenPageLimit(3);
        // TabLayout builds its tabs from the pager adapter's page titles, so this must follow
        // setAdapter.
        tayLayout.setupWithViewPager(vp);
    }

    private void initView() {

        shootRightTv.setVisibility(View.VISIBLE);
        idshootTvTitleInfor.setVisibility(View.VISIBLE);
        idshootTvTitleInfor.setText(title);
        shootRightTv.setText("数据详情");
        if (presenter == null) {
            presenter = new Presenter_MyShootActivity(this, this);
        }
        presenter.fetchUserUploadDatas(uid, activityId, currentTab, type);

        // Example: sign 1 asks for uid's profile as seen by the logged-in user; any other sign
        // passes uid as both arguments.
        if (sign == 1) {
            presenter.fetchProfileInfo(uid, LoginManager.getUserUid(), activityId);
        } else {
            presenter.fetchProfileInfo(uid, uid, activityId);
        }
        // dataList is created after both requests are issued and is later filled by
        // showProfileInfo.
        dataList = new ArrayList<>();
    }


    @OnClick({R.id.left_tv, R.id.right_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_bank_card:
                showDataDialog();
                break;

        }
    }

    private void showDataDialog() {
        Dialogutils.hideAialog();
        // The adapter is given dataList at click time, so the dialog shows whatever profile rows
        // have arrived by then.
        ViewdataAdapter adapter = new ViewdataAdapter(this, dataList);
        Dialogutils.showdataBlueDialog(this, adapter);
    }


    @Override
    public void showUploadData(Photo photo, int pageType) {
    }

    @Override
    public void showUploadData(Photo photo) {
        // A null photo is ignored, and bindPhotoData also ignores a photo whose result is null.
        if (photo == null) {
            return;
        }
        bindPhotoData(photo);
    }


    @Override
    public void noUploadData() {

    }

    @Override
    public void showProfileInfo(UserDataBean userDataBean) {
        if (userDataBean == null) {
            return;
        }
        List<UserDataBean.ResultBean> result = userDataBean.getResult();
        if (result == null) {
            return;
        }
        // Rows are appended, so dataList keeps any entries from earlier profile replies.
        dataList.addAll(result);
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void refreshToken(int type) {
        // When the token refresh returns 0, type 0 resets currentTab and refetches upload data
        // with the field this.type, which the parameter shadows; other types are not retried.
        if (new Presenter_Token(this).refreshToken() == 0) {
            if (type == 0 && presenter != null) {
                currentTab = 0;
                presenter.fetchUserUploadDatas(uid, activityId, currentTab, this.type);
            }
        }
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showSuccess() {
    }
}
