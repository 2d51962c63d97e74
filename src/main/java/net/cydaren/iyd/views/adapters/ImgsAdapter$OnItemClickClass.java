package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;

import java.io.FileNotFoundException;

/**
 * Receives the tapped image's view, its position and its check box.
 */
public interface ImgsAdapter$OnItemClickClass {
	void OnItemClick(View view, int position, CheckBox checkBox) throws FileNotFoundException;
}
