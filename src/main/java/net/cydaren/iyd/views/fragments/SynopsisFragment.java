/*
 * Shows a photographer's profile details: signature, activities, camera and lens as text, with a
 * list of data entries below. getInstance passes the photographer id through both a field and the
 * argument bundle. onCreateView prefers the bundle value, falls back to getActivity when no
 * activity was passed in, binds the views, asks Presenter_PersonalHomeFragment for the profile and
 * sets up an empty list adapter. The presenter answers through showPhotographerInfo, which fills
 * the text views and shows or hides the list. Callbacks that touch the screen return early when
 * the inherited mIsViewDestroyed flag is set.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.cydaren.iyd.views.adapters.SysnosDataAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_PersonalHomeFragment;

public class SynopsisFragment extends BaseFragmentHasItsMenu implements View_PersonalHomeFragment {

    /**
     * Context used for the presenter, the token refresh and toasts. getInstance sets it, or
     * onCreateView takes it from getActivity.
     */
    private Activity activity;


    @InjectView(R.id.explain_tv)
    TextView explainTv;
    @InjectView(R.id.add_activity_tv)
    TextView addActivityTv;
    @InjectView(R.id.camera_tv)
    TextView cameraTv;
    @InjectView(R.id.camera_lens_tv)
    TextView cameraLensTv;
    @InjectView(R.id.data_recyclerView)
    RecyclerView dataRecyclerView;

    private List<PhotographerInfoBean.ResultBean.DataBean> dataList;
    private SysnosDataAdapter adapter;
    private long photographerId;

    private Presenter_PersonalHomeFragment presenter;

    @InjectView(R.id.data_tv)
    TextView dataTv;

    @Override
    public void refreshToken(int error) {
        // The profile is requested again only when refreshToken returns 0 and the error code is 1.
        // SimpleCardFragment tests for 0 at the same point.
        int token_resule = new Presenter_Token(activity).refreshToken();
        if (token_resule == 0) {
            if (error == 1) {
                if(presenter !=null){
                    presenter.getPhotographerInfo(photographerId);
                }
            }
        }
    }

    public static SynopsisFragment getInstance(long uid, Activity activity) {
        SynopsisFragment dynamicFragment = new SynopsisFragment();
        // The activity reference lives only in this field, not in the bundle. After the system
        // recreates the fragment it is null, and onCreateView fills it from getActivity.
        dynamicFragment.activity = activity;
        dynamicFragment.photographerId = uid;
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        dynamicFragment.setArguments(args);
        return dynamicFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_synops, container, false);
        if (activity == null) {
            activity = getActivity();
        }
        if (getArguments() != null) {
            // The current field value serves as the default, so a missing uid key keeps whatever
            // getInstance set.
            photographerId = getArguments().getLong("uid", photographerId);
        }

        ButterKnife.inject(this, view);
        initEmptyViews();
        initDataList();
        return view;
    }




    private void initEmptyViews() {

        if (presenter == null) {
            presenter = new Presenter_PersonalHomeFragment(this, activity);
        }
        // Starts the profile request before initDataList builds the adapter that
        // showPhotographerInfo later fills.
        presenter.getPhotographerInfo(photographerId);
    }

    private void initDataList() {
        dataList = new ArrayList<>();
        dataRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
         // The adapter starts with an empty list, and showPhotographerInfo replaces its contents
         // through setNewData.
         adapter = new SysnosDataAdapter(R.layout.data_itme, dataList);
        dataRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }


    @Override
    public void showSucess() {

    }

    @Override
    public void showSucessRemove() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showPhotographerInfo(PhotographerInfoBean info) {
        if (mIsViewDestroyed) {
            return;
        }
        // A response with no result changes nothing on screen, so the layout's own texts stay.
        if (info.getResult() ==null){
            return;
        }

        PhotographerInfoBean.ResultBean resultBean = info.getResult();

        String camera = resultBean.getCamera();
            // TextUtils.isEmpty is true for both null and an empty string, so either case gets the
            // placeholder text. The same rule applies to lens, activities and signature below.
            if (!TextUtils.isEmpty(camera)) {
                cameraTv.setText(camera);
            } else {
                cameraTv.setText("尚未设置哦~");

            }

        String lens = resultBean.getLens();
        if (!TextUtils.isEmpty(lens)) {
            cameraLensTv.setText(lens);
        } else {
            cameraLensTv.setText("尚未设置哦~");

        }
        String activities = resultBean.getActivities();
            if (!TextUtils.isEmpty(activities)) {
                addActivityTv.setText(activities);
            } else {
                addActivityTv.setText("尚未参与任何活动哦~");
            }
        String signature = resultBean.getSignature();
            if (!TextUtils.isEmpty(signature)) {
                explainTv.setText(signature);
            } else {
                explainTv.setText("该用户比较懒，还没有设置个人说明哦~");
            }
        List<PhotographerInfoBean.ResultBean.DataBean> data = resultBean.getData();

        // With no data entries, the list and its label are both hidden and the adapter keeps its
        // earlier contents. A later non-empty result shows both again.
        if (data == null||data.size() == 0){
            dataRecyclerView.setVisibility(View.GONE);
            dataTv.setVisibility(View.GONE);
            return;
        }
        dataTv.setVisibility(View.VISIBLE);
        dataRecyclerView.setVisibility(View.VISIBLE);
        adapter.setNewData(data);
        // dataList is pointed at the adapter's own list after the update.
        dataList = adapter.getData();

    }

    /**
     * This fragment ignores dynamic, album and selected-photo results.
     */
    @Override
    public void showDynamic(DynamicBean dynamicBean, int error) {

    }

    @Override
    public void showSelectedAlbums(SelectedAlbumsBean selectedAlbumsBean, int error) {

    }

    @Override
    public void showSelectedPhotos(SelectedPhotosBean selectedPhotosBean, int erroe) {

    }
}
