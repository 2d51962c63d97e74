package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * ViewHolder类，使用ButterKnife注解
 */
class ActivityDetailsExpandAdapter$ViewHolder {
    @InjectView(R.id.material_iv)
    ImageView materialImageView;
    @InjectView(R.id.playButtonId)
    ImageView playButtonId;
    @InjectView(R.id.select_status_iv)
    CheckBox selectStatusCb;

    /**
     * Binds the annotated fields once, when the row is first inflated. Reused rows keep their
     * holder through the view tag.
     */
    ActivityDetailsExpandAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * 绑定要显示的数据
     *
     * @param infos 所有数据，用于组装跳转时所需的Photo列表
     * @param info  要绑定的数据
     */
    public void bindStoryInfo(final ArrayList<CreateStoryInfo> infos,
                              final CreateStoryInfo info, final int posi, final Activity activity) {
        if (info != null) {
            selectStatusCb.setVisibility(View.GONE);//隐藏复选框
            String contentUrl = info.getUrl_lq();
            if (contentUrl == null) {
                return;//如果没有图片不处理
            }
            // Both branches set visibility because a reused row may still show the play icon from
            // a previous video item.
            if (info.getMedia_type() == 2) {//如果是视频显示视频播放图标
                playButtonId.setVisibility(View.VISIBLE);
            } else {
                playButtonId.setVisibility(View.GONE);
            }
            //显示图片
            ViewsUtil.showNetworkImg(materialImageView, contentUrl, 2130903042,
                2130903042);
            // The listener is replaced on every bind, so a reused row opens the item it currently
            // shows.
            materialImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the ids are copied. The Photo list is built in the same order as infos,
                    // so posi still points at the tapped item. For example, with three infos,
                    // tapping the second passes posi 1.
                    ArrayList<Photo> mPhotoList = new ArrayList<Photo>();
                    for (CreateStoryInfo i : infos) {
                        Photo photo = new Photo();
                        photo.setId(i.getId());
                        mPhotoList.add(photo);
                    }
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity,
                        mPhotoList, posi, info.getActivity_id() + "");
                }
            });
        }
    }
}
