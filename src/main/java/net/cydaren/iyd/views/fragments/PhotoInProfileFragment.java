/*
 * Shows the materials a user has posted as a list inside a scrolling tab host, with batch-download
 * and share actions. newInstance stores a tab position and a user uid in the arguments; onCreate
 * reads them and creates a Presenter_GetActivityMaterial, and onStart asks it for that user's
 * materials. The presenter reports back through the view-interface callbacks below, which fill the
 * list adapter and toggle the progress bar. Scroll events go to the tab holder together with this
 * tab's position, and adjustScroll keeps the list lined up with the shared header.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calsatec.newsstand.ScrollTabHolderFragment;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_GetActivityMaterial;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.share.strategy.ShareUserPhotoStrategy;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.activitys.DownloadNetworkMaterialActivity;
import net.cydaren.iyd.views.activitys.DownloadNetworkMaterialActivity.FromWhere;
import net.cydaren.iyd.views.adapters.PhotoInProfileAdapter;
import net.cydaren.iyd.views.iview.View_ActivityPhotoFragment;

public class PhotoInProfileFragment extends ScrollTabHolderFragment implements
        View.OnClickListener, AbsListView.OnScrollListener,IContentRaceList,View_ActivityPhotoFragment {


    /**
     * A position with this value gives the list only the plain footer and no header; any other
     * position adds a header and the race-info footer.
     */
    public static final int DEFAULT_POS_NO_HEADER_NO_FOOTER = -10;
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    /**
     * Set in onAttach and used by the presenter, the dialog, navigation and the dialog listeners.
     */
    Activity activity;
    private int position;
    /**
     * The uid whose materials are loaded, downloaded and shared; it is 0 when no arguments were
     * given.
     */
    int UserUid;

    @InjectView(R.id.batch_down_load)
    LinearLayout batchDownLoad;//批量下载
    @InjectView(R.id.share_material_id)
    LinearLayout shareMaterialId;//分享素材

    @InjectView(R.id.progressbar_id)
    ProgressBar progressBarId;

    @InjectView(R.id.pull_refresh_listview)
    ListView pullRefreshListview;
    private Presenter_GetActivityMaterial presenter;//获取素材列表接口

    private ArrayList<CreateStoryInfo> storyList;//故事列表
    private PhotoInProfileAdapter adapter;

    /**
     * The position is stored under the key tag_postion, spelled exactly as onCreate reads it, so
     * both keys must change together.
     */
    public static Fragment newInstance(int position,int userUid) {
        PhotoInProfileFragment f = new PhotoInProfileFragment();
        Bundle b = new Bundle();
        b.putInt("tag_postion", position);
        b.putInt("tag_user_uid",userUid);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("tag_postion", 0);
            UserUid = getArguments().getInt("tag_user_uid",0);
        }
        // onAttach has already run at this point, so activity is set when the presenter receives
        // it.
        if (presenter == null) {
            presenter = new Presenter_GetActivityMaterial(this, activity);
        }

        storyList=new ArrayList<>();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_photo_inprofile, container, false);
        ButterKnife.inject(this, v);
        initListeners();
        // When a header is added it occupies list row 0, which adjustScroll relies on when it
        // selects row 1.
        if (position != DEFAULT_POS_NO_HEADER_NO_FOOTER) {
            View headerView = inflater.inflate(R.layout.header_photo_inprofile, pullRefreshListview, false);
            pullRefreshListview.addHeaderView(headerView);
            View footerView = inflater.inflate(R.layout.footer_photo_inprofile_raceinfo, pullRefreshListview, false);
            pullRefreshListview.addFooterView(footerView);
        } else {
            View footerView = inflater.inflate(R.layout.footer_photo_inprofile, pullRefreshListview, false);
            pullRefreshListview.addFooterView(footerView);
        }
        pullRefreshListview.setOnScrollListener(this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the list.
        presenter.getMyAllMaterialFromActivity(UserUid);//获取当前用户所有赛事列表
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initListeners() {
        batchDownLoad.setOnClickListener(this);
        shareMaterialId.setOnClickListener(this);
    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batch_down_load: //批量下载
                // Anonymous users are sent to login first; signed-in users on Wi-Fi go straight to
                // the download screen, and anyone else must confirm in a dialog.
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                }else {
                    if(NetWorkUtils.isWifiConnected()){
                        ToggleAcitivyUtil.toDownloadNetworkMaterialActivity(activity,UserUid,DownloadNetworkMaterialActivity.FromWhere.USERPHOTO);
                    }else {
                        showDownloadDialog();//dialoge下载
                    }
                }
                break;
            case R.id.share_material_id:

                ShareUserPhotoStrategy shareUserPhotoStrategy=new ShareUserPhotoStrategy(activity);
                AlbumInfo albumInfo = new AlbumInfo(UserUid);
                shareUserPhotoStrategy.onBtnClicked(albumInfo);

                break;

        }
    }

    /**
     * Confirm opens the same download screen as the Wi-Fi path; cancel only closes the dialog.
     */
    private void showDownloadDialog() {
        new AlertDialog.Builder(activity).setTitle(R.string.batch_download_title)
                .setPositiveButton(R.string.confirm_text, new DownloadDialogConfirmListener(this))
                .setNegativeButton(R.string.cancel_text, new DownloadDialogCancelListener(this))
                .setMessage(R.string.batch_download_not_wifi).create().show();
    }

    @Override
    public void showActivityCategoryList(ArrayList<Label> labels) {

    }

    @Override
    public void showActivityMaterialList(ArrayList<Race> raceArrayList) {

    }

    @Override
    public void showAllActivityMaterialList(ArrayList<CreateStoryInfo> storyList) {
        // Results that arrive after the view is gone are dropped, because the list field has been
        // set to null by then.
        if(mIsViewDestroyed) return;
        // A null or empty result keeps the current adapter and list; otherwise a new adapter
        // replaces the old one.
        if(storyList != null && storyList.size() > 0) {
            this.storyList=storyList;
            adapter = new PhotoInProfileAdapter(activity, storyList);
            adapter.fillData(storyList);
            pullRefreshListview.setAdapter(adapter);
        }
    }

    @Override
    public void showProgressbar() {
        // The null check covers calls made before the views are bound or after they are reset.
        if(progressBarId != null) {
            progressBarId.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if(progressBarId != null) {
            progressBarId.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(activity,message);
    }

    @Override
    public void showButton() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        new Presenter_Token(activity).refreshToken();
    }

    @Override
    public void contentChanged() {
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This tab's position is passed along so the holder can tell which tab scrolled.
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);

    }

    /**
     * 去头布局
     */
    @Override
    public void adjustScroll(int scrollHeight) {
        if (pullRefreshListview != null) {
            // When the header is fully collapsed (scrollHeight 0) and row 1 or a later row is
            // already at the top, the list is left where it is, which keeps the user's place.
            if (scrollHeight == 0 && pullRefreshListview.getFirstVisiblePosition() >= 1) {
                return;
            }

            // Places row 1, the first row after the header, scrollHeight pixels below the top of
            // the list. Example: scrollHeight 300 puts that row 300 px down, under the tab header.
            pullRefreshListview.setSelectionFromTop(1, scrollHeight);
        }
    }


    static class DownloadDialogCancelListener implements DialogInterface.OnClickListener {
        final net.cydaren.iyd.views.fragments.PhotoInProfileFragment fragment;

        DownloadDialogCancelListener(PhotoInProfileFragment photoInProfileFragment) {
            fragment = photoInProfileFragment;
        }

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
        }
    }

    /**
     * Reads activity and UserUid from the fragment at click time and runs the same navigation as
     * the Wi-Fi path.
     */
    static class DownloadDialogConfirmListener implements DialogInterface.OnClickListener {
        final net.cydaren.iyd.views.fragments.PhotoInProfileFragment fragment;

        DownloadDialogConfirmListener(PhotoInProfileFragment photoInProfileFragment) {
            fragment = photoInProfileFragment;
        }

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            ToggleAcitivyUtil
                    .toDownloadNetworkMaterialActivity(
                            fragment.activity, fragment.UserUid,
                            FromWhere.USERPHOTO);
        }
    }
}
