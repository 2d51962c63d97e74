/*
 * Base fragment for pages that report list scrolling to a shared ScrollTabHolder. It logs every
 * lifecycle callback under the concrete subclass's simple name and records when its view has been
 * torn down. Subclasses forward scroll events to mScrollTabHolder, which an owner assigns through
 * setScrollTabHolder.
 */
package com.calsatec.newsstand;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import net.cydaren.iyd.utils.LogCus;

public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {
	
	/**
	 * Null until setScrollTabHolder is called; subclasses check it before forwarding, so a page
	 * without a holder ignores scrolling.
	 */
	public ScrollTabHolder mScrollTabHolder;
	/**
	 * Set true in onDestroyView and not reset anywhere here, so once true it stays true for this
	 * instance.
	 */
	public boolean mIsViewDestroyed=false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogCus.d(this.getClass().getSimpleName()+">>>onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogCus.d(this.getClass().getSimpleName()+">>>oncreate");
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogCus.d(this.getClass().getSimpleName()+">>>onCreateView");
		// Fragment's default returns no view; subclasses that show a view override this.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		LogCus.d(this.getClass().getSimpleName()+">>>onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogCus.d(this.getClass().getSimpleName()+">>>onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogCus.d(this.getClass().getSimpleName()+">>>onPause");
	}
	@Override
	public void onStop() {
		super.onStop();
		LogCus.d(this.getClass().getSimpleName()+">>>onStop");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mIsViewDestroyed=true;
		LogCus.d(this.getClass().getSimpleName()+">>>onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogCus.d(this.getClass().getSimpleName()+">>>onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogCus.d(this.getClass().getSimpleName()+">>>onDetach");
	}

	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		mScrollTabHolder = scrollTabHolder;
	}

	/**
	 * Empty here: this fragment relays scroll events rather than consuming them as a holder.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
			int pagePosition) {
	}

	
}
