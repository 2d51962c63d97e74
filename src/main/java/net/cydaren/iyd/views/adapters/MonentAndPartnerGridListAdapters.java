/*
 * Binds photo album cards in a grid. Each card shows a poster, title, photo count, lock icon for
 * private albums, a badge when the album belongs to the logged-in user, the creator's avatar, the
 * number of contributors and an unread-photo count. Tapping the poster records a statistics event
 * with the album's activity id and then opens that album's page, passing the face-search flag and
 * the poster.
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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * function:专辑列表适配器
 */
public class MonentAndPartnerGridListAdapters extends BaseQuickAdapter<GroupPhotoAlbumInfo,BaseViewHolder>{
  private Activity activity;
    public MonentAndPartnerGridListAdapters(@LayoutRes int layoutResId, @Nullable ArrayList<GroupPhotoAlbumInfo> data, Activity mActivity) {
        super(layoutResId, data);
        activity = mActivity;
    }
    @Override
    protected void convert(BaseViewHolder helper, final GroupPhotoAlbumInfo item) {
        ImageView iv_private_lock = (ImageView) helper.getView(R.id.is_private_iv);
        // Only 0 hides the lock; any other value marks the album as private.
        if(item.getIs_private() == 0){
            iv_private_lock.setVisibility(View.GONE);
        }else {
            iv_private_lock.setVisibility(View.VISIBLE);
        }
        ImageView album_poster = (ImageView) helper.getView(R.id.photo_album_poster_iv);
        // The poster is loaded through GlideUtils with the adapter's activity, while the avatar
        // below goes through ImageUtils with a default profile image.
        GlideUtils.diskCacheDATA(activity, item.getPoster(), album_poster);
        TextView photo_name = (TextView) helper.getView(R.id.photo_album_name_tv);
        ViewsUtil.showTextInTV(photo_name, item.getTitle());

        TextView photo_count = (TextView) helper.getView(R.id.photo_count_tv);
        ViewsUtil.showTextInTV(photo_count, String.valueOf(item.getPic_count()));

        //判断是否是自己发的照片跟活动
        if (item.getUid() == LoginManager.getUserThirdPartyUid()){
            helper.setVisible(R.id.iv_own_time,true);
        }else {
            helper.setVisible(R.id.iv_own_time,false);
        }
        ImageView head_portrait_one = (ImageView) helper.getView(R.id.head_portrait_one);

        ImageUtils.showCircleImgViaNet(head_portrait_one, item.getUser_img(), R.mipmap.iyd_default_profile_photo);
        TextView photo_provider_count = (TextView) helper.getView(R.id.photo_provider_count_tv);
        // The count is shown with the "人" suffix, so 3 contributors appear as "3人".
        ViewsUtil.showTextInTV(photo_provider_count, String.valueOf(item.getUser_count())+"人");
        //未读照片数量
        if (item.getUnread_pic_count() == 0){
            // A zero count hides the badge entirely rather than showing "0".
            helper.setVisible(R.id.unread_photo_count_tv,false);
        }else{
            helper.setVisible(R.id.unread_photo_count_tv,true);
            helper.setText(R.id.unread_photo_count_tv,String.valueOf(item.getUnread_pic_count()));
        }

        // The listener captures the bound item, so a recycled card gets a new listener on every
        // bind and always opens the album it currently shows.
        helper.setOnClickListener(R.id.photo_album_poster_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params = new HashMap<>();
                params.put("activity_id", item.getActivity_id() + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "c3", "c1", StatisticsUtils.getSelfparams(params), "0"));
                //跳转到相册专辑页
                ToggleAcitivyUtil.toAlbumInfoActivityV273(activity, item.getActivity_id(), item.getIs_faceSearch(), item.getPoster());
            }
        });


    }
}
