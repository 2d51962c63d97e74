/*
 * Shows a user's photos in a grid whose cell sizes depend on the screen width. onCreate reads the
 * uid and measures the screen. onCreateView binds the recycler and sets up its layout manager,
 * span lookup, adapter and load-more listener. onViewCreated then creates a Presenter_PhotoProfile
 * and requests the first load. The presenter answers through showList and loadFinish, which update
 * the adapter unless the view has been destroyed, and the adapter's load-more callback asks the
 * same presenter for more.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PhotoProfile;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.SeachActivityBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookUpMuilType;
import net.cydaren.iyd.views.adapters.ProfilePhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.IView_ShowList;

/**
 * 照片Fragment
 */
public class PhotoProfileV290Fragment extends BaseFragment implements IView_ShowList<Photo> {

    Presenter_PhotoProfile presenter;

    @InjectView(R.id.recycler_view)
    RecyclerView mRecycler;

    private Activity activity;
    int uid;

    /**
     * Screen width in pixels, read in readArguments; getBaseHeight and the grid setup both depend
     * on it, so it must be set before onCreateView runs.
     */
    protected int WIDTH_SCREEN;
    protected float BASE_HEIGHT;//常规区域高度Base
    protected static final int SPACE_COL_ROW = 5;

    /**
     * Picks a row height from width bands: a width up to 640 gives 220, up to 960 gives 260, and
     * anything wider gives 300. Example: a 720-pixel-wide screen gives 260.
     */
    protected float getBaseHeight(){
        if(WIDTH_SCREEN <= 640){//480x800 640x960
            return 220f;
        }else if(WIDTH_SCREEN <= 960){//720x1136 768x1280
            return 260f;
        }else if(WIDTH_SCREEN <= 1920){//1080x1920 1440x2560
            return 300f;
        }
        return 300f;
    }

    public static PhotoProfileV290Fragment newInstance(int Uid) {
        PhotoProfileV290Fragment f = new PhotoProfileV290Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ProfilePhotoFragment.uid", Uid);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    private void readArguments(Bundle bundle) {

        if (bundle != null) {
            uid  = bundle.getInt("ProfilePhotoFragment.uid");
        }

        // Needs activity, which onAttach sets before onCreate; WIDTH_SCREEN is read before
        // BASE_HEIGHT is computed because getBaseHeight depends on it.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WIDTH_SCREEN = wm.getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_v290_photo_profile, container, false);
        ButterKnife.inject(this, view);

        setupRecycler();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAlbums();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * A new presenter is created each time the view is created; the load-more listener reads this
     * field, so later loads go through the newest presenter.
     */
    private void loadAlbums() {
        presenter = new Presenter_PhotoProfile(activity, this);
        // Mode 0 is used for the first fetch and the load-more listener passes 2; showList hands
        // the mode on to adapter.fillData.
        presenter.fetchAlbumList(uid, 0);
    }

    ProfilePhotoAdapter adapter;
    private void setupRecycler() {

        // The layout manager and the span lookup both receive the screen width; the lookup also
        // receives BASE_HEIGHT, a spacing of 5 for both columns and rows, and 3.
        Fixed.GridLayoutManager layoutManager = new Fixed.GridLayoutManager(activity, WIDTH_SCREEN);
        GridSpanSizeLookUpMuilType spanLookup = new GridSpanSizeLookUpMuilType(WIDTH_SCREEN,
                BASE_HEIGHT, SPACE_COL_ROW, SPACE_COL_ROW, 3);
        layoutManager.setSpanSizeLookup(spanLookup);


        mRecycler.setLayoutManager(layoutManager);
        adapter = new ProfilePhotoAdapter(activity, mRecycler);
        // The same lookup object is given to the adapter both as its span size manager and as a
        // listener, so the adapter and the layout use one sizing source.
        adapter.setSpanSizeManager(spanLookup);
        adapter.addListener(spanLookup);

        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addItemDecoration(new GridSpanSizeLookUpMuilType.GridSpacingItemDecoration());
        mRecycler.setAdapter(adapter);
        mRecycler.setHasFixedSize(false);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnLoadMoreListener(new AlbumLoadMoreListener(this));
    }

    @Override
    public void showMsg(String msg) {
        // Messages that arrive after the view is destroyed are dropped.
        if(!mIsViewDestroyed)ToastUtils.show(activity, msg);

    }

    @Override
    public void showList(List<Photo> photoList, int mode) {
        if(!mIsViewDestroyed)adapter.fillData(photoList, mode);
    }

    @Override
    public void loadFinish() {
        // Also skips the call while adapter is still null, before setupRecycler has run.
        if(mIsViewDestroyed || adapter == null) return;
        adapter.loaded();
    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {
    }

    @Override
    public void showList(SeachActivityBean activityBean, int page) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        new Presenter_Token(activity).refreshToken();
    }

    @Override
    public void showToast(String msg) {
        if (!mIsViewDestroyed) ToastUtils.show(activity, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    static class AlbumLoadMoreListener implements ProfilePhotoAdapter.OnLoadMoreListener {
        final net.cydaren.iyd.views.fragments.PhotoProfileV290Fragment fragment;

        AlbumLoadMoreListener(PhotoProfileV290Fragment photoProfileV290Fragment) {
            fragment = photoProfileV290Fragment;
        }

        @Override
        public void onLoadMore() {
            // Reads presenter and uid from the fragment when the adapter asks for more, so it uses
            // whichever presenter loadAlbums created last.
            fragment.presenter.fetchAlbumList(fragment.uid, 2);
        }
    }
}
