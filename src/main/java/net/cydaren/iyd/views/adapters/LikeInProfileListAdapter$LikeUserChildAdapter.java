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
import net.cydaren.iyd.response.model.User;

/**
 * Grid adapter for liked users. It reuses convertView through the holder stored in its tag.
 */
class LikeInProfileListAdapter$LikeUserChildAdapter extends BaseAdapter {
	private Activity activity;
	private List<User> users;
	private LayoutInflater inflater;

	public LikeInProfileListAdapter$LikeUserChildAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		users = new ArrayList<>();
	}

	/**
	 * Appends only User entries and skips other types, so a mixed list shows fewer cells. Repeated
	 * calls add the same users again.
	 */
	public void addUsers(List<ObjCanLikeBase> items) {
		for (ObjCanLikeBase item : items) {
			if (item instanceof User) {
				users.add((User) item);
			}
		}
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int i) {
		return users.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		User user = users.get(i);
		LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder holder;
		View childView = view;
		if (childView == null) {
			childView = inflater.inflate(R.layout.cell_like_child_user_item, viewGroup, false);
			holder = new LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder(childView, activity);
			childView.setTag(holder);
		} else {
			holder = (LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder) childView.getTag();
		}
		holder.bind(user);
		return childView;
	}
}
