/*
 * Binds photo grid cells through BaseQuickAdapter, using the same half-screen-width sizing and
 * live badges as PhotoAdapter plus a star badge for the grade. Each bind works from the Photo
 * alone: it shows the checked overlay and sets heights and badges. No click or selection handling
 * is done here.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ChangePicDegree;

public class PhotoAdapters extends BaseQuickAdapter<Photo, BaseViewHolder> {
    Activity activity;
    private long activityId;
    List<Photo> photos;


    /**
     * data goes to BaseQuickAdapter and drives binding; photos is kept as a separate reference.
     */
    public PhotoAdapters(int layoutResId, @Nullable List<Photo> data, Activity activity, long activityId, List<Photo> photos) {
        super(layoutResId, data);
        this.activity = activity;
        this.activityId = activityId;
        this.photos = photos;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Photo photo) {
        ImageView ivPhotoItem = helper.getView(R.id.ivPhotoItem);
        RelativeLayout checkStateLayout = helper.getView(R.id.layoutCheckedStateV260);
        TextView isLiveView = helper.getView(R.id.is_live_view);
        TextView h5LiveView = helper.getView(R.id.h5_live_view);
        ImageView show_start_iv = helper.getView(R.id.show_start);

        String url = photo.getUrl();

        if (photo.isChecked()) {
            checkStateLayout.setVisibility(View.VISIBLE);
        } else {
            checkStateLayout.setVisibility(View.GONE);
        }

        // Width is half the screen width. With a known height the aspect ratio is kept, e.g.
        // screen 720 and photo 1000x1500 give 360x540.
        ViewGroup.LayoutParams params = ivPhotoItem.getLayoutParams();
        // 屏宽
        int screenWidth = ((Activity) (ivPhotoItem.getContext())).getWindowManager().getDefaultDisplay().getWidth();
        // 原始图片的高度
        double originalHeight = photo.getHeight();
        // 原始图片的宽度
        double originalWidth = photo.getWidth();
        int itemWidth = screenWidth / 2;
        params.width = itemWidth;

        if (0 != originalHeight) {
            // 实际的宽， 实际的高
            params.height = (int) (itemWidth * originalHeight / originalWidth);
        } else {
            // Without a height, a new random value from 200 to 599 is drawn each time the cell
            // binds.
            params.height = (int) (200 + Math.random() * 400);
        }

        ivPhotoItem.setLayoutParams(params);

        ViewGroup.LayoutParams checkStateParams = checkStateLayout.getLayoutParams();
        if (0 != originalHeight) {
            // 实际的宽， 实际的高
            checkStateParams.height = (int) (itemWidth * originalHeight / originalWidth);
        } else {
            // Drawn separately from the image's fallback height above.
            checkStateParams.height = (int) (200 + Math.random() * 400);
        }
        checkStateLayout.setLayoutParams(checkStateParams);


        ChangePicDegree.showImg(ivPhotoItem, url, R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);

        // 1 shows the h5 badge, 2 shows the live badge, and anything else hides both. Each case
        // sets both views for recycled cells.
        switch ((int) photo.getFlag_live()) {
            case 1:
                h5LiveView.setVisibility(View.VISIBLE);
                isLiveView.setVisibility(View.GONE);
                break;
            case 2:
                isLiveView.setVisibility(View.VISIBLE);
                h5LiveView.setVisibility(View.GONE);
                break;
            default:
                h5LiveView.setVisibility(View.GONE);
                isLiveView.setVisibility(View.GONE);
                break;
        }

        // Grades 5, 4 and 3 pick their star image; any other grade hides the view.
        int grade = photo.getGrade();
        if(grade==5){
            show_start_iv.setVisibility(View.VISIBLE);
            show_start_iv.setImageResource(R.drawable.fiv_stars);
        }else if(grade==4){
            show_start_iv.setVisibility(View.VISIBLE);
            show_start_iv.setImageResource(R.drawable.four_stars);
        }else if(grade==3){
            show_start_iv.setVisibility(View.VISIBLE);
            show_start_iv.setImageResource(R.drawable.three_stars);
        }else {
            show_start_iv.setVisibility(View.GONE);
        }


    }
}
