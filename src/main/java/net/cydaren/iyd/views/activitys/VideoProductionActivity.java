/*
 * Shows a screen for choosing video types for an activity and submitting them for production. The
 * intent extras choose the mode: sourceType 0 shows the selectable list and asks the presenter for
 * templates, while any other value goes straight to the in-production panel. The adapter listener
 * and showUserSubmit keep selectedCount and a comma-joined selectedIds up to date, and the
 * production button passes these with activityId, imagesPath and videoPrice to createPVideo. A
 * WxPayMyVideoEveBus event from EventBus starts a timer that polls the pay status. showSuccess
 * stops that timer, switches the panels and sets isSubmitted, which changes what back does.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyVoideActivity;
import net.cydaren.iyd.response.model.UserVideoBean;
import net.cydaren.iyd.response.model.UserVideoListBean;
import net.cydaren.iyd.response.model.WxPayMyVideoEveBus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.VideoProductionAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MyVoideActivity;

public class VideoProductionActivity extends BaseActivity implements View_MyVoideActivity {
    /**
     * These keys name the intent extras that readIntentExtras reads, so callers must put their
     * values under the same strings.
     */
    public static final String ACTITIVY_ID = "activity_id";
    public static final String TMAGES = "images";
    public static final String SOURCETYPE = "sourceType";
    public static final String VIDEO_PRICE = "VIDEO_PRICE";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.my_in_production_line)
    LinearLayout myInProductionLine;
    @InjectView(R.id.select_video_rela)
    RelativeLayout selectVideoRela;//选择制作视频页面

    private int sourceType;//0：选择模板制作，其它：来自本地添加
    /**
     * Holds the chosen ids as one comma-joined string, e.g. ids 5, 7 and 9 give "5,7,9". It stays
     * null until the adapter listener or showUserSubmit fills it.
     */
    private StringBuffer selectedIds;//选中的要制作视频的type

    private List<UserVideoListBean> dataList;
    private VideoProductionAdapter adapter;
    private int selectedCount;//选中要制作的视频个数
    /**
     * Only showSuccess sets this, and once true both the back view and the back key also close
     * VideoAddPhotosActivity.
     */
    private boolean isSubmitted = false;//制作提交列表页面
    private Presenter_MyVoideActivity presenter;
    private long activityId;
    private String imagesPath;
    //影片价格
    private int videoPrice = 2900;

    /**
     * Created on the first payment event and reused for later ones.
     */
    CountDownTimer payStatusTimer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_production);
        // Injection has to come before setupViews, because setupViews writes to the injected
        // views.
        ButterKnife.inject(this);
        readIntentExtras(getIntent());
        setupViews();
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // registration to one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus delivers this on the main thread because of the method name. Each event starts a
     * 6000 ms countdown with 1000 ms ticks, so the pay status is polled about once a second for
     * six seconds.
     */
    public void onEventMainThread(WxPayMyVideoEveBus payMyVideoEveBus){
        if( payStatusTimer == null ){
            payStatusTimer = new CountDownTimer(1000 * 6, 1000) {

                public void onTick(long millisUntilFinished) {
                    presenter.fetchVideoPayStatus( );
                }

                public void onFinish() {
                }
            };
        }
        payStatusTimer.start();
    }

    @Override
    public void showButton(){

    }


    /**
     * The presenter is only ever created here, so it exists only in template mode.
     */
    private void fetchTemplate() {
        if (presenter == null) {
            presenter = new Presenter_MyVoideActivity(this, this);
        }
        presenter.getTemplate(activityId);
    }

    private void readIntentExtras(Intent intent) {
        activityId = intent.getLongExtra(ACTITIVY_ID, 0);//获取要制作视频的活动id
        imagesPath = intent.getStringExtra(TMAGES);//获取选择的图片的本地地址list
        sourceType = intent.getIntExtra(SOURCETYPE, 0);//获取来自制作过视频的跳转还是来自添加制作的跳转，
        // When the extra is missing, the price becomes 0 instead of keeping the initial value of
        // 2900.
        videoPrice = intent.getIntExtra(VIDEO_PRICE, 0);//获取影片的价格
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the same dataList instance, and showUserSubmit later points
        // dataList at the adapter's data.
        adapter = new VideoProductionAdapter(R.layout.video_production_itme, dataList);
        recyclerview.setAdapter(adapter);
        recyclerview.setHasFixedSize(true);
        adapter.setDataChangedListener(new VideoProductionAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<UserVideoListBean> beans) {
                // The last id is appended without a comma, so beans with ids 3 and 8 give "3,8".
                // An empty list gives a count of 0 and an empty string.
                selectedCount = beans.size();
                selectedIds = new StringBuffer();
                for (int i = 0; i < beans.size(); i++) {
                    if (i == beans.size() - 1) {
                        selectedIds.append(beans.get(i).getId());
                    } else {
                        selectedIds.append(beans.get(i).getId()).append(",");
                    }
                }

            }
        });
    }

    private void setupViews() {
        tvTitle.setText("制作短视频");
        // A nonzero sourceType skips both the template request and the list setup, which leaves
        // the presenter and the adapter unset.
        if (sourceType != 0) {
            //如果是从本地添加过来
            selectVideoRela.setVisibility(View.GONE);
            myInProductionLine.setVisibility(View.VISIBLE);
        } else {
            //选择模板制作
            selectVideoRela.setVisibility(View.VISIBLE);
            myInProductionLine.setVisibility(View.GONE);
            fetchTemplate();
            initRecyclerView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.left_tv, R.id.video_production_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                // Before submission, back only closes this screen. After it, the static reference
                // to VideoAddPhotosActivity is closed as well, so the user does not land back on
                // the photo picker.
                if (!isSubmitted) {
                    finish();
                } else {
                    if (VideoAddPhotosActivity.videoAddPhotosActivity != null) {
                        VideoAddPhotosActivity.videoAddPhotosActivity.finish();
                    }
                    finish();
                }
                break;
            case R.id.video_production_btn:
                // selectedCount is 0 both when nothing is chosen and when the chosen list is
                // empty.
                if (selectedCount == 0) {
                    showToast("请先选择要制作视频的类型~");
                } else {
                    presenter.createPVideo(activityId, selectedIds.toString().trim(), imagesPath, videoPrice);
                }
                break;
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key repeats the left_tv logic and returns true, so the default key-up handling
        // is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isSubmitted) {
                finish();
            } else {
                if (VideoAddPhotosActivity.videoAddPhotosActivity != null) {
                    VideoAddPhotosActivity.videoAddPhotosActivity.finish();
                }
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    //***************************************   主持接口   *****************************************

    @Override
    public void showProgressbar() {
        // mIsViewDestroyed comes from BaseActivity and stops updates to the UI after the views are
        // gone.
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, text);
    }

    @Override
    public void refreshToken(int act) {
        // The request is retried only when the refresh returns 0. Act 3 repeats the template
        // fetch, act 4 repeats the creation with the current selection, and any other value is
        // ignored.
        int code = beaseRefreshToken(this);
        if (code == 0) {
            switch (act) {
                case 3:
                    if (null != presenter) {
                        presenter.getTemplate(activityId);
                    }
                    break;
                case 4:
                    if (null != presenter) {
                        presenter.createPVideo(activityId, selectedIds.toString().trim(), imagesPath, videoPrice);
                    }
                    break;
            }

        }
    }

    @Override
    public void showUserSubmit(UserVideoBean bean, int size) {
        if (mIsViewDestroyed) {
            return;
        }
        // Every returned item is marked selected, so the whole list shows as chosen and the count
        // equals its size.
        List<UserVideoListBean> list = bean.getList();
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(true);
            }
        }
        // The ids are joined with the same rule as the adapter listener.
        if (null != list && list.size() > 0) {
            adapter.setNewData(list);
            selectedCount = list.size();
            selectedIds = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    selectedIds.append(list.get(i).getId());
                } else {
                    selectedIds.append(list.get(i).getId()).append(",");
                }
            }
        } else {
            // A null or empty list shows the empty view and leaves selectedCount and selectedIds
            // unchanged.
            adapter.setEmptyView(notDataView);
        }
        dataList = adapter.getData();
    }

    @Override
    public void showSuccess() {
        // The timer is cancelled before the destroyed check, so polling stops even after the
        // screen is gone.
        if(payStatusTimer != null){
            payStatusTimer.cancel();
        }
        if (mIsViewDestroyed) {
            return;
        }
        //支付成功，直接保存视频制作状态
        String imgsJson = new Gson().toJson(new ArrayList<String>());
        if (presenter != null) {
            presenter.savePicturesVideo(activityId, imgsJson);
        }
        if (null != selectVideoRela) {
            selectVideoRela.setVisibility(View.GONE);
        }
        if (null != myInProductionLine) {
            myInProductionLine.setVisibility(View.VISIBLE);
        }
        isSubmitted = true;
    }
}
