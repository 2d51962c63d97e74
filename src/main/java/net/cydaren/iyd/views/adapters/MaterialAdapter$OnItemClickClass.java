package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;

import java.io.FileNotFoundException;

public interface MaterialAdapter$OnItemClickClass {
    /**
     * Receives the clicked view, its position and that row's checkbox so the receiver can update
     * the selection.
     */
    void OnItemClick(View v, int index, CheckBox checkBox) throws FileNotFoundException;
}
