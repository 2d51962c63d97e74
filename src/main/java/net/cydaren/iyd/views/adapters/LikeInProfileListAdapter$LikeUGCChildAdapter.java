package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.response.model.UGCInfo;

/**
 * Grid adapter for liked UGC items. It reuses convertView through the holder stored in its tag.
 */
class LikeInProfileListAdapter$LikeUGCChildAdapter extends BaseAdapter {
	private Activity activity;
	private List<UGCInfo> items;
	private LayoutInflater inflater;

	public LikeInProfileListAdapter$LikeUGCChildAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		items = new ArrayList<>();
	}

	/**
	 * Appends only UGCInfo entries and skips other types, so the count can be lower than the
	 * source list. Each call appends again instead of replacing.
	 */
	public void addUgcItems(List<ObjCanLikeBase> items) {
		for (ObjCanLikeBase item : items) {
			if (item instanceof UGCInfo) {
				this.items.add((UGCInfo) item);
			}
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		UGCInfo item = items.get(i);
		LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder holder;
		View childView = view;
		if (childView == null) {
			childView = inflater.inflate(R.layout.cell_likes_child_ugc_item, viewGroup, false);
			holder = new LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder(childView, activity);
			childView.setTag(holder);
		} else {
			holder = (LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder) childView.getTag();
		}
		holder.bind(item);
		return childView;
	}
}
