/*
 * Shows one album's poster, title and type badge alongside three photo grids for a user in that
 * album: uploaded, downloaded and collected, each with a count. onCreate reads the album and user
 * ids from the intent and creates two presenters with this activity as their view. It then
 * requests album info, head counts and the first upload page; the show, no-data and progress
 * callbacks below implement the presenters' view interfaces. Tapping a tab layout rebuilds that
 * grid, swaps the icons and fetches its current page, while scrolling to the end raises that tab's
 * page counter and fetches the next page. All grids share one no-data label and one progress bar.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_HeadCountInfo;
import net.cydaren.iyd.presenters.Presenter_UserRelevantMaterialInfo;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.HeadCountInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.OnlyShowMaterialAdapter;
import net.cydaren.iyd.views.adapters.UserCollectMaterialAdapter;
import net.cydaren.iyd.views.adapters.UserDownloadMaterialAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_HeadCountInfo;
import net.cydaren.iyd.views.iview.View_UserRelevantMaterilInfo;

/**
 * Serves as its own click listener for the back button, the recommend button and the three tab
 * layouts, and as the view for both presenters.
 */
public class UserRelevantMaterialInfoActivity extends BaseActivity implements View.OnClickListener, View_HeadCountInfo, View_UserRelevantMaterilInfo {

    @InjectView(R.id.leftBackIbn)
    TextView leftBackIbn;
    @InjectView(R.id.uploadOperationIb)
    ImageView uploadOperationIb;
    @InjectView(R.id.uploadCountTv)
    TextView uploadCountTv;
    @InjectView(R.id.uploadInfoLayout)
    RelativeLayout uploadInfoLayout;
    @InjectView(R.id.downloadOperationIb)
    ImageView downloadOperationIb;
    @InjectView(R.id.downloadCountTv)
    TextView downloadCountTv;
    @InjectView(R.id.downloadInfoLayout)
    RelativeLayout downloadInfoLayout;
    @InjectView(R.id.collectOperationIb)
    ImageView collectOperationIb;
    @InjectView(R.id.collectCountTv)
    TextView collectCountTv;
    @InjectView(R.id.collectInfoLayout)
    RelativeLayout collectInfoLayout;
    @InjectView(R.id.recommendAlbumIb)
    ImageButton recommendAlbumIb;
    @InjectView(R.id.progressBarPb)
    ProgressBar progressBarPb;
    @InjectView(R.id.noDataTv)
    TextView noDataTv;
    @InjectView(R.id.uploadRecyclerView)
    RecyclerView uploadRecyclerView;
    @InjectView(R.id.downloadRecyclerView)
    RecyclerView downloadRecyclerView;
    @InjectView(R.id.collectRecyclerView)
    RecyclerView collectRecyclerView;
    @InjectView(R.id.albumPosterIv)
    ImageView albumPosterIv;
    @InjectView(R.id.albumNameTv)
    TextView albumNameTv;
    @InjectView(R.id.albumTypeIv)
    ImageView albumTypeIv;


    /**
     * Package-private and created in initData only when still null. It serves the album info and
     * all three paged lists.
     */
    Presenter_UserRelevantMaterialInfo materialPresenter;

    /**
     * One adapter per tab, created once in initData and reattached on every tab switch, so items
     * already loaded survive switching tabs.
     */
    private OnlyShowMaterialAdapter uploadMaterialAdapter;
    private UserDownloadMaterialAdapter downloadMaterialAdapter;
    private UserCollectMaterialAdapter collectMaterialAdapter;

    /**
     * The last load-more listener added to each grid is kept here so the next setup call can
     * remove it. Each stays null until that tab is first set up.
     */
    private LoadMoreOnScrollListener uploadScrollListener;
    private LoadMoreOnScrollListener downloadScrollListener;
    private LoadMoreOnScrollListener collectScrollListener;

