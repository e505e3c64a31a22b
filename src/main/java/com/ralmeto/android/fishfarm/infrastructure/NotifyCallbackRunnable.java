/*
 * Posted to the UI thread by CommitAndNotifyRunnable; it copies the commit result into the
 * callback's success field before running the callback, so the callback reads that result.
 */
package com.ralmeto.android.fishfarm.infrastructure;

final class NotifyCallbackRunnable implements Runnable {

	private final ManagedRunnable callback;

	final CommitAndNotifyRunnable parent;

	private final boolean success;

	NotifyCallbackRunnable(final CommitAndNotifyRunnable parent, final ManagedRunnable callback, boolean success) {
		super();
		this.parent = parent;
		this.callback = callback;
		this.success = success;
	}

	@Override
	public final void run() {
		callback.success = success;
		callback.run();
	}
}
