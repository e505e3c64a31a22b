/*
 * Runs the background thread's queued jobs and its idle timeout. A run message records its job in
 * mRunning while it runs and in mLastRan afterwards. A timeout message with no run pending quits
 * the looper and clears the shared handler and thread.
 */
package com.brirevex.agar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
	MessageHandler(final Looper looper) {
		super(looper);
	}

	@Override
	public final void dispatchMessage(Message msg) {
		try {
			switch (msg.what) {
				case 0: // run
					try {
						SlowOperations.mRunning = (Runnable) msg.obj;
						SlowOperations.mRunning.run();
					} finally {
						SlowOperations.mLastRan = SlowOperations.mRunning;
						SlowOperations.mRunning = null;
					}
					break;
				case 1: // timeout
					// Holds the same lock as call, so no job can be queued between the pending
					// check and the teardown.
					synchronized (SlowOperations.syncpoint) {
						if (!hasMessages(0)) {
							SlowOperations.mHandler.getLooper().quit();
							SlowOperations.mHandler = null;
							SlowOperations.mHandlerThread = null;
							SlowOperations.mLastRan = null;
						}
					}
					break;
			}
		} catch (final Exception e) {
			Agar.reportException(e);
		}
	}
}
