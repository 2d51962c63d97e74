/*
 * Shows the events linked to a member's home page as a grid. Each row has a cover, a title, a
 * material count and a new-media marker, and a cover tap opens that event's photo page. fillData
 * sets the list, and ViewHolder.bind fills each row and attaches a listener tied to that row's
 * entity.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/***
 * describe：会员（用户）用户主页，相关联的赛事列表
 */
public class UserRelatedAlbumAdapter extends RecyclerView.Adapter<UserRelatedAlbumAdapter.ViewHolder> {
    // 没有新媒体
    public static final int NOHAVENEWMEDIA = 0;
    // 有新媒体
    public static final int HAVENEWMEDIA = 1;
    // 0：详情
    public static final int SORT_DETAIL = 0;


    private LayoutInflater inflater;
    private List<HomePageModel.MediaListEntity> mediaList;
    private Activity activity;

    public UserRelatedAlbumAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void fillData(List<HomePageModel.MediaListEntity> datas) {
        // Null or empty input is ignored and the current list stays. A non-empty list is kept by
        // reference and the grid is redrawn.
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.mediaList = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_user_provider_album, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mediaList is non-null here, because getItemCount returns 0 until fillData has set it.
        final HomePageModel.MediaListEntity entity = mediaList.get(position);
        holder.bind(entity, activity);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView countView;
        ImageView newMediaIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_user_provider_album_cover);
            titleView = (TextView) itemView.findViewById(R.id.tv_user_provider_album_title);
            countView = (TextView) itemView.findViewById(R.id.tv_user_provider_album_material_count);
            newMediaIcon = (ImageView) itemView.findViewById(R.id.iv_user_provider_album_new_icon);
        }

        public void bind(final HomePageModel.MediaListEntity entity, final Activity activity) {
            // Cover and text are set on every bind, so a recycled row shows only the current
            // entity's data.
            ViewsUtil.showNetworkImg(coverView, entity.getTitle_page(), R.dimen.y240, R.dimen.y240); //显示封面图
            ViewsUtil.showTextInTV(titleView, entity.getActivity_title()); //显示赛事标题
            ViewsUtil.showTextInTV(countView, String.valueOf(entity.getMaterial_count())); //显示赛事照片／视频数量
            // Only 0 and 1 set a background. Any other has_newmedia value leaves whatever
            // background the recycled row had from its last entity.
            if (entity.getHas_newmedia() == 0) { //没有新媒体上传
                newMediaIcon.setBackgroundResource(R.drawable.pic_new_grey);
            } else if (entity.getHas_newmedia() == 1) { //有新媒体上传
                newMediaIcon.setBackgroundResource(R.drawable.pic_new_red);
            }
            // A new listener is made on each bind, so the tap uses the entity now in this row.
            coverView.setOnClickListener(new CoverClickListener (this,activity,entity));
        }

        static class CoverClickListener implements View.OnClickListener {
            final ViewHolder holder;
            final   Activity activity;
            final    HomePageModel.MediaListEntity entity;

            CoverClickListener(ViewHolder holder,Activity activity,HomePageModel.MediaListEntity entity) {
                this.holder = holder;
                this.activity = activity;
                this.entity = entity;
            }

            @Override
            public void onClick(View v) {
                // Opens the event's photo page using the id, sort, start time, title and type
                // taken from the entity captured at bind time.
                ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(activity, entity.getActivity_id(), entity.getSort(), entity.getStart_time(), entity.getActivity_title(), entity.getActivity_type());
            }
        }
    }
}
