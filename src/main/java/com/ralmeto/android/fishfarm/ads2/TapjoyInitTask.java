/*
 * Executor task that requests the Tapjoy connection and reports the result to
 * TapjoyConnectCallback. When Play services return availability code 1 or 3, the request asks
 * Tapjoy to skip its advertising id check. Errors, including OutOfMemoryError, are caught and only
 * turned into message strings.
 */
package com.ralmeto.android.fishfarm.ads2;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.tapjoy.TapjoyConnect;

import java.util.Hashtable;

final class TapjoyInitTask implements Runnable {
	final OfferwallManager manager;

	TapjoyInitTask(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		try {
			Hashtable<String, String> hashConnectFlags = new Hashtable<String, String>();
			int availability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(GameSession.getActivityContext());
			// Play services missing or disabled: no advertising id to check
			if (availability == 1 || availability == 3) {
				hashConnectFlags.put("disable_advertising_id_check", "true");
			}

			TapjoyConnect.requestTapjoyConnect(GameSession.getActivityContext(),
					"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY",
					hashConnectFlags, new TapjoyConnectCallback(this));
		} catch (OutOfMemoryError oom) {
			String errorMessage = "OOM Error in OfferwallManagerTapJoy.init(): " + oom.getMessage();
		} catch (Throwable t) {
			String errorMessage = "Error in OfferwallManagerTapJoy.init(): " + t.getMessage();
		}
	}
}
