/*
 * Selected-fish task set by MainActivityAbstraction; each run fetches the session's current game
 * menu and calls its actionM.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GameMenuActionMListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	GameMenuActionMListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().actionM();
	}	
}
