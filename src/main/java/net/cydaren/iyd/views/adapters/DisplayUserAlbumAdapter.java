/*
 * Feeds a list view with album cards, one per GroupPhotoAlbumInfo. fillData replaces or extends
 * the backing list, and getView recycles rows through a ViewHolder kept in each row's tag. The
 * holder's bind fills the poster, title, counts, unread badge and up to four member avatars.
 * Tapping the invite button starts a share flow that reports messages back through the holder's
 * showMsg. Tapping the poster may log a statistics event, chosen by the adapter's source, and then
 * opens the album screen.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareAlbum2FriendsStrategy;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.View_SingleShare;
import net.cydaren.iyd.views.widget.CusImageview;

public class DisplayUserAlbumAdapter extends BaseAdapter {
    /**
     * These source tags are compared in the poster click handler, and any other value, including
     * the null left by the one-argument constructor, skips the statistics call but still opens the
     * album.
     */
    public static final String FROM_USER = "from_user";
    public static final String FROM_SEARCH = "from_search";
    private final LayoutInflater inflater;
    private ArrayList<GroupPhotoAlbumInfo> albums;
    private Activity activity;
    /**
     * Holders read this through their adapter reference when a poster is clicked, not when the row
     * is bound.
     */
    String source;

    public DisplayUserAlbumAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public DisplayUserAlbumAdapter(Activity activity, String source) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.source = source;
    }


    /**
     * On refresh, or before any data, the passed list object itself becomes the backing list, so
     * later appends also grow the caller's list. Otherwise items are appended unless contains
     * finds them, which relies on GroupPhotoAlbumInfo's equals: existing [A, B] plus incoming [B,
     * C] gives [A, B, C].
     */
    public void fillData(ArrayList<GroupPhotoAlbumInfo> albums, boolean isRefresh) {
        if (this.albums == null || isRefresh) {
            this.albums = albums;
        } else {
            for (GroupPhotoAlbumInfo info : albums) {
                if (!this.albums.contains(info)) {
                    this.albums.add(info);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null backing list counts as empty, so the list can be shown before the first fillData.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after a refresh the same id can name a different album.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is recycled, and its holder is stored as the tag so
        // reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.come_albueitem, parent, false);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call because a recycled row still shows the previous album.
        holder.bind(albums.get(position), activity);
        return convertView;
    }

    static class ViewHolder implements View_SingleShare {
        @InjectView(R.id.photo_album_poster_iv)
        ImageView photoAlbumPosterIv;
        @InjectView(R.id.photo_count_tv)
        TextView photoCountTv;
        @InjectView(R.id.photo_album_name_tv)
        TextView photoAlbumNameTv;
        @InjectView(R.id.head_portrait_one)
        CusImageview headPortraitOne;
        @InjectView(R.id.invite_other_button)
        Button inviteOtherButton;
        @InjectView(R.id.head_portrait_two)
        CusImageview headPortraitTwo;
        @InjectView(R.id.head_portrait_three)
        CusImageview headPortraitThree;
        @InjectView(R.id.head_portrait_four)
        CusImageview headPortraitFour;
        @InjectView(R.id.photo_provider_count_tv)
        TextView photoProviderCountTv;
        @InjectView(R.id.unread_photo_count_tv)
        TextView unreadPhotoCountTv;
        private Activity activity;
        /**
         * Back-reference used only to read the adapter's current source inside click handlers.
         */
        final DisplayUserAlbumAdapter adapter;

        public ViewHolder(DisplayUserAlbumAdapter adapter, View itemView) {
            this.adapter = adapter;
            ButterKnife.inject(this, itemView);
        }

        /**
         * Stores the activity so that showMsg, called later by the share flow, can show a toast.
         */
        public void bind(final GroupPhotoAlbumInfo info, final Activity activity) {
            this.activity = activity;

            // The avatars are listed in order so that slot i shows member i of the user list.
            final ArrayList<CusImageview> cusImageviews = new ArrayList<>();
            cusImageviews.add(headPortraitOne);
            cusImageviews.add(headPortraitTwo);
            cusImageviews.add(headPortraitThree);
            cusImageviews.add(headPortraitFour);

            ViewsUtil.showNetworkImg(photoAlbumPosterIv, info.getPoster(),
                    R.drawable.kj_list_deton, R.drawable.kj_list_deton);
            ViewsUtil.showTextInTV(photoAlbumNameTv, info.getTitle());
            ViewsUtil.showTextInTV(photoCountTv, String.valueOf(info.getPic_count()));

            // Exactly one member shows the invite button instead of the provider count, with only
            // the first avatar. An empty list takes the else branch and hides all four avatars.
            if (info.getUserList().size() == 1) {
                inviteOtherButton.setVisibility(View.VISIBLE);
                photoProviderCountTv.setVisibility(View.GONE);
                headPortraitOne.setVisibility(View.VISIBLE);
                headPortraitTwo.setVisibility(View.GONE);
                headPortraitThree.setVisibility(View.GONE);
                headPortraitFour.setVisibility(View.GONE);
                ImageUtils.showCircleImgViaNet(cusImageviews.get(0), info.getUserList().get(0).getUser_img(), R.mipmap.yyp_head_img_default);

            } else {
                inviteOtherButton.setVisibility(View.GONE);
                photoProviderCountTv.setVisibility(View.VISIBLE);
                // Every slot gets an explicit visibility because recycled rows keep the old state.
                // With 2 members, slots one and two show and three and four are hidden. With 6
                // members, all four slots show.
                for (int i = 0; i < cusImageviews.size(); i++) {
                    if (i >= info.getUserList().size()) {
                        cusImageviews.get(i).setVisibility(View.GONE);
                        continue;
                    }
                    cusImageviews.get(i).setVisibility(View.VISIBLE);
                    ImageUtils.showCircleImgViaNet(cusImageviews.get(i), info.getUserList().get(i).getUser_img(), R.mipmap.yyp_head_img_default);
                }
            }

            // The count comes from user_count, not the list size, and is set even while the view
            // is hidden.
            ViewsUtil.showTextInTV(photoProviderCountTv, String.valueOf(info.getUser_count()) + "人");

            // A zero unread count hides the badge, and any other value is shown as its number.
            if (info.getUnread_pic_count() == 0) {
                unreadPhotoCountTv.setVisibility(View.GONE);
            } else {
                unreadPhotoCountTv.setVisibility(View.VISIBLE);
                unreadPhotoCountTv.setText(String.valueOf(info.getUnread_pic_count()));
            }
            // Listeners are replaced on each bind so the captured info is the row's current album.
            inviteOtherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder is passed as the View_SingleShare so the strategy's messages
                    // reach showMsg. The payload carries only the album's activity id and the
                    // logged-in uid.
                    AShareContent<AlbumInfo> mShareContent = new ShareAlbum2FriendsStrategy(activity, ViewHolder.this);
                    AlbumInfo albumInfo = new AlbumInfo(info.getActivity_id());
                    albumInfo.uid = LoginManager.getUserUid();
                    mShareContent.onBtnClicked(albumInfo);
                }
            });
            photoAlbumPosterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> selfparams = new HashMap<String, String>();
                    selfparams.put("activity_id", info.getActivity_id() + "");

                    // The source picks which pair of event codes is sent with the album's
                    // activity_id.
                    if (FROM_SEARCH.equals(adapter.source)) {
                        Map<String, String> finalParams = StatisticsUtils.getFinalParams(activity, "c22", "c21", StatisticsUtils.getSelfparams(selfparams), "0");
                        StatisticsUtils.fetchDataStatistics(finalParams);
                    } else if (FROM_USER.equals(adapter.source)) {
                        Map<String, String> finalParams = StatisticsUtils.getFinalParams(activity, "c3", "c1", StatisticsUtils.getSelfparams(selfparams), "0");
                        StatisticsUtils.fetchDataStatistics(finalParams);
                    }
                    ToggleAcitivyUtil.toAlbumInfoActivityV273(activity, info.getActivity_id());
                }
            });
        }

        @Override
        public void showMsg(String str) {
            ToastUtils.show(activity, str);
        }
    }
}
