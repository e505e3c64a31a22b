/*
 * Appearance-mode task set by MainActivityAbstraction; each run looks up the session's current
 * game menu and has it refresh from state.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class BackgroundToggleListener extends ActionTask
{
	final MainActivityAbstraction outer;
	
	BackgroundToggleListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().refreshFromState();
	}	
}
