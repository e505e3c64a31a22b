/*
 * Tank list for moving a decoration: it keeps the FishState it was given and supplies an adapter
 * that binds each sorted aquarium together with that object.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ViewIds;

public final class TanksDecoMoveListView extends SortableTanksListView
{
	FishState	tank;

	public TanksDecoMoveListView(final FishState tank, final Context context)
	{
		super(context);
		// The superclass constructor has already built the first adapter before this is set; the
		// adapter reads tank only when it binds rows.
		this.tank = tank;
	}

	@Override
	protected final ArrayAdapter<Aquarium> createAdapter()
	{
		return new TanksDecoMoveAdapter(this, this.getContext(), LayoutIds.tanks_list_item, ViewIds.tanks_list_item_text, this.items);
	}
}
