/*
 * Sfx-format task set by MainActivityAbstraction; each run fetches the session's current game menu
 * and calls its actionS.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GameMenuActionSListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	GameMenuActionSListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().actionS();
	}	
}
