package com.ralmeto.android.androidutilities;

/**
 * Holds no members; it cannot be created as anything but an empty object.
 */
public final class Utilities {
}
