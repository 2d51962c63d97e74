/*
 * Feeds a list of works to a list view, one row per WorkHomePage with a cover image, author
 * avatar, title and an optional line naming the activity the work came from. fillData either
 * merges new pages into the current list without duplicates or swaps in a new list, while
 * replaceList always swaps, and both notify the view. getView reuses rows through a
 * WorksViewHolder tag and leaves all binding to bindPage. bindPage attaches click handlers that
 * open a detail screen chosen by work type, the author's profile, or the race detail.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.WorkHomePage;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 作品页面 适配器
 */
public class WorksHomepageAdapter extends BaseAdapter {
    private List<WorkHomePage> pages;
    final LayoutInflater inflater;
    private Activity activity;

    public WorksHomepageAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * When a list already exists and replaceData is false, the current list is extended in place.
     * Only pages it does not already contain, by equals, are added, so repeated pages are skipped,
     * and a null pageList adds nothing.
     * In every other case pageList is taken as is, including null, which makes getCount return 0.
     */
    public void fillData(List<WorkHomePage> pageList, boolean replaceData) {
        if (this.pages != null && !replaceData) {
            if (pageList != null) {
                for (WorkHomePage page : pageList) {
                    if (!this.pages.contains(page)) {
                        this.pages.add(page);
                    }
                }
            }
        } else {
            this.pages = pageList;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike fillData, the list is always replaced by reference, with no merging or duplicate
     * check, and null is accepted.
     */
    public void replaceList(List<WorkHomePage> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; it relies on getCount returning 0 when pages is null, so no
        // position is ever requested.
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not tied to a page, so after replaceList a page at a new position
        // gets a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView is only called for positions below getCount, so pages is non-null and the index
        // is in range here.
        WorkHomePage data = pages.get(position);
        WorksViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_lst_item_works_of_homepage, parent, false);
            holder = new WorksViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (WorksViewHolder) convertView.getTag();
        }
        holder.bindPage(data, activity);
        return convertView;
    }

    /**
     * Being static, a holder keeps no reference to the adapter, so the Activity needed for
     * navigation is passed into bindPage on each bind instead.
     */
    static class WorksViewHolder {
        @InjectView(R.id.iv_cover_img)
        ImageView ivCoverImg;
        @InjectView(R.id.iv_thumnail)
        CircleImageView ivThumnail;
        @InjectView(R.id.tv_title_of_works)
        TextView tvTitleOfWorks;
        @InjectView(R.id.layout_works_from)
        LinearLayout layoutWorksFrom;
        @InjectView(R.id.tv_works_from)
        TextView tvWorksFrom;
        @InjectView(R.id.tv_name_of_works_from)
        TextView tvNameOfWorksFrom;

        WorksViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindPage(final WorkHomePage page, final Activity activity) {
            // For a null page nothing is bound, so a recycled row keeps the images, text and
            // listeners of the page it last showed.
            if (page != null) {
                ImageUtils.showImgViaNet(ivCoverImg, page.getTitle_page(), R.mipmap.home_page_default_image, R.mipmap.home_page_default_image);
                // 封面,点击按作品类型进入对应的详情页
                ivCoverImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // default comes first but only runs for a type that matches none of the
                        // four cases, so a tap on the cover of any other type does nothing. IMAGE
                        // and VIDEO both open the same detail screen keyed by the page id, while
                        // the two story types are keyed by the story id.
                        switch (page.workType()) {
                            default:
                                break;
                            case PUZZLE_STORY:
                                ToggleAcitivyUtil.toStoryActivityNew(activity, page.getStory_id(), true);
                                break;
                            case VIDEO_STORY:
                                ToggleAcitivyUtil.toBrowseVideoStoryActivity(activity, page.getStory_id(), true);
                                break;
                            case IMAGE:
                                ToggleAcitivyUtil.toUGCInfoDetailActiviy(activity, page.getId(), true);
                                break;
                            case VIDEO:
                                ToggleAcitivyUtil.toUGCInfoDetailActiviy(activity, page.getId(), true);
                                break;
                        }
                    }
                });
                ImageUtils.showCircleImgViaNet(ivThumnail, page.getUser_img(), R.mipmap.pic_default_user_image);
                //头像
                ivThumnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleAcitivyUtil.toProfileActivity(activity, page.getUid());
                    }
                });
                // 标题
                ViewsUtil.showTextInTV(tvTitleOfWorks, page.getTitle());
                //作品来自
                final String activityName = page.getActicvity_title();
                // The name is shown before the blank check, and the check then decides only the
                // line's visibility and whether a click handler is attached.
                ViewsUtil.showTextInTV(tvNameOfWorksFrom,activityName);
                if (!StringUtils.isBlank(activityName)) {
                    layoutWorksFrom.setVisibility(View.VISIBLE);
                    tvNameOfWorksFrom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToggleAcitivyUtil.toRaceDetailActivity(activity, page.getActivity_id());
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE, so the source line still takes up its space in
                    // the row layout.
                    layoutWorksFrom.setVisibility(View.INVISIBLE);
                }
            }

        }
    }
}
