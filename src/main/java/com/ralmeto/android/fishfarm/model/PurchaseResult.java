/*
 * Maps an aquarium purchase outcome to a user message; SUCCESS has no case and returns an empty
 * string.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum PurchaseResult {

    SUCCESS,
    TOO_MANY_AQUARIUMS,
    INSUFFICIENT_FUNDS;

    public String getMessage() {

        String message;
        switch (this) {

            case TOO_MANY_AQUARIUMS: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.tooManyAquariums);
                break;
            }
            case INSUFFICIENT_FUNDS: {
                // The funds message follows the currency of the aquarium buy price at call time: a
                // COIN price yields the coins-needed text, any other currency the cowries-needed
                // text.
                message = (Aquarium.getBuyPrice(GameSession.getGameContext()).getCurrency() == CurrencyType.COIN) ? GameSession.getGameContext().getAppContext().getString(StringIds.coinsNeeded) : GameSession.getGameContext().getAppContext().getString(StringIds.cowriesNeeded);
                break;
            }
            default: {
                message = "";
            }
        }

        return message;
    }
}
