/*
 * Names four unlock outcomes: success, two unmet conditions, and not available.
 */
package com.ralmeto.android.fishfarm.model;

public enum UnlockResult {

    SUCCESS,
    FRESH_MORE_AQUARIUMS_NEEDED,
    BIG_HIGHER_LEVEL_NEEDED,
    NOT_AVAILABLE
}
