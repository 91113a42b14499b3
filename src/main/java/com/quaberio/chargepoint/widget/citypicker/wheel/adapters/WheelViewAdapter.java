package com.quaberio.chargepoint.widget.citypicker.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View based wheel data, shaped like a list adapter, with a separate view for empty slots and
 * observers for data changes.
 */
public interface WheelViewAdapter {

	/**
	 * 获取item个数
	 *
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Gets the view for the item at the given index
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Gets the view for an empty item
	 *
	 * @return the empty item view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 *
	 * @param observer the object that gets notified when the data set changes.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 *
	 * @param observer the object to unregister.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
