/*
 * Full-notifications task set by MainActivityAbstraction; each run fetches the session's current
 * menu and calls its actionT.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GameMenuActionTListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	GameMenuActionTListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().actionT();
	}	
}
