/*
 * Shows topic photos in a row list backed by the caller's own list, which is kept by reference and
 * not copied. Each row loads the topic's url_lq image, and the last row shows an album bar only
 * when there are exactly three topics. A tap on the image or on that bar goes to
 * OnItemClickListener with the row position, so the listener tells the two apart by the clicked
 * view.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.TopicInfoBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class SearchNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Activity activity;
    List<TopicInfoBean> topics;
    private OnItemClickListener itemClickListener = null;


    public SearchNumAdapter(Activity activity, List<TopicInfoBean> topics) {
        this.activity = activity;
        this.topics = topics;
        inflater = LayoutInflater.from(activity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(inflater.inflate(R.layout.item_crosswise_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        if (baseHolder instanceof MyViewHolder) {
            if (topics == null || topics.size() == 0) {
                return;
            }
            MyViewHolder viewHolder = (MyViewHolder) baseHolder;
            // With 3 topics the bar shows only at position 2; with 2 or 4 topics it is hidden on
            // every row.
            if (topics.size() == 3 && topics.size() == position + 1) {
                viewHolder.gistoryAlbumLinear.setVisibility(View.VISIBLE);
            } else {
                viewHolder.gistoryAlbumLinear.setVisibility(View.GONE);
            }
            GlideUtils.diskCacheDATA(activity,topics.get(position).getUrl_lq(),viewHolder.crosswiseIv);
            // 如果设置了回调，则回调点击事件
            if (viewHolder.gistoryAlbumLinear != null) {
                // The bar's listener is set on every row, even while the bar is hidden.
                viewHolder.gistoryAlbumLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
            // 如果设置了回调，则回调点击事件
            viewHolder.crosswiseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when topics are inserted or removed.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.crosswise_iv)
        RoundedImageView crosswiseIv;
        @InjectView(R.id.gistory_album_linear)
        LinearLayout gistoryAlbumLinear;

        /**
         * ButterKnife.inject fills the fields through the generated
         * SearchNumAdapter$MyViewHolder$$ViewInjector.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
