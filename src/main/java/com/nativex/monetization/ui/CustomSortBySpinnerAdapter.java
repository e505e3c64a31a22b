/*
 * Lists the SortOrder values it is given as spinner rows, labelled by each constant's toString().
 * Rows are styled as in the currency adapter: size 12 closed and size 14 with a selector
 * background when dropped down. The array is fixed at construction. release nulls its slots and
 * the reference.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.nativex.monetization.enums.SortOrder;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

class CustomSortBySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    final SortingBar bar;
	private SortOrder[] items;

	private Context context;

	/**
	 * SortingBar passes SortOrder.values() here, so a row position equals the constant's ordinal.
	 */
	public CustomSortBySpinnerAdapter(SortingBar bar, Context context, SortOrder[] items) {
		this.bar = bar;
        this.items = items;
		// Keeping the application context rather than the caller's means the adapter never holds
		// the caller's context; rows are built with it.
		this.context = context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// Fails with NullPointerException once release has nulled the array.
		return items.length;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView view;

		if (convertView == null) {
			view = new TextView(context);
		}
		else {
			// Recycled views are assumed to be TextViews created by this adapter.
			view = (TextView)convertView;
		}

		// toString() on the enum gives the row label, so changing that method changes what the
		// user sees.
		view.setText(items[position].toString());
		view.setTextSize(14);
		view.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_SELECTOR_TEXT_COLOR));
		ThemeManager.setViewBackground(view, ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_SELECTOR_BACKGROUND);
		view.setPadding(10, 10, 10, 10);

		return view;
	}

	// Other Spinner functions

	@Override
	public Object getItem(int position) {
		// getSelectedItem in SortingBar casts this result back to SortOrder.
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Position is the id; with a fixed array it stays stable.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;

		if (convertView == null) {
			view = new TextView(context);
		}
		else {
			view = (TextView)convertView;
		}

		view.setText(items[position].toString());
		view.setTextSize(12);
		view.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_TEXT_COLOR));

		return view;
	}

	public void release() {
		context = null;
        if (items != null) {
            for (int x = 0; x < items.length; x++) {
                // Only the slots of the array passed in are nulled; values() returns a fresh
                // array, so the enum itself is unaffected.
                items[x] = null;
            }
            items = null;
        }
	}
}
