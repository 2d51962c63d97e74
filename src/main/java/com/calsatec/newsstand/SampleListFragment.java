/*
 * Shows one page of a tabbed layout as an expandable list with a padding header as its first row.
 * newInstance stores the page index in the arguments and onCreate reads it back. onCreateView
 * builds the list and header, and onActivityCreated attaches the adapter and scroll listener.
 * Scroll events go, with this page index, to the holder kept by the base class, which can call
 * adjustScroll to line this list up with the others.
 */
package com.calsatec.newsstand;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import java.util.ArrayList;

public class SampleListFragment extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {

	private ExpandableListView expandableListView;

	private WorksExpandableListAdapter adapter;

	private ArrayList<String> items;
	private int page;
	private Activity activity;
	/**
	 * The index stored here is read in onCreate; a fragment built without these arguments would
	 * fail there.
	 */
	public static Fragment newInstance(int position) {
		SampleListFragment f = new SampleListFragment();
		Bundle b = new Bundle();
		b.putInt("position", position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		page = args.getInt("position");

		items = new ArrayList<String>();
		for (int i = 1; i <= 100; i++) {
			items.add(i + ". item - currnet page: " + (page + 1));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The header is added here, before setAdapter runs in onActivityCreated, which older list
		// views require.
		View view = inflater.inflate(R.layout.fragment_list, null);
		expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);

		View header = inflater.inflate(R.layout.list_item_header_footer_padding, expandableListView, false);
		expandableListView.addHeaderView(header);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		expandableListView.setOnScrollListener(this);

		adapter = new WorksExpandableListAdapter(activity);
		// Relies on onAttach having stored activity and onCreateView having set
		// expandableListView.
		int groupCount = adapter.getGroupCount();
		expandableListView.setAdapter(adapter);
		//默认全展开
		for (int i=0; i < groupCount; i++) {
			expandableListView.expandGroup(i);
		}
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		// If the header is already off screen (first visible position 1 or more) and the requested
		// offset is 0, the list stays put. Otherwise row 1, the first adapter row after the header
		// at position 0, is placed scrollHeight pixels below the top.
		if (scrollHeight == 0 && expandableListView.getFirstVisiblePosition() >= 1) {
			return;
		}

		expandableListView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Passing page lets the holder tell which tab's list moved.
		if (mScrollTabHolder != null)
			mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, page);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
