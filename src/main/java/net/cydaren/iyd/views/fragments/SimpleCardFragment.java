/*
 * Shows one category of a user's photos in a three-column grid with paging, plus a star-sign
 * button for the upload category. getInstance stores its parameters both in fields and in the
 * argument bundle. onCreate restores them from the bundle, and initData reads the starting page
 * from it each time the view is built. initData asks Presenter_MyShootActivity for the first page
 * and adds a scroll listener that requests later pages. The presenter answers through the
 * View_ShootActivity callbacks, where showUploadData sets the empty state and button visibility
 * and hands the list to the adapter.
 */
package net.cydaren.iyd.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyShootActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.UserDataBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.DetailDetailsAdapter;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.iview.View_ShootActivity;

public class SimpleCardFragment extends Fragment implements View_ShootActivity {
    private long userId;
    private long photographerId;
    private int category;
    /**
     * The current page number. initData resets it from the bundle, each load-more request
     * increments it first, and a successful token refresh sets it back to 0.
     */
    private long page = 0;
    private Photo photo;
    private DetailDetailsAdapter adapter;

    @InjectView(R.id.simple_rela)
    RecyclerView rcylerview;
    private Presenter_MyShootActivity presenter;

    @InjectView(R.id.no_pic_bg)
    ImageView nopic;

    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    //给拍摄布局填充的数据
    private String starSignName;
    private long startTime;

    //星座按钮
    @InjectView(R.id.photo_Starsign_tv)
    TextView photoStarsignTv;