    /**
     * Intent extra keys under which a caller passes the album id and the user id as ints.
     */
    public static final String TAG_ACTIVITY_ID="UserRelevantMaterialInfoActivity.activity_id";
    public static final String TAG_UID="UserRelevantMaterialInfoActivity.uid_id";

    int activityId;
    /**
     * Zero-based page numbers, one per tab. They are raised only by load-more and never reset, so
     * revisiting a tab requests the page last reached.
     */
    int uploadPage=0;
    int downloadPage=0;
    int collectPage=0;

    /**
     * Row base height chosen from the screen width by getBaseHeight. It is passed with
     * WIDTH_SCREEN, the screen width in pixels, to every span lookup.
     */
    protected float BASE_HEIGHT;
    protected int WIDTH_SCREEN;
    int userId;

    private Presenter_HeadCountInfo headCountPresenter;
    /**
     * The last non-null album info received. It stays null until showAlbumInfo runs, and it gates
     * the recommend button for album type 0.
     */
    private GroupPhotoAlbumInfo albumInfo;

    //album type of the shown album, decides which album screen the recommend button opens
    private long albumType;



    /**
     * Order matters here. inject comes before initData, which decorates the injected grids;
     * initData comes before setupUploadRecycler, which needs the adapters and screen sizes. The
     * fetches run last, once the upload grid has an adapter to receive data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_relevant_material_info);
        ButterKnife.inject(this);

        initData();

        /**
         * default show upload material
         */
        setupUploadRecycler();
        bindClickListeners();


