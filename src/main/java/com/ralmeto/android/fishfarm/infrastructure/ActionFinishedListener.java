/*
 * Upgrades listener set by MainActivityAbstraction; on each screen change it has the session's
 * current game menu open its selected popup, then calls GameSession.getTasks().
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ScreenChangeListener;

final class ActionFinishedListener extends ScreenChangeListener
{
	final MainActivityAbstraction outer;
	
	ActionFinishedListener(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}

	@Override
	public final void onScreenChanged()
	{
		GameSession.getMenu().openSelectedPopup();
		
		GameSession.getTasks();
	}	
}
