/*
 * Maps each placement outcome to a user message read from the app's string resources through the
 * game session context. SUCCESS has no case and falls through to the empty default, so only the
 * failures carry text.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum PlacementResult {

    SUCCESS,
    TANK_FULL,
    WATERTYPE_INCOMPATIBLE,
    EXPERIENCE_NEEDED,
    COINS_NEEDED,
    COWRIES_NEEDED,
    TROPHY_NEEDED;

    /**
     * The lookup runs on every call against the current game context; nothing is cached in the
     * constant.
     */
    public String getMessage() {

        String message;
        switch (this) {

            case TANK_FULL: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.tankFull);
                break;
            }
            case WATERTYPE_INCOMPATIBLE: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.waterTypeIncompatible);
                break;
            }
            case EXPERIENCE_NEEDED: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.experienceNeeded);
                break;
            }
            // COINS_NEEDED and COWRIES_NEEDED use the same resource ids as PurchaseResult's
            // insufficient-funds message, so editing those strings changes both places.
            case COINS_NEEDED: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.coinsNeeded);
                break;
            }
            case COWRIES_NEEDED: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.cowriesNeeded);
                break;
            }
            case TROPHY_NEEDED: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.trophyNeeded);
                break;
            }
            default: {
                message = "";
            }
        }

        return message;
    }
}
