/*
 * Shows the pictures related to one tag in a paged grid, with picture and provider counts above
 * it. The tag name arrives as an Intent extra under TAG_TAG_NAME. onCreate reads that extra, sizes
 * the grid from the screen width and wires the list, and onStart asks the presenter for the
 * current page. Swipe-to-refresh resets pageIndex to 0 and the load-more scroll listener
 * increments it, each time fetching again. The presenter answers through showRelevantMaterialData,
 * noData and the progress-bar methods, and pageIndex and tagName are the state those fetches
 * share.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_TagRelevantMaterialActivity;
import net.cydaren.iyd.response.model.TagRelevantMaterial;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.TagRelevantMaterialAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_TagRelevantMaterial;

public class TagRelevantMaterialActivity extends BaseActivity implements View.OnClickListener, View_TagRelevantMaterial {
    /**
     * Passed twice to GridSpanSizeLookup, once for the column spacing and once for the row
     * spacing.
     */
    protected static final int SPACE_COL_ROW = 5;
    protected static final int DEFAULT_INT_VALUE = 0;
    /**
     * Intent extra key that callers use to put the tag name whose pictures are listed.
     */
    public static final String TAG_TAG_NAME = "TagRelevantMaterialActivity.tag_name";


    @InjectView(R.id.left_back_ib)
    ImageButton leftBackIb;

    @InjectView(R.id.title_tv)
    TextView titleTv;

    @InjectView(R.id.material_count_tv)
    TextView materialCountTv;

    @InjectView(R.id.provider_count_tv)
    TextView providerCountTv;

    @InjectView(R.id.material_recycler_view)
    RecyclerView materialRecyclerView;

    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @InjectView(R.id.progress_bar_pb)
    ProgressBar progressBarPb;

    @InjectView(R.id.provider_layout)
    RelativeLayout providerLayout;



    /**
     * Both values are set in initData from the display width in pixels and then used to build the
     * span lookup.
     */
    protected float BASE_HEIGHT;
    protected int WIDTH_SCREEN;
    /**
     * Page requested from the presenter; refresh sets it back to 0 and each load-more call adds
     * one.
     */
    int pageIndex = 0;

    String tagName;
    private TagRelevantMaterialAdapter adapter;

    Presenter_TagRelevantMaterialActivity presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_revevant_material);
        ButterKnife.inject(this);
        // Must run before initRecyclerView, which reads WIDTH_SCREEN, BASE_HEIGHT and the adapter
        // created here.
        initData();
        initRecyclerView();

        leftBackIb.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches whatever pageIndex currently holds, so returning to the screen after two
        // load-mores requests page 2 again rather than page 0.
        presenter.fetchRelMaterialDatas(tagName, pageIndex);
    }

    private void initData() {
        WIDTH_SCREEN = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // getBaseHeight reads WIDTH_SCREEN, so the width has to be assigned first.
        BASE_HEIGHT = getBaseHeight();
        if (presenter == null) {
            presenter = new Presenter_TagRelevantMaterialActivity(this, this);
        }

        // getStringExtra yields null when the extra is absent, and that null then becomes both the
        // title and the fetch argument.
        tagName = getIntent().getStringExtra(TAG_TAG_NAME);

        ViewsUtil.showTextInTV(titleTv, tagName);
        adapter = new TagRelevantMaterialAdapter(this);
    }


    /**
     * Picks a height bucket from the screen width: for example, 600 gives 240, 720 gives 280, and
     * 1080 gives 320. Widths above 1920 keep the initial 320, so every width above 960 ends up at
     * 320.
     */
    protected float getBaseHeight() {
        float baseHeight = 320.0F;
        if (WIDTH_SCREEN <= 640) {
            baseHeight = 240.0F;
        } else if (WIDTH_SCREEN <= 960) {
            baseHeight = 280.0F;
        } else if (WIDTH_SCREEN <= 1920) {
            baseHeight = 320.0F;
        }
        return baseHeight;
    }


    private void initRecyclerView() {
        Fixed.GridLayoutManager mGridLayoutManager = new Fixed.GridLayoutManager(this, WIDTH_SCREEN);
        GridSpanSizeLookup spanSizeLookup = new GridSpanSizeLookup(WIDTH_SCREEN, BASE_HEIGHT, SPACE_COL_ROW,
                SPACE_COL_ROW, 3);
        // One spanSizeLookup instance is shared by the adapter, the layout manager and the
        // adapter's listeners, so all three work from the same sizing state.
        adapter.setSpanSizeManager(spanSizeLookup);
        mGridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        adapter.addListener(spanSizeLookup);

        materialRecyclerView.setLayoutManager(mGridLayoutManager);
        materialRecyclerView.setItemAnimator(new DefaultItemAnimator());

        materialRecyclerView.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        materialRecyclerView.setAdapter(adapter);
        materialRecyclerView.setHasFixedSize(false);
        ((DefaultItemAnimator) materialRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page.
                pageIndex = 0;
                presenter.fetchRelMaterialDatas(tagName, pageIndex);
            }
        });

        LoadMoreOnScrollListener loadMoreListener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // The page number advances before the fetch, so each load-more call asks for the
                // next page.
                pageIndex++;
                presenter.fetchRelMaterialDatas(tagName, pageIndex);
                LogCus.d("load more >>> onLoadMore");
            }
        }, materialRecyclerView.getContext());
        materialRecyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void showProgressbar() {
        // Null checks let presenter callbacks arrive while the progress bar field is unbound
        // without throwing.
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


    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_ib:
                finish();
                break;
        }
    }

    @Override
    public void showRelevantMaterialData(TagRelevantMaterial data) {
        // The refresh spinner is stopped before the null check, so a null response still ends the
        // refresh.
        refreshLayout.setRefreshing(false);
        if (data != null) {
            ViewsUtil.showTextInTV(materialCountTv, String.valueOf(data.getPic_count()));
            ViewsUtil.showTextInTV(providerCountTv, String.valueOf(data.getUser_count()));
            // Only the photo list goes to the adapter; whether later pages replace or extend the
            // grid depends on fillData.
            adapter.fillData(data.getPhotoList());
        }
    }

    @Override
    public void noData() {
        // Shows a fixed message saying the tag has no related pictures; the grid and counts are
        // left as they were.
        ToastUtils.show(this, "还没有和这个标签相关的图片呐");
    }
}
