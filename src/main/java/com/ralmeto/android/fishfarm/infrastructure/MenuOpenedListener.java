/*
 * Level listener set by MainActivityAbstraction; on each state change it ignores the passed
 * Aquarium and has the session's current menu call openMenu.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;

final class MenuOpenedListener extends StateChangeListener
{
	final MainActivityAbstraction outer;
	
	MenuOpenedListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void onStateChanged(Aquarium game)
	{
		GameSession.getMenu().openMenu();
	}	
}
