/*
 * Outcome constants for a water type change, with no messages attached.
 */
package com.ralmeto.android.fishfarm.model;

public enum WaterTypeChangeResult {
	SUCCESS,
	AQUARIUM_NOT_EMPTY,
	FISHWATERTYPE_NOT_AVAILABLE,
	FISHWATERTYPE_SAME
}
