/*
 * Lists the music titles from StoryMusicUtils.getMusicName as radio-button rows, plays the chosen
 * track, and posts the chosen row's position as a string on the default EventBus. Row 0 plays
 * nothing, and row n plays musicPaths entry n-1. Playback goes through one static MediaPlayer
 * shared by every instance, so getMediaPlayer returns whichever player the latest constructor or
 * click created. A click records its row in checkedMap and calls notifyDataSetChanged, and getView
 * then redraws every visible row from that map. The adapter registers on EventBus when built and
 * unregisters when its host activity is destroyed.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.StoryMusicUtils;

public class StoryMusicAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<String> musicNames;
 //mediaplayer
    static  MediaPlayer mediaPlayer;
    ArrayList<String> musicPaths;
    /**
     * Keys are row positions written as decimal strings, and a true value marks the row drawn as
     * checked. getView adds a false entry for each row it draws unchecked, so the click handler's
     * reset loop covers every row drawn so far.
     */
    HashMap<String, Boolean> checkedMap = new HashMap<>();
    /**
     * Gives row 1 the selected background once, on its first unchecked bind, before any click has
     * checked it.
     */
    private boolean isFirstDefault = true;

    public StoryMusicAdapter(Activity activity, ArrayList<String> musicPaths) {
        this.activity = activity;
        this.musicPaths = musicPaths;
        // greenrobot EventBus rejects a subscriber with no public onEvent method, so the empty
        // onEvent(Boolean) below keeps this call valid.
        EventBus.getDefault().register(this);
        unregisterOnDestroy(activity);
        musicNames = StoryMusicUtils.getMusicName();
        inflater = LayoutInflater.from(activity);
        // The player is static, so this replaces the player for every instance.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * The callback is application-wide, and the identity check means only the given activity's
     * destruction unregisters this adapter and removes the callback.
     */
    private void unregisterOnDestroy(final Activity host) {
        host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                if (a == host) {
                    EventBus.getDefault().unregister(StoryMusicAdapter.this);
                    host.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return musicNames.size();
    }

    @Override
    public Object getItem(int position) {
        return musicNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.fragment_music_item, parent, false);
            holder = new ViewHolder();
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_item);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        }
        holder.titleView.setText(musicNames.get(position));

        // A new listener is set on each bind because it captures this row's position and holder,
        // and a recycled view would otherwise act for its old row.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing happens first, so choosing row 0 still stops the current track.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                // position 0 is "no music"; the others map to musicPaths shifted by one
                if (position != 0) {

                    try {
                        // The old player is released and replaced. prepare is synchronous, so
                        // start plays at once. For example, clicking row 2 plays
                        // musicPaths.get(1). On IOException only the stack trace is printed, and
                        // the event and check-state steps below still run.
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(musicPaths.get(position-1));
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Subscribers receive the position as text, for example "2" for the third row.
                EventBus.getDefault().post(String.valueOf(position));
                Set<String> strings = checkedMap.keySet();
                for (String key : strings) {
                    checkedMap.put(key, false);
                }
                // A RadioButton toggles itself before onClick runs, so this normally stores true
                // for the clicked row after every other entry was set to false.
                checkedMap.put(String.valueOf(position), holder.radioButton.isChecked());
                notifyDataSetChanged();
            }
        });

        boolean isCheckFinal;
        // The null check guards the unboxing for a row with no entry. A checked row 0 gets the
        // normal drawable, and any other checked row gets the selecter drawable.
        if (checkedMap.get(String.valueOf(position)) != null && checkedMap.get(String.valueOf(position))) {
            if (position == 0) {
                holder.radioButton.setBackgroundResource(R.drawable.music_item_nomal);
                isCheckFinal = true;
            } else {
                holder.radioButton.setBackgroundResource(R.drawable.music_item_selecter);
                isCheckFinal = true;
            }

        } else {
            // An unchecked row is recorded as false and gets the check_no colour, except row 1 on
            // its first unchecked bind.
            checkedMap.put(String.valueOf(position), false);
                holder.radioButton.setBackgroundResource(R.color.check_no);
                if (position == 1 && isFirstDefault) {
                    holder.radioButton.setBackgroundResource(R.drawable.music_item_selecter);
                    isFirstDefault = false;
                }
                isCheckFinal = false;

        }
        // The check state is set on every bind, so a recycled view never keeps the previous row's
        // state.
        holder.radioButton.setChecked(isCheckFinal);
        return convertView;
    }

    // EventBus subscriber for Boolean events; nothing to do
    public void onEvent(Boolean value)  {

    }

    /**
     * Returns the shared player, which may belong to another instance, or null before any adapter
     * has been built.
     */
    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    static class ViewHolder {
        TextView titleView;
        RadioButton radioButton;
    }
}
