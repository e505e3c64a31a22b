/*
 * Time listener set by MainActivityAbstraction; on each state change it passes the given Aquarium
 * to the session's current menu through refreshTime.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;

final class ObjectUpdatedListener extends StateChangeListener
{
	final MainActivityAbstraction outer;
	
	ObjectUpdatedListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void onStateChanged(Aquarium game)
	{
		GameSession.getMenu().refreshTime(game);
	}	
}
