/*
 * Mutable holder for the banner promotion's last show time, shared by reference with the manager.
 */
package com.ralmeto.android.fishfarm.ads2;

public final class TimestampHolder {
	long timestamp = 0;
}
