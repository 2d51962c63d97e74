/*
 * Fills each row of the My downloads list from a Race through BaseQuickAdapter's convert callback:
 * rounded poster, title, formatted start date, race or moment icon, and picture count. Tapping the
 * row's rela_picture view first sends a statistics event carrying the race's activity_id. It then
 * opens the album detail screen with the constructor's userId.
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
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/** 我的下载
 */

public class MyPhotoDownLoadAdapter extends BaseQuickAdapter<Race, BaseViewHolder> {
    private Activity activity;
    private long userId;

    /**
     * The list is handed to BaseQuickAdapter as its data and may be null. The layoutResId layout
     * must contain every id that convert looks up.
     */
    public MyPhotoDownLoadAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<Race> data, Activity activity, long userId) {
        super(layoutResId, data);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Race race) {
        ImageView picture = helper.getView(R.id.album_poster_iv);
        GlideUtils.glideRound(activity,race.getPoster(),picture,6);
        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.album_title_tv), race.getTitle());
        String startTime = DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_SPRIT);
        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.album_time_tv), startTime);
        // Both branches set the icon, so a reused row never shows the previous race's type.
        if (race.isMatchType()) {
            helper.setImageResource(R.id.album_type_iv,  R.mipmap.icon_race);
        } else {
            helper.setImageResource(R.id.album_type_iv,  R.mipmap.icon_moment);
        }
        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.picture_num_tv), ResourceUtils.getStringWithFormat(R.string.pic_count, race.pic_count));
        helper.setOnClickListener(R.id.rela_picture, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的照片--主页面 图片右下角标示1 我的下载
                //	Param 	是否必传	参数类型	示例值	描述
                //	activity_id	Y	string	19912	比赛ID
                Map map = new HashMap();
                // The id is concatenated onto an empty string so the map holds it as a string, as
                // the parameter table above specifies.
                map.put("activity_id", "" + race.getActivity_id());
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"e132", "e13", StatisticsUtils.getSelfparams(map),"0"));
                // Passes source value 1 here, against 2 in MyCollectAlbumAdapter and 3 in
                // MyPhotoThanksAdapter.
                ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(activity,userId,race.getActivity_id(), 1, race);

            }
        });
    }
}
