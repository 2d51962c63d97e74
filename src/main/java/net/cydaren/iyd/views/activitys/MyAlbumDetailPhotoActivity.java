/*
 * Shows one album of a user's photos as a three-column grid, for one of four lists chosen by the
 * intent's type extra: uploads, downloads, collected or thanks. onCreate injects views, reads the
 * intent, wires listeners, and then builds the presenter, adapter and scroll listener that fetch
 * the first page. The presenter answers through the View_UserRelevantMaterilInfo callbacks, which
 * fill the adapter or show an empty-state text. The type and pageIndex fields are shared by the
 * first fetch and every load-more fetch. A switch shows a safeguard setting that is read when the
 * screen opens and written back on each change.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UserRelevantMaterialInfo;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.MyPhotosDetailAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_UserRelevantMaterilInfo;

public class MyAlbumDetailPhotoActivity extends BaseActivity implements View.OnClickListener, View_UserRelevantMaterilInfo {
    public static final String TAG = "MyAlbumDetailPhotoActivity";
    @InjectView(R.id.left_back_tv)
    TextView left_back_tv;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.common_layout)
    LinearLayout common_layout;
    @InjectView(R.id.photo_recycler_view)
    RecyclerView photoRecyclerView;
    @InjectView(R.id.album_poster_iv)
    ImageView albumPosterIv;
    @InjectView(R.id.album_title_tv)
    TextView albumTitleTv;
    @InjectView(R.id.album_time_tv)
    TextView albumTimeTv;
    @InjectView(R.id.open_detail_iv)
    ImageView openDetailIv;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    @InjectView(R.id.album_type_iv)
    ImageView albumTypeIv;
    @InjectView(R.id.setting_tv)
    TextView settingTv;//安全开关
    @InjectView(R.id.picture_num_tv)
    TextView pictureNumTv;
    @InjectView(R.id.open_sb)
    SwitchButton openSb;
    @InjectView(R.id.open_photo_rela)
    RelativeLayout openPhotoRela;

    private MyPhotosDetailAdapter adapter;
    private Presenter_UserRelevantMaterialInfo presenter;
    private long userId;
    private long activityId;
    /**
     * Holds one of the TYPE_* ints but is stored as a long and cast to int in the switches. It is
     * -1 when the intent has no type, which matches no case, so no fetch runs.
     */
    private long type;
    private Race race;
    /**
     * Page of the most recent request. It is 0 for the first fetch and is raised before each
     * load-more, so the first scroll-triggered fetch asks for page 1.
     */
    private long pageIndex = 0;

    public static final String UID = "uid";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String TYPE = "type";
    public static final String RACE = "race";
    public static final String ACTIVITY_NAME = "activity_name";
    /**
     * Values of the type extra. They pick the presenter fetch method, the statistics event and the
     * empty-state text.
     */
    public static final int TYPE_UPLOAD = 0;  //我的上传
    public static final int TYPE_DOWNLOAD = 1; //我的下载
    public static final int TYPE_COLLECT = 2;   //我的收藏
    public static final int TYPE_THANKS = 3;    //我的感恩

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_detail_photo);
        // Views must be injected before bindListeners and initAlbumViews touch them. readIntent
        // must run before both, because they read type, activityId and race.
        ButterKnife.inject(this);
        readIntent(getIntent());
        bindListeners();
        initAlbumViews();
    }


    private void initAlbumViews() {
        if (race != null && !TextUtils.isEmpty(race.getTitle())) {
            tv_title.setText(race.getTitle());
        }
        // The poster, type icon, title and start date are filled only when the intent carried a
        // race. Otherwise the layout's own content stays.
        if (race != null) {
            GlideUtils.noDiskCache(this, race.getPoster(), albumPosterIv);

            if (race.isMatchType()) {
                albumTypeIv.setImageResource(R.mipmap.icon_race);
            } else {
                albumTypeIv.setImageResource(R.mipmap.icon_moment);
            }
            ViewsUtil.showTextInTV(albumTitleTv, race.getTitle());
            String timeText = DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_SPRIT);
            ViewsUtil.showTextInTV(albumTimeTv, timeText);
        }

        // The presenter is created after bindListeners has set the switch listener that calls it.
        // A user toggle can only arrive after onCreate returns, and by then the presenter is set.
        if (presenter == null) {
            presenter = new Presenter_UserRelevantMaterialInfo(this, this);
        }
        // The reply arrives in getUserSafeguard, which sets the switch.
        presenter.getUserSafeguard(activityId);


        // The adapter receives the activity id as a string, along with the list type and the
        // shared presenter.
        adapter = new MyPhotosDetailAdapter(this, "" + activityId, type, presenter);
        LoadMoreOnScrollListener listener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView rv) {
                // The increment happens before the request, so pages go 1, 2, 3 after the initial
                // page 0. It also increments when type matches no case.
                pageIndex = pageIndex + 1;
                switch ((int) type) {
                    case TYPE_UPLOAD:
                        presenter.fetchUserUploadDatas(userId, activityId, pageIndex);
                        break;
                    case TYPE_DOWNLOAD:
                        presenter.fetchUserDownloadDatas(userId, activityId, pageIndex);
                        break;
                    case TYPE_COLLECT:
                        presenter.fetchUserCollectDatas(userId, activityId, pageIndex);
                        break;
                    case TYPE_THANKS:
                        presenter.fetchUserThanksDatas(userId, activityId, pageIndex);
                        break;
                    default:
                        break;


                }
            }
        }, photoRecyclerView.getContext());
        // The grid has three columns per row.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoRecyclerView.addOnScrollListener(listener);
        photoRecyclerView.setAdapter(adapter);

        // Initial page-0 request. Its result comes back through one show*Data or no*Data callback.
        switch ((int) type) {
            case TYPE_UPLOAD:
                presenter.fetchUserUploadDatas(userId, activityId, pageIndex);
                break;
            case TYPE_DOWNLOAD:
                presenter.fetchUserDownloadDatas(userId, activityId, pageIndex);
                break;
            case TYPE_COLLECT:
                presenter.fetchUserCollectDatas(userId, activityId, pageIndex);
                break;
            case TYPE_THANKS:
                presenter.fetchUserThanksDatas(userId, activityId, pageIndex);
                break;
            default:
                break;
        }
    }


    /**
     * Missing extras fall back to userId -1, activityId 0 and type -1, and race is null when
     * absent.
     */
    private void readIntent(Intent intent) {
        userId = intent.getLongExtra(UID, -1);
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        type = intent.getLongExtra(TYPE, -1);
        race = (Race) intent.getSerializableExtra(RACE);
    }


    private void bindListeners() {
        left_back_tv.setOnClickListener(this);
        albumPosterIv.setOnClickListener(this);
        albumTitleTv.setOnClickListener(this);
        albumTimeTv.setOnClickListener(this);
        openDetailIv.setOnClickListener(this);
        albumPosterIv.setOnClickListener(this);
        common_layout.setOnClickListener(this);
        String freecaname = PreferencesUtils.getString(MyAlbumDetailPhotoActivity.this,
                "freeca_name");
        Log.d("freeca_name", "freeca_namefreeca_namefreeca_name: " + freecaname);
        // The settings entry is made visible only on the thanks list and only when the stored
        // freeca_name preference is non-empty. Otherwise its visibility stays as the layout sets
        // it.
        if (type == TYPE_THANKS && !TextUtils.isEmpty(freecaname)) {
            settingTv.setVisibility(View.VISIBLE);
        }
        // Each tap flips the safeguard panel between visible and gone. Tapping the panel itself
        // only hides it.
        settingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出开启安全窗口
                if (openPhotoRela.getVisibility() == View.VISIBLE) {
                    openPhotoRela.setVisibility(View.GONE);
                } else {
                    openPhotoRela.setVisibility(View.VISIBLE);
                }
            }
        });
        openPhotoRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoRela.setVisibility(View.GONE);
            }
        });
        openSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to safeguard 0 and unchecked maps to 1. getUserSafeguard applies
                // the reverse mapping, so the value read and the value written agree.
                presenter.setUserSafeguard(isChecked ? 0 : 1, activityId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen. Any of the header views sends a statistics event chosen by
        // type, with no typed event for the thanks list, and then opens the album.
        switch (v.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.album_title_tv:
            case R.id.album_time_tv:
            case R.id.album_poster_iv:
            case R.id.open_detail_iv:
            case R.id.common_layout:

                StatisticsUtils.fetchDataStatistics("");
                if (TYPE_UPLOAD == type) {
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "e1311", "e131", StatisticsUtils.getSelfparams(null), "0"));
                } else if (TYPE_DOWNLOAD == type) {
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "e1321", "e132", StatisticsUtils.getSelfparams(null), "0"));
                } else if (TYPE_COLLECT == type) {
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "1331", "e133", StatisticsUtils.getSelfparams(null), "0"));
                }
                // Without a race only the statistics are sent and nothing opens.
                if (race == null) {
                    break;
                }
                // Race albums open with the race's own activity id and purchase flags. Other
                // albums open with the intent's activityId.
                if (race.isMatchType()) {
                    ToggleAcitivyUtil.toAlbumActivityV270(this, race.getActivity_id(), race.getTitle(), race.getIs_subscribe(), race.getPoster(), race.getIs_faceSearch(), race.getIs_canbuy());
                } else {
                    ToggleAcitivyUtil.toAlbumInfoActivityV273(this, activityId, race.getIs_faceSearch());
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // reset nulls every injected view field. Presenter callbacks that arrive afterwards rely
        // on mIsViewDestroyed, and getUserSafeguard also checks openSb for null.
        ButterKnife.reset(this);
    }


    /**
     * The progress, token, button and album-info callbacks are empty, so presenter calls to them
     * have no effect on this screen.
     */
    @Override
    public void hideProgressbar() {

    }

    @Override
    public void refreshToken(int path) {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void showButton() {

    }


    @Override
    public void showUploadData(ArrayList<Photo> photos) {
        // When mIsViewDestroyed is true the callback returns before touching any view or the
        // adapter.
        if (mIsViewDestroyed) return;
        // Null or empty pages are ignored, so a load-more that returns nothing leaves the grid
        // unchanged.
        if (photos != null && photos.size() > 0) {
            adapter.fillDatas(photos);
        }
    }

    @Override
    public void showDownloadData(ArrayList<Photo> photos) {
        // Same handling as showUploadData, for the download list.
        if (mIsViewDestroyed) return;
        if (photos != null && photos.size() > 0) {
            adapter.fillDatas(photos);
        }
    }

    @Override
    public void showCollectData(ArrayList<Photo> photos) {
        // Same handling as showUploadData, for the collected list.
        if (mIsViewDestroyed) return;
        if (photos != null && photos.size() > 0) {
            adapter.fillDatas(photos);
        }
    }

    @Override
    public void showThanksData(ArrayList<Photo> photos) {
        // Same handling as showUploadData, for the thanks list.
        if (mIsViewDestroyed) return;
        if (photos != null && photos.size() > 0) {
            adapter.fillDatas(photos);
        }
    }

    @Override
    public void noUploadData() {
        if (mIsViewDestroyed) return;
        // Shows the upload empty-state text. The grid itself is left as it is.
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("暂无上传数据");
    }

    @Override
    public void noDownloadData() {
        if (mIsViewDestroyed) return;
        // Download empty-state text, shown the same way as for uploads.
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("暂无下载数据");
    }

    @Override
    public void noCollectData() {
        if (mIsViewDestroyed) return;
        // Collected empty-state text, shown the same way as for uploads.
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("暂无收藏数据");
    }

    @Override
    public void noThanksData() {
        if (mIsViewDestroyed) return;
        // Thanks empty-state text, shown the same way as for uploads.
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("暂无答谢数据");
    }

    @Override
    public void getUserSafeguard(int safeguard) {
        if (mIsViewDestroyed) return;
        if (openSb != null) {
            // Safeguard 0 checks the switch and any other value unchecks it. For example, 1 leaves
            // it off.
            openSb.setChecked(safeguard == 0);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) return;
        // Skipped after teardown so that no toast is raised for a finished screen.
        ToastUtils.show(this, msg);
    }

    @Override
    public void showAlbumInfo(GroupPhotoAlbumInfo result) {

    }

}
