/*
 * Lists items that each supply one image path, showing every item as a single image in an
 * item_scrollable_details row. fillData stores the list, and getView inflates or reuses a row
 * along with its ScrollableViewHolder. The holder then loads the item's image over the network.
 * The type parameter limits items to IScrollableObj so that the holder can call getImgPath.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.IScrollableObj;
import net.cydaren.iyd.utils.ImageUtils;

public class ScrollableDetailsAdapter<T extends IScrollableObj> extends BaseAdapter {
    private Activity activity;
    private List<T> items;
    LayoutInflater inflater;

    public ScrollableDetailsAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(act);
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged itself. An attached list
     * shows the new items once a refresh is triggered elsewhere.
     */
    public void fillData(List<T> race_scrollable) {
        this.items = race_scrollable;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScrollableViewHolder<T> holder;
        T data = items.get(position);
        // With no recycled row, a new one is inflated without attaching it to the parent, and its
        // holder is kept in the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_scrollable_details, parent, false);
            holder = new ScrollableViewHolder<T>(convertView);
            convertView.setTag(holder);
        } else {
            // The cast is unchecked because of generic erasure. The tag was set to a
            // ScrollableViewHolder when this row was inflated.
            holder = (ScrollableViewHolder<T>) convertView.getTag();
        }
        holder.bind(data);
        return convertView;
    }

    static class ScrollableViewHolder<T extends IScrollableObj> {
        @InjectView(R.id.ivSingle) ImageView ivSingle;

        ScrollableViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        final void bind(T data) {
            // Passes default_race_cover for both fallback images.
            ImageUtils.showImgViaNet(ivSingle, data.getImgPath(), R.mipmap.default_race_cover, R.mipmap.default_race_cover);
        }
    }
}
