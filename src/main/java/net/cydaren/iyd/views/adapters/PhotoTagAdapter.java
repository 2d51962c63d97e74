/*
 * Lists tags in a RecyclerView for the user to pick from, ordered by RecommendTag's natural order.
 * fillData stores and sorts the list and triggers a redraw. onCreateViewHolder inflates one item
 * layout, and onBindViewHolder fills it through PhotoTagViewHolder.bind and makes a tap report
 * that row's tag to the selection listener.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.RecommendTag;

/**
 * <p>
 * 选择标签时的列表adapter
 */
public class PhotoTagAdapter extends RecyclerView.Adapter<PhotoTagAdapter.PhotoTagViewHolder> {
    private List<RecommendTag> tags;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * May be null or set at any time; it is read when a tap happens, not when the row is bound.
     */
    OnItemSelectListener<RecommendTag> itemSelectListener;

    public PhotoTagAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void setOnItemSlectListener(OnItemSelectListener<RecommendTag> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Sorts the passed list in place, so the caller's list is reordered too; tags must not be
     * null, since Collections.sort needs a list.
     */
    public void fillData(List<RecommendTag> tags) {
        this.tags = tags;
        Collections.sort(tags);
        notifyDataSetChanged();
    }


    @Override
    public PhotoTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ircard_item_photo_tag, parent, false);
        PhotoTagViewHolder holder = new PhotoTagViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoTagViewHolder holder, int position) {
        final RecommendTag tag = tags.get(position);
        holder.bind(tag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag was captured at bind time, so a tap reports the item shown in this row
                // when it was last bound.
                if (itemSelectListener != null)
                    itemSelectListener.onItemSelect(tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until fillData has supplied a list.
        return tags == null ? 0 : tags.size();
    }

    public interface OnItemSelectListener<T> {
        void onItemSelect(T tag);
    }

    /**
     * <p>
     * 图片标签
     */
    static class PhotoTagViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_item_photo_tagname)
        TextView tvTagName;
        @InjectView(R.id.iv_item_photo_tag)
        ImageView ivIconRecommend;

        PhotoTagViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * A null tag leaves the views as they are; otherwise the recommend icon is shown only when
         * isRecommend() is true and removed from layout with GONE when it is false.
         */
        public void bind(RecommendTag tag) {
            if (tag != null) {
                tvTagName.setText(tag.tagName);
                if (tag.isRecommend()) {
                    ivIconRecommend.setVisibility(View.VISIBLE);
                } else {
                    ivIconRecommend.setVisibility(View.GONE);
                }
            }

        }
    }
}
