/*
 * Backs a list of photographer skills in which each row shows an image, a label and a checked
 * overlay, and tapping the image toggles that skill in or out of a selection of at most three. The
 * selected ids live in selectedIds, which is taken from the data's own id list both in the
 * constructor and in fillData. getView paints each row from that list, and the click listener
 * changes the list in place. getSelectedList returns the same list object, so callers read
 * whatever the taps have built up.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotographerSkillList;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToastUtils;

public class PGSkillSelectAdapter extends BaseAdapter {
    Context context;
    PhotographerSkillList skillData;
    LayoutInflater inflater;
    /**
     * Holds the skill ids currently selected; every row's overlay and every tap read and change
     * this one list.
     */
    private List<String> selectedIds;

    public PGSkillSelectAdapter(Context context, PhotographerSkillList data) {
        this.context = context;
        this.skillData = data;
        // The initial selection is whatever ids the data already carries, so skills chosen earlier
        // show as checked on first display.
        selectedIds = data.getSkillIdList();
        inflater = LayoutInflater.from(context);
    }

    public void fillData(PhotographerSkillList data) {
        this.skillData = data;
        // Replacing the list drops any taps made against the old data, and notifyDataSetChanged
        // repaints every row against the new ids.
        this.selectedIds = data.getSkillIdList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null skillData reports zero rows, so getView is not asked for any position before data
        // arrives.
        return (skillData != null ? skillData.getSkillList().size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return (skillData != null ? skillData.getSkillList().get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == skillData) {
            return null;
        }
        final PhotographerSkillList.SkillListBean skill = skillData.getSkillList().get(position);
        ViewHolder holder = null;
        // A recycled view already carries its ViewHolder as a tag, so the findViewById lookups run
        // only when a view is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_pg_skill_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GlideUtils.noDiskCache((Activity) context, skill.getUrl(), holder.photoView);
        holder.typeText.setText(skill.getContent());
        // Both branches set visibility because a recycled view keeps the overlay state of
        // whichever skill it showed before.
        if (selectedIds.contains(skill.getId())) {
            holder.checkedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkedLayout.setVisibility(View.GONE);
        }
        // The anonymous listener needs a final reference to this row's holder so it can flip the
        // overlay directly without a full refresh.
        final ViewHolder finalHolder = holder;

        // A new listener replaces the old one on every bind, so a reused view always toggles the
        // skill it currently shows rather than an earlier one.
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != selectedIds) {
                    if (selectedIds.contains(skill.getId())) {
                        selectedIds.remove(skill.getId());
                        finalHolder.checkedLayout.setVisibility(View.GONE);
                    } else {
                        // The cap counts ids already in the list. With three selected, tapping a
                        // fourth shows a toast and changes nothing. Tapping one of the three
                        // removes it, which leaves two and lets a new pick through.
                        if (selectedIds.size() < 3) {
                            selectedIds.add(skill.getId());
                            finalHolder.checkedLayout.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.show(context, "最多只能选择3项");
                        }

                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the live list rather than a snapshot, so it reflects every tap made so far.
     */
    public List<String> getSelectedList() {
        return selectedIds;
    }

    static class ViewHolder {
        ImageView photoView;
        RelativeLayout checkedLayout;
        TextView typeText;

        ViewHolder(View view) {
            photoView = (ImageView) view.findViewById(R.id.ivPhotoItem);
            checkedLayout = (RelativeLayout) view.findViewById(R.id.layoutCheckedState);
            typeText = (TextView) view.findViewById(R.id.tv_skill_type);
        }
    }
}
