/*
 * Shows the photos of one activity for a chosen game number: a horizontal row of number plates
 * sits above a two-column staggered photo grid. onCreate binds the views, reads the activity id
 * and game number from the intent, creates the presenter, asks it for the plate list and builds
 * the grid. The presenter answers through showNumList, showPicturesInfo and the progress
 * callbacks. The chosen number is kept both in gameNumber and in the static mGameNumber. onStart,
 * plate selection and sharing all read or write mGameNumber.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_LivePicturesActivity;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.share.strategy.ShareLiveInfoStrategy;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.PhotoAdapters;
import net.cydaren.iyd.views.adapters.RunawayNumAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IViewShare;
import net.cydaren.iyd.views.iview.View_LivePicturesActivity;
import net.cydaren.iyd.views.widget.SpaceItemDecoration;

public class LivePicturesActivity extends BaseActivity implements View.OnClickListener, IViewShare, View_LivePicturesActivity {

	/**
	 * Intent extra keys, read once in initIntentAndNumList.
	 */
	public static final String TAG_ACTIVITY_ID = "LivePicturesActivity.tag_activity_id";
	public static final String TAG_GAME_NUMBER = "LivePicturesActivity.tag_game_number";
	/**
	 * Static, so it is shared by every instance. onStart copies this instance's gameNumber back
	 * into it before querying.
	 */
	public static String mGameNumber = "";
	private String gameNumber;
	private long activityId;
	private Presenter_LivePicturesActivity presenter;
	RunawayNumAdapter.OnItemCheckedListener itemCheckedListener;
	private int pageIndex;

	@InjectView(R.id.left_back_tv) TextView leftBackIb;
	@InjectView(R.id.right_iv) ImageView shareInfoIb;
	@InjectView(R.id.rvNumList) RecyclerView rvNumList;
	@InjectView(R.id.tv_title) TextView tvTitle;
	@InjectView(R.id.add_tv) TextView addIv;
	@InjectView(R.id.recyclerview) RecyclerView recyclerview;
	@InjectView(R.id.dialog_loading_view) LinearLayout dialogLoadingView;

	private PhotoAdapters photoAdapter;
	/**
	 * Starts as the list handed to the adapter. After each load it is replaced by the adapter's
	 * own data list, so the click handler reads the same items the grid shows.
	 */
	private List<Photo> photos;
	private RunawayNumAdapter numAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_pictures_activity);
		// Order matters here. initViews needs the injected fields. fetchNumList needs the
		// activityId and presenter set by initIntentAndNumList. showNumList fills numAdapter,
		// which exists by then. onStart runs after onCreate, so photoAdapter is ready when photo
		// results arrive.
		ButterKnife.inject(this);
		initViews();
		initIntentAndNumList();
		presenter.fetchNumList(activityId);
		initPhotoRecycler();
	}

	private void initPhotoRecycler() {
		photos = new ArrayList<>();
		photoAdapter = new PhotoAdapters(R.layout.adapter_photo_album_list, photos, this, activityId, photos);
		// Two columns, scrolling vertically.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		//解决item数据顺序重新改变
		staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		recyclerview.setLayoutManager(staggeredGridLayoutManager);
		SpacesItemDecoration decoration = new SpacesItemDecoration(6);
		recyclerview.addItemDecoration(decoration);
		recyclerview.setHasFixedSize(false);
		((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		recyclerview.setAdapter(photoAdapter);
		photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Collects the ids of all shown photos in grid order. ShowPhotoUtils derives from
				// position and this list the ids and photo id passed to the viewer.
				ArrayList<Long> arrayList = new ArrayList<>();
				for (int i = 0; i < photos.size(); i++) {
					arrayList.add(photos.get(i).getId());
				}
				List<Long> ids = ShowPhotoUtils.getPhotoIds(position, arrayList);
				long photoId = ShowPhotoUtils.getPosition(position, arrayList);
				// The activity id is passed as text, for example 42 becomes "42"; the last
				// argument is 0.
				ToggleAcitivyUtil.toMaterialSlidingAroundActivity(LivePicturesActivity.this, photoId, ids, activityId + "", 0);
			}
		});
	}


	@Override
	public void onStop() {
		super.onStop();
	}

	@Override public void onStart() {
		super.onStart();
		// Restores the shared static from this instance's own number, in case another instance
		// changed it while this one was stopped.
		mGameNumber = gameNumber;
		// An activityId of 0 means the intent had no id, and then nothing is loaded. Photos are
		// always requested from page 1 here.
		if (presenter != null && activityId != 0) {
			presenter.getGameNumSearchPhoto(mGameNumber, activityId, 1);
			// The changed flag is cleared before the plate list is refetched. A second onStart
			// therefore does not refetch unless the flag is set again.
			if (IYDApp.isBindNumberChanged()) {
				IYDApp.resetBindNumberState();
				presenter.fetchNumList(activityId);
			}
		}
	}

	private void initIntentAndNumList() {
		Intent intent = getIntent();
		// getLongExtra returns the default 0 when the extra is missing, which later disables
		// loading in onStart.
		activityId = intent.getLongExtra(TAG_ACTIVITY_ID, 0);
		// getStringExtra returns null when the extra is missing, so mGameNumber may start out
		// null.
		mGameNumber = intent.getStringExtra(TAG_GAME_NUMBER);
		gameNumber = mGameNumber;
		// The presenter is created only once per instance and reused by every later call.
		if (presenter == null) {
			presenter = new Presenter_LivePicturesActivity(this, this);
		}
		numAdapter = new RunawayNumAdapter(this, activityId);
		itemCheckedListener = new RunawayNumAdapter.OnItemCheckedListener() {
			@Override public void onItemChecked(NumberPlate numberPlate) {
				// Selecting a plate resets pageIndex and updates both copies of the number. It
				// then reloads photos from page 1 for that plate.
				pageIndex = 0;
				mGameNumber = numberPlate.number;
				gameNumber = mGameNumber;
				presenter.getGameNumSearchPhoto(mGameNumber, activityId, 1);
			}

		};
		numAdapter.setItemListener(itemCheckedListener);
		rvNumList.setAdapter(numAdapter);
		rvNumList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		rvNumList.addItemDecoration(new SpaceItemDecoration(R.dimen.dp10, 2));
		addIv.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// Opens the bind screen for this activity. On return, onStart refetches the plates
				// if IYDApp reports the bound numbers changed.
				ToggleAcitivyUtil.toBindLiveInfoActivity(LivePicturesActivity.this, activityId);
			}
		});
	}


	private void initViews() {
		leftBackIb.setOnClickListener(this);
		shareInfoIb.setVisibility(View.VISIBLE);
		shareInfoIb.setOnClickListener(this);
		tvTitle.setText("已订阅");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left_back_tv:
				finish();
				break;
			case R.id.right_iv:
				//分享直播
				CreateStoryInfo storyInfo = new CreateStoryInfo();
				storyInfo.setId(activityId);
				storyInfo.setGame_number(mGameNumber);
				ShareLiveInfoStrategy liveInfoStrategy = new ShareLiveInfoStrategy(this, this);
				liveInfoStrategy.onBtnClicked(storyInfo);
				break;
		}
	}

	@Override public void showPicturesInfo(ArrayList<Photo> photos) {
		// mIsViewDestroyed comes from BaseActivity. Results that arrive after the view is gone are
		// dropped.
		if (mIsViewDestroyed) return;
		// A non-empty result replaces the grid's data. An empty one shows notDataView and clears
		// the data by passing null. In both cases photos is pointed at the adapter's list.
		if (photos.size() > 0) {
			photoAdapter.setNewData(photos);
			this.photos = photoAdapter.getData();
		} else {
			photoAdapter.setEmptyView(notDataView);
			photoAdapter.setNewData(null);
			this.photos = photoAdapter.getData();
		}
	}

	@Override public void showButton() {

	}

	@Override public void showProgressbar() {
		// Guards against the null field left by the injector's reset.
		if (dialogLoadingView != null) {
			dialogLoadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override public void hideProgressbar() {
		if (dialogLoadingView != null) {
			dialogLoadingView.setVisibility(View.GONE);
		}
	}

	@Override public void showToast(String message) {
		ToastUtils.show(this, message);
	}

	@Override public void showNumList(List<NumberPlate> plates) {
		if (mIsViewDestroyed) return;
		// A null or empty list leaves the plate row and the current number unchanged.
		if (plates == null || plates.isEmpty()) return;
		// With no number chosen yet, the first plate is selected. For example, plates [A, B] give
		// mGameNumber "A" with A.checkState 1. Otherwise every plate equal to the current number
		// is marked. If none match, none is checked and the number is kept.
		if (StringUtils.isEmpty(mGameNumber)) {
			NumberPlate numberPlate = plates.get(0);
			mGameNumber = numberPlate.number;
			gameNumber = mGameNumber;
			numberPlate.checkState = 1;
		} else {
			for (NumberPlate numberPlate : plates) {
				if (mGameNumber.equals(numberPlate.number)) {
					mGameNumber = numberPlate.number;
					numberPlate.checkState = 1;
				}

			}
		}
		// Filled after checkState is set, so the adapter receives the selection with the data.
		numAdapter.fillData(plates);
	}

	@Override public void refreshToken() {

	}

	@Override public void refreshToken(int requestCode) {

	}

	/**
	 * Gives the presenter the activity to work with.
	 */
	@Override public Activity getViewActivity() {
		return this;
	}
}
