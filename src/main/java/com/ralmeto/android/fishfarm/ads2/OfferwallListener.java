package com.ralmeto.android.fishfarm.ads2;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;

/**
 * Offerwall and promotion service of a store variant; it follows the activity's lifecycle and
 * keeps its timers in the saved state.
 */
public interface OfferwallListener extends StatePersistable {
	void prepare();

	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	/**
	 * Returns true when the Back press was consumed.
	 */
	boolean onBackPressed();

	void showOfferwall();

	void refreshPoints();
}
