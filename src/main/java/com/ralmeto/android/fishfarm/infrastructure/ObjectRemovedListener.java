/*
 * Mood listener set by MainActivityAbstraction; on each state change it passes the given Aquarium
 * to the session's current menu through removeCoins.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;

final class ObjectRemovedListener extends StateChangeListener
{
	final MainActivityAbstraction outer;
	
	ObjectRemovedListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void onStateChanged(Aquarium game)
	{
		GameSession.getMenu().removeCoins(game);
	}	
}