    /**
     * 返回不同分类的实体类
     */
    public static SimpleCardFragment getInstance(int type, long userId, long photographerId, int page, String starSignName, long startTime) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        fragment.category = type;
        fragment.userId = userId;
        fragment.photographerId = photographerId;
        fragment.page = page;
        fragment.starSignName = starSignName;
        fragment.startTime = startTime;
        // Only the bundle copy survives when the system recreates the fragment through its
        // no-argument constructor. The direct field assignments above only cover the instance
        // built here. Note that page goes in as an int, while the page field is a long.
        Bundle args = new Bundle();
        args.putInt("category", type);
        args.putLong("userId", userId);
        args.putLong("photographerId", photographerId);
        args.putInt("page", page);
        args.putString("starSignName", starSignName);
        args.putLong("startTime", startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // page is not restored here; initData reads it from the bundle instead.
            category = args.getInt("category");
            userId = args.getLong("userId");
            photographerId = args.getLong("photographerId");
            starSignName = args.getString("starSignName");
            startTime = args.getLong("startTime");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_card, container, false);
        // Binding must happen before initData and initClickListeners, because both use the
        // injected views directly.
        ButterKnife.inject(this, view);
        initData();
        initClickListeners();
        return view;
    }

    private void initClickListeners() {
        photoStarsignTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the star-sign screen with this fragment's photographerId and starSignName.
                ToggleAcitivyUtil.toStarSignActivity(getActivity(), photographerId, starSignName);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {

        if (nopic != null) {
            // Hides the empty-state image for each new view. showUploadData only ever shows it, so
            // this is the one place where it is hidden again.
            nopic.setVisibility(View.GONE);
        }

        // The presenter is created once and kept when the view is rebuilt, while the adapter and
        // scroll listener below are created anew each time.
        if (presenter == null) {
            presenter = new Presenter_MyShootActivity(getActivity(), this);
        }
        if (getArguments() != null) {
            // Reading the page again means a rebuilt view starts from the page given to
            // getInstance, not from the last page loaded.
            page = getArguments().getInt("page");
        }
        presenter.fetchUserUploadDatas(userId, photographerId, page, category);

        photo = new Photo();
        // The adapter is created after the first request starts. If a result arrives before this
        // line runs, showUploadData skips the list update because of its adapter null check.
        adapter = new DetailDetailsAdapter(getActivity(), photo, category, photographerId);

        rcylerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rcylerview.setAdapter(adapter);
        // 滚动到底部加载更多实现
        LoadMoreOnScrollListener loadMoreOnScrollListener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView syncRedevelopRecyclerView) {
                // The increment comes before the request: with page at 0, the first load-more asks
                // for page 1. page keeps that value even when the response holds nothing.
                presenter.fetchUserUploadDatas(userId, photographerId, ++page, category);
                LogCus.d("load more >>> onLoadMore");
            }
        }, rcylerview.getContext());
        rcylerview.addOnScrollListener(loadMoreOnScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void showProfileInfo(UserDataBean userDataBean) {

    }

    @Override
    public void showUploadData(Photo photo) {

        //判断当前分类，并且是否无上传数据，无数据显示没有上传，
        switch (category) {
            // Each category checks its own count field in the result. A category value outside 0
            // to 3 matches no case, so it skips the empty-state and button handling but still
            // fills the adapter.
            case 0:
                if (photo.getResult().getPhotoSum_ordered() == 0) {
                    showNoPic();
                }
                if (photoStarsignTv != null) photoStarsignTv.setVisibility(View.GONE);
                break;
            //已下载
            case 1:
                if (photo.getResult().getPhotoSum_downloaded() == 0) {
                    showNoPic();
                }
                if (photoStarsignTv != null) photoStarsignTv.setVisibility(View.GONE);
                break;
            //已收藏
            case 2:
                if (photo.getResult().getPhotoSum_fav() == 0) {
                    showNoPic();
                }
                if (photoStarsignTv != null) photoStarsignTv.setVisibility(View.GONE);
                break;
            //已上传
            case 3:
                if (photo.getResult().getPhotoSum_upload() == 0) {
                    showNoPic();
                }
                // The star-sign button is shown only for category 3, and only when the list
                // belongs to the logged-in user and fewer than 7 whole days have passed since
                // startTime.
                long nowTime = System.currentTimeMillis();
                if (nowTime > startTime) {
                    long timeDfiference = nowTime - startTime;
                    // Integer division truncates to whole days. For example, 6 days 23 hours gives
                    // 6, so the button shows, while exactly 7 days gives 7 and hides it. If
                    // startTime is not earlier than now, the button's visibility is left
                    // unchanged.
                    int day = (int) (timeDfiference / (60 * 60 * 24 * 1000));
                    //按钮显示
                    if (photoStarsignTv != null && userId == LoginManager.getUserThirdPartyUid() && day < 7) {
                        photoStarsignTv.setVisibility(View.VISIBLE);
                    } else if (photoStarsignTv != null) {
                        photoStarsignTv.setVisibility(View.GONE);
                    }
                }
                break;
        }
        // After each page's list is passed to fillData, the whole grid is redrawn.
        if (adapter != null) {
            adapter.fillData(photo.getResult().getPhotoList());
            adapter.notifyDataSetChanged();
        }
    }

    private void showNoPic() {
        if (nopic != null) {
            nopic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUploadData(Photo photo, int index) {

    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void noMoreData() {

        // Shows the no-more-data footer text as a toast.
        showMsg(ResourceUtils.getString(getActivity(),R.string.drop_down_list_footer_no_more_text));
    }

    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void refreshToken(int error) {

        // A new Presenter_Token is built on each call. The list reloads from page 0 only when
        // refreshToken returns 0 and the error code passed in is also 0; otherwise nothing else
        // happens.
        int token_resule = new Presenter_Token(getActivity()).refreshToken();
        if (token_resule == 0) {
            if (error == 0) {
                if (presenter != null) {
                    page = 0;
                    presenter.fetchUserUploadDatas(userId, photographerId, page, category);
                }
            }

        }


    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the generated injector's reset. This is why the
        // callbacks check those fields for null.
        ButterKnife.reset(this);
    }

    @Override
    public void showButton() {

    }

}
