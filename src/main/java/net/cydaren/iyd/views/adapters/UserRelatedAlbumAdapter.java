package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.HomePageModel;

/***
 * describe：会员（用户）用户主页，相关联的赛事列表
 */
public class UserRelatedAlbumAdapter extends RecyclerView.Adapter<UserRelatedAlbumAdapter$ViewHolder> {
    // 没有新媒体
    public static final int NOHAVENEWMEDIA = 0;
    // 有新媒体
    public static final int HAVENEWMEDIA = 1;
    // 0：详情
    public static final int SORT_DETAIL = 0;


    private LayoutInflater inflater;
    private List<HomePageModel.MediaListEntity> mediaList;
    private Activity activity;

    /**
     * mediaList stays null until fillData, so the grid starts with zero rows.
     */
    public UserRelatedAlbumAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void fillData(List<HomePageModel.MediaListEntity> datas) {
        // Null or empty input is ignored and the rows already shown stay, so an empty result never
        // clears the grid.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // The list is kept by reference, not copied. Changes made to it later are not shown until
        // notifyDataSetChanged runs again.
        this.mediaList = datas;
        notifyDataSetChanged();
    }

    @Override
    public UserRelatedAlbumAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_user_provider_album, parent, false);
        UserRelatedAlbumAdapter$ViewHolder viewHolder = new UserRelatedAlbumAdapter$ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UserRelatedAlbumAdapter$ViewHolder holder, int position) {
        final HomePageModel.MediaListEntity entity = mediaList.get(position);
        holder.bind(entity, activity);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }
}
