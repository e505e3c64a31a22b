/*
 * Names three habitats and gives each a short label and a longer description, both read from the
 * app's string resources through the game session context. WaterType.accepts takes a Habitat and
 * matches SALT and FRESH against water types, while BIG is accepted by none.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum Habitat {

    SALT,
    FRESH,
    BIG;

    public String getLabel() {

        String label;
        switch (this) {

            case SALT: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.habitatSalt);
                break;
            }
            case FRESH: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.habitatFresh);
                break;
            }
            case BIG: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.habitatBig);
                break;
            }
            default: {
                label = "";
            }
        }
        return label;
    }

    /**
     * Uses separate info resource ids from getLabel, so the label and the description of one
     * habitat can be edited independently.
     */
    public String getDescription() {

        String description;
        switch (this) {

            case SALT: {
                description = GameSession.getGameContext().getAppContext().getString(StringIds.habitatSaltInfo);
                break;
            }
            case FRESH: {
                description = GameSession.getGameContext().getAppContext().getString(StringIds.habitatFreshInfo);
                break;
            }
            case BIG: {
                description = GameSession.getGameContext().getAppContext().getString(StringIds.habitatBigInfo);
                break;
            }
            // Reached only by a constant with no case here; it yields an empty string instead of
            // throwing.
            default: {
                description = "";
            }
        }
        return description;
    }
}
