/*
 * Social task set by MainActivityAbstraction; each run fetches the session's current game menu and
 * calls its actionQ.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GameMenuActionQListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	GameMenuActionQListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().actionQ();
	}	
}
