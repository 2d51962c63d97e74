package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.LocationAlbum;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.activitys.MaterialActivity;

/**
 * ViewHolder类，使用ButterKnife注解
 */
class ActivityDetailsLocationAlbumAdapter$ViewHolder {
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

    /**
     * Binds the annotated fields once, when the row is first inflated. Reused rows get this holder
     * back from the view tag.
     */
    ActivityDetailsLocationAlbumAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * Fills the thumbnail slots in order from the location's preview list. Thumbnails load only
     * when that list has 1, 2 or 3 items. For example, a list of 2 fills slots one and two.
     */
    public void bindAlbum(final LocationAlbum album, int activityId, int albumIndex, Activity activity) {
        // The show-all button and the count appear only when the preview list has three or more
        // items. Both branches run so a reused row is reset either way.
        if (album.getLocationAlbum().size() < 3) {
            showAllPicIb.setVisibility(View.GONE);
            photoCountTv.setVisibility(View.GONE);
        } else {
            showAllPicIb.setVisibility(View.VISIBLE);
            photoCountTv.setVisibility(View.VISIBLE);
        }
        categoryImageIv.setBackgroundResource(R.drawable.bg_null_placeholder_circle2);
        categoryNameTv.setText(album.getName());
        // A final copy lets the anonymous listener capture the id.
        final int ACTIVITY_ID = activityId;
        this.relativeLayoutId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到素材列表
                ToggleAcitivyUtil.toMaterialActivity(activity, ACTIVITY_ID, albumIndex,
                    0L, album.getTag_id(), album.getName(),
                    MaterialActivity.FromWhere.SINGLELOCATION);
            }
        });
        // The count shown comes from getPhotoCount, not from the size of the preview list.
        photoCountTv.setText(String.valueOf(album.getPhotoCount()));
        //加载地点分类缩略图
        materialOneIv.setVisibility(View.INVISIBLE);
        materialTwoIv.setVisibility(View.INVISIBLE);
        materialThreeIv.setVisibility(View.INVISIBLE);
        playButtonOneIv.setVisibility(View.GONE);
        playButtonTwoIv.setVisibility(View.GONE);
        playButtonThreeIv.setVisibility(View.GONE);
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
        // index must be below the preview list size. The callers pass only indexes under the size
        // they checked.
        thumb.setVisibility(View.VISIBLE);
        //是视频则显示视频播放按钮
        if (album.getLocationAlbum().get(index).getMedia_type() == 2) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        //显示图片
        ViewsUtil.showNetworkImg(thumb, album.getLocationAlbum().get(index).getUrl(),
            2130903042,
            2130903042);
    }
}
