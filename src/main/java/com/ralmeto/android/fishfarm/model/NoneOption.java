/*
 * Single-constant enum whose only value, NONE, carries no data or behaviour.
 */
package com.ralmeto.android.fishfarm.model;

public enum NoneOption {
	NONE
}
