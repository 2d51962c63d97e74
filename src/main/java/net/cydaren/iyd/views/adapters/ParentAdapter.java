/*
 * Lists TwoStageModule titles, one item_listview_parent row each, and gives the row at the
 * selected position a different background. fillData replaces the list and refreshes. selectPos
 * only records the index, so the highlight moves on the next redraw. Holders are created once per
 * inflated row and reused through the view tag.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.TwoStageModule;

public class ParentAdapter extends BaseAdapter {
    private ArrayList<TwoStageModule> modules;

    private LayoutInflater inflater;
    /**
     * -1 means no row is highlighted, because no position equals it.
     */
    private int selectedPos = -1;

    public ParentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must trigger a redraw to see the new
     * highlight.
     */
    public void selectPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public void fillData(ArrayList<TwoStageModule> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_parent, parent, false);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        String title = modules.get(position).getTitle();
        // Example: after selectPos(2), only row 2 gets the selected color and every other row gets
        // the normal color.
        boolean isSelect = position == selectedPos;
        holder.bind(title, isSelect);
        return convertView;
    }

    static class ParentViewHolder {

        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.layout_item)
        LinearLayout layoutItem;


        /**
         * Static and shared by all holders. Each constructor reloads both colors, so they are set
         * before the first bind.
         */
        private static int normalColor;
        private static int selectedColor;

        ParentViewHolder(View view) {
            ButterKnife.inject(this, view);
            normalColor = view.getContext().getResources().getColor(R.color.color_dbdbdb);
            selectedColor = view.getContext().getResources().getColor(R.color.color_f2f2f2);
        }

        public void bind(String title, boolean isSelect) {
            tvTitle.setText(title);
            int bgColor = isSelect ? selectedColor : normalColor;
            layoutItem.setBackgroundColor(bgColor);
        }
    }
}
