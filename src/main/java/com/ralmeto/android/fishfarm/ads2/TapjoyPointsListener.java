/*
 * Receives the Tapjoy point-balance replies that refreshPoints requests. Both the total and the
 * failure text are only formatted into log strings and nothing is granted, because grants arrive
 * through EarnedPointsListener.
 */
package com.ralmeto.android.fishfarm.ads2;

import com.tapjoy.TapjoyNotifier;

final class TapjoyPointsListener implements TapjoyNotifier {
	final OfferwallManager manager;

	TapjoyPointsListener(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	public final void getUpdatePoints(String currencyName, int pointTotal) {
		try {
			String logMessage = "OfferwallManagerTapJoy.mTapjoyNotifier: " + currencyName + "/"
					+ pointTotal;
		} catch (Throwable t) {

		}
	}

	@Override
	public final void getUpdatePointsFailed(String error) {
		try {
			String logMessage = "OfferwallManagerTapJoy.mTapjoyNotifier: " + error;
		} catch (Throwable t) {

		}
	}
}
