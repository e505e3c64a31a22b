/*
 * Shows each achievement as a TrophiesIndividualView row. A recycled row of that class is reused;
 * otherwise a new one is created with the trophies popup's listener. Every row receives the
 * achievement at its position.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm.model.Achievement;

import java.util.List;

final class TrophiesAdapter extends ArrayAdapter<Achievement>
{
	final PopupTrophies	trophies;

	TrophiesAdapter(final PopupTrophies popupTrophies, final Context context, final int textViewResourceId, final int textViewId, final List<Achievement> items)
	{
		super(context, textViewResourceId, textViewId, items);
		this.trophies = popupTrophies;
	}

	/**
	 * @see {@link Adapter#getView(int, View, ViewGroup)}
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		TrophiesIndividualView v = null;
		// A null or foreign convertView leads to a new row; only new rows receive the listener.
		if (convertView instanceof TrophiesIndividualView)
		{
			v = (TrophiesIndividualView) convertView;
		}

		if (v == null)
		{
			v = new TrophiesIndividualView(this.getContext());
			v.setListener(this.trophies.listener);
		}

		// Set on every call, so a reused row never shows its previous trophy.
		final Achievement trophy = this.getItem(position);
		v.setTrophy(trophy);

		return v;
	}
}
