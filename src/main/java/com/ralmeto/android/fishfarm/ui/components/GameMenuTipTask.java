package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.ResourceIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

/**
 * Task to show tips in the menu.
 */
final class GameMenuTipTask implements Runnable {
	
	/** The menu to which the task applies. */
	final GameMenu menu;
	
	/** Menu in which the task is intended to be used. */
	private final GameMenu expectedMenu;
	
	
	/**
	 * Sole constructor.
	 * 
	 * @param menu the menu to which the task applies
	 * @param expectedMenu menu in which the task is intended to be used
	 */
	GameMenuTipTask(final GameMenu menu, final GameMenu expectedMenu) {
		this.menu = menu;
		this.expectedMenu = expectedMenu;
	}
	
	/**
	 * Picks a random tip, but shows it only if the menu is still attached to a window and is still
	 * the session's active menu, so a stale post does nothing.
	 */
	@Override
	public final void run() {
		if (!GameSession.isStopped()) {
			final String[] tips = GameSession.getGameContext().getResources().getStringArray(ResourceIds.menuTips);
			// nextInt throws if the tip array is empty, so menuTips must hold at least one entry.
			final String tip = tips[GameSession.getGameContext().getRandom().nextInt(tips.length)];

			if (this.menu.getWindowToken() != null && GameSession.getMenu() == this.expectedMenu) {
				final MessagePopup popup = new MessagePopup(GameSession.getActivityContext(), this.expectedMenu, tip);
				popup.show();
				this.expectedMenu.tipPopup = popup;
			}
		}
	}
	
}
