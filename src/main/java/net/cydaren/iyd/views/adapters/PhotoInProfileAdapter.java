/*
 * Shows a user's stories as rows of four image cells in a BaseAdapter-driven list. getCount turns
 * the story count into a row count, and getView maps row position to stories position*4 through
 * position*4+3, hiding the unused cells of a short last row. Each filled cell goes through
 * bindStoryImage, which loads the url_lq image, shows the play marker for media type 2, and opens
 * the story's detail screen on click. fillData swaps in a new list and makes the list redraw.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 个人摄影图列表adapter
 */
public class PhotoInProfileAdapter extends BaseAdapter {
    /**
     * Replaced as a whole by fillData; getCount treats null as no rows, so getView is only reached
     * once a list is present.
     */
    private ArrayList<CreateStoryInfo> storyList;
    private LayoutInflater inflater;
    /**
     * Source of the inflater and the activity from which detail screens are opened.
     */
    Activity activity;


    public PhotoInProfileAdapter(Activity activity,
                                 ArrayList<CreateStoryInfo> storyList) {
        this.activity = activity;
        this.storyList = storyList;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Keeps the caller's list reference rather than a copy, then notifies so getCount and getView
     * run again on the new data.
     */
    public void fillData(ArrayList<CreateStoryInfo> storyList) {
        this.storyList = storyList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows hold four stories each, rounded up: 10 stories give 10/4 = 2 full rows plus 1 for
        // the remainder, so 3; 8 give 2; 1 to 3 give 1. A null or empty list gives 0 rows.
        if (storyList != null && storyList.size() > 0) {
            if (storyList.size() < 4) {
                return 1;
            } else if (storyList.size() % 4 == 0) {
                return storyList.size() / 4;
            } else if (storyList.size() % 4 > 0) {
                return storyList.size() / 4 + 1;
            }
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return storyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries its ViewHolder in its tag, so view lookups happen only when a new
        // row is inflated.
        View view = convertView;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.ircard_item_pref_photo, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // 复用的行可能隐藏过图片,先恢复可见
        holder.materialImageView2.setVisibility(View.VISIBLE);
        holder.materialImageView3.setVisibility(View.VISIBLE);
        holder.materialImageView4.setVisibility(View.VISIBLE);
        // With fewer than four stories there is one row: story j goes to cell j+1, cell 4 is
        // always hidden, and cell 3 (for two stories) or cells 2 and 3 (for one) are hidden too.
        if (storyList.size() < 4) {
            for (int j = 0; j < storyList.size(); j++) {
                final CreateStoryInfo info = storyList.get(j);
                if (j == 0)
                    bindStoryImage(holder.materialImageView1,
                            holder.playButtonId1, info);
                else if (j == 1)
                    bindStoryImage(holder.materialImageView2,
                            holder.playButtonId2, info);
                else if (j == 2)
                    bindStoryImage(holder.materialImageView3,
                            holder.playButtonId3, info);
                if (storyList.size() == 1) {
                    holder.materialImageView2.setVisibility(View.INVISIBLE);
                    holder.materialImageView3.setVisibility(View.INVISIBLE);
                } else if (storyList.size() == 2) {
                    holder.materialImageView3.setVisibility(View.INVISIBLE);
                }
                holder.materialImageView4.setVisibility(View.INVISIBLE);

            }
        } else if (storyList.size() % 4 == 0) {//正好四个的整数倍
            // With an exact multiple of four every row is full: row 2 binds stories 8, 9, 10 and
            // 11.
            bindStoryImage(holder.materialImageView1, holder.playButtonId1, storyList.get(position * 4 + 0));
            bindStoryImage(holder.materialImageView2, holder.playButtonId2, storyList.get(position * 4 + 1));
            bindStoryImage(holder.materialImageView3, holder.playButtonId3, storyList.get(position * 4 + 2));
            bindStoryImage(holder.materialImageView4, holder.playButtonId4, storyList.get(position * 4 + 3));

        } else if (storyList.size() % 4 != 0 && position < getCount() - 1) {//中的非尾部
            // Rows before the last are full even when the total is not a multiple of four.
            bindStoryImage(holder.materialImageView1, holder.playButtonId1, storyList.get(position * 4 + 0));
            bindStoryImage(holder.materialImageView2, holder.playButtonId2, storyList.get(position * 4 + 1));
            bindStoryImage(holder.materialImageView3, holder.playButtonId3, storyList.get(position * 4 + 2));
            bindStoryImage(holder.materialImageView4, holder.playButtonId4, storyList.get(position * 4 + 3));
        }
        // The last row is partial when it holds 1 to 3 stories; with 10 stories row 2 has 10 - 8 =
        // 2, so cells 1 and 2 get stories 8 and 9 and cells 3 and 4 are hidden. With fewer than
        // four stories this block also runs for row 0 and binds the same cells again.
        if (position == getCount() - 1 && storyList.size() - position * 4 > 0
                && storyList.size() - position * 4 != 4) { // 到了最后一行,而且没有满的
            // The remainder here is at most 3, so cell 4 is never bound by this loop.
            for (int j = 0; j < storyList.size() - position * 4; j++) {
                final CreateStoryInfo info = storyList.get(position * 4
                        + j);
                if (j == 0)
                    bindStoryImage(holder.materialImageView1,
                            holder.playButtonId1, info);
                else if (j == 1)
                    bindStoryImage(holder.materialImageView2,
                            holder.playButtonId2, info);
                else if (j == 2)
                    bindStoryImage(holder.materialImageView3,
                            holder.playButtonId3, info);
                if (storyList.size() - position * 4 == 1) {
                    holder.materialImageView2.setVisibility(View.INVISIBLE);
                    holder.materialImageView3.setVisibility(View.INVISIBLE);
                } else if (storyList.size() - position * 4 == 2) {
                    holder.materialImageView3.setVisibility(View.INVISIBLE);
                }
                holder.materialImageView4.setVisibility(View.INVISIBLE);
            }

        }

        return view;
    }

    /**
     * A story whose url_lq is null leaves the cell on the placeholder, with no play button and no
     * click listener.
     */
    private void bindStoryImage(ImageView imgView, final ImageView playButton,
                                final CreateStoryInfo info) {
        String url = info.getUrl_lq();
        if (url != null) {
            // 2 为视频类型,显示播放按钮
            if (info.getMedia_type() == 2) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }
            ViewsUtil.showNetworkImg(imgView, url,
                    // 默认图
                    R.mipmap.placehoder, R.mipmap.placehoder);
            // A new listener is set on every bind so a recycled cell opens the story it now shows,
            // passing that story's id and false.
            imgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toUGCInfoDetailActiviy(activity, info.getId(), false);
                }
            });
        } else {
            // The play marker and listener are reset too, since a recycled cell may still hold
            // them from an earlier story.
            playButton.setVisibility(View.GONE);
            imgView.setImageResource(R.mipmap.placehoder);
            imgView.setOnClickListener(null);
        }
    }

    /**
     * <p>
     * 媒体信息的adapter的Viewholder
     *
     */
    static class ViewHolder {
        @InjectView(R.id.iv_item_pref_photo_item1)
        ImageView materialImageView1;
        @InjectView(R.id.iv_item_pref_photo_tag1)
        ImageView playButtonId1;
        @InjectView(R.id.iv_item_pref_photo_item2)
        ImageView materialImageView2;
        @InjectView(R.id.iv_item_pref_photo_tag2)
        ImageView playButtonId2;
        @InjectView(R.id.iv_item_pref_photo_item3)
        ImageView materialImageView3;
        @InjectView(R.id.iv_item_pref_photo_tag3)
        ImageView playButtonId3;
        @InjectView(R.id.iv_item_pref_photo_item4)
        ImageView materialImageView4;
        @InjectView(R.id.iv_item_pref_photo_tag4)
        ImageView playButtonId4;

        /**
         * Fills all eight fields through the generated ViewInjector; the row layout must contain
         * every id or this constructor fails.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
