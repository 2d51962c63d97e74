/*
 * Shows an album's photos in a two-column staggered grid with pull-to-refresh, paging and a
 * multi-select delete mode. Arguments read in onCreate build the adapter and configure a
 * presenter, whose fetchData calls use 0 for the first page, 1 for refresh and 2 for more; the
 * presenter answers through showList, which replaces or appends to the shared photos list. A long
 * press on a deletable photo enters STATE_DOWNLOAD and shows a floating bar whose action button
 * joins the checked ids and asks the presenter to delete them, after which showDelete reloads.
 * EventBus delete events and a successful token refresh also reload the first page.
 */
package net.cydaren.iyd.views.fragments;

import android.animation.IntEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumInfoPGCV273;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.DelShowMaterialEveBus;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoNumEveBus;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.PhotoAdapter;
import net.cydaren.iyd.views.iview.View_AlbumInfoV273;

public class AlbumInfoPGCV273Fragment extends Fragment implements View_AlbumInfoV273 {
    /**
     * Bundle keys written by newInstance and read back in readArguments; both sides must agree on
     * key and type, which is long for all keys except GPS_LATITUDE, a String.
     */
    public static final String ARG_ACTIVITY_ID = "AlbumRaceActivityV260.activity_id";
    public static final String CREATOR_ID = "creator_id";
    public static final String IS_FOCUS = "is_focus";
    public static final String GPS_LATITUDE = "AlbumInfoPGCV273Fragment.gps_latitude";
    public static final String VIDEO = "video";
    protected static final int SPACE_COL_ROW = 5;
    /**
     * Values of currentState: STATE_NORMAL outside multi-choose, STATE_DOWNLOAD for the delete
     * mode entered by a long press, and STATE_COLLECT, which only selects button labels here.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_COLLECT = 1;
    public static final int STATE_DOWNLOAD = 2;
    @InjectView(R.id.rvAlbumInfosPGCV273)
    RecyclerView mRecycler;
    @InjectView(R.id.refreshLayoutAlbumInfoPGCV273)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.no_pic_bg)
    ImageView noPicBg;
    protected static final int DEFAULT_INT_VALUE = 0;

    protected float BASE_HEIGHT;//图片的基础高度
    /**
     * Display width in pixels, read in readArguments; getBaseHeight maps it to BASE_HEIGHT.
     */
    protected int WIDTH_SCREEN;

    PhotoAdapter photoAdapter;
    /**
     * List currently given to the adapter; showList replaces it for types 0 and 1, appends to it
     * for type 2, and the long-press handler indexes it by adapter position.
     */
    List<Photo> photos;
    Presenter_AlbumInfoPGCV273 presenter;
    private Activity activity;

    private long creatorId;
    private long isFocus;
    private String gpsLatitude;

    /**
     * Album id from the arguments, 0 if absent; passed to the presenter, the adapter and
     * deletePhoto.
     */
    public long mActivityId = 0;
    boolean noData = true;

    private FloatingActionButton floatingButton;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    String deleteHint;
    String collectHint;
    /**
     * One of the STATE_* values; set by toggleToDownloadState and resetChooseState, read to choose
     * the button label and the click action.
     */
    private int currentState = 0;
    /**
     * Switched between 2 and 3 by the scroll-direction listener in setupRecycler.
     */
    private int fabState = 2;
    private IntEvaluator evaluator = new IntEvaluator();
    Button actionButton;

    public AlbumInfoPGCV273Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AlbumInfoPGCV273Fragment.
     */
    public static AlbumInfoPGCV273Fragment newInstance(long activityId, long creatorId, long isFocus, String gpsLatitude, int isVideo) {
        AlbumInfoPGCV273Fragment fragment = new AlbumInfoPGCV273Fragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ACTIVITY_ID, activityId);
        args.putLong(CREATOR_ID, creatorId);
        args.putLong(IS_FOCUS, isFocus);
        args.putString(GPS_LATITUDE, gpsLatitude);
        // The int is widened and stored as a long, so readArguments must read it with getLong;
        // getInt would find no int and return its default.
        args.putLong(VIDEO, isVideo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment life, until onDestroy, so delete events can arrive
        // while no view exists; onEventMainThread checks for that.
        EventBus.getDefault().register(this);
        // Relies on activity, which the platform sets through onAttach before onCreate; it also
        // creates photoAdapter, which onCreateView and setupRecycler need.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_info_pgcfragment_v273, container, false);
        // Views must be bound before resetChooseState and setupRecycler use them.
        ButterKnife.inject(this, view);
        // On first creation floatingButton is still null, so this only puts the adapter into
        // normal mode and sets STATE_NORMAL.
        resetChooseState();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created once and kept across view recreation; each new view asks it for
        // the first page with type 0.
        initData();
        setupRecycler();
    }

