/*
 * Names three water types, gives each a display label from the app's string resources, and decides
 * through accepts which habitats each one takes.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum WaterType {

    SALT,
    SALTFRESH,
    FRESH;

    public String getLabel() {

        String label;
        switch (this) {

            case SALT: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.waterSalt);
                break;
            }
            case SALTFRESH: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.waterSaltFresh);
                break;
            }
            case FRESH: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.waterFresh);
                break;
            }
            default: {
                label = "";
            }
        }
        return label;
    }

    /**
     * SALTFRESH takes both SALT and FRESH habitats, SALT and FRESH take only their own, and BIG is
     * rejected by every water type because it has no case and accepted starts false. Example:
     * FRESH.accepts(Habitat.SALT) leaves accepted false.
     */
    public boolean accepts(Habitat habitat) {

        boolean accepted = false;
        switch (habitat) {

            case SALT: {
                if (this == SALT || this == SALTFRESH) {
                    accepted = true;
                }
                break;
            }
            case FRESH: {
                if (this == FRESH || this == SALTFRESH) {
                    accepted = true;
                }
            }
        }
        return accepted;
    }
}
