/*
 * Default uncaught-exception handler set by MainActivityAbstraction. It first reinstates the saved
 * handler, so later failures bypass this relay. An OutOfMemoryError or a stopped session then
 * kills the process; otherwise the saved handler, if any, receives the failure.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.os.Process;

final class UncaughtExceptionRelay implements Thread.UncaughtExceptionHandler
{
	final MainActivityAbstraction outer;
	
	UncaughtExceptionRelay(MainActivityAbstraction outer)
	{
		this.outer = outer;
	}
	
	@Override
	public final void uncaughtException(Thread thread, Throwable exc)
	{
		Thread.setDefaultUncaughtExceptionHandler(outer.defaultExceptionHandler);
		
		if (exc instanceof OutOfMemoryError)
		{
			Process.killProcess(Process.myPid());
		}
		else if (GameSession.isStopped())
		{
			Process.killProcess(Process.myPid());
		}
		else if (outer.defaultExceptionHandler != null)
	        outer.defaultExceptionHandler.uncaughtException(thread, exc);
	}
};
