/*
 * Shows each aquarium as a decoration-move row and binds it together with the owning list's tank.
 * A recycled row of the same class is rebound; otherwise a new one is created with the owner's
 * listener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm.Aquarium;

import java.util.List;

final class TanksDecoMoveAdapter extends ArrayAdapter<Aquarium>
{
	final TanksDecoMoveListView	owner;

	TanksDecoMoveAdapter(final TanksDecoMoveListView tanksDecoMoveListView, final Context context, final int textViewResourceId, final int textViewId,
			final List<Aquarium> items)
	{
		super(context, textViewResourceId, textViewId, items);
		this.owner = tanksDecoMoveListView;
	}

	/**
	 * @see {@link Adapter#getView(int, View, ViewGroup)}
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		TanksOverviewMoveDecoItemIndividualView v = null;
		// A null or foreign convertView leads to a new row. Only new rows receive the listener, so
		// reused rows keep the one they were given at creation.
		if (convertView instanceof TanksOverviewMoveDecoItemIndividualView)
		{
			v = (TanksOverviewMoveDecoItemIndividualView) convertView;
		}

		if (v == null)
		{
			v = new TanksOverviewMoveDecoItemIndividualView(this.getContext());
			v.setListener(this.owner.listener);
		}

		// Rebinds on every call, so a reused row never keeps its previous aquarium.
		v.bindDecoItem(this.getItem(position), this.owner.tank);

		return v;
	}
}
