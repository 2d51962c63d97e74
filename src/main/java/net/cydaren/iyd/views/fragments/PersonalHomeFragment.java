/*
 * Shows the albums a user has selected as a plain vertical list, with no refresh layout and no
 * paging. onCreateView restores type and userId, has Presenter_PersonalHomeFragment fetch page 0
 * of the selected albums and then builds the adapter. The answer arrives in showSelectedAlbums,
 * whose status decides between replacing and appending the items. When a token must be renewed,
 * refreshToken repeats the request named by its status once the renewal returns 0. Every request
 * here passes 0 as its second argument, and page is never raised, so only page 0 is ever asked
 * for.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PersonalHomeFragment;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.DynamicBean;
import net.cydaren.iyd.response.model.PhotographerInfoBean;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.response.model.SelectedPhotosBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SelectedAlbumsAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_PersonalHomeFragment;

public class PersonalHomeFragment extends BaseFragmentHasItsMenu implements View_PersonalHomeFragment {

    private int type;
    private Activity activity;
    private Presenter_PersonalHomeFragment presenter;
    private SelectedAlbumsAdapter adapter;
    private List<SelectedAlbumsBean.ResultBean.AlbumListBean> albums;
    /**
     * Stays 0 in this class; loadData resets it and refreshToken reuses it.
     */
    private long page = 0;
    private long userId;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * As in the other personal fragments, type and userId are also kept in the arguments, and a
     * fragment re-created by the framework takes its activity from getActivity().
     */
    public static PersonalHomeFragment getInstance(int type, long userId, Activity activity) {
        PersonalHomeFragment f = new PersonalHomeFragment();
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
        View view = inflater.inflate(R.layout.fragment_personal_ablum, container, false);
        ButterKnife.inject(this, view);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", type);
            userId = args.getLong("userId", userId);
        }
        if (activity == null) {
            activity = getActivity();
        }
        // As in the other personal fragments, the request goes out before initEmptyViews creates
        // adapter, which showSelectedAlbums uses unguarded, so the adapter has to be in place
        // before the answer comes.
        loadData();
        initEmptyViews();
        return view;
    }

    private void initEmptyViews() {
        albums = new ArrayList<>();
        // A plain LinearLayoutManager is used here, without the refresh layout the other personal
        // fragments wrap their lists in.
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SelectedAlbumsAdapter(R.layout.selected_ablum_itme, albums, activity, userId, 1);
        recyclerview.setAdapter(adapter);
    }

    private void loadData() {
        page = 0;
        if (presenter == null) {
            // Built once and kept, so later loads and retries reuse the same presenter.
            presenter = new Presenter_PersonalHomeFragment(this, activity);
        }
        presenter.getSelectedAlbums(page, 0, userId);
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
        // Here status names which request to repeat (1 albums, 2 dynamic), not how to apply a
        // result; other values, or a renewal result other than 0, send nothing.
        if (presenter_token.refreshToken() == 0) {
            switch (status) {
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
    public void showSelectedPhotos(SelectedPhotosBean selectedPhotosBean, int status) {

    }

    @Override
    public void showSelectedAlbums(SelectedAlbumsBean selectedAlbumsBean, int status) {
        // Returns if the view has gone or the response carries no result; selectedAlbumsBean
        // itself is dereferenced, so it must not be null.
        if (mIsViewDestroyed)
            return;
        if (selectedAlbumsBean.getResult() == null)
            return;
        List<SelectedAlbumsBean.ResultBean.AlbumListBean> mAlbums = selectedAlbumsBean.getResult().getAlbumList();

        switch (status) {
            case 0:
                // For a first load or refresh, an empty or missing list shows the no-albums text
                // and breaks, so albums is still re-pointed below while the adapter keeps its
                // items.
                if (mAlbums == null || mAlbums.size() == 0) {
                    if (noDataTv != null) {
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText("尚未建立任何相册哦~");
                    }
                    break;
                }
                // A non-empty answer hides the empty text again before replacing the items.
                noDataTv.setVisibility(View.GONE);
                adapter.setNewData(mAlbums);
                break;

            case 1:
                if (mAlbums == null || mAlbums.size() == 0) {
                    if (noDataTv != null) {
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText("尚未建立任何相册哦~");
                    }
                    break;
                }
                noDataTv.setVisibility(View.GONE);
                adapter.setNewData(mAlbums);
                break;

            case 2:
                // On append, a null list returns early, and an empty list is appended without
                // changing anything.
                if (mAlbums == null)
                    return;
                adapter.addData(mAlbums);
                break;

            default:
                break;
        }
        // albums tracks the adapter's current list after every branch that breaks.
        albums = adapter.getData();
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
        // Clears the injected views, so the null checks in the callbacks see null once the view is
        // gone.
        ButterKnife.reset(this);
    }
}
