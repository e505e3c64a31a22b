package com.sponsorpay.publisher;

import android.content.Context;

import com.sponsorpay.publisher.a.b_2;
import com.sponsorpay.publisher.a.g;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SponsorPay's virtual-currency request. There is no SponsorPay server: the amount a
 * test has granted with earn is answered once, as the delta since the last request.
 */
public final class a_2
{
	private static final Map<String, Double> earned = new HashMap<String, Double>();

	private a_2()
	{
	}

	/** Test hook: the player has earned this amount with the given credentials token. */
	public static synchronized void earn(String token, double amount)
	{
		Double old = earned.get(token);
		earned.put(token, (old == null ? 0 : old) + amount);
	}

	public static void a(String token, Context context, b_2 listener, String currencyId)
	{
		double delta;
		synchronized (a_2.class)
		{
			Double value = earned.remove(token);
			delta = value == null ? 0 : value;
		}
		// Answers at once; SponsorPay asks its server first.
		listener.a(new g(delta));
	}
}
