/*
 * Decoration-changed task set by MainActivityAbstraction; each run fetches the session's current
 * menu and calls updateEditDecoButtons.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class ClickListenerI extends ActionTask
{
	final MainActivityAbstraction outer;
	
	ClickListenerI(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void execute()
	{
		GameSession.getMenu().updateEditDecoButtons();
	}	
}
