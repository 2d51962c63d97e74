/*
 * Lists the photo albums found by a search in a list adapter and lets the user pick one. fillData
 * accumulates albums. getView recycles row views through a ViewHolder kept in each view's tag, and
 * the holder's bindAlbumInfo fills the row. Tapping a row posts the album, wrapped in
 * PublishUploadEveBus, on the default EventBus and then finishes the hosting activity, so any
 * subscriber on that bus gets the pick as this screen closes.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.PublishUploadEveBus;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class PublishSearchListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private ArrayList<GroupPhotoAlbumInfo> items;
    private Activity activity;

    public PublishSearchListAdapter(Activity activity) {

        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * The first call adopts the passed list itself as the backing list. Later calls append only
     * albums that are not already held, compared with equals through contains. The caller's first
     * list object is therefore changed in place by later fills. Once items is set, mDatas must not
     * be null.
     */
    public void fillData(ArrayList<GroupPhotoAlbumInfo> mDatas) {
        if (items == null) {
            items = mDatas;
        } else {
            for (GroupPhotoAlbumInfo info : mDatas) {
                if (!items.contains(info)) {
                    items.add(info);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The adapter has zero rows until the first fillData call.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This relies on fillData having run. The list only requests positions below getCount,
        // which is zero before that.
        GroupPhotoAlbumInfo info = items.get(position);
        final ViewHolder holder;
        // For a recycled row, the holder stored in the tag is reused instead of looking up the
        // child views again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.publish_search_album_item_activity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.bindAlbumInfo(info, activity);

        return convertView;
    }


    /**
     * Holds the row's child views. The ViewHolder$$ViewInjector class assigns them from the row
     * view when the constructor calls ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.album_poster_iv)
        ImageView albumPosterIv;
        @InjectView(R.id.album_name_tv)
        TextView albumNameTv;
        @InjectView(R.id.album_type_iv)
        ImageView albumTypeIv;
        @InjectView(R.id.album_info_iv)
        ImageView albumInfoIv;
        @InjectView(R.id.album_time_tv)
        TextView albumTimeTv;
        @InjectView(R.id.material_count_tv)
        TextView materialCountTv;
        @InjectView(R.id.target_activity_info)
        RelativeLayout targetActivityInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Every branch sets the visibility of albumTypeIv, albumTimeTv and albumInfoIv explicitly.
         * A recycled row would otherwise keep the visibility left by the album it showed before.
         */
        public void bindAlbumInfo(final GroupPhotoAlbumInfo info, final Activity activity) {
            ViewsUtil.showNetworkImg(albumPosterIv, info.getPoster(), R.drawable.photo_album_default, R.drawable.photo_album_default);
            ViewsUtil.showTextInTV(albumNameTv, info.getTitle());
            // The count is followed by the unit 张, so 12 shows as "12张".
            String number = info.getPic_count() + "张";
            ViewsUtil.showTextInTV(materialCountTv, number);
            long type = info.getAlbum_type();
            // Type 0 shows the type badge and a publish-time icon with the start date. Any other
            // type hides the badge and shows the provider icon with the album's user name.
            if (type == 0) {
                albumTypeIv.setVisibility(View.VISIBLE);
                albumInfoIv.setImageResource(R.drawable.album_publish_time);
                // With no start time, both the date text and its icon are hidden, so no empty date
                // appears.
                if (info.getStart_time() != null) {
                    albumTimeTv.setVisibility(View.VISIBLE);
                    albumInfoIv.setVisibility(View.VISIBLE);
                    String time = DateUtil.formatDateLong(info.getStart_time(), DateUtil.FORMAT_SPRIT);
                    ViewsUtil.showTextInTV(albumTimeTv, time);
                } else {
                    albumTimeTv.setVisibility(View.GONE);
                    albumInfoIv.setVisibility(View.GONE);
                }
            } else {
                albumTypeIv.setVisibility(View.GONE);
                albumInfoIv.setImageResource(R.drawable.album_provider);
                albumTimeTv.setVisibility(View.VISIBLE);
                albumInfoIv.setVisibility(View.VISIBLE);
                ViewsUtil.showTextInTV(albumTimeTv, info.getUser_name());
            }

            // A new listener replaces the old one on each bind, so a recycled row posts the album
            // it currently shows. finish() closes the host activity right after the post.
            targetActivityInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PublishUploadEveBus(info));
                    activity.finish();
                }
            });
        }
    }
}
