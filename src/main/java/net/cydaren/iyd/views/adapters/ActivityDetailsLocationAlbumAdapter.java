/*
 * Feeds a list of location albums to an AdapterView, one row per album. fillData sets or merges
 * the list, and getView inflates or reuses a row and calls ViewHolder.bindAlbum with the activity
 * id and album index fixed at construction. bindAlbum sets the name, the photo count and the
 * show-all controls, plus a row click that opens the material list for the album's tag. It then
 * fills up to three thumbnail slots through loadThumbnail.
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
import net.cydaren.iyd.response.model.LocationAlbum;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.activitys.MaterialActivity;

/**
 * 活动详情中地点分类的Adapter
 */
public class ActivityDetailsLocationAlbumAdapter extends BaseAdapter {
    /**
     * Null until the first fillData; after that the first list object passed in is kept and grown
     * in place.
     */
    private ArrayList<LocationAlbum> albums;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Fixed at construction and passed unchanged into every row's click handler, together with
     * albumIndex.
     */
    private int activityId;
    private int albumIndex;

    /**
     * 带参数的构造方法
     *
     * @param activity      上下文
     * @param activityId    活动ID
     * @param albumAdpIndex 专辑索引
     */
    public ActivityDetailsLocationAlbumAdapter(Activity activity, int activityId, int albumAdpIndex) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.activityId = activityId;
        this.albumIndex = albumAdpIndex;
    }

    /**
     * 填充地点分类数据
     *
     * @param newAlbums 数据集合
     */
    public void fillData(ArrayList<LocationAlbum> newAlbums) {
        boolean hasRefresh = false;//是否需要刷新数据，默认不需要
        LogCus.d(ActivityDetailsLocationAlbumAdapter.class.getSimpleName(), "开始填充数据");
        if (this.albums == null) {
            this.albums = newAlbums;//如果为空，填充数据，肯定刷新
            hasRefresh = true;
        } else {
            for (LocationAlbum newAlbum : newAlbums) {
                if (!this.albums.contains(newAlbum)) {
                    this.albums.add(newAlbum);
                    hasRefresh = true;
                    LogCus.d(ActivityDetailsLocationAlbumAdapter.class.getSimpleName(), "成功填充了数据>>>");
                }
            }
        }
        // Skipping notifyDataSetChanged when nothing was added avoids a needless redraw.
        if (hasRefresh) {
            this.notifyDataSetChanged();//需要刷新数据
        }
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null before any data arrives.
        return albums == null ? null : albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Declares ids unstable, matching getItemId, which returns the position.
        return false;
    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {
        LocationAlbum album = this.albums.get(position);
        ViewHolder holder = null;
        // A recycled row reuses the holder in its tag; a new row is inflated unattached, injected
        // once and tagged.
        if (reuseView != null) {
            holder = (ViewHolder) reuseView.getTag();//复用
        } else {
            reuseView = this.inflater.inflate(R.layout.activity_details_location_album_list_item, parent, false);//新建
            holder = new ViewHolder(reuseView);
            reuseView.setTag(holder);//设置标签
        }
        holder.bindAlbum(album, activityId, albumIndex, activity);//绑定数据
        return reuseView;
    }

    /**
     * ViewHolder类，使用ButterKnife注解
     */
    static class ViewHolder {
        @InjectView(R.id.easytag_category_image_iv)
        ImageView categoryImageIv;
        @InjectView(R.id.easytag_category_name_tv)
        TextView categoryNameTv;
        @InjectView(R.id.easytag_show_all_picture_ib)
        ImageView showAllPicIb;
        @InjectView(R.id.easytag_photo_count_tv)
        TextView photoCountTv;
        @InjectView(R.id.listRowLayoutId)
        RelativeLayout relativeLayoutId;

        @InjectView(R.id.easytag_material_pic_one_id)
        ImageView materialOneIv;
        @InjectView(R.id.easytag_play_btn_one_id)
        ImageView playButtonOneIv;

        @InjectView(R.id.easytag_material_pic_two_id)
        ImageView materialTwoIv;
        @InjectView(R.id.easytag_play_btn_two_id)
        ImageView playButtonTwoIv;

        @InjectView(R.id.easytag_material_pic_three_id)
        ImageView materialThreeIv;
        @InjectView(R.id.easytag_play_btn_three_id)
        ImageView playButtonThreeIv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindAlbum(final LocationAlbum album, int activityId, int albumIndex, Activity activity) {
            // Fewer than three items hides the show-all icon and the count; three or more shows
            // both. E.g. 2 items hides them, 5 items shows them.
            if (album.getLocationAlbum().size() < 3) {
                showAllPicIb.setVisibility(View.GONE);
                photoCountTv.setVisibility(View.GONE);
            } else {
                showAllPicIb.setVisibility(View.VISIBLE);
                photoCountTv.setVisibility(View.VISIBLE);
            }
            // The category image only gets a placeholder background here.
            categoryImageIv.setBackgroundResource(R.drawable.bg_null_placeholder_circle2);
            categoryNameTv.setText(album.getName());
            // Replaced on every bind, so a recycled row opens the material list for the album it
            // now shows, using its tag id and name.
            this.relativeLayoutId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到素材列表
                    ToggleAcitivyUtil.toMaterialActivity(activity, activityId, albumIndex,
                        0L, album.getTag_id(), album.getName(),
                        MaterialActivity.FromWhere.SINGLELOCATION);
                }
            });
            // The count comes from getPhotoCount, not from the size of the thumbnail list.
            photoCountTv.setText(String.valueOf(album.getPhotoCount()));
            //加载地点分类缩略图
            materialOneIv.setVisibility(View.INVISIBLE);
            // All thumbnails and play icons are cleared first so a recycled row keeps nothing from
            // its previous album. Unfilled slots stay invisible, which keeps their layout space.
            materialTwoIv.setVisibility(View.INVISIBLE);
            materialThreeIv.setVisibility(View.INVISIBLE);
            playButtonOneIv.setVisibility(View.GONE);
            playButtonTwoIv.setVisibility(View.GONE);
            playButtonThreeIv.setVisibility(View.GONE);
            // Exactly one to three items fill that many slots in order; e.g. with 2 items slot
            // three stays invisible. A list of zero or more than three items loads no thumbnail.
            if (album.getLocationAlbum().size() == 3) {
                loadThumbnail(album, materialOneIv, playButtonOneIv, 0);
                loadThumbnail(album, materialTwoIv, playButtonTwoIv, 1);
                loadThumbnail(album, materialThreeIv, playButtonThreeIv, 2);
            }
            if (album.getLocationAlbum().size() == 2) {
                loadThumbnail(album, materialOneIv, playButtonOneIv, 0);
                loadThumbnail(album, materialTwoIv, playButtonTwoIv, 1);
            }
            if (album.getLocationAlbum().size() == 1) {
                loadThumbnail(album, materialOneIv, playButtonOneIv, 0);
            }
        }

        /**
         * 加载缩略图
         *
         * @param album      专辑
         * @param thumb      要加入缩略图的ImageView
         * @param playButton 视频播放按钮
         * @param index      专辑中素材索引
         */
        private void loadThumbnail(LocationAlbum album, ImageView thumb, ImageView playButton, int index) {
            // Callers pass only indices below the list size, which keeps the get calls in range.
            thumb.setVisibility(View.VISIBLE);
            //是视频则显示视频播放按钮
            if (album.getLocationAlbum().get(index).getMedia_type() == 2) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }
            //显示图片
            ViewsUtil.showNetworkImg(thumb, album.getLocationAlbum().get(index).getUrl(),
                R.mipmap.default_race_cover,
                R.mipmap.default_race_cover);
        }
    }
}
