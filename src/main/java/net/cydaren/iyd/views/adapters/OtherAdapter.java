/*
 * Backs a list of the remaining labels, with one channel_item cell per Label showing its tag name.
 * The adapter holds the caller's list by reference, and addItem and remove change that list
 * directly before refreshing. Removal takes two steps. setRemove marks a position, whose text then
 * renders blank. remove then deletes that index and clears the mark.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Label;

public class OtherAdapter extends BaseAdapter {
	LayoutInflater inflater;

	/**
	 * When false, getView blanks the text of the last cell. setVisible changes this without
	 * triggering a refresh.
	 */
	boolean visible = true;
	private Context context;
	/**
	 * -1 means no cell is marked, since no position can equal it.
	 */
	public int remove_position = -1;

	//剩余频道数据
	public List<Label> labelList;

	public OtherAdapter(Context context, List<Label> labelList) {
		this.context = context;
		this.labelList = labelList;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return labelList == null ? 0 : labelList.size();
	}

	@Override
	public Label getItem(int position) {
		if (labelList == null || labelList.size() == 0) return null;
		return labelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		//如果本地还没缓冲则进行初始化
		if (convertView != null) {
			// A recycled view carries its holder as the tag set when it was inflated.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.channel_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		//获取该频道数据并展示得view上
		Label channel = getItem(position);
		holder.textItem.setText(channel.getTag_name());
		// Example: with five labels and visible set to false, position 4 is shown with empty text.
		if (!visible && position == labelList.size() - 1) {

			holder.textItem.setText("");
		}

		if (remove_position == position) {
			holder.textItem.setText("");
		}
		return convertView;
	}

	/**
	 * 获取频道列表
	 */
	public List<Label> getChannnelLst() {
		return labelList;
	}

	/**
	 * 添加频道列表
	 */
	public void addItem(Label channel) {
		labelList.add(channel);
		notifyDataSetChanged();
	}

	/**
	 * 设置删除的position
	 */
	public void setRemove(int position) {
		remove_position = position;
		notifyDataSetChanged();
	}

	/**
	 * 删除频道列表
	 */
	public void remove() {
		// Deletes by index, so it relies on remove_position having been set by setRemove.
		// Afterwards the mark is cleared back to -1.
		labelList.remove(remove_position);
		remove_position = -1;
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list without notifyDataSetChanged, so the caller must refresh for the view to
	 * update.
	 */
	public void setListDate(List<Label> list) {
		labelList = list;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * 设置编辑状态与正常显示状态
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	static class ViewHolder {
		@InjectView(R.id.text_item)
		TextView textItem;
		@InjectView(R.id.item_delete)
		ImageView deleteLabelItem;
		@InjectView(R.id.rlSubscribe)
		RelativeLayout rlSubscribe;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}
}
