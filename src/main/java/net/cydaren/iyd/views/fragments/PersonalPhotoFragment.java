/*
 * Shows a user's selected photos in a three-column grid that loads further pages on demand.
 * onCreateView restores type and userId, asks Presenter_PersonalHomeFragment for page 0 of the
 * selected photos and then sets up the adapter and refresh layout. Answers come to
 * showSelectedPhotos, which replaces the items for status 0 or 1 and appends them for status 2.
 * The second argument of each getSelectedPhotos call carries that status (0 first load, 1 refresh,
 * 2 load-more). page is shared by those calls and by refreshToken, which can repeat a request
 * after a token renewal.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PersonalHomeFragment;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.DynamicBean;
import net.cydaren.iyd.response.model.PhotoListBean;
import net.cydaren.iyd.response.model.PhotographerInfoBean;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SelectedPhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_PersonalHomeFragment;

public class PersonalPhotoFragment extends BaseFragmentHasItsMenu implements OnLoadmoreListener, OnRefreshListener, View_PersonalHomeFragment {
    private int type;
    private Activity activity;
    private Presenter_PersonalHomeFragment presenter;
    private SelectedPhotoAdapter adapter;
    private List<PhotoListBean> photos;
    /**
     * Last page requested: 0 after the first load or a refresh, raised by one before each
     * load-more.
     */
    private long page = 0;
    private long userId;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * type and userId also go into the arguments so a re-created fragment can restore them in
     * onCreateView, where activity falls back to getActivity().
     */
    public static PersonalPhotoFragment getInstance(int type, long userId, Activity activity) {
        PersonalPhotoFragment f = new PersonalPhotoFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("userId", userId);
        f.setArguments(args);
        f.type = type;
        f.activity = activity;
        f.userId = userId;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home, container, false);
        ButterKnife.inject(this, view);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", type);
            userId = args.getLong("userId", userId);
        }
        if (activity == null) {
            activity = getActivity();
        }
        // The request is made before initEmptyViews builds the adapter that showSelectedPhotos
        // uses, so the adapter must exist before the answer arrives.
        loadData();
        initEmptyViews();
        return view;
    }

    private void initEmptyViews() {
        page = 0;
        photos = new ArrayList<>();
        initRefreshLayout(refreshLayout, activity);
        // Pull-to-refresh is disabled after initRefreshLayout, so onRefresh stays registered but
        // the pull gesture does not start it; load-more still works.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Three photos per row.
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new SelectedPhotoAdapter(activity, R.layout.selected_photo_itme, photos, 0, 0);
        recyclerview.setAdapter(adapter);
    }

    private void loadData() {
        page = 0;
        if (presenter == null) {
            presenter = new Presenter_PersonalHomeFragment(this, activity);
        }
        presenter.getSelectedPhotos(page, 0, userId);
    }

    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        if (mIsViewDestroyed)
            return;
        ToastUtils.show(activity, message);
    }

    @Override
    public void refreshToken(int status) {
        Presenter_Token presenter_token = new Presenter_Token(activity);
        // Only a renewal that returns 0 repeats a request; status 0 means photos, 1 albums, 2
        // dynamic.
        if (presenter_token.refreshToken() == 0) {
            switch (status) {
                case 0:
                    if (presenter != null) {
                        // The mode follows page: at page 0 the retry is a first load (status 0,
                        // replace); after two load-mores page is 2, so page 2 is asked for again
                        // with status 2 and appended.
                        presenter.getSelectedPhotos(page, page > 0 ? 2 : 0, userId);
                    }
                    break;
                case 1:
                    if (presenter != null) {
                        presenter.getSelectedAlbums(page, 0, userId);
                    }
                    break;

                case 2:
                    if (presenter != null) {
                        presenter.getDynamic(page, 0, userId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showPhotographerInfo(PhotographerInfoBean photographerInfoBean) {

    }

    @Override
    public void showSelectedPhotos(SelectedPhotosBean selectedPhotoBean, int status) {
        // Both guards run before stopRefreshLayout, so on these early returns the refresh layout
        // is left as it was; selectedPhotoBean must not be null, since getResult is called on it.
        if (mIsViewDestroyed)
            return;
        if (selectedPhotoBean.getResult() == null)
            return;

        // refreshLayout is null-checked because ButterKnife.reset clears it in onDestroyView.
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        List<PhotoListBean> mPhotos = selectedPhotoBean.getResult().getPhotoList();

        switch (status) {
            case 0:
                // An empty first load or refresh shows the no-photos text and breaks, keeping the
                // adapter's current items.
                if (mPhotos == null || mPhotos.size() == 0) {
                    if (noDataTv != null) {
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText("尚未设置精选照片");
                    }
                    break;
                }
                adapter.setNewData(mPhotos);
                break;

            case 1:
                if (mPhotos == null || mPhotos.size() == 0) {
                    if (noDataTv != null) {
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText("尚未设置精选照片");
                    }
                    break;
                }
                adapter.setNewData(mPhotos);
                break;

            case 2:
                // On load-more, null returns early and an empty list appends nothing.
                if (mPhotos == null)
                    return;
                adapter.addData(mPhotos);
                break;

            default:
                break;
        }
        // photos follows the adapter's own list after every branch that breaks.
        photos = adapter.getData();
    }

    @Override
    public void showSelectedAlbums(SelectedAlbumsBean selectedAlbumsBean, int status) {

    }

    @Override
    public void showDynamic(DynamicBean dynamicBean, int status) {

    }

    @Override
    public void showSucess() {

    }

    @Override
    public void showSucessRemove() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            // page is raised before the call: after the first load (page 0), the first load-more
            // asks for page 1 with status 2.
            presenter.getSelectedPhotos(page = page + 1, 2, userId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh goes back to page 0 with status 1, which replaces the grid's items.
        page = 0;
        if (presenter != null) {
            presenter.getSelectedPhotos(page, 1, userId);
        }
    }
}
