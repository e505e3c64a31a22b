/*
 * Music task set by MainActivityAbstraction; each run fetches the session's current game menu and
 * calls its stopMusic.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GameMenuActionVListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	GameMenuActionVListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().stopMusic();
	}	
}
