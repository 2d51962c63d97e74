/*
 * Shows a grid of videos, each with a thumbnail and a check box, and allows one selection at a
 * time. getView keeps one inflated view per position in views, starts a VideoLoadAsync task on the
 * item's url and sets the check box from isSelected. Tapping a check box makes that item the only
 * entry in selectedItems, marks only its position true and refreshes the grid. Every getView call
 * posts selectedItems on the default EventBus. mVideoActivity is set by the caller, not the
 * constructor, and is passed to each thumbnail task.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNativeVideoEveBus;
import net.cydaren.iyd.views.activitys.NativeVideoActivity;
import net.cydaren.iyd.views.handler.MediaAsync;
import net.cydaren.iyd.views.handler.VideoLoadAsync;

public class NativeVideoGridViewAdapter extends BaseAdapter {

    /**
     * Check state per position, keyed by the position as a decimal string such as "3"; a cell adds
     * its key as false when first shown unselected.
     */
    HashMap<String, Boolean> isSelected = new HashMap<String, Boolean>();
    /**
     * Holds at most one item, the last one tapped; this list object is the one posted on the
     * EventBus.
     */
    ArrayList<CreateStoryInfo> selectedItems;
    public NativeVideoActivity mVideoActivity;
    private ArrayList<CreateStoryInfo> items;
    private Context context;
    private LayoutInflater inflater;
    private int screenWidth;
    /**
     * Highest position inflated so far, starting at -1.
     */
    private int lastPosition = -1;
    /**
     * Inflated cell per position, with null in slots not yet shown.
     */
    private List<View> views;

    public NativeVideoGridViewAdapter(Context context,
                                      ArrayList<CreateStoryInfo> selectlist) {
        this.context = context;
        // The list is kept by reference, so caller changes appear after notifyDataSetChanged.
        this.items = selectlist;
        views = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        selectedItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CreateStoryInfo info = items.get(position);
        ViewHolder holder;
        View view = null;

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();

        // Each cell's view is inflated once and then reused by position
        if (position != lastPosition) {
            // Missing slots are padded with nulls before storing. For example, showing position 5
            // while views has two entries adds nulls at 2 through 5 and then sets 5, keeping index
            // equal to position.
            if (position >= views.size() || views.get(position) == null) {
                lastPosition = Math.max(lastPosition, position);
                view = LayoutInflater.from(context).inflate(R.layout.native_video_gridview_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
                while (views.size() <= position) {
                    views.add(null);
                }
                views.set(position, view);
            } else {
                ViewHolder temp = (ViewHolder) views.get(position).getTag();
                view = views.get(position);
                holder = temp;
            }
        } else {
            // Equal to lastPosition means this position was inflated already, because lastPosition
            // only ever takes inflated positions.
            ViewHolder temp = (ViewHolder) views.get(position).getTag();
            view = views.get(position);
            holder = temp;
        }

        // A new thumbnail task starts on every call, reused cells included.
        VideoLoadAsync mLoadTask = new VideoLoadAsync(mVideoActivity, holder.videoImageView, false, screenWidth / 2);
        mLoadTask.executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, items.get(position).getUrl().toString());

        holder.videoCheckTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only one video can be selected at a time
                selectedItems.clear();
                selectedItems.add(info);
                // Every known key is reset to false before the tapped position is set true.
                // notifyDataSetChanged then rebinds the visible cells so their check boxes show
                // the new state.
                Iterator iterator = isSelected.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    isSelected.put(key, false);

                }
                isSelected.put(String.valueOf(position), true);
                NativeVideoGridViewAdapter.this.notifyDataSetChanged();
            }
        });


        boolean cur = false;
        // A missing entry is stored as false so the key exists for the reset loop in the tap
        // handler.
        if (isSelected.get(String.valueOf(position)) != null
                && isSelected.get(String.valueOf(position))) {
            cur = true;
        } else {
            cur = false;
            isSelected.put(String.valueOf(position), false);

        }
        holder.videoCheckTextView.setChecked(cur);

        // Posted on every bind, not only on tap, so subscribers receive the selection repeatedly,
        // including an empty list before any tap.
        EventBus.getDefault().post(new MsgNativeVideoEveBus(selectedItems));

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.video_image_view)
        ImageView videoImageView;
        @InjectView(R.id.video_check_text_view)
        CheckBox videoCheckTextView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
