/*
 * Outcome codes for an aquarium purchase, each mapped to user-facing text from app string
 * resources.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum AquariumPurchaseResult {
	SUCCESS,
	AQUARIUM_MAXIMUM_SIZE,
	AQUARIUM_INSUFFICIENT_FUNDS;
	
	
	/**
	 * price is read only for AQUARIUM_INSUFFICIENT_FUNDS, so the other constants ignore it, even
	 * when it is null. A COIN price gives the coins text, any other currency gives the cowries
	 * text, and SUCCESS gives an empty string.
	 */
	public final String getMessage(Price price) {
		switch (this) {
			case SUCCESS:
				return "";
			case AQUARIUM_MAXIMUM_SIZE:
				return GameSession.getGameContext().getAppContext().getString(StringIds.aquariumMaximumSize);
			case AQUARIUM_INSUFFICIENT_FUNDS:
				String message;
				if (price.getCurrency() == CurrencyType.COIN)
					message = GameSession.getGameContext().getAppContext().getString(StringIds.insufficientCoins);
				else
					message = GameSession.getGameContext().getAppContext().getString(StringIds.insufficientCowries);;
				return message;
	    	default:
	    		return "";
		}
	}
}
