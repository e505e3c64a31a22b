/*
 * Runnable that shows the manager's interstitial ad when built with true and otherwise does
 * nothing; any error from showing it is swallowed.
 */
package com.ralmeto.android.fishfarm.ads2;

final class ConditionalResumeTask implements Runnable {
	final OfferwallManager manager;

	private final boolean shouldResume;

	ConditionalResumeTask(OfferwallManager manager, boolean shouldResume) {
		this.manager = manager;
		this.shouldResume = shouldResume;
	}

	@Override
	public final void run() {
		if (this.shouldResume) {
			try {
				this.manager.interstitial.show();
			} catch (Throwable t) {
			}
		}
	}
}
