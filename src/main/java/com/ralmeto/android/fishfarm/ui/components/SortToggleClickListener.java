/*
 * Flips the saved tank sort mode when the sort button is pressed, then has the owning list relabel
 * the button, re-sort and rebind.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SortToggleClickListener implements View.OnClickListener
{
	final SortableTanksListView	owner;

	SortToggleClickListener(final SortableTanksListView aquariaListView)
	{
		this.owner = aquariaListView;
	}

	@Override
	public final void onClick(final View v)
	{
		// toggle sort type
		GameSession.getGame().getUpgrades().setTankSort(GameSession.getGame().getUpgrades().getTankSort().toggle());

		// sort and refresh
		this.owner.updateSortLabel();
		// Sorting must come before refreshList, which builds the new adapter from the sorted
		// items.
		this.owner.sortItems();
		this.owner.refreshList();
	} // onClick
}
