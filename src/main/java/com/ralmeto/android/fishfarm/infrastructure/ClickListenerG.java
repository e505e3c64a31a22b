/*
 * Progress task set by MainActivityAbstraction; each run fetches the session's current menu and
 * calls its updateExperience.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class ClickListenerG extends ActionTask
{
	final MainActivityAbstraction outer;
	
	ClickListenerG(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().updateExperience();
	}	
}
