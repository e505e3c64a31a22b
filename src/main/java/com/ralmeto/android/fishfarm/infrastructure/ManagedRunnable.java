/*
 * Runnable base whose package-visible success flag starts false; subclasses supply run.
 */
package com.ralmeto.android.fishfarm.infrastructure;

public abstract class ManagedRunnable implements Runnable {
	boolean success = false;
	
	@Override
	public abstract void run();
}
