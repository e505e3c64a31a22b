package com.sponsorpay.a;

/**
 * Stand-in for SponsorPay's credentials: only their token is kept.
 */
public final class a_2
{
	private final String token;

	public a_2(String token)
	{
		this.token = token;
	}

	public String a()
	{
		return token;
	}
}
