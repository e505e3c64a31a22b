/*
 * Aquarium-changed task set by MainActivityAbstraction; each run fetches the session's current
 * menu and calls its refreshAllListeners.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class ClickListenerH extends ActionTask
{
	final MainActivityAbstraction outer;
	
	ClickListenerH(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().refreshAllListeners();
	}	
}
