/*
 * Binds cards for a user's activity albums: poster, optional title and location, short-form start
 * date, and downloaded and uploaded photo counts. A tap on a card first sends a statistics event
 * carrying the activity id. It then opens the shoot screen for that activity, with one of two view
 * modes chosen by whether the listed user is the logged-in user.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.SelectedAlbumsBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class SelectedAlbumsAdapter extends BaseQuickAdapter<SelectedAlbumsBean.ResultBean.AlbumListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Id of the user whose albums are listed; it is compared with the logged-in user's third-party
     * uid on click.
     */
    private long userId;
    /**
     * Only the value 1 changes layout, by giving each card a bottom margin.
     */
    private int type;

    public SelectedAlbumsAdapter(@LayoutRes int layoutRes, @Nullable List<SelectedAlbumsBean.ResultBean.AlbumListBean> data, Activity activity, long userId, int type){
        super(layoutRes,data);
        this.activity = activity;
        this.userId = userId;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedAlbumsBean.ResultBean.AlbumListBean item) {
        final SelectedAlbumsBean.ResultBean.AlbumListBean dataBean = item;
        RoundedImageView album_image = helper.getView(R.id.selected_ablum_riv);
        final int adapterPosition = helper.getAdapterPosition();
        RelativeLayout select_rela = helper.getView(R.id.select_rela);

        // Both branches set the same 20-pixel bottom margin, so the first card is spaced like the
        // rest.
        if(type == 1){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) select_rela.getLayoutParams();
            if(adapterPosition == 0){
                layoutParams.setMargins(0, 0, 0, 20);
            }else{
                layoutParams.setMargins(0, 0, 0, 20);
            }
        }
        
        ChangePicDegree.showImg(album_image, dataBean.getPoster(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);

        TextView event_name_tv = helper.getView(R.id.event_name_tv);
        // An empty title hides its view instead of leaving a blank line. Holders are reused, so
        // each bind sets visibility both ways.
        if(!TextUtils.isEmpty(dataBean.getTitle())){
            event_name_tv.setVisibility(View.VISIBLE);
            event_name_tv.setText(dataBean.getTitle());
        }else{
            event_name_tv.setVisibility(View.GONE);
        }

        TextView acticity_album_time_tv = helper.getView(R.id.acticity_album_time_tv);
        // The start time is formatted with the short date format before display.
        ViewsUtil.showTextInTV(acticity_album_time_tv, DateUtil.formatDateLong(dataBean.getStart_time(),DateUtil.FORMAT_SHORT));
        
        TextView location_tv = helper.getView(R.id.location_tv);
        // Location follows the same show-or-hide rule as the title.
        if(!TextUtils.isEmpty(dataBean.getField())){
            location_tv.setVisibility(View.VISIBLE);
            location_tv.setText(dataBean.getField());
        }else{
            location_tv.setVisibility(View.GONE);
        }

        TextView download_upload_tv = helper.getView(R.id.download_upload_tv);
        // Builds text such as 12张下载/3张上传 for 12 downloads and 3 uploads.
        download_upload_tv.setText(dataBean.getDown_pic_ed() + "张下载/" + dataBean.getUpload_pic() + "张上传");
        helper.setOnClickListener(R.id.select_rela, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                Map<String, String> params = new HashMap<>();
                params.put("activity_id", dataBean.getActivity_id() + "");
                // Logs the tap with the activity id and the fixed event codes before navigating.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,
                        "pi1431","pi143",StatisticsUtils.getSelfparams(params), "0"));

                // The two calls differ only in the sixth argument: 2 when the listed user is the
                // logged-in user and 1 otherwise. The remaining numeric arguments are zero.
                if(userId == LoginManager.getUserThirdPartyUid()){
                    //用户自己主页
                    ToggleAcitivyUtil.toMyshootActivity(activity, userId, dataBean.getActivity_id(), 0L, dataBean.getTitle(), 2L, 0L);
                }else{
                    //用户别人主页
                    ToggleAcitivyUtil.toMyshootActivity(activity, userId, dataBean.getActivity_id(), 0L, dataBean.getTitle(), 1L, 0L);
                }
                
            }
        });
    }
}
