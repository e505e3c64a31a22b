/*
 * Runs jobs one at a time on a single lowest-priority daemon handler thread that exists only while
 * work is queued. call creates the thread on demand and posts the job after a delay in seconds,
 * optionally skipping it if the same runnable is already queued. A job scheduled later than any
 * before moves the timeout message to 30 seconds after it. MessageHandler quits the thread on that
 * timeout if no job is pending.
 */
package com.brirevex.agar;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;

class SlowOperations {
	static void call(final Runnable r) {
		call(r, 0, false);
	}

	/**
	 * time is in seconds; a time of 5 runs the job about 5000 ms from now.
	 */
	static void call(final Runnable r, final int time, boolean coalesce) {
		synchronized (syncpoint) {
			ensureThread();
			// Matches the same Runnable instance, so the earlier pending run time is kept.
			if (coalesce && mHandler.hasMessages(OP_RUN, r))
				return;
			final long when = updateTimeout(time);
			mHandler.sendMessageAtTime(mHandler.obtainMessage(OP_RUN, r), when);
		}
	}

	private static void ensureThread() {
		synchronized (syncpoint) {
			if (mHandlerThread == null) {
				mHandlerThread = new HandlerThread("Brirevex.SlowOperations", Process.THREAD_PRIORITY_LOWEST);
				mHandlerThread.setUncaughtExceptionHandler(Agar.mUncaughtExceptionHandler);
				mHandlerThread.setDaemon(true);
				mHandlerThread.start();
			}
			if (mHandler == null)
				mHandler = new MessageHandler(mHandlerThread.getLooper());
		}
	}

	/**
	 * The handler is null before the first call and after an idle quit; then nothing is queued.
	 */
	static boolean hasRunnable(Runnable r) {
		synchronized (syncpoint) {
			return mHandler != null && mHandler.hasMessages(OP_RUN,r);
		}
	}

	static void removeRunnable(Runnable r) {
		synchronized (syncpoint) {
			if (mHandler != null)
				mHandler.removeMessages(OP_RUN, r);
		}
	}

	// the thread quits ThreadTimeOut seconds after the last scheduled event
	private static long updateTimeout(long timeout) {
		final long when = SystemClock.uptimeMillis() + 1000 * timeout;
		if (when > last_scheduled_event) {
			last_scheduled_event = when;
			mHandler.removeMessages(OP_TIMEOUT);
			mHandler.sendEmptyMessageAtTime(OP_TIMEOUT, last_scheduled_event + ThreadTimeOut * 1000);
		}
		return when;
	}

	static Runnable mRunning;
	static Runnable mLastRan;
	private final static int ThreadTimeOut = 30;
	private final static int OP_TIMEOUT = 1;
	private final static int OP_RUN = 0;

	static Handler mHandler = null;
	static HandlerThread mHandlerThread = null;
	private static long last_scheduled_event = 0;

	static Object syncpoint = new Object();
	
}
