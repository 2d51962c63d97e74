/*
 * Hosts a paged photo grid for one user, loading either the "have me" or "circled me" set
 * depending on the fromWhere argument given to newInstance. onCreate reads the arguments, builds
 * the presenter and adapter, and works out the base item height from the screen width.
 * onCreateView wires up the grid and issues the first fetch for page 0. Pull-to-refresh resets the
 * page to 0, and scrolling to load more advances it. The presenter then calls back through the
 * view interface with showDatas, the no-data messages and the progress bar toggles.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RelatedToMeFragment;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup.GridSpacingItemDecoration;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.OnlyShowMaterialAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_RelatedToMeFragment;

public class RelatedToMeFragment extends BaseFragment implements View_RelatedToMeFragment{

    /**
     * Argument keys for newInstance; TAG_HAVE_ME and TAG_CIRCLED_ME are the two fromWhere values
     * that trigger a fetch.
     */
    public static final String TAG_PARAM_FROMWHERE = "tag_param_frow_where";
    public static final String TAG_PARAM_UID = "tag_param_uid";
    public static final String TAG_HAVE_ME = "tag_have_me";
    public static final String TAG_CIRCLED_ME = "tag_circle_me";
    /**
     * Gap passed to GridSpanSizeLookup for both column and row spacing.
     */
    protected static final int SPACE_COL_ROW = 5;
    protected static final int DEFAULT_INT_VALUE = 0;


    @InjectView(R.id.float_related_to_me_rcv)
    RecyclerView materialRecyclerView;
    @InjectView(R.id.related_to_me_refresh_swipe)SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.related_to_me_progress_pb)ProgressBar progressBarPb;
    @InjectView(R.id.related_to_me_no_data_tv)TextView noDataTv;

    /**
     * Any fromWhere other than the two tag constants inflates the grid but never fetches anything.
     */
    String fromWhere;
    int uid;

    Presenter_RelatedToMeFragment presenter;
    private OnlyShowMaterialAdapter adapter;
    /**
     * Page currently requested; it is shared by the first load, refresh and load-more, so their
     * order decides which page the presenter receives.
     */
    int pageIndex = 0;
    private Activity activity;
    protected float BASE_HEIGHT;
    protected int WIDTH_SCREEN;


    public static RelatedToMeFragment newInstance(String fromWhere,int uid) {
        RelatedToMeFragment fragment = new RelatedToMeFragment();
        Bundle args = new Bundle();
        args.putString(TAG_PARAM_FROMWHERE, fromWhere);
        args.putInt(TAG_PARAM_UID,uid);
        fragment.setArguments(args);
        return fragment;
    }

    public RelatedToMeFragment() {
        // Required empty public constructor
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments fromWhere stays null, and the equals call in onCreateView then throws,
        // so instances should come from newInstance.
        if (getArguments() != null) {
            fromWhere = getArguments().getString(TAG_PARAM_FROMWHERE);
            uid = getArguments().getInt(TAG_PARAM_UID);
        }
        if (presenter == null) {
            // activity is already set here because onAttach runs before onCreate.
            presenter = new Presenter_RelatedToMeFragment(activity,this);
        }
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WIDTH_SCREEN = wm.getDefaultDisplay().getWidth();
        // Must come after WIDTH_SCREEN is assigned, since getBaseHeight reads it; in the default
        // order it would see 0 and return 240.
        BASE_HEIGHT = getBaseHeight();
        adapter = new OnlyShowMaterialAdapter(activity,fromWhere);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so layout params from the root of the layout file are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_related_to_me, null);
        ButterKnife.inject(this, view);
        initRecyclerView();
        // The first request is always page 0, because pageIndex starts at 0.
        if (fromWhere.equals(TAG_HAVE_ME)) {
            presenter.fetchBookingDatas(uid,pageIndex);
        } else if (fromWhere.equals(TAG_CIRCLED_ME)) {
            presenter.fetchCircledDatas(uid,pageIndex);
        }
        return view;
    }

    @Override
    public void showDatas(ArrayList<Photo> list) {
        // Any result ends the swipe-refresh spinner, including a null list; the view may already
        // have been reset by onDestroyView, hence the null check.
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (list != null) {
            adapter.fillData(list);
        }
    }

    // Base item height, chosen by screen width
    protected float getBaseHeight() {
        // Maps width in pixels to a row height, e.g. 720 falls into the <=960 branch and gives
        // 280, while 1080 and anything wider give 320.
        if (WIDTH_SCREEN <= 640) {
            return 240;
        } else if (WIDTH_SCREEN <= 960) {
            return 280;
        } else if (WIDTH_SCREEN <= 1920) {
            return 320;
        } else {
            return 320;
        }
    }

    private void initRecyclerView() {
        // The screen width doubles as the span count, so spans map to pixels and
        // GridSpanSizeLookup can size each item by width.
        Fixed.GridLayoutManager layoutManager = new Fixed.GridLayoutManager(activity, WIDTH_SCREEN);
        GridSpanSizeLookup spanSizeManager
                = new GridSpanSizeLookup(WIDTH_SCREEN, BASE_HEIGHT, SPACE_COL_ROW, SPACE_COL_ROW, 3);
        // The same lookup object is given to the adapter, the layout manager and the adapter's
        // listener list, so all three share one span calculation.
        adapter.setSpanSizeManager(spanSizeManager);
        layoutManager.setSpanSizeLookup(spanSizeManager);
        adapter.addListener(spanSizeManager);
        materialRecyclerView.setLayoutManager(layoutManager);
        materialRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridSpacingItemDecoration spaceVertical = new GridSpacingItemDecoration();
        materialRecyclerView.addItemDecoration(spaceVertical);
        materialRecyclerView.setAdapter(adapter);
        materialRecyclerView.setHasFixedSize(false);
        ((SimpleItemAnimator) materialRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 0 with the same branch choice used in onCreateView.
                pageIndex = 0;
                if (fromWhere.equals(TAG_HAVE_ME)) {
                    presenter.fetchBookingDatas(uid,pageIndex);
                } else if (fromWhere.equals(TAG_CIRCLED_ME)) {
                    presenter.fetchCircledDatas(uid,pageIndex);
                }
            }
        });
        LoadMoreOnScrollListener loadMoreListener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Incremented before the fetch, so the first load-more asks for page 1.
                pageIndex++;
                if (fromWhere.equals(TAG_HAVE_ME)) {
                    presenter.fetchBookingDatas(uid,pageIndex);
                } else if (fromWhere.equals(TAG_CIRCLED_ME)) {
                    presenter.fetchCircledDatas(uid,pageIndex);
                }
                LogCus.d("load more >>> onLoadMore");
            }
        }, materialRecyclerView.getContext());
        materialRecyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; the callbacks below null-check them because the presenter may
        // answer after this point.
        ButterKnife.reset(this);
    }

    @Override
    public void noBookingData() {
        if (noDataTv == null) return;
        noDataTv.setVisibility(View.VISIBLE);
        // Shown for the "have me" source when the presenter reports no data.
        noDataTv.setText("还没有订阅的数据");
    }

    @Override
    public void noCircledData() {
        if (noDataTv == null) return;
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("还没有被圈的数据");
    }

    @Override
    public void noMoreData() {

    }

    @Override public void showProgressbar() {
        if (progressBarPb!=null) progressBarPb.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgressbar() {
        if (progressBarPb!=null) progressBarPb.setVisibility(View.GONE);
    }

    @Override public void showToast(String str) {
        ToastUtils.show(activity, str);
    }

    @Override public void showButton() {

    }
}
