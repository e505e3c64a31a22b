package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy offerwall SDK. There is no Tapjoy server: connecting always succeeds,
 * the offerwall shows nothing, and the points are the ones that a test has granted with
 * earnPoints; each grant is reported to the earned-points notifier.
 */
public final class TapjoyConnect
{
	private static TapjoyConnect instance;

	private int points;

	private TapjoyEarnedPointsNotifier earnedPointsNotifier;

	private TapjoyConnect()
	{
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier)
	{
		synchronized (TapjoyConnect.class)
		{
			if (instance == null)
				instance = new TapjoyConnect();
		}
		// Answers success at once on the caller's thread, unlike Tapjoy, which first contacts its
		// server.
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return instance;
	}

	/** Test hook: the player has earned this many points on the offerwall. */
	public static void earnPoints(int amount)
	{
		TapjoyConnect connect = instance;
		TapjoyEarnedPointsNotifier notifier;
		synchronized (connect)
		{
			connect.points += amount;
			notifier = connect.earnedPointsNotifier;
		}
		if (notifier != null)
			notifier.earnedTapPoints(amount);
	}

	public void showOffers()
	{
		Log.i("Tapjoy", "offerwall opened");
	}

	public synchronized void getTapPoints(TapjoyNotifier notifier)
	{
		notifier.getUpdatePoints("points", points);
	}

	public void appPause()
	{
	}

	public void appResume()
	{
	}

	public synchronized void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier)
	{
		this.earnedPointsNotifier = notifier;
	}
}
