package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.response.model.User;

class LassoOtherListAdapter$1 implements View.OnClickListener {
	final LassoOtherListAdapter adapter;
	final User user;

	LassoOtherListAdapter$1(LassoOtherListAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// Clicks made before a listener is set are ignored.
		if (adapter.itemSelectListener != null) {
			adapter.itemSelectListener.onItemSelect(user);
		}
	}
}
