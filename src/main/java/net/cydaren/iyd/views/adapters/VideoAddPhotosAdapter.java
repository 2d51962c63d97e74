/*
 * Shows a grid of photo cells, each with an image, a delete button and a one-based number label.
 * It also keeps its own `photos` list, which `fillData` fills and which is separate from the data
 * list given to the base adapter. `convert` takes each cell's `Photo` from the base adapter's
 * data, but binds the cell only if its position also fits inside `photos`. Tapping delete removes
 * the entry from `photos`, tells the listener and redraws every cell, then asks the presenter, if
 * any, to delete the picture.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_VideoAddPhotosActivity;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class VideoAddPhotosAdapter extends BaseQuickAdapter<Photo, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Used for the bounds checks in `convert` and for removal on delete; changed only by
     * `fillData` and the delete click, never by the base adapter.
     */
    List<Photo> photos = new ArrayList<>();
    private Activity activity;
    /**
     * May be null, in which case a delete only changes the local list and the views.
     */
    private Presenter_VideoAddPhotosActivity presenter;
    private String videoId;
    private OnDataChangedListener dataChangedListener;

    public VideoAddPhotosAdapter(Activity activity, int layoutResId,
                                 @Nullable List<Photo> data,
                                 String videoId, Presenter_VideoAddPhotosActivity presenter) {
        // The base adapter keeps `data` as the list whose items are passed to `convert`.
        super(layoutResId, data);
        this.activity = activity;
        this.videoId = videoId;
        this.presenter = presenter;
    }

    /**
     * Clearing before `addAll` replaces the contents rather than adding to them, so repeated calls
     * do not pile up duplicates; a null `rList` makes `addAll` throw a NullPointerException.
     */
    public void fillData(List<Photo> rList) {
        photos.clear();
        photos.addAll(rList);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, Photo item) {
        final RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.add_video_iv);
        final ImageView deleteView = (ImageView) holder.getView(R.id.photo_dele_iv);
        final TextView numView = (TextView) holder.getView(R.id.photo_num_tv);
        String url = item.getUrl();
        // only bind positions that exist in the photo list
        if (photos.size() - 1 >= holder.getAdapterPosition()) {
            // `TextUtils.isEmpty` treats a null url as empty, so such a cell shows only the
            // placeholder drawable, with no delete button and no number.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.dd_video_back);
                imageView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
                numView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                numView.setVisibility(View.VISIBLE);
                // Position 0 shows "1"; adding "" turns the number into a String, so `setText`
                // gets text rather than an int, which would be read as a resource id.
                numView.setText(holder.getPosition() + 1 + "");
                ChangePicDegree.showImg(imageView, url, R.drawable.dd_video_back, R.drawable.bg_loading_default);

            }
            // The listener is set again on every bind, so it refers to this holder and its current
            // views.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is checked again when tapped, because `photos` may have shrunk
                    // since the cell was bound.
                    if (holder.getPosition() <= photos.size() - 1) {
                        photos.remove(holder.getPosition());
                        // The entry is removed first, so the listener and the redraw see the
                        // shortened list.
                        VideoAddPhotosAdapter.this.notifyDataChanged(holder.getPosition());
                        imageView.setVisibility(View.GONE);
                        deleteView.setVisibility(View.GONE);
                        if (presenter != null) {
                            // The presenter gets a one-based index: deleting the cell at position
                            // 2 sends 3.
                            presenter.delPictures(videoId, holder.getPosition() + 1);
                        }
                    }

                }
            });
        }

    }

    /**
     * The listener runs before the full redraw.
     */
    private void notifyDataChanged(int pos) {
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged(pos);
        }
        notifyDataSetChanged();

    }

    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    /**
     * Receives the adapter position of the deleted photo.
     */
    public interface OnDataChangedListener {
        void onDataChanged(int pos);
    }
}
