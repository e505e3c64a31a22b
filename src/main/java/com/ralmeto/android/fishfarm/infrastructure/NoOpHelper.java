/*
 * Empty type with no members, returned by StoreVariant.createExtras.
 */
package com.ralmeto.android.fishfarm.infrastructure;

public final class NoOpHelper {

}
