/*
 * Kinds of rights a RightsHolder can report: none, own or third party.
 */
package com.ralmeto.android.fishfarm.rights;

public enum RightsType {
	NONE, OWN, THIRDPARTY
}
