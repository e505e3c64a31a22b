package com.sponsorpay.publisher.a;

/**
 * Stand-in for SponsorPay's publisher initialisation; there is nothing to set up.
 */
public final class h
{
	private h()
	{
	}

	public static void b()
	{
	}
}