    private void initData() {
        if (presenter == null) {
            presenter = new Presenter_AlbumInfoPGCV273(activity, this, mActivityId);
        }
        // 传递pgc纬度
        presenter.fetchData(0, gpsLatitude);
    }

    protected float getBaseHeight() {
        // Example: a width of 720 passes the first test and stops at the second, giving 280; 1080
        // gives 320, as does any width above 960.
        if (WIDTH_SCREEN <= 640) {
            return 240;
        } else if (WIDTH_SCREEN <= 960) {
            return 280;
        } else if (WIDTH_SCREEN <= 1920) {
            return 320;
        } else return 320;
    }

    public void toggleToDownloadState() {
        currentState = STATE_DOWNLOAD;
        enterMultiChooseState();
    }

    void enterMultiChooseState() {
        photoAdapter.changeToMultiChooseState();
        // Integer.MAX_VALUE leaves the number of checked photos effectively unlimited.
        photoAdapter.setmMaxCheckedSize(Integer.MAX_VALUE);
        showActionButton();
    }

    private void setupRecycler() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the grid does not repair gaps itself; the scroll-state listener
        // below calls invalidateSpanAssignments so items of uneven height are reassigned to
        // columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecycler.setLayoutManager(layoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(6);
        mRecycler.addItemDecoration(spacesItemDecoration);
        mRecycler.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        mRecycler.setHasFixedSize(false);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        // The adapter was created in readArguments; data reaches it later through fillData in
        // showList.
        mRecycler.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {

            @Override
            public void onItemOnLongClick(View view, int position) {
                // photos is null until the first showList, and a long press is ignored until then.
                if (photos != null) {
                    // Only the pressed photo is checked; a non-deletable one shows a toast and
                    // does not enter multi-choose mode.
                    if (!photos.get(position).isCandelete()) {
                        ToastUtils.show(activity, "您不能删除该照片!");
                        return;
                    }
                    toggleToDownloadState();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Type 1 makes showList replace the list; the selection is cleared and the label
                // goes back to the zero-count hint.
                presenter.fetchData(1, gpsLatitude);
                photoAdapter.cleanCheckedState();
                updateButtonText();
            }
        });

