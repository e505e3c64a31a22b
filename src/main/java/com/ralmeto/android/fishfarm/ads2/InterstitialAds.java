package com.ralmeto.android.fishfarm.ads2;

import com.ralmeto.android.fishfarm.ServerClock;

/**
 * The interstitial of the offerwall manager. No interstitial network ships with the game, so there
 * is nothing to display: showing only stamps the game time, which the manager's one-day wait
 * reads, and Back is never consumed.
 */
final class InterstitialAds extends BaseAds {
	final OfferwallManager manager;

	InterstitialAds(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	public final void init() {
	}

	@Override
	public final void show() {
		this.lastShowTime = ServerClock.getGameTime();
	}

	@Override
	public final boolean onBackPressed() {
		return false;
	}

	@Override
	public final void onCreate() {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onStop() {
	}

	@Override
	public final void onDestroy() {
	}
}
