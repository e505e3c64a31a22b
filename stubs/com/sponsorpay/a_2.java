package com.sponsorpay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SponsorPay SDK's start call and credentials store (the obfuscated names the
 * game calls). Starting registers the app's credentials under a token; nothing is contacted.
 */
public final class a_2
{
	private static final Map<String, com.sponsorpay.a.a_2> credentials = new HashMap<String, com.sponsorpay.a.a_2>();

	private static com.sponsorpay.a.a_2 current;

	private a_2()
	{
	}

	/** Starts the SDK for an app and returns the token of its credentials. */
	public static synchronized String a(String appId, String userId, String securityToken, Activity activity)
	{
		String token = appId + "/" + (userId == null ? "" : userId);
		current = new com.sponsorpay.a.a_2(token);
		credentials.put(token, current);
		return token;
	}

	/** The credentials of the last start; throws when the SDK was never started. */
	public static synchronized com.sponsorpay.a.a_2 a()
	{
		if (current == null)
			throw new IllegalStateException("SponsorPay not started");
		return current;
	}

	public static synchronized com.sponsorpay.a.a_2 a(String token)
	{
		com.sponsorpay.a.a_2 found = credentials.get(token);
		if (found == null)
			throw new IllegalStateException("unknown credentials " + token);
		return found;
	}
}
