/*
 * Lets the user pick the featured photos of one activity, shown against a counter out of 200, and
 * saves them. Intent extras carry the activity id, uid, title and current counts. initList asks
 * Presenter_MyShootActivity for pages of photos and sets up a three-column grid whose adapter
 * reports selection changes. Each change rebuilds the counter text and the two JSON payloads that
 * the save button sends. The screen registers on EventBus in onCreate and unregisters in
 * onDestroy. A SetSelectedAlbumsEvent reloads it from page 0, and a successful save posts both
 * selection events before closing.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyShootActivity;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResultBean;
import net.cydaren.iyd.response.model.SelectedPhotoBean;
import net.cydaren.iyd.response.model.SetSelectedAlbumsEvent;
import net.cydaren.iyd.response.model.SetSelectedPhotosEvent;
import net.cydaren.iyd.response.model.UserDataBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.SetSelectPhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ShootActivity;

public class SetSelectedPhotoActivity extends BaseActivity implements View_ShootActivity {

    /**
     * Extra keys read by loadIntent. The Intent that starts this screen supplies values under
     * these names.
     */
    public static final String TETLE = "title";

    public static final String PHOTO_NUM = "photonum";

    public static final String ACTIVITY_ID = "activity_id";
    public static final String ACTIVITY_PHOTO_NUM = "activityPhotoNum";

    public static final String UID = "uid";
    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.select_num_tv)
    TextView selectNumTv;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Count of already-featured photos taken from the intent. It is the base of the counter and is
     * passed to the adapter.
     */
    private int photoNum;

    private long activityId;
    private Presenter_MyShootActivity presenter;
    private SetSelectPhotoAdapter adapter;
    /**
     * Set by the adapter's selection callback. It stays null until the first selection change, and
     * save sends whatever value it holds.
     */
    private String selectedPhotosJson;
    private int page = 0;
    private String removedPhotosJson;
    private int activityPhotoNum;

    private long uid;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_selected_photo);
        ButterKnife.inject(this);
        // EventBus rejects registering the same subscriber twice, so registration happens only
        // when it is not already in place.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        loadIntent(getIntent());
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread for every posted SetSelectedAlbumsEvent, including
     * the one this screen's showSuccess posts. It resets page, reapplies the intent extras and
     * rebuilds the list with a new adapter, so selections made on this screen are discarded.
     */
    public void onEventMainThread(SetSelectedAlbumsEvent albumsEvent){
        page = 0;
        loadIntent(getIntent());
        initList();
    }

    private void loadIntent(Intent intent) {
        // Missing numeric extras default to 0, and a missing title gives null.
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        uid = intent.getLongExtra(UID, 0);
        photoNum = intent.getIntExtra(PHOTO_NUM, 0);
        activityPhotoNum = intent.getIntExtra(ACTIVITY_PHOTO_NUM,0);
        title = intent.getStringExtra(TETLE);
        tvTitle.setText(title);
        rightBankCard.setVisibility(View.VISIBLE);
        rightBankCard.setText("保存");

        // Shows the current featured count against 200, e.g. "5/200" for photoNum 5.
        selectNumTv.setText(photoNum+"/200");
    }

    private void initList() {
        if (presenter == null) {
            presenter = new Presenter_MyShootActivity(this, this);
        }
        // The first request for the current page uses mode 0. The same third argument, 3, is
        // passed on load-more.
        presenter.fetchUserUploadDatas(uid, activityId, page, 3, 0);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SetSelectPhotoAdapter(this, photoNum);
        recyclerview.setAdapter(adapter);
        LoadMoreOnScrollListener onScrollListener =
                new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
                    @Override
                    public void onLoadMore(RecyclerView recyclerView) {
                        // ++page increments first, so from page 0 this asks for page 1 in mode 2.
                        presenter.fetchUserUploadDatas(uid, activityId, ++page, 3, 2);
                        LogCus.d("load more >>> onLoadMore");
                    }
                }, recyclerview.getContext());
        // initList runs again on every album event, so existing scroll listeners are removed
        // first. This leaves exactly one load-more listener, tied to the current adapter.
        recyclerview.clearOnScrollListeners();
        recyclerview.addOnScrollListener(onScrollListener);

        adapter.setOnSelectDataChanged(new SetSelectPhotoAdapter.OnSelectDataChanged() {
            @Override
            public void onSelectDataChanged(List<ResultBean.PhotoListBean> selectList, List<ResultBean.PhotoListBean> removeList,
                                            List<ResultBean.PhotoListBean> originalRemoveList) {

                // Counter = photoNum − originally featured photos now removed + new selections.
                // The number is computed as an int before "/200" is appended: photoNum 5 with 2
                // removed and 3 selected gives "6/200".
                selectNumTv.setText(photoNum-originalRemoveList.size()+selectList.size()+"/200");
                // Each selected and removed photo becomes SelectedPhotoBean(id, url_hq, url_hq).
                // Gson serializes each list to a JSON array, and both strings are replaced in full
                // on every change.
                List<SelectedPhotoBean> photoBeans = new ArrayList<SelectedPhotoBean>();
                for(ResultBean.PhotoListBean pl :selectList){
                    photoBeans.add(new SelectedPhotoBean(pl.getId(),pl.getUrl_hq(),pl.getUrl_hq()));
                }
                selectedPhotosJson = new Gson().toJson(photoBeans);
                List<SelectedPhotoBean> removePhotoBeans = new ArrayList<SelectedPhotoBean>();
                for(ResultBean.PhotoListBean pl :removeList){
                    removePhotoBeans.add(new SelectedPhotoBean(pl.getId(),pl.getUrl_hq(),pl.getUrl_hq()));
                }
                removedPhotosJson = new Gson().toJson(removePhotoBeans);
            }
        });

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {
        if (dialogLoadingView == null) {
            return;
        }
        dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView == null) {
            return;
        }
        dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }


    @Override
    public void showUploadData(Photo photo) {

    }

    @Override
    public void showUploadData(Photo photo, int mode) {
        // Responses without a result, or arriving after destruction, are ignored.
        if (mIsViewDestroyed || photo.getResult() == null) { return; }
        List<ResultBean.PhotoListBean> photoListBeen = photo.getResult().getPhotoList();
        // The adapter takes the page in the given mode, then redraws the whole grid.
        if (adapter != null) {
            adapter.fillData(photoListBeen, mode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showMsg(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        // Re-enables save after a message so the user can try again.
        rightBankCard.setEnabled(true);
        ToastUtils.show(this, msg);
    }

    @Override
    public void showSuccess() {
        if (mIsViewDestroyed) {
            return;
        }
        rightBankCard.setEnabled(true);
        // The album event also reaches this screen's onEventMainThread. finish follows both posts.
        EventBus.getDefault().post(new SetSelectedAlbumsEvent());
        EventBus.getDefault().post(new SetSelectedPhotosEvent());
        finish();
    }

    @Override
    public void refreshToken(int mode) {

    }

    @Override
    public void showProfileInfo(UserDataBean userDataBean) {

    }

    @OnClick({R.id.left_tv, R.id.right_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_bank_card:
                // Save does nothing before initList has created the presenter.
                if (presenter == null) {
                    return;
                }
                // Save stays disabled until showMsg or showSuccess re-enables it, which blocks a
                // second request in the meantime.
                rightBankCard.setEnabled(false);
                presenter.setSelectedPhotos(selectedPhotosJson,activityId,removedPhotosJson);
                break;
        }
    }
}
