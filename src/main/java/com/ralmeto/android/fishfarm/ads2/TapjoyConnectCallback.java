/*
 * Completion callback for the Tapjoy connect request. Both outcomes set the manager's connected
 * flag, which lets TapjoyResumeTask skip its wait; only success registers the earned-points
 * listener.
 */
package com.ralmeto.android.fishfarm.ads2;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;

final class TapjoyConnectCallback implements TapjoyConnectNotifier {
	final TapjoyInitTask task;

	TapjoyConnectCallback(TapjoyInitTask task) {
		this.task = task;
	}

	@Override
	public final void connectFail() {
		this.task.manager.connected = true;
	}

	@Override
	public final void connectSuccess() {
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(
				this.task.manager.earnedPointsNotifier);
		this.task.manager.connected = true;
	}
}
