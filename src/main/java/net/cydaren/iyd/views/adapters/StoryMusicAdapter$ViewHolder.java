package net.cydaren.iyd.views.adapters;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Title and radio button of one music row, stored as the row view's tag.
 */
class StoryMusicAdapter$ViewHolder {
        TextView titleView;
        RadioButton radioButton;
    }
