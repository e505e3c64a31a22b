package com.ralmeto.android.fishfarm.ads2;

/**
 * An interstitial ad source that follows the activity's lifecycle; lastShowTime is the game time
 * of its last showing.
 */
public abstract class BaseAds {
	/**
	 * Stays zero until the first showing. InterstitialAds stamps it with ServerClock game time,
	 * not wall time.
	 */
	public long lastShowTime = 0L;

	public abstract void init();

	public abstract void show();

	/**
	 * Returns true when the Back press was consumed.
	 */
	public abstract boolean onBackPressed();

	public abstract void onCreate();

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestroy();
}
