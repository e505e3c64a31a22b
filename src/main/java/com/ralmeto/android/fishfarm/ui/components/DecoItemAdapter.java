/*
 * Fills the deco purchase popup's list with one BuyDecoIndividualView per FishSpecies item. It
 * reuses recycled rows where it can and wires each newly built row to the popup's listener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm.FishSpecies;

final class DecoItemAdapter extends ArrayAdapter<FishSpecies> {
	final PopupBuyDecoItem popup;

	DecoItemAdapter(final PopupBuyDecoItem popup, final Context context,
			final int resource, final int textViewResourceId) {
		super(context, resource, textViewResourceId);

		this.popup = popup;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		BuyDecoIndividualView buyIndividualView = null;

		// convertView is reused only when it is already a BuyDecoIndividualView; a null or other
		// view leads to a new row.
		if (convertView instanceof BuyDecoIndividualView) {
			buyIndividualView = (BuyDecoIndividualView) convertView;
		}

		if (buyIndividualView == null) {
			buyIndividualView = new BuyDecoIndividualView(getContext());
			// Only new rows get the listener here; recycled rows are not re-wired.
			buyIndividualView.setListener(this.popup.listener);
		}

		// Binding on every call replaces whatever item a recycled row showed before.
		buyIndividualView.setItem(getItem(position), position);

		return buyIndividualView;
	}
}