        LoadMoreOnScrollListener loadMoreOnScrollListener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Type 2 makes showList append the page, but only if it is not empty.
                presenter.fetchData(2, gpsLatitude);
                LogCus.d("load more >>> onLoadMore");
            }
        }, mRecycler.getContext()
        );

        loadMoreOnScrollListener.setScrollUpOrDownListener(new LoadMoreOnScrollListener.ScrollUpOrDownListener() {
            @Override
            public void scrollUp() {
                LogCus.d("LoadMore_onScrolled", "scrollUp");
                // scrollUp moves fabState from 3 to 2 and scrollDown from 2 to 3; in any other
                // state they only log.
                if (fabState == 3) {
                    LogCus.d("ScrollUpOrDownListener", "mFABState = STATE_GONE");
                    fabState = 2;
                } else {
                    LogCus.d("ScrollUpOrDownListener", "mFABState = STATE_SHOWING");
                }
            }

            @Override
            public void scrollDown() {
                LogCus.d("LoadMore_onScrolled", "scrollDown");
                if (fabState == 2) {
                    LogCus.d("ScrollUpOrDownListener", "mFABState = STATE_SHOWING");
                    fabState = 3;
                } else {
                    LogCus.d("ScrollUpOrDownListener", "mFABState = STATE_GONE");
                }
            }
        });

        mRecycler.addOnScrollListener(loadMoreOnScrollListener);

        // Creates actionButton, which the checked-size listener below writes to, so this call must
        // come first.
        setupFloatingBar();

        photoAdapter.setCheckedSizeChangedListener(new PhotoAdapter.CheckedItemSizeChanged() {
            @Override
            public void checkedSizeChanged(int size) {
                // The label shows the current checked count; in STATE_NORMAL it is left unchanged.
                switch (currentState) {
                    case STATE_COLLECT: {
                        actionButton.setText(getResources().getString(R.string.delete_count_limit, size));
                        break;
                    }
                    case STATE_DOWNLOAD: {
                        actionButton.setText(getResources().getString(R.string.delete_count_limit, size));
                        break;
                    }
                }
            }
        });
    }

    void setupFloatingBar() {
        // The bar holds the action button with weight 2, an empty TextView spacer with weight 3
        // and cancel with weight 1, so of six parts the action button gets a third, the spacer
        // half and cancel a sixth, before margins.
        LinearLayout menuView = new LinearLayout(activity);
        menuView.setOrientation(LinearLayout.HORIZONTAL);

        actionButton = new Button(activity);
        actionButton.setBackgroundResource(R.drawable.shape_common_blue_background);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        Button cancelButton = new Button(activity);
        cancelButton.setText(R.string.cancle);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        cancelButton.setBackgroundResource(R.drawable.circle_gray_stroke2);
        // Starts with the delete hint formatted with a count of 0, built in readArguments.
        actionButton.setText(deleteHint);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp60), Gravity.CENTER);
        int contentMargin = getResources().getDimensionPixelSize(R.dimen.action_button_content_margin);
        contentParams.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonParams.weight = 2;
        buttonParams.setMargins(5, 20, 5, 20);
        actionButton.setLayoutParams(buttonParams);
        menuView.addView(actionButton, buttonParams);
        LinearLayout.LayoutParams textView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        textView.weight = 3;
        TextView view = new TextView(activity);
        menuView.addView(view, textView);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        cancelParams.weight = 1;
        cancelParams.setMargins(5, 20, 5, 20);
        cancelButton.setLayoutParams(cancelParams);
        menuView.addView(cancelButton, cancelParams);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp60));
        contentParams.gravity = Gravity.CENTER;
        // The bar is wrapped in a floating widget from the circular floating action menu library;
        // it is hidden at the end of this method until a mode is entered.
        floatingButton = new FloatingActionButton.Builder(activity)
                .setContentView(menuView, contentParams)
                .setLayoutParams(params)
                .setBackgroundDrawable(R.drawable.white_bg)
                .build();

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Photo> checkedPhotos = photoAdapter.getCheckedPhotoList();
                // A null checked list counts as zero photos.
                int size = checkedPhotos == null ? 0 : checkedPhotos.size();
                switch (currentState) {
                    case STATE_DOWNLOAD: {
                        // With nothing checked only a toast is shown; the reset below still leaves
                        // multi-choose mode.
                        if (size == 0) {
                            ToastUtils.show(activity, "未选中任何图片");
                        } else {
                            ToastUtils.show(activity, "开始删除");
                            // Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give
                            // "3,7,9".
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < checkedPhotos.size(); i++) {
                                long id = checkedPhotos.get(i).getId();
                                if (i == checkedPhotos.size() - 1) {
                                    sb.append("" + id);
                                } else {
                                    sb.append(id + ",");
                                }
                            }
                            // The presenter reports the outcome through showDelete, which reloads
                            // the list.
                            presenter.deletePhoto(sb.toString(), mActivityId);
                            break;
                        }
                    }
                }
                // Every click on the action button ends multi-choose mode, whether or not a delete
                // was requested.
                resetChooseState();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetChooseState();
            }
        });
        hideActionButton();
    }

    void resetChooseState() {
        hideActionButton();
        photoAdapter.changeToNormalChooseState();
        currentState = STATE_NORMAL;
    }

    void showActionButton() {
        if (floatingButton == null)
            return;
        // Resets the label to the zero-count hint for the current state before the bar appears.
        updateButtonText();
        floatingButton.setVisibility(View.VISIBLE);
    }

    void updateButtonText() {
        switch (currentState) {
            case STATE_COLLECT: {
                actionButton.setText(collectHint);
                break;
            }
            case STATE_DOWNLOAD: {
                actionButton.setText(deleteHint);
                break;
            }
        }
    }

    void hideActionButton() {
        // floatingButton is null until setupFloatingBar runs, as in the resetChooseState call from
        // onCreateView.
        if (floatingButton == null)
            return;
        floatingButton.setVisibility(View.GONE);
    }

    private void readArguments(Bundle args) {
        // Hints formatted with 0, used as the label before anything is checked.
        deleteHint = getResources().getString(R.string.delete_count_limit, 0);
        collectHint = getResources().getString(R.string.collect_count_limit, 0);
        // Needs activity, set in onAttach; the width feeds WIDTH_SCREEN and BASE_HEIGHT.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WIDTH_SCREEN = wm.getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();
        // A missing key reads as 0, and a missing GPS_LATITUDE as null.
        mActivityId = args.getLong(ARG_ACTIVITY_ID, DEFAULT_INT_VALUE);
        creatorId = args.getLong(CREATOR_ID, DEFAULT_INT_VALUE);
        isFocus = args.getLong(IS_FOCUS, DEFAULT_INT_VALUE);
        gpsLatitude = args.getString(GPS_LATITUDE);
        long isVideo = args.getLong(VIDEO, DEFAULT_INT_VALUE);
        photoAdapter = new PhotoAdapter(activity, mActivityId, isVideo);// 传递是否是视频类型

    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showList(@Nullable List<Photo> photos, int type) {
        // A reply that arrives after the view was reset has nothing to show; a recreated view
        // fetches the first page itself.
        if (null == mRefreshLayout) {
            return;
        }

        // Stops the spinner for any reply type, including the first load.
        mRefreshLayout.setRefreshing(false);

        LogCus.d("fetchData", "showList大小>>>" + (photos == null ? 0 : photos.size()));
        // A null or empty page counts as no more data, which only changes the load-more case.
        boolean hasNoMoreData = (photos == null || photos.size() == 0);

        // Posts the size of this page, not of the accumulated list: a load-more page of 10 posts
        // 10 even if 40 photos are shown.
        PhotoNumEveBus  photoNumEveBus = new PhotoNumEveBus();
        photoNumEveBus.setPhotoNum(photos == null ? 0 : photos.size());
        EventBus.getDefault().post(photoNumEveBus) ;

        switch (type) {
            case 0:
            case 1: {//初始化与刷新
                // Replaces the list even when the page is null or empty, so an empty refresh shows
                // the empty-state image.
                this.photos = photos;
                LogCus.d("showList>>>  FETCH_INIT");
                break;
            }

            case 2: {//加载更多
                LogCus.d("showList>>>  FETCH_LOAD_MORE");
                if (!hasNoMoreData) {//有数据
                    if (this.photos == null) {
                        this.photos = photos;
                    } else {
                        // Appends into the list object received from an earlier call, changing it
                        // in place.
                        this.photos.addAll(photos);
                    }
                }
                break;
            }
        }

        LogCus.d("showList>>> size" + (this.photos == null ? 0 : this.photos.size()));
        // The empty-state image depends on the accumulated list, not on this page.
        if (this.photos == null || this.photos.size() == 0) {
            noPicBg.setVisibility(View.VISIBLE);
            noData = true;
        } else {
            noPicBg.setVisibility(View.GONE);
            noData = false;
        }
        // The adapter is given the same list reference each time.
        photoAdapter.fillData(this.photos);

    }

    @Override
    public void showDelete(String msg) {

        // Reloads with type 1 after a delete so the removed photos disappear, then clears the
        // selection and the count in the label.
        presenter.fetchData(1, gpsLatitude);
        photoAdapter.cleanCheckedState();
        updateButtonText();
        ToastUtils.show(activity, msg);

    }

    @Override
    public void refreshToken(int type) {
        //刷新token
        Presenter_Token presenterToken = new Presenter_Token(getActivity());
        // A return value of 0 is taken as success and reloads the first page; presenter exists
        // only after initData has run.
        int ret = presenterToken.refreshToken();
        if (0 == ret && null != presenter) {
            presenter.fetchData(0, gpsLatitude);
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Kept for readArguments, the presenter and the toasts; the platform sets it before
        // onCreate.
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null!=mRefreshLayout){
            // Re-enables the swipe that onPause disabled.
            mRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if(null!=mRefreshLayout){
            mRefreshLayout.setRefreshing(false);
            // While paused, refreshing is stopped and disabled so no swipe can start a fetch.
            mRefreshLayout.setEnabled(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Sets the three bound views to null, so later presenter replies and events see a null
        // mRefreshLayout and return early.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    // 删除成功后 刷新视图
    public void onEventMainThread(DelShowMaterialEveBus delHomeEveBus) {
        LogCus.d("收到删除消息AlbumInfoUGCFragment");
        // Without a view there is nothing to show. A recreated view fetches the first page itself.
        if (null == mRefreshLayout) {
            return;
        }
        // Type 0 makes showList replace the list with the first page.
        presenter.fetchData(0, gpsLatitude);
    }

}
