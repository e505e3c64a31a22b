/*
 * Shows each aquarium as a swap-tank row. A recycled row of the same class is reused; otherwise a
 * new one is created with the popup's listener. Every row receives the aquarium at its position.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm.Aquarium;

import java.util.List;

final class TanksSwapTankAdapter extends ArrayAdapter<Aquarium>
{
	final PopupTanksOverviewSwapTank	swapTank;

	TanksSwapTankAdapter(final PopupTanksOverviewSwapTank popupTanksOverviewSwapTank, final Context context, final int textViewResourceId,
			final int textViewId, final List<Aquarium> items)
	{
		super(context, textViewResourceId, textViewId, items);
		this.swapTank = popupTanksOverviewSwapTank;
	}

	/**
	 * @see {@link Adapter#getView(int, View, ViewGroup)}
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		TanksOverviewSwapTankIndividualView v = null;
		// A null or foreign convertView leads to a new row. Only new rows receive the listener, so
		// reused rows keep the one set at creation.
		if (convertView instanceof TanksOverviewSwapTankIndividualView)
		{
			v = (TanksOverviewSwapTankIndividualView) convertView;
		}

		if (v == null)
		{
			v = new TanksOverviewSwapTankIndividualView(this.getContext());
			v.setListener(this.swapTank.listener);
		}

		// Set on every call, so a reused row never shows its previous aquarium.
		v.setFish(this.getItem(position));

		return v;
	}
}
