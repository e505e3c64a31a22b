/*
 * Supplies BuyFishIndividualView rows for the fish purchase popup, one per FishType item. It
 * reuses recycled rows of that type and attaches the popup's listener to new ones.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm.FishType;

final class FishItemAdapter extends ArrayAdapter<FishType> {
	final PopupBuyFish popup;

	FishItemAdapter(final PopupBuyFish popup, final Context context,
			final int resource, final int textViewResourceId) {
		super(context, resource, textViewResourceId);

		this.popup = popup;
	}

	@Override
	public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
		BuyFishIndividualView buyIndividualView = null;

		// Any convertView that is null or of another class is not reused.
		if (convertView instanceof BuyFishIndividualView) {
			buyIndividualView = (BuyFishIndividualView) convertView;
		}

		if (buyIndividualView == null) {
			buyIndividualView = new BuyFishIndividualView(getContext());
			// The listener is attached only when a row is first built, not on reuse.
			buyIndividualView.setListener(this.popup.listener);
		}

		// Every call rebinds the row to this position's item and index.
		buyIndividualView.bind(getItem(position), position);

		return buyIndividualView;
	}
}
