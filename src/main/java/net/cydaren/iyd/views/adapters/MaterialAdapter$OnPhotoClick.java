package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;

import java.io.FileNotFoundException;

class MaterialAdapter$OnPhotoClick implements View.OnClickListener {
    final MaterialAdapter adapter;
    int position;
    CheckBox checkBox;

    public MaterialAdapter$OnPhotoClick(MaterialAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until both a list and a listener are present.
        if (adapter.storyInfos != null && adapter.onItemClickListener != null) {
            try {
                // A FileNotFoundException from the receiver is only printed, so a failed click
                // never propagates to the view system.
                adapter.onItemClickListener.OnItemClick(v, position, checkBox);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
