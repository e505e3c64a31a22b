package com.tapjoy;

/**
 * Stand-in for Tapjoy's connect callback.
 */
public interface TapjoyConnectNotifier
{
	void connectSuccess();

	void connectFail();
}
