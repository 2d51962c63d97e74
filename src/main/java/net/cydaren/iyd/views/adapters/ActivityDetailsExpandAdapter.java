/*
 * Feeds a grid of story media items to an Android AdapterView. fillData sets or grows the list,
 * and getView inflates or reuses an item view and hands it to ViewHolder.bindStoryInfo. The holder
 * shows the low-quality image, and shows a play icon for media type 2. When the image is tapped,
 * it builds a Photo list from every item's id and opens a sliding viewer at the tapped position.
 * The same storyInfos list is read by getCount, getItem, getView and each click handler, so items
 * merged in later appear in the id list built at click time.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 活动详情扩展Adapter
 */
public class ActivityDetailsExpandAdapter extends BaseAdapter {
    /**
     * Null until the first fillData; the first call keeps the caller's list itself, so later
     * merges add into that same list object.
     */
    private ArrayList<CreateStoryInfo> storyInfos;
    private LayoutInflater inflater;
    private Activity activity;

    public ActivityDetailsExpandAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The first batch is taken as is, and a null first batch leaves getCount at 0. Later batches
     * append only items that contains (equals) reports absent, in their order. E.g. holding [A,B]
     * and given [B,C] gives [A,B,C] and one refresh; given [A] changes nothing and skips the
     * refresh.
     */
    public void fillData(ArrayList<CreateStoryInfo> infos) {
        boolean hasRefresh = false;//是否需要刷新数据，默认不需要
        LogCus.d(ActivityDetailsExpandAdapter.class.getSimpleName(), "开始填充数据");
        if (this.storyInfos == null) {//如果为空，填充数据，肯定刷新
            this.storyInfos = infos;
            hasRefresh = true;
        } else {
            for (CreateStoryInfo info : infos) {
                if (!this.storyInfos.contains(info)) {
                    this.storyInfos.add(info);//增量填充数据
                    hasRefresh = true;
                    LogCus.d(ActivityDetailsExpandAdapter.class.getSimpleName(), "成功填充了数据>>>");
                }
            }
        }
        // Notifying only when something was added avoids redrawing the grid when every incoming
        // item was already present.
        if (hasRefresh) {
            this.notifyDataSetChanged();//刷新数据
        }
    }

    @Override
    public int getCount() {
        // Zero before any data arrives, so the grid renders empty.
        return storyInfos != null ? this.storyInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return this.storyInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions.
        return (long) i;
    }

    @Override
    public View getView(int i, View reuseView, ViewGroup viewGroup) {
        CreateStoryInfo storyInfo = this.storyInfos.get(i);
        ViewHolder holder = null;
        // A recycled view already carries its holder in its tag. A new view is inflated without
        // attaching it to the parent, given a holder and tagged, so injection runs once per view.
        if (reuseView != null) {
            holder = (ViewHolder) reuseView.getTag();//复用
        } else {
            reuseView = inflater.inflate(R.layout.activity_details_expand_gridview_item, viewGroup, false);//新建
            holder = new ViewHolder(reuseView);
            reuseView.setTag(holder);
        }
        // Passes the whole list and the position so a tap can open the viewer over all items,
        // starting at this one.
        holder.bindStoryInfo(this.storyInfos, storyInfo, i, activity);//绑定数据
        return reuseView;
    }

    /**
     * ViewHolder类，使用ButterKnife注解
     */
    static class ViewHolder {
        @InjectView(R.id.material_iv)
        ImageView materialImageView;
        @InjectView(R.id.playButtonId)
        ImageView playButtonId;
        @InjectView(R.id.select_status_iv)
        CheckBox selectStatusCb;

        /**
         * ButterKnife fills the three annotated fields from the item view.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * 绑定要显示的数据
         *
         * @param infos 所有数据，用于组装跳转时所需的Photo列表
         * @param info  要绑定的数据
         */
        public void bindStoryInfo(final ArrayList<CreateStoryInfo> infos,
                                  final CreateStoryInfo info, final int posi, final Activity activity) {
            if (info != null) {
                // The selection checkbox is always hidden in this grid.
                selectStatusCb.setVisibility(View.GONE);//隐藏复选框
                String contentUrl = info.getUrl_lq();
                if (contentUrl == null) {
                    return;//如果没有图片不处理
                }
                // Media type 2 shows the play icon; any other type hides it, which also clears an
                // icon left on a recycled view.
                if (info.getMedia_type() == 2) {//如果是视频显示视频播放图标
                    playButtonId.setVisibility(View.VISIBLE);
                } else {
                    playButtonId.setVisibility(View.GONE);
                }
                //显示图片
                ViewsUtil.showNetworkImg(materialImageView, contentUrl, R.mipmap.default_race_cover,
                    R.mipmap.default_race_cover);
                // The listener is replaced on every bind, so a recycled view opens the position it
                // now shows.
                materialImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only ids are copied into the Photo objects; the viewer gets one Photo
                        // per item, posi as its start index, and the activity id turned into a
                        // string by concatenation.
                        ArrayList<Photo> mPhotoList = new ArrayList<Photo>();
                        for (CreateStoryInfo i : infos) {
                            Photo photo = new Photo();
                            photo.setId(i.getId());
                            mPhotoList.add(photo);
                        }
                        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity,
                            mPhotoList, posi, info.getActivity_id() + "");
                    }
                });
            }
        }
    }
}
