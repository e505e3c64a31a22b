/*
 * Click handler for a buy or expand row. It checks whether the action is allowed, then does one of
 * three things: offers a dialog to get more cowries, shows the refusal reason in a popup, or
 * performs the action and reports the click to the row's listener. A dialog is registered with
 * trackDialog, and every button and cancel listener attached to it untracks it.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.app.AlertDialog;
import android.view.View;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.AquariumPurchaseResult;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.PurchaseResult;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class TanksIndividualClickListener implements View.OnClickListener
{
	final TanksIndividualView	view;

	TanksIndividualClickListener(final TanksIndividualView tanksIndividualView)
	{
		this.view = tanksIndividualView;
	}

	@Override
	public final void onClick(final View v)
	{
		boolean getMoney = false;
		boolean refused = false;
		String message;
		final Price price;

		if (this.view.mode == TankBuyAction.BUY)
		{
			final PurchaseResult result = Aquarium.canBuyAquarium(GameSession.getGameContext());
			// The dialog is offered only when funds are short and the price is in cowries. Any
			// other refusal shows its reason instead.
			getMoney = result == PurchaseResult.INSUFFICIENT_FUNDS
					&& Aquarium.getBuyPrice(GameSession.getGameContext()).getCurrency() == CurrencyType.COWRY;
			message = result.getMessage();
			// For example, SUCCESS gives false; INSUFFICIENT_FUNDS with a price in another
			// currency gives true and leads to the popup.
			refused = result != PurchaseResult.SUCCESS && !getMoney;
		} // if
		else
		{
			final AquariumPurchaseResult result = GameSession.getGame().getSelectedAquarium().canUpgrade();
			// The upgrade cost is checked for currency and also passed into the message.
			price = GameSession.getGame().getSelectedAquarium().getUpgradeCost();
			getMoney = result == AquariumPurchaseResult.AQUARIUM_INSUFFICIENT_FUNDS && price.getCurrency() == CurrencyType.COWRY;
			message = result.getMessage(price);
		} // else

		if (getMoney)
		{
			// Insufficient cowries: ask user whether to get more
			final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(GameSession.getActivityContext()).setMessage(StringIds.insufficient_cowries_message)
					.setIcon(DrawableIds2.dialog_icon).setTitle(message);
			// Hands the clicked row view to the confirm listener, so it can report that same view
			// after switching screens.
			dialogBuilder.setPositiveButton(StringIds.get_cowries, new BuyConfirmListener(this, v));

			// NEGATIVE BUTTON
			dialogBuilder.setNegativeButton(StringIds.cancel, new DismissDialogListener(this));

			// DISMISS DIALOG ON CANCEL
			dialogBuilder.setOnCancelListener(new DialogCancelListener(this));

			// Tracks the shown dialog until one of its buttons or a cancel untracks it.
			GameSession.trackDialog(dialogBuilder.show());
		} // if
		else if (refused)
		{
			// A tank that can't be bought for another reason: say why.
			new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(), message).show();
		} // else if
		else
		{
			if (this.view.mode == TankBuyAction.BUY)
			{
				// A buy marks the capture step as skipped and selects the convert screen before
				// the listener hears of the click.
				GameSession.getGame().getUpgrades().setCaptureSkipped(true);
				GameSession.getGame().getUpgrades().setScreen(MenuAction.CONVERTAQUARIUM);
			} // if
			else
			{
				GameSession.getGame().getSelectedAquarium().upgrade();
			} // else

			// Reached whenever neither the dialog nor the popup was shown, after the state change
			// above.
			this.view.listener.onItemClick(v);
		} // else
	}
}
