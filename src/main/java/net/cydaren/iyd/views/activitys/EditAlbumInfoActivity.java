/*
 * Shows an album's title, start time and location for editing, and hands time picking and saving
 * to a Presenter_EditAlbumInfo. onCreate inflates the layout and binds the views. initFromIntent
 * then sets up the toolbar, reads the AlbumInfo extra, fills the views and builds the presenter
 * from the album's content id. The presenter calls back through showTime, showMsg and finishPage.
 * showTime replaces startTime, and the save menu item sends startTime with the edited texts.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Date;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_EditAlbumInfo;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.iview.View_EditAlbumInfo;

/**
 * Edit album detail information
 */
public class EditAlbumInfoActivity extends AppCompatActivity implements View_EditAlbumInfo {

    /**
     * Intent extra key under which the caller puts a serialized AlbumInfo. readArguments requires
     * it.
     */
    public static final String ARG_ALBUM_INFO = "EditAlbumInfoActivity.arg_album_info";
    @InjectView(R.id.toolbar) Toolbar mToolbar;

    @InjectView(R.id.tv_album_title) TextView tvAlbumTitle;
    @InjectView(R.id.et_album_title) EditText etAlbumTitle;

    @InjectView(R.id.tv_album_time) TextView tvAlbumTime;

    @InjectView(R.id.tv_album_time_act) TextView tvAlbumTimeAct;

    @InjectView(R.id.tv_album_loc) TextView tvAlbumLoc;
    @InjectView(R.id.et_album_loc) EditText etAlbumLoc;
    private AlbumInfo albumInfo;
    private String albumLocation;
    /**
     * Start time in epoch milliseconds. It begins as the album's start_time and is replaced by
     * each picked date in showTime.
     */
    long startTime = 0;
    private String albumTitle;

    Presenter_EditAlbumInfo presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_info_edit);
        ButterKnife.inject(this);
        initFromIntent(getIntent());
    }

     @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_album, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Only the menu item with this id saves. It sends the current text of both
            // fields together with startTime.
            case R.id.id_7f0e05bf:
                String title = String.valueOf(etAlbumTitle.getText());
                String location = String.valueOf(etAlbumLoc.getText());
                presenter.updateAlbumInfo(title, location, startTime);
        }


        // There is no break or return after the save, so the save item also reaches the superclass
        // handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The order matters: readArguments must run before fillViews and the presenter constructor,
     * because both read albumInfo.
     */
    private void initFromIntent(Intent intent) {
        initToolbar();
        readArguments(intent);
        fillViews();
        FragmentManager fm = getSupportFragmentManager();
        // The content id is narrowed with an int cast before it reaches the presenter.
        presenter = new Presenter_EditAlbumInfo(this, this, (int) albumInfo.getContentId());
        presenter.setFragmentManager(fm);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        // The navigation icon behaves like the system back button.
        mToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    /**
     * Title and location go into editable fields, and the start time is shown in the FORMAT_SPRIT
     * pattern. Tapping the time label asks the presenter for a picker, whose chosen date comes
     * back through showTime.
     */
    private void fillViews() {
        ImageUtils.showTextInTV(etAlbumTitle, albumInfo.title);
        ImageUtils.showTextInTV(tvAlbumTimeAct, DateUtil.formatDateLong(albumInfo.start_time, DateUtil.FORMAT_SPRIT));
        ImageUtils.showTextInTV(etAlbumLoc, albumInfo.field);
        tvAlbumTimeAct.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.showTimePicker();
            }
        });
    }

    void readArguments(Intent intent) {
        // getSerializableExtra returns null when the extra is missing. The next line would then
        // throw a NullPointerException.
        albumInfo = (AlbumInfo) intent.getSerializableExtra(ARG_ALBUM_INFO);
        albumLocation = albumInfo.field;
        startTime = albumInfo.start_time;
        albumTitle = albumInfo.title;

    }

    @Override public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Keeps the picked moment as milliseconds for the save call. It shows the date in the same
     * FORMAT_SPRIT pattern that fillViews used, so the label keeps one style.
     */
    @Override public void showTime(Date date) {
        startTime = date.getTime();
        String dateString = DateUtil.format(date, DateUtil.FORMAT_SPRIT);
        tvAlbumTimeAct.setText(dateString);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a toast appears only for a real message.
     * The page finishes in every case.
     */
    @Override public void finishPage(String msg) {
        if(!TextUtils.isEmpty(msg))
        showMsg(msg);

        finish();
    }
}
