/*
 * Cash listener set by MainActivityAbstraction; on each state change it passes the given Aquarium
 * to the session's current menu through addCoins.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;

final class ObjectAddedListener extends StateChangeListener
{
	final MainActivityAbstraction outer;
	
	ObjectAddedListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void onStateChanged(Aquarium game)
	{
			GameSession.getMenu().addCoins(game);
	}	
}
