/*
 * Serves a ListView with its own list of photos and two row types chosen by puzzleType. Type 0
 * shows a photo at full screen width with a height taken from the photo's aspect ratio. Any other
 * type shows a card with the title, city and a QR code image. fillData appends more photos and
 * refreshes the list. Both holders skip the Glide load once the activity is destroyed, though text
 * and sizes are still applied.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.views.activitys.JigsawPuzzleActivity;

public class JigsawPuzzleAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Holds a private copy, so later changes to the caller's list only appear through fillData.
     */
    private List<Photo> photos = new ArrayList<>();


    public JigsawPuzzleAdapter(Activity activity, List<Photo> morePhotos) {
        this.activity = activity;

        // morePhotos must not be null, since ArrayList.addAll throws on a null collection.
        photos.addAll(morePhotos);
    }

    public void fillData(List<Photo> morePhotos) {

        // Appends rather than replaces, so passing the same photos twice lists them twice.
        photos.addAll(morePhotos);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Two types, matching the 0 and 1 that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = photos.get(position).getPuzzleType();
        // Only puzzleType 0 maps to the photo layout; every other value maps to the QR card.
        if (type == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        // Inflates a new view on each call without reusing the passed view, so a holder is bound
        // once per view.
        if (type == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.itme_show_seach, viewGroup, false);
            MyViewHolder holder = new MyViewHolder();

            holder.bind(view, photos.get(position), activity);

            view.setTag(holder);

        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.activity_jigsaw_puzzle_itme, viewGroup, false);
            MyfootViewHolder holder = new MyfootViewHolder();

            holder.bind(view, photos.get(position), activity);

            view.setTag(holder);
        }
        return view;

    }

    static class MyViewHolder {

        private ImageView photoView;

        public void bind(View view, Photo model, Activity activity) {
            photoView = (ImageView) view.findViewById(R.id.ivPhotoItem);
            ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
            // Width is the display width in pixels, taken from the image view's context cast to
            // Activity.
            layoutParams.width = ((Activity) photoView.getContext()).getWindowManager().getDefaultDisplay()
                    .getWidth();
            layoutParams.height = (int) (layoutParams.width * 1.5);
            double height = model.getHeight();
            double weight = model.getWidth();
            // A known height scales by aspect ratio: width 1080 with a 600×900 photo gives 1080 ×
            // 900 / 600 = 1620. A zero height gives a random height from 200 to 599 pixels.
            if (height != 0) {
                layoutParams.height = (int) (layoutParams.width * height / weight);
            } else {

                layoutParams.height = (int) (Math.random() * 400) + 200;
            }
            photoView.setLayoutParams(layoutParams);

            // Sizing has already been applied, so a destroyed activity only skips the image load.
            if (activity == null || JigsawPuzzleActivity.isDestroy(activity)) {
                return;
            }
            RequestOptions options = new RequestOptions();
            // Loads without animation, uses the same drawable while loading and on error, and
            // caches the fetched source data on disk.
            options.dontAnimate().placeholder(R.drawable.photo_album_default).error(R.drawable.photo_album_default).diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(activity)
                    .load(model.getUrl())
                    .apply(options)
                    .into(photoView);
        }
    }

    static class MyfootViewHolder {
        private TextView activityNameView, locationView;
        private ImageView qrCodeView;

        public void bind(View view, Photo model, Activity activity) {
            // Text is filled before the destroy check, so the title and city still show when the
            // QR load is skipped.
            qrCodeView = (ImageView) view.findViewById(R.id.qrcode_iv);
            activityNameView = (TextView) view.findViewById(R.id.activity_name_tv);
            locationView = (TextView) view.findViewById(R.id.location_tv);
            activityNameView.setText(model.getTitle());
            locationView.setText(model.getCity());

            if (activity == null || JigsawPuzzleActivity.isDestroy(activity)) {
                return;
            }
            RequestOptions options = new RequestOptions();
            options.dontAnimate().placeholder(R.drawable.photo_album_default).error(R.drawable.photo_album_default).diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(activity)
                    .load(model.getQr_code())
                    .apply(options)
                    .into(qrCodeView);
        }
    }
}
