/*
 * Turns each breeding outcome into user-facing text read from the app's string resources through
 * the game session context. Only NOT_READY reads the passed fish, building a countdown from its
 * time until feeding. The other outcomes give fixed strings, and UNKNOWN_PROBLEM falls to the
 * default and gives an empty one.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.HourMinute;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public enum BreedResult {

    SUCCESS,
    FULL,
    NOT_READY,
    NO_MONEY,
    TOO_SMALL,
    NO_MATE,
    UNKNOWN_PROBLEM;

    /**
     * The fish argument is dereferenced only for NOT_READY, so callers with any other result may
     * pass null.
     */
    public String getMessage(Fish fish) {

        String message;
        switch (this) {

            case SUCCESS: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.breedSuccess);
                break;
            }
            case FULL: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.breedFull);
                break;
            }
            case NOT_READY: {

                HourMinute remaining = fish.getTimeUntilFeed();

                // Chooses the format by whole hours left: 1 h 5 min formats the hours string with
                // 1 and 5, while 0 h 40 min uses the minutes-only string with 40.
                if (remaining.getHours() > 0) {
                    message = String.format(GameSession.getGameContext().getAppContext().getString(StringIds.breedNotReadyHours), remaining.getHours(), remaining.getMinutes());
                }
                else {
                    message = String.format(GameSession.getGameContext().getAppContext().getString(StringIds.breedNotReadyMinutes), remaining.getMinutes());
                }
                break;
            }
            case NO_MONEY: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.breedNoMoney);
                break;
            }
            case TOO_SMALL: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.breedTooSmall);
                break;
            }
            case NO_MATE: {
                message = GameSession.getGameContext().getAppContext().getString(StringIds.breedNoMate);
                break;
            }
            default: {
                message = "";
            }
        }

        return message;
    }
}
