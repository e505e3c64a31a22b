/*
 * Shows each tank action as a TanksIndividualView row. A recycled row of that class is reused;
 * otherwise a new row is created and given the popup's listener. Every row, new or reused, has its
 * mode set from the action at its position.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

final class TanksBuyExpandAdapter extends ArrayAdapter<TankBuyAction>
{
	final PopupTanksBuyExpand	expand;

	TanksBuyExpandAdapter(final PopupTanksBuyExpand popupTanksBuyExpand, final Context context, final int textViewResourceId, final int textViewId,
			final List<TankBuyAction> items)
	{
		super(context, textViewResourceId, textViewId, items);
		this.expand = popupTanksBuyExpand;
	}

	/**
	 * @see {@link Adapter#getView(int, View, ViewGroup)}
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		TanksIndividualView v = null;
		// instanceof is false for null, so the first request for a position always builds a new
		// row.
		if (convertView instanceof TanksIndividualView)
		{
			v = (TanksIndividualView) convertView;
		}

		if (v == null)
		{
			v = new TanksIndividualView(this.getContext());
			v.setListener(this.expand.listener);
		}

		v.setMode(this.getItem(position));

		return v;
	}
}
