package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;

import java.io.FileNotFoundException;

/**
 * 图片的点击事件
 */
class ImgsAdapter$OnPhotoClick implements View.OnClickListener {
	final ImgsAdapter adapter;
	int position;
	CheckBox checkBox;
	public ImgsAdapter$OnPhotoClick(ImgsAdapter adapter, int position, CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.checkBox=checkBox;
	}

	@Override
	public void onClick(View view) {
		// Does nothing until both stories and a listener are set. A FileNotFoundException from the
		// listener is only logged.
		if (adapter.stories != null && this.adapter.itemClickListener != null) {
			try {
				this.adapter.itemClickListener.OnItemClick(view, position, checkBox);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
