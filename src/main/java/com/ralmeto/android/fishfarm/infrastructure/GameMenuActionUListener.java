/*
 * Sound-effects task set by MainActivityAbstraction; each run fetches the session's current game
 * menu and calls its actionU.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GameMenuActionUListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	GameMenuActionUListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().actionU();
	}	
}
