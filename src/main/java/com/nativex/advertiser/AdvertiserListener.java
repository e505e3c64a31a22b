package com.nativex.advertiser;

/**
 * Told, on the main thread, whether the server took the app-was-run report or the action.
 */
public interface AdvertiserListener {
	/**
	 * False when the request failed or the server did not confirm it.
	 */
	void onAppWasRunResult(boolean success);

	void onActionTakenResult(boolean success);
}
