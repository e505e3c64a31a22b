package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Refreshes the aquariums, then queues the menu hide task to run 2000 ms (2 s) later.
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
	 * Does nothing once the session is stopped, so no further hide is queued after a stop.
	 */
	@Override
	public final void run() {
		if (!GameSession.isStopped()) {
			GameSession.updateAquariums();
			// A null hide task means hiding is switched off; the refresh still happens.
			if (this.menu.hideRunnable != null)
				this.menu.rootLayout.postDelayed(this.menu.hideRunnable, 2000L);
		}
	}

}
