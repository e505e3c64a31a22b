/*
 * Handles the "get cowries" button of the insufficient-cowries dialog. It stops tracking the
 * dialog, switches the upgrades screen to buy mode on the get-money screen, then reports the click
 * to the owning row's listener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;
import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;

final class BuyConfirmListener implements DialogInterface.OnClickListener
{
	final TanksIndividualClickListener	owner;
	private final View		view;

	BuyConfirmListener(final TanksIndividualClickListener tanksIndividualClickListener, final View v)
	{
		this.owner = tanksIndividualClickListener;
		this.view = v;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		GameSession.untrackDialog(dialog);

		GameSession.getGame().getUpgrades().setBrowseMode(PurchaseOption.Buy);

		GameSession.getGame().getUpgrades().setScreen(MenuAction.GETMONEY);

		// Passes the row view captured when the dialog was built, not the dialog button, so the
		// listener receives the same view a direct click would.
		this.owner.view.listener.onItemClick(this.view);
	}
}
