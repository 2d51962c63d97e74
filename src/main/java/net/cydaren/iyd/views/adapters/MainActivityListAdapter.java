/*
 * Supplies a ListView with race rows, each showing a network image and a title, and opens the
 * race's detail screen when a row is tapped. fillData is the entry point. The first non-empty list
 * it receives becomes the backing list, later lists are merged into it, and each accepted call
 * ends with notifyDataSetChanged so the list redraws. getView reuses recycled rows through the
 * ViewHolder kept in each row's tag.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.image_cache.ImageCacheManager;
import net.cydaren.iyd.views.IContentRaceList;

public class MainActivityListAdapter extends BaseAdapter {
	Activity activity;
	IContentRaceList contentRaceList;
	private List<Race> races;
	private LayoutInflater inflater;

	public MainActivityListAdapter(IContentRaceList contentRaceList,
			Activity activity) {
		this.contentRaceList = contentRaceList;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * ListView中数据展示
	 */
	public void fillData(ArrayList<Race> data) {
		// Null or empty input leaves the current rows untouched and skips the redraw.
		if (data == null || data.size() == 0) {
			return;
		}
		int size = data.size() > 5 ? 5 : data.size();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size; i++) {
			sb.append(data.get(i).getTitle());
		}
		// Merging relies on Race equality through contains and lastIndexOf. An incoming race equal
		// to an existing one replaces the last equal entry in place, and any other race is
		// appended. Example: existing [A, B] and incoming [B', C] give [A, B', C].
		if (this.races != null) {
			for (Race race : data) {
				if (!this.races.contains(race)) {
					LogCus.d("不包含，直接加进去");
					this.races.add(race);
				} else {
					int index = this.races.lastIndexOf(race);
					LogCus.d("contains，will update; the index is>>>" + index);
					if (index >= 0 && index < this.races.size()) {
						LogCus.d("update success ^_^");
						this.races.set(index, race);
					}
				}
			}
		} else {
			// The caller's list object itself is kept, so later merges add to that same list.
			this.races = data;
		}
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return races == null ? 0 : races.size();
	}

	@Override
	public Object getItem(int position) {
		return races == null ? 0 : races.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView is only asked for positions below getCount, so races is non-null here.
		final Race race = races.get(position);
		ViewHolder holder;
		// A recycled row already carries the holder that was stored in its tag when it was first
		// inflated below.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.front_races_list_item,
					parent, false);
			holder = new ViewHolder(convertView);

			convertView.setTag(holder);
		}
		holder.activityImageId.setImageUrl(race.getPortal_pic(),
				ImageCacheManager.getInstance().getImageLoader());
		holder.activityTitleId.setText(race.getTitle());

		// The listener is set again on every bind, so a reused row opens the race it now shows,
		// captured through the final race variable.
		holder.layoutFrontRacesListItem
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToggleAcitivyUtil.toRaceDetailActivity(activity, race.getId());

					}
				});

		return convertView;
	}

	static class ViewHolder{
		@InjectView(R.id.activity_image_id) NetworkImageView activityImageId;
		@InjectView(R.id.activity_title_id) TextView activityTitleId;
		@InjectView(R.id.layout_front_races_list_item) RelativeLayout layoutFrontRacesListItem;


		/**
		 * ButterKnife fills the annotated fields from this row view through the matching
		 * ViewInjector.
		 */
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}


	}
}
