/*
 * Executor task that resumes the Tapjoy session. If the connect has not finished it sleeps once
 * for 5000 ms, then calls appResume whether or not the connect has finished since; errors are
 * swallowed.
 */
package com.ralmeto.android.fishfarm.ads2;

import com.tapjoy.TapjoyConnect;

final class TapjoyResumeTask implements Runnable {
	final OfferwallManager manager;

	TapjoyResumeTask(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// Give a pending connect some time before resuming
		if (!this.manager.connected) {
			try {
				Thread.sleep(5000L);
			} catch (Throwable t) {
			}
		}

		try {
			TapjoyConnect.getTapjoyConnectInstance().appResume();
		} catch (Throwable t) {
			String errorMessage = "Error in OfferwallManagerTapJoy.resumeInner(): " + t.getMessage();
		}
	}
}
