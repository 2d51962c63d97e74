/*
 * Gives wheel adapters a shared, lazily created list of data-set observers and a default
 * empty-item view of null. Registration appends in call order and allows duplicates, unregistering
 * removes one matching entry, and removing before any registration does nothing.
 */
package net.cydaren.iyd.views.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
	
	// Observers
    private List<DataSetObserver> observers;
    
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}
	
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}
}
