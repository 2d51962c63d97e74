/*
 * Holds the three image views of one grid cell from item_work_img and fills them from either a
 * WorkV250 or a UGCInfo item. Both grid adapters in this package make one holder per new cell,
 * keep it in the cell's tag and call the matching bindItem on every getView, so a recycled cell is
 * rebound each time. Both overloads load the thumbnail and set the two overlay icons by the same
 * rules. Only the UGCInfo overload also makes the image open a screen.
 */
package net.cydaren.iyd.views.adapters.profile_works;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.response.model.WorkV250;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class UGCInfoViewHolder {
    private ImageView imageView, pictureStoryIcon, videoIcon;
    Activity activity;

    public UGCInfoViewHolder(View view, Activity activity) {
        this.activity = activity;
        imageView = (ImageView) ViewsUtil.find(view, R.id.item_work_img);
        pictureStoryIcon = (ImageView) ViewsUtil.find(view, R.id.item_work_picturestoryicon);
        videoIcon = (ImageView) ViewsUtil.find(view, R.id.item_work_videoicon);
    }

    /**
     * Loads the thumbnail through ViewsUtil, with img_defult as both fallback images, and sets no
     * click listener; in the V250 grid, taps are handled by the grid's item click listener.
     */
    public void bindItem(WorkV250 ugcInfo) {
        // A null item leaves the cell exactly as it was last bound.
        if (ugcInfo != null) {
            //加载网络图片
            ViewsUtil.showImgThumbImg(imageView, ugcInfo.getImgUrl(), R.drawable.img_defult, R.drawable.img_defult);
            // A video story passes this check and the video check below, so it shows both icons.
            if ((ugcInfo.isPictureStory() || ugcInfo.isVideoStory())) {
                //显示精彩集锦
                pictureStoryIcon.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                pictureStoryIcon.setVisibility(View.GONE);
            }
            if ((ugcInfo.isVideo() || ugcInfo.isVideoStory())) {
                //显示
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                videoIcon.setVisibility(View.GONE);
            }
        }
    }

    public void bindItem(final UGCInfo ugcInfo) {
        if (ugcInfo != null) {
            //加载网络图片
            ImageUtils.showImgViaNet(imageView, ugcInfo.getTitle_page(), R.drawable.img_defult, R.drawable.img_defult);
            // Checks the type in this order: picture story, then video story, then a plain work.
            // Both story cases pass getStory_id and the fallback passes getId.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 根据类型跳转
                    if (ugcInfo.isPictureStory()) {
                        ToggleAcitivyUtil.toStoryActivityNew(activity, ugcInfo.getStory_id(), false);
                    } else if (ugcInfo.isVideoStory()) {
                        ToggleAcitivyUtil.toBrowseVideoStoryActivity(activity,ugcInfo.getStory_id(),false);
                    } else {
                        ToggleAcitivyUtil.toUGCInfoDetailActiviy(activity, ugcInfo.getId(), false);
                    }
                }
            });
            if ((ugcInfo.isPictureStory() || ugcInfo.isVideoStory())) {
                //显示
                pictureStoryIcon.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                pictureStoryIcon.setVisibility(View.GONE);
            }
            if ((ugcInfo.isVideo() || ugcInfo.isVideoStory())) {
                //显示
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                videoIcon.setVisibility(View.GONE);
            }
        }
    }
}
