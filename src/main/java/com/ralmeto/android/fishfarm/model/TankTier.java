/*
 * Tank tiers, each with a localized label from app string resources and a purchase price.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum TankTier {
	STANDARD,
	PREMIUM,
	SUPERPREMIUM;
	
	public final String getLabel() {
		switch(this) {
		case STANDARD:
			return GameSession.getGameContext().getAppContext().getString(StringIds.tankTierStandard);
		case PREMIUM:
			return GameSession.getGameContext().getAppContext().getString(StringIds.tankTierPremium);
		case SUPERPREMIUM:
			return GameSession.getGameContext().getAppContext().getString(StringIds.tankTierSuperPremium);
		default:
			return "";
		}
	}
	
	/**
	 * A new Price is built on every call. STANDARD falls to the default and costs 0 coins, PREMIUM
	 * costs 5 coins and SUPERPREMIUM costs 1 cowry, so the top tier is the only one priced in
	 * cowries.
	 */
	public final Price getPrice() {
		switch(this) {
		case PREMIUM:
			return new Price(5, CurrencyType.COIN);
		case SUPERPREMIUM:
			return new Price(1, CurrencyType.COWRY);
		default:
			return new Price(0, CurrencyType.COIN);
		}
	}
}
