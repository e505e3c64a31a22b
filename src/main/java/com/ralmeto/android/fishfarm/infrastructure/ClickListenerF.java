/*
 * Level-change task set by MainActivityAbstraction; each run fetches the session's current menu
 * and calls its updateLevelLabel.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class ClickListenerF extends ActionTask
{
	final MainActivityAbstraction outer;
	
	ClickListenerF(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().updateLevelLabel();
	}	
}
