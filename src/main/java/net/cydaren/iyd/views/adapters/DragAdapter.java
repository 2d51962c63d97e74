/*
 * Grid adapter over a list of Label objects that can blank one cell while a move animation runs.
 * getView fills OtherAdapter's holder from the channel_item layout. It blanks the last cell while
 * visible is false, and the cell at removePosition while one is marked. addItem and remove change
 * the list passed to the constructor in place and set listChanged, which nothing here ever clears.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Label;

/**
 * 标签编辑页“我的标签”网格的适配器（与 OtherAdapter 对应）。标签移入时先隐藏显示（setVisible(false) 后 addItem），
 * 动画结束再显示；移出时先 setRemove 把该格显示为空，动画结束 remove() 删除。增删过后 isListChanged 为 true。
 */
public class DragAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /** 为 false 时最后一项显示为空（刚加入、动画未结束） */
    private boolean visible = true;
    /** 待删除的位置，-1 表示没有 */
    private int removePosition = -1;
    private boolean listChanged = false;
    /**
     * This is the caller's list itself, not a copy, so adds and removals here show up there too.
     */
    private List<Label> labelList;

    public DragAdapter(Context context, List<Label> labelList) {
        this.labelList = labelList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return labelList == null ? 0 : labelList.size();
    }

    @Override
    public Label getItem(int position) {
        if (labelList == null || position < 0 || position >= labelList.size()) {
            return null;
        }
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift after an item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherAdapter.ViewHolder holder;
        if (convertView != null) {
            // Recycled cells always come from channel_item with this holder type stored in their
            // tag.
            holder = (OtherAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.channel_item, parent, false);
            holder = new OtherAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Label label = getItem(position);
        holder.textItem.setText(label == null ? "" : label.getTag_name());
        // Works with setVisible(false) followed by addItem: the new last label is drawn blank
        // until visible is set back and the grid refreshes.
        if (!visible && position == labelList.size() - 1) {
            holder.textItem.setText("");
        }
        if (removePosition == position) {
            holder.textItem.setText("");
        }
        return convertView;
    }

    /**
     * 加入一个标签（显示在最后）。
     */
    public void addItem(Label label) {
        labelList.add(label);
        listChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 标记要删除的位置，该格先显示为空。
     */
    public void setRemove(int position) {
        // Example: with five labels, setRemove(2) blanks cell 2; remove() then deletes index 2,
        // leaves four labels and resets the mark to -1.
        removePosition = position;
        notifyDataSetChanged();
    }

    /**
     * 删除 setRemove 标记的标签。
     */
    public void remove() {
        // Without a prior setRemove, or with a stale index, nothing is removed, but the mark is
        // still cleared and the grid still refreshes.
        if (removePosition >= 0 && removePosition < labelList.size()) {
            labelList.remove(removePosition);
            listChanged = true;
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 设置最后一项是否显示；不刷新界面，由调用方 notifyDataSetChanged。
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 标签是否有过增删。
     */
    public boolean isListChanged() {
        return listChanged;
    }
}
