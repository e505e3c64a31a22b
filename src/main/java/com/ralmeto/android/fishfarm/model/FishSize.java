/*
 * Orders three sizes, gives each a display label from the app's string resources, and steps a size
 * up one grade with getNext, which stops at LARGE.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum FishSize {

    SMALL,
    MEDIUM,
    LARGE;

    public String getLabel() {

        String label;

        switch (this) {

            case SMALL: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.sizeSmall);
                break;
            }
            case MEDIUM: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.sizeMedium);
                break;
            }
            case LARGE: {
                label = GameSession.getGameContext().getAppContext().getString(StringIds.sizeLarge);
                break;
            }
            // Reached only by a constant that has no case above, giving an empty label instead of
            // throwing.
            default: {
                label = "";
            }
        }
        return label;
    }

    /**
     * Growth saturates: SMALL becomes MEDIUM, while MEDIUM and LARGE both become LARGE, so
     * repeated calls never pass the top size.
     */
    public FishSize getNext() {

        FishSize next;
        switch (this) {

            case SMALL: {
                next = MEDIUM;
                break;
            }
            default: {
                next = LARGE;
            }
        }
        return next;
    }
}
