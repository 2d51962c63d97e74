/*
 * Lists CreateStoryInfo results as image rows, and each row loads the item's title-page URL over
 * the network. fillData swaps in the caller's list and refreshes, and getCount is zero until then.
 * getView reads the item first, then either inflates a new row with a ButterKnife-injected holder
 * or reuses the holder tagged on a recycled view.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;

public class TagSearchResultAdapter extends BaseAdapter {
    private Activity activity;
    private List<CreateStoryInfo>results;
    private LayoutInflater inflater;
    public TagSearchResultAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    public void fillData(List<CreateStoryInfo>results){
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results == null? 0:results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreateStoryInfo info = results.get(position);
        TagViewHolder holder;
        // A recycled view already carries its holder as a tag, so injection runs once per inflated
        // row.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_tag_result, parent, false);
            holder = new TagViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (TagViewHolder) convertView.getTag();
        }
        holder.bind(info);
        return convertView;
    }

    static class TagViewHolder {
        @InjectView(R.id.iv_item_title_page)
        ImageView iv;
        TagViewHolder(View itemView){
            ButterKnife.inject(this, itemView);
        }
        public void bind(CreateStoryInfo info) {
            // Each bind logs the whole info object.
            LogCus.d("bindItem  adapter");
            LogCus.obj(info);
            // R.mipmap.worktitlepage_default is passed for both of the extra image arguments.
            ImageUtils.showImgViaNet(iv, info.getTitle_page(), R.mipmap.worktitlepage_default, R.mipmap.worktitlepage_default);
        }
    }
}
