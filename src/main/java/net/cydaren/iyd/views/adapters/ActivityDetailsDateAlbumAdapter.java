/*
 * Shows one row per DateAlbum: the formatted date as a title, up to three thumbnail slots with a
 * play overlay for media of type 2, and a photo count with a show-all icon. fillData accumulates
 * albums, adding only ones not already held, and redraws only when something changed. getView
 * inflates or reuses a row and hands its album to ViewHolder.bindAlbum, which fills each slot
 * through loadMaterial. It also installs a click listener that opens MaterialActivity for that
 * date.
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

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.DateAlbum;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.activitys.MaterialActivity;

public class ActivityDetailsDateAlbumAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<DateAlbum> dateAlbums;
    private Activity activity;
    /**
     * Both sizes are only stored here and forwarded to bindAlbum from getView.
     */
    private int itemWidth;
    private int itemHeight;

    public ActivityDetailsDateAlbumAdapter(Activity activity,int itemWidth,int itemHeight) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.itemWidth=itemWidth;
        this.itemHeight=itemHeight;

    }

    /**
     * The first call adopts the given list itself; later calls append only albums not already
     * contained by DateAlbum.equals. Existing [A, B] with incoming [B, C] becomes [A, B, C] with
     * one redraw; incoming [A] adds nothing and skips the redraw.
     */
    public void fillData(ArrayList<DateAlbum> dateAlbum) {
        boolean hasnew = false;
        LogCus.d("ActivityDetailsDateAlbumAdapter","开始填充数据");
        if (dateAlbums == null) {
            this.dateAlbums = dateAlbum;
            hasnew = true;
        } else {
            // Once a list exists, the argument must be non-null because it is iterated here.
            for (DateAlbum item : dateAlbum) {
                if (!this.dateAlbums.contains(item)) {
                    dateAlbums.add(item);
                    hasnew=true;
                    LogCus.d("ActivityDetailsDateAlbumAdapter","成功填充了数据>>>");
                }
            }
        }

        if (hasnew)
            notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dateAlbums == null ? 0 : dateAlbums.size();
    }

    @Override
    public Object getItem(int position) {
        return dateAlbums == null ? null : dateAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read without a null check; the list view requests only positions below getCount, which
        // is 0 while no list is set.
        DateAlbum dateAlbum = dateAlbums.get(position);

        ViewHolder viewHolder;
        if (convertView != null) {//如果是旧的存在，则复用，不重新创建
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_activity_details_date_album, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // itemWidth and itemHeight fill bindAlbum's position and column parameters, which end up
        // in the MaterialActivity request.
        viewHolder.bindAlbum(dateAlbum, itemWidth, itemHeight, activity);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.category_image_iv)
        ImageView categoryImageIv;
        @InjectView(R.id.category_name_tv)
        TextView categoryNameTv;
        @InjectView(R.id.show_all_pic_ib)
        ImageView showAllPicIb;
        @InjectView(R.id.photo_count_tv)
        TextView photoCountTv;
        @InjectView(R.id.relativeLayout_id)
        RelativeLayout relativeLayoutId;
        @InjectView(R.id.material_one_iv)
        ImageView materialOneIv;
        @InjectView(R.id.play_button_one_iv)
        ImageView playButtonOneIv;
        @InjectView(R.id.material_two_iv)
        ImageView materialTwoIv;
        @InjectView(R.id.play_button_two_iv)
        ImageView playButtonTwoIv;
        @InjectView(R.id.material_three_iv)
        ImageView materialThreeIv;
        @InjectView(R.id.play_button_three_iv)
        ImageView playButtonThreeIv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindAlbum(DateAlbum dateAlbum,int position,int column,Activity activity) {

            // The show-all icon and the count appear only for albums of three or more items.
            if (dateAlbum.getDateAlbum().size()<3) {
                showAllPicIb.setVisibility(View.GONE);
                photoCountTv.setVisibility(View.GONE);
            } else {
                showAllPicIb.setVisibility(View.VISIBLE);
                photoCountTv.setVisibility(View.VISIBLE);
            }
            categoryImageIv.setBackgroundResource(R.drawable.community);
            final String dateText = DateUtil.formatDateLong(dateAlbum.getDate(), DateUtil.FORMAT_SPRIT);
            categoryNameTv.setText(dateText);
            // A fresh listener on every bind makes a reused row open the album it shows now, not
            // the one it showed before.
            relativeLayoutId.setOnClickListener(new OpenDateAlbumClickListener(this, activity, position, column, dateAlbum, dateText));
            photoCountTv.setText(String.valueOf(dateAlbum.getPhotoCount()));
            // Each of the three size cases sets every slot: with two items, slots one and two are
            // loaded and slot three becomes INVISIBLE, keeping its space in the layout, while its
            // play button becomes GONE.
            if (dateAlbum.getDateAlbum().size() == 3) {
                loadMaterial(dateAlbum,materialOneIv, playButtonOneIv, 0);
                loadMaterial(dateAlbum, materialTwoIv, playButtonTwoIv, 1);
                loadMaterial(dateAlbum, materialThreeIv, playButtonThreeIv, 2);
            }
            if (dateAlbum.getDateAlbum().size() == 2) {
                loadMaterial(dateAlbum,materialOneIv, playButtonOneIv, 0);
                loadMaterial(dateAlbum, materialTwoIv, playButtonTwoIv, 1);
                materialThreeIv.setVisibility(View.INVISIBLE);
                playButtonThreeIv.setVisibility(View.GONE);
            }
            if (dateAlbum.getDateAlbum().size() == 1) {
                loadMaterial(dateAlbum, materialOneIv, playButtonOneIv, 0);
                materialTwoIv.setVisibility(View.INVISIBLE);
                playButtonTwoIv.setVisibility(View.GONE);
                materialThreeIv.setVisibility(View.INVISIBLE);
                playButtonThreeIv.setVisibility(View.GONE);
            }
        }

        private void loadMaterial(DateAlbum dateAlbum, ImageView material, ImageView playButton, int position) {
            // Made visible first because an earlier bind of this reused row may have left the slot
            // INVISIBLE.
            material.setVisibility(View.VISIBLE);
            // The play overlay shows only for media_type 2 and is hidden otherwise, which also
            // undoes an overlay left by a previous bind.
            if (dateAlbum.getDateAlbum().get(position).getMedia_type() == 2) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }

            // bg_load_360x240 is passed for both drawable arguments of showNetworkImg.
            ViewsUtil.showNetworkImg(material, dateAlbum.getDateAlbum().get(position).getUrl(), R.mipmap.bg_load_360x240, R.mipmap.bg_load_360x240);
        }

        /**
         * Holds the values captured at bind time so a click uses the album that was shown when the
         * listener was set.
         */
        static class OpenDateAlbumClickListener implements View.OnClickListener {
            final ViewHolder holder;
            final Activity activity;
            final int position;
            final int column;
            final DateAlbum album;
            final String dateText;

            OpenDateAlbumClickListener(ViewHolder holder, Activity activity, int position, int column, DateAlbum album, String dateText) {
                this.holder = holder;
                this.activity = activity;
                this.position = position;
                this.column = column;
                this.album = album;
                this.dateText = dateText;
            }

            @Override
            public void onClick(View v) {
                // Opens MaterialActivity through ToggleAcitivyUtil with the album's date, the
                // formatted dateText and the SINGLEDAY source.
                ToggleAcitivyUtil.toMaterialActivity(activity, position, column, album.getDate(), 0, dateText, MaterialActivity.FromWhere.SINGLEDAY);
            }
        }
    }
}
