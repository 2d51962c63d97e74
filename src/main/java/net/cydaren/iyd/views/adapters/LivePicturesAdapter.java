/*
 * Shows a list of photos as cover-flow items, each loading its picture from the network and
 * opening a full-screen photo view when tapped. The host passes in the activity, the cover flow
 * and a source tag. It then calls fillData to show a list or clearData to empty it, and each call
 * refreshes the cover flow. Until a list is filled, the item count is zero, so no item views are
 * built. Each item passes its touch events on to the cover flow, so a drag that starts on a
 * picture still scrolls the flow.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.fancycoverflow.FancyCoverFlow;
import net.cydaren.iyd.views.widget.fancycoverflow.FancyCoverFlowAdapter;

public class LivePicturesAdapter extends FancyCoverFlowAdapter {

	private Activity activity;
	private ArrayList<Photo> photos;
	private LayoutInflater inflater;
	private FancyCoverFlow coverFlow;
	private String sourceTag;

	public LivePicturesAdapter(Activity activity, FancyCoverFlow coverFlow, String sourceTag) {
		this.activity = activity;
		this.coverFlow = coverFlow;
		this.sourceTag = sourceTag;
		inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the count is zero before the first fillData and again
		// after clearData.
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns null when there is no list or it is empty; otherwise the index is passed to the
		// list as it is.
		return (photos != null && photos.size() > 0) ? photos.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {

		ViewHolder viewHolder;

		//如果有可回收复用的View，则直接复用，如果没有，则需要初始化
		if (reuseableView != null) {
			// A recycled view always carries the ViewHolder set as its tag when it was first
			// inflated below, so the cast holds for views this method created.
			viewHolder = (ViewHolder) reuseableView.getTag();
		} else {
			reuseableView = inflater.inflate(R.layout.live_pictures_item, viewGroup, false);
			viewHolder = new ViewHolder(reuseableView);
			reuseableView.setTag(viewHolder);
		}

		final Photo photo = photos.get(i);
		ViewsUtil.showNetworkImg(viewHolder.picture, photo.getUrl(),
				R.drawable.photo_album_default, R.drawable.photo_album_default);

		// Every item is given the same fixed size of 550 wide by 800 high, whatever the layout
		// file declares.
		reuseableView.setLayoutParams(new FancyCoverFlow.LayoutParams(550,800));

		// Returning false after forwarding the event lets the picture still handle it, so the
		// click listener below fires while the cover flow also sees the drag.
		viewHolder.picture.setOnTouchListener(new View.OnTouchListener() {
		     public boolean onTouch(View v, MotionEvent event) {
				 coverFlow.onTouchEvent(event);
		         return false;
		     }
		});

		viewHolder.picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<Long> ids = new ArrayList<Long>();
				ids.add(photo.getId());
				// The tapped photo's id is wrapped in a one-item list, and the result is passed on
				// with start value 0L and the adapter's source tag.
				List<Long> photoIds =  ShowPhotoUtils.getPhotoIds(0, ids);
				ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, photoIds, 0L, sourceTag);
			}
		});

		return reuseableView;
	}

	public void fillData(ArrayList<Photo> photos) {
		// The list is stored by reference, so later changes the caller makes to it show up after
		// the next refresh.
		this.photos = photos;
		notifyDataSetChanged();
	}

	public void clearData() {
		this.photos = null;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView picture;

		ViewHolder(View view) {
			picture = (ImageView) view.findViewById(R.id.live_picture_view);
		}
	}

}
