/*
 * Shows each aquarium as a fish-move row bound together with the owning list's Fish. A recycled
 * row of the same class is rebound; otherwise a new one is created with the owner's listener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm.Aquarium;

import java.util.List;

final class TanksFishMoveAdapter extends ArrayAdapter<Aquarium>
{
	final TanksFishMoveListView	owner;

	TanksFishMoveAdapter(final TanksFishMoveListView tanksFishMoveListView, final Context context, final int textViewResourceId, final int textViewId,
			final List<Aquarium> items)
	{
		super(context, textViewResourceId, textViewId, items);
		this.owner = tanksFishMoveListView;
	}

	/**
	 * @see {@link Adapter#getView(int, View, ViewGroup)}
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		TanksOverviewMoveFishIndividualView v = null;
		// A null or foreign convertView leads to a new row. Only new rows receive the listener, so
		// reused rows keep the one they got at creation.
		if (convertView instanceof TanksOverviewMoveFishIndividualView)
		{
			v = (TanksOverviewMoveFishIndividualView) convertView;
		}

		if (v == null)
		{
			v = new TanksOverviewMoveFishIndividualView(this.getContext());
			v.setListener(this.owner.listener);
		}

		// Rebinds on every call, so a reused row never shows its previous aquarium.
		v.bindFish(this.getItem(position), this.owner.aquarium);

		return v;
	}
}
