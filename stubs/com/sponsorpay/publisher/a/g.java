package com.sponsorpay.publisher.a;

/**
 * Stand-in for SponsorPay's currency response: the amount earned since the last request.
 */
public final class g
{
	private final double delta;

	public g(double delta)
	{
		this.delta = delta;
	}

	public double a()
	{
		return delta;
	}
}
