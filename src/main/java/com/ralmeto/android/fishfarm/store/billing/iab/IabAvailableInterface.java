package com.ralmeto.android.fishfarm.store.billing.iab;

import android.content.Intent;

/**
 * A billing service that takes part in the activity's results, so that a store flow started from
 * the activity can finish.
 */
public interface IabAvailableInterface {
	/**
	 * The arguments are those of an activity result: the request code, the result code and the
	 * data.
	 */
	boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
