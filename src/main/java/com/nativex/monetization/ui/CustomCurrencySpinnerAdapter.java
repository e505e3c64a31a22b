/*
 * Supplies the rows of the currency spinner, labelled with each currency's display name. Closed
 * rows use size 12 and the dropdown text color. Opened dropdown rows use size 14, the selector
 * text color, a themed background and 10 px padding. The list is held by reference in a
 * package-visible field, so the owning bar can swap it and call notifyDataSetChanged. release
 * empties that list object.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.nativex.monetization.business.VirtualCurrency;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

import java.util.List;

class CustomCurrencySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    final SortingBar bar;
	List<VirtualCurrency> items;

	private Context context;

	/**
	 * The raw List is stored unchecked, so a non-VirtualCurrency element only fails later, at the
	 * getDisplayName call in getView or getDropDownView.
	 */
	public CustomCurrencySpinnerAdapter(SortingBar bar, Context context, List items) {
		this.bar = bar;
        this.items = items;
		// Only the application context is kept, and every new row TextView is built with it.
		this.context = context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// After release sets items to null, this throws NullPointerException, so the adapter must
		// be detached from its spinner before release.
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView view;

		if (convertView == null) {
			view = new TextView(context);
		}
		else {
			// The cast assumes every recycled view came from this adapter, which always builds
			// plain TextViews.
			view = (TextView)convertView;
		}

		view.setText(items.get(position).getDisplayName());
		view.setTextSize(14);
		view.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_SELECTOR_TEXT_COLOR));
		ThemeManager.setViewBackground(view, ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_SELECTOR_BACKGROUND);
		view.setPadding(10, 10, 10, 10);

		return view;
	}

	// Other Spinner functions

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the owning bar swaps in a
		// different list.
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

		view.setText(items.get(position).getDisplayName());
		view.setTextSize(12);
		view.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_SORTINGBAR_DROPDOWN_TEXT_COLOR));

		return view;
	}

	public void release() {
		context = null;
        if (items != null) {
        	// clear() empties the list object handed to the constructor or assigned later, so
        	// anything else holding that same object sees it emptied too.
        	items.clear();
            items = null;
        }
	}
}
