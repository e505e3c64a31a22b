/*
 * Tutorial task set by MainActivityAbstraction; each run fetches the session's current game menu
 * and calls its actionP.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GameMenuActionPListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	GameMenuActionPListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().actionP();
	}	
}
