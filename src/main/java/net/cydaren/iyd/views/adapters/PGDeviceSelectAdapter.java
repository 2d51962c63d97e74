/*
 * Shows a list of text options that the user switches on and off, keeping a separate selection for
 * each camera brand. selectedMap maps a brand key to its selected items, and mCurrentCamera picks
 * which brand's list getView highlights and clicks change, so setmCurrentCamera followed by a
 * refresh switches brands. The cap mMaxCount is checked against the total across all brands, plus
 * one when isHaveInputText is set. Callers read the result back through getmSelectedMap.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ToastUtils;

public class PGDeviceSelectAdapter extends BaseAdapter {
    public static final String NIKON = "nikon";
    public static final String CANON = "canon";
    private Context context;
    public List<String> list;
    private Resources resources;
    /**
     * Key for the selectedMap lookups in getView and its click listener; starts at NIKON.
     */
    public String mCurrentCamera = NIKON;
    public int mMaxCount = 2;
    /**
     * When true, counts as one extra selection toward mMaxCount.
     */
    public boolean isHaveInputText;
    HashMap<String, List<String>> selectedMap;

    private LayoutInflater inflater;

    public PGDeviceSelectAdapter(Context context, List<String> list, HashMap<String, List<String>> selectedMap) {
        super();
        this.context = context;
        this.list = list;
        // A null map is replaced with an empty one so the lookups in getView and getSelectedCount
        // have a map to read.
        if (selectedMap == null) {
            this.selectedMap = new HashMap<String, List<String>>();
        } else {
            this.selectedMap = selectedMap;
        }
        this.resources = this.context.getResources();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        if (list != null) {
            // Returns null for an empty list as well as for a null one.
            return list.size() == 0 ? null : list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.item_text_array, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        final String item = getItem(position);
        viewHolder.textItem.setText(item);
        // The current brand's list is created on first display, so the click handler and
        // getSelectedCount find it in the map.
        List<String> list = selectedMap.get(mCurrentCamera);
        if (list == null) {
            list = new ArrayList<String>();
            selectedMap.put(mCurrentCamera, list);
        }
        if (list.contains(item)) {
            updateItemStyle(viewHolder.textItem, true);
        } else {
            updateItemStyle(viewHolder.textItem, false);
        }
        final ViewHolder holder = viewHolder;
        viewHolder.textItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = selectedMap.get(mCurrentCamera);
                if (list == null) {
                    list = new ArrayList<String>();
                    selectedMap.put(mCurrentCamera, list);
                }
                // Removing a selection is always allowed; adding one is refused once the total
                // reaches the cap. Example: mMaxCount 2, nikon holding one item and
                // isHaveInputText true give a count of 2, so the tap only shows a toast that names
                // the limit.
                if (list.contains(item)) {
                    list.remove(item);
                    updateItemStyle(holder.textItem, false);
                } else {
                    int selectedCount = getSelectedCount();
                    if (selectedCount >= mMaxCount) {
                        if (context != null) {
                            ToastUtils.show(context, "最多只能选择" + mMaxCount + "项");
                        }
                    } else {
                        list.add(item);
                        updateItemStyle(holder.textItem, true);
                    }
                }
            }
        });
        return convertView;
    }

    public void fillData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Selected items get white text on the blue rounded background, unselected ones gray text and
     * no background; both cases are set because recycled views keep the previous style.
     */
    private void updateItemStyle(TextView textView, boolean selected) {
        if (selected) {
            textView.setTextColor(resources.getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_button_bule_circle);
        } else {
            textView.setTextColor(resources.getColor(R.color.gray));
            textView.setBackground(null);
        }
    }

    /**
     * Sums the lists of every brand, counting null ones as zero, so items picked under another
     * camera still count against the cap.
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        Set<String> strings = selectedMap.keySet();
        for (String key : strings) {
            List<String> list = selectedMap.get(key);
            selectedCount += list == null ? 0 : list.size();
        }
        if (isHaveInputText) {
            selectedCount += 1;
        }
        return selectedCount;
    }

    public void setHaveInputText(boolean haveInputText) {
        isHaveInputText = haveInputText;
    }

    static class ViewHolder {
        @InjectView(R.id.text_item)
        TextView textItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void setmCurrentCamera(String mCurrentCamera) {
        this.mCurrentCamera = mCurrentCamera;
    }

    public HashMap<String, List<String>> getmSelectedMap() {
        return selectedMap;
    }

    /**
     * Replaces the map reference itself; rows show the new selection the next time getView runs.
     */
    public void setmSelectedMap(HashMap<String, List<String>> map) {
        this.selectedMap = map;
    }

}
