/*
 * Binds each Race of the My uploads list: poster, title, start date, a location line built from
 * city and field, and a count of downloaded against uploaded pictures. Tapping the row's
 * my_picture_upload_liner view logs a statistics event with the activity_id. It then opens the
 * shoot screen, passing the constructor's type and userId along with the race's id, title and
 * start time.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class MyPhotoUploadAdapters extends BaseQuickAdapter<Race, BaseViewHolder> {

    private Activity activity;
    private int type;
    private long userId;
    public MyPhotoUploadAdapters(@LayoutRes int layoutResId,
                                 @Nullable ArrayList<Race> data,
                                 Activity activity, int type,long userId) {
        super(layoutResId, data);
        this.activity = activity;
        this.type = type;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Race item) {
        // The poster load is skipped when no activity was given, but the text fields are still
        // filled.
        if(activity != null){
            GlideUtils.glideRound(activity,item.getPoster(), (ImageView) helper.getView(R.id.upload_album_poster_iv),6);
        }
        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.upload_album_title_tv), item.getTitle());
        String startTime = DateUtil.formatDateLong(item.getStart_time(), DateUtil.FORMAT_SPRIT);
        ViewsUtil.showTextInTV((TextView) helper.getView(R.id.upload_album_time_tv), startTime);
        // These four conditions are mutually exclusive, so exactly one location text is written
        // each time. The choices are: field alone, city alone, city and field joined by a dot
        // (city "A" and field "B" give "A.B"), or the fixed default when both are empty.
        if (!TextUtils.isEmpty(item.getField())&&TextUtils.isEmpty(item.getCity())){
            ViewsUtil.showTextInTV((TextView) helper.getView(R.id.upload_album_location_tv),item.getField());
        }
        if (TextUtils.isEmpty(item.getField())&&!TextUtils.isEmpty(item.getCity())){
            ViewsUtil.showTextInTV((TextView) helper.getView(R.id.upload_album_location_tv),item.getCity());
        }
        if (!TextUtils.isEmpty(item.getField())&&!TextUtils.isEmpty(item.getCity())){
            ViewsUtil.showTextInTV((TextView) helper.getView(R.id.upload_album_location_tv),item.getCity() + "." + item.getField());
        }
        if (TextUtils.isEmpty(item.getField())&&TextUtils.isEmpty(item.getCity())){
            ViewsUtil.showTextInTV((TextView) helper.getView(R.id.upload_album_location_tv),"北京");
        }

        // Downloads come first, then uploads, each followed by its fixed unit text: 3 downloaded
        // and 10 uploaded gives "3张下载/10张上传".
        helper.setText(R.id.upload_album_photonum_tv, (item.getDown_pic_ed() + "张下载/" + item.getUpload_pic() + "张上传"));
        //我的照片--主页面（看赛事图片）EVENT_ID
            helper.setOnClickListener(R.id.my_picture_upload_liner, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                //	参数	是否必传	数据类型	示例	描述
                //	activity_id	Y	string	19912	比赛ID
                    Map map = new HashMap();
                    map.put("activity_id", "" + item.getActivity_id());
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"e131", "e13", StatisticsUtils.getSelfparams(map),"0"));
                    // The literal 0 is passed before the title. type comes unchanged from the
                    // constructor, so every row of one adapter passes the same value.
                    ToggleAcitivyUtil.toMyshootActivity(activity, userId,item.getActivity_id(), 0, item.getTitle(),type,item.getStart_time());
                }
            });
    }

}
