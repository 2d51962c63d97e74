/*
 * Binds the My thanks list: BaseQuickAdapter calls convert with each Race. convert fills the same
 * poster, title, start date, type icon and picture count views as the download list. A tap on
 * rela_picture opens the album detail screen without sending any statistics event.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**我的感谢
 */

public class MyPhotoThanksAdapter extends BaseQuickAdapter<Race, BaseViewHolder> {
    private Activity activity;
    private long userId;

    /**
     * activity serves both for image loading and as the launch context for the detail screen, so
     * it must stay valid for as long as rows are bound.
     */
    public MyPhotoThanksAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<Race> data, Activity activity, long userId) {
        super(layoutResId, data);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Race race) {
        ImageView picture = helper.getView(R.id.album_poster_iv);
        GlideUtils.glideRound(activity, race.getPoster(), picture, 6);
        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.album_title_tv),  race.getTitle());
        String startTime = DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_SPRIT);
        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.album_time_tv), startTime);
        // Both branches set the icon, so a recycled row never keeps the previous race's type icon.
        if (race.isMatchType()) {
            helper.setImageResource(R.id.album_type_iv, R.mipmap.icon_race);
        } else {
            helper.setImageResource(R.id.album_type_iv, R.mipmap.icon_moment);
        }
        ViewsUtil.showTextInTV((TextView)helper.getView(R.id.picture_num_tv), ResourceUtils.getStringWithFormat(R.string.pic_count, race.pic_count));
        helper.setOnClickListener(R.id.rela_picture, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes source value 3. Apart from the missing statistics event, this is the only
                // difference from the download adapter's navigation call.
                ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(activity,userId,race.getActivity_id(), 3, race);

            }
        });
    }
}