        materialPresenter.fetchPhotoAlbumData(activityId);
        headCountPresenter.fetchAlbumHeadData(userId,activityId);
        materialPresenter.fetchUserUploadDatas(userId, activityId, uploadPage);
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Prepares the sizes, ids, presenters, adapters and decorations that the setup methods and
     * fetches rely on. It must run after ButterKnife.inject.
     */
    private void initData() {

        // getWidth on the default display gives the width in pixels. It must be set before
        // getBaseHeight reads it on the next line.
        WIDTH_SCREEN = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        BASE_HEIGHT=getBaseHeight();


        Intent intent = getIntent();
        // A missing extra yields 0 for either id, and that value is sent to the presenters
        // unchanged.
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        userId = intent.getIntExtra(TAG_UID, 0);

        // Presenters are created only when absent, so one already assigned is kept.
        if (materialPresenter == null) {
            materialPresenter = new Presenter_UserRelevantMaterialInfo(this, this);
        }

        if (headCountPresenter==null) {
            headCountPresenter =new Presenter_HeadCountInfo(this,this);
        }

        //       初始化数据好
        uploadMaterialAdapter = new OnlyShowMaterialAdapter(this,activityId+"");
        downloadMaterialAdapter = new UserDownloadMaterialAdapter(this,activityId+"");
        collectMaterialAdapter = new UserCollectMaterialAdapter(this,activityId+"");

        // Decorations are added once here rather than in the setup methods. Those run on every tab
        // switch and would otherwise stack another spacing decoration each time.
        uploadRecyclerView.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        downloadRecyclerView.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        collectRecyclerView.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());


    }




    /**
     * Maps screen width to a base row height: up to 640 gives 240, up to 960 gives 280, and
     * anything wider gives 320. For example, width 720 fails the first test, passes the second and
     * returns 280. Width 2560 matches no branch and returns the default 320.
     */
    protected float getBaseHeight() {
        float h = 320F;
        if (WIDTH_SCREEN <= 640) {
            h = 240F;
        } else if (WIDTH_SCREEN <= 960) {
            h = 280F;
        } else if (WIDTH_SCREEN <= 1920) {
            h = 320F;
        }
        return h;
    }



    /**
     * Only these five views get clicks. onClick's default branch ignores any other id.
     */
    private void bindClickListeners() {
        leftBackIbn.setOnClickListener(this);
        recommendAlbumIb.setOnClickListener(this);
        uploadInfoLayout.setOnClickListener(this);
        downloadInfoLayout.setOnClickListener(this);
        collectInfoLayout.setOnClickListener(this);
    }



    /**
     * Shows the upload grid, hides the other two and rebuilds the grid's layout with a new layout
     * manager sized by screen width. It runs from onCreate and on every upload tab tap.
     */
    private void setupUploadRecycler() {
        uploadRecyclerView.setVisibility(View.VISIBLE);
        downloadRecyclerView.setVisibility(View.GONE);
        collectRecyclerView.setVisibility(View.GONE);
        Fixed.GridLayoutManager gridLayoutManager = new Fixed.GridLayoutManager(this, WIDTH_SCREEN);
        // The same lookup instance goes to the adapter, as span manager and listener, and to the
        // layout manager, so both work from one sizing object. The last three arguments are
        // identical across all three grids.
        GridSpanSizeLookup gridSp =  new GridSpanSizeLookup(WIDTH_SCREEN,BASE_HEIGHT,5,5,3);
        uploadMaterialAdapter.setSpanSizeManager(gridSp);
        gridLayoutManager.setSpanSizeLookup(gridSp);
        uploadMaterialAdapter.addListener(gridSp);
        uploadRecyclerView.setLayoutManager(gridLayoutManager);
        // A new DefaultItemAnimator is installed so the cast on the next line holds. Its change
        // animations are then switched off, so items updated in place redraw without a cross-fade.
        uploadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Size is not fixed because each loaded page adds items.
        uploadRecyclerView.setHasFixedSize(false);
        ((DefaultItemAnimator) uploadRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LoadMoreOnScrollListener onScrollListener = new LoadMoreOnScrollListener(
                new LoadMoreOnScrollListener.Listener() {
                    @Override
                    public void onLoadMore(RecyclerView view) {
                        // The counter rises before the request, so starting from page 0 the first
                        // load-more asks for page 1.
                        uploadPage++;
                        materialPresenter.fetchUserUploadDatas(userId, activityId, uploadPage);
                        LogCus.d("load more >>> onLoadMore");
                    }
                }, uploadRecyclerView.getContext());
        // Removing the stored listener first keeps one load-more listener on the grid however
        // often the tab is opened. Without this, every tap would add another listener and a single
        // scroll could fetch several pages.
        uploadRecyclerView.removeOnScrollListener(uploadScrollListener);
        uploadRecyclerView.addOnScrollListener(onScrollListener);
        uploadScrollListener = onScrollListener;
        uploadRecyclerView.setAdapter(uploadMaterialAdapter);
    }

    /**
     * Download counterpart of setupUploadRecycler. It uses the download grid, adapter, listener
     * field and page counter, with fetchUserDownloadDatas as the load-more request.
     */
    private void setupDownloadRecycler() {

        uploadRecyclerView.setVisibility(View.GONE);
        downloadRecyclerView.setVisibility(View.VISIBLE);
        collectRecyclerView.setVisibility(View.GONE);
        Fixed.GridLayoutManager gridLayoutManager = new Fixed.GridLayoutManager(this, WIDTH_SCREEN);
        GridSpanSizeLookup gridSp =  new GridSpanSizeLookup(WIDTH_SCREEN,BASE_HEIGHT,5,5,3);
        downloadMaterialAdapter.setSpanSizeManager(gridSp);
        gridLayoutManager.setSpanSizeLookup(gridSp);
        downloadMaterialAdapter.addListener(gridSp);
        downloadRecyclerView.setLayoutManager(gridLayoutManager);
        downloadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        downloadRecyclerView.setHasFixedSize(false);
        ((DefaultItemAnimator) downloadRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LoadMoreOnScrollListener onScrollListener = new LoadMoreOnScrollListener(
                new LoadMoreOnScrollListener.Listener() {
                    @Override
                    public void onLoadMore(RecyclerView view) {
                        downloadPage++;
                        materialPresenter.fetchUserDownloadDatas(userId, activityId, downloadPage);
                        LogCus.d("load more >>> onLoadMore");
                    }
                }, downloadRecyclerView.getContext());
        downloadRecyclerView.removeOnScrollListener(downloadScrollListener);
        downloadRecyclerView.addOnScrollListener(onScrollListener);
        downloadScrollListener = onScrollListener;

        downloadRecyclerView.setAdapter(downloadMaterialAdapter);
    }

    /**
     * Collect counterpart of setupUploadRecycler. It uses the collect grid, adapter, listener
     * field and page counter, with fetchUserCollectDatas as the load-more request.
     */
    private void setupCollectRecycler() {

        uploadRecyclerView.setVisibility(View.GONE);
        downloadRecyclerView.setVisibility(View.GONE);
        collectRecyclerView.setVisibility(View.VISIBLE);
        Fixed.GridLayoutManager gridLayoutManager = new Fixed.GridLayoutManager(this, WIDTH_SCREEN);
        GridSpanSizeLookup gridSp =  new GridSpanSizeLookup(WIDTH_SCREEN,BASE_HEIGHT,5,5,3);
        collectMaterialAdapter.setSpanSizeManager(gridSp);
        gridLayoutManager.setSpanSizeLookup(gridSp);
        collectMaterialAdapter.addListener(gridSp);
        collectRecyclerView.setLayoutManager(gridLayoutManager);
        collectRecyclerView.setItemAnimator(new DefaultItemAnimator());
        collectRecyclerView.setHasFixedSize(false);
        ((DefaultItemAnimator) collectRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LoadMoreOnScrollListener onScrollListener = new LoadMoreOnScrollListener(
                new LoadMoreOnScrollListener.Listener() {
                    @Override
                    public void onLoadMore(RecyclerView view) {
                        collectPage++;
                        materialPresenter.fetchUserCollectDatas(userId, activityId, collectPage);
                        LogCus.d("load more >>> onLoadMore");
                    }
                }, collectRecyclerView.getContext());
        collectRecyclerView.removeOnScrollListener(collectScrollListener);
        collectRecyclerView.addOnScrollListener(onScrollListener);
        collectScrollListener = onScrollListener;

        collectRecyclerView.setAdapter(collectMaterialAdapter);
    }


    /**
     * Inflates menu_met into the options menu and returns the base class's result.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_met, menu);
        return super.onCreateOptionsMenu(menu);
    }



    /**
     * The three tab cases share one order. Each rebuilds its grid, hides the shared no-data label
     * left by any tab, marks its own icon active and resets the other two, then fetches.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.left_back_ibn:
                finish();
                break;

            case R.id.uploadInfoLayout:
                setupUploadRecycler();
                noDataTv.setVisibility(View.GONE);
                uploadOperationIb.setImageResource(R.mipmap.last_upload_icon);
                downloadOperationIb.setImageResource(R.mipmap.download_icon);
                collectOperationIb.setImageResource(R.mipmap.last_collect_icon);
                // Fetches the current uploadPage rather than page 0. After scrolling to page 2,
                // for example, a tap requests page 2 again.
                materialPresenter.fetchUserUploadDatas(userId, activityId, uploadPage);
                break;

            case R.id.downloadInfoLayout:
                setupDownloadRecycler();
                noDataTv.setVisibility(View.GONE);
                downloadOperationIb.setImageResource(R.mipmap.last_download_icon);
                uploadOperationIb.setImageResource(R.mipmap.upload_icon);
                collectOperationIb.setImageResource(R.mipmap.last_collect_icon);
                materialPresenter.fetchUserDownloadDatas(userId, activityId, downloadPage);
                break;

            case R.id.collectInfoLayout:
                setupCollectRecycler();
                noDataTv.setVisibility(View.GONE);
                collectOperationIb.setImageResource(R.mipmap.last_collect_up_icon);
                uploadOperationIb.setImageResource(R.mipmap.upload_icon);
                downloadOperationIb.setImageResource(R.mipmap.download_icon);
                materialPresenter.fetchUserCollectDatas(userId, activityId, collectPage);
                break;

            case R.id.recommendAlbumIb:


                // albumType stays 0 until showAlbumInfo stores a value. A tap before album info
                // arrives therefore lands here and, with albumInfo still null, does nothing. A
                // nonzero type opens the other album screen without needing albumInfo.
                if (albumType==0) {
                    // album info is only there once it has been loaded
                    if (albumInfo != null) {
                        ToggleAcitivyUtil.toAlbumActivityV270(this, activityId);
                    }
                }else {
                    ToggleAcitivyUtil.toAlbumInfoActivityV273(this, activityId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores null. Otherwise it keeps the info, loads the poster with the loading image as both
     * placeholder and error image, and shows the title. The type badge is shown only for album
     * type 0.
     */
    @Override
    public void showAlbumInfo(GroupPhotoAlbumInfo albumInfo) {
        if (albumInfo != null) {
            this.albumInfo = albumInfo;
            ViewsUtil.showNetworkImg(albumPosterIv,albumInfo.getPoster(),R.mipmap.loading,R.mipmap.loading);
            ViewsUtil.showTextInTV(albumNameTv,albumInfo.getTitle());

            if (albumInfo.getAlbum_type()==0) {
                albumTypeIv.setVisibility(View.VISIBLE);
            }else {
                albumTypeIv.setVisibility(View.GONE);
            }

            // Kept for onClick's recommend branch, which picks its target screen from this value.
            this.albumType = albumInfo.getAlbum_type();

        }

    }

    /**
     * This and the two methods below ignore null or empty lists, leaving their adapter's current
     * items in place.
     */
    @Override
    public void showUploadData(ArrayList<Photo> imgs) {

        if (imgs!=null&& imgs.size()>0) {
            uploadMaterialAdapter.fillData(imgs);
        }

    }

    @Override
    public void showDownloadData(ArrayList<Photo> imgs) {

        if (imgs!=null&& imgs.size()>0) {
            downloadMaterialAdapter.fillData(imgs);
        }

    }

    @Override
    public void showCollectData(ArrayList<Photo> imgs) {


        if (imgs!=null&& imgs.size()>0) {
            collectMaterialAdapter.fillData(imgs);
        }

    }

    /**
     * All three no-data callbacks share noDataTv, so the latest call's message replaces any
     * earlier one. Tab switches hide the label again.
     */
    @Override
    public void noUploadData() {
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("暂无上传数据");
    }

    @Override
    public void noDownloadData() {
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("暂无下载数据");
    }

    @Override
    public void noCollectData() {
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("暂无收藏数据");
    }

    /**
     * The null check skips the update when the bar is not bound, as after the injector's reset.
     */
    @Override
    public void showProgressbar() {
        if (progressBarPb != null) {
            progressBarPb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {

        if (progressBarPb != null) {
            progressBarPb.setVisibility(View.GONE);
        }
    }

    /**
     * info is dereferenced directly, so callers must pass a non-null value. The claim count fills
     * the collect tab's counter.
     */
    @Override
    public void showCountData(HeadCountInfo info) {
        ViewsUtil.showTextInTV(uploadCountTv, String.valueOf(info.getUpload_photo_count()));
        ViewsUtil.showTextInTV(downloadCountTv, String.valueOf(info.getDownload_photo_count()));
        ViewsUtil.showTextInTV(collectCountTv, String.valueOf(info.getClaim_photo_count()));
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(this,s);
    }

    @Override
    public void showButton() {

    }

    /**
     * 感谢数据：本页面不请求，无需处理
     */
    @Override
    public void showThanksData(ArrayList<Photo> imgs) {
    }

    /**
     * 感谢无数据：本页面不请求，无需处理
     */
    @Override
    public void noThanksData() {
    }

    /**
     * 免责声明的状态：本页面不请求，无需处理
     */
    @Override
    public void getUserSafeguard(int safeguard) {
    }


}
