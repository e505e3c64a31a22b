/*
 * Send-record-updates task set by MainActivityAbstraction; each run fetches the session's current
 * menu and calls its actionR.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GameMenuActionRListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	GameMenuActionRListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().actionR();
	}	
}
