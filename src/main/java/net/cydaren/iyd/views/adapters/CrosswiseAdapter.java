/*
 * Shows photos in a horizontal RecyclerView, one image per row, loaded from each photo's url_hq.
 * When the list holds exactly three photos, the last row also shows an album entry. Taps on the
 * image or on that entry go to the single OnItemClickListener together with the bound position.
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
import net.cydaren.iyd.response.model.PhotoListBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * 功能：横向图片列表
 */
public class CrosswiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private final LayoutInflater inflater;
    List<PhotoListBean> photos;
    /**
     * Called without a null check on every tap, so setOnItemClickListener must be called before
     * the list can be tapped.
     */
    private OnItemClickListener onItemClickListener = null;

    public CrosswiseAdapter(Activity activity, List<PhotoListBean> photos) {
        this.activity = activity;
        this.photos = photos;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return (photos == null) ? 0 : photos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = inflater.inflate(R.layout.item_crosswise_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemview);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            if (photos == null || photos.size() == 0) {
                return;
            }
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Only the last row of a three-photo list gets the album entry: for size 3, position 2
            // passes since 3 == 2 + 1, and any other size hides it on every row.
            if (photos.size() == 3 && photos.size() == position + 1) {
                myViewHolder.gistoryAlbumLinear.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.gistoryAlbumLinear.setVisibility(View.GONE);
            }
            GlideUtils.diskCacheDATA(activity, photos.get(position).getUrl_hq(), myViewHolder.crosswiseIv);
            if (myViewHolder.gistoryAlbumLinear != null) {
                myViewHolder.gistoryAlbumLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, and the listener is replaced on every
                        // bind, so it always matches the row's current photo.
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
            myViewHolder.crosswiseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.crosswise_iv)
        RoundedImageView crosswiseIv;
        @InjectView(R.id.gistory_album_linear)
        LinearLayout gistoryAlbumLinear;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
