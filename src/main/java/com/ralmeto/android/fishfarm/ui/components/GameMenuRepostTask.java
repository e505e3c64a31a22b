package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Task that refreshes the menu while refreshing is enabled.
 */
final class GameMenuRepostTask implements Runnable {
	
	/** The menu to which the task applies. */
	final GameMenu menu;

	
	/**
	 * Sole constructor.
	 * 
	 * @param menu the menu to which the task applies
	 */
	GameMenuRepostTask(final GameMenu menu) {
		this.menu = menu;
	}


	/**
	 * Does nothing once the session is stopped or refreshing has been turned off, so a pending
	 * post is harmless.
	 */
	@Override
	public final void run() {
		if (!GameSession.isStopped() && this.menu.refreshEnabled) {
			// prepareRefresh must run before refresh.
			GameMenu.prepareRefresh(this.menu);
			this.menu.refresh();
		}
	}

}
