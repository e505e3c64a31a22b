/*
 * Lists interaction modes and maps each to a display label read from the app's string resources
 * through the game session context.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum FishAction {

    KNOCK,
    EDIT_DECO,
    EDIT_FISH,
    FEED,
    NORMAL;

    /**
     * The string is looked up again on every call rather than cached in the constant.
     */
    public String getLabel() {

        String label;
        switch (this) {

            case KNOCK: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.modeKnock);
                break;
            }
            case EDIT_DECO: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.modeEditDeco);
                break;
            }
            case EDIT_FISH: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.modeEditFish);
                break;
            }
            case FEED: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.modeFeed);
                break;
            }
            // NORMAL lands here and gets a single space rather than a resource string, so its
            // label is never empty.
            default: {
                label = " ";
            }
        }
        return label;
    }
}
